package app.api

import app.booking.item.EventDetailData
import app.coroutine.ActionDispatcher
import app.forms.Result
import it.nbf.galvebex.view.events.EventDetailActivity

suspend fun eventDetailOpener(viewModel: SearchViewModel,result: Result<EventDetailData>) {
    // A null value, including any failed result, sends no navigation at all.
    result.value?.let {
        val event = NavigationRequest(EventDetailActivity::class.java, ActionDispatcher(3, it))
        viewModel.uiChannel.send(event)
    }
}
