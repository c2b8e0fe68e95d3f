/*
 * Collects home events inside whenStarted, so collection pauses below STARTED and is cancelled on
 * destroy.
 */
package app.coroutine

import androidx.lifecycle.whenStarted
import app.api.ChannelViewModel
import it.nbf.galvebex.view.homenews.HomeActivity

suspend inline fun collectWhenStarted(viewModel: ChannelViewModel, activity: HomeActivity) {
    activity.whenStarted { collectHomeEvents(viewModel, activity) }
}
