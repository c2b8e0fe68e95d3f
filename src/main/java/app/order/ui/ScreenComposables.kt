/*
 * Builds the order wizard's screens and several smaller Compose and view-binding pieces that the
 * app's activities and view models render. ShowScreen picks one screen per integer step. It hands
 * each screen the view model and the current palette from localColors, and wires the screen's
 * callbacks back to the view model by method name. ScreenContainer wraps any activity content with
 * a fading dialog and a snackbar, both driven by the activity's state holders. inflateResult does
 * the same job for an operation result using classic views: it inflates a layout, looks up each
 * required child, then themes it and fills it.
 */
package app.order.ui

import it.nbf.galvebex.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.viewbinding.ViewBindings
import app.api.OrderViewModel
import app.api.ScanViewModel
import app.booking.item.GameResultData
import app.booking.item.ResultMessageData
import app.booking.item.ProductData
import app.operation.OperationParams
import app.ui.bindings.FrameLayoutBinding
import app.ui.bindings.LinearRootBinding
import app.flow3.BaseActivity
import app.forms.ColorPalette
import app.premi.PremioParam
import app.scan.CartScreens.CartSummary
import app.scan.CartScreens.checkoutScreen
import app.scan.FormScreen
import app.scan.PaymentMethodScreen
import app.scan.ShippingMethodScreen
import app.scan.DateSelectionDialogs.showItemDateDialog
import app.scan.setButtonColor
import I7.TransferFormLabels
import app.ui2.RevealBox
import app.ui2.LoginState
import app.ui2.ResultScreen
import app.ui2.IconTextButton
import app.audio.SoundPlayer
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.rememberAsyncImagePainter
import it.nbf.galvebex.view.custom_operation.CustomOperationResultActivity
import it.nbf.galvebex.view.order.OrderListActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import kotlin.time.Duration.Companion.seconds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.coroutine.SelectorDispatchFunction
import app.coroutine.DispatchAction
import app.booking.item.ShippingItemData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.viewbinding.ViewBinding
import androidx.compose.material3.TextButton
import app.flow3.ImagePicker
import app.orders.ReceiverDispatcher
import app.ui2.localColors
import app.ui2.textColor

/**
 * Renders the wizard screen for step, reading orderData fields and the view model; any step
 * outside 0 to 6 draws nothing, so recomposing with such a step leaves an empty area.
 */
@Composable
internal fun OrderListActivity.ShowScreen(
    orderData: OrderData,
    listState: LazyListState,
    step: Int
) {
    when (step) {
        0 -> checkoutScreen(
            orderData.deliveryTime,
            orderData.customerName,
            viewModel,
            localColors.current,
            listState,
            viewModel::onCheckoutClick
        )
        1 -> {
            // The selection callback is built from viewModel and the name selectVariant and takes
            // one argument, matching the (Any?) -> Any? that ShowContent expects.
            ShowContent(
                orderSummary = viewModel.orderState.value,
                onBackClick = viewModel::stepBack,
                onConfirmOrder = SelectorDispatchFunction(1, viewModel, OrderViewModel::class.java, "selectVariant", "selectVariant(Lapp/booking/item/OrderSection;)V", 0, 1)
            )
        }
        // The screen hands back a picked item, which is cast to ShippingItemData so that only its
        // code is forwarded; an item of any other type throws ClassCastException here.
        2 -> ShippingMethodScreen(
            orderData.phone,
            orderData.email,
            viewModel,
            localColors.current,
            { item -> SelectorDispatchFunction(1, viewModel, OrderViewModel::class.java, "selectShippingMethod", "selectShippingMethod(Ljava/lang/String;)V", 0, 2)((item as ShippingItemData).code) }
        )
        // The date callback is cast to (String) -> Unit because showItemDateDialog takes a plain
        // string handler.
        3 -> showItemDateDialog(
            viewModel.orderQueue,
            orderData.address,
            orderData.city,
            viewModel::stepBack,
            localColors.current,
            SelectorDispatchFunction(1, viewModel, OrderViewModel::class.java, "selectDate", "selectDate(Ljava/lang/String;)V", 0, 3) as (String) -> Unit
        )
        // The item is handled as in step 2: cast to ShippingItemData, with only its code
        // forwarded, under the name selectPaymentMethod.
        4 -> PaymentMethodScreen(
            orderData.zipCode,
            orderData.notes,
            viewModel,
            localColors.current,
            { item -> SelectorDispatchFunction(1, viewModel, OrderViewModel::class.java, "selectPaymentMethod", "selectPaymentMethod(Ljava/lang/String;)V", 0, 4)((item as ShippingItemData).code) }
        )
        // The ImagePicker is remembered, so the same instance survives recompositions of step 5
        // instead of being recreated on every pass.
        5 -> {
            // onConfirm builds a DispatchAction for this activity with code 7 and the current
            // orderData, and invokes it at once on each confirmation.
            FormScreen(
                remember { ImagePicker(this) },
                viewModel,
                orderData.status,
                orderData.createdAt,
                orderData.paymentMethod,
                onConfirm = { DispatchAction(this, 7, orderData)() }
            )
        }
        // Reads getOrderSummary() once per field, so the three values come from separate calls.
        6 -> ResultScreen(
            viewModel.getOrderSummary().message1,
            viewModel.getOrderSummary().message2,
            viewModel.getOrderSummary().message3,
            { ResultDetails(orderData) },
            ReceiverDispatcher(0, viewModel, OrderViewModel::class.java, "startNewOrder", "startNewOrder()V", 0, 25) as () -> Unit
        )
        else -> {
        }
    }
}

/**
 * Bottom-arranged, full-width confirm button for the prize address form; a click passes
 * addressForm and premioParam unchanged to confirmAddress.
 */
@Composable
internal fun PremioIndirizzoActivity.Btn(addressForm: Any, premioParam: PremioParam) {
    Column(
        modifier = Modifier.fillMaxWidth(1.0f).padding(10.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        IconTextButton(
            stringResource(R.string.label_confirm),
            icon = R.drawable.ic_check,
            onClick = { confirmAddress(addressForm, premioParam) }
        )
    }
}

/**
 * The same confirm-button layout as Btn, but a click goes to confirmTransfer with the given view
 * model and labels.
 */
@Composable
internal fun TransferFormActivity.Btns(
    transferViewModel: ScanViewModel,
    transferData: TransferFormLabels
) {
    Column(
        modifier = Modifier.fillMaxWidth(1.0f).padding(10.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        IconTextButton(
            stringResource(R.string.label_confirm),
            icon = R.drawable.ic_check,
            onClick = { confirmTransfer(transferViewModel, transferData) }
        )
    }
}

/**
 * Shows the cart summary with no third argument, and advances the view model one step when the
 * summary's action fires.
 */
@Composable
internal fun OrderViewModel.CartSummaryCard(data: ArrayList<Any>, cartNotes: String) {
    CartSummary(data, cartNotes, null) { advanceStep() }
}

// Dropdown entries: label and the action run after the menu is dismissed.
@Composable
internal fun ColumnScope.OrderListScreen(
    items: List<Pair<String, () -> Unit>>,
    onDismiss: () -> Unit,
    palette: ColorPalette
) {
    // Items render in list order; an empty list produces an empty menu body.
    for (item in items) {
        DropdownMenuItem(
            text = { Text(item.first) },
            onClick = {
                onDismiss()
                item.second()
            },
            colors = MenuDefaults.itemColors(textColor = palette.textColor)
        )
    }
}

/**
 * One product line: the quantity as a bold count such as "3x" for a quantity of 3, followed by a
 * small remove button.
 */
@Composable
internal fun QuantityRow(product: ProductData, onRemove: () -> Unit, palette: ColorPalette) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The fixed 32.dp width gives the count the same width in every row, so the remove icons
        // line up.
        Text(
            "${product.options.quantity.intValue}x",
            modifier = Modifier.width(32.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        IconButton(onClick = onRemove, modifier = Modifier.size(26.dp)) {
            // contentDescription is null, so accessibility services get no label for the remove
            // icon.
            Icon(Icons.Default.Close, contentDescription = null, tint = palette.textColor)
        }
    }
}

// Picks the slot for the current painter state; falls back to the default image content.
internal fun imageContent(
    loading: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)?,
    success: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)?,
    error: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)?
): @Composable SubcomposeAsyncImageScope.() -> Unit = {
    var drawDefault = true
    when (val state = painter.state) {
        is AsyncImagePainter.State.Loading -> if (loading != null) {
            loading(state)
            drawDefault = false
        }
        is AsyncImagePainter.State.Success -> if (success != null) {
            success(state)
            drawDefault = false
        }
        is AsyncImagePainter.State.Error -> if (error != null) {
            error(state)
            drawDefault = false
        }
        is AsyncImagePainter.State.Empty -> {
        }
    }
    if (drawDefault) {
        SubcomposeAsyncImageContent()
    }
}

/**
 * Draws content inside a full-screen box in the palette background, with the given padding, and
 * layers the activity's dialog and snackbar over it.
 */
@Composable
internal fun BaseActivity.ScreenContainer(
    padding: PaddingValues,
    content: @Composable () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    Box(modifier = Modifier.composed { screenModifier() }.padding(padding)) {
        content()
        // The dialog appears while dialogState holds a composable lambda, and it fades in and out
        // as the value switches between null and non-null.
        AnimatedVisibility(
            visible = dialogState.value != null,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            dialogState.value?.invoke()
        }
        val snackbar = snackbarMessage.value
        // The effect is keyed on the message value, so a new message cancels a snackbar still
        // showing and shows the new one. Setting the same message again does not restart it.
        LaunchedEffect(snackbar) {
            snackbarMessage.value?.let { snackbarHostState.showSnackbar(it) }
        }
    }
}

/**
 * Inflates the custom operation result layout, binds each required child and fills it from labels
 * and result. If a required view is absent, it throws instead of returning a binding.
 */
internal fun CustomOperationResultActivity.inflateResult(
    labels: OperationParams,
    result: ResultMessageData,
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean
): LinearRootBinding {
    // Inflating with attach set to false and then calling addView gives the same result as
    // attaching, but keeps the inflated root as the returned view.
    val view = inflater.inflate(R.layout.layout_custom_operation_result, parent, false)
    if (attachToParent) {
        parent.addView(view)
    }
    // missingId always names the view being looked up. If result_text3 is absent, the lookups stop
    // there and the exception names result_text3.
    var missingId = R.id.result_text1
    val text1 = ViewBindings.findChildViewById<TextView>(view, R.id.result_text1)
    if (text1 != null) {
        missingId = R.id.result_text2
        val text2 = ViewBindings.findChildViewById<TextView>(view, R.id.result_text2)
        if (text2 != null) {
            missingId = R.id.result_text3
            val text3 = ViewBindings.findChildViewById<TextView>(view, R.id.result_text3)
            if (text3 != null) {
                missingId = R.id.result_text4
                val text4 = ViewBindings.findChildViewById<TextView>(view, R.id.result_text4)
                if (text4 != null) {
                    missingId = R.id.imageviewAppBar
                    val headerView = ViewBindings.findChildViewById<View>(view, R.id.imageviewAppBar)
                    if (headerView != null) {
                        val header = FrameLayoutBinding.bind(headerView)
                        val layout = view as LinearLayout
                        val button = ViewBindings.findChildViewById<Button>(view, R.id.result_button)
                        if (button != null) {
                            // The binding is created only after every lookup has succeeded, so a
                            // caller never receives a binding with a null child.
                            val binding = LinearRootBinding(layout, text1, text2, text3, text4, header, layout, button, 2)
                            val title = labels.timeoutMessage
                            // labels.timeoutMessage serves as the title shown in the header bar.
                            applyTitleBar(header, title)
                            setTopBarContent(header, backAction)
                            setButtonColor(button, getAppTheme().bodyButton)
                            layout.setBackgroundColor(getAppTheme().bodyBg)
                            text1.setTextColor(getAppTheme().bodyText)
                            text2.setTextColor(getAppTheme().bodyText)
                            text3.setTextColor(getAppTheme().bodyText)
                            text4.setTextColor(getAppTheme().bodyText)
                            // The button is shown, with labels.backLabel as its text, only when
                            // labels.readOnly is true. In either case a click finishes the
                            // activity.
                            if (labels.readOnly) {
                                button.visibility = View.VISIBLE
                                button.text = labels.backLabel
                            } else {
                                button.visibility = View.GONE
                            }
                            button.setOnClickListener { finish() }
                            // The first text view is always cleared and hidden. message1 and
                            // message2 fill the next two views, which are always visible.
                            text1.text = ""
                            text1.visibility = View.GONE
                            text2.text = result.message1
                            text2.visibility = View.VISIBLE
                            text3.text = result.message2
                            text3.visibility = View.VISIBLE
                            val detail = result.message3
                            // An empty message3 hides the fourth text view, so no blank line
                            // remains below the others.
                            if (detail == "") {
                                text4.text = ""
                                text4.visibility = View.GONE
                            } else {
                                text4.text = detail
                                text4.visibility = View.VISIBLE
                            }
                            return binding
                        }
                        // This point is reached only when every view except result_button was
                        // found, so the exception names the button.
                        missingId = R.id.result_button
                    }
                }
            }
        }
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
}

/**
 * Shows the game result card: the image loaded from item.img, the esito text revealed over it, and
 * a viewer started when the trailing block runs. With a maxWidth of 320.dp the card measures 320
 * by 200 dp.
 */
@Composable
internal fun BoxWithConstraintsScope.ImageBox(
    item: GameResultData,
    viewer: SoundPlayer,
    showViewer: MutableState<Boolean>
) {
    val painter = rememberAsyncImagePainter(item.img)
    // Card keeps a 1.6 aspect ratio of the available width.
    val size = DpSize(maxWidth, maxWidth / 1.6f)
    // The LoginState is remembered, so the card's reveal state survives recomposition.
    val cardState = remember { LoginState() }
    RevealBox(painter, Color.LightGray, Modifier.size(size), item.esito, cardState, 36.dp, TextStyle(fontSize = 30.sp), localColors.current) {
        // showViewer is set before the player starts, so the caller's viewer flag is already true
        // when playback begins.
        showViewer.value = true
        viewer.start()
    }
}

/** Step 1 of the order wizard: the variant picker of the product in [orderSummary] (ScreenRenderer kind 0). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun OrderListActivity.ShowContent(orderSummary: Any?, onBackClick: () -> Unit, onConfirmOrder: (Any?) -> Any?) {
    // The renderer is cast to the inflate-function shape that AndroidViewBinding calls, and the
    // hosted views fill all the available space.
    AndroidViewBinding(ScreenRenderer(this, orderSummary, onBackClick, onConfirmOrder, 0) as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, Modifier.fillMaxSize())
}

/** Under the order result: when the reply carries a payment page, a button that opens it. */
@Composable
internal fun OrderListActivity.ResultDetails(orderData: OrderData) {
    // Reads the summary's url on each recomposition; a blank url draws nothing.
    val url = viewModel.getOrderSummary().url
    if (url.isNotBlank()) {
        // The button is labelled with couponCode when it is non-empty and with the payment title
        // resource otherwise. A click passes orderData and the url to startWebPayment.
        TextButton({ startWebPayment(orderData, url) }) { Text(orderData.couponCode.ifEmpty { stringResource(it.nbf.galvebex.R.string.title_pagamento) }) }
    }
}

/** The screen area of a compiled screen: the whole window in the palette's background. */
@Composable
private fun BaseActivity.screenModifier(): Modifier = Modifier.fillMaxSize().background(localColors.current.background)

