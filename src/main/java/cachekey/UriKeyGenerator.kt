/*
 * Builds cache keys for URIs. Keys for android.resource URIs get the night-mode bits of the
 * current uiMode appended, so light and dark variants are cached apart; for example, the suffix is
 * -32 in night mode.
 */
package cachekey

import android.content.ContentResolver
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import request.RequestContext

internal class UriKeyGenerator : KeyGenerator<Uri> {

    override fun key(data: Uri, requestContext: RequestContext): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uri = data.toString()
            val resId = requestContext.context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK
            "$uri-$resId"
        } else {
            data.toString()
        }
    }
}
