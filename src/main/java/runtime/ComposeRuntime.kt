package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.compose.composeValue
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.compose.invokeComposable
import app.compose.setNodeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Compose runtime helpers for compiled-style code that holds a Composer (Updater, state, effects, locals). */
@Suppress("UNCHECKED_CAST")
object ComposeRuntime {
    /** Updater.set: stores [value] and applies [setter] to the current node when it changed (or on insert). */
    fun applyNodeProperty(composer: Composer, setter: Any, value: Any?) = setNodeValue(composer, setter, value)

    /** Updater.update: like [applyNodeProperty], but on insert only stores the value (the factory already used it). */
    fun updateNodeProperty(composer: Composer, setter: Any, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            if (!composer.inserting) composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    /** mutableStateOf with the given policy. */
    fun stateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = mutableStateOf(value, policy)

    /** The coroutine scope of the composition: the applier's context with a child Job of its own. */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun createScope(composer: Composer): CoroutineScope {
        val context = composer.applyCoroutineContext
        return CoroutineScope(context + Job(context[Job]))
    }

    /** The composer's applier is not of the type the node needs. */
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    /** CompositionLocalProvider: runs [content] (a compiled composable lambda) with [value] provided. */
    fun provide(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        invokeComposable({
            CompositionLocalProvider(value) { (content as (Composer, Int) -> Any?)(currentComposer, 0) }
        }, composer)

    /** The flow's current value as composition state (collectAsState). */
    fun collect(flow: Any?, composer: Composer): State<*> = composeValue({ (flow as StateFlow<Any?>).collectAsState() }, composer)

    /** LaunchedEffect(key) running [block] (a suspend CoroutineScope.() -> Unit) in the composition's scope. */
    fun launchEffect(composer: Composer, block: Any, key: Any?) =
        invokeComposable({ LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }, composer)
}
