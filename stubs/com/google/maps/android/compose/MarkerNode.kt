// Stand-in for maps-compose's com.google.maps.android.compose.MarkerNode (maps-compose is not served).
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.model.Marker

/** The node that ties a Marker on the map to its composition, with the marker's click callbacks and info-window content. */
class MarkerNode(val marker: Marker) {
    var onMarkerClick: (Marker) -> Boolean = { false }
    var onInfoWindowClick: (Marker) -> Unit = {}
    var onInfoWindowClose: (Marker) -> Unit = {}
    var onInfoWindowLongClick: (Marker) -> Unit = {}
    var infoWindow: (@Composable (Marker) -> Unit)? = null
    var infoContent: (@Composable (Marker) -> Unit)? = null
}
