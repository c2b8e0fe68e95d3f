package app.api

/** Tags of the list payloads read from a server answer. */
enum class AppText(val tag: String) {
    ROW("AD_ArrayOf_loginlist")
}
