package layout

import androidx.compose.ui.Modifier
import app.compose.LayoutNodes

/** The Row content receiver, for compiled-style code. */
object RowScopeImpl {
    /** weight(weight, fill = true) in a Row. */
    fun weight(modifier: Modifier, weight: Float): Modifier = with(LayoutNodes.ROW_SCOPE) { modifier.weight(weight, true) }
}
