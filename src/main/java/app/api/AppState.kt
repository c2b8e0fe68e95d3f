package app.api

/** App-wide state: dirty is set when a change (e.g. a favourite store) means the shown lists are stale. */
object AppState {
    @JvmField
    var dirty: Boolean = false
}
