package app.media

/** What a scan screen hands back: the codes it read, the code typed by hand, the raw text read, and whether the screen handled it itself. */
class CaptureResult(val codes: List<String>?, val code: String, val rawData: String, val isHandled: Boolean)
