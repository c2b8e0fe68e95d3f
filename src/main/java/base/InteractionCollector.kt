package base

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import it.nbf.galvebex.view.AmicoActivity
import kotlinx.coroutines.CoroutineScope

/** Watches the read-only name field's interactions: a tap on it opens the contact picker. */
@Suppress("UNUSED_PARAMETER")
class InteractionCollector(
    private val interactions: InteractionSource, private val activity: AmicoActivity, completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactions.interactions.collect { if (it is PressInteraction.Release) activity.pickContact() }
    }
}
