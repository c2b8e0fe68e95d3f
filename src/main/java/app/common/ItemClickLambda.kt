package app.common

/** A list row's click handler; [kind] 1 (menu list rows) hands the row's [item] to [onClick]. */
class ItemClickLambda(private val kind: Int, private val onClick: (Any?) -> Any?, private val item: Any?) : () -> Any? {
    override fun invoke(): Any? = onClick(item)
}
