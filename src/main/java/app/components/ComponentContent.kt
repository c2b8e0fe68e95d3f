package app.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.tooltip.TooltipMessage

/** Composable content built from a captured message; [kind] 17 is a tooltip bubble's text. */
class ComponentContent(private val message: TooltipMessage, private val kind: Int, private val colors: ColorPalette) : (Composer, Int) -> Unit {
    /** Kind 17 draws the message in the palette's body background colour, which reads on the dark tooltip bubble. */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            17 -> invokeComposable({ Text(message.text, color = colors.bodyBg) }, composer)
        }
    }
}
