/*
 * Shows content in a modal dialog on a card that takes its colours from the current palette by
 * default.
 */
package app.compose.ui

import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.forms.ColorPalette
import app.ui2.localColors

/** A dialog card in the palette's colours holding [content]; a tap outside dismisses it when [dismissOnOutside]. */
@Composable
fun AppDialog(
    modifier: Modifier = Modifier,
    dismissOnOutside: Boolean = true,
    colors: ColorPalette = localColors.current,
    containerColor: Color = colors.tableBg,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Only the outside-tap dismissal is set; the other DialogProperties keep their defaults.
    Dialog(onDismissRequest, DialogProperties(dismissOnClickOutside = dismissOnOutside)) {
        // The modifier applies to the card, not to the dialog, and text inside uses
        // colors.bodyText unless it sets its own colour.
        Card(modifier, colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = colors.bodyText)) {
            content()
        }
    }
}
