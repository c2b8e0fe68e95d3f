package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.invokeComposable

/**
 * Compiled-style entry to [IconTextButton]: colours are packed Color values, 0 meaning the default;
 * bit 8 of [defaults] means [enabled] takes its default, true.
 */
@Suppress("UNUSED_PARAMETER")
fun IconTextButton(
    text: String, modifier: Modifier?, icon: Int?, enabled: Boolean, extra: Any?, containerColor: Long,
    contentColor: Long, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int,
) {
    val color = if (containerColor == 0L) null else Color(containerColor.toULong())
    invokeComposable({ IconTextButton(text, checkNotNull(icon), modifier ?: Modifier, color, enabled || (defaults and 8) != 0, onClick) }, composer)
}
