package app.util

/** Patterns of a dd/MM/yyyy date while it is typed (partialDate) and when complete (fullDate). */
object DatePatterns {
    val partialDate = Regex("[0-9/]{0,10}")
    val fullDate = Regex("(0[1-9]|[12][0-9]|3[01])/(0[1-9]|1[0-2])/[0-9]{4}")
}
