package app.ui2

class SearchTextHandler(
    @JvmField val itemsState: J0.b0_2,
    @JvmField val stickyHeaders: J0.b0_2,
    @JvmField val initialCapacity: Int,
) : Z7.c_2 {

    /**
     * Variant 0 also stores whether the text is non-blank. Any other variant stores the text and
     * sets the second state to an empty string.
     */
    override fun invoke(o: Any?): Any? {
        val text = o as String
        when (initialCapacity) {
            0 -> {
                itemsState.value = text
                val notBlank: Boolean = !h8.h_2.B(text)
                stickyHeaders.value = notBlank
                return Unit
            }

            else -> {
                itemsState.value = text
                stickyHeaders.value = ""
                return Unit
            }
        }
    }
}
