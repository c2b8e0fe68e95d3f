package app.pdv.compose

import G0.a2_2
import G5.u0_2
import J0.V_2
import J0.b0_2
import Z4.b3_2
import android.view.MotionEvent
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.api.ChangePasswordViewModel
import app.api.SearchViewModel2
import app.config2.AppSettings
import app.dialogs.BackHandlerKt
import app.dialogs.DialogsKt
import app.flow3.ActionFunctionReference
import app.flow3.BaseComposeActivity
import app.flow3.ChangePasswordLabels
import app.flow3.PasswordChangeFlow
import app.lambdas.ActivityContentLambda
import app.booking.item.PdvData
import app.modifiers.ModifiersKt
import app.refs.ActivitySlotLambda
import app.refs.SetterFunctionReference
import app.theme.AppColors
import app.forms.ViewMode
import app.ui2.ComponentsKt
import app.ui2.FormsKt
import app.ui2.ThemeLocals
import c1.K_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.ReferenzeActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import o1.A_2

// Compose screen content invokers
class ScreenContentLambda(@JvmField val host: BaseComposeActivity, @JvmField val flag: Boolean, @JvmField val kind: Int) : Function2<J0.p_2, Int, Unit> {
    /**
     * kind selects the screen: 0 is the pdv detail, 1 is the password change, and any other value
     * is the reference list. host is cast to the matching activity, so a wrong pairing throws
     * ClassCastException.
     */
    override fun invoke(composer: J0.p_2, mask: Int) {
        when (this.kind) {
            // When the low two bits of mask equal 2 and composer.A() is true, the whole body is
            // skipped through composer.O() and nothing below runs.
            0 -> if ((mask and 3) == 2 && composer.A()) {
                composer.O()
            } else {
                val colors = composer.k(ThemeLocals.getLocalColors()) as AppColors
                val activity = host as PdvDetailActivity
                val pdvState = J0.d_2.x(activity.getViewModel().data, composer)
                val modifier = V0.n_2.V
                val arrangement = r0.l_2.c
                val alignment = V0.b_2.h0
                val columnPolicy = r0.w_2.a(arrangement, alignment, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val columnModifier = V0.a_2.d(composer, modifier)
                val nodeFactory = u1.j.b
                // Column node: create or reuse it, then apply policy, locals, key hash and modifier
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setPolicy = u1.j.f
                J0.d_2.W(composer, setPolicy, columnPolicy)
                val setLocalMap = u1.j.e
                J0.d_2.W(composer, setLocalMap, localMap)
                val setKeyHash = u1.j.g
                // The key hash is written only when composer.O is set or the stored value differs
                // from keyHash, so an unchanged hash is not rewritten on each pass.
                if (composer.O || composer.J() != keyHash) {
                    D0_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = u1.j.d
                J0.d_2.W(composer, setModifier, columnModifier)
                // Every composer.U(key) opens a group that a later composer.p(false) must close in
                // the same order. This one is closed right after the nested title-fallback group,
                // so moving either call breaks the pairing.
                composer.U(1059862182)
                val current = pdvState.value as PdvData?
                var section = current?.ragSoc
                val prefs = activity.settings
                // With pref_servnumpdv set to "1", ragSoc is discarded and the title always comes
                // from the fallback chain below.
                if (AppSettings.getPrefOrDefault("pref_servnumpdv", "") == "1") {
                    section = null
                }
                // Title fallback runs ragSoc, then the summary name, then a string resource. Null
                // and blank both count as missing at each step.
                if (section == null || section.isBlank()) {
                    composer.U(1059863389)
                    val item = activity.summary
                    val itemName = if (item != null) item.name else null
                    section = if (itemName == null || itemName.isBlank()) u0_2.h(2131624370, composer) else itemName
                    composer.p(false)
                }
                composer.p(false)
                val edit = flag
                // Exactly one of backAction and closeAction reaches TopBar: flag true passes back,
                // flag false passes close.
                ComponentsKt.TopBar(section, null,
                    if (edit) activity.backAction else null, if (!edit) activity.closeAction else null, null,
                    R0.b_2.b(144629436, ActivityContentLambda(1, activity), composer), false, null, composer, 196608, 210)
                val updated = pdvState.value as PdvData?
                composer.U(1059878264)
                // The body, scroll state and sections are composed only once data is non-null.
                // Until then only the top bar is emitted, and the group is still closed below.
                if (updated != null) {
                    composer.U(-1950128059)
                    var scrollHolder = composer.J()
                    val empty = J0.l_2.a
                    // On first composition the slot holds the J0.l_2.a sentinel, so a new state
                    // starting at true is stored. Later passes reuse it, so the scroll flag
                    // survives recomposition.
                    if (scrollHolder === empty) {
                        scrollHolder = J0.d_2.P(true, V_2.a0)
                        composer.e0(scrollHolder)
                    }
                    val scrollEnabled = scrollHolder as b0_2
                    composer.p(false)
                    // Reading scrollEnabled here ties this modifier to the value that the details
                    // touch handler sets.
                    val contentModifier = r0.y_2.a(androidx.compose.foundation.layout.c_2.b(ModifiersKt.insetsPadding(b3_2.b(androidx.compose.foundation.a_2.b(modifier,
                        colors.background, K_2.a), b3_2.a(composer), scrollEnabled.value as Boolean, 12)), 1.0f))
                    val contentPolicy = r0.w_2.a(arrangement, alignment, composer, 0)
                    val contentKeyHash = composer.P
                    val contentLocalMap = composer.m()
                    val contentMaterialized = V0.a_2.d(composer, contentModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, setPolicy, contentPolicy)
                    J0.d_2.W(composer, setLocalMap, contentLocalMap)
                    if (composer.O || composer.J() != contentKeyHash) {
                        D0_2.t(contentKeyHash, composer, contentKeyHash, setKeyHash)
                    }
                    J0.d_2.W(composer, setModifier, contentMaterialized)
                    val textColor = prefs.titleColor()
                    val fullWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                    ComponentsKt.StyledText(updated.subtitle, fullWidth, 0.0f,
                        null, textColor, composer, 48, 12)
                    composer.U(-696260175)
                    val cardMode = ViewMode.CARD
                    val viewMode = colors.viewMode
                    // Card mode draws a divider and gives the section modifier a_2.k(modifier, 0f,
                    // 8f, 1). Other modes use the plain modifier.
                    if (viewMode == cardMode) {
                        a2_2.c(null, 0.0f,
                            colors.dividerColor, composer, 0, 3)
                    }
                    composer.p(false)
                    val sectionModifier = if (viewMode == cardMode) androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 8f, 1) else modifier
                    val sectionPolicy = r0.w_2.a(arrangement, alignment, composer, 0)
                    val sectionKeyHash = composer.P
                    val sectionLocalMap = composer.m()
                    val sectionMaterialized = V0.a_2.d(composer, sectionModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    J0.d_2.W(composer, setPolicy, sectionPolicy)
                    J0.d_2.W(composer, setLocalMap, sectionLocalMap)
                    if (composer.O || composer.J() != sectionKeyHash) {
                        D0_2.t(sectionKeyHash, composer, sectionKeyHash, setKeyHash)
                    }
                    J0.d_2.W(composer, setModifier, sectionMaterialized)
                    activity.HeaderSection(updated, null, composer, 0)
                    activity.InfoSection(updated, composer, 0)
                    val detailsModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.b(modifier,
                        1.0f), 0.9f)
                    composer.U(2111267687)
                    var touchHolder = composer.J()
                    // The touch handler is created once and never rekeyed. It captures only
                    // scrollEnabled, which is itself remembered.
                    if (touchHolder === empty) {
                        // Touching the details pauses scrolling until release
                        touchHolder = StateSetterLambda(scrollEnabled, 0)
                        composer.e0(touchHolder)
                    }
                    val onTouch = touchHolder as Function1<MotionEvent, Unit>
                    composer.p(false)
                    // The same lambda goes to A_2.a and to o1.y_2. Press and release on the
                    // details area therefore drive scrollEnabled.
                    activity.DetailsSection(updated, A_2.a(detailsModifier, onTouch, o1.y_2(onTouch, null)), composer, 0)
                    activity.ActionsSection(updated, composer, 0)
                    // These two p(true) calls close the section node, then the content node, in
                    // the reverse order of opening.
                    composer.p(true)
                    composer.p(true)
                }
                // This closes the null-check group, then the outer column node.
                composer.p(false)
                composer.p(true)
            }
            1 -> if ((mask and 3) == 2 && composer.A()) {
                composer.O()
            } else {
                composer.U(-226914692)
                var successHolder = composer.J()
                val empty = J0.l_2.a
                if (successHolder === empty) {
                    // showSuccess starts false, so the success dialog at the end stays hidden
                    // until it is set. It is handed to PasswordChangeFlow below.
                    successHolder = J0.d_2.P(false, V_2.a0)
                    composer.e0(successHolder)
                }
                val showSuccess = successHolder as b0_2
                composer.p(false)
                composer.U(-226912389)
                val activity2 = host as ChangePasswordActivity
                val activityChanged = composer.h(activity2)
                var scope = composer.J()
                // The flow object is rebuilt whenever composer.h reports a different activity, so
                // it always refers to the current one. It is then passed to J0.d_2.f keyed on
                // Unit.
                if (activityChanged || scope === empty) {
                    scope = PasswordChangeFlow(activity2, showSuccess, null)
                    composer.e0(scope)
                }
                val effect = scope as Function2<Any?, Any?, Any?>
                composer.p(false)
                J0.d_2.f(composer, effect, Unit)
                val closable = flag
                // AppBackHandler is enabled only when flag is false. With flag true, TopBar gets
                // closeAction instead.
                val backEnabled = !closable
                composer.U(-226906686)
                var backHolder = composer.J()
                if (backHolder === empty) {
                    // ActionLambda(7) is remembered without any key, so it is created once and
                    // reused on every pass.
                    backHolder = ActionLambda(7)
                    composer.e0(backHolder)
                }
                val onBack = backHolder as Function0<Unit>
                composer.p(false)
                BackHandlerKt.AppBackHandler(backEnabled, onBack, composer, 48, 0)
                val centerAlignment = V0.b_2.i0
                val modifier = V0.n_2.V
                val fillMax = androidx.compose.foundation.layout.c_2.c
                val columnPolicy = r0.w_2.a(r0.l_2.c, centerAlignment, composer, 48)
                val keyHash = composer.P
                val localMap = composer.m()
                val columnModifier = V0.a_2.d(composer, fillMax)
                val nodeFactory = u1.j.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                J0.d_2.W(composer, u1.j.f, columnPolicy)
                J0.d_2.W(composer, u1.j.e, localMap)
                val setKeyHash = u1.j.g
                if (composer.O || composer.J() != keyHash) {
                    D0_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                J0.d_2.W(composer, u1.j.d, columnModifier)
                val title = u0_2.h(2131623981, composer)
                val resources3 = activity2.closeAction
                ComponentsKt.TopBar(title, null,
                    null, if (closable) resources3 else null, null, null, false, null, composer, 0, 246)
                r0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 30f))
                val newPassword = activity2.getViewModel().newPassword.value as String
                val viewModel = activity2.getViewModel()
                composer.U(1863647669)
                val viewModelChanged = composer.h(viewModel)
                var newPasswordHolder = composer.J()
                // Each setter reference is rebuilt when the view model instance changes, so text
                // edits always reach the current view model.
                if (viewModelChanged || newPasswordHolder === empty) {
                    val reference = SetterFunctionReference(1, viewModel, ChangePasswordViewModel::class.java, "updateNewPassword",
                        "updateNewPassword(Ljava/lang/String;)V", 0, 26)
                    composer.e0(reference)
                    newPasswordHolder = reference
                }
                val onNewPassword = newPasswordHolder as Function1<String, Unit>
                var focusHolder = D0_2.i(composer, false, 1863654084)
                if (focusHolder === empty) {
                    focusHolder = J1.t_2()
                    composer.e0(focusHolder)
                }
                val newPasswordFocus = focusHolder as J1.t_2
                composer.p(false)
                val newPasswordOptions = z0.V_2(0, false, 7, 6, 113)
                val fullWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                // The same 16f horizontal padding is reused for the confirm field and the save
                // button.
                val horizontalPadding = 16f
                val newPasswordModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, horizontalPadding, 0.0f, 2)
                FormsKt.LabeledTextField(newPassword, onNewPassword, newPasswordModifier, false, false, null,
                    ChangePasswordLabels.newPasswordLabel, null, null, null, null, null, null,
                    false, newPasswordFocus, newPasswordOptions, null, true, 0, 0, null, null, null, composer,
                    1573248, 12804096, 0, 8208312)
                val spacing = 15f
                r0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                val confirm = activity2.getViewModel().confirmNewPassword.value as String
                val viewModel2 = activity2.getViewModel()
                composer.U(1863674364)
                val viewModel2Changed = composer.h(viewModel2)
                var confirmHolder = composer.J()
                if (viewModel2Changed || confirmHolder === empty) {
                    val reference = SetterFunctionReference(1, viewModel2, ChangePasswordViewModel::class.java, "updateConfirmNewPassword",
                        "updateConfirmNewPassword(Ljava/lang/String;)V", 0, 27)
                    composer.e0(reference)
                    confirmHolder = reference
                }
                val onConfirm = confirmHolder as Function1<String, Unit>
                var confirmFocusHolder = D0_2.i(composer, false, 1863683748)
                if (confirmFocusHolder === empty) {
                    confirmFocusHolder = J1.t_2()
                    composer.e0(confirmFocusHolder)
                }
                val confirmFocus = confirmFocusHolder as J1.t_2
                composer.p(false)
                val confirmOptions = z0.V_2(0, false, 7, 7, 113)
                val confirmModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.b(modifier,
                    1.0f), horizontalPadding, 0.0f, 2)
                // Unlike the new-password field, this field also passes a composable from
                // ActivityContentLambda(11) in its thirteenth argument.
                FormsKt.LabeledTextField(confirm, onConfirm, confirmModifier, false, false, null,
                    ChangePasswordLabels.confirmPasswordLabel, null, null, null, null, null,
                    R0.b_2.b(210950899, ActivityContentLambda(11, activity2), composer), false, confirmFocus,
                    confirmOptions, null, true, 0, 0, null, null, null, composer, 1573248, 12804480, 0, 8204216)
                r0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                val btnText = u0_2.h(2131624112, composer)
                // canSave is read on every recomposition and passed straight to the button, so
                // that argument follows the view model.
                val built = activity2.getViewModel().canSave.value as Boolean
                val viewModel3 = activity2.getViewModel()
                composer.U(1863707282)
                val viewModel3Changed = composer.h(viewModel3)
                var saveHolder = composer.J()
                if (viewModel3Changed || saveHolder === empty) {
                    saveHolder = ActionFunctionReference(0, viewModel3, ChangePasswordViewModel::class.java, "changePassword",
                        "changePassword()V", 0, 8)
                    composer.e0(saveHolder)
                }
                val onSave = saveHolder as Function0<Unit>
                composer.p(false)
                val endAlignment = V0.b_2.j0
                FormsKt.FilledTextButton(btnText,
                    androidx.compose.foundation.layout.a_2.k(HorizontalAlignElement(endAlignment), horizontalPadding, 0.0f, 2),
                    2131165352, built, null, 0L, 0L, onSave, composer, 0, 112)
                composer.p(true)
                // Both dialog callbacks call onSuccessDialogClosed, so dismissing and confirming
                // end the same way. Each callback keeps its own remembered reference.
                if (showSuccess.value as Boolean) {
                    val title2 = u0_2.h(2131624314, composer)
                    composer.U(-226816239)
                    val dismissActivity = host as ChangePasswordActivity
                    val dismissChanged = composer.h(dismissActivity)
                    var dismissHolder = composer.J()
                    if (dismissChanged || dismissHolder === empty) {
                        val reference = ActionFunctionReference(0, dismissActivity, ChangePasswordActivity::class.java,
                            "onSuccessDialogClosed", "onSuccessDialogClosed()V", 0, 9)
                        composer.e0(reference)
                        dismissHolder = reference
                    }
                    composer.p(false)
                    val onDismiss = dismissHolder as Function0<Unit>
                    composer.U(-226814031)
                    val confirmActivity = host as ChangePasswordActivity
                    val confirmChanged = composer.h(confirmActivity)
                    var closeHolder = composer.J()
                    if (confirmChanged || closeHolder === empty) {
                        closeHolder = ActionFunctionReference(0, confirmActivity, ChangePasswordActivity::class.java, "onSuccessDialogClosed",
                            "onSuccessDialogClosed()V", 0, 10)
                        composer.e0(closeHolder)
                    }
                    val onClose = closeHolder as Function0<Unit>
                    composer.p(false)
                    DialogsKt.MessageDialog(title2, null,
                        0, 0, null, null, null,
                        onDismiss, null, onClose, null, null, composer, 0, 0, 3454)
                }
            }
            else -> if ((mask and 3) == 2 && composer.A()) {
                // This branch builds the reference list for any kind other than 0 and 1.
                composer.O()
            } else {
                val modifier = V0.n_2.V
                val fillMax = androidx.compose.foundation.layout.c_2.c
                val columnPolicy = r0.w_2.a(r0.l_2.c, V0.b_2.h0, composer, 0)
                val keyHash = composer.P
                val localMap = composer.m()
                val columnModifier = V0.a_2.d(composer, fillMax)
                val nodeFactory = u1.j.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                J0.d_2.W(composer, u1.j.f, columnPolicy)
                J0.d_2.W(composer, u1.j.e, localMap)
                val setKeyHash = u1.j.g
                if (composer.O || composer.J() != keyHash) {
                    D0_2.t(keyHash, composer, keyHash, setKeyHash)
                }
                J0.d_2.W(composer, u1.j.d, columnModifier)
                val activity3 = host as ReferenzeActivity
                val titleExtra = activity3.intent.getStringExtra("TITOLO")
                composer.U(-1293702126)
                // Only a missing extra falls back to the resource string. An empty TITOLO is used
                // as it is, unlike the blank check on the pdv title.
                val title3 = if (titleExtra == null) u0_2.h(2131624375, composer) else titleExtra
                composer.p(false)
                val resources5 = activity3.backAction
                val edit3 = flag
                val back = if (edit3) resources5 else null
                val resources6 = activity3.closeAction
                ComponentsKt.TopBar(title3, null,
                    back,
                    if (!edit3) resources6 else null, null,
                    null, false, null, composer, 0, 242)
                val viewModelLazy = activity3.viewModelLazy
                // Both reads go through the same Lazy, so searchState and pagingOwner are one
                // instance.
                val searchState = viewModelLazy.value as SearchViewModel2
                val pagingOwner = viewModelLazy.value as SearchViewModel2
                composer.U(-1293689806)
                val ownerChanged = composer.h(pagingOwner)
                var moreHolder = composer.J()
                // The requestMoreData reference is rebuilt when the view model instance changes.
                // It is handed to PagedList as the load-more callback.
                if (ownerChanged || moreHolder === J0.l_2.a) {
                    moreHolder = ActionFunctionReference(0, pagingOwner, SearchViewModel2::class.java, "requestMoreData", "requestMoreData()V", 0, 11)
                    composer.e0(moreHolder)
                }
                composer.p(false)
                val listModifier = r0.y_2.a(ModifiersKt.insetsPadding(modifier))
                val onLoadMore = moreHolder as Function0<Unit>
                val itemContent = R0.b_2.b(1343999552, ActivitySlotLambda(4, activity3), composer)
                ComponentsKt.PagedList(searchState.items, listModifier, null, null, null, null, null, null, null, null,
                    null, null, null, false, false, onLoadMore, itemContent, composer, 0, 1572864, 32764)
                // This closes the column opened at the top of this branch.
                composer.p(true)
            }
        }
    }
}
