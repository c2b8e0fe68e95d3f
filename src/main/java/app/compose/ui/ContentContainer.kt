/*
 * Lays out every child at the top-start corner, each measured against the parent's constraints,
 * and sizes itself to the widest and tallest child, or to the minimum constraints when there are
 * no children.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/**
 * Content container that stacks its children at the top start corner
 */
object ContentContainer {
    @Composable
    fun ContentContainer(
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        Layout(content = content, modifier = modifier) { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            layout(width, height) {
                // placeRelative mirrors the x offset in right-to-left layouts, so 0,0 is always
                // the start corner.
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
    }
}
