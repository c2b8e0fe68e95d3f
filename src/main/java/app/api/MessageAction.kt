package app.api

/** Event carrying a message and an optional detail. */
class MessageAction(
    val msg: String,
    val detail: String?,
) : Event()
