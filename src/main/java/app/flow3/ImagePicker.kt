package app.flow3

import android.graphics.BitmapFactory
import app.flow2.parseUrl
import com.google.android.gms.internal.measurement.C_2

/** The helper of a form screen: the position, the dialogs, links, and a photo sent as Base64 text. */
class ImagePicker(val activity: BaseActivity) {
    val locationManager = C_2(activity)

    fun dismissDialog() = ActivityConfigGetter(activity, 7)()

    fun clearState() = ActivityConfigGetter(activity, 6)()

    fun openURI(uri: String) = activity.openUrl(uri)

    /** Takes a photo and returns it as Base64 JPEG text; null when no photo was taken. */
    suspend fun pickImageAsBase64(): String? {
        val source = activity.permissionManager.takePicture().source ?: return null
        val bitmap = activity.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) } ?: return null
        return parseUrl(bitmap) as String
    }
}
