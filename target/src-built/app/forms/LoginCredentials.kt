package app.forms

data class LoginCredentials(
    val login: String,
    val password: String,
) {
    /**
     * A login or password that is only whitespace also counts as blank.
     */
    fun hasBlankField(): Boolean = login.isBlank() || password.isBlank()
}
