/*
 * Forwards Column's measure-policy lookup to LayoutNodes, passing arrangement, alignment, composer
 * and change bits through unchanged.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.compose.LayoutNodes

/** Column's measure policy for compiled-style code. */
object ColumnLayout {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int) =
        LayoutNodes.columnMeasurePolicy(arrangement, alignment, composer, changed)
}
