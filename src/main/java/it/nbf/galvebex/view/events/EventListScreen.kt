package it.nbf.galvebex.view.events

import androidx.compose.runtime.Composable
import app.api.eventDetailOpener
import app.forms.Result
import app.remote.RemoteCallContinuation
import eventlist.EventListParams

/** The event list: the search text drives EVENTLIST (a new search from page 1, load-more for the next page); a tap fetches the event (EVENTGET) and opens its detail. */
@Composable
fun EventListScreen(params: EventListParams, activity: EventListActivity) {
    val viewModel = activity.viewModel
    activity.EventListContent(
        items = viewModel.searchSignal,
        title = params.eventiListTitolo,
        query = viewModel.searchText.value,
        onQueryChange = { viewModel.searchText.value = it },
        onSearch = { viewModel.search() },
        onPrefetch = { viewModel.search(refresh = true) },
        onBack = activity.backAction,
        onEventClick = { event ->
            viewModel.runAction(RemoteCallContinuation(viewModel, event, null, 6), true) { eventDetailOpener(viewModel, it as Result) }
        },
    )
}
