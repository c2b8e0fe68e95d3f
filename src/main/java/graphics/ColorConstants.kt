package graphics

import androidx.compose.ui.graphics.Color

/** Colour constants as the packed Long values compiled-style code compares (16L is Color.Unspecified). */
object ColorConstants {
    /** Grey, for disabled parts. */
    val MUTED: Long = Color.Gray.value.toLong()
    /** Color.Transparent. */
    val CLEAR: Long = Color.Transparent.value.toLong()
}
