package app.api

/** Event asking the screen to offer the language choice. */
object ShowLanguageDialog : Event()
