package app.api

/** Event asking the screen to close its current dialog. */
object Dismiss : Event()
