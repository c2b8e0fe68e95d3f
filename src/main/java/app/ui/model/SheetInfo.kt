package app.ui.model

/** What a confirmation sheet recaps: its label and value rows. */
class SheetInfo(val rows: List<Pair<String, String>>)
