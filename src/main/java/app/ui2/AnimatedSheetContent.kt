/*
 * Returns the content lambda for an animated sheet keyed on a Boolean. All colors derive from one
 * content color, and the slider shows linear zoom from a CameraX ZoomState and reports drags
 * through onValueChange. Every click calls onDismiss with the targetState captured when the lambda
 * was built, not with the animated target.
 */
package app.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.camera.core.ZoomState
import androidx.compose.runtime.currentComposer

typealias AnimatedSheetContent =
        @Composable AnimatedContentScope.(Boolean) -> Unit


// Expanded: a clickable row with a value slider and a toggle button; collapsed: only the toggle button.
fun animatedSheetContent(
    onDismiss: (Boolean) -> Unit,
    targetState: Boolean,
    style: ZoomState,
    contentColor: Color,
    onValueChange: (Float) -> Unit,
): AnimatedSheetContent = { target ->
    when (target) {
        true -> {
            // Keyed on onDismiss and targetState, so the click lambda is recreated only when one
            // of them changes.
            val dismiss = remember(onDismiss, targetState) { { onDismiss(targetState) } }
            Row(
                modifier = Modifier
                    .clickable(onClick = dismiss)
                    .padding(start = 18.dp, top = 18.dp, bottom = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val sliderValue = style.linearZoom
                // Active parts use the full color; inactive ticks fade to 40% alpha and the
                // inactive track to 25%.
                val sliderColors = SliderDefaults.colors(
                    thumbColor = contentColor,
                    activeTrackColor = contentColor,
                    activeTickColor = contentColor,
                    inactiveTickColor = contentColor.copy(alpha = 0.4f),
                    inactiveTrackColor = contentColor.copy(alpha = 0.25f),
                )
                // The default 0 to 1 range fits linearZoom, and the thumb only moves when a new
                // ZoomState reaches this function.
                Slider(
                    value = sliderValue,
                    onValueChange = onValueChange,
                    modifier = Modifier.fillMaxWidth(0.6f),
                    colors = sliderColors,
                )
                IconButton(onClick = remember(onDismiss, targetState) { { onDismiss(targetState) } }) {
                    // The third argument is 0 here and 1 in the collapsed branch, and the color
                    // goes in as its packed bits converted to Long.
                    ZoomLabel(style, contentColor.value.toLong(), 0).invoke(currentComposer, 0)
                }
            }
        }

        false -> {
            IconButton(onClick = remember(onDismiss, targetState) { { onDismiss(targetState) } }) {
                ZoomLabel(style, contentColor.value.toLong(), 1).invoke(currentComposer, 0)
            }
        }
    }
}
