package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import app.compose.composeValue
import app.compose.invokeComposable
import app.compose.setNodeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Compose runtime calls (Updater.set, mutableStateOf, collectAsState, LaunchedEffect) for compiled-style callers that hold a Composer. */
@Suppress("UNCHECKED_CAST")
object ComposeRuntime {
    /** Updater.set: when [value] changed, stores it and applies [setter] to the current node. */
    fun applyNodeProperty(composer: Composer, setter: Any, value: Any?) = setNodeValue(composer, setter, value)

    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    /** The flow's current value as composition state (collectAsState). */
    fun collect(flow: Any?, composer: Composer): State<*> = composeValue({ (flow as StateFlow<Any?>).collectAsState() }, composer)

    /** LaunchedEffect(key) running [block] (a suspend CoroutineScope.() -> Unit) in the composition's scope. */
    fun launchEffect(composer: Composer, block: Any, key: Any?) =
        invokeComposable({ LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }, composer)
}
