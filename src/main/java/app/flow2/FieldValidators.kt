package app.flow2

/** The input rules of the app's forms: each rule is a pattern that the whole value must match. */
object FieldValidators {

    class Rule(pattern: String) {
        private val regex = Regex(pattern)

        fun matches(value: CharSequence): Boolean = regex.matches(value)

        fun isValid(value: String): Boolean = matches(value)
    }

    val number = Rule("-?\\d+([.,]\\d+)?")
    /** The rule the forms check their decimal fields (view type 511) with. */
    val numericInput = Rule("\\d+([.,]\\d{1,2})?")
    val decimal = Rule("\\d+([.,]\\d{1,2})?")
    val integer = Rule("\\d+")
    val phoneNumber = Rule("\\+?\\d{6,15}")
    val phone = phoneNumber
    val PHONE = Rule("\\+?[\\d ()./-]{6,20}")
    val SMS_PHONE = Rule("\\+?\\d{6,15}")
    val EMAIL = Rule("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    /** The rule the forms check their e-mail fields (view type 503) with. */
    val tcNumber = EMAIL
    val name = Rule("[\\p{L} '.-]+")
    val dtIta = Rule("\\d{2}/\\d{2}/\\d{4}")

    /** True for a valid e-mail address. */
    fun check(text: CharSequence): Boolean = EMAIL.matches(text)
}
