/*
 * Bundles a receiver, an integer kind and a payload into one callable object; when invoked, it
 * casts both values to the types that kind expects and carries out a single UI, navigation or
 * view-model action. Kinds 0 to 28 each have their own branch that returns Unit early, and any
 * other kind reaches the permission request at the end of invoke. Many kinds only forward the
 * payload to a receiver lambda. Others open screens from LoginViewModel or PdvDetailActivity,
 * start remote calls, or build pipe-separated order strings on OrderViewModel. The casts alone fix
 * which receiver and payload types belong to each kind, so whoever creates the object must pair
 * them correctly.
 */
package app.coroutine

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.api.IdEvent
import app.api.EmailEvent
import app.api.GalleryEvent
import app.api.TypedBlock
import app.api.LocationEvent
import app.api.CameraDialogActions
import app.api.LoginViewModel
import app.api.OrderListLoader
import app.api.OrderStateUpdateContinuation
import app.api.OrderViewModel
import app.api.UiEvent
import app.api.PhoneEvent
import app.api.PlayViewModel
import app.api.NavigationRequest
import app.api.StateUpdateContinuation
import app.api.TitledEvent
import app.api.CodeEvent
import app.api.UriAction
import app.api.UriEvent
import app.booking.item.BookingListData
import app.booking.item.CouponData
import app.booking.item.EventData
import app.booking.item.NewsData
import app.booking.item.NewsDetailData
import app.booking.item.PdvData
import app.booking.item.PdvItemData
import app.booking.item.PremioData
import app.booking.item.ProductData
import app.booking.item.ReferenzaData
import app.booking.item.Section03Data
import app.booking.item.Section04Data
import app.booking.item.Section05Data
import app.booking.item.Section06Data
import app.booking.item.Section07Data
import app.galvebex.callbacks.ActionRunner
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow3.BaseActivity
import app.params.FormParams
import app.forms.FilterState
import app.forms.Permission
import app.media.PhotoCapture
import app.media.PermissionRequester
import app.order.model.OrderSection
import app.order.ui.OrderData
import app.remote.RemoteCallContinuation
import app.scan.ScanUtils
import app.ui.ToggleHandler
import app.ui2.Filter
import androidx.compose.runtime.MutableState
import it.nbf.galvebex.R
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import it.nbf.galvebex.view.login.LoginActivity
import it.nbf.galvebex.view.order.OrderListActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import it.nbf.galvebex.view.register.SignupActivity

/**
 * Implementing Function0<Any> lets an instance be passed wherever a no-argument callback returning
 * Any is expected; every path returns Unit.
 */
class DispatchAction(
    val receiver: Any,
    val kind: Int,
    val payload: Any
) : Function0<Any> {

    /**
     * Dispatches on kind with a when; each matched branch returns, so only kinds without a branch
     * fall through to the code after the when.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = receiver as NewsDetailData
                val activity = payload as it.nbf.galvebex.view.homenews.NewsDetailActivity

                val actionParam = viewModel.actionParam
                // Action types "01" and "02" open actionParam as a URL, "03" opens the booking
                // form with FormParams(0, 12, actionParam, title), and any other type does
                // nothing.
                when (viewModel.actionType) {
                    "01", "02" -> activity.openUrl(actionParam)
                    "03" -> try {
                        activity.startActivity(
                            Intent(activity, it.nbf.galvebex.view.booking.BookingFormActivity::class.java)
                                .putExtra("BOOKINGFORM_PARAM", FormParams(0, 12, actionParam, viewModel.title))
                        )
                    } catch (exception: Exception) {
                        // A failure to start the booking form is logged under the activity's
                        // simple class name and not rethrown, so the click handler returns
                        // normally.
                        Logger.logException(activity.simpleClassName(), exception)
                    }
                }

                return Unit
            }
            1 -> {
                val viewModel = receiver as LoginViewModel
                val data = payload as Section05Data
                // Inputs are cleared before navigating. Kinds 1, 2 and 3 differ only in the
                // section type and the last CameraDialogActions argument (2, 0, 1).
                viewModel.clearInputs()
                val scope = viewModel.viewModelScope
                // The view model's own scope is handed to CameraDialogActions, which ties the
                // photo capture work to the lifetime of this view model.
                viewModel.navigate(TypedBlock(PhotoCapture::class.java, CameraDialogActions(scope, data, viewModel, 2)))

                return Unit
            }
            2 -> {
                val viewModel = receiver as LoginViewModel
                val data = payload as Section03Data
                viewModel.clearInputs()
                val scope = viewModel.viewModelScope
                viewModel.navigate(TypedBlock(PhotoCapture::class.java, CameraDialogActions(scope, data, viewModel, 0)))

                return Unit
            }
            3 -> {
                val viewModel = receiver as LoginViewModel
                val data = payload as Section07Data
                viewModel.clearInputs()
                val scope = viewModel.viewModelScope
                viewModel.navigate(TypedBlock(PhotoCapture::class.java, CameraDialogActions(scope, data, viewModel, 1)))

                return Unit
            }
            4 -> {
                val viewModel = receiver as LoginViewModel
                val data = payload as Section04Data
                viewModel.clearInputs()
                // The Section04Data travels inside an ActionDispatcher built with 5, which the
                // signup navigation request carries along.
                viewModel.navigate(NavigationRequest(SignupActivity::class.java, ActionDispatcher(5, data)))

                return Unit
            }
            5 -> {
                val url = (payload as Section06Data).param01

                (receiver as LoginViewModel).apply {
                    // A blank URL (empty or whitespace only) shows the unable_exec message and
                    // logs a warning. Inputs are cleared only on the valid path, so they survive a
                    // failed attempt.
                    if (!url.isBlank()) {
                        clearInputs()
                        navigate(UriAction(Uri.parse(url)))
                    } else {
                        navigate(TitledEvent(R.string.unable_exec))
                        Logger.logWarning(
                            LoginViewModel::class.java.simpleName,
                            "Registration URL is empty",
                            null
                        )
                    }
                }

                return Unit
            }
            // The dialog is closed by setting its content to null before the wrapped ActionRunner
            // runs.
            6 -> {
                (receiver as LoginActivity).setDialogContent(null)
                (payload as ActionRunner).invoke()

                return Unit
            }
            7 -> {
                val activity = receiver as OrderListActivity
                // A non-blank summary URL starts the web payment for the given order. Otherwise a
                // remote call with code 9 runs over the current refund queue items, followed by an
                // OrderStateUpdateContinuation.
                if (!activity.viewModel.getOrderSummary().url.isBlank()) {
                    val code = activity.viewModel.getOrderSummary().url
                    activity.startWebPayment(payload as OrderData, code)
                } else {
                    val viewModel = activity.viewModel
                    val orders = viewModel.refundQueue.items.value
                    viewModel.runAction(
                        RemoteCallContinuation(viewModel, orders, null, 9),
                        true,
                        OrderStateUpdateContinuation(viewModel, null)
                    )
                }

                return Unit
            }
            // The payload must be the URL as a String.
            8 -> {
                (receiver as PdvDetailActivity).openUrl(
                    payload as String
                )

                return Unit
            }
            9 -> {
                // The payload's second must hold a UiEvent. GalleryEvent is only logged here and opens
                // nothing.
                val event = (payload as Pair<*, *>).second as UiEvent
                val activity = receiver as PdvDetailActivity
                // IdEvent and CodeEvent both update the selection for the event's id and differ
                // only in the flag they pass, true or false.
                when (event) {
                    is IdEvent -> activity.viewModel.updateSelection(event.id, true)
                    is PhoneEvent -> activity.dialNumber(event.tel)
                    is EmailEvent -> activity.sendEmail(event.email)
                    is UriEvent -> activity.openUrl(event.uri)
                    is CodeEvent -> activity.viewModel.updateSelection(event.id, false)
                    is LocationEvent -> activity.openMap(event.lat, event.lon, event.fullAddress)
                    is GalleryEvent -> {
                        val title = event.ragSoc
                        Logger.logDebug(
                            activity.simpleClassName(),
                            "Requested gallery - [$title] [${event.gallery}]",
                            null
                        )
                    }
                }

                return Unit
            }
            // Kinds 10 to 13, 15, 18, 19 and 23 all hand the payload straight to a one-argument
            // receiver lambda.
            10 -> {
                (receiver as (PremioData) -> Unit).invoke(payload as PremioData)

                return Unit
            }
            11 -> {
                (receiver as (BookingListData) -> Unit).invoke(payload as BookingListData)
                return Unit
            }
            12 -> {
                (receiver as (PdvItemData) -> Unit).invoke(payload as PdvItemData)
                return Unit
            }
            13 -> {
                (receiver as (CouponData) -> Unit).invoke(payload as CouponData)
                return Unit
            }
            // The receiver lambda runs first, then the lambda in the pair's first slot; the pair's
            // second value is ignored.
            14 -> {
                (receiver as () -> Unit).invoke()
                ((payload as Pair<*, *>).first as () -> Unit).invoke()
                return Unit
            }
            15 -> {
                (receiver as (EventData) -> Unit).invoke(payload as EventData)
                return Unit
            }
            16 -> {
                (receiver as FilterState).selectFilter(payload as Filter)
                return Unit
            }
            17 -> {
                val newsData = receiver as NewsData
                // A link value of -1 suppresses the callback, so such news items do nothing when
                // tapped.
                if (newsData.newsType.link != -1) {
                    (payload as (NewsData) -> Unit).invoke(newsData)
                }
                return Unit
            }
            18 -> {
                (receiver as (PdvData) -> Unit).invoke(payload as PdvData)
                return Unit
            }
            19 -> {
                (receiver as (ReferenzaData) -> Unit).invoke(payload as ReferenzaData)
                return Unit
            }
            20 -> {
                // The handler receives the inverted current value, e.g. true becomes false. The
                // state itself is not written here, so updating it is up to onToggle.
                val currentValue = (payload as MutableState<Boolean>).value
                (receiver as ToggleHandler).onToggle(!currentValue)
                return Unit
            }
            // The state flag is set to false before the remote call with code 3 runs over the
            // current extras items.
            21 -> {
                (payload as MutableState<Boolean>).value = false
                val viewModel = receiver as PlayViewModel
                viewModel.runAction(
                    RemoteCallContinuation(
                        viewModel,
                        viewModel.extras.items.value,
                        null,
                        3
                    ),
                    true,
                    StateUpdateContinuation(viewModel, null) as suspend (Any?) -> Unit
                )
                return Unit
            }
            // The receiver lambda runs before the payload lambda.
            22 -> {
                (receiver as () -> Unit).invoke()
                (payload as () -> Unit).invoke()
                return Unit
            }
            23 -> {
                (receiver as (Uri) -> Unit).invoke(payload as Uri)
                return Unit
            }
            24 -> {
                val viewModel = receiver as OrderViewModel
                val productData = payload as ProductData
                // A product with variants is stored as the order state and moves the flow to step
                // 1. A product without variants just gets one more unit, e.g. a quantity of 2
                // becomes 3; there is no upper limit here.
                if (productData.variants.isNotEmpty()) {
                    viewModel.orderState.value = productData
                    viewModel.setStep(1)
                } else {
                    val options = productData.options
                    val count = options.quantity.intValue + 1
                    options.quantity.intValue = count
                }
                return Unit
            }
            // Builds three parallel pipe-separated strings. Each product with a positive quantity
            // adds one entry, and so does each of its option groups with a positive counter,
            // always in the same order, so the nth entries of all three strings line up.
            25 -> {
                val viewModel = receiver as OrderViewModel
                val products = payload as ArrayList<ProductData>

                // build codes string: one entry for the product and one per option group
                val builder = StringBuilder()
                for (productData in products) {
                    val count = productData.options.quantity.intValue
                    val sectionCode = productData.code
                    if (count > 0) {
                        builder.append(sectionCode)
                        builder.append('|')
                    }
                    for (optionGroup in productData.options.groups) {
                        if (optionGroup.counter.intValue > 0) {
                            builder.append(sectionCode)
                            builder.append('|')
                        }
                    }
                }
                // Only the single trailing pipe is dropped; with nothing counted the result is an
                // empty string. Example: product A with quantity 2 and one group with counter 1
                // gives "A|A".
                viewModel.orderId = builder.toString().removeSuffix("|")

                // build sections quantity string
                val quantities = StringBuilder()
                for (productData in products) {
                    val count = productData.options.quantity.intValue
                    val options = productData.options
                    if (count > 0) {
                        quantities.append(options.quantity.intValue, '|')
                    }
                    for (optionGroup in options.groups) {
                        if (optionGroup.counter.intValue > 0) {
                            quantities.append(optionGroup.counter.intValue, '|')
                        }
                    }
                }
                // Continuing the example, the quantities become "2|1".
                viewModel.customerName = quantities.toString().removeSuffix("|")

                // build selected option values string
                val records = StringBuilder()
                for (productData in products) {
                    // The product's own entry in the values string is left empty, so only its
                    // separator is written.
                    if (productData.options.quantity.intValue > 0) {
                        records.append('|')
                    }

                    for (optionGroup in productData.options.groups) {
                        if (optionGroup.counter.intValue > 0) {
                            val values = StringBuilder()
                            for (group in optionGroup.groups) {
                                for (optionItem in group.items) {
                                    if (optionItem.isSelected()) {
                                        values.append(optionItem.code)
                                        values.append("##")
                                    }
                                }
                            }
                            // The selected item codes are joined with "##". A counted group with
                            // no selected items still adds an empty entry, which keeps the strings
                            // aligned. Continuing the example, if items X and Y are selected the
                            // records are "|X##Y|" and then "|X##Y" after the trim.
                            records.append(
                                values.toString().removeSuffix("##"),
                                '|'
                            )
                        }
                    }
                }
                viewModel.address = records.toString().removeSuffix("|")
                // The load runs only after all three fields are set, so OrderListLoader with code
                // 3 sees the complete values.
                viewModel.runWithCallback(
                    viewModel.loadQueue,
                    true,
                    OrderListLoader(viewModel, null, 3)
                )
                return Unit
            }
            // The state flag is cleared before the receiver callback runs.
            26 -> {
                (payload as MutableState<Boolean>).value = false
                (receiver as () -> Unit).invoke()
                return Unit
            }
            27 -> {
                (receiver as ProductData).removeVariant(payload as OrderSection)
                return Unit
            }
            // A counter above 1 is decremented, e.g. 3 becomes 2. At 1 or below the counter stays
            // as it is and the payload callback runs instead.
            28 -> {
                val optionGroup = receiver as OrderSection
                if ((optionGroup.counter.intValue > 1)) {
                    val counter = optionGroup.counter
                    counter.intValue = counter.intValue - 1
                } else {
                    val currentValue = payload as () -> Unit
                    currentValue.invoke()
                }
                return Unit
            }
        }

        // This fallback covers every kind with no branch above. The receiver's activity must be a
        // BaseActivity. Its dialog is closed, and then only the first permission in the list is
        // requested. An empty permission list makes first() throw NoSuchElementException.
        val requester = receiver as PermissionRequester
        val activity = requester.activity as BaseActivity
        activity.setDialogContent(null)
        requester.requestPermission((payload as Permission).permissions.first())
        return Unit
    }

}
