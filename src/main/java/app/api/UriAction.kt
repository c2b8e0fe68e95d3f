package app.api

import android.net.Uri

/** Event carrying a uri. */
class UriAction(val uri: Uri) : Event()
