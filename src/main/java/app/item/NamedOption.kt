/*
 * Base for labelled options; toString returns the label, and subclasses supply computeTimestamp.
 */
package app.item

abstract class NamedOption(val label: String, val selectable: Boolean) {

    var owner: CellType? = null
    var timestamp: Long = -1L
    abstract fun computeTimestamp(): Long

    final override fun toString(): String {
        return label
    }
}
