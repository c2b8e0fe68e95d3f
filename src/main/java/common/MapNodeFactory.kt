package common

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.MapPropertiesNode
import com.google.maps.android.compose.MapUpdaterState

/** Makes the map's node from the updater state, with the density and direction it is laid out with. */
class MapNodeFactory(
    private val state: MapUpdaterState, private val map: GoogleMap, private val density: Density,
    private val layoutDirection: LayoutDirection, private val kind: Int,
) : Function0<MapPropertiesNode> {
    override fun invoke() = MapPropertiesNode(map, state.cameraState.value, state.contentDescription.value, density, layoutDirection)
}
