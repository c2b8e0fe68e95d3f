package app.api

/** Event asking the screen to show the language chooser. */
object ShowLanguageDialog : Event()
