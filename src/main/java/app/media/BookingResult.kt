package app.media

import android.net.Uri

/** The outcome of a photo capture: the picture's uri (null when none was taken), or abort when the camera permission was refused. */
class BookingResult(val source: Uri? = null, val abort: Boolean = false)
