package app.profile.ui

/** Action that ActionCollector runs once a profile result has succeeded. */
fun interface ProfileAction {
    fun invoke()
}
