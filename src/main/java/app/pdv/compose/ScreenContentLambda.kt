/*
 * Builds three Compose screens directly on a raw Composer, chosen by kind: kind 0 shows a detail
 * view for a PdvDetailActivity host, kind 1 a password-change form for ChangePasswordActivity, and
 * any other kind a paged list for ReferenzeActivity. Each branch creates layout nodes through the
 * LayoutNodes setters. Callbacks and state live in the composer's remembered slots and are
 * recreated only on first composition or when the instance they point to changes. Every
 * startReplaceGroup must meet its endReplaceGroup, and every startReusableNode its endNode, in
 * nested order, so groups and nodes can only be added or removed in pairs. The flag field picks
 * back or close in every top bar, and in kind 1 it also turns off the system back handler.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.pdv.compose

import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.verticalScroll
import android.view.MotionEvent
import androidx.compose.ui.Alignment
import app.api.MatchViewModel as ChangePasswordViewModel
import app.api.ReferenzeViewModel
import app.config2.AppSettings
import app.dialogs.BackHandlerKt
import app.dialogs.DialogsKt
import app.flow3.ActionFunctionReference
import app.flow3.BaseComposeActivity
import app.flow3.ChangePasswordLabels
import app.flow3.PasswordChangeFlow
import app.galvebex.callbacks.ScreenLambda
import app.booking.item.PdvData
import app.modifiers.ModifiersKt
import app.coroutine.ComposeContentRenderer
import app.coroutine.SelectorDispatchFunction
import app.forms.ColorPalette
import app.forms.ViewMode
import app.ui2.ComponentsCalls
import app.ui2.FormsKt
import app.ui2.localColors
import androidx.compose.ui.graphics.RectangleShape
import app.compose.applyNodeValue
import it.nbf.galvebex.R
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.ReferenzeActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.compose.LayoutNodes
import app.compose.composeValue
import app.compose.invokeComposable
import app.compose.nextGroupRememberedValue
import app.compose.setNodeValue
import app.ui2.dividerColor
import app.ui2.viewMode
import app.ui2.CardsCalls
import kotlinx.coroutines.CoroutineScope

// Compose screen content invokers
class ScreenContentLambda(@JvmField val host: BaseComposeActivity, @JvmField val flag: Boolean, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * Each branch casts host to a different activity type, so kind must match the host's class.
     * For example, a PdvDetailActivity host with kind 1 throws a ClassCastException at the first
     * cast.
     */
    override fun invoke(composer: Composer, mask: Int) {
        when (this.kind) {
            // When the low two bits of mask equal 2 and composer.skipping is true, the whole body is
            // skipped through composer.skipToGroupEnd() and nothing below runs.
            0 -> if ((mask and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The palette read from localColors supplies the background, divider color and
                // view mode used further down this branch.
                val colors = composer.consume(localColors) as ColorPalette
                val activity = host as PdvDetailActivity
                // Reading pdvState.value during composition ties this body to profileState, so a
                // new profile value recomposes it. The value is read twice: once for the title and
                // once for the content.
                val pdvState = composeValue({ activity.viewModel.profileState.collectAsState() }, composer)
                val modifier: Modifier = Modifier
                val arrangement = Arrangement.Top
                val alignment = Alignment.Start
                // Top arrangement with Start alignment. The content and section columns below
                // reuse the same two values.
                val columnPolicy = LayoutNodes.columnMeasurePolicy(arrangement, alignment, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // materialize resolves the modifier against this composer before SET_MODIFIER
                // writes it into the node.
                val columnModifier = composer.materialize(modifier)
                val nodeFactory = LayoutNodes.CONSTRUCTOR
                // Column node: create or reuse it, then apply policy, locals, key hash and modifier
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = LayoutNodes.SET_MEASURE_POLICY
                setNodeValue(composer, setPolicy, columnPolicy)
                val setLocalMap = LayoutNodes.SET_LOCALS
                setNodeValue(composer, setLocalMap, localMap)
                val setKeyHash = LayoutNodes.SET_KEY_HASH
                // The key hash is written only when composer.inserting is set or the stored value differs
                // from keyHash, so an unchanged hash is not rewritten on each pass.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    applyNodeValue(composer, setKeyHash, keyHash)
                }
                val setModifier = LayoutNodes.SET_MODIFIER
                setNodeValue(composer, setModifier, columnModifier)
                // Every composer.startReplaceGroup(key) opens a group that a later composer.endReplaceGroup() must close in
                // the same order. This one is closed right after the nested title-fallback group,
                // so moving either call breaks the pairing.
                composer.startReplaceGroup(1059862182)
                // The title falls back in order: ragSoc, then the summary's name, then the
                // R.string.ui_pdv_detail_title resource. For example, with ragSoc blank and
                // summary.name "Main", the title becomes "Main". With both null or blank, it
                // becomes the resource string.
                val current = pdvState.value as PdvData?
                var section = current?.ragSoc
                val prefs = activity.settings
                // When the "pref_servnumpdv" preference equals "1", ragSoc is discarded and the
                // fallback chain runs even if ragSoc has text.
                if (AppSettings.getPrefOrDefault("pref_servnumpdv", "") == "1") {
                    section = null
                }
                if (section == null || section.isBlank()) {
                    // This inner group wraps the conditional stringResource call, so its slots
                    // keep a fixed position whether or not the fallback runs.
                    composer.startReplaceGroup(1059863389)
                    val item = activity.summary
                    val itemName = if (item != null) item.name else null
                    section = if (itemName == null || itemName.isBlank()) composeValue({ stringResource(R.string.ui_pdv_detail_title) }, composer) else itemName
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                val edit = flag
                // Only one navigation action is passed: with flag true only backAction, with flag
                // false only closeAction. The remembered ScreenLambda(1, activity) goes in as a
                // composable slot of the top bar.
                ComponentsCalls.TopBar(section, null,
                    if (edit) activity.backAction else null, if (!edit) activity.closeAction else null, null,
                    composeValue({ rememberComposableLambda(144629436, true, ScreenLambda(1, activity)) }, composer), false, null, composer, 196608, 210)
                val updated = pdvState.value as PdvData?
                composer.startReplaceGroup(1059878264)
                // When the profile state holds null, only the top bar is drawn. The group opened
                // just before still closes at the end, so the group structure is the same on null
                // and non-null passes.
                if (updated != null) {
                    composer.startReplaceGroup(-1950128059)
                    var scrollHolder = composer.rememberedValue()
                    val empty = Composer.Empty
                    // On first composition the slot holds the Composer.Empty sentinel, so a new state
                    // starting at true is stored. Later passes reuse it, so the scroll flag
                    // survives recomposition.
                    if (scrollHolder === empty) {
                        scrollHolder = mutableStateOf(true, structuralEqualityPolicy())
                        composer.updateRememberedValue(scrollHolder)
                    }
                    val scrollEnabled = scrollHolder as AnyState
                    composer.endReplaceGroup()
                    // The content column paints the palette background and scrolls vertically only
                    // while scrollEnabled is true. Its weight(1f) makes it fill the height the
                    // outer column has left below the top bar. The scroll state is remembered, so
                    // the scroll position survives recomposition.
                    val contentModifier = with(LayoutNodes.COLUMN_SCOPE) { ModifiersKt.insetsPadding(modifier.background(
                        colors.background, RectangleShape).verticalScroll(composeValue({ rememberScrollState() }, composer), scrollEnabled.value as Boolean)).fillMaxWidth(1.0f).weight(1f) }
                    val contentPolicy = LayoutNodes.columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val contentKeyHash = composer.compoundKeyHash
                    val contentLocalMap = composer.currentCompositionLocalMap
                    val contentMaterialized = composer.materialize(contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, setPolicy, contentPolicy)
                    setNodeValue(composer, setLocalMap, contentLocalMap)
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        applyNodeValue(composer, setKeyHash, contentKeyHash)
                    }
                    setNodeValue(composer, setModifier, contentMaterialized)
                    // The subtitle takes its color from prefs.titleColor() and spans the full
                    // width.
                    val textColor = prefs.titleColor()
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    ComponentsCalls.StyledText(updated.subtitle, fullWidth, 0.0f,
                        null, textColor, composer, 48, 12)
                    composer.startReplaceGroup(-696260175)
                    val cardMode = ViewMode.CARD
                    val viewMode = colors.viewMode
                    // Card mode draws a divider and gives the section modifier
                    // padding(vertical = 8f.dp). Other modes use the plain modifier.
                    if (viewMode == cardMode) {
                        invokeComposable({ HorizontalDivider(
                            color = colors.dividerColor) }, composer)
                    }
                    composer.endReplaceGroup()
                    // This uses the same condition as the divider: card mode pads the section
                    // column by 8 dp above and below, and other modes add no padding.
                    val sectionModifier = if (viewMode == cardMode) modifier.padding(vertical = 8f.dp) else modifier
                    val sectionPolicy = LayoutNodes.columnMeasurePolicy(arrangement, alignment, composer, 0)
                    val sectionKeyHash = composer.compoundKeyHash
                    val sectionLocalMap = composer.currentCompositionLocalMap
                    val sectionMaterialized = composer.materialize(sectionModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, setPolicy, sectionPolicy)
                    setNodeValue(composer, setLocalMap, sectionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != sectionKeyHash) {
                        applyNodeValue(composer, setKeyHash, sectionKeyHash)
                    }
                    setNodeValue(composer, setModifier, sectionMaterialized)
                    // Header, info, details and actions are drawn in this order, stacked from top
                    // to bottom inside the section column.
                    invokeComposable({ activity.HeaderSection(updated, null) }, composer)
                    invokeComposable({ activity.InfoSection(updated) }, composer)
                    // Width over height is 0.9, so a details area 360 dp wide gets 400 dp of
                    // height.
                    val detailsModifier = modifier.fillMaxWidth(
                        1.0f).aspectRatio(0.9f)
                    composer.startReplaceGroup(2111267687)
                    // The touch handler is remembered with no key. It holds the same scrollEnabled
                    // state remembered above, and both keep their slots for the life of this
                    // composition.
                    var touchHolder = composer.rememberedValue()
                    if (touchHolder === empty) {
                        // Touching the details pauses scrolling until release
                        touchHolder = StateSetterLambda(scrollEnabled, 0)
                        composer.updateRememberedValue(touchHolder)
                    }
                    val onTouch = touchHolder as Function1<MotionEvent, Unit>
                    composer.endReplaceGroup()
                    // The lambda goes to motionEventSpy. Press and release on the
                    // details area therefore drive scrollEnabled.
                    invokeComposable({ activity.DetailsSection(updated, detailsModifier.motionEventSpy(onTouch)) }, composer)
                    invokeComposable({ activity.ActionsSection(updated) }, composer)
                    // These two endNode() calls close the section node, then the content node, in
                    // the reverse order of opening.
                    composer.endNode()
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // Closes the outer column opened before the top bar. This happens after the outer
                // group ends, so the top bar and the content are both children of that column.
                composer.endNode()
            }
            1 -> if ((mask and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // showSuccess starts false and is handed to PasswordChangeFlow. Once it becomes
                // true, the success dialog at the end of this branch is shown.
                composer.startReplaceGroup(-226914692)
                var successHolder = composer.rememberedValue()
                val empty = Composer.Empty
                if (successHolder === empty) {
                    successHolder = mutableStateOf(false, structuralEqualityPolicy())
                    composer.updateRememberedValue(successHolder)
                }
                val showSuccess = successHolder as AnyState
                composer.endReplaceGroup()
                composer.startReplaceGroup(-226912389)
                val activity2 = host as ChangePasswordActivity
                val activityChanged = composer.changedInstance(activity2)
                var scope = composer.rememberedValue()
                // The flow object is rebuilt whenever composer.changedInstance reports a different activity, so
                // it always refers to the current one. It is then passed to LaunchedEffect keyed on
                // Unit.
                if (activityChanged || scope === empty) {
                    scope = PasswordChangeFlow(activity2, showSuccess, null)
                    composer.updateRememberedValue(scope)
                }
                val effect = scope as Function2<Any?, Any?, Any?>
                composer.endReplaceGroup()
                // With Unit as the key, the effect starts once when this branch enters
                // composition. It is not restarted when a rebuilt flow object is remembered later.
                invokeComposable({ LaunchedEffect(Unit, effect as suspend CoroutineScope.() -> Unit) }, composer)
                val closable = flag
                // The back handler is active only when flag is false, that is, when the top bar
                // shows no close button.
                val backEnabled = !closable
                composer.startReplaceGroup(-226906686)
                var backHolder = composer.rememberedValue()
                if (backHolder === empty) {
                    // SwitchSupplier(7) is remembered without any key, so it is created once and
                    // reused on every pass.
                    backHolder = SwitchSupplier(7)
                    composer.updateRememberedValue(backHolder)
                }
                val onBack = backHolder as Function0<Unit>
                composer.endReplaceGroup()
                BackHandlerKt.AppBackHandler(backEnabled, onBack, composer, 48, 0)
                val centerAlignment = Alignment.CenterHorizontally
                val modifier: Modifier = Modifier
                val fillMax = Modifier.fillMaxSize()
                // The password form is a full-size column with its children centered horizontally.
                val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, centerAlignment, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(fillMax)
                val nodeFactory = LayoutNodes.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, columnPolicy)
                setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                val setKeyHash = LayoutNodes.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    applyNodeValue(composer, setKeyHash, keyHash)
                }
                setNodeValue(composer, LayoutNodes.SET_MODIFIER, columnModifier)
                val title = composeValue({ stringResource(R.string.change_password_title) }, composer)
                val closeAction = activity2.closeAction
                // Only closeAction can be passed here, and only when flag is true. No back action
                // is offered on this screen.
                ComponentsCalls.TopBar(title, null,
                    null, if (closable) closeAction else null, null, null, false, null, composer, 0, 246)
                invokeComposable({ Spacer(modifier.height(30f.dp)) }, composer)
                // The field shows the view model's current newPassword value, and each edit goes
                // to updateNewPassword through the remembered reference.
                val newPassword = activity2.getViewModel().newPassword.value as String
                val viewModel = activity2.getViewModel()
                composer.startReplaceGroup(1863647669)
                val viewModelChanged = composer.changedInstance(viewModel)
                var newPasswordHolder = composer.rememberedValue()
                // The reference is rebuilt when the view model instance changes, so edits never go
                // to a view model that has been replaced.
                if (viewModelChanged || newPasswordHolder === empty) {
                    val reference = SelectorDispatchFunction(1, viewModel, ChangePasswordViewModel::class.java, "updateNewPassword",
                        "updateNewPassword(Ljava/lang/String;)V", 0, 26)
                    composer.updateRememberedValue(reference)
                    newPasswordHolder = reference
                }
                val onNewPassword = newPasswordHolder as Function1<String, Unit>
                var focusHolder = nextGroupRememberedValue(composer, 1863654084)
                if (focusHolder === empty) {
                    // PasswordVisualTransformation masks the typed characters. It is created once
                    // for each field and reused on later passes.
                    focusHolder = PasswordVisualTransformation()
                    composer.updateRememberedValue(focusHolder)
                }
                val newPasswordFocus = focusHolder as PasswordVisualTransformation
                composer.endReplaceGroup()
                // Uses a password keyboard with autocorrect off. This field uses the Next action
                // to move on, while the confirm field uses Done.
                val newPasswordOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password, imeAction = ImeAction.Next)
                val fullWidth = modifier.fillMaxWidth(1.0f)
                // The 16 dp horizontal padding is shared by both fields and the save button.
                val horizontalPadding = 16f
                val newPasswordModifier = fullWidth.padding(horizontal = horizontalPadding.dp)
                FormsKt.LabeledTextField(newPassword, onNewPassword, newPasswordModifier, false, false, null,
                    ChangePasswordLabels.newPasswordLabel, null, null, null, null, null, null,
                    false, newPasswordFocus, newPasswordOptions, null, true, 0, 0, null, null, null, composer,
                    1573248, 12804096, 0, 8208312)
                // 15 dp gaps separate the two fields and the button, below the 30 dp gap under the
                // top bar.
                val spacing = 15f
                invokeComposable({ Spacer(modifier.height(spacing.dp)) }, composer)
                val confirm = activity2.getViewModel().confirmNewPassword.value as String
                val viewModel2 = activity2.getViewModel()
                composer.startReplaceGroup(1863674364)
                val viewModel2Changed = composer.changedInstance(viewModel2)
                var confirmHolder = composer.rememberedValue()
                if (viewModel2Changed || confirmHolder === empty) {
                    val reference = SelectorDispatchFunction(1, viewModel2, ChangePasswordViewModel::class.java, "updateConfirmNewPassword",
                        "updateConfirmNewPassword(Ljava/lang/String;)V", 0, 27)
                    composer.updateRememberedValue(reference)
                    confirmHolder = reference
                }
                val onConfirm = confirmHolder as Function1<String, Unit>
                var confirmFocusHolder = nextGroupRememberedValue(composer, 1863683748)
                if (confirmFocusHolder === empty) {
                    confirmFocusHolder = PasswordVisualTransformation()
                    composer.updateRememberedValue(confirmFocusHolder)
                }
                val confirmFocus = confirmFocusHolder as PasswordVisualTransformation
                composer.endReplaceGroup()
                val confirmOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
                val confirmModifier = modifier.fillMaxWidth(
                    1.0f).padding(horizontal = horizontalPadding.dp)
                // Unlike the new-password field, this field also passes a composable from
                // ScreenLambda(11) in its thirteenth argument.
                FormsKt.LabeledTextField(confirm, onConfirm, confirmModifier, false, false, null,
                    ChangePasswordLabels.confirmPasswordLabel, null, null, null, null, null,
                    composeValue({ rememberComposableLambda(210950899, true, ScreenLambda(11, activity2)) }, composer), false, confirmFocus,
                    confirmOptions, null, true, 0, 0, null, null, null, composer, 1573248, 12804480, 0, 8204216)
                invokeComposable({ Spacer(modifier.height(spacing.dp)) }, composer)
                val btnText = composeValue({ stringResource(R.string.change_password_save) }, composer)
                // canSave decides whether the save button is enabled. A tap calls changePassword
                // on the view model held by the remembered reference.
                val built = activity2.getViewModel().canSave.value as Boolean
                val viewModel3 = activity2.getViewModel()
                composer.startReplaceGroup(1863707282)
                val viewModel3Changed = composer.changedInstance(viewModel3)
                var saveHolder = composer.rememberedValue()
                if (viewModel3Changed || saveHolder === empty) {
                    saveHolder = ActionFunctionReference(0, viewModel3, ChangePasswordViewModel::class.java, "changePassword",
                        "changePassword()V", 0, 8)
                    composer.updateRememberedValue(saveHolder)
                }
                val onSave = saveHolder as Function0<Unit>
                composer.endReplaceGroup()
                val endAlignment = Alignment.End
                // The button sits at the end edge of the column. It is placed through the column
                // scope's align, which overrides the column's centered alignment.
                FormsKt.FilledTextButton(btnText,
                    with(LayoutNodes.COLUMN_SCOPE) { Modifier.align(endAlignment) }.padding(horizontal = horizontalPadding.dp),
                    R.drawable.ic_check, built, null, 0L, 0L, onSave, composer, 0, 112)
                // The column closes before the dialog, so the success dialog is not one of its
                // children.
                composer.endNode()
                // Both dialog callbacks are references to onSuccessDialogClosed. Each is
                // remembered in its own group and rebuilt when the host instance changes, so
                // dismissing or confirming ends the same way.
                if (showSuccess.value as Boolean) {
                    val title2 = composeValue({ stringResource(R.string.password_changed) }, composer)
                    composer.startReplaceGroup(-226816239)
                    val dismissActivity = host as ChangePasswordActivity
                    val dismissChanged = composer.changedInstance(dismissActivity)
                    var dismissHolder = composer.rememberedValue()
                    if (dismissChanged || dismissHolder === empty) {
                        val reference = ActionFunctionReference(0, dismissActivity, ChangePasswordActivity::class.java,
                            "onSuccessDialogClosed", "onSuccessDialogClosed()V", 0, 9)
                        composer.updateRememberedValue(reference)
                        dismissHolder = reference
                    }
                    composer.endReplaceGroup()
                    val onDismiss = dismissHolder as Function0<Unit>
                    composer.startReplaceGroup(-226814031)
                    val confirmActivity = host as ChangePasswordActivity
                    val confirmChanged = composer.changedInstance(confirmActivity)
                    var closeHolder = composer.rememberedValue()
                    if (confirmChanged || closeHolder === empty) {
                        closeHolder = ActionFunctionReference(0, confirmActivity, ChangePasswordActivity::class.java, "onSuccessDialogClosed",
                            "onSuccessDialogClosed()V", 0, 10)
                        composer.updateRememberedValue(closeHolder)
                    }
                    val onClose = closeHolder as Function0<Unit>
                    composer.endReplaceGroup()
                    DialogsKt.MessageDialog(title2, null,
                        0, 0, null, null, null,
                        onDismiss, null, onClose, null, null, composer, 0, 0, 3454)
                }
            }
            else -> if ((mask and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier: Modifier = Modifier
                val fillMax = Modifier.fillMaxSize()
                val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(fillMax)
                val nodeFactory = LayoutNodes.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, columnPolicy)
                setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                val setKeyHash = LayoutNodes.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    applyNodeValue(composer, setKeyHash, keyHash)
                }
                setNodeValue(composer, LayoutNodes.SET_MODIFIER, columnModifier)
                val activity3 = host as ReferenzeActivity
                // A non-null "TITOLO" extra from the launching intent becomes the title.
                // R.string.ui_referenze is used only when that extra is missing.
                val titleExtra = activity3.intent.getStringExtra("TITOLO")
                // This group keeps the slots of the conditional stringResource call at a fixed
                // position whether or not the extra is present.
                composer.startReplaceGroup(-1293702126)
                val title3 = if (titleExtra == null) composeValue({ stringResource(R.string.ui_referenze) }, composer) else titleExtra
                composer.endReplaceGroup()
                val backAction = activity3.backAction
                val edit3 = flag
                // The navigation rule matches the detail screen: flag true passes only backAction,
                // and false passes only closeAction.
                val back = if (edit3) backAction else null
                val closeAction = activity3.closeAction
                ComponentsCalls.TopBar(title3, null,
                    back,
                    if (!edit3) closeAction else null, null,
                    null, false, null, composer, 0, 242)
                val viewModelLazy = activity3.viewModelLazy
                // searchState supplies the items for the list, and pagingOwner receives load-more
                // requests. Both are read from viewModelLazy.value.
                val searchState = viewModelLazy.value as ReferenzeViewModel
                val pagingOwner = viewModelLazy.value as ReferenzeViewModel
                composer.startReplaceGroup(-1293689806)
                val ownerChanged = composer.changedInstance(pagingOwner)
                var moreHolder = composer.rememberedValue()
                if (ownerChanged || moreHolder === Composer.Empty) {
                    // requestMoreData is passed to itemList as the load-more callback. The
                    // reference is rebuilt when the view model instance changes.
                    moreHolder = ActionFunctionReference(0, pagingOwner, ReferenzeViewModel::class.java, "requestMoreData", "requestMoreData()V", 0, 11)
                    composer.updateRememberedValue(moreHolder)
                }
                composer.endReplaceGroup()
                // weight(1f) lets the list fill the height left below the top bar, inside the
                // insets padding.
                val listModifier = with(LayoutNodes.COLUMN_SCOPE) { ModifiersKt.insetsPadding(modifier).weight(1f) }
                val onLoadMore = moreHolder as Function0<Unit>
                val itemContent = ComposeContentRenderer(4, activity3)
                CardsCalls.itemList(searchState.items, listModifier, null, null, null, null, null, null, null, null,
                    null, null, null, false, false, onLoadMore, itemContent, composer, 0, 1572864, 32764)
                // Closes the column that holds the top bar and the list.
                composer.endNode()
            }
        }
    }
}
