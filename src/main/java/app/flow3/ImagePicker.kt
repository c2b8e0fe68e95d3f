package app.flow3

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.flow2.parseUrl
import kotlinx.coroutines.Dispatchers
import app.flow2.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** Per-activity form helper: closes the activity's dialog, opens links, picks an image as Base64 text. */
class ImagePicker(val activity: BaseActivity) {
    val locationManager get() = activity.locationHelper

    fun dismissDialog() = activity.setDialogContent(null)

    /** Starts the camera, which saves its picture to the uri launched with. */
    val launcher: ActivityResultLauncher<Uri> by lazy {
        activity.activityResultRegistry.register("ImagePicker.capture", ActivityResultContracts.TakePicture()) { saved ->
            if (!saved) Logger.logWarning("ImagePicker", "no picture taken")
        }
    }

    fun clearState() = dismissDialog()

    fun openURI(uri: String) = activity.openUrl(uri)

    /** Lets the user pick a gallery image and returns it scaled and JPEG-encoded as Base64, or null if none was picked. */
    suspend fun pickImageAsBase64(): String? {
        val uri = suspendCancellableCoroutine<Uri?> { cont ->
            var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null
            launcher = activity.activityResultRegistry.register("ImagePicker.pick", ActivityResultContracts.PickVisualMedia()) { picked ->
                launcher?.unregister()
                if (cont.isActive) cont.resume(picked)
            }
            cont.invokeOnCancellation { launcher.unregister() }
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } ?: return null
        val bitmap = withContext(Dispatchers.IO) {
            activity.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream)
        } ?: return null
        return parseUrl(bitmap) as String
    }
}
