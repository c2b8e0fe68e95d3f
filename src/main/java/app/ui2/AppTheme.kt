/*
 * Maps the app's color palette onto a Material 3 light color scheme and also provides the palette
 * itself through a composition local. Content inside can then read both the MaterialTheme colors
 * and the raw palette.
 */
@file:JvmName("AppTheme")

package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.compositeOver
import app.forms.ColorPalette

/**
 * Created lazily on first access, and reads outside any provider get ColorPalette.Default. Because
 * this is a static local, changing the provided palette recomposes the whole provided subtree, not
 * only the readers.
 */
val localColors: ProvidableCompositionLocal<ColorPalette> by lazy { staticCompositionLocalOf<ColorPalette> { ColorPalette.Default } }

@Composable
fun themeContent(colors: ColorPalette, content: @Composable () -> Unit) {
    // Muted text and lightly tinted containers, blended onto the page background
    val onSurfaceVariant = remember(colors.text, colors.bodyBg) {
        colors.text.copy(alpha = 0.4f).compositeOver(colors.bodyBg)
    }
    // Each container is its color at 4% alpha over the background, which is almost the background
    // with a faint tint.
    val primaryContainer = remember(colors.primary, colors.text, colors.bodyBg) {
        colors.primary.copy(alpha = 0.04f).compositeOver(colors.bodyBg)
    }
    val secondaryContainer = remember(colors.secondary, colors.onSecondary, colors.bodyBg) {
        colors.secondary.copy(alpha = 0.04f).compositeOver(colors.bodyBg)
    }
    val tertiaryContainer = remember(colors.tertiary, colors.onTertiary, colors.bodyBg) {
        colors.tertiary.copy(alpha = 0.04f).compositeOver(colors.bodyBg)
    }
    // onPrimary reuses the background color, and every surfaceContainer level gets the same faint
    // primary tint, so surfaces at different levels look alike.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colors.primary,
            onPrimary = colors.bodyBg,
            primaryContainer = primaryContainer,
            onPrimaryContainer = colors.text,
            secondary = colors.secondary,
            onSecondary = colors.onSecondary,
            secondaryContainer = secondaryContainer,
            onSecondaryContainer = colors.text,
            tertiary = colors.tertiary,
            onTertiary = colors.onTertiary,
            tertiaryContainer = tertiaryContainer,
            onTertiaryContainer = colors.text,
            background = colors.bodyBg,
            onBackground = colors.text,
            surface = colors.bodyBg,
            onSurface = colors.text,
            surfaceVariant = colors.surfaceVariant,
            onSurfaceVariant = onSurfaceVariant,
            surfaceTint = colors.primary,
            outline = colors.outline,
            outlineVariant = colors.outlineVariant,
            surfaceContainer = primaryContainer,
            surfaceContainerHigh = primaryContainer,
            surfaceContainerHighest = primaryContainer,
            surfaceContainerLow = primaryContainer,
            surfaceContainerLowest = primaryContainer,
        )
    ) {
        // The palette provider sits inside MaterialTheme, so content sees both the scheme and the
        // palette.
        CompositionLocalProvider(localColors provides colors, content = content)
    }
}
