/*
 * Each point in a snapshot list becomes a circle of the given radius, and everything is clipped to
 * the union of those circles. Inside that clip the code fills a rectangle, draws a painter and can
 * add a precomputed text layout centred near the bottom edge. The label string only decides
 * whether that text layout is drawn.
 */
package app.ui2

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp

class DotRingDrawer(
    private val path: SnapshotStateList<Offset>,
    private val dotRadius: Dp,
    private val dotColor: Color,
    private val backgroundColor: Size,
    private val effect: Painter,
    private val label: String,
    private val textLayout: TextLayoutResult,
    private val labelOffsetY: Float,
    private val alpha: Size
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        val textLayoutResult = textLayout
        // All ovals go into one Path, so the clip region is the union of every dot.
        val path = Path()
        val canvas = p1
        // One oval per point; everything below is only drawn inside these ovals.
        for (ptOffset2 in this.path) {
            val current = ptOffset2
            val composeOffset2 = Offset(current.x, current.y)
            // The Dp radius is converted using the draw scope's density. For example, 12.dp at
            // density 2 is 24 px, so a point at (100, 50) adds the oval from (76, 26) to (124,
            // 74).
            val radius = with(canvas) { dotRadius.toPx() }
            val left = composeOffset2.x - radius
            val top = composeOffset2.y - radius
            val right = composeOffset2.x + radius
            val bottom = composeOffset2.y + radius
            path.addOval(Rect(left, top, right, bottom))
        }

        canvas.clipPath(path) {
            // The rectangle starts at the origin and uses the Size stored in backgroundColor. Only
            // the parts of it inside the ovals appear.
            drawRect(dotColor, size = backgroundColor)
            // The painter is drawn at full opacity with no color filter, sized by the Size stored
            // in alpha.
            with(effect) { draw(alpha, 1.0f, null) }
            // A label made only of whitespace skips the text.
            if (!label.isBlank()) {
                val offset = center.x
                val layoutSize = textLayoutResult.size
                // Width 300, height 200, a 100x40 layout and labelOffsetY 8 give a topLeft of
                // (100, 152). Odd layout widths are halved with integer division.
                drawText(
                    textLayoutResult,
                    topLeft = Offset(
                        offset - layoutSize.width / 2,
                        size.height - layoutSize.height - labelOffsetY
                    )
                )
            }
        }
    }
}
