package layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import app.compose.LayoutNodes

/** The Column content receiver, for compiled-style code. */
object ColumnScopeImpl {
    @JvmField
    val INSTANCE: ColumnScope = LayoutNodes.COLUMN_SCOPE

    /** weight(1f, fill = true) in a Column. */
    fun weighted(modifier: Modifier): Modifier = with(INSTANCE) { modifier.weight(1f, true) }
}
