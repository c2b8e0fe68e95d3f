package widgets

import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import com.google.maps.android.compose.MapClickListenerUpdater

/** The map's hooks for compiled-style code. */
object MapHooks {
    /** Routes the map's clicks to its click listeners. */
    fun attach(changed: Int, composer: Composer) = invokeComposable({ MapClickListenerUpdater() }, composer)
}
