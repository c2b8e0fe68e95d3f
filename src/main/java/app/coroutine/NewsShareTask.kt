/*
 * Builds the share text for a news item and passes it to the activity's share chooser.
 */
package app.coroutine

import app.booking.item.NewsDetailData
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import kotlinx.coroutines.CoroutineScope

class NewsShareTask(
  val activity: NewsDetailActivity,
  val data: NewsDetailData,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val detail = data
    val snippet = detail.title
    val body = detail.desc
    // An empty body gives the title alone, an empty title gives the body alone, and a title T with
    // body B gives T, a blank line, then B.
    val description = if (body.length == 0) {
      snippet
    } else if (snippet.length == 0) {
      "" + body
    } else {
      "" + snippet + "\n\n" + body
    }
    // Without an image URL the content shows directly. Otherwise the image loads inside
    // runWithLoading.
    if (detail.imageURI.length == 0) {
      activity.launchShareChooser(null, description, snippet)
    } else {
      activity.runWithLoading(NewsActionLambda(activity, detail, description, snippet, null) as suspend () -> Any?)
    }
  }
}
