package app.order.ui

import it.nbf.galvebex.R
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.res.stringResource
import app.compose.composeValue
import app.compose.invokeComposable
import app.ui2.TopBar
import app.api.OrderViewModel
import androidx.compose.runtime.currentComposer
import kotlin.Unit
import it.nbf.galvebex.view.order.OrderListActivity
import kotlinx.coroutines.CoroutineScope

/** Composable part of the order list screen; [kind] selects which part is composed. */
class ScreenContent(
    val activity: OrderListActivity,
    val state: OrderData,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
            // Composition is skipped when (changed and 3) == 2 and composer.skipping is true. For
            // example, changed = 6 gives 6 and 3 = 2.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val backAction = activity.backAction
                composer.startReplaceGroup(1077601076)
                val deliveryTime = state.deliveryTime
                // A deliveryTime that is empty or only spaces falls back to a resource string for
                // the title.
                val title = if (deliveryTime.isBlank()) composeValue({ stringResource(R.string.ui_esito) }, composer) else deliveryTime
                composer.endReplaceGroup()
                invokeComposable({ TopBar(title, null, backAction, null, null) }, composer)
            }
        }
            else -> {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val contentState = composeValue({ rememberLazyListState() }, composer)
                val stepContent = composeValue({ rememberComposableLambda(681698327, true, StepContent(state, activity, contentState, 0)) }, composer)
                invokeComposable({ Crossfade(
                    (activity.viewModel as OrderViewModel).step.intValue,
                    label = "content",
                    content = { step -> stepContent(step, currentComposer, 0) }
                ) }, composer)
                composer.startReplaceGroup(851972901)
                // This uses `or` instead of `||`, so both changedInstance checks run on every pass.
                val invalid = composer.changedInstance(activity) or composer.changedInstance(state)
                var value = composer.rememberedValue()
                // A new coroutine is stored when either check reports true or the stored value
                // equals Composer.Empty. Otherwise the stored one is reused.
                if (invalid || value === Composer.Empty) {
                    value = OrderLoadCoroutine(activity, state)
                    composer.updateRememberedValue(value)
                }
                val block = value as suspend (CoroutineScope) -> Unit
                composer.endReplaceGroup()
                invokeComposable({ LaunchedEffect(Unit, block) }, composer)
            }
        }
        }

        return Unit
    }
}
