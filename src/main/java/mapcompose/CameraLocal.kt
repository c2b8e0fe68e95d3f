package mapcompose

import com.google.maps.android.compose.LocalCameraPositionState

/** The camera local of the map being composed. */
object CameraLocal {
    val CURRENT = LocalCameraPositionState
}
