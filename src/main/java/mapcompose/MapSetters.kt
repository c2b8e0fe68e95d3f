/*
 * Holds setters for MapPropertiesNode's own fields, not the GoogleMap. They are typed as receiver
 * lambdas, so the map updater can call each one as f(node, value).
 */
package mapcompose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapPropertiesNode

/** The map updater's setters of the map node's own fields. */
object MapSetters {
    val DENSITY: MapPropertiesNode.(Density) -> Unit = { density = it }
    val LAYOUT_DIRECTION: MapPropertiesNode.(LayoutDirection) -> Unit = { layoutDirection = it }
    val CONTENT_DESCRIPTION: MapPropertiesNode.(String?) -> Unit = { contentDescription = it }
    val CAMERA: MapPropertiesNode.(CameraPositionState) -> Unit = { cameraPositionState = it }
}
