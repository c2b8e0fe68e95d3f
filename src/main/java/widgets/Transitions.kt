/*
 * Wraps Compose's Crossfade for callers that pass the composer and change flags by hand, running
 * it through invokeComposable with the given composer.
 */
package widgets

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** Crossfade for compiled-style callers; [content] is a compiled composable lambda (state, composer, changed). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object Transitions {
    fun crossfade(
        targetState: Any?, modifier: Modifier?, animationSpec: FiniteAnimationSpec<Float>?, label: String, content: Any,
        composer: Composer, changed: Int,
    ) = invokeComposable({
        // A null modifier falls back to the empty Modifier and a null spec to a default tween(),
        // so callers may pass null for these slots.
        Crossfade(targetState, modifier ?: Modifier, animationSpec ?: tween(), label) {
            // The content may be a ComposableLambda or a plain three-argument function; either
            // gets the shown state, the composer current inside Crossfade, and 0 as change flags.
            if (content is ComposableLambda) content.invoke(it, currentComposer, 0)
            else (content as (Any?, Composer, Int) -> Unit)(it, currentComposer, 0)
        }
    }, composer)
}
