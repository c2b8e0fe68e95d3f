package Y4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.compose.ui.ClientFormContent
import app.flow3.BaseActivity
import app.flow3.ImagePicker
import app.forms.ColorIntPalette
import app.forms.ItemListState

/** A client form: once its fields (form rows of state) have loaded they fade in on the theme's body colour, with content (the form's buttons) below them. */
@Composable
fun ClientFormScreen(theme: ColorIntPalette, state: ItemListState, animationDurationMillis: Int = 250, content: @Composable () -> Unit) {
    val activity = LocalContext.current as BaseActivity
    val manager = remember(activity) { ImagePicker(activity) }
    val rows by state.items.collectAsState()
    AnimatedVisibility(
        visible = rows.isNotEmpty(),
        enter = fadeIn(tween(animationDurationMillis)),
        exit = fadeOut(tween(animationDurationMillis)),
    ) {
        ClientFormContent(manager, state, Modifier.fillMaxSize(), backgroundColor = Color(theme.bodyBg), footer = content)
    }
}

/** [ClientFormScreen] for content held as a compiled composable lambda. */
@Composable
fun ClientFormScreen(theme: ColorIntPalette, state: ItemListState, animationDurationMillis: Int = 250, content: ComposableLambda) =
    ClientFormScreen(theme, state, animationDurationMillis) { content(currentComposer, 0) }
