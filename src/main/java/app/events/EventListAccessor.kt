/*
 * Same index dispatch for EventListActivity: 0 calls g, 1 calls f, any other index calls d.
 */
package app.events

import it.nbf.galvebex.view.events.EventListActivity

class EventListAccessor(
    val activity: EventListActivity,
    val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> activity.g()
        1 -> activity.f()
        else -> activity.d()
    }
}
