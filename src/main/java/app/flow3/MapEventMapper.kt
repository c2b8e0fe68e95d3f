package app.flow3

/** The label of a choice in a selection list: kind 0 takes a text key as it is, kind 1 the label of a (code, label) pair. */
class MapEventMapper(private val kind: Int) : (Any?) -> String {
    override fun invoke(item: Any?): String = if (kind == 1) (item as Pair<*, *>).second as String else item as String
}
