package app.flow3

import android.view.View
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import app.ui.bindings.CardBinding
import app.ui.bindings.FrameLayoutBinding
import it.nbf.galvebex.view.CardActivity

/** Card screen top-bar action: kind 0 redraws the current card (images, title, data), kind 1 reloads its params and data. */
class CardTopBarAction(
    private val activity: CardActivity,
    private val binding: CardBinding,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            activity.bindCardImages(binding, activity.cardIndex)
            activity.bindCardTitle(binding, activity.cardIndex)
        }
        activity.loadParams(activity.extractMenuItem(), activity.cardIndex)
        activity.bindClientData(binding, activity.paramValues)
    }
}

/** Shows the action as a refresh button in the bar's action slot. */
fun setTopBarAction(binding: FrameLayoutBinding, action: () -> Unit) {
    binding.actionView.visibility = View.VISIBLE
    binding.actionView.setContent {
        IconButton(onClick = action) { Icon(Icons.Filled.Refresh, contentDescription = null) }
    }
}
