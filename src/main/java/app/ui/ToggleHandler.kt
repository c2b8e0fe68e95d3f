package app.ui

/** Receives a switch's new state. */
fun interface ToggleHandler {
    fun onToggle(checked: Boolean)
}
