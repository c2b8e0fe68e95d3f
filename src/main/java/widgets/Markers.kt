package widgets

import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/** maps-compose Marker for compiled-style code: position state, snippet and title (the other slots keep their defaults). */
object Markers {
    fun marker(
        state: MarkerState, p1: Any?, p2: Float, p3: Long, p4: Boolean, p5: Boolean, p6: Any?, p7: Long, p8: Float, snippet: String?,
        p10: Any?, title: String?, p12: Boolean, p13: Float, p14: Any?, p15: Any?, p16: Any?, p17: Any?,
        composer: Composer, changed: Int, changed1: Int,
    ) = invokeComposable({ Marker(state = state, snippet = snippet, title = title) }, composer)
}
