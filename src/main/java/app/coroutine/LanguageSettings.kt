package app.coroutine

import app.flow3.BaseActivity
import java.util.Locale

/** Languages the app offers: upper-case codes as stored in the "lang" preference, and their own names. */
object LanguageSettings {
    val codes: List<String> = listOf("IT")
    val supportedLanguages: List<String> get() = codes
    val names: List<String> get() = codes.map { code -> displayName(code) }

    /** The language's name in that language, capitalised ("IT" → "Italiano"). */
    fun displayName(code: String): String {
        val locale = Locale(code.lowercase(Locale.ROOT))
        return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
}

/** Label shown for a language code in the language chooser. */
fun BaseActivity.languageLabel(code: String): String = LanguageSettings.displayName(code)
