@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui2

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.SheetValue
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker

/**
 * kind picks the behaviour. Every kind except 1 calls onClick with !!, so a null callback throws
 * there.
 */
class CallbackHandler(
    val onClick: (() -> Any?)?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as Marker
                onClick!!()
                Unit
            }
            // Returns true for any target other than Hidden.
            1 -> {
                val it = p1 as SheetValue
                // Hiding the sheet is only allowed when there is a dismiss callback
                it != SheetValue.Hidden || onClick != null
            }
            2 -> {
                p1 as KeyboardActionScope
                onClick!!()
                Unit
            }
            else -> {
                val context = p1 as Context
                // onClick must return GoogleMapOptions, otherwise the cast fails.
                val mapView = MapView(context, onClick!!() as GoogleMapOptions)
                error("maps-compose MapView factory: its component callbacks and lifecycle observer are library-internal")
                mapView
            }
        }
    }
}
