/*
 * Runs one of many zero-argument actions on the bound receiver, with kind choosing the action. The
 * receiver is cast to the type that kind expects, so a receiver of the wrong type throws
 * ClassCastException when invoked, not when built. Several kinds share one action (0 and 1, 4 to
 * 6, 9 and 10, 23 and 24). Most branches return Unit, but kind 17 returns a
 * ContentCaptureSessionCompat or null. Any kind outside 0 to 24 reaches the else branch and
 * finishes a GameResultActivity.
 */
package app.flow3

import android.net.Uri
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedDispatcher
import androidx.core.view.ViewCompat
import androidx.core.view.contentcapture.ContentCaptureSessionCompat
import app.booking.item.FormElementData
import app.forms.Result
import app.api.BookingLoader
import app.api.ContactSendViewModel
import app.api.CouponViewModel
import app.api.LoginResultCoroutine
import app.api.MainViewModel
import app.api.MatchViewModel
import app.api.MessageAction
import app.api.PlayViewModel
import app.api.ScanCollector
import app.api.SearchViewModel
import app.api.ReferenzeViewModel
import app.api.SettingsViewModel
import app.api.StepViewModel
import app.api.UriAction
import app.coroutine.DispatchingSuspendLambda
import app.flow2.FieldValidators
import app.flow2.Logger
import app.flow2.getAppString
import app.flow2.simpleClassName
import app.forms.ContactRecord
import app.forms.FormListUtils
import app.remote.RemoteCallContinuation
import it.nbf.galvebex.R
import it.nbf.galvebex.view.AmicoActivity
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.game.GameResultActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

// Bound function references; kind selects the target called on the receiver.
class ActionFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The when is the function's expression, so each branch's last value is what invoke returns.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as AmicoActivity).setDialogContent(null)
        1 -> (receiver as AmicoActivity).setDialogContent(null)
        2 -> {
            val vm = receiver as ContactSendViewModel
            val phone = vm.getPhone()
            // The phone is checked first; an invalid number sets phoneError and skips navigation.
            if (FieldValidators.phone.isValid(phone)) {
                val template = vm.params.whatsAppText
                // The "[CELL]" placeholder in the whatsAppText template is replaced by the phone,
                // so "send?to=[CELL]" with 3331234567 becomes "send?to=3331234567" before parsing.
                val uri = Uri.parse(template.replace("[CELL]", vm.getPhone()))
                vm.navigate(UriAction(uri))
            } else {
                vm.phoneError.value = getAppString(R.string.msg_bad_phone)
            }
            Unit
        }
        3 -> (receiver as OnBackPressedDispatcher).onBackPressed()
        4 -> (receiver as BaseActivity).setDialogContent(null)
        5 -> (receiver as BaseActivity).setDialogContent(null)
        6 -> (receiver as BaseActivity).setDialogContent(null)
        7 -> (receiver as CardActivity).setDialogContent(null)
        8 -> {
            val vm = receiver as MatchViewModel
            // The cast to non-null String throws if inputA holds null.
            val query = vm.inputA.value as String
            // The handler casts each result to Result and passes it to LoginResultCoroutine
            // together with the same query that was sent.
            vm.runAction(
                RemoteCallContinuation(vm, query, null, 4) as suspend () -> Any?,
                true,
                { LoginResultCoroutine(vm, query)(it as Result) },
            )
            Unit
        }
        9 -> {
            val activity = receiver as ChangePasswordActivity
            // Launching in lifecycleScope ties LogoutFinisher to the activity, so it is cancelled
            // when the activity is destroyed.
            activity.lifecycleScope.launch(block = LogoutFinisher(activity, null))
            Unit
        }
        10 -> {
            val activity = receiver as ChangePasswordActivity
            activity.lifecycleScope.launch(block = LogoutFinisher(activity, null))
            Unit
        }
        11 -> {
            val vm = receiver as ReferenzeViewModel
            val loader = BookingLoader(vm, true, null, 4)
            // Inside with(vm), vm is the implicit receiver for runWithCallback; kinds 11 and 14
            // differ only in the view model and the loader's last argument.
            with(vm) { itemListState.runWithCallback(false, loader) }
            Unit
        }
        12 -> {
            val vm = receiver as SettingsViewModel
            // The cast to List<FormElementData> is unchecked, so element types are not verified
            // here.
            val list = vm.itemListState.items.value as List<FormElementData>
            // It submits only when buildErrorMessage gives a blank string. Otherwise the same
            // message is shown through MessageAction and nothing is sent.
            if (FormListUtils.buildErrorMessage(list).isBlank()) {
                vm.runAction(
                    RemoteCallContinuation(vm, list, null, 2) as suspend () -> Any?,
                    true,
                    ScanCollector(vm, null) as suspend (Any?) -> Unit,
                )
            } else {
                val msg = FormListUtils.buildErrorMessage(list)
                vm.navigate(MessageAction(msg, null))
            }
            Unit
        }
        13 -> {
            val activity = receiver as BookingFormActivity
            try {
                // EVENTLIST is tried first, then BOOKING, then the first menu item with no extras.
                // Any exception is logged and swallowed, so invoke still returns Unit.
                if (activity.hasMenuActivity("EVENTLIST")) {
                    activity.openActivityByCode("EVENTLIST")
                } else if (activity.hasMenuActivity("BOOKING")) {
                    activity.openActivityByCode("BOOKING")
                } else {
                    activity.openMenuItemAt(0, emptyMap())
                }
            } catch (e: Exception) {
                Logger.logException(simpleClassName(activity), e)
            }
            Unit
        }
        14 -> {
            val vm = receiver as MainViewModel
            val loader = BookingLoader(vm, true, null, 0)
            with(vm) { itemListState.runWithCallback(false, loader) }
            Unit
        }
        15 -> (receiver as PlayViewModel).goBack()
        16 -> {
            val vm = receiver as PlayViewModel
            val loader = BookingLoader(vm, false, null, 1)
            // The loader is started before the step is reset to 0, with true as the flag, unlike
            // the false used in kinds 11 and 14.
            with(vm) { actions.runWithCallback(true, loader) }
            vm.setStep(0)
            Unit
        }
        17 -> {
            val view = receiver as View
            val sdk = Build.VERSION.SDK_INT
            // The view is marked for content capture only on API 30 and above.
            if (sdk >= 30) {
                ViewCompat.setImportantForContentCapture(view, 1)
            }
            // View.getContentCaptureSession exists only from API 29, so older devices return null,
            // as does a view with no session.
            if (sdk < 29) {
                null
            } else {
                val session = view.contentCaptureSession
                if (session != null) ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view) else null
            }
        }
        18 -> {
            val view = receiver as View
            // Focus is cleared only when the view or one of its descendants holds it.
            if (view.isFocused() || view.hasFocus()) {
                view.clearFocus()
            }
            Unit
        }
        // Kind 19 always throws IllegalStateException.
        19 -> error("AndroidComposeView internal member: no public API")
        20 -> {
            val vm = receiver as StepViewModel
            val loader = DispatchingSuspendLambda(vm, null, 3)
            with(vm) { actions.runWithCallback(true, loader as suspend () -> Any?) }
            // The step is reset after the actions have been started.
            vm.step.intValue = 0
            Unit
        }
        21 -> (receiver as CustomOperationActivity).setDialogContent(null)
        22 -> {
            val vm = receiver as SearchViewModel
            vm.search(refresh = true)
            Unit
        }
        23 -> (receiver as CouponViewModel).submit()
        24 -> (receiver as CouponViewModel).submit()
        else -> (receiver as GameResultActivity).finish()
    }
}
