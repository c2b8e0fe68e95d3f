/*
 * Runs an order wizard screen and its web payment step. onCreate splits the caller menu item's
 * address into twelve pipe-separated fields to fill an OrderData, then draws OrderWizard inside
 * the swipeable content, with finish as the back action. startWebPayment opens WebActivity under
 * request code 257, and onActivityResult handles only that code. On success it parses the returned
 * message as JSON, saves the non-blank balance fields to settings, and for PROCESS or ERROR
 * statuses replaces the view model's order summary and moves the wizard to step 6. The companion's
 * updateOrderButton greys out or enables the view_one button based on each option group's
 * selection limits.
 */
package it.nbf.galvebex.view.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import app.order.ui.ScreenContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.flow3.BaseComposeActivity
import com.google.gson.Gson
import com.google.gson.JsonParseException
import app.ui.bindings.ConstraintBinding
import androidx.core.content.IntentCompat
import it.nbf.galvebex.R
import it.nbf.galvebex.view.webview.WebActivity
import app.flow2.Logger
import app.flow2.simpleClassName
import model.AppEnvironment
import app.forms.Screen
import app.booking.item.OrderResponseData
import app.booking.item.ProductData
import app.order.ui.OrderData
import app.order.ui.OrderItemAdapter
import app.scan.ScanUtils.setButtonColor
import app.scan.ScanUtils.splitPadded
import app.api.OrderViewModel
import web.SendSmsCoroutine

class OrderListActivity : BaseComposeActivity {

    constructor() : super(true)

    /**
     * viewModels is lazy and scoped to this activity, so the view model is created on first access
     * and survives configuration changes.
     */
    private val orderViewModelDelegate = viewModels<OrderViewModel>()

    override val viewModel: OrderViewModel get() {
        return orderViewModelDelegate.value
    }

    /** Draws the order screen in the side menu with the order's current product; back runs [onCallback]. */
    fun setupSwipeableContent(item: Screen, onCallback: () -> Unit, content: @Composable (ProductData, () -> Unit) -> Unit) =
        setupSwipeableContent(item, { true }) { content(viewModel.orderState.value as ProductData, onCallback) }

    /**
     * Embeds a ConstraintBinding layout that the factory inflates once; the empty update block
     * means nothing is rebound on recomposition.
     */
    @Composable
    @JvmName("renderContent")
    fun RenderContent(state: ProductData, onBack: () -> Unit, onPay: (String) -> Unit) {
        // System back goes to onBack only while this composable is in the composition.
        BackHandler(onBack = onBack)
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                ConstraintBinding.inflate(inflater, parent, attachToParent)
            },
            modifier = Modifier,
            update = {}
        )
    }

    /** The order wizard: its top bar (ScreenContent kind 0) over the current step's screen (kind 1). */
    @Composable
    fun OrderWizard(orderData: OrderData) {
        Column {
            ScreenContent(this@OrderListActivity, orderData, 0)(currentComposer, 0)
            // weight(1f) gives the step screen all the height left under the top bar.
            Box(Modifier.weight(1f)) { ScreenContent(this@OrderListActivity, orderData, 1)(currentComposer, 0) }
        }
    }

    /**
     * Only request code 257, the one startWebPayment uses, is handled. A missing intent or a
     * missing WEBACTIVITY_PARAM extra is logged and shows the generic error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 257) {
            if (data == null) {
                val message = "data null"
                Logger.logError(simpleClassName(), message, null)
                showError(getString(R.string.error_generic))
            } else {
                // Returns null when the extra is absent or is not a SendSmsCoroutine.
                val webParam = IntentCompat.getParcelableExtra(data, "WEBACTIVITY_PARAM", SendSmsCoroutine::class.java)
                if (null == webParam) {
                    val message = "webParam null"
                    Logger.logError(simpleClassName(), message, null)
                    showError(getString(R.string.error_generic))
                } else {
                    // A cancelled payment shows the returned error text only when it is non-blank;
                    // otherwise nothing is shown.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        if (!webParam.errorMsg.isBlank()) {
                            showError(webParam.errorMsg)
                        }
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        val message = "RISPOSTA PAGAMENTO: ${webParam.resultMsg}"
                        Logger.logInfo(simpleClassName(), message)
                        // Malformed JSON throws a JsonParseException subclass, which becomes null
                        // here; Gson also returns null for empty input, so both cases reach the
                        // env null branch.
                        val env: AppEnvironment? = try {
                            Gson().fromJson(webParam.resultMsg, AppEnvironment::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (env == null) {
                            Logger.logError(simpleClassName(), "env null", null)
                            showError(getString(R.string.error_generic))
                            // Returning here skips the settings save and the summary update.
                            return
                        }
                        // Only non-blank values go in, so blank fields leave earlier stored values
                        // alone; for example, saldop "12.50" with the other three blank saves a
                        // single entry.
                        val entries = buildMap {
                            if (!env.saldop.isBlank())
                                put("pref_clientesaldop00", env.saldop)
                            if (!env.datalastp.isBlank())
                                put("pref_clientedatalastp00", env.datalastp)
                            if (!env.saldor.isBlank())
                                put("pref_clientesaldor00", env.saldor)
                            if (!env.datalastr.isBlank())
                                put("pref_clientedatalastr00", env.datalastr)
                        }
                        appSettings.saveEntriesAsync(entries)
                        // For any other status, only the settings are saved and the summary and
                        // step stay as they were.
                        if (env.status == "PROCESS" || env.status == "ERROR") {
                            val viewModel = viewModel
                            // current is read once for its url; each blank message falls back to a
                            // fresh getOrderSummary call.
                            val current = viewModel.getOrderSummary()
                            // HTML line breaks become newlines; blank texts keep the current ones
                            val message1 = env.message1.replace(Regex("(<br />|<br/>|<br>)"), "\\\n")
                                .ifBlank { viewModel.getOrderSummary().message1 }
                            // In the replacement the backslash escapes the newline, so "A<br/>B"
                            // becomes A, a newline, then B.
                            val message2 = env.message2.replace(Regex("(<br />|<br/>|<br>)"), "\\\n")
                                .ifBlank { viewModel.getOrderSummary().message2 }
                            val message3 = env.message3.replace(Regex("(<br />|<br/>|<br>)"), "\\\n")
                                .ifBlank { viewModel.getOrderSummary().message3 }
                            val url = current.url
                            // Assigning a new OrderResponseData to orderSummaryState publishes it
                            // to observers before the step changes to 6.
                            val postingEnvironment = OrderResponseData(message1, message2, message3, url)
                            viewModel.orderSummaryState.value = postingEnvironment
                            viewModel.setStep(6)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the payment page in WebActivity; its outcome comes back through onActivityResult
     * under request code 257.
     */
    fun startWebPayment(
        orderData: OrderData,
        orderUrl: String,
    ) {
        val webIntent = Intent(this, WebActivity::class.java)
        val webParam = SendSmsCoroutine().apply {
            // The page title is the coupon code, or the payment title resource when the coupon
            // code is empty.
            title = orderData.couponCode.ifEmpty { resources.getString(R.string.title_pagamento) }
            url = orderUrl
        }
        webIntent.putExtra("WEBACTIVITY_PARAM", webParam)
        startActivityForResult(webIntent, 257)
    }

    /**
     * Every field is first set to empty and then overwritten from the split address; the order id
     * comes from the menu item's url.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callerPanel = extractMenuItem()
        val orderData = OrderData()
        orderData.customerName = ""
        orderData.phone = ""
        orderData.email = ""
        orderData.address = ""
        orderData.city = ""
        orderData.zipCode = ""
        orderData.notes = ""
        orderData.status = ""
        orderData.createdAt = ""
        orderData.paymentMethod = ""
        orderData.couponCode = ""
        orderData.deliveryTime = ""
        orderData.orderId = callerPanel.url
        // The pattern is an escaped pipe, and indexes 0 to 11 are read below, so the result must
        // hold at least twelve entries.
        val addressParts = splitPadded(12, callerPanel.address, "\\|")
        orderData.customerName = addressParts[0]
        orderData.phone = addressParts[1]
        orderData.email = addressParts[2]
        orderData.address = addressParts[3]
        orderData.city = addressParts[4]
        orderData.zipCode = addressParts[5]
        orderData.notes = addressParts[6]
        orderData.status = addressParts[7]
        orderData.createdAt = addressParts[8]
        orderData.paymentMethod = addressParts[9]
        orderData.couponCode = addressParts[10]
        orderData.deliveryTime = addressParts[11]
        // Back from the swipeable content finishes the activity.
        setupSwipeableContent(Screen.Order, onCallback = { finish() }) { state: ProductData, onBack: () -> Unit ->
            OrderWizard(orderData)
        }
    }

    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val ORDER_DEFAULT_CODE: Int = 0

        /**
         * Counts the checked options in each group and compares the count with min and max, where
         * -1 disables a bound. The first failing group stops the loop; for example, min 1, max 2
         * and three checked makes the button grey and not clickable.
         */
        fun updateOrderButton(
            orderAdapter: OrderItemAdapter,
            screenRenderer: ConstraintBinding,
            activity: OrderListActivity
        ) {
            var areValid = true
            for (group in orderAdapter.order.groups) {
                val selectedCount = group.options.count { it.isChecked }
                // min, -1 means no limit
                if (group.min != -1 && selectedCount < group.min) {
                    areValid = false
                    break
                }
                // max, -1 means no limit
                if (group.max != -1 && selectedCount > group.max) {
                    areValid = false
                    break
                }
            }
            if (!areValid) {
                setButtonColor(screenRenderer.view_one as Button,
                    Color.LTGRAY
                )
                screenRenderer.view_one.isClickable = false
            } else {
                // When every group is valid, the button takes the theme's body button colour and
                // becomes clickable.
                setButtonColor(
                    screenRenderer.view_one as Button,
                    activity.getAppTheme().bodyButtonColor
                )
                screenRenderer.view_one.isClickable = true
            }
        }
    }
}
