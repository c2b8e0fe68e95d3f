// Stand-in for maps-compose's com.google.maps.android.compose.MapApplier (maps-compose is not served): holds the map, its view, its click listeners and its decoration nodes.
package com.google.maps.android.compose

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

/** Applier of a GoogleMap composition; decorations are the marker and shape nodes placed on the map. */
class MapApplier(val map: GoogleMap, val mapView: MapView) {
    val decorations: MutableList<Any> = mutableListOf()
    val mapClickListeners = MapClickListeners()
}
