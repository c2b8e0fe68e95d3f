/*
 * Acts as a StateFlow whose value is read from the provider on each access. Collecting follows the
 * dispatcher flow with consecutive repeats dropped.
 */
package app.flow2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

class CollectingSource(
    private val valueProvider: () -> Any?,
    private val dispatcher: Flow<Any?>,
) : StateFlow<Any?> {
    override val replayCache: List<Any?>
        get() = listOf(value)

    override val value: Any?
        get() = valueProvider()

    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        coroutineScope {
            // stateIn(this) waits for the first element and lives only inside this scope, so every
            // collect opens its own upstream.
            dispatcher.distinctUntilChanged().stateIn(this).collect(collector)
        }
    }
}
