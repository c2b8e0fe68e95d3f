/*
 * Lays out a right-aligned column of icon buttons for a camera panel: a menu button, an
 * expand/collapse toggle whose arrow follows the expanded state, an animated block shown while a
 * zoom state is selected, and an optional close button. Click handlers are remembered with the
 * controller, and the expanded state, as keys, so the same lambda is reused across recompositions
 * until those inputs change.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.camera.core.ZoomState
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun AnimatedVisibilityScope.AnimatedPanel(panelState: LifecycleCameraController,
                                          background: Color,
                                          expandedState: MutableState<Boolean>,
                                          onExtraClick: (() -> Unit)?,
                                          accent: Color,
                                          selectedState: MutableState<ZoomState?>) {
    Column(horizontalAlignment = Alignment.End) {
        HorizontalDivider(color = Color.LightGray)
        IconButton(
            onClick = remember(panelState) { { collapsePanel(panelState) } },
            modifier = Modifier.background(background)
        ) {
            Icon(Icons.Default.Menu, contentDescription = null, tint = accent)
        }
        IconButton(
            onClick = remember(panelState, expandedState) { { togglePanel(panelState, expandedState) } },
            modifier = Modifier.background(background)
        ) {
            // Shows an up arrow while expanded and a down arrow while collapsed; reading
            // expandedState.value here makes the icon recompose when it flips.
            Icon(
                if (expandedState.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                tint = accent
            )
        }
        // The block animates in when the selected zoom state becomes non-null and out when it
        // returns to null. ImageLabelContent returns a content lambda that is invoked with this
        // inner scope.
        AnimatedVisibility(visible = selectedState.value != null) {
            ImageLabelContent(selectedState, background, accent, panelState)(this)
        }
        // The second divider and the close button are left out entirely when no extra click
        // handler is given.
        if (onExtraClick != null) {
            HorizontalDivider(color = Color.LightGray)
            IconButton(
                onClick = onExtraClick,
                modifier = Modifier.background(background)
            ) {
                Icon(Icons.Default.Close, contentDescription = null, tint = accent)
            }
        }
    }
}
