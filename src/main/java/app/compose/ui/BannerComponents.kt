package app.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.invokeComposable
import app.ui2.FontSizeRange

/** The form section title (banner) for compiled-style Java callers that hold a Composer (BannerContent, SwitchedContent). */
object BannerComponents {
    /**
     * Draws [title] as a [SectionHeader] (the row SearchItemRenderer draws in the same place). Bits 1 and 4 of [default]
     * leave the modifier and the style at their defaults; [color], [fontSizeRange] and [maxLines] have no slot there.
     */
    @JvmStatic
    fun Banner(
        title: String, modifier: Modifier?, color: Long, fontSizeRange: FontSizeRange?, style: TextStyle?, maxLines: Int,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        SectionHeader(title, if (default and 2 != 0) Modifier else modifier ?: Modifier, if (default and 16 != 0) null else style)
    }, composer)
}
