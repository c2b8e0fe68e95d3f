/*
 * Gives Java code that holds a Composer the dialog colours. Each function runs a composable
 * computation through composeValue against that composer, and a null palette falls back to the
 * theme palette from localColors. tintedColor returns its colour as a Long made from the bits of
 * Color.value. cardColors builds Material3 text-field colours from the palette's body text,
 * background and button colours.
 */
@file:JvmName("DialogColors")

package app.booking.flow

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.composeValue
import app.flow2.rememberColorWithAlpha
import app.forms.ColorPalette
import app.ui2.localColors

/** DialogDefaults' colours for Java callers holding a Composer; a null palette means the theme's. */
fun tintedColor(palette: ColorPalette?, composer: Composer): Long =
    composeValue({ rememberColorWithAlpha((palette ?: localColors.current).bodyText, 0.75f) }, composer).value.toLong()

/** Card text-field colours (see [tintedColor] for the palette). */
fun cardColors(palette: ColorPalette?, composer: Composer): TextFieldColors =
    composeValue({ cardTextFieldColors(palette ?: localColors.current) }, composer)

/** The faint black of dividers. */
fun dividerColorValue(): Long = Color.Black.copy(alpha = 0.07f).value.toLong()

/**
 * Kept composable so that its rememberColorWithAlpha calls run inside composition. Only cardColors
 * reaches it from outside this file.
 */
@Composable
private fun cardTextFieldColors(colors: ColorPalette): TextFieldColors {
    // Disabled icons and labels use the body text at alpha 0.2 and disabled text uses it at 0.4.
    // The unfocused indicator stays transparent, so only a focused field shows its underline, in
    // the button colour.
    val disabledText = rememberColorWithAlpha(colors.bodyText, 0.2f)
    val mutedText = rememberColorWithAlpha(colors.bodyText, 0.4f)
    return TextFieldDefaults.colors(
        focusedTextColor = colors.bodyText,
        unfocusedTextColor = colors.bodyText,
        disabledTextColor = mutedText,
        focusedContainerColor = colors.bodyBg,
        unfocusedContainerColor = colors.bodyBg,
        disabledContainerColor = colors.bodyBg,
        cursorColor = colors.bodyButton,
        selectionColors = TextSelectionColors(colors.bodyButton, rememberColorWithAlpha(colors.bodyButton, 0.25f)),
        focusedIndicatorColor = colors.bodyButton,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = colors.bodyButton,
        disabledLeadingIconColor = disabledText,
        disabledTrailingIconColor = disabledText,
        disabledLabelColor = disabledText,
        focusedLabelColor = colors.bodyText,
        unfocusedLabelColor = colors.bodyText,
        unfocusedPlaceholderColor = colors.bodyText,
    )
}
