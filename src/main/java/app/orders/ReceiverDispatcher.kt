/*
 * Bundles many zero-argument actions into one callable: a function reference bound to a receiver,
 * with caseIndex choosing what runs on that receiver when it is invoked. Most cases forward to one
 * method, such as goBack, deliver, clearState, reload or advanceStep. The booking and coupon cases
 * instead build a loader from values stored on the view model and hand it, with the state to fill,
 * to that view model's load method.
 */
package app.orders

import android.content.Intent
import android.provider.Settings
import android.net.Uri
import app.api.BookingLoader
import app.api.CardPoolViewModel
import app.api.CouponListLoader
import app.api.FetchCoroutine
import app.api.GameViewModel
import app.api.OrderViewModel
import app.api.PlayViewModel
import app.booking.flow.BookingDateLoader
import app.config2.OrderFormSender
import app.coroutine.SelectorDispatchFunction
import app.env.AppEnvironment
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow3.BaseActivity
import app.flow3.ImagePicker
import app.result.ResultHolder
import it.nbf.galvebex.view.AmicoActivity
import kotlin.jvm.internal.FunctionReference

/** Bound function reference; [caseIndex] selects the receiver method that is invoked. */
class ReceiverDispatcher(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val caseIndex: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Binds a game view model with case index 10, so invoking it calls openGame.
     */
    constructor(viewModel: GameViewModel) :
        this(0, viewModel, GameViewModel::class.java, "launchCouponURI", "launchCouponURI()V", 0, 10)

    override fun invoke() {
        // A receiver that does not match the case's cast throws ClassCastException. Indices above
        // 28 fall through to the last branch, as 28 does.
        when (this.caseIndex) {
            0 -> (receiver as PlayViewModel).goBack()
            1 -> {
                val viewModel = receiver as PlayViewModel
                val serviceCode = viewModel.serviceCode
                val attendantCode = viewModel.attendantCode
                // Reloads the date list for the service and attendant already stored on the view
                // model. Cases 1, 3 and 4 build loaders with true and call load with false, the
                // reverse of case 6.
                val loader = BookingDateLoader(viewModel, true, serviceCode, attendantCode)
                viewModel.load(viewModel.dateListState, false, loader)
            }
            2 -> (receiver as PlayViewModel).goBack()
            3 -> {
                val viewModel = receiver as PlayViewModel
                val serviceCode = viewModel.serviceCode
                val loader: suspend () -> Any? = { with(FetchCoroutine) { viewModel.fetchAttendants(true, serviceCode) } }
                viewModel.load(viewModel.attendantListState, false, loader)
            }
            4 -> {
                val viewModel = receiver as PlayViewModel
                val loader = BookingLoader(viewModel, true, null, 1)
                viewModel.load(viewModel.serviceListState, false, loader)
            }
            5 -> (receiver as PlayViewModel).goBack()
            6 -> {
                val viewModel = receiver as PlayViewModel
                val loader = BookingLoader(viewModel, false, null, 1)
                viewModel.load(viewModel.serviceListState, true, loader)
                // The service-list load starts before the step is reset to 0.
                viewModel.setStep(0)
            }
            7 -> (receiver as ResultHolder).deliver()
            8 -> (receiver as ResultHolder).deliver()
            9 -> (receiver as GameViewModel).openGame()
            10 -> (receiver as GameViewModel).openGame()
            11 -> {
                val viewModel = receiver as CardPoolViewModel
                // The filter is read from the pool when the action runs and is passed to load
                // along with the coupon state.
                val filter = viewModel.pool.selectedFilter
                val loader = CouponListLoader(viewModel, true, null)
                viewModel.load(viewModel.couponsState, filter, false, loader)
            }
            12 -> (receiver as ImagePicker).clearState()
            13 -> (receiver as ImagePicker).clearState()
            14 -> (receiver as ImagePicker).clearState()
            15 -> (receiver as ImagePicker).clearState()
            16 -> (receiver as ImagePicker).clearState()
            17 -> (this.receiver as AppEnvironment).reload()
            18 -> (receiver as AppEnvironment).reload()
            19 -> (receiver as OrderViewModel).advanceStep()
            20 -> (receiver as OrderViewModel).advanceStep()
            21 -> (receiver as OrderViewModel).advanceStep()
            22 -> (receiver as OrderViewModel).advanceStep()
            23 -> (receiver as OrderViewModel).advanceStep()
            24 -> (receiver as OrderViewModel).advanceStep()
            25 -> {
                val viewModel = receiver as OrderViewModel
                // The step is reset before the order items load. The loader is a reference to
                // OrderFormSender.orderItemList that takes only a continuation, with case index
                // 11.
                viewModel.setStep(0)
                val call = SelectorDispatchFunction(
                    1, OrderFormSender, OrderFormSender::class.java, "orderItemList",
                    "orderItemList(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 11,
                )
                viewModel.load(viewModel.orderItemsState, true, call)
            }
            26 -> (this.receiver as BaseActivity).setDialogContent(null)
            27 -> {
                val activity = this.receiver as BaseActivity
                Logger.logInfo(activity.simpleClassName(), "opening settings")
                // Opens the system app-details settings screen for this app's own package, after
                // logging under the activity's class name.
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:" + activity.packageName))
                )
            }
            28 -> (receiver as AmicoActivity).setDialogContent(null)
            else -> (receiver as AmicoActivity).setDialogContent(null)
        }
    }
}
