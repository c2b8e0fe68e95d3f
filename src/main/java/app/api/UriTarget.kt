package app.api

import android.net.Uri

/** A uri target with an optional fallback uri. */
class UriTarget(
    val uri: Uri,
    val fallbackUri: Uri?,
) : HomeEvent()
