package app.events

import it.nbf.galvebex.view.events.EventDetailActivity

/** The event detail activity's view model sources, typed by the caller: 0 its factory, 1 its store, else its creation extras. */
class EventDetailFunction<T>(private val activity: EventDetailActivity, private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
