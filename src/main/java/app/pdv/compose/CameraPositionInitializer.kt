/*
 * Sets a Compose map camera state to a fixed view: the given point as target at zoom 13, with tilt
 * and bearing of zero.
 */
package app.pdv.compose

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class CameraPositionInitializer(private val position: LatLng, private val selector: Int) : kotlin.jvm.functions.Function1<CameraPositionState, Unit> {
    override fun invoke(cameraPositionState: CameraPositionState) {
        // Every selector value yields the same camera position.
        when (selector) {
            0 -> {
                cameraPositionState.position = CameraPosition(position, 13.0f, 0.0f, 0.0f)
            }
            else -> {
                cameraPositionState.position = CameraPosition(position, 13.0f, 0.0f, 0.0f)
            }
        }
    }
}
