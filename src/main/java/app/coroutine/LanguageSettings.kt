package app.coroutine

/** The languages the app's texts come in, as the codes sent to the server. */
object LanguageSettings {
    val supportedLanguages = listOf("IT", "EN")
}
