/*
 * Shows a one-line section label whose font size AutoSizeText picks between 8 and 14 sp, colored
 * from the palette's body text passed through rememberColorWithAlpha with 0.2, and ellipsized if
 * it still overflows.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.flow2.rememberColorWithAlpha as fadedColor
import app.ui2.AutoSizeText
import app.ui2.FontSizeRange
import app.ui2.localColors as LocalColorPalette

@Composable
internal fun SectionLabel(text: String) {
    val textColor = fadedColor(LocalColorPalette.current.bodyText, 0.2f)
    AutoSizeText(
        text = text,
        fontSizeRange = FontSizeRange(8.sp, 14.sp),
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
