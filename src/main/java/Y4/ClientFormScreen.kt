package Y4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.forms.ColorIntPalette

/** A client form on the theme's body colour, its content faded in once the view model marks the form loaded (visible) and out again when it clears it. */
@Composable
fun ClientFormScreen(theme: ColorIntPalette, visible: State<*>, animationDurationMillis: Int = 250, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().background(Color(theme.bodyBg))) {
        AnimatedVisibility(
            visible = visible.value == true,
            enter = fadeIn(tween(animationDurationMillis)),
            exit = fadeOut(tween(animationDurationMillis)),
        ) { content() }
    }
}

/** [ClientFormScreen] for content held as a compiled composable lambda. */
@Composable
fun ClientFormScreen(theme: ColorIntPalette, visible: State<*>, animationDurationMillis: Int = 250, content: ComposableLambda) =
    ClientFormScreen(theme, visible, animationDurationMillis) { content(currentComposer, 0) }
