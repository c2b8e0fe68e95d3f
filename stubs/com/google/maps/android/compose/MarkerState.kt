// Stand-in for maps-compose's com.google.maps.android.compose.MarkerState (maps-compose is not served).
package com.google.maps.android.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.LatLng

/** Observable position of a marker. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}
