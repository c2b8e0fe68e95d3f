package app.ui2

/** The step texts of the booking-service wizard: title and text of each of the four steps, plus step four's extra, hint, label and action. */
class ItemListData(
    val stepOneTitle: String?,
    val stepOneText: String?,
    val stepTwoTitle: String?,
    val stepTwoText: String?,
    val stepTwoExtra: String?,
    val stepThreeTitle: String?,
    val stepThreeText: String?,
    val stepFourTitle: String?,
    val stepFourText: String?,
    val stepFourExtra: String?,
    val stepFourHint: String?,
    val stepFourLabel: String?,
    val stepFourAction: String?,
)
