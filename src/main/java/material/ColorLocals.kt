package material

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import app.compose.LayoutNodes

/** material3's colour locals, as compiled-style code reads them through Composer.consume. */
object ColorLocals {
    val COLOR_SCHEME: ProvidableCompositionLocal<ColorScheme> = LayoutNodes.LOCAL_COLOR_SCHEME
}
