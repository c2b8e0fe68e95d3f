/*
 * Receives each event from the view model's channel and dispatches it to the home activity.
 */
package app.coroutine

import app.api.ChannelViewModel
import it.nbf.galvebex.view.homenews.HomeActivity
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun collectHomeEvents(viewModel: ChannelViewModel, activity: HomeActivity) {
    viewModel.events.receiveAsFlow().collect(EventDispatcher(0, activity))
}
