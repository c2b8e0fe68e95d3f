package viewmodel

/**
 * Input callbacks of the "invite a friend" form: 27 takes the read-only name field's edits and keeps
 * nothing (the name comes from the picked contact); 28 and 29 give an e-mail or phone suggestion's label.
 */
class InputCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        27 -> Unit
        else -> value as String
    }
}
