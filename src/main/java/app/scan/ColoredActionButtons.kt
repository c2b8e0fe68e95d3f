/*
 * Draws the shared ActionButton with a localized label, no icon, a hex-parsed container color and
 * white content. The shared button is imported under an alias because this function has the same
 * name. remember parses the color only once per composition.
 */
package app.scan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import it.nbf.galvebex.R
import app.flow2.parseHexColor
import app.ui2.ActionButton as ThemedActionButton

object ColoredActionButtons {

    @Composable
    fun ActionButton(
        onClick: () -> Unit,
    ) {
        val buttonText = stringResource(R.string.lang_300001)
        val buttonColor = remember { "4267B2".parseHexColor() }
        ThemedActionButton(
            text = buttonText,
            icon = {},
            containerColor = buttonColor,
            contentColor = Color.White,
            onClick = onClick
        )
    }
}
