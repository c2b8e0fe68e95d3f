package common

/** Callbacks that ignore their argument. */
object NoOps {
    /** The update of a hosted view that is driven only by its own content. */
    @JvmField
    val IGNORE: (Any?) -> Unit = {}
}
