/*
 * Emits a material3 SnackbarHost, IconButton or HorizontalDivider for callers holding a Composer,
 * through invokeComposable; a null modifier becomes the empty Modifier in each.
 */
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable

/** material3 SnackbarHost, IconButton and HorizontalDivider for compiled-style callers; a bit set in default keeps that parameter's default. */
object MaterialComposables {
    /**
     * snackbar is forwarded as the host's content for each message shown.
     */
    fun snackbarHost(state: SnackbarHostState, modifier: Modifier?, snackbar: @Composable (SnackbarData) -> Unit, composer: Composer, changed: Int) =
        invokeComposable({ SnackbarHost(state, modifier ?: Modifier, snackbar) }, composer)

    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?, interactionSource: MutableInteractionSource?,
        content: @Composable () -> Unit, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        // Bit 2 (value 4) of default restores enabled = true. For example, default 4 with enabled
        // false still gives an enabled button. A null colors falls back to
        // IconButtonDefaults.iconButtonColors(), read inside the composable call.
        IconButton(onClick, modifier ?: Modifier, if (default and 4 != 0) true else enabled, colors ?: IconButtonDefaults.iconButtonColors(),
            interactionSource, content)
    }, composer)

    /**
     * Bit 1 (value 2) restores DividerDefaults.Thickness; otherwise thickness is read as dp, so
     * 1.5f becomes 1.5.dp. The colour is passed as given in both cases.
     */
    fun divider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, default: Int) =
        invokeComposable({ HorizontalDivider(modifier ?: Modifier, if (default and 2 != 0) DividerDefaults.Thickness else thickness.dp, color) }, composer)
}
