package app.forms

/** How an item list is laid out: its code, the columns of a row and the layout mode (1 = rows with separators). */
enum class CardSettings(val code: String, val columns: Int, val layoutMode: Int) {
    LIST_LARGE("01", 1, 1),
    GRID("02", 2, 0);

    companion object {
        val Default = LIST_LARGE
        val categories = entries
    }
}
