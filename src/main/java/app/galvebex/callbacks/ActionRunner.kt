/*
 * Packs a numbered action and one target into a parameterless callback. invoke casts the target to
 * the type its kind expects, then either performs a side effect and returns Unit, or returns a
 * value such as a Boolean, a size, a client or a request. Kind and target are fixed at
 * construction, so if they don't match, the error only shows up as a ClassCastException when
 * invoke runs. Every kind outside 0 to 16, negatives included, reads a PlayViewModel's loading
 * flag.
 */
package app.galvebex.callbacks

import androidx.compose.runtime.MutableIntState
import androidx.camera.core.impl.utils.Threads
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.actions.ViewModelRequest
import app.api.LoginViewModel
import app.api.LogoutResultCollector
import app.flow3.BaseActivity
import app.api.PlayViewModel
import app.handlers.ActivityHandler
import app.input.PagerController
import app.input.TextInputState
import app.config2.ColorPaletteMapper
import app.pager.PageCounter
import android.app.Activity
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.order.OrderListActivity
import it.nbf.galvebex.view.profile.ProfileActivity
import it.nbf.galvebex.view.register.SignupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import androidx.camera.core.CameraSelector
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import app.forms.ColorPalette
import coil.compose.AsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

// ─── Parameterless callbacks, selected by kind ────────────────────────────────
class ActionRunner(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function0<Any?> {

    /**
     * Binds kind 15, so the palette is read and mapped each time invoke runs, not at construction.
     */
    constructor(state: StateFlow<ColorPalette>) : this(15, state)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = target as LoginViewModel
                // Both fields are read at invocation, so the login uses whatever text has been
                // typed by then.
                viewModel.login(
                    viewModel.loginField.value.text,
                    viewModel.passwordField.value.text,
                    true
                )
                Unit
            }
            1 -> {
                (target as CoroutineScope).cancel(null)
                Unit
            }
            2 -> {
                val activity = target as OrderListActivity
                // True only when step is 0 or 6; any other step gives false.
                activity.viewModel.step.intValue == 0 || activity.viewModel.step.intValue == 6
            }
            3 -> {
                val activity = target as ProfileActivity
                val viewModel = activity.viewModel
                val logout = activity::logout
                // Sends request code 10 with the flag true, handing the activity's logout method
                // to the collector of the result.
                viewModel.runAction(ViewModelRequest(viewModel, null, 10), true, LogoutResultCollector(logout, null))
                Unit
            }
            4 -> {
                val activity: BaseActivity = target as SignupActivity
                activity.setDialogContent(null)
                activity.setContentVisible(false)
                Unit
            }
            5 -> (target as Collection<*>).size
            6 -> {
                val controller: CameraController = target as LifecycleCameraController
                // Throws unless on the main thread, so this kind must be invoked from the UI
                // thread.
                Threads.checkMainThread()
                val current = controller.cameraSelector
                // With the back camera selected this switches to the front; any other selector
                // switches to the back.
                val candidate = CameraSelector.DEFAULT_BACK_CAMERA
                // Switches to the other camera selector
                controller.cameraSelector = if (current == candidate) CameraSelector.DEFAULT_FRONT_CAMERA else candidate
                Unit
            }
            7 -> {
                val callback = target as Function0<*>?
                callback?.invoke()
                Unit
            }
            8 -> {
                (target as TextInputState).setText("")
                Unit
            }
            9 -> {
                val holder = (target as PagerController).pageHolder
                // Keeps the page at zero or above: 3 becomes 2, 0 stays 0.
                if (holder.intValue > 0) {
                    val page = holder.intValue - 1
                    holder.intValue = page
                }
                Unit
            }
            10 -> {
                val counter = target as PageCounter
                // No upper bound is checked: page 4 becomes 5 regardless of page count.
                val next = counter.page.intValue + 1
                counter.page.intValue = next
                Unit
            }
            11 -> {
                val activity = (target as ActivityHandler).activity
                activity.setDialogContent(null)
                // The dialog is cleared on the calling thread, but hiding the content is posted,
                // so it may happen after invoke returns.
                activity.runOnUiThread { activity.setContentVisible(false) }
                Unit
            }
            12 -> {
                val activity = target as Activity
                LocationServices.getFusedLocationProviderClient(activity)
            }
            13 -> (target as AsyncImagePainter).request
            // Blocks the calling thread until the suspending decode finishes.
            14 -> runBlocking { (target as BitmapFactoryDecoder).decode() }
            15 -> {
                val value = (target as StateFlow<ColorPalette>).value
                ColorPaletteMapper.invoke(value)
            }
            // Gives true when the intent lacks this extra.
            16 -> (target as ChangePasswordActivity).intent.getBooleanExtra("PARAM02", true)
            else -> !((target as PlayViewModel).loading.value as Boolean)
        }
    }
}
