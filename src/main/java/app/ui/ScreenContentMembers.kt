package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.api.PlayViewModel
import app.api.ScanViewModel
import app.api.SettingsViewModel
import app.api.StepViewModel
import app.booking.item.SignupListData
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.game.GameItem
import app.operation.OperationParams
import app.params.FormParams
import I7.TransferFormLabels
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.booking.BookingServiceListActivity
import it.nbf.galvebex.view.contactform.ContactFormActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import v7.ContactFormParams

// The names ScreenContent reads its screens' members by.

/** Sign-up result colours and texts, from the server's sign-up list: row 10 is the status, 11 the message line, 12 the message, 13 the button. */
val SignupListData.primaryColor: String get() = c01
val SignupListData.secondaryColor: String get() = c02
val SignupListData.statusColor: String get() = fc10
val SignupListData.msgColor: String get() = fc11
val SignupListData.message: String get() = t12
val SignupListData.messageColor: String get() = fc12
val SignupListData.buttonText: String get() = t13
val SignupListData.buttonTextColor: String get() = fc13

/** Draws the transfer form (its labels and view model) in [composer]. */
fun TransferFormActivity.renderContent(labels: TransferFormLabels, viewModel: ScanViewModel, composer: Composer, changed: Int) =
    invokeComposable({ TransferFormContent(labels, viewModel) }, composer)

/** The transfer's result (shown with its actions once the transfer is answered). */
val ScanViewModel.actions get() = messageState

/** Back to the transfer form's previous step. */
fun ScanViewModel.stepBack() {
    if (counter.intValue > 0) counter.intValue -= 1
}

/** Draws the booking form for [params] in [composer]. */
fun BookingFormActivity.renderContent(params: FormParams, composer: Composer, changed: Int) =
    invokeComposable({ BookingFormScreen(params) }, composer)

/** The booking form's view model. */
fun BookingFormActivity.getViewModel(): SettingsViewModel = viewModel

/** The booking request's result (shown with its actions once the request is answered). */
val SettingsViewModel.actions get() = messageState

/** Leaves the booking form for the menu screen it was opened from. */
fun BookingFormActivity.backToMenuActivity() = finish()

/** The booking wizard's view model. */
fun BookingServiceListActivity.getViewModel(): PlayViewModel = viewModel


/** Back to the contact form's previous step. */
fun StepViewModel.stepBack() {
    if (step.intValue > 0) step.intValue -= 1
}

/** The contact form's view model, as the screen's lazy holder. */
val ContactFormActivity.viewModelDelegate: Lazy<StepViewModel> get() = lazyOf(viewModel)

/** Draws the contact form under [title] in [composer]. */
fun ContactFormActivity.renderContent(title: String, viewModel: StepViewModel, composer: Composer, changed: Int) =
    invokeComposable({ ContactFormContent(title, viewModel) }, composer)

/** The contact form's title. */
val ContactFormParams.titoloContactForm: String get() = title

/** A custom operation's screen texts and switches, from its server parameters. */
val OperationParams.titolo: String get() = caption
val OperationParams.noticeText: String get() = prompt
val OperationParams.remarksCaption: String get() = hintLabel
val OperationParams.remarksHint: String get() = hint
val OperationParams.memoText: String get() = helpText
val OperationParams.buttonText: String get() = buttonLabel
val OperationParams.detailLabel: String get() = placeholder
/** Remarks can be typed unless the operation is read-only. */
val OperationParams.remarksEnabled: Boolean get() = !readOnly
/** A code can be scanned when the operation takes a card or a coupon. */
val OperationParams.scanEnabled: Boolean get() = allowCard || allowCoupon
/** A mandatory typed code keeps the camera from opening by itself. */
val OperationParams.autoScanDisabled: Boolean get() = mandatory

/** Sets the custom operation's title in its bar. */
fun CustomOperationActivity.setupTitle(bar: app.ui.bindings.FrameLayoutBinding, title: String) = applyTitleBar(bar, title)

/** Empties the operation's fields and starts scanning a code. */
fun CustomOperationActivity.Companion.startScan(activity: CustomOperationActivity, binding: app.ui.bindings.ImageRootBinding, ope: OperationParams) =
    clearFieldsAndLaunch(activity, binding, ope)

/** A game entry's label: its title. */
val GameItem.label: String get() = title

/** The colour of message texts: the body text colour. */
val ColorPalette.messageColor: Color get() = bodyText
