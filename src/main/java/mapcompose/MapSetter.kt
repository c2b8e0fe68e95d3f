/*
 * Applies one map property per instance. The kind fixed at construction picks which GoogleMap or
 * UiSettings setter receives the value that comes with the node. Values arrive untyped and are
 * cast per kind, so a value of the wrong type throws ClassCastException, and a kind outside 0 to
 * 21 throws IllegalArgumentException.
 */
package mapcompose

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.MapPropertiesNode
import com.google.maps.android.compose.MapType

/** The map updater's property setters on [map]; [kind] picks the property (see [invoke]). */
class MapSetter(private val map: GoogleMap, private val kind: Int) : Function2<MapPropertiesNode, Any?, Unit> {
    /**
     * Lifts the location-permission lint check raised by kind 20's isMyLocationEnabled, so the
     * caller must already hold that permission.
     */
    @SuppressLint("MissingPermission")
    override fun invoke(node: MapPropertiesNode, value: Any?) {
        // Read once before the switch, even for kinds that only touch the map itself.
        val ui = map.uiSettings
        when (kind) {
            // Kinds 0, 1 and 17 accept null and pass it on, which clears the bounds, the style or
            // the custom location source.
            0 -> map.setLatLngBoundsForCameraTarget(value as LatLngBounds?)
            1 -> map.setMapStyle(value as MapStyleOptions?)
            2 -> map.mapType = (value as MapType).value
            // The zoom kinds cast to a non-null Float, so null throws here.
            3 -> map.setMaxZoomPreference(value as Float)
            4 -> map.setMinZoomPreference(value as Float)
            // A null colour scheme is skipped and the current scheme stays.
            5 -> (value as Int?)?.let { map.mapColorScheme = it }
            6 -> ui.isCompassEnabled = value as Boolean
            7 -> ui.isIndoorLevelPickerEnabled = value as Boolean
            8 -> ui.isMapToolbarEnabled = value as Boolean
            9 -> ui.isMyLocationButtonEnabled = value as Boolean
            10 -> ui.isRotateGesturesEnabled = value as Boolean
            11 -> ui.isScrollGesturesEnabled = value as Boolean
            12 -> ui.isScrollGesturesEnabledDuringRotateOrZoom = value as Boolean
            13 -> ui.isTiltGesturesEnabled = value as Boolean
            14 -> ui.isZoomControlsEnabled = value as Boolean
            15 -> ui.isZoomGesturesEnabled = value as Boolean
            // Padding comes in dp. with(node.density) makes roundToPx use the node's density, and
            // the layout direction decides which physical side start and end land on. Example:
            // start 8.dp at density 2 in RTL becomes 16 px of right padding.
            16 -> with(node.density) {
                val padding = value as PaddingValues
                val ltr = node.layoutDirection
                map.setPadding(padding.calculateLeftPadding(ltr).roundToPx(), padding.calculateTopPadding().roundToPx(),
                    padding.calculateRightPadding(ltr).roundToPx(), padding.calculateBottomPadding().roundToPx())
            }
            17 -> map.setLocationSource(value as LocationSource?)
            18 -> map.isBuildingsEnabled = value as Boolean
            19 -> map.isIndoorEnabled = value as Boolean
            20 -> map.isMyLocationEnabled = value as Boolean
            21 -> map.isTrafficEnabled = value as Boolean
            else -> throw IllegalArgumentException("MapSetter kind $kind")
        }
    }
}
