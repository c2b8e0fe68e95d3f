/*
 * Draws clickable action text in Compose. The label passes through StringUtils.isBlank before
 * display. Colors are the palette's body button style combined with its loginButton color, and
 * clicks go straight to onClick.
 */
package app.scan

import it.nbf.galvebex.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ui.Dimens
import app.forms.ColorPalette
import app.ui2.ActionText
import app.ui2.localColors
import app.ui2.StringUtils
import app.flow2.getAppString

sealed class TextActionButton {
    companion object {
        /**
         * Clickable action text.
         *
         * A blank [text] is replaced by a placeholder string.
         */
        @Composable
        fun drawTextActionButton(
            text: String,
            modifier: Modifier,
            palette: ColorPalette = localColors.current,
            onClick: () -> Unit
        ) {
            // Substituting the content_hyphen resource means the clickable area still shows a
            // visible label when the given text is blank.
            val modifiedText = if (StringUtils.isBlank(text)) {
                getAppString(
                    R.string.content_hyphen
                )
            } else {
                text
            }
            ActionText(
                modifiedText,
                modifier = modifier,
                colors = ColorPalette.withBodyButton(palette, palette.loginButton),
                shape = Dimens.scaled(13),
                onClick = onClick,
            )
        }
    }
}
