package app.ui2

/** Click handler that reports its item's [index] to [onClick]. */
class IndexClick(private val index: Int, private val onClick: (i: Int) -> Unit) : () -> Unit {
    override fun invoke() = onClick(index)
}
