/*
 * Renders one of several Compose UI pieces, chosen by caseIndex, for whichever screen created the
 * instance. The Composer and the change flags come in as the two invoke arguments, and three
 * untyped captures carry the data each case needs. Each branch casts the captures to its own types
 * and keeps callbacks and state holders in the composer's slot table, so later recompositions
 * reuse them. It then calls shared widgets such as dialogs, top bars, lists and animated sections.
 * Some branches build row, column and box layout nodes by hand, and each startReusableNode must be
 * matched by an endNode in the same order. The companion object adds a code-to-version lookup, a
 * loading-flag wrapper for suspend work, and a filter dispatcher that launches background tasks.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.premi

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import app.booking.flow.LocationBookingTask
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.api.ScanViewModel
import app.compose.LayoutNodes
import app.compose.composeValue
import app.compose.asContent
import app.compose.invokeComposable
import app.ui2.iconTint
import app.ui2.textColor
import app.ui2.dividerColor
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter
import it.nbf.galvebex.R
import it.nbf.galvebex.view.register.SignupScreen
import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.Composer
import app.compose.setNodeValue
import androidx.compose.material3.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.ui.platform.LocalConfiguration
import app.audio.SoundPlayer
import app.flow3.BaseActivity
import app.flow3.ImagePicker
import app.flow3.MapEventMapper
import app.flow3.ActionFunctionReference
import app.orders.ReceiverDispatcher as DismissReference
import app.booking.flow.AttendantInputHandler
import app.booking.flow.BookingActionTask
import app.booking.flow.BookingRefreshTask
import app.booking.flow.DialogContent
import app.ui2.CallbackForwarder
import app.ui2.CardsCalls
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
import app.booking.item.GameResultData
import app.booking.item.ResultMessageData
import app.booking.item.SignupListData
import app.api.BaseEventViewModel
import app.events.LabelMapper
import app.game.GameItem
import app.game.CoroutineAudioPlayer
import app.coroutine.ActivityActionHandler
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
import I7.TransferFormLabels
import app.flow2.SequenceCounter
import app.utils.UiUtils
import app.widgets.BaseScreen
import app.widgets.InfoDialog
import app.compose.ui.ItemMenus
import app.widgets.LoadingOverlay
import app.widgets.SelectionDialog
import androidx.compose.ui.graphics.toArgb
import app.compose.applyNodeValue
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationResultActivity
import it.nbf.galvebex.view.game.GameResultActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.register.SignupActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import android.graphics.PorterDuff

/**
 * The meaning of capture1, capture2 and capture3 depends entirely on caseIndex. Each branch casts
 * them with `as`, so a capture of the wrong type or a null where a non-null type is expected
 * throws ClassCastException or NullPointerException at that cast. Values outside 0 to 13 fall
 * through to the game-result branch.
 */
class ScreenContent(val capture1: Any?, val capture2: Any?, val capture3: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * composerArg must be a Composer and changedArg a Number holding the change bits. Every branch
     * returns Unit, so the Any? result only satisfies the Function2 signature.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // SRC_IN keeps the icon's alpha shape and replaces its colour with the tint. Cases 3 and 4
        // use this mode for the PorterDuffColorFilter built below API 29.
        val blendFilters: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        // Bare Modifier that size, height, scroll and weight modifiers are chained onto in several
        // branches.
        val modifier: Modifier = Modifier
        // Sentinel compared by identity (===) with composer.rememberedValue(). A match means the
        // slot has never been written, so the value must be created and stored.
        val empty: Any = Composer.Empty
        val unit: Unit = Unit
        val third: Any? = capture3
        val second: Any? = capture2
        val first: Any? = capture1
        // Each case renders a different screen fragment. The else arm also handles every index not
        // listed, which makes it the game-result screen by default.
        when (caseIndex) {
            0 -> {
                val composer: Composer = composerArg as Composer
                // When the low two bits of changedArg equal 2 and composer.skipping is true, only
                // composer.skipToGroupEnd() runs and the rest of the branch is skipped. Every branch opens with
                // this same guard.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An empty collection gives false, so AnimatedVisibility hides the section.
                    // Any element makes it visible. A null capture fails the cast.
                    val visible: Boolean = !(first as Collection<*>).isEmpty()
                    val premioParam: PremioParam = second as PremioParam
                    val premioActivity: PremioIndirizzoActivity = third as PremioIndirizzoActivity
                    // composeValue runs the remember call inside this composer. The fixed key and
                    // tracking flag let rememberComposableLambda keep one lambda instance across
                    // passes, and it only updates the wrapped ScreenComposables block when the
                    // captures change.
                    val content = composeValue({ rememberComposableLambda(-1950190367, true, ScreenComposables(first, premioParam, premioActivity, 1)) }, composer)
                    // The remembered lambda is invoked in column scope inside AnimatedVisibility,
                    // so it animates in when the list gains items and out when it empties.
                    invokeComposable({ with(LayoutNodes.COLUMN_SCOPE) { AnimatedVisibility(visible) { (content as ComposableLambda)(this, currentComposer, 0) } } }, composer)
                }
                return unit
            }
            1 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Replace group that scopes the single remembered slot read below. It is
                    // closed by endReplaceGroup before BackHandler runs, so the slot positions
                    // stay the same every pass.
                    composer.startReplaceGroup(117436400)
                    val signupActivity: SignupActivity = first as SignupActivity
                    val activityChanged: Boolean = composer.changedInstance(signupActivity)
                    var logoutValue: Any? = composer.rememberedValue()
                    // The logout reference is rebuilt only when composer.changedInstance reports a different
                    // activity or the stored slot still equals `empty`. Otherwise the instance
                    // from an earlier pass is reused, which keeps the callback stable across
                    // passes.
                    if (activityChanged || logoutValue === empty) {
                        // Bound reference to logout on the current activity, stored in the slot so
                        // the same callback object is handed to BackHandler each pass.
                        logoutValue = MethodReference(0, signupActivity, SignupActivity::class.java, "logout", "logout(Ljava/lang/String;)V", 0, 2)
                        composer.updateRememberedValue(logoutValue)
                    }
                    val logoutCallback = logoutValue as () -> Unit
                    composer.endReplaceGroup()
                    // BackHandler is registered with enabled set to false, so it doesn't intercept
                    // the back button while that argument stays false. Passing true would send
                    // back presses to logout.
                    invokeComposable({ BackHandler(false, logoutCallback) }, composer)
                    val signupActivity2: SignupActivity = first as SignupActivity
                    val viewModel: BaseEventViewModel = signupActivity2.viewModel
                    val signupListData: SignupListData = second as SignupListData
                    // bc01 is turned into a packed Long colour by UiUtils.parseColor and used as
                    // the screen background.
                    val backgroundColor: Long = UiUtils.parseColor(signupListData.bc01)
                    val fillMaxSize: Modifier = Modifier.fillMaxSize()
                    // SignupScreen draws the form's own title row, so the screen has no separate top bar.
                    val topBar: @Composable () -> Unit = {}
                    val content: @Composable () -> Unit = { SignupScreen(signupActivity2, signupListData, third as ItemListState) }
                    // BaseScreen.show receives the view model, the ItemListState from the third
                    // capture, a full-size modifier, the background colour and the two slot
                    // lambdas. The trailing integers are passed through unchanged to BaseScreen.
                    BaseScreen.show(viewModel, third as ItemListState, fillMaxSize, null, false, 0.0f, 0, 0.0f, backgroundColor, topBar, content, composer, 805306752, 6, 248)
                }
                return unit
            }
            2 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel: BaseEventViewModel = first as BaseEventViewModel
                    // The first capture must really be a ScanViewModel, even though it is typed as
                    // BaseEventViewModel. Reading flagState.value during composition subscribes
                    // this pass, so a later change to the flag triggers recomposition and
                    // re-evaluates visibility.
                    val isVisible: Boolean = (viewModel as ScanViewModel).flagState.value as Boolean
                    val formContent: TransferFormLabels = second as TransferFormLabels
                    val activity: TransferFormActivity = third as TransferFormActivity
                    // Remembered content lambda for the transfer form, built from the view model,
                    // labels and activity. The key keeps it stable across passes.
                    val content = composeValue({ rememberComposableLambda(-712854436, true, ScreenComposables(viewModel, formContent, activity, 2)) }, composer)
                    // The form section animates in and out as the flag state changes.
                    invokeComposable({ with(LayoutNodes.COLUMN_SCOPE) { AnimatedVisibility(isVisible, content = content as @Composable AnimatedVisibilityScope.() -> Unit) } }, composer)
                }
                return unit
            }
            3 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // SpaceBetween with vertical centring places the title at the start of the row
                    // and the optional arrow at the far end, both centred on one line.
                    val horizontalArrangement = Arrangement.SpaceBetween
                    val centerAlignment = Alignment.CenterVertically
                    val fillMaxSize: Modifier = Modifier.fillMaxSize()
                    // The measure policy is obtained before the node exists because it is one of
                    // the values written into the node right after creation.
                    val rowMeasurePolicy = LayoutNodes.rowMeasurePolicy(horizontalArrangement, centerAlignment, composer, 54)
                    // The key hash, the composition locals and the materialized modifier are all
                    // read at the current group position, before the node is entered, and then
                    // written into the node by the setters below.
                    val compositeKeyHash: Int = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val mergedModifier = composer.materialize(fillMaxSize)
                    val constructor = LayoutNodes.CONSTRUCTOR
                    // A node is created on the first insertion and reused on later passes. Every
                    // path here must reach the matching endNode further down, or the composer's
                    // node stack goes out of balance.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, rowMeasurePolicy)
                    setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    // The key hash is written only on insertion or when it differs from the stored
                    // slot, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        applyNodeValue(composer, setCompositeKeyHash, compositeKeyHash)
                    }
                    setNodeValue(composer, LayoutNodes.SET_MODIFIER, mergedModifier)
                    // Row label from the contact record's title, coloured by the palette with a
                    // fixed 15sp medium weight.
                    val label: String = (first as ContactRecord).title
                    val fontSize = 15.sp
                    val fontWeight = FontWeight.Medium
                    val palette: ColorPalette = second as ColorPalette
                    invokeComposable({ Text(label, color = palette.textColor, fontSize = fontSize, fontWeight = fontWeight) }, composer)
                    // Replace group around the optional arrow, so the group structure stays the
                    // same whether the arrow is shown or not.
                    composer.startReplaceGroup(-428107635)
                    // The arrow appears only when the setting menuShowArrow is exactly "S". A
                    // missing setting returns the default "N" and hides it, and so does any other
                    // value.
                    if (AppSettings.getString("menuShowArrow", "N") == "S") {
                        // Painter for the right-chevron drawable, loaded through painterResource
                        // within this composer.
                        val arrowPainter = composeValue({ painterResource(R.drawable.ic_chevron_right) }, composer)
                        val sdkVersion: Int = Build.VERSION.SDK_INT
                        // iconTint is a packed Long colour. It is converted to a Compose Color
                        // through toULong and then to an ARGB Int for the platform filter classes.
                        val tint: Long = palette.iconTint
                        val tintFilter: ColorFilter
                        // From API 29 up the filter comes from blendFilters. Below that, a
                        // PorterDuffColorFilter is built from the tint converted to an ARGB int.
                        // Both paths use the same tint and mode 5.
                        if (sdkVersion >= Build.VERSION_CODES.Q) {
                            // BlendModeColorFilter exists only from API 29, which is why the
                            // branch checks SDK_INT before using it.
                            tintFilter = android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.Color(tint.toULong()).toArgb(), android.graphics.BlendMode.SRC_IN)
                        } else {
                            val argb: Int = androidx.compose.ui.graphics.Color(tint.toULong()).toArgb()
                            val blendMode = blendFilters
                            tintFilter = PorterDuffColorFilter(argb, blendMode)
                        }
                        // The platform filter is wrapped as a Compose ColorFilter so that Image
                        // can apply it.
                        val colorFilter = tintFilter.asComposeColorFilter()
                        // Chevron is drawn at 15dp with no content description.
                        invokeComposable({ Image(arrowPainter, null, modifier.size(15.dp), colorFilter = colorFilter) }, composer)
                    }
                    composer.endReplaceGroup()
                    // Closes the row node opened at startReusableNode above.
                    composer.endNode()
                }
                return unit
            }
            4 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val contact: ContactRecord = first as ContactRecord
                    val iconUrl: String = contact.iconUrl
                    // A non-blank iconUrl is passed to the image loader as the model. When it is
                    // empty or only whitespace, the third capture is called with the contact and
                    // its result must be a Drawable, or the cast throws. For example, an iconUrl
                    // of "   " takes the Drawable path.
                    val model: Any = if (iconUrl.isBlank()) (third as Function1<Any?, Any?>).invoke(contact) as Drawable else iconUrl
                    // rememberAsyncImagePainter loads the model asynchronously and keeps the
                    // painter across passes while the model is unchanged.
                    val asyncPainter = composeValue({ rememberAsyncImagePainter(model) }, composer)
                    val palette: ColorPalette = second as ColorPalette
                    val sdkInt: Int = Build.VERSION.SDK_INT
                    val tint: Long = palette.iconTint
                    val tintFilter: ColorFilter
                    // Same tint selection as the arrow in case 3: BlendModeColorFilter from API
                    // 29, PorterDuffColorFilter with SRC_IN below it.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        tintFilter = android.graphics.BlendModeColorFilter(androidx.compose.ui.graphics.Color(tint.toULong()).toArgb(), android.graphics.BlendMode.SRC_IN)
                    } else {
                        val argb: Int = androidx.compose.ui.graphics.Color(tint.toULong()).toArgb()
                        val blendMode = blendFilters
                        tintFilter = PorterDuffColorFilter(argb, blendMode)
                    }
                    val colorFilter = tintFilter.asComposeColorFilter()
                    // Contact icon is drawn at 35dp and tinted with the palette's icon colour.
                    invokeComposable({ Image(asyncPainter, null, modifier.size(35.dp), colorFilter = colorFilter) }, composer)
                }
                return unit
            }
            5 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reads the current soft keyboard controller. It may be null, for example when
                    // no keyboard is available, and is used only when the filter state is first
                    // built.
                    val keyboard: SoftwareKeyboardController? = composer.consume(LocalSoftwareKeyboardController)
                    composer.startReplaceGroup(-1979479169)
                    var loadingValue: Any? = composer.rememberedValue()
                    val policy = structuralEqualityPolicy<Any?>()
                    // Each holder in this run is created only when its slot equals `empty` and is
                    // never rebuilt afterwards. Later passes therefore reuse the same
                    // loadingState, messageState, queryState, listState and sequenceCounter
                    // instances.
                    if (loadingValue === empty) {
                        // Loading starts as true, so the overlay below shows from the first frame
                        // until some task sets it to false.
                        loadingValue = mutableStateOf<Any?>(true, policy)
                        composer.updateRememberedValue(loadingValue)
                    }
                    val loadingState = loadingValue as MutableState<Boolean>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1979476579)
                    var messageValue: Any? = composer.rememberedValue()
                    if (messageValue === empty) {
                        // The message starts blank, and the info dialog further down is only shown
                        // while it is not blank.
                        messageValue = mutableStateOf<Any?>("", policy)
                        composer.updateRememberedValue(messageValue)
                    }
                    val messageState = messageValue as MutableState<String>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1979473955)
                    var queryValue: Any? = composer.rememberedValue()
                    if (queryValue === empty) {
                        // Search query text, shared with the overlay content, the refresh task and
                        // the filter handler.
                        queryValue = mutableStateOf<Any?>("", policy)
                        composer.updateRememberedValue(queryValue)
                    }
                    val queryState = queryValue as MutableState<String>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1979471417)
                    var listValue: Any? = composer.rememberedValue()
                    if (listValue === empty) {
                        // One ItemListState per screen instance. The list, the filter handler and
                        // the refresh callback all read or write this same object.
                        listValue = ItemListState()
                        composer.updateRememberedValue(listValue)
                    }
                    val listState: ItemListState = listValue as ItemListState
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1979468551)
                    var trackerValue: Any? = composer.rememberedValue()
                    if (trackerValue === empty) {
                        // Counter passed to every task that loads data in this screen, so they all
                        // share one instance.
                        trackerValue = SequenceCounter()
                        composer.updateRememberedValue(trackerValue)
                    }
                    val sequenceCounter: SequenceCounter = trackerValue as SequenceCounter
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1979321493)
                    // The filter state is built once, on the first pass. Later passes reuse it
                    // even if the keyboard, scope or view model captures change, because only the
                    // empty check decides.
                    var filterValue: Any? = composer.rememberedValue()
                    val scope = second as CoroutineScope
                    if (filterValue === empty) {
                        if (keyboard != null) {
                            // The keyboard is hidden only during this first build, not on later
                            // recompositions.
                            keyboard.hide()
                        }
                        // Two built-in filters with keys "00" and "02" and the labels "Tutti" and
                        // "Piu' Vicini". Their order is the order given to FilterState.
                        val defaultFilters: List<Filter> = listOf(Filter("00", "Tutti"), Filter("02", "Piu' Vicini"))
                        val filterViewModel: ImagePicker = first as ImagePicker
                        // The filter handler receives the scope, the list, the view model, the
                        // shared state holders and the counter. It must be a (Filter) -> Unit,
                        // since it is cast to that type for FilterState.
                        val filterHandler = AttendantInputHandler(scope, listState, filterViewModel, loadingState as MutableState<Any?>, sequenceCounter, queryState as MutableState<Any?>, messageState as MutableState<Any?>)
                        filterValue = FilterState(defaultFilters, filterHandler as (Filter) -> Unit)
                        composer.updateRememberedValue(filterValue)
                    }
                    val filterState: FilterState = filterValue as FilterState
                    composer.endReplaceGroup()
                    val center = Alignment.Center
                    val fillMaxSize: Modifier = Modifier.fillMaxSize()
                    // Outer box that centres its children. The list column and the overlays below
                    // are stacked inside it.
                    val boxMeasurePolicy = LayoutNodes.boxMeasurePolicy(center, false)
                    val boxKeyHash: Int = composer.compoundKeyHash
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = composer.materialize(fillMaxSize)
                    val constructor = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
                    setNodeValue(composer, setMeasurePolicy, boxMeasurePolicy)
                    val setLocalMap = LayoutNodes.SET_LOCALS
                    setNodeValue(composer, setLocalMap, boxLocalMap)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        applyNodeValue(composer, setCompositeKeyHash, boxKeyHash)
                    }
                    val setModifier = LayoutNodes.SET_MODIFIER
                    setNodeValue(composer, setModifier, boxModifier)
                    // Column inside the box. It stacks the top bar and the weighted list from the
                    // top, aligned at the start.
                    val columnMeasurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash: Int = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, setMeasurePolicy, columnMeasurePolicy)
                    setNodeValue(composer, setLocalMap, columnLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        applyNodeValue(composer, setCompositeKeyHash, columnKeyHash)
                    }
                    setNodeValue(composer, setModifier, columnModifier)
                    composer.startReplaceGroup(430043370)
                    val formElement: FormElementData = third as FormElementData
                    val formTitle: String = formElement.title
                    // A blank form title falls back to the ui_pdv string resource. For example, a
                    // title of "" shows that resource text, while "Shops" shows as given.
                    val title: String = if (formTitle.isBlank()) composeValue({ stringResource(R.string.ui_pdv) }, composer) else formTitle
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(430046930)
                    val viewModel: ImagePicker = first as ImagePicker
                    val viewModelChanged: Boolean = composer.changedInstance(viewModel)
                    var dismissValue: Any? = composer.rememberedValue()
                    // The dismiss reference is rebuilt only when the view model instance changes,
                    // so the top bar gets a stable callback otherwise.
                    if (viewModelChanged || dismissValue === empty) {
                        dismissValue = DismissReference(0, viewModel, ImagePicker::class.java, "dismissDialog", "dismissDialog()V", 0, 12)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.endReplaceGroup()
                    // The dismiss callback is the top bar's fourth argument. The other arguments
                    // are left null or false.
                    CommonComposables.topBar(title, null, null, dismissCallback as () -> Unit, null, null, false, null, composer, 0, 246)
                    // weight(1f) lets the list take all the column height left below the top bar,
                    // instead of sizing to its content.
                    val listModifier = with(LayoutNodes.COLUMN_SCOPE) { UiUtils.listModifier(modifier).weight(1f) }
                    // Remembered overlay content for the list. It shares the query, loading,
                    // message, filter and list state and the counter with the rest of this screen.
                    val overlayContent = composeValue({ rememberComposableLambda(1752013781, true, DialogContent(queryState, loadingState, messageState, filterState, listState, scope, sequenceCounter, viewModel)) }, composer)
                    composer.startReplaceGroup(430075462)
                    // The non-short-circuit `or` makes every changedInstance call run on each
                    // pass, so each one checks and records its own slot, even when an earlier one
                    // already reports a change.
                    val anyChanged: Boolean = composer.changedInstance(scope) or composer.changedInstance(viewModel) or composer.changedInstance(sequenceCounter) or composer.changedInstance(listState) or composer.changedInstance(filterState)
                    var refreshValue: Any? = composer.rememberedValue()
                    if (anyChanged || refreshValue === empty) {
                        // The refresh callback is a BookingActionTask over the same shared state
                        // holders, rebuilt whenever any of the five checked instances changes.
                        refreshValue = BookingActionTask(loadingState as MutableState<Any?>, queryState as MutableState<Any?>, messageState as MutableState<Any?>, filterState, listState, scope, sequenceCounter, viewModel)
                        composer.updateRememberedValue(refreshValue)
                    }
                    // The task is cast to () -> Unit, so BookingActionTask must be callable with
                    // no arguments.
                    val refreshCallback = refreshValue as () -> Unit
                    composer.endReplaceGroup()
                    // itemList receives the list state, the weighted modifier, the overlay
                    // content, the filter state, the refresh callback and a per-item lambda built
                    // from the view model and form element. The remaining slots are null or false.
                    CommonComposables.itemList(listState, listModifier, null, null, null, overlayContent, filterState, null, null, null, null, null, null, false, false,
                        refreshCallback, PdvScreenContentLambda(viewModel, 3, formElement), composer, 196608, 1572864, 32668)
                    // Closes the column. Everything up to the box's endNode is drawn in the box,
                    // on top of the column.
                    composer.endNode()
                    composer.startReplaceGroup(-1798939062)
                    // The loading overlay is shown while loadingState is true. Reading it here
                    // subscribes this pass to changes.
                    if (loadingState.value) {
                        LoadingOverlay.show(null, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1798934077)
                    // A blank or whitespace-only message shows no dialog. Any other text opens
                    // InfoDialog with that text.
                    if (!messageState.value.isBlank()) {
                        val message: String = messageState.value
                        composer.startReplaceGroup(-1798925043)
                        var confirmValue: Any? = composer.rememberedValue()
                        if (confirmValue === empty) {
                            // Confirm and close actions are both MessageAction objects over
                            // messageState, created once and reused.
                            confirmValue = MessageAction(messageState, 11)
                            composer.updateRememberedValue(confirmValue)
                        }
                        val confirmCallback = confirmValue as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1798927635)
                        var closeValue: Any? = composer.rememberedValue()
                        if (closeValue === empty) {
                            closeValue = MessageAction(messageState, 12)
                            composer.updateRememberedValue(closeValue)
                        }
                        val closeCallback = closeValue as () -> Unit
                        composer.endReplaceGroup()
                        // Only the message, the confirm action and the close action are passed to
                        // the dialog. The other arguments are null or zero.
                        InfoDialog.show(message, null, 0, 0, null, null, null, confirmCallback, null, closeCallback, null, null, composer, 817889280, 0, 3454)
                    }
                    composer.endReplaceGroup()
                    // Closes the outer box. The BackHandler after it sits outside the layout
                    // nodes.
                    composer.endNode()
                    composer.startReplaceGroup(-1979209932)
                    val backViewModel: ImagePicker = first as ImagePicker
                    val backViewModelChanged: Boolean = composer.changedInstance(backViewModel)
                    var backValue: Any? = composer.rememberedValue()
                    // This dismissDialog reference is separate from the one given to the top bar
                    // and is passed to BackHandler with false.
                    if (backViewModelChanged || backValue === empty) {
                        // Rebuilt only when the view model instance changes, the same rule as the
                        // top bar's reference.
                        backValue = DismissReference(0, backViewModel, ImagePicker::class.java, "dismissDialog", "dismissDialog()V", 0, 13)
                        composer.updateRememberedValue(backValue)
                    }
                    val backCallback = backValue
                    composer.endReplaceGroup()
                    invokeComposable({ BackHandler(false, backCallback as () -> Unit) }, composer)
                }
                return unit
            }
            6 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The map's keys become the dialog's options. Each key's value is the suspend
                    // action run when that key is chosen.
                    val keys: Set<*> = (first as Map<*, *>).keys
                    val photoCapture: PhotoCapture = second as PhotoCapture
                    composer.startReplaceGroup(-885085490)
                    val photoActivity: BaseActivity = photoCapture.activity
                    val activityChanged: Boolean = composer.changedInstance(photoActivity)
                    var dismissValue: Any? = composer.rememberedValue()
                    // Dismiss reference bound to the activity owned by the PhotoCapture, rebuilt
                    // when that activity instance changes.
                    if (activityChanged || dismissValue === empty) {
                        dismissValue = DismissReference(0, photoActivity, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 26)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.endReplaceGroup()
                    val options: Collection<*> = keys as Collection<*>
                    composer.startReplaceGroup(-885083971)
                    var labelValue: Any? = composer.rememberedValue()
                    if (labelValue === empty) {
                        // The label mapper is created once and turns each option key into its
                        // shown label.
                        labelValue = LabelMapper(18)
                        composer.updateRememberedValue(labelValue)
                    }
                    val labelOf = labelValue as Function1<*, *>
                    composer.endReplaceGroup()
                    val onDismiss = dismissCallback as () -> Unit
                    composer.startReplaceGroup(-885083063)
                    // Changes to the capture, the map or the scope rebuild the select handler, so
                    // the handler never keeps an older map or scope.
                    val captureChanged: Boolean = composer.changedInstance(photoCapture) or composer.changedInstance(first)
                    val coroutineScope = third as CoroutineScope
                    val anyChanged: Boolean = captureChanged or composer.changedInstance(coroutineScope)
                    var selectValue: Any? = composer.rememberedValue()
                    if (anyChanged || selectValue === empty) {
                        // A chosen key runs its action from the map in the given scope, after the chooser closes.
                        selectValue = { key: Any? -> photoActivity.setDialogContent(null); coroutineScope.launch { ((first as Map<*, *>)[key] as suspend () -> Unit)() } }
                        composer.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as Function1<*, *>
                    composer.endReplaceGroup()
                    // The selection dialog shows the map keys with their labels. Dismissing it
                    // calls the activity's dismissDialog reference.
                    SelectionDialog.show(options, labelOf, null, null, null, onDismiss, onSelect, composer, 48)
                }
                return unit
            }
            7 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val snackbarState: SnackbarHostState = first as SnackbarHostState
                    // Remembered snackbar host lambda that displays messages from the captured
                    // SnackbarHostState.
                    val snackbarHost = composeValue({ rememberComposableLambda(-705588964, true, SnackbarHostContent(8, snackbarState)) }, composer)
                    // The third capture must be a ComposableLambda holding the screen body, which
                    // the Scaffold content wraps.
                    val screenContent = third as ComposableLambda
                    val activity: BaseActivity = second as BaseActivity
                    // The Scaffold content lambda receives the Scaffold's padding and is built
                    // from the activity, the body lambda and the same snackbar state, so the body
                    // and the host share one snackbar queue.
                    invokeComposable({ Scaffold(snackbarHost = snackbarHost as @Composable () -> Unit, content =
                        composeValue({ rememberComposableLambda(-2077159131, true, ScreenComposables(activity, screenContent, snackbarState, 7)) }, composer) as @Composable (PaddingValues) -> Unit) }, composer)
                }
                return unit
            }
            8 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The keys of the preferences map are listed as menu entries, and the map
                    // itself is passed to the select handler.
                    val preferences = first as Map<*, *>
                    val keys: Set<*> = preferences.keys
                    composer.startReplaceGroup(1235408819)
                    val activity: BaseActivity = second as BaseActivity
                    val activityChanged: Boolean = composer.changedInstance(activity)
                    var dismissValue: Any? = composer.rememberedValue()
                    if (activityChanged || dismissValue === empty) {
                        // Dismiss reference naming dismissDialog on the owning activity, rebuilt
                        // when that activity instance changes.
                        dismissValue = ActionFunctionReference(0, activity, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 4)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1235407434)
                    var labelValue: Any? = composer.rememberedValue()
                    if (labelValue === empty) {
                        // Label mapper for menu entries, created once and never rebuilt.
                        labelValue = MapEventMapper(0)
                        composer.updateRememberedValue(labelValue)
                    }
                    val labelOf = labelValue as Function1<*, *>
                    composer.endReplaceGroup()
                    val onDismiss = dismissCallback as () -> Unit
                    composer.startReplaceGroup(1235410437)
                    val preferencesChanged: Boolean = composer.changedInstance(preferences)
                    val owner: BaseActivity = second as BaseActivity
                    val anyChanged: Boolean = preferencesChanged or composer.changedInstance(owner)
                    var selectValue: Any? = composer.rememberedValue()
                    if (anyChanged || selectValue === empty) {
                        // The select handler is built from the map and the owner activity and is
                        // rebuilt when either instance changes.
                        selectValue = ActivityActionHandler(preferences, 11, owner)
                        composer.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as Function1<*, *>
                    composer.endReplaceGroup()
                    // ItemMenus.show takes the third capture as a String, shown alongside the keys
                    // with the dismiss and select callbacks.
                    ItemMenus.show(keys, labelOf, null, null, third as String, onDismiss, onSelect, composer, 48)
                }
                return unit
            }
            9 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-2038623930)
                    // Both dialog buttons use references that name dismissDialog on the same
                    // activity. Each is kept in its own slot and rebuilt when that activity
                    // instance changes.
                    val activity: BaseActivity = third as BaseActivity
                    val activityChanged: Boolean = composer.changedInstance(activity)
                    var confirmValue: Any? = composer.rememberedValue()
                    if (activityChanged || confirmValue === empty) {
                        confirmValue = ActionFunctionReference(0, activity, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 5)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val confirmCallback = confirmValue
                    composer.endReplaceGroup()
                    val onConfirm = confirmCallback as () -> Unit
                    composer.startReplaceGroup(-2038622106)
                    val owner: BaseActivity = third as BaseActivity
                    val ownerChanged: Boolean = composer.changedInstance(owner)
                    var closeValue: Any? = composer.rememberedValue()
                    if (ownerChanged || closeValue === empty) {
                        closeValue = ActionFunctionReference(0, owner, BaseActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 6)
                        composer.updateRememberedValue(closeValue)
                    }
                    val closeCallback = closeValue
                    composer.endReplaceGroup()
                    val onClose = closeCallback as () -> Unit
                    // The first capture is the dialog message and the second a further String
                    // argument. Both must be non-null Strings or the casts fail.
                    InfoDialog.show(first as String, null, 0, 0, null, null, second as String, onConfirm, null, onClose, null, null, composer, 0, 0, 3390)
                }
                return unit
            }
            10 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-188047110)
                    var labelValue: Any? = composer.rememberedValue()
                    if (labelValue === empty) {
                        // The label mapper for the card list is created once and never rebuilt.
                        labelValue = MapEventMapper(1)
                        composer.updateRememberedValue(labelValue)
                    }
                    val labelOf = labelValue as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-188045252)
                    val cardActivity: CardActivity = second as CardActivity
                    val activityChanged: Boolean = composer.changedInstance(cardActivity)
                    var dismissValue: Any? = composer.rememberedValue()
                    if (activityChanged || dismissValue === empty) {
                        // Dismiss reference bound to the CardActivity, rebuilt when the activity
                        // instance changes.
                        dismissValue = ActionFunctionReference(0, cardActivity, CardActivity::class.java, "dismissDialog", "dismissDialog()V", 0, 7)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.endReplaceGroup()
                    val onDismiss = dismissCallback as () -> Unit
                    composer.startReplaceGroup(-188043022)
                    val selectingActivity: CardActivity = second as CardActivity
                    val selectingChanged: Boolean = composer.changedInstance(selectingActivity)
                    val contact: ContactRecord = third as ContactRecord
                    // composer.changed compares the contact by equality, not identity, so an equal
                    // ContactRecord doesn't rebuild the handler.
                    val anyChanged: Boolean = selectingChanged or composer.changed(contact)
                    var selectValue: Any? = composer.rememberedValue()
                    if (anyChanged || selectValue === empty) {
                        // The select handler is built from the activity and the contact, so each
                        // choice is handled with the current contact.
                        selectValue = ActivityActionHandler(selectingActivity, 12, contact)
                        composer.updateRememberedValue(selectValue)
                    }
                    val onSelect = selectValue as Function1<*, *>
                    composer.endReplaceGroup()
                    // The first capture must be a List, whose items are the options shown in the
                    // dialog.
                    SelectionDialog.show(first as List<*>, labelOf, null, null, null, onDismiss, onSelect, composer, 48)
                }
                return unit
            }
            11 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val params: OperationParams = first as OperationParams
                    // The dialog text and the OK and cancel labels are all read from the operation
                    // parameters.
                    val alertMessage: String = params.hintLabel
                    val okLabel: String = params.okLabel
                    val cancelLabel: String = params.noLabel
                    composer.startReplaceGroup(1759667236)
                    val dialogActivity: CustomOperationActivity = second as CustomOperationActivity
                    val activityChanged: Boolean = composer.changedInstance(dialogActivity)
                    var dismissValue: Any? = composer.rememberedValue()
                    if (activityChanged || dismissValue === empty) {
                        // Dismiss reference bound to the operation activity. The dialog uses it as
                        // the cancel action.
                        dismissValue = ActionFunctionReference(0, dialogActivity, CustomOperationActivity::class.java, "dismissDialog",
                            "dismissDialog()V", 0, 21)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val dismissCallback = dismissValue
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1759663923)
                    val operationActivity: CustomOperationActivity = second as CustomOperationActivity
                    val activityOrParamsChanged: Boolean = composer.changedInstance(operationActivity) or composer.changedInstance(params)
                    val operationCode: String = third as String
                    // The operation code is compared by equality through composer.changed, while
                    // the activity and parameters are compared by instance.
                    val anyChanged: Boolean = activityOrParamsChanged or composer.changed(operationCode)
                    var confirmValue: Any? = composer.rememberedValue()
                    if (anyChanged || confirmValue === empty) {
                        // The confirm action carries the activity, the parameters and the
                        // operation code, and is rebuilt when any of them changes.
                        confirmValue = ConfirmAction(operationActivity, params, operationCode, 13)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val onConfirm = confirmValue as () -> Unit
                    composer.endReplaceGroup()
                    // The dialog gets the message, the OK label with the confirm action, and the
                    // cancel label with the dismiss action. The other arguments are null or zero.
                    InfoDialog.show(alertMessage, null, 0, 0, null, null, null, null, okLabel, onConfirm, cancelLabel, dismissCallback as () -> Unit, composer, 0, 0, 254)
                }
                return unit
            }
            12 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var updateValue: Any? = composer.rememberedValue()
                    if (updateValue === empty) {
                        // The update callback is a no-op created once, so the bound views are not
                        // changed again on recomposition.
                        updateValue = NoOpCallback.ignoreOther
                        composer.updateRememberedValue(updateValue)
                    }
                    val update = updateValue as Function1<*, *>
                    composer.endReplaceGroup()
                    val params: OperationParams = second as OperationParams
                    val operationResult: ResultMessageData = third as ResultMessageData
                    val resultActivity: CustomOperationResultActivity = first as CustomOperationResultActivity
                    // The ScreenComposables object acts as the binding factory for
                    // AndroidViewBinding. It must match the inflate signature (LayoutInflater,
                    // ViewGroup, Boolean), or the cast fails.
                    invokeComposable({ AndroidViewBinding(ScreenComposables(resultActivity, params, operationResult, 8) as (android.view.LayoutInflater, android.view.ViewGroup, Boolean) -> androidx.viewbinding.ViewBinding, modifier, update as androidx.viewbinding.ViewBinding.() -> Unit) }, composer)
                    composer.endReplaceGroup()
                }
                return unit
            }
            13 -> {
                val composer: Composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Placeholder text comes from the search_placeholder string resource.
                    val label: String = composeValue({ stringResource(R.string.search_placeholder) }, composer)
                    val onValueChange = second as Function1<*, *>
                    // The first capture is the current text, the second receives each edit, and
                    // the third is passed as a further callback to the text field.
                    InputComposables.textField(first as String, label, onValueChange, third as Function1<*, *>, null, composer, 0)
                }
                return unit
            }
            else -> {
                val composer: Composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The colour palette comes from the composition local returned by
                    // CardsCalls.localColors() and must be a ColorPalette.
                    val palette: ColorPalette = composer.consume(CardsCalls.localColors()) as ColorPalette
                    val fillMaxSize: Modifier = Modifier.fillMaxSize()
                    val verticalArrangement = Arrangement.Top
                    val horizontalAlignment = Alignment.Start
                    val columnMeasurePolicy = LayoutNodes.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val columnKeyHash: Int = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    // The outer column fills the screen and holds the top bar and the scrolling
                    // content.
                    val columnModifier = composer.materialize(fillMaxSize)
                    val constructor = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
                    setNodeValue(composer, setMeasurePolicy, columnMeasurePolicy)
                    val setLocalMap = LayoutNodes.SET_LOCALS
                    setNodeValue(composer, setLocalMap, columnLocalMap)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        applyNodeValue(composer, setCompositeKeyHash, columnKeyHash)
                    }
                    val setModifier = LayoutNodes.SET_MODIFIER
                    setNodeValue(composer, setModifier, columnModifier)
                    val game: GameItem = first as GameItem
                    val resultActivity: BaseActivity = second as GameResultActivity
                    // The top bar's back action is taken from the result activity. The second
                    // capture must be a GameResultActivity even though it is used as a
                    // BaseActivity.
                    val onBack = resultActivity.onBackPressedAction
                    CommonComposables.topBar(game.title, null, onBack, null, null, null, false, null, composer, 0, 250)
                    // Scrollable column holding the reward content
                    val scrollModifier = modifier.verticalScroll(composeValue({ rememberScrollState() }, composer))
                    val innerMeasurePolicy = LayoutNodes.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerKeyHash: Int = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerModifier = composer.materialize(scrollModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, setMeasurePolicy, innerMeasurePolicy)
                    setNodeValue(composer, setLocalMap, innerLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        applyNodeValue(composer, setCompositeKeyHash, innerKeyHash)
                    }
                    setNodeValue(composer, setModifier, innerModifier)
                    val columnScope: ColumnScope = LayoutNodes.COLUMN_SCOPE
                    // When the game has no sound data, the scroll column is left empty and only
                    // the top bar shows.
                    val option: GameResultData? = game.sound
                    // Replace group around the optional section, so that a null option gives a
                    // stable empty group.
                    composer.startReplaceGroup(97908345)
                    if (option != null) {
                        composer.startReplaceGroup(-457715889)
                        var revealedValue: Any? = composer.rememberedValue()
                        val gameType: String = game.kind
                        if (revealedValue === empty) {
                            // revealedState starts true only when the game kind is exactly "02".
                            // It is created once, so a later change of kind doesn't reset it.
                            revealedValue = mutableStateOf(gameType == "02", structuralEqualityPolicy())
                            composer.updateRememberedValue(revealedValue)
                        }
                        val revealedState: State<Boolean> = revealedValue as MutableState<Boolean>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-457711625)
                        val audioPlayer: SoundPlayer = third as SoundPlayer
                        // The effect object is rebuilt when the player, the option or the game
                        // changes. Option is compared by equality, the others by instance.
                        val anyChanged: Boolean = composer.changedInstance(audioPlayer) or composer.changed(option) or composer.changedInstance(game)
                        var effectValue: Any? = composer.rememberedValue()
                        if (anyChanged || effectValue === empty) {
                            effectValue = CoroutineAudioPlayer(audioPlayer, option, game)
                            composer.updateRememberedValue(effectValue)
                        }
                        val rewardEffect = effectValue as CoroutineAudioPlayer
                        composer.endReplaceGroup()
                        // LaunchedEffect is keyed only on option. It restarts the reward effect
                        // when option changes, not when only the player or the game changes.
                        invokeComposable({ LaunchedEffect(option) { rewardEffect() } }, composer)
                        // The note is visible while the game is not revealed and has a non-blank
                        // note. Kind "02" starts revealed, so its note stays hidden. Kind "03"
                        // starts unrevealed and shows a non-blank note.
                        invokeComposable({ with(columnScope) { AnimatedVisibility(!revealedState.value && !game.note.isBlank(), content =
                            asContent<@Composable AnimatedVisibilityScope.() -> Unit>(composeValue({ rememberComposableLambda(-262134333, true, GameItemLambda(game, 8, palette)) }, composer))) } }, composer)
                        // A blank image skips the media section. The empty replace groups keep
                        // each branch in its own group, so switching branches replaces content
                        // cleanly.
                        if (option.img.isBlank()) {
                            composer.startReplaceGroup(-1303283231)
                            composer.endReplaceGroup()
                        } else if (gameType == "03") {
                            composer.startReplaceGroup(-1303148009)
                            invokeComposable({ HorizontalDivider(color = palette.dividerColor) }, composer)
                            // For kind "03" the image sits between two dividers in a
                            // BoxWithConstraints. Its content gets the option, the audio player
                            // and the revealed state.
                            invokeComposable({ BoxWithConstraints(content = asContent<@Composable BoxWithConstraintsScope.() -> Unit>(composeValue({ rememberComposableLambda(-527566524, true, ScreenComposables(option, audioPlayer, revealedState, 9)) }, composer)
                                )) }, composer)
                            invokeComposable({ HorizontalDivider(color = palette.dividerColor) }, composer)
                            composer.endReplaceGroup()
                        } else if (gameType == "02") {
                            composer.startReplaceGroup(-1301904599)
                            composer.startReplaceGroup(-2095549293)
                            // screenHeightDp from the current Configuration makes the image as
                            // tall as the screen, in dp.
                            val screenHeight: Float = (composer.consume(LocalConfiguration) as Configuration).screenHeightDp.toFloat()
                            composer.endReplaceGroup()
                            // For example, a screenHeightDp of 640 gives an image area 640dp high,
                            // filling the column's width.
                            val fullHeightModifier = modifier.height(screenHeight.dp).fillMaxWidth(
                                1.0f)
                            composer.startReplaceGroup(-1903084559)
                            val errorHandler: NoOpCallback = NoOpCallback.ignoreList
                            val loadingHandler: NoOpCallback = NoOpCallback.ignoreOther
                            val contentScale = ContentScale.FillHeight
                            val imageModifier = fullHeightModifier.fillMaxWidth(1.0f)
                            // The placeholder shows while loading. The loading and error callbacks
                            // wrap no-op handlers.
                            val placeholder = ImagePlaceholder.content
                            val loadingCallback = ImageStateCallback(0, loadingHandler)
                            val errorCallback = ImageStateCallback(1, errorHandler)
                            // The image is loaded from option.img and scaled with FillHeight,
                            // keeping its aspect ratio while matching the area's height.
                            invokeComposable({ SubcomposeAsyncImage(option.img, null, imageModifier, loading = placeholder, onLoading = loadingCallback, onError = errorCallback, contentScale = contentScale) }, composer)
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1301535327)
                            composer.endReplaceGroup()
                        }
                        // The result content shows whenever the kind is not "03", and for kind
                        // "03" only once revealedState is true. For example, kind "01" shows at
                        // once, while kind "03" stays hidden until revealed.
                        invokeComposable({ with(columnScope) { AnimatedVisibility(
                            revealedState.value || gameType != "03", content =
                            asContent<@Composable AnimatedVisibilityScope.() -> Unit>(composeValue({ rememberComposableLambda(-228468884, true, ScreenRenderer(option, game, palette, resultActivity, 6)) }, composer))) } }, composer)
                        // Fixed 30dp gap at the end of the scroll content.
                        invokeComposable({ Spacer(modifier.height(30.dp)) }, composer)
                    }
                    // Closes the optional group first, then the inner scroll column, then the
                    // outer column. This reverses the order in which they were opened.
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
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
            // The comparison is exact. For example, "04" gives "v06", while "4" or " 04" give the
            // empty result.
            when (code) {
                "01" -> result = "v03"
                "02" -> result = "v04"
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
        suspend fun runWithLoading(loading: MutableState<Boolean>, block: suspend () -> Any?): Any? {
            // The flag is set to true before the block starts, so observers see loading while it
            // runs.
            loading.value = true
            try {
                val result: Any? = block()
                return result
            } finally {
                // finally clears the flag whether the block returns, throws or is cancelled. An
                // exception still propagates to the caller after the flag is reset.
                loading.value = false
            }
        }

        /**
         * Dispatches a filter choice. Code "02" goes to BookingActionTask, and any other code goes
         * to BookingRefreshTask on Dispatchers.IO. A null filter starts neither task and only refreshes
         * the list.
         */
        @JvmStatic
        fun applyFilter(
            scope: CoroutineScope,
            listState: ItemListState,
            viewModel: ImagePicker,
            loading: MutableState<Boolean>,
            sequenceCounter: SequenceCounter,
            query: MutableState<String>,
            message: MutableState<String>,
            filter: Filter?,
            flag: Boolean
        ) {
            if (filter != null) {
                if (filter.key == "02") {
                    // Key "02" launches a LocationBookingTask in the scope's own context, not on
                    // Dispatchers.IO, passing the filter, the flag and the shared state holders.
                    scope.launch { LocationBookingTask(viewModel, loading as MutableState<Any?>, scope, listState, filter, sequenceCounter, flag, query as MutableState<Any?>, message as MutableState<Any?>).run() }
                } else {
                    // Every other key, "00" included, launches a BookingRefreshTask on
                    // Dispatchers.IO with the same filter, flag and state holders.
                    scope.launch(Dispatchers.IO) { BookingRefreshTask(filter, sequenceCounter, flag, query as MutableState<Any?>, loading as MutableState<Any?>, listState, message as MutableState<Any?>).refresh() }
                }
            } else {
                // A null filter launches no coroutine. The list state is reset at once on the
                // calling thread.
                listState.reset()
            }
        }
    }
}
