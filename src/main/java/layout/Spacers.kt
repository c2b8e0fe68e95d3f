package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** Spacer for compiled-style code. */
object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = invokeComposable({ Spacer(modifier) }, composer)
}
