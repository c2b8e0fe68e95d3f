/*
 * When the result holds EventDetailData, sends a NavigationRequest for EventDetailActivity; a null
 * or missing value sends nothing.
 */
package app.api

import app.booking.item.EventDetailData
import app.coroutine.ActionDispatcher
import app.forms.Result
import it.nbf.galvebex.view.events.EventDetailActivity

suspend fun eventDetailOpener(viewModel: SearchViewModel,result: Result) {
    (result.value as EventDetailData?)?.let {
        val event = NavigationRequest(EventDetailActivity::class.java, ActionDispatcher(3, it))
        viewModel.events.send(event)
    }
}
