package app.media

/** Result of a camera scan: the decoded codes, or null when nothing was read. */
class MediaPayload(val items: List<String>?)
