/*
 * Forwards Row's measure-policy lookup to LayoutNodes, passing arrangement, alignment, composer
 * and change bits through unchanged.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.compose.LayoutNodes

/** Row's measure policy for compiled-style code. */
object RowLayout {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int) =
        LayoutNodes.rowMeasurePolicy(arrangement, alignment, composer, changed)
}
