/*
 * Pairs a filter key with its value; EMPTY holds two empty strings.
 */
package app.ui2

data class Filter(val key: String, val value: String) {
    companion object {
        val EMPTY = Filter("","")
    }
}
