/*
 * Exposes material3's colour-scheme and typography composition locals as Java static fields, so
 * callers can consume them directly.
 */
package app.compose;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3's LocalColorScheme and LocalTypography, which Kotlin callers see as internal. */
public final class MaterialLocals {
    /**
     * Both locals are read once, when the class loads.
     */
    public static final ProvidableCompositionLocal<ColorScheme> COLOR_SCHEME = ColorSchemeKt.getLocalColorScheme();
    public static final ProvidableCompositionLocal<Typography> TYPOGRAPHY = TypographyKt.getLocalTypography();

    /**
     * No instances; the class only holds constants.
     */
    private MaterialLocals() {
    }
}
