package app.api

import android.content.Intent
import android.net.Uri

/** Event asking the screen to open an activity (its intent filled by configure) or a uri. */
class NavigationRequest(val target: Class<*>?, val configure: (Intent) -> Any?, val uri: Uri?) : Event() {
    constructor(target: Class<*>, configure: (Intent) -> Any?) : this(target, configure, null)
    constructor(uri: Uri) : this(null, {}, uri)
}
