package app.styling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** Theme helpers for compiled-style callers that hold a Composer. */
object ThemeUtils {
    /** [color] with its alpha set to [alpha]. */
    fun withAlpha(color: Color, alpha: Float, composer: Composer, changed: Int): Color = color.copy(alpha = alpha)

    /** No icon when [hide] holds, [icon] otherwise. */
    fun optionalIcon(hide: Boolean, icon: @Composable () -> Unit, composer: Composer): (@Composable () -> Unit)? =
        if (hide) null else icon
}
