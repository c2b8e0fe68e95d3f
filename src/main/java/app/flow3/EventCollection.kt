package app.flow3

import app.api.BaseEventViewModel
import app.coroutine.EventDispatcher
import kotlinx.coroutines.flow.receiveAsFlow

/** Hands each event of the view model to the activity that shows it. */
suspend fun BaseEventViewModel.collectEvents(activity: BaseActivity) =
    events.receiveAsFlow().collect(EventDispatcher(2, activity))
