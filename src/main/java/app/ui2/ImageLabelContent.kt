/*
 * Which constructor is used decides which of two composable layouts invoke renders. The first
 * fills a row with an optional icon resource and bold title text, both tinted with one color. The
 * second, run in an animated visibility scope, reads a zoom state from shared state. When that
 * zoom state is present, it shows ContentCard on a background whose start corners round while the
 * card is expanded. Arguments are kept in loosely typed fields and cast back according to variant,
 * so each branch needs the constructor that set that variant.
 */
package app.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.camera.core.ZoomState
import androidx.camera.view.LifecycleCameraController
import androidx.compose.ui.text.font.FontWeight
import app.coroutine.ActionDispatcher as CoroutineActionDispatcher
import app.state.StateCallback
import androidx.compose.runtime.currentComposer

class ImageLabelContent {
    /**
     * Holds a drawable resource id in variant 0 and a MutableState of ZoomState in variant 1.
     * title and textColor also change type with the variant.
     */
    private val icon: Any?
    private val variant: Int
    /**
     * Used as the icon and text tint in variant 0 and as the panel background color in variant 1.
     */
    private val iconSize: Color
    private val title: Any?
    private val textColor: Any

    /**
     * Row variant. A null icon id draws only the text, and the TextUnit sets the title's font
     * size.
     */
    constructor(icon: Int?, iconSize: Color, title: String, textColor: TextUnit) {
        this.variant = 0
        this.icon = icon
        this.iconSize = iconSize
        this.title = title
        this.textColor = textColor
    }

    /**
     * Zoom variant. title is the camera controller handed to the zoom callback, and textColor's
     * packed value goes to ContentCard as a Long.
     */
    constructor(icon: MutableState<ZoomState?>, iconSize: Color, textColor: Color, title: LifecycleCameraController) {
        this.variant = 1
        this.icon = icon
        this.iconSize = iconSize
        this.textColor = textColor
        this.title = title
    }

    @Composable
    operator fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                p1 as RowScope
                val iconId = icon as Int?
                if (iconId != null) {
                    Icon(painterResource(iconId), null, tint = iconSize)
                }
                Text(
                    title as String,
                    Modifier.padding(start = 5.dp),
                    color = iconSize,
                    fontSize = textColor as TextUnit,
                    fontWeight = FontWeight.Bold,
                )
            }

            else -> {
                p1 as AnimatedVisibilityScope
                // Reading the state's value during composition makes this content recompose when
                // the zoom state changes. A null value renders nothing.
                val zoomState = (icon as MutableState<*>).value as ZoomState?
                if (zoomState != null) {
                    // The flag is remembered only inside this branch. If the zoom state becomes
                    // null, the flag leaves composition and starts again as false.
                    val expanded = remember { mutableStateOf(false) }
                    val isExpanded: Boolean = expanded.value
                    // When expanded, only the top-start and bottom-start corners are rounded, at
                    // 18.dp. When collapsed, the panel is square.
                    val shape: Shape = if (expanded.value) {
                        RoundedCornerShape(topStart = 18.dp, bottomStart = 18.dp)
                    } else {
                        RectangleShape
                    }
                    val panelModifier = Modifier.background(iconSize, shape)
                    // Remembered once, so ContentCard gets the same callback instance across
                    // recompositions.
                    val onToggle = remember { StateCallback(expanded, 5) }
                    val target = title as LifecycleCameraController
                    // Keyed on the controller: a new controller creates a new callback, while the
                    // same controller keeps the existing one.
                    val onZoom = remember(target) { CoroutineActionDispatcher(12, target) }
                    ContentCard((textColor as Color).value.toLong(), isExpanded, zoomState, panelModifier, onToggle, onZoom, currentComposer, 0)
                }
            }
        }
    }
}
