package app.net

/** The session's own operations: PREFERENCES confirms the stored login with the server before settings change. */
object SessionEndpoint {
    val PREFERENCES: BaseRequest
        get() = ServiceRequest(operation = "PREFERENCES", parameters = arrayOf())
}
