/*
 * Serves as one callback class for many Compose hooks, where kind picks how the argument reads or
 * writes the shared MutableState. Motion events, focus changes, text layout results and strings
 * write the state, while the draw and graphics-layer kinds only read it. Each kind casts the
 * argument to the type it expects, so a mismatched kind and argument throws a ClassCastException.
 */
package app.pdv.compose

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Dp
import android.view.MotionEvent
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Compose UI with state-setter lambda
class StateSetterLambda(@JvmField val state: MutableState<Any?>, @JvmField val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p: Any) {
        when (this.kind) {
            0 -> {
                // Press disables the flag, release enables it again
                val event = p as MotionEvent
                // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Any other action,
                // such as a move, leaves the value as it is.
                val action = event.action
                if (action == 0) {
                    state.value = false
                } else if (action == 1) {
                    state.value = true
                }
            }
            1 -> {
                val drawScope = p as ContentDrawScope
                // When the value is false, drawContent is skipped, so nothing is painted though
                // the content keeps its space.
                if (state.value as Boolean) {
                    drawScope.drawContent()
                }
            }
            2 -> {
                val scope = p as GraphicsLayerScope
                val dp = (state.value as Dp).value
                // translationY is in pixels, so the Dp value is scaled by density: 8 dp at density
                // 2.5 gives 20 px.
                scope.translationY = scope.density * dp
            }
            3 -> state.value = false
            4 -> state.value = p
            5 -> state.value = !(state.value as Boolean)
            6 -> {
                val layoutResult = p as TextLayoutResult
                // The OR keeps the flag true once any layout reports overflow, even if a later
                // layout fits.
                state.value = (state.value as Boolean) || layoutResult.hasVisualOverflow
            }
            7 -> {
                val layoutResult = p as TextLayoutResult
                state.value = (state.value as Boolean) || layoutResult.hasVisualOverflow
            }
            8 -> state.value = (p as FocusState).isFocused
            9 -> state.value = p as String
            10 -> state.value = (p as FocusState).hasFocus
            11 -> state.value = (p as FocusState).isFocused
            12 -> state.value = (p as FocusState).isFocused
            13 -> {
                val event2 = p as MotionEvent
                val action2 = event2.action
                if (action2 == 0) {
                    state.value = false
                } else if (action2 == 1) {
                    state.value = true
                }
            }
            else -> {
                val field = p as FocusState
                state.value = field.isFocused
            }
        }
    }

}
