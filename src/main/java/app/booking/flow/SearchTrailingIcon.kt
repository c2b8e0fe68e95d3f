/*
 * Draws the trailing icon of a search field, aligned to the end of a padded box: a close icon
 * while active and a down arrow otherwise.
 */
package app.booking.flow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.forms.ColorPalette
import app.flow2.rememberColorWithAlpha as fadedColor
import it.nbf.galvebex.R

internal class SearchTrailingIcon(
    private val active: Boolean,
    private val enabled: Boolean,
    private val iconColors: ColorPalette
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.padding(end = FieldDefaults.horizontalPadding),
            contentAlignment = Alignment.CenterEnd
        ) {
            val painter = painterResource(
                if (active) R.drawable.ic_close else R.drawable.ic_baseline_keyboard_arrow_down_24
            )
            // A disabled icon always uses bodyText at 0.4 alpha, even when active. An enabled,
            // active icon uses Color.Unspecified, so the drawable keeps its own colors. An
            // enabled, idle icon uses bodyText.
            val tint =
                if (!enabled) fadedColor(iconColors.bodyText, 0.4f)
                else if (active) Color.Unspecified else iconColors.bodyText
            // A null content description means accessibility services do not announce the icon.
            Icon(painter = painter, contentDescription = null, tint = tint)
        }
    }
}
