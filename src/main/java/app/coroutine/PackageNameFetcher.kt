/*
 * Asks the news detail activity to request a share link for the item's code, passing the package
 * name taken from the given component.
 */
package app.coroutine

import android.content.ComponentName
import app.booking.item.NewsDetailData
import it.nbf.galvebex.view.homenews.NewsDetailActivity

class PackageNameFetcher(
    val activity: NewsDetailActivity,
    val appLinkPayload: NewsDetailData,
    val fallbackComponentName: ComponentName
) {
    suspend fun fetch() {
        activity.requestShareLink(
            appLinkPayload.code,
            fallbackComponentName.packageName
        )
    }
}
