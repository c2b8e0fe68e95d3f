package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.compose.invokeComposable

/**
 * The screen components for compiled-style Kotlin code that names them `ComponentsKt.x` (imported under that
 * name): thin adapters that run the project composables in the Composer they are handed.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object ComponentsCalls {
    /** [TopBar] with title, subtitle, back and close actions and the actions slot (a composable lambda); the other slots are not used. */
    fun TopBar(
        title: String, subtitle: String?, onBack: (() -> Unit)?, onClose: (() -> Unit)?, unused4: Any?, actions: Any?,
        unused6: Boolean, unused7: Any?, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        app.ui2.TopBar(title, subtitle, onBack, onClose, (actions as? (Composer, Int) -> Unit)?.let { a -> { a(currentComposer, 0) } })
    }, composer)

    /** [text] in [color], at [fontSize] sp and [fontWeight] when given; nothing for a missing or blank text. */
    fun StyledText(
        text: String?, modifier: Modifier?, fontSize: Float, fontWeight: FontWeight?, color: Color,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        if (!text.isNullOrBlank()) {
            Text(text, modifier ?: Modifier, color, if (fontSize > 0f) fontSize.sp else TextUnit.Unspecified, fontWeight = fontWeight)
        }
    }, composer)
}
