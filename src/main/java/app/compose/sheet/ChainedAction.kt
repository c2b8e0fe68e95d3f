package app.compose.sheet

/** Runs [first], then [second] (lambda-group [kind] 22: a sheet's confirm closes the sheet, then confirms). */
class ChainedAction(val first: () -> Unit, val kind: Int, val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
