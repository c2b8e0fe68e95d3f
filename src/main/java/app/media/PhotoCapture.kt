package app.media

import K2.M_2
import Z4.A3_2
import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import android.view.WindowInsetsController
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.coroutine.ScreenComposables
import app.flow2.Logger2
import app.flow2.simpleClassName
import app.flow3.BaseActivity
import app.forms.CameraPermission
import b3.v_2
import d5.d_2
import kotlinx.coroutines.channels.Channel
import viewtree.a0_2
import viewtree.b0_2
import viewtree.c0_2

class PhotoCapture(private val activity: BaseActivity) {
    /**
     * Capacity 1 lets the result callback trySend without suspending; the value waits until
     * takePicture receives it, and a second unreceived result is dropped.
     */
    private val requestChannel = Channel<Boolean>(1)
    private val resultChannel = Channel<Boolean>(1)
    /**
     * Activity result launchers must be registered before the activity is started, so this object
     * has to be created during activity setup.
     */
    private val pictureLauncher = activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        resultChannel.trySend(result)
    }
    /**
     * The cast throws if the contract ever delivers a non-Boolean result.
     */
    private val permissionLauncher = activity.registerForActivityResult(M_2(1)) { result ->
        requestChannel.trySend(result as Boolean)
    }

    // Shows the capture content fullscreen; the callback gets null when the camera permission is denied
    suspend fun runWithOptions(contentDescriptions: List<ContentDescription>, lens: String = "", flashMode: String = "", aspectRatio: String = "", action: String = "", callback: (Any?) -> Unit) {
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
                activityHostBundle = activity.state.activityHostBundle
            ).Content()
        }
    }

    suspend fun runFullscreen(negativeAction: () -> Unit, action: @Composable (PaddingValues) -> Unit) {
        if(activity.getPermissionManager().request(CameraPermission.CAMERA, true, true)) {
            A3_2.a(activity.window, false)
            val window = activity.window
            val keyboardController = v_2(activity.window.decorView)
            val controller: a0_2 = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                c0_2(window, keyboardController, 1)
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                a0_2(window, keyboardController, 1)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                b0_2(window, keyboardController, 0)
            } else {
                a0_2(window, keyboardController, 0)
            }
            controller.d()
            // hides the status and navigation bars
            when(controller.a) {
                0 -> {
                    var type = 1
                    while (type <= 256) {
                        // Mask 3 admits only types 1 and 2, so this loop calls e(4) and then e(2).
                        if ((3 and type) != 0) {
                            if (type != 1) {
                                if (type != 2) {
                                    if (type == 8) {
                                        ((controller.c as v_2).W as d_2).n()
                                    }
                                } else {
                                    controller.e(2)
                                }
                            } else {
                                controller.e(4)
                            }
                        }
                        type = type shl 1
                    }
                }
                else -> (controller.c as WindowInsetsController).hide(3)
            }
            // Content is set only after the permission is granted and the bars are hidden.
            activity.applyContent {
                ScreenComposables(
                    action = action,
                    source = activity,
                    activityResultCallback = false,
                    scrollBehavior = activity.state.scrollBehavior,
                    navEnd = { },
                    topBar = {}
                ).Content()
            }
        } else {
            negativeAction()
        }
    }

    suspend fun takePicture(): BookingResult {
        if(activity.getPermissionManager().request(CameraPermission.CAMERA, true, true)) {
            // The row is inserted first so the camera writes the photo into its uri.
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "fileName.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if(uri != null) {
                pictureLauncher.launch(uri)
                val result = resultChannel.receive()
                // A cancelled or failed capture returns a null source.
                return BookingResult(source = if(result) uri else null)
            } else {
                Logger2.error(simpleClassName(), "takePicture error", null)
                // A failed insert returns a plain result without abort, unlike a denied
                // permission.
                return BookingResult()
            }
        } else return BookingResult(abort = true)
    }
}
