/*
 * Turns camera, gallery and permission activity results for one activity into suspending calls:
 * each launcher callback puts its answer into a one-slot channel that the waiting function
 * receives. takePicture and runFullscreen first secure the camera permission through request. Then
 * they either let the camera app fill a new media entry or show composed content edge to edge.
 */
package app.media

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.view.WindowCompat
import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import android.view.WindowInsetsController
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.material3.Scaffold
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.forms.Permission
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow3.BaseActivity
import app.forms.CameraPermission
import kotlinx.coroutines.channels.Channel

class PhotoCapture(val activity: BaseActivity) {
    /**
     * One slot lets trySend in a callback succeed before anyone receives; a second answer that
     * arrives before a receive is dropped.
     */
    private val requestChannel = Channel<Boolean>(1)
    private val resultChannel = Channel<Boolean>(1)
    /**
     * Registered at construction, since launchers must be registered before the activity is
     * started.
     */
    private val pictureLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        resultChannel.trySend(result)
    }
    /** The gallery picker's answers: the picked image's uri as a BookingResult (null source when none was picked). */
    val results = Channel<BookingResult>(1)
    val pickerLauncher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> results.trySend(BookingResult(uri)) }
    private val permissionLauncher = activity.registerForActivityResult(RequestPermission()) { result ->
        requestChannel.trySend(result as Boolean)
    }

    // Shows the capture content fullscreen; the callback gets null when the camera permission is denied
    suspend fun runWithOptions(contentDescriptions: List<String>, lens: String = "", flashMode: String = "", aspectRatio: String = "", action: String = "", callback: (Any?) -> Unit) {
        // A denied camera permission reports null to the same callback.
        runFullscreen(
            {
                callback.invoke(null)
            }
        ) {
            StartActivityEffect(
                action,
                from = activity,
                parameters = contentDescriptions,
                flashMode = flashMode,
                lens = lens,
                aspectRatio = aspectRatio,
                sheetResultCallback = callback,
            ).Content()
        }
    }

    suspend fun runFullscreen(negativeAction: () -> Unit, action: @Composable (PaddingValues) -> Unit) {
        if(request(CameraPermission.CAMERA, true, true)) {
            // Content draws behind the system bars, which are hidden and reappear briefly on an
            // edge swipe.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // hides the status and navigation bars
            controller.hide(WindowInsetsCompat.Type.systemBars())
            activity.applyContent(activity) {
                // action gets the Scaffold's inner padding; the top bar is empty.
                Scaffold(topBar = {}, content = action)
            }
        } else {
            negativeAction()
        }
    }

    suspend fun takePicture(): BookingResult {
        // Without the camera permission the result is built with abort = true.
        if(request(CameraPermission.CAMERA, true, true)) {
            // A new MediaStore image row gives the camera app a uri to write into.
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "fileName.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if(uri != null) {
                pictureLauncher.launch(uri)
                val result = resultChannel.receive()
                // On cancel or failure the inserted row is removed so no empty image entry
                // remains.
                if(!result) activity.contentResolver.delete(uri, null, null)
                return BookingResult(source = if(result) uri else null)
            } else {
                // Insert returned null, so no camera is launched and a default BookingResult is
                // returned.
                Logger.logError(simpleClassName(this), "takePicture error", null)
                return BookingResult()
            }
        } else return BookingResult(abort = true)
    }

    /**
     * True when the permission's runtime permissions are held; otherwise, with ask, the system asks
     * for the first of them and, with await, the answer is waited for and returned.
     */
    suspend fun request(permission: Permission, ask: Boolean, await: Boolean): Boolean {
        // all is true on an empty list, so an empty set counts as granted and first() below never
        // meets an empty list.
        if (permission.permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) return true
        if (!ask) return false
        // Only the first permission is asked for, even when several are missing.
        permissionLauncher.launch(permission.permissions.first())
        // Without await the answer is not waited for and false is returned.
        return await && requestChannel.receive()
    }
}
