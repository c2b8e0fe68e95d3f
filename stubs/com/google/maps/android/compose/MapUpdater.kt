// Stand-in for maps-compose's map updater internals (maps-compose is not served): the state a GoogleMap hands to
// its updater, the node that carries the map's properties, the camera local and the click-listener updater.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.LatLng

/** What a GoogleMap passes to its updater, each part as state so the updater follows changes. */
class MapUpdaterState(
    val hideFromAccessibility: MutableState<Boolean>,
    val contentDescription: MutableState<String?>,
    val cameraState: MutableState<CameraPositionState>,
    val contentPadding: MutableState<PaddingValues>,
    val locationSource: MutableState<LocationSource?>,
    val mapProperties: MutableState<MapProperties>,
    val mapUiSettings: MutableState<MapUiSettings>,
    val colorScheme: MutableState<Int?>,
) {
    fun properties(): MapProperties = mapProperties.value
    fun uiSettings(): MapUiSettings = mapUiSettings.value
}

/** The map's node in the composition: the map, its camera, its description and the density and direction padding is laid out with. */
class MapPropertiesNode(
    val map: GoogleMap,
    var cameraPositionState: CameraPositionState,
    var contentDescription: String?,
    var density: Density,
    var layoutDirection: LayoutDirection,
)

/** The camera of the map being composed. */
val LocalCameraPositionState = staticCompositionLocalOf { CameraPositionState() }

/** The map's click callbacks. */
class MapClickListeners {
    var onMapClick: (LatLng) -> Unit = {}
    var onMapLongClick: (LatLng) -> Unit = {}
}

/** Routes the map's clicks to the applier's click listeners while in the composition. */
@Composable
fun MapClickListenerUpdater() {
    val applier = currentComposer.applier as MapApplier
    val listeners = applier.mapClickListeners
    DisposableEffect(applier.map, listeners) {
        applier.map.setOnMapClickListener { listeners.onMapClick(it) }
        applier.map.setOnMapLongClickListener { listeners.onMapLongClick(it) }
        onDispose {
            applier.map.setOnMapClickListener(null)
            applier.map.setOnMapLongClickListener(null)
        }
    }
}
