package app.ui2

import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState

/** Switches the controller between the back and the front camera. */
fun collapsePanel(controller: LifecycleCameraController) {
    controller.cameraSelector =
        if (controller.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA
        else CameraSelector.DEFAULT_BACK_CAMERA
}

/** Turns the torch off when [torchOn] holds true, on otherwise. */
fun togglePanel(controller: LifecycleCameraController, torchOn: MutableState<Boolean>) {
    controller.enableTorch(!torchOn.value)
}
