package app.premi

import A3_2
import D0_2
import G0.A3_2
import G0.W2
import G0.a2_2
import G0.h2_2
import G5.u0_2
import J0.V_2
import J0.X0_2
import J0.b0_2
import J0.p_2
import Y4.X5_2
import Y4.v7_2
import Z4.Z2_2
import Z4.b3_2
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.game.CoroutineAudioPlayer
import app.flow3.BaseActivity
import app.flow3.ImagePicker
import app.flow3.MapEventMapper
import app.pdv.compose.StateSetter
import app.bindings.DismissReference
import app.booking.flow.AttendantInputHandler
import app.booking.flow.BookingActionTask
import app.booking.flow.BookingRefreshTask
import app.booking.flow.DialogContent
import app.booking.flow.DialogContinuation
import app.ui2.CallbackForwarder
import app.ui2.CardsCalls as CardsKt
import app.components.CommonComposables
import app.ui2.Filter
import app.components.ImagePlaceholder
import app.components.ImageStateCallback
import app.components.InputComposables
import app.ui2.NoOpCallback
import app.order.ui.ScreenComposables
import app.order.ui.ScreenRenderer
import app.config2.AppSettings
import app.content.GameItemLambda
import app.galvebex.callbacks.ScreenLambda
import app.booking.item.FormElementData
import app.data.GameOption
import app.data.OperationResult
import app.booking.item.SignupListData
import app.api.BaseEventViewModel
import app.events.LabelMapper
import app.game.GameItem
import app.game.RewardEffect
import app.flow3.ActionFunctionReference
import app.handlers.ConfirmAction
import app.media.PhotoCapture
import app.forms.ColorPalette
import app.forms.ContactRecord
import app.forms.FilterState
import app.forms.ItemListState
import app.operation.OperationParams
import app.references.MethodReference
import app.screens.MessageAction
import app.pdv.compose.PdvScreenContentLambda
import app.snackbar.SnackbarHostContent
import app.transfer.TransferFormContent
import app.utils.LocationTracker
import app.utils.UiUtils
import app.widgets.BaseScreen
import app.widgets.InfoDialog
import app.compose.ui.ItemMenus
import app.widgets.LoadingOverlay
import app.widgets.SelectionDialog
import c1.K_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationResultActivity
import it.nbf.galvebex.view.game.GameResultActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.register.SignupActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import j8.A_2
import j8.I_2
import r0.y_2
import v1.L0_2
import v1.i0_2
import v1.j0_2

/**
 * Composable body with fourteen variants chosen by caseIndex. Values 0 to 13 each have their own
 * branch, and any other value renders the game result screen. Each branch casts capture1, capture2
 * and capture3 to its own types, so a capture of the wrong type throws ClassCastException at that
 * cast. Every branch returns Unit.
 */
class ScreenContent(val capture1: Any?, val capture2: Any?, val capture3: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val blendFilters = c1.m_2.a
        val modifier = V0.n_2.V
        val empty: V_2 = J0.l_2.a
        val unit: Unit = Unit
        val third: Any? = capture3
        val second: Any? = capture2
        val first: Any? = capture1
        when (caseIndex) {
            0 -> {
                val composer: p_2 = composerArg as p_2
                // When the low two bits of changedArg equal 2 and composer.A() returns true, only
                // composer.O() runs and the rest of the branch is skipped. Every branch opens with
                // this same guard.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The content is visible only while the collection holds at least one element,
                    // so an empty list hides it.
                    val visible: Boolean = !(first as Collection<*>).isEmpty()
                    val messageDialog: MessageDialog = second as MessageDialog
                    val premioActivity: PremioIndirizzoActivity = third as PremioIndirizzoActivity
                    val content = R0.b_2.b(-1950190367, ScreenComposables(first, messageDialog, premioActivity, 1), composer)
                    androidx.compose.animation.a_2.b(y_2.a, visible, null, null, null, null, content, composer, 1572864, 30)
                }
                return unit
            }
            1 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.U(117436400)
                    val signupActivity: SignupActivity = first as SignupActivity
                    val activityChanged: Boolean = composer.h(signupActivity)
                    var logoutValue: Any? = composer.J()
                    // The logout reference is rebuilt only when composer.h reports a different
                    // activity or the stored slot still equals `empty`. Otherwise the instance
                    // from an earlier pass is reused, which keeps the callback stable across
                    // passes.
                    if (activityChanged || logoutValue === empty) {
                        logoutValue = MethodReference(0, signupActivity, SignupActivity::class.java, "logout", "logout(Ljava/lang/String;)V", 0, 2)
                        composer.e0(logoutValue)
                    }
                    val logoutCallback = logoutValue as () -> Unit
                    composer.p(false)
                    v7_2.a(false, logoutCallback, composer, 0, 1)
                    val signupActivity2: SignupActivity = first as SignupActivity
                    val viewModel: ImagePicker = signupActivity2.viewModel
                    val signupListData: SignupListData = second as SignupListData
                    val backgroundColor: Long = UiUtils.parseColor(signupListData.backgroundColor)
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val topBar = R0.b_2.b(1893995801, ScreenLambda(signupActivity2, signupListData, 0), composer)
                    val content = R0.b_2.b(-1972952729, ScreenLambda(signupActivity2, signupListData, 1), composer)
                    BaseScreen.show(viewModel, third as ItemListState, fillMaxSize, null, false, 0.0f, 0, 0.0f, backgroundColor, topBar, content, composer, 805306752, 6, 248)
                }
                return unit
            }
            2 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val viewModel: BaseEventViewModel = first as BaseEventViewModel
                    // The cast throws if visible holds null or a value that is not a Boolean.
                    val isVisible: Boolean = viewModel.visible.value as Boolean
                    val formContent: TransferFormContent = second as TransferFormContent
                    val activity: TransferFormActivity = third as TransferFormActivity
                    val content = R0.b_2.b(-712854436, ScreenComposables(viewModel, formContent, activity, 2), composer)
                    androidx.compose.animation.a_2.b(y_2.a, isVisible, null, null, null, null, content, composer, 1572864, 30)
                }
                return unit
            }
            3 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val horizontalArrangement = r0.l_2.g
                    val centerAlignment = V0.b_2.f0
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val rowMeasurePolicy = r0.V_2.a(horizontalArrangement, centerAlignment, composer, 54)
                    val compositeKeyHash: Int = composer.P
                    val localMap = composer.m()
                    val mergedModifier = V0.a_2.d(composer, fillMaxSize)
                    val constructor = u1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, u1.j.f, rowMeasurePolicy)
                    J0.d_2.W(composer, u1.j.e, localMap)
                    val setCompositeKeyHash = u1.j.g
                    if (composer.O || composer.J() != compositeKeyHash) {
                        D0_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.W(composer, u1.j.d, mergedModifier)
                    val label: String = (first as ContactRecord).title
                    val fontSize: Long = X5_2.c(15)
                    val fontWeight = I1.l_2.Z
                    val palette: ColorPalette = second as ColorPalette
                    A3_2.b(label, null, palette.textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    composer.U(-428107635)
                    // The arrow appears only when the setting equals exactly "S". A missing key
                    // falls back to "N" and hides it, and so does any other value.
                    if (AppSettings.getString("menuShowArrow", "N") == "S") {
                        val arrowPainter = G.i_2.g(2131165357, composer, 0)
                        val sdkVersion: Int = Build.VERSION.SDK_INT
                        val tint: Long = palette.iconTint
                        val tintFilter: ColorFilter
                        // From API 29 up the filter comes from blendFilters. Below that, a
                        // PorterDuffColorFilter is built from the tint converted to an ARGB int.
                        // Both paths use the same tint and mode 5, and c1.l_2 gets the same pair
                        // so it matches the filter it wraps.
                        if (sdkVersion >= 29) {
                            tintFilter = blendFilters.a(tint, 5)
                        } else {
                            val argb: Int = K_2.F(tint)
                            val blendMode = K_2.J(5)
                            tintFilter = PorterDuffColorFilter(argb, blendMode)
                        }
                        val colorFilter = c1.l_2(tint, 5, tintFilter)
                        // The arrow is sized at 15, smaller than the 35 used for contact icons.
                        Z2_2.a(arrowPainter, androidx.compose.foundation.layout.c_2.i(modifier, 15f), null, null, 0.0f, colorFilter, composer, 432, 56)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return unit
            }
            4 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val contact: ContactRecord = first as ContactRecord
                    val iconUrl: String = contact.iconUrl
                    // A blank or whitespace-only iconUrl falls back to a Drawable that the third
                    // capture produces for this contact, and the cast throws if that function
                    // returns anything else. A non-blank URL is passed on as the model string.
                    val model: Any = if (iconUrl.isBlank()) (third as Function1<Any?, Any?>).invoke(contact) as Drawable else iconUrl
                    val asyncPainter = k3.k_2.f(model, composer)
                    val palette: ColorPalette = second as ColorPalette
                    val sdkInt: Int = Build.VERSION.SDK_INT
                    val tint: Long = palette.iconTint
                    val tintFilter: ColorFilter
                    // The API 29 split here is the same as for the menu arrow.
                    if (sdkInt >= 29) {
                        tintFilter = blendFilters.a(tint, 5)
                    } else {
                        val argb: Int = K_2.F(tint)
                        val blendMode = K_2.J(5)
                        tintFilter = PorterDuffColorFilter(argb, blendMode)
                    }
                    val colorFilter = c1.l_2(tint, 5, tintFilter)
                    Z2_2.a(asyncPainter, androidx.compose.foundation.layout.c_2.i(modifier, 35f), null, null, 0.0f, colorFilter, composer, 432, 56)
                }
                return unit
            }
            5 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val keyboard: L0_2? = composer.k(i0_2.n) as L0_2?
                    composer.U(-1979479169)
                    var loadingValue: Any? = composer.J()
                    val policy: V_2 = V_2.a0
                    // Each holder in this run is created only when its slot equals `empty` and is
                    // never rebuilt afterwards. Later passes therefore reuse the same
                    // loadingState, messageState, queryState, listState and locationTracker
                    // instances.
                    if (loadingValue === empty) {
                        loadingValue = J0.d_2.P(true, policy)
                        composer.e0(loadingValue)
                    }
                    val loadingState = loadingValue as b0_2<Boolean>
                    var messageValue: Any? = D0_2.i(composer, false, -1979476579)
                    if (messageValue === empty) {
                        messageValue = J0.d_2.P("", policy)
                        composer.e0(messageValue)
                    }
                    val messageState = messageValue as b0_2<String>
                    var queryValue: Any? = D0_2.i(composer, false, -1979473955)
                    if (queryValue === empty) {
                        queryValue = J0.d_2.P("", policy)
                        composer.e0(queryValue)
                    }
                    val queryState = queryValue as b0_2<String>
                    var listValue: Any? = D0_2.i(composer, false, -1979471417)
                    if (listValue === empty) {
                        listValue = ItemListState()
                        composer.e0(listValue)
                    }
                    val listState: ItemListState = listValue as ItemListState
                    var trackerValue: Any? = D0_2.i(composer, false, -1979468551)
                    if (trackerValue === empty) {
                        trackerValue = LocationTracker()
                        composer.e0(trackerValue)
                    }
                    val locationTracker: LocationTracker = trackerValue as LocationTracker
                    var filterValue: Any? = D0_2.i(composer, false, -1979321493)
                    val scope = second as o8.e_2
                    // FilterState is built once, together with its AttendantInputHandler. The
                    // handler keeps the scope and view model from this first pass, and a later
                    // change to either does not rebuild it.
                    if (filterValue === empty) {
                        // This runs only on the pass that creates the FilterState, and only when
                        // the local value is non-null.
                        if (keyboard != null) {
                            (keyboard as j0_2).a()
                        }
                        // There are two preset filters, "00" and "02". In applyFilter, code "02"
                        // takes the BookingActionTask path and every other code takes the
                        // BookingRefreshTask path.
                        val defaultFilters: List<Filter> = listOf(Filter("00", "Tutti"), Filter("02", "Piu' Vicini"))
                        val filterViewModel: ImagePicker = first as ImagePicker
                        val filterHandler = AttendantInputHandler(scope, listState, filterViewModel, loadingState, locationTracker, queryState, messageState)
                        filterValue = FilterState(defaultFilters, filterHandler, 2)
                        composer.e0(filterValue)
                    }
                    val filterState: FilterState = filterValue as FilterState
                    composer.p(false)
                    val topStart = V0.b_2.Z
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val boxMeasurePolicy = r0.q_2.e(topStart, false)
                    val boxKeyHash: Int = composer.P
                    val boxLocalMap = composer.m()
                    val boxModifier = V0.a_2.d(composer, fillMaxSize)
                    val constructor = u1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = u1.j.f
                    J0.d_2.W(composer, setMeasurePolicy, boxMeasurePolicy)
                    val setLocalMap = u1.j.e
                    J0.d_2.W(composer, setLocalMap, boxLocalMap)
                    val setCompositeKeyHash = u1.j.g
                    if (composer.O || composer.J() != boxKeyHash) {
                        D0_2.t(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = u1.j.d
                    J0.d_2.W(composer, setModifier, boxModifier)
                    val columnMeasurePolicy = r0.w_2.a(r0.l_2.c, V0.b_2.h0, composer, 0)
                    val columnKeyHash: Int = composer.P
                    val columnLocalMap = composer.m()
                    val columnModifier = V0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, setMeasurePolicy, columnMeasurePolicy)
                    J0.d_2.W(composer, setLocalMap, columnLocalMap)
                    if (composer.O || composer.J() != columnKeyHash) {
                        D0_2.t(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.W(composer, setModifier, columnModifier)
                    composer.U(430043370)
                    val formElement: FormElementData = third as FormElementData
                    val formTitle: String = formElement.title
                    // A blank form title falls back to a string resource.
                    val title: String = if (formTitle.isBlank()) u0_2.h(2131624368, composer) else formTitle
                    composer.p(false)
                    composer.U(430046930)
                    val viewModel: ImagePicker = first as ImagePicker
                    val viewModelChanged: Boolean = composer.h(viewModel)
                    var dismissValue: Any? = composer.J()
                    if (viewModelChanged || dismissValue === empty) {
                        dismissValue = DismissReference(0, viewModel, ImagePicker::class.java, "dismissDialog", "dismissDialog()V", 0, 12)
                        composer.e0(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.p(false)
                    CommonComposables.topBar(title, null, null, dismissCallback as () -> Unit, null, null, false, null, composer, 0, 246)
                    val listModifier = y_2.a(UiUtils.listModifier(modifier))
                    val overlayContent = R0.b_2.b(1752013781, DialogContent(queryState, loadingState, messageState, filterState, listState, scope, locationTracker, viewModel), composer)
                    composer.U(430075462)
                    // The refresh callback is keyed on scope, view model, tracker, list state and
                    // filter state. The loading, query and message states are left out of the key
                    // because they are created once above and never replaced, so the callback
                    // already holds the current instances.
                    val anyChanged: Boolean = composer.h(scope) or composer.h(viewModel) or composer.h(locationTracker) or composer.h(listState) or composer.h(filterState)
                    var refreshValue: Any? = composer.J()
                    if (anyChanged || refreshValue === empty) {
                        refreshValue = DialogContinuation(loadingState, queryState, messageState, filterState, listState, scope, locationTracker, viewModel)
                        composer.e0(refreshValue)
                    }
                    val refreshCallback = refreshValue as () -> Unit
                    composer.p(false)
                    CommonComposables.itemList(listState, listModifier, null, null, null, overlayContent, filterState, null, null, null, null, null, null, false, false,
                        refreshCallback, R0.b_2.b(1731602243, PdvScreenContentLambda(viewModel, 3, formElement), composer), composer, 196608, 1572864, 32668)
                    composer.p(true)
                    composer.U(-1798939062)
                    // The overlay is drawn for as long as loadingState.value is true.
                    if (loadingState.value) {
                        LoadingOverlay.show(null, composer, 0)
                    }
                    composer.p(false)
                    composer.U(-1798934077)
                    // The dialog appears only while the message is non-blank, so setting it to ""
                    // or to whitespace hides it.
                    if (!messageState.value.isBlank()) {
                        val message: String = messageState.value
                        composer.U(-1798925043)
                        var confirmValue: Any? = composer.J()
                        // Both dialog callbacks wrap only messageState, whose instance never
                        // changes, so they are built once and have no key.
                        if (confirmValue === empty) {
                            confirmValue = MessageAction(messageState, 11)
                            composer.e0(confirmValue)
                        }
                        val confirmCallback = confirmValue as () -> Unit
                        var closeValue: Any? = D0_2.i(composer, false, -1798927635)
                        if (closeValue === empty) {
                            closeValue = MessageAction(messageState, 12)
                            composer.e0(closeValue)
                        }
                        val closeCallback = closeValue as () -> Unit
                        composer.p(false)
                        InfoDialog.show(message, null, 0, 0, null, null, null, confirmCallback, null, closeCallback, null, null, composer, 817889280, 0, 3454)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.U(-1979209932)
                    val backViewModel: ImagePicker = first as ImagePicker
                    val backViewModelChanged: Boolean = composer.h(backViewModel)
                    var backValue: Any? = composer.J()
                    // This dismissDialog reference is separate from the one given to the top bar
                    // and is passed to v7_2.a with false.
                    if (backViewModelChanged || backValue === empty) {
                        backValue = DismissReference(0, backViewModel, ImagePicker::class.java, "dismissDialog", "dismissDialog()V", 0, 13)
                        composer.e0(backValue)
                    }
                    val backCallback = backValue
                    composer.p(false)
                    v7_2.a(false, backCallback as () -> Unit, composer, 0, 1)
                }
                return unit
            }
            6 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // Only the map keys become options, but the whole map still goes to
                    // CallbackForwarder for the selection.
                    val keys: Set<*> = (first as Map<*, *>).keys
                    val photoCapture: PhotoCapture = second as PhotoCapture
                    composer.U(-885085490)
                    val photoActivity: BaseActivity = photoCapture.activity
                    val activityChanged: Boolean = composer.h(photoActivity)
                    var dismissValue: Any? = composer.J()
                    if (activityChanged || dismissValue === empty) {
                        dismissValue = DismissReference(0, photoActivity, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 26)
                        composer.e0(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.p(false)
                    val options: Collection<*> = keys as Collection<*>
                    composer.U(-885083971)
                    var labelValue: Any? = composer.J()
                    // The label mapper takes no inputs, so it is stored once and never rebuilt.
                    if (labelValue === empty) {
                        labelValue = LabelMapper(18)
                        composer.e0(labelValue)
                    }
                    val labelOf = labelValue as Function1<*, *>
                    composer.p(false)
                    val onDismiss = dismissCallback as () -> Unit
                    composer.U(-885083063)
                    // The select callback is rebuilt when the capture, the map or the coroutine
                    // scope changes, so a selection always uses the current ones.
                    val captureChanged: Boolean = composer.h(photoCapture) or composer.h(first)
                    val coroutineScope = third as j8.x_2
                    val anyChanged: Boolean = captureChanged or composer.h(coroutineScope)
                    var selectValue: Any? = composer.J()
                    if (anyChanged || selectValue === empty) {
                        selectValue = CallbackForwarder(photoCapture, first, coroutineScope, 4)
                        composer.e0(selectValue)
                    }
                    val onSelect = selectValue as Function1<*, *>
                    composer.p(false)
                    SelectionDialog.show(options, labelOf, null, null, null, onDismiss, onSelect, composer, 48)
                }
                return unit
            }
            7 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val snackbarState: W2 = first as W2
                    val snackbarHost = R0.b_2.b(-705588964, SnackbarHostContent(8, snackbarState), composer)
                    val screenContent = third as R0.a_2
                    val activity: BaseActivity = second as BaseActivity
                    h2_2.a(null, null, null, snackbarHost, null, 0, 0L, 0L, null,
                        R0.b_2.b(-2077159131, ScreenComposables(activity, screenContent, snackbarState, 7), composer), composer, 805309440)
                }
                return unit
            }
            8 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val preferences = first as O7.f<*, *>
                    // The menu lists the preference keys, and onSelect is keyed on the same
                    // preferences object.
                    val keys: Set<*> = preferences.keys
                    composer.U(1235408819)
                    val activity: BaseActivity = second as BaseActivity
                    val activityChanged: Boolean = composer.h(activity)
                    var dismissValue: Any? = composer.J()
                    if (activityChanged || dismissValue === empty) {
                        dismissValue = StateSetter(0, activity, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 4)
                        composer.e0(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    var labelValue: Any? = D0_2.i(composer, false, 1235407434)
                    if (labelValue === empty) {
                        labelValue = MapEventMapper(0)
                        composer.e0(labelValue)
                    }
                    val labelOf = labelValue as Function1<*, *>
                    composer.p(false)
                    val onDismiss = dismissCallback as () -> Unit
                    composer.U(1235410437)
                    val preferencesChanged: Boolean = composer.h(preferences)
                    val owner: BaseActivity = second as BaseActivity
                    // The select action is rebuilt when either the preferences or the owning
                    // activity changes.
                    val anyChanged: Boolean = preferencesChanged or composer.h(owner)
                    var selectValue: Any? = composer.J()
                    if (anyChanged || selectValue === empty) {
                        selectValue = ActionFunctionReference(preferences, 11, owner)
                        composer.e0(selectValue)
                    }
                    val onSelect = selectValue as Function1<*, *>
                    composer.p(false)
                    ItemMenus.show(keys, labelOf, null, null, third as String, onDismiss, onSelect, composer, 48)
                }
                return unit
            }
            9 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.U(-2038623930)
                    val activity: BaseActivity = third as BaseActivity
                    val activityChanged: Boolean = composer.h(activity)
                    var confirmValue: Any? = composer.J()
                    if (activityChanged || confirmValue === empty) {
                        confirmValue = StateSetter(0, activity, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 5)
                        composer.e0(confirmValue)
                    }
                    val confirmCallback = confirmValue
                    composer.p(false)
                    val onConfirm = confirmCallback as () -> Unit
                    composer.U(-2038622106)
                    val owner: BaseActivity = third as BaseActivity
                    val ownerChanged: Boolean = composer.h(owner)
                    var closeValue: Any? = composer.J()
                    if (ownerChanged || closeValue === empty) {
                        closeValue = StateSetter(0, owner, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 6)
                        composer.e0(closeValue)
                    }
                    val closeCallback = closeValue
                    composer.p(false)
                    val onClose = closeCallback as () -> Unit
                    // The first capture is the message text and the second, also a String, fills a
                    // later slot. Confirm and close both call dismissDialog on the same activity,
                    // but through two separate references.
                    InfoDialog.show(first as String, null, 0, 0, null, null, second as String, onConfirm, null, onClose, null, null, composer, 0, 0, 3390)
                }
                return unit
            }
            10 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.U(-188047110)
                    var labelValue: Any? = composer.J()
                    if (labelValue === empty) {
                        labelValue = MapEventMapper(1)
                        composer.e0(labelValue)
                    }
                    val labelOf = labelValue as Function1<*, *>
                    composer.p(false)
                    composer.U(-188045252)
                    val cardActivity: CardActivity = second as CardActivity
                    val activityChanged: Boolean = composer.h(cardActivity)
                    var dismissValue: Any? = composer.J()
                    if (activityChanged || dismissValue === empty) {
                        dismissValue = StateSetter(0, cardActivity, CardActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 7)
                        composer.e0(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.p(false)
                    val onDismiss = dismissCallback as () -> Unit
                    composer.U(-188043022)
                    val selectingActivity: CardActivity = second as CardActivity
                    val selectingChanged: Boolean = composer.h(selectingActivity)
                    val contact: ContactRecord = third as ContactRecord
                    // The action is rebuilt when either the activity or the contact changes, so a
                    // selection always carries the contact currently shown.
                    val anyChanged: Boolean = selectingChanged or composer.f(contact)
                    var selectValue: Any? = composer.J()
                    if (anyChanged || selectValue === empty) {
                        selectValue = ActionFunctionReference(selectingActivity, 12, contact)
                        composer.e0(selectValue)
                    }
                    val onSelect = selectValue as Function1<*, *>
                    composer.p(false)
                    SelectionDialog.show(first as O7.c_2<*>, labelOf, null, null, null, onDismiss, onSelect, composer, 48)
                }
                return unit
            }
            11 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val params: OperationParams = first as OperationParams
                    // All three dialog texts come straight from params, with no fallback when they
                    // are blank.
                    val alertMessage: String = params.lblConfermaAllertMsg
                    val okLabel: String = params.lblConfermaAllertOk
                    val cancelLabel: String = params.lblConfermaAllertAnnulla
                    composer.U(1759667236)
                    val dialogActivity: CustomOperationActivity = second as CustomOperationActivity
                    val activityChanged: Boolean = composer.h(dialogActivity)
                    var dismissValue: Any? = composer.J()
                    if (activityChanged || dismissValue === empty) {
                        dismissValue = StateSetter(0, dialogActivity, CustomOperationActivity::class.java, "dismissDialog",
                            "dismissDialog()V", 0, 21)
                        composer.e0(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.p(false)
                    composer.U(1759663923)
                    val operationActivity: CustomOperationActivity = second as CustomOperationActivity
                    // The confirm action is keyed on activity, params and operation code, so a new
                    // code or params object gives a new ConfirmAction. Cancel only runs
                    // dismissDialog.
                    val activityOrParamsChanged: Boolean = composer.h(operationActivity) or composer.h(params)
                    val operationCode: String = third as String
                    val anyChanged: Boolean = activityOrParamsChanged or composer.f(operationCode)
                    var confirmValue: Any? = composer.J()
                    if (anyChanged || confirmValue === empty) {
                        confirmValue = ConfirmAction(operationActivity, params, operationCode, 13)
                        composer.e0(confirmValue)
                    }
                    val onConfirm = confirmValue as () -> Unit
                    composer.p(false)
                    InfoDialog.show(alertMessage, null, 0, 0, null, null, null, null, okLabel, onConfirm, cancelLabel, dismissCallback as () -> Unit, composer, 0, 0, 254)
                }
                return unit
            }
            12 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    composer.U(1046715040)
                    composer.U(1072653110)
                    var updateValue: Any? = composer.J()
                    // The update callback takes no inputs and is stored once.
                    if (updateValue === empty) {
                        updateValue = NoOpCallback.noOp
                        composer.e0(updateValue)
                    }
                    val update = updateValue as Function1<*, *>
                    composer.p(false)
                    val params: OperationParams = second as OperationParams
                    val operationResult: OperationResult = third as OperationResult
                    val resultActivity: CustomOperationResultActivity = first as CustomOperationResultActivity
                    T1.k_2.a(ScreenComposables(resultActivity, params, operationResult, 8), modifier, update, composer, 0)
                    composer.p(false)
                }
                return unit
            }
            13 -> {
                val composer: p_2 = composerArg as p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.A()) {
                    composer.O()
                } else {
                    // The label comes from a string resource. The first capture is the current
                    // text, and the second and third are passed through as callbacks.
                    val label: String = u0_2.h(2131624198, composer)
                    val onValueChange = second as Function1<*, *>
                    InputComposables.textField(first as String, label, onValueChange, third as Function1<*, *>, null, composer, 0)
                }
                return unit
            }
            else -> {
                val composer: p_2 = composerArg as p_2
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.A()) {
                    composer.O()
                } else {
                    val palette: ColorPalette = composer.k(CardsKt.localColors()) as ColorPalette
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val verticalArrangement = r0.l_2.c
                    val horizontalAlignment = V0.b_2.h0
                    val columnMeasurePolicy = r0.w_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash: Int = composer.P
                    val columnLocalMap = composer.m()
                    val columnModifier = V0.a_2.d(composer, fillMaxSize)
                    val constructor = u1.j.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = u1.j.f
                    J0.d_2.W(composer, setMeasurePolicy, columnMeasurePolicy)
                    val setLocalMap = u1.j.e
                    J0.d_2.W(composer, setLocalMap, columnLocalMap)
                    val setCompositeKeyHash = u1.j.g
                    if (composer.O || composer.J() != columnKeyHash) {
                        D0_2.t(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = u1.j.d
                    J0.d_2.W(composer, setModifier, columnModifier)
                    val game: GameItem = first as GameItem
                    // The cast requires a GameResultActivity, and any other activity throws here.
                    val resultActivity: BaseActivity = second as GameResultActivity
                    val onBack = resultActivity.onBack
                    CommonComposables.topBar(game.title, null, onBack, null, null, null, false, null, composer, 0, 250)
                    // Scrollable column holding the reward content
                    val scrollModifier = b3_2.b(modifier, b3_2.a(composer), false, 14)
                    val innerMeasurePolicy = r0.w_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerKeyHash: Int = composer.P
                    val innerLocalMap = composer.m()
                    val innerModifier = V0.a_2.d(composer, scrollModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, setMeasurePolicy, innerMeasurePolicy)
                    J0.d_2.W(composer, setLocalMap, innerLocalMap)
                    if (composer.O || composer.J() != innerKeyHash) {
                        D0_2.t(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
                    }
                    J0.d_2.W(composer, setModifier, innerModifier)
                    val columnScope: y_2 = y_2.a
                    val option: GameOption? = game.option
                    composer.U(97908345)
                    // Without an option only the top bar is drawn, and the scrolling column stays
                    // empty.
                    if (option != null) {
                        composer.U(-457715889)
                        var revealedValue: Any? = composer.J()
                        val gameType: String = game.type
                        // revealedState starts true only for game type "02" and is created once. A
                        // later change to game.type does not reset it.
                        if (revealedValue === empty) {
                            revealedValue = J0.d_2.P(gameType == "02", V_2.a0)
                            composer.e0(revealedValue)
                        }
                        val revealedState: X0_2<Boolean> = revealedValue as b0_2<Boolean>
                        composer.p(false)
                        composer.U(-457711625)
                        val audioPlayer: CoroutineAudioPlayer = third as CoroutineAudioPlayer
                        // The reward effect is rebuilt when the audio player, the option or the
                        // game changes.
                        val anyChanged: Boolean = composer.h(audioPlayer) or composer.f(option) or composer.h(game)
                        var effectValue: Any? = composer.J()
                        if (anyChanged || effectValue === empty) {
                            effectValue = RewardEffect(audioPlayer, option, game, null)
                            composer.e0(effectValue)
                        }
                        val rewardEffect = effectValue as Function2<*, *, *>
                        composer.p(false)
                        J0.d_2.f(composer, rewardEffect, option)
                        // The message shows only while nothing is revealed and the message is
                        // non-blank. For type "03" it shows until revealedState turns true. For
                        // type "02" it never shows, because that type starts revealed.
                        androidx.compose.animation.a_2.b(columnScope, !revealedState.value && !game.message.isBlank(), null,
                            null, null, null, R0.b_2.b(-262134333, GameItemLambda(game, 8, palette), composer), composer, 1572870, 30)
                        // A blank URL adds no media. Type "03" gets divider-framed content that
                        // receives revealedState, type "02" gets an image, and any other type gets
                        // nothing.
                        if (option.url.isBlank()) {
                            composer.U(-1303283231)
                            composer.p(false)
                        } else if (gameType == "03") {
                            composer.U(-1303148009)
                            a2_2.c(null, 0.0f, palette.dividerColor, composer, 48, 1)
                            r0.e_2.a(null, null, false, R0.b_2.b(-527566524, ScreenComposables(option, audioPlayer, revealedState, 9), composer), composer,
                                3072, 7)
                            a2_2.c(null, 0.0f, palette.dividerColor, composer, 48, 1)
                            composer.p(false)
                        } else if (gameType == "02") {
                            composer.U(-1301904599)
                            composer.U(-2095549293)
                            // screenHeightDp is read from the current Configuration and passed
                            // with the modifier for the image. For example, a 780 dp tall screen
                            // passes 780f.
                            val screenHeight: Float = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp.toFloat()
                            composer.p(false)
                            val fullHeightModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.n(modifier,
                                screenHeight), 1.0f)
                            composer.U(-1903084559)
                            val errorHandler: NoOpCallback = NoOpCallback.errorState
                            val loadingHandler: NoOpCallback = NoOpCallback.loadingState
                            val contentScale = s1.i_2.c
                            val imageModifier = androidx.compose.foundation.layout.c_2.b(fullHeightModifier, 1.0f)
                            val placeholder = ImagePlaceholder.content
                            val loadingCallback = ImageStateCallback(0, loadingHandler)
                            val errorCallback = ImageStateCallback(1, errorHandler)
                            k3.k_2.a(option.url, imageModifier, placeholder, null, loadingCallback, errorCallback, contentScale, composer, 24624, 127208)
                            composer.p(false)
                            composer.p(false)
                        } else {
                            composer.U(-1301535327)
                            composer.p(false)
                        }
                        // Worked cases: type "03" hides the renderer until revealedState becomes
                        // true. Type "02" shows it at once because it starts revealed, and every
                        // other type shows it at once because the type is not "03".
                        androidx.compose.animation.a_2.b(columnScope,
                            revealedState.value || gameType != "03", null, null, null,
                            null, R0.b_2.b(-228468884, ScreenRenderer(option, game, palette, resultActivity, 6), composer), composer, 1572870, 30)
                        r0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 30f))
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                }
                return unit
            }
        }
    }

    companion object {
        /** Maps an operation code to its version tag; unknown codes give an empty string. */
        @JvmStatic
        fun toVersionCode(code: String): String {
            val result: String
            // Codes are matched exactly. For example, "03" yields "v05", while "3", " 03" or "08"
            // yield "".
            when (code) {
                "01" -> result = "v04"
                "02" -> result = "v03"
                "03" -> result = "v05"
                "04" -> result = "v06"
                "05" -> result = "v07"
                "06" -> result = "v08"
                "07" -> result = "v09"
                else -> result = ""
            }
            return result
        }

        /** Raises the loading flag while [block] runs and returns its result. */
        @JvmStatic
        suspend fun runWithLoading(loading: b0_2<Boolean>, block: suspend () -> Any?): Any? {
            // The flag stays true across every suspension inside block and is set to false once
            // block returns, before its result is handed back.
            loading.value = true
            val result: Any? = block()
            loading.value = false
            return result
        }

        /**
         * Dispatches a filter choice. Code "02" goes to BookingActionTask, and any other code goes
         * to BookingRefreshTask with I_2.b. A null filter starts neither task and only refreshes
         * the list.
         */
        @JvmStatic
        fun applyFilter(
            scope: o8.e_2,
            listState: ItemListState,
            viewModel: ImagePicker,
            loading: b0_2<Boolean>,
            locationTracker: LocationTracker,
            query: b0_2<String>,
            message: b0_2<String>,
            filter: Filter?,
            flag: Boolean
        ) {
            if (filter != null) {
                // The match is exact on "02", so the "00" preset and any unknown code take the
                // refresh path.
                if (filter.code == "02") {
                    A_2.v(scope, null, null, BookingActionTask(viewModel, loading, scope, listState, filter, locationTracker, flag, query, message, null), 3)
                } else {
                    A_2.v(scope, I_2.b, null, BookingRefreshTask(filter, locationTracker, flag, query, loading, listState, message, null), 2)
                }
            } else {
                listState.refresh()
            }
        }
    }
}
