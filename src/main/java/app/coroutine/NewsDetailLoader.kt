/*
 * Loads the read state of a news item through DispatchingSuspendLambda case 0 inside the
 * activity's loading wrapper. It then puts the returned message into Compose state, or shows the
 * error message if the call failed.
 */
package app.coroutine

import app.booking.item.NewsDetailData
import app.booking.item.NewsReadData
import app.forms.Result
import androidx.compose.runtime.MutableState
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import kotlinx.coroutines.CoroutineScope

class NewsDetailLoader(
    val activity: NewsDetailActivity,
    val arg: NewsDetailData,
    val state: MutableState<Boolean>,
    val reqres: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = activity.runWithLoading(DispatchingSuspendLambda(arg, 0)::invokeSuspend) as Result

        // A successful response with null data leaves both states unchanged.
        if (response.isSuccessful) {
            val data = response.value as NewsReadData?

            if (data != null) {
                state.value = true
                reqres.value = data.message
            }
        }
        else activity.showError(response.message)
    }
}
