// Stand-in for maps-compose's com.google.maps.android.compose.MapApplier (maps-compose is not served): holds the map's decoration nodes.
package com.google.maps.android.compose

/** Applier of a GoogleMap composition; decorations are the marker and shape nodes placed on the map. */
class MapApplier {
    val decorations: MutableList<Any> = mutableListOf()
}
