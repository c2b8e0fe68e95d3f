package app.media

/** A media picked from a list, by its url. */
class MediaItem(val url: String)
