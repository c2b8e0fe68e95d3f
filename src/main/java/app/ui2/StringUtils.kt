package app.ui2

/** String checks used by the composables. */
object StringUtils {
    /** True for null, empty or whitespace-only text. */
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
