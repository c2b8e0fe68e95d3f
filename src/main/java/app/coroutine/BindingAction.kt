/*
 * Adapts several callbacks to one (Any?) -> Unit function object, choosing the behaviour by caseId
 * and casting the untyped constructor fields to whatever that case needs. Cases 0 and 3 receive a
 * Coil ImageRequest builder and set its data, placeholder, caching and an ImageSource listener.
 * Cases 1 and 2 act on Compose MutableState holders and invoke the lambdas stored in the fields. A
 * field of the wrong type for its case throws ClassCastException when invoked, and a caseId
 * outside 0 to 3 does nothing.
 */
package app.coroutine

import it.nbf.galvebex.R
import android.widget.ImageView
import app.booking.item.NewsDetailData
import app.flow2.LoadingIndicator
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import androidx.compose.runtime.MutableState
import coil.request.CachePolicy
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.homenews.NewsDetailActivity

/**
 * The four fields change meaning from case to case; the secondary constructor shows how case 3
 * maps its arguments onto them.
 */
public class BindingAction(
    val receiver: Any?,
    val extra: Any?,
    val imageUrlWithHeight: Any?,
    val onImageLoad: Any?,
    val caseId: Int
):(Any?)->Unit {

    /**
     * This sets up case 3: cardActivity goes into receiver, view into extra and view4
     * into onImageLoad.
     */
    public constructor(
         imageUrlWithHeight: String,
         cardActivity: CardActivity,
         view: ImageView,
         view4: ImageView
    ):this(
        cardActivity,
        view,
        imageUrlWithHeight,
        view4,
        3
    )
    public override fun invoke(p: Any?) {
        when(caseId) {

            3->{
                val status=p as ImageRequestBuilder
                val imageUrl = imageUrlWithHeight as String
                // isBlank treats empty and whitespace-only URLs alike, so a URL of "  " loads the
                // bundled fallback drawable instead of an empty request.
                status.data(if (imageUrl.isBlank()) {
                    // fallback drawable resource
                    R.drawable.card_image_fallback
                }
                else {
                    imageUrl
                })

                val activity = receiver as CardActivity
                status.placeholder(LoadingIndicator(activity, activity.getAppTheme()))

                status.fallback(0)
                // With both caches disabled, each request loads the image again rather than
                // reusing a cached copy.
                status.memoryCachePolicy(CachePolicy.DISABLED).diskCachePolicy(CachePolicy.DISABLED)
                val lazyStartRadius = extra as ImageView
                val secondView = onImageLoad as ImageView
                status.listener(ImageSource(
                    lazyStartRadius,
                    activity,
                    secondView,
                    lazyStartRadius,
                    secondView,
                    17,
                ))
            }

            2 -> {
                val resId = p as String
                val onAppear = (receiver as (String) -> Boolean).invoke(resId)
                val textState = (onImageLoad as MutableState<String>)
                // When the predicate accepts the input, the text state is cleared and the input is
                // passed on to extra; otherwise the text state shows imageUrlWithHeight.
                if (onAppear) {
                    textState.value = ""
                    (extra as (String) -> Unit).invoke(resId)
                } else {
                    textState.value = imageUrlWithHeight as String
                }
            }

            1 -> {
                val resId=imageUrlWithHeight as MutableState<Boolean>
                // Nothing runs unless the flag is true; receiver runs before extra, and extra gets
                // the text state's value as read at that moment.
                if (resId.value) {
                    (receiver as ()->Unit).invoke()
                    (extra as (String) -> Unit).invoke((onImageLoad as MutableState<String>).value)
                }
            }

            0 -> {
                val p = (p as ImageRequestBuilder)
                p.data((receiver as NewsDetailData).shareImageURI)
                val textArg = onImageLoad as String
                val activity = extra as NewsDetailActivity
                val labelArg = imageUrlWithHeight as String
                p.listener(ImageSource(
                    activity,
                    labelArg,
                    textArg,
                    labelArg,
                    textArg,
                    0,
                ))
            }
        }
    }
}
