/*
 * Builds a full-width row on the body background with up to three equally weighted slots: a text
 * button for the title action, an outlined button that opens a confirmation dialog, and a filled
 * button for dismissal.
 */
package app.ui2

import it.nbf.galvebex.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.forms.ColorPalette

@Composable
fun SectionContent(
    colors: ColorPalette,
    showTitle: Boolean,
    onTitleClick: (() -> Unit)?,
    labelText: String,
    labelColor: Color,
    showSection: Boolean,
    statusText: String,
    onStatusConfirm: ((String) -> Unit)?,
    onDismissClick: (() -> Unit)?,
    progressText: String,
    dialogVisible: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(colors.bodyBg)
    ) {
        // The first two slots keep a spacer of the same weight when their button is hidden, so the
        // other buttons hold their positions. The third slot has no spacer, so without a dismiss
        // handler the first two slots share the full width.
        if (showTitle && onTitleClick != null) {
            // An empty label falls back to the scan action string, and the color is passed as its
            // packed value converted to Long.
            TextButton(
                if (labelText.isEmpty()) stringResource(R.string.scan_action) else labelText,
                labelColor.value.toLong(),
                Modifier.weight(1f),
                onTitleClick, currentComposer, 0
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        // The confirm handler only decides whether the button appears; the button itself just sets
        // the dialog state to visible.
        if (showSection && !statusText.isBlank() && onStatusConfirm != null) {
            // Opens the confirmation dialog
            OutlinedTextButton(statusText, labelColor.value.toLong(), Modifier.weight(1f), remember { { dialogVisible.value = true } }, currentComposer, 0)
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (onDismissClick != null) {
            // Empty progress text falls back to the cancel label.
            FilledTextButton(
                if (progressText.isEmpty()) stringResource(R.string.label_cancel) else progressText,
                labelColor.value.toLong(),
                Modifier.weight(1f),
                onDismissClick, currentComposer, 0
            )
        }
    }
}
