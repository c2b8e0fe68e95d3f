/*
 * Draws one full-width settings row in Compose: an optional leading icon, the title, and an
 * optional trailing icon, all vertically centered. The two booleans decide whether each icon is
 * drawn at all. Each icon carries its own click callback.
 */
package app.scan

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

sealed class OptionRow {
    companion object {


        @Composable
        fun drawOptionRow(
            title: String, isEnabled: Boolean,
            isSupported: Boolean,
            onEnableChanged: () -> Unit,
            onSupportedChanged: () -> Unit,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When isEnabled is false, no leading icon is drawn, and onEnableChanged cannot be
                // triggered from this row.
                if (isEnabled) {
                    //Icon
                    leadingIcon(null, null, onEnableChanged)
                }

                // weight(1f) gives the title all width left over after the icons, which pushes the
                // trailing icon to the right edge.
                Text(title, Modifier.weight(1f).padding(10.dp), null)

                if (isSupported) {
                    //Icon
                    trailingIcon(null, null, onSupportedChanged)
                }
            }

        }


    }
}
