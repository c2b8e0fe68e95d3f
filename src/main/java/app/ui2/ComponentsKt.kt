package app.ui2

import G0.A3_2
import G0.N3_2
import G0.O3_2
import G0.Q1_2
import G0.a2_2
import G0.l2_2
import G0.n3_2
import G0.r3_2
import Y4.F7_2
import Y4.Q5
import Y4.X5_2
import Y4.l7_2
import Y4.v7_2
import Z4.P2_2
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Size
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.pdv.compose.StateSetter
import app.callbacks.StateToggle
import app.callbacks.TwoLineItemRestart
import app.handlers.ConfirmHandler
import app.handlers.SearchAction
import app.handlers.SearchIconContent
import app.scanner.BarcodeAnalyzer
import app.scopes.SearchBarRestart
import app.styling.ThemeUtils
import app.text.TextSpec
import app.theme.AppColors
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

fun ResultsSection(
    formats: List<*>,
    modifier: V0.q_2?,
    title: String,
    hint: String,
    overlayTitle: String?,
    overlayMessage: String?,
    overlayAction: String?,
    dialogTitle: String?,
    dialogLabel: String?,
    dialogConfirm: String?,
    dialogDismiss: String?,
    inFlightCheck: Boolean,
    enableScanOnStart: Boolean,
    onScanImage: Z7.c_2?,
    onBack: Z7.a_2?,
    onOverlayAction: Z7.a_2?,
    onManualEntry: Z7.c_2?,
    onResult: Z7.c_2,
    composer: J0.p_2,
    changed: Int,
    changed1: Int
) {
    composer.W(1767664098)
    // Each parameter owns a 3-bit slot in dirty, starting at bit 1. The slot holds 4 when the
    // comparison reports a change and 2 when it does not; a slot already nonzero in changed is
    // kept as given. Slot i spans bits 3i+1 to 3i+3, so title (index 2) uses 128/256 and hint
    // (index 3) uses 1024/2048. The 0x30 marks modifier as never compared.
    var dirty = (if ((changed and 6) == 0) ((if (composer.h(formats)) 4 else 2) or changed) else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(title)) 256 else 128)
    }
    // 0x36db6000 fills slots 4–9 (overlayTitle through dialogConfirm) with both bits, so those
    // strings never force the body to run.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.f(hint)) 2048 else 1024) else dirty) or 0x36db6000
    // Parameters beyond the tenth continue in dirty1, starting again at bit 1. dialogDismiss is
    // slot 0 there and gets the fixed 6.
    var dirty1 = changed1 or 6
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.g(inFlightCheck)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.g(enableScanOnStart)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.h(onScanImage)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.h(onBack)) 16384 else 8192)
    }
    if ((0x30000 and changed1) == 0) {
        dirty1 = dirty1 or (if (composer.h(onOverlayAction)) 131072 else 65536)
    }
    if ((0x180000 and changed1) == 0) {
        dirty1 = dirty1 or (if (composer.h(onManualEntry)) 1048576 else 524288)
    }
    val dirty1All = if ((0xc00000 and changed1) == 0) dirty1 or (if (composer.h(onResult)) 8388608 else 4194304) else dirty1
    var usedModifier = modifier
    var usedOverlayTitle = overlayTitle
    var usedOverlayMessage = overlayMessage
    var usedOverlayAction = overlayAction
    var usedDialogTitle = dialogTitle
    var usedDialogLabel = dialogLabel
    var usedDialogConfirm = dialogConfirm
    var usedDialogDismiss = dialogDismiss
    // 306783378 is 0x12492492, meaning every slot of the first word holds its lower bit and bit 0
    // is clear. 4793490 is 0x492492, the same test over eight slots of the second word. Only when
    // both match and composer.A() holds does composer.O() take the place of the body.
    if ((0x12492493 and dirtyAll) == 306783378 && (dirty1All and 0x492493) == 4793490 && composer.A()) {
        composer.O()
    } else {
        val baseModifier = V0.n_2.V
        val colors = composer.k(LocalAppColors) as AppColors
        val accent = colors.primary
        composer.U(-1367458520)
        var rememberedVisible = composer.J()
        val empty = J0.l_2.a
        if (rememberedVisible == empty) {
            rememberedVisible = J0.d_2.P(false, J0.V_2.a0)
            composer.e0(rememberedVisible)
        }
        val dialogVisible = rememberedVisible as J0.b0_2
        composer.p(false)
        val formatsHolder = J0.n0_2(formats)
        val overlay = R0.b_2.b(
            -1816129651,
            ResultsOverlay(colors, enableScanOnStart, onOverlayAction, "", accent, inFlightCheck, "", onManualEntry, onBack, "", dialogVisible),
            composer
        )
        composer.U(-1367448300)
        // 0x1c00000 is the onResult slot of dirty1 (bits 22–24), and 8388608 is its value 4. The
        // wrapped handler is therefore rebuilt only on first use or when onResult was reported
        // changed.
        val resultChanged = (dirty1All and 0x1c00000) == 8388608
        var rememberedHandler = composer.J()
        if (resultChanged || rememberedHandler == empty) {
            rememberedHandler = ResultHandler(0, onResult)
            composer.e0(rememberedHandler)
        }
        val handler = rememberedHandler as Z7.c_2
        composer.p(false)
        // shl 9 moves onScanImage (bits 10–12) and onBack (bits 13–15) to bits 19–21 and 22–24.
        // Those are CameraScreen's slots for its seventh and eighth parameters, onPickImage and
        // onBack.
        val shifted = dirty1All shl 9
        CameraScreen(
            formatsHolder, baseModifier, title, hint, overlay, null, onScanImage, onBack, handler, composer,
            (dirtyAll and 0x1c00) or (dirtyAll and 0x70) or 0x6000 or (dirtyAll and 0x380) or (0x380000 and shifted) or (0x1c00000 and shifted)
        )
        // The dialog block exists only when onManualEntry is non-null.
        if (onManualEntry != null) {
            androidx.compose.animation.a_2.d(
                dialogVisible.value as Boolean, null, null, null, null,
                R0.b_2.b(-2061048171, ResultsDialog("", "", "", "", onManualEntry, dialogVisible), composer), composer, 196608, 30
            )
        }
        // The restart lambda receives these values, so a restart repeats what this pass used
        // rather than the caller's originals.
        usedModifier = baseModifier
        usedOverlayTitle = ""
        usedOverlayMessage = ""
        usedOverlayAction = ""
        usedDialogTitle = ""
        usedDialogLabel = ""
        usedDialogConfirm = ""
        usedDialogDismiss = ""
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ResultsSectionRestart(
            formats, usedModifier, title, hint, usedOverlayTitle, usedOverlayMessage, usedOverlayAction, usedDialogTitle,
            usedDialogLabel, usedDialogConfirm, usedDialogDismiss, inFlightCheck, enableScanOnStart, onScanImage, onBack,
            onOverlayAction, onManualEntry, onResult, changed, changed1
        )
    }
}

fun CameraControls(
    controller: b0.d_2,
    contentColor: Long,
    containerColor: Long,
    onScanImage: Z7.a_2?,
    modifier: V0.q_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(994850410)
    var dirty = if ((changed and 6) == 0) ((if (composer.h(controller)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(contentColor)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(containerColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onScanImage)) 2048 else 1024)
    }
    // 9362 is 0x2492, meaning all five slots hold their lower bit.
    if (((if ((changed and 0x6000) == 0) dirty or (if (composer.f(modifier)) 16384 else 8192) else dirty) and 0x2493) == 9362 && composer.A()) {
        composer.O()
    } else {
        Y4.t0_2.a()
        val zoomLiveData = androidx.lifecycle.m_2(controller.v, null)
        val context = Q7.k_2.V
        val overflow = l8.a_2.SUSPEND
        val zoomState = J0.d_2.w(m8.D_2.d(m8.c_2(zoomLiveData, context, -2, overflow), -1), null, null, composer, 48, 2)
        Y4.t0_2.a()
        val torchLiveData = androidx.lifecycle.m_2(controller.w, null)
        val torchFlow = m8.D_2.d(m8.c_2(torchLiveData, context, -2, overflow), -1)
        composer.U(391450567)
        var rememberedMapper = composer.J()
        val empty = J0.l_2.a
        if (rememberedMapper == empty) {
            // The torch mapper depends on no parameter, so it is built once.
            rememberedMapper = TorchStateMapper(2, null)
            composer.e0(rememberedMapper)
        }
        val mapper = rememberedMapper as Z7.e_2
        composer.p(false)
        val mapping = m8.o_2(mapper, null)
        val mappedTorch = n8.n_2(mapping, torchFlow, context, -2, overflow)
        // torchOn reads false until the mapped flow emits.
        val torchOn = J0.d_2.w(mappedTorch, false, null, composer, 48, 2)
        composer.U(391453170)
        var rememberedExpanded = composer.J()
        if (rememberedExpanded == empty) {
            // The extra controls start collapsed.
            rememberedExpanded = J0.d_2.P(false, J0.V_2.a0)
            composer.e0(rememberedExpanded)
        }
        val expanded = rememberedExpanded as J0.b0_2
        composer.p(false)
        val horizontal = V0.b_2.j0
        val measurePolicy = r0.w_2.a(r0.l_2.c, horizontal, composer, 48)
        val compositeKey = composer.P
        val locals = composer.m()
        val materialized = V0.a_2.d(composer, modifier)
        val factory = u1.j.b
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        J0.d_2.W(composer, u1.j.f, measurePolicy)
        J0.d_2.W(composer, u1.j.e, locals)
        val setCompositeKey = u1.j.g
        if (composer.O || composer.J() != compositeKey) {
            D0_2.t(compositeKey, composer, compositeKey, setCompositeKey)
        }
        J0.d_2.W(composer, u1.j.d, materialized)
        val columnScope = r0.y_2.a
        composer.U(-492037802)
        var rememberedToggle = composer.J()
        if (rememberedToggle == empty) {
            // The toggle is created once around expanded, which is itself remembered, so it stays
            // valid across passes.
            rememberedToggle = StateToggle(expanded, 4)
            composer.e0(rememberedToggle)
        }
        val toggle = rememberedToggle as Z7.a_2
        composer.p(false)
        a2_2.d(
            toggle, androidx.compose.foundation.a_2.b(V0.n_2.V, containerColor, y0.f.b(18f, 0.0f, 0.0f, 14)), false, null, null,
            R0.b_2.b(-1771989955, ToggleButtonContent(contentColor, expanded, 0), composer), composer, 196614, 28
        )
        val controlsContent = CameraControlsContent(controller, containerColor, torchOn, onScanImage, contentColor, zoomState)
        // Only the extra controls follow expanded; the toggle button above is always shown.
        androidx.compose.animation.a_2.b(
            columnScope, expanded.value as Boolean, null, null, null, null,
            R0.b_2.b(-1735220296, controlsContent, composer), composer, 1572870, 30
        )
        composer.p(true)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = CameraControlsRestart(controller, contentColor, containerColor, onScanImage, modifier, changed)
    }
}

fun TextButton(
    text: String,
    color: Long,
    modifier: V0.q_2,
    onClick: Z7.a_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(1089261205)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(text)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
    }
    // 1170 is 2 + 16 + 128 + 1024, the value when none of the four slots was raised to 4, 32, 256
    // or 2048 by a reported change; bit 0 must also be clear.
    if ((dirty and 0x493) == 1170 && composer.A()) {
        composer.O()
    } else {
        // (dirty shr 9) and 0xe moves the onClick slot (bits 10–12) to bits 1–3, the callee's
        // first argument. (dirty shr 3) and 0x70 moves modifier (bits 7–9) to bits 4–6, its second
        // argument. 0x30000000 sets both bits for the tenth argument, the label lambda.
        a2_2.h(
            onClick, modifier, false, y0.f.a(18f), null, null, null, null, null,
            R0.b_2.b(98633336, ButtonLabel(1, color, text), composer), composer,
            ((dirty shr 9) and 0xe) or 0x30000000 or ((dirty shr 3) and 0x70), 500
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        // The shown text, outlined and filled buttons pass 0, 1 and 2 here respectively.
        restartScope.d = ButtonRestart(text, color, modifier, onClick, changed, 0)
    }
}

fun IconImage(
    changed: Int,
    composer: J0.p_2
) {
    composer.W(927401615)
    // With changed == 0 and composer.A() true, composer.O() takes the place of the body.
    if (changed == 0 && composer.A()) {
        composer.O()
    } else {
        G0.g0_2.a(G.i_2.g(2131165264, composer, 0), null, null, (composer.k(G0.C_2.a) as G0.A_2).w, composer, 48, 4)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = IconImageRestart(changed, 0)
    }
}

fun OutlinedTextButton(
    text: String,
    color: Long,
    modifier: V0.q_2,
    onClick: Z7.a_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(-978912392)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(text)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.A()) {
        composer.O()
    } else {
        // Same flag layout as TextButton.
        a2_2.h(
            onClick, modifier, false, y0.f.a(18f), null, null, null, null, null,
            R0.b_2.b(1652325659, ButtonLabel(2, color, text), composer), composer,
            ((dirty shr 9) and 0xe) or 0x30000000 or ((dirty shr 3) and 0x70), 500
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ButtonRestart(text, color, modifier, onClick, changed, 1)
    }
}

fun LabeledTextField(
    title: String,
    label: String,
    confirmText: String,
    dismissText: String,
    onDismiss: Z7.a_2,
    onConfirm: Z7.c_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(-1910775764)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(title)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(label)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(confirmText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(dismissText)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onConfirm)) 131072 else 65536)
    }
    if ((0x12493 and dirty) == 74898 && composer.A()) {
        composer.O()
    } else {
        val empty = J0.l_2.a
        composer.U(1722002160)
        var rememberedText = composer.J()
        val policy = J0.V_2.a0
        if (rememberedText == empty) {
            rememberedText = J0.d_2.P("", policy)
            composer.e0(rememberedText)
        }
        val textState = rememberedText as J0.b0_2
        // The error flag starts false and is only written by the handlers below.
        var rememberedError = D0_2.i(composer, false, 1722003795)
        if (rememberedError == empty) {
            rememberedError = J0.d_2.P(false, policy)
            composer.e0(rememberedError)
        }
        val showError = rememberedError as J0.b0_2
        composer.p(false)
        val value = textState.value as String
        val isError = showError.value as Boolean
        val keyboardOptions = z0.V_2(0, false, 3, 0, 121)
        composer.U(1722009561)
        var rememberedChange = composer.J()
        if (rememberedChange == empty) {
            // Built once; it writes through textState and showError, which are remembered as well.
            rememberedChange = TextChangeHandler(textState, showError, 0)
            composer.e0(rememberedChange)
        }
        val onValueChange = rememberedChange as Z7.c_2
        composer.p(false)
        composer.U(1722021210)
        // 16384 and 131072 are the value 4 in the onDismiss slot (bits 13–15) and the onConfirm
        // slot (bits 16–18). The confirm handler captures both callbacks, so it is rebuilt when
        // either was reported changed.
        val callbacksChanged = ((0xe000 and dirty) == 16384) or ((dirty and 0x70000) == 131072)
        var rememberedConfirm = composer.J()
        if (callbacksChanged || rememberedConfirm == empty) {
            rememberedConfirm = ConfirmHandler(onDismiss, onConfirm, showError, textState, 1)
            composer.e0(rememberedConfirm)
        }
        val confirm = rememberedConfirm as Z7.c_2
        composer.p(false)
        // shl 12 moves label, confirmText and dismissText (bits 4–12) to bits 16–24, which are
        // arguments 5–7 of F7_2.a. (dirty shl 9) and 0x1c00 moves title from bits 1–3 to bits
        // 10–12, argument 3. The second flag word takes onDismiss through (dirty shr 12) and 0xe,
        // because argument 10 is slot 0 there.
        val shifted = dirty shl 12
        F7_2.a(
            value, isError, null, title, null, label, confirmText, dismissText, keyboardOptions, null, onDismiss, onValueChange, confirm, composer,
            ((dirty shl 9) and 0x1c00) or 0x6000000 or (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
            ((dirty shr 12) and 0xe) or 0x30,
            532
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = LabeledTextFieldRestart(title, label, confirmText, dismissText, onDismiss, onConfirm, changed, 0)
    }
}

fun SearchBar(
    searchText: String,
    hint: String,
    onQueryChanged: Z7.c_2,
    onSearch: Z7.c_2,
    modifier: V0.q_2?,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(1664716165)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(searchText)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(hint)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onQueryChanged)) 256 else 128)
    }
    // 0x6000 fixes the modifier slot, so modifier is never compared.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.h(onSearch)) 2048 else 1024) else dirty) or 0x6000
    var usedModifier = modifier
    if ((dirtyAll and 0x2493) == 9362 && composer.A()) {
        composer.O()
    } else {
        val baseModifier = V0.n_2.V
        val keyboardOptions = z0.V_2(0, null, 0, 3, 119)
        composer.U(146782519)
        val textBits = dirtyAll and 0xe
        // 2048 is the value 4 in the onSearch slot (bits 10–12), and textBits == 4 is the same
        // test for searchText. The action captures both, so it is rebuilt when either changed.
        val searchChanged = ((dirtyAll and 0x1c00) == 2048) or (textBits == 4)
        var rememberedSearch = composer.J()
        val empty = J0.l_2.a
        if (searchChanged || rememberedSearch == empty) {
            rememberedSearch = SearchAction(onSearch, 6, searchText)
            composer.e0(rememberedSearch)
        }
        val onSearchAction = rememberedSearch as Z7.c_2
        composer.p(false)
        val keyboardActions = z0.U_2(onSearchAction, null, 47)
        val colors = createTextStyle(composer)
        composer.U(146786437)
        var rememberedShape = composer.J()
        if (rememberedShape == empty) {
            // The 32 dp shape is remembered once.
            rememberedShape = y0.f.a(32f)
            composer.e0(rememberedShape)
        }
        val shape = rememberedShape as y0.e_2
        composer.p(false)
        val fillWidth = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
        val padding = 8f
        // textBits forwards the searchText slot as slot 0. (dirtyAll shr 3) and 0x70 moves
        // onQueryChanged (bits 7–9) to bits 4–6, the second argument.
        Q1_2.a(
            searchText, onQueryChanged,
            androidx.compose.foundation.layout.a_2.m(fillWidth, padding, padding, padding, 0.0f, 8).e(baseModifier), false, false, null,
            null, R0.b_2.b(771495166, HintText(hint, 0), composer), null,
            R0.b_2.b(1189383868, SearchIconContent(onSearch, 14, searchText), composer), null, null, null, false, null,
            keyboardOptions, keyboardActions, true, 0, 0,
            null, shape, colors, composer, 0x30c00000 or textBits or ((dirtyAll shr 3) and 0x70), 12779520, 48, 1867128
        )
        usedModifier = baseModifier
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = SearchBarRestart(searchText, hint, onQueryChanged, onSearch, usedModifier, changed)
    }
}

fun ActionText(
    text: String,
    modifier: V0.q_2?,
    iconRes: Int?,
    enabled: Boolean,
    colors: AppColors?,
    color: Long,
    fontSize: Long,
    onClick: Z7.a_2,
    composer: J0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.W(1607219939)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(text)) 4 else 2) or changed) else changed
    // Each bit of defaults marks one parameter as omitted: 2 for modifier, 4 for iconRes, 8 for
    // enabled, 0x10 for colors, 0x20 for color and 0x40 for fontSize. An omitted parameter's slot
    // is filled without comparing.
    val modifierDefault = defaults and 2
    var usedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    val iconDefault = defaults and 4
    var usedIcon = iconRes
    if (iconDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(iconRes)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    var usedEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // When colors or color is omitted, its slot takes the lower bit, because the value is
        // computed below.
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.f(colors)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.e(color)) 131072 else 65536)
    }
    val fontSizeDefault = defaults and 0x40
    if (fontSizeDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.e(fontSize)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 8388608 else 4194304)
    }
    var usedColors = colors
    var usedColor = color
    var usedFontSize = fontSize
    if ((0x492493 and dirty) == 4793490 && composer.A()) {
        composer.O()
    } else {
        composer.Q()
        // When bit 0 of changed is set and composer.y() is false, the passed values stand as they
        // are. Only the slots of the theme-derived colors and color are cleared.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.O()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                usedModifier = V0.n_2.V
            }
            if (iconDefault != 0) {
                usedIcon = null
            }
            if (enabledDefault != 0) {
                usedEnabled = true
            }
            if ((defaults and 0x10) != 0) {
                // colors must be resolved before color, because the default for color reads
                // usedColors.
                usedColors = composer.k(LocalAppColors) as AppColors
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                // The default color is primary when enabled, and otherwise text at 38% alpha.
                usedColor = if (usedEnabled) {
                    usedColors!!.primary
                } else {
                    ThemeUtils.withAlpha(usedColors!!.text, 0.38f, composer, 48)
                }
                dirty = dirty and 0x70000.inv()
            }
            if (fontSizeDefault != 0) {
                // The default font size is 15.
                usedFontSize = X5_2.c(15)
            }
        }
        composer.q()
        // (dirty shr 21) and 0xe moves onClick (bits 22–24) to slot 0, and modifier stays at bits
        // 4–6. (dirty shr 3) and 0x380 moves enabled (bits 10–12) to bits 7–9, the third argument.
        a2_2.h(
            onClick, usedModifier, usedEnabled, y0.f.a(18f), null, null, null, null, null,
            R0.b_2.b(1148200646, IconLabel(usedIcon, usedColor, text, usedFontSize), composer), composer,
            ((dirty shr 21) and 0xe) or 0x30000000 or (dirty and 0x70) or ((dirty shr 3) and 0x380), 496
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ActionTextRestart(text, usedModifier, usedIcon, usedEnabled, usedColors, usedColor, usedFontSize, onClick, changed, defaults)
    }
}

fun TwoLineItem(
    firstLine: TextSpec,
    secondLine: TextSpec?,
    onClick: Z7.a_2,
    composer: J0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.W(2045995934)
    var dirty = if ((changed and 6) == 0) ((if (composer.h(firstLine)) 4 else 2) or changed) else changed
    var usedSecondLine = secondLine
    if ((changed and 0x30) == 0) {
        // An omitted secondLine (defaults bit 2) gets its slot filled without comparing.
        dirty = dirty or (if ((defaults and 2) == 0 && composer.h(secondLine)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.A()) {
        composer.O()
    } else {
        composer.Q()
        if ((changed and 1) != 0 && !composer.y()) {
            composer.O()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else if ((defaults and 2) != 0) {
            // An omitted second line becomes an empty TextSpec, so the second SpecText always
            // receives a value.
            usedSecondLine = TextSpec()
            dirty = dirty and 0x70.inv()
        }
        composer.q()
        val centerVertically = V0.b_2.f0
        val baseModifier = V0.n_2.V
        val rowModifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), false, null, onClick, 7),
            16f, 12f
        )
        val rowPolicy = r0.V_2.a(r0.l_2.a, centerVertically, composer, 48)
        val rowKey = composer.P
        val rowLocals = composer.m()
        val rowMaterialized = V0.a_2.d(composer, rowModifier)
        val factory = u1.j.b
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        val setMeasurePolicy = u1.j.f
        J0.d_2.W(composer, setMeasurePolicy, rowPolicy)
        val setLocals = u1.j.e
        J0.d_2.W(composer, setLocals, rowLocals)
        val setCompositeKey = u1.j.g
        if (composer.O || composer.J() != rowKey) {
            D0_2.t(rowKey, composer, rowKey, setCompositeKey)
        }
        val setModifier = u1.j.d
        J0.d_2.W(composer, setModifier, rowMaterialized)
        val textModifier = androidx.compose.foundation.layout.a_2.m(r0.X_2.a(baseModifier, 1.0f), 0.0f, 0.0f, 8f, 0.0f, 11)
        val columnPolicy = r0.w_2.a(r0.l_2.c, V0.b_2.h0, composer, 0)
        val columnKey = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = V0.a_2.d(composer, textModifier)
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        J0.d_2.W(composer, setMeasurePolicy, columnPolicy)
        J0.d_2.W(composer, setLocals, columnLocals)
        if (composer.O || composer.J() != columnKey) {
            D0_2.t(columnKey, composer, columnKey, setCompositeKey)
        }
        J0.d_2.W(composer, setModifier, columnMaterialized)
        SpecText(firstLine, null, null, false, Int.MAX_VALUE, composer, (dirty and 0xe) or 0x6000, 14)
        // (dirty shr 3) and 0xe moves the secondLine slot (bits 4–6) to slot 0 of SpecText.
        SpecText(usedSecondLine, null, null, false, Int.MAX_VALUE, composer, ((dirty shr 3) and 0xe) or 0x6000, 14)
        // This closes the text column, so the icon below sits in the row after it.
        composer.p(true)
        G0.g0_2.a(
            G.i_2.g(2131165357, composer, 0), null,
            androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.a_2.m(baseModifier, 4f, 2f, 0.0f, 0.0f, 12), 15f),
            0L, composer, 432, 8
        )
        composer.p(true)
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = TwoLineItemRestart(firstLine, usedSecondLine, onClick, changed, defaults)
    }
}

fun FilledTextButton(
    text: String,
    color: Long,
    modifier: V0.q_2,
    onClick: Z7.a_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(1292331034)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(text)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.A()) {
        composer.O()
    } else {
        // Same flag layout as TextButton.
        a2_2.h(
            onClick, modifier, false, y0.f.a(18f), null, null, null, null, null,
            R0.b_2.b(-1939981123, ButtonLabel(3, color, text), composer), composer,
            ((dirty shr 9) and 0xe) or 0x30000000 or ((dirty shr 3) and 0x70), 500
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ButtonRestart(text, color, modifier, onClick, changed, 2)
    }
}

fun TextInputField(
    value: String,
    onValueChange: Z7.c_2,
    modifier: V0.q_2,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: D1.S_2?,
    label: Z7.e_2?,
    placeholder: Z7.e_2?,
    leadingIcon: Z7.e_2?,
    trailingIcon: Z7.e_2?,
    prefix: Z7.e_2?,
    suffix: Z7.e_2?,
    supportingText: Z7.e_2?,
    isError: Boolean,
    visualTransformation: J1.J_2?,
    keyboardOptions: z0.V_2?,
    keyboardActions: z0.U_2?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: q0.j?,
    shape: c1.P_2?,
    colors: n3_2?,
    composer: J0.p_2,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int
) {
    composer.W(-1696630439)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(value)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onValueChange)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    // 0xc00 fixes the enabled slot, so enabled is never compared.
    var dirtyA = dirty or 0xc00
    val readOnlyDefault = defaults and 0x10
    if (readOnlyDefault != 0) {
        // An omitted readOnly builds on dirty, so 0x6c00 carries the enabled bits 0xc00 again
        // alongside the readOnly slot.
        dirtyA = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirtyA = dirtyA or (if (composer.g(readOnly)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirtyA = dirtyA or (if ((defaults and 0x20) == 0 && composer.f(textStyle)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirtyA = dirtyA or (if (composer.h(label)) 1048576 else 524288)
    }
    // 0x6c00000 fills the slots of placeholder and leadingIcon (indexes 7 and 8), so neither is
    // compared.
    var dirtyB = dirtyA or 0x6c00000
    val trailingDefault = defaults and 0x200
    if (trailingDefault != 0) {
        // An omitted trailingIcon also gets slot 9 (bits 28–30) filled with 0x30000000.
        dirtyB = dirtyA or 0x36c00000
    } else if ((changed and 0x30000000) == 0) {
        dirtyB = dirtyB or (if (composer.h(trailingIcon)) 536870912 else 268435456)
    }
    // In changed1, 0x36 fixes prefix and suffix (slots 0 and 1); supportingText is slot 2, at bits
    // 7–9.
    val base1 = changed1 or 0x36
    val supportingDefault = defaults and 0x1000
    var dirty1 = if (supportingDefault != 0) {
        changed1 or 0x1b6
    } else {
        if ((changed1 and 0x180) == 0) base1 or (if (composer.h(supportingText)) 256 else 128) else base1
    }
    val isErrorDefault = defaults and 0x2000
    if (isErrorDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.g(isError)) 2048 else 1024)
    }
    val transformationDefault = defaults and 0x4000
    if (transformationDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.f(visualTransformation)) 16384 else 8192)
    }
    val keyboardOptionsDefault = defaults and 0x8000
    if (keyboardOptionsDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.f(keyboardOptions)) 131072 else 65536)
    }
    // 0x180000 fixes keyboardActions, which is slot 6 of the second word.
    var dirty1b = dirty1 or 0x180000
    if ((changed1 and 0xc00000) == 0) {
        dirty1b = dirty1b or (if (composer.g(singleLine)) 8388608 else 4194304)
    }
    // The maxLines slot (8) takes its lower bit unless the caller set it, and minLines (slot 9)
    // gets both bits. Neither is compared.
    val dirty1c = (if ((changed1 and 0x6000000) == 0) dirty1b or 0x2000000 else dirty1b) or 0x30000000
    val interactionDefault = defaults and 0x100000
    val dirty2 = if (interactionDefault != 0) {
        changed2 or 6
    } else if ((changed2 and 6) == 0) {
        changed2 or (if (composer.f(interactionSource)) 4 else 2)
    } else {
        changed2
    }
    // interactionSource is slot 0 of dirty2. The slots of shape and colors (1 and 2) take their
    // lower bit without comparing.
    var dirty2b = if ((changed2 and 0x30) == 0) dirty2 or 0x10 else dirty2
    if ((changed2 and 0x180) == 0) {
        dirty2b = dirty2b or 0x80
    }
    var usedEnabled = enabled
    var usedReadOnly = readOnly
    var usedTextStyle = textStyle
    var usedPlaceholder = placeholder
    var usedLeadingIcon = leadingIcon
    var usedTrailingIcon = trailingIcon
    var usedPrefix = prefix
    var usedSuffix = suffix
    var usedSupportingText = supportingText
    var usedIsError = isError
    var usedTransformation = visualTransformation
    var usedKeyboardOptions = keyboardOptions
    var usedKeyboardActions = keyboardActions
    var usedMaxLines = maxLines
    var usedMinLines = minLines
    var usedInteractionSource = interactionSource
    var usedShape = shape
    var usedColors = colors
    // All three words must match: 306783378 (0x12492492) for the ten slots each of dirtyB and
    // dirty1c, and 146 (0x92) for the three slots of dirty2.
    if ((dirtyB and 0x12492493) == 306783378 && (0x12492493 and dirty1c) == 306783378 && (dirty2b and 0x93) == 146 && composer.A()) {
        composer.O()
    } else {
        composer.Q()
        val dirty1d: Int
        val dirty2c: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.O()
            if ((0x20 and defaults) != 0) {
                dirtyB = dirtyB and 0x70000.inv()
            }
            dirty1d = dirty1c and 0x0e000000.inv()
            // 0x3f0 clears the shape and colors slots (bits 4–9), whose values the other path
            // takes from the theme. 0x0e000000 does the same for maxLines.
            dirty2c = dirty2b and 0x3f0.inv()
        } else {
            if (readOnlyDefault != 0) {
                usedReadOnly = false
            }
            if ((defaults and 0x20) != 0) {
                usedTextStyle = composer.k(A3_2.a) as D1.S_2
                dirtyB = dirtyB and 0x70000.inv()
            }
            if (trailingDefault != 0) {
                usedTrailingIcon = null
            }
            if (supportingDefault != 0) {
                usedSupportingText = null
            }
            if (isErrorDefault != 0) {
                usedIsError = false
            }
            if (transformationDefault != 0) {
                usedTransformation = J1.I_2.V
            }
            if (keyboardOptionsDefault != 0) {
                usedKeyboardOptions = z0.V_2.g
            }
            usedKeyboardActions = z0.U_2.g
            // maxLines follows singleLine: 1 when it is set, Int.MAX_VALUE otherwise.
            usedMaxLines = if (singleLine) 1 else Int.MAX_VALUE
            dirty1d = dirty1c and 0x0e000000.inv()
            if (interactionDefault != 0) {
                // An omitted interactionSource is replaced by one instance, created once and
                // remembered at this call site.
                composer.U(489848137)
                var rememberedSource = composer.J()
                if (rememberedSource == J0.l_2.a) {
                    rememberedSource = q0.j()
                    composer.e0(rememberedSource)
                }
                usedInteractionSource = rememberedSource as q0.j
                composer.p(false)
            }
            usedShape = l2_2.a(3, composer)
            usedColors = createTextStyle(composer)
            dirty2c = dirty2b and 0x3f0.inv()
            usedEnabled = true
            usedPlaceholder = null
            usedLeadingIcon = null
            usedPrefix = null
            usedSuffix = null
            usedMinLines = 1
        }
        composer.q()
        composer.U(489863454)
        // With no trailing icon given, the fallback comes from ThemeUtils.optionalIcon keyed on
        // !usedIsError, so it changes with the error state.
        val trailing = usedTrailingIcon ?: ThemeUtils.optionalIcon(!usedIsError, FieldIcons.trailing, composer)
        composer.p(false)
        // dirtyB and 0xffffffe keeps bits 1–27, dropping bit 0 and the trailingIcon slot (bits
        // 28–30), since a fallback may be passed in that place. The other two masks drop bit 0 as
        // well.
        Q1_2.a(
            value, onValueChange, modifier, usedEnabled, usedReadOnly, usedTextStyle, label, usedPlaceholder, usedLeadingIcon, trailing,
            usedPrefix, usedSuffix, usedSupportingText, usedIsError, usedTransformation, usedKeyboardOptions, usedKeyboardActions,
            singleLine, usedMaxLines, usedMinLines, usedInteractionSource, usedShape, usedColors, composer,
            dirtyB and 0xffffffe, dirty1d and 0x7ffffffe, dirty2c and 0x3fe, 0
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = TextInputFieldRestart(
            value, onValueChange, modifier, usedEnabled, usedReadOnly, usedTextStyle, label, usedPlaceholder, usedLeadingIcon,
            usedTrailingIcon, usedPrefix, usedSuffix, usedSupportingText, usedIsError, usedTransformation, usedKeyboardOptions,
            usedKeyboardActions, singleLine, usedMaxLines, usedMinLines, usedInteractionSource, usedShape, usedColors,
            changed, changed1, changed2, defaults
        )
    }
}

fun ErrorText(
    text: String,
    modifier: V0.q_2?,
    colors: AppColors?,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(692024112)
    val dirty = if ((changed and 6) == 0) ((if (composer.f(text)) 4 else 2) or changed) else changed
    // The modifier slot (0x30) and the colors slot (0x80) are fixed, so neither is compared.
    var dirtyAll = dirty or 0x30
    if ((changed and 0x180) == 0) {
        dirtyAll = dirty or 0xb0
    }
    var usedModifier = modifier
    var usedColors = colors
    if ((dirtyAll and 0x93) == 146 && composer.A()) {
        composer.O()
    } else {
        composer.Q()
        val dirtyFinal: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.O()
            dirtyFinal = dirtyAll and 0x380.inv()
        } else {
            val baseModifier = V0.n_2.V
            usedColors = composer.k(LocalAppColors) as AppColors
            dirtyFinal = dirtyAll and 0x380.inv()
            usedModifier = baseModifier
        }
        composer.q()
        val style = (composer.k(O3_2.a) as N3_2).o
        composer.U(-316935919)
        val errorColor = (composer.k(G0.C_2.a) as G0.A_2).w
        composer.p(false)
        A3_2.b(
            text, usedModifier, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer,
            dirtyFinal and 0x7e, 0, 65528
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ErrorTextRestart(text, usedModifier, usedColors, changed, 0)
    }
}

fun LinkifiedText(
    text: String,
    modifier: V0.q_2?,
    isHtml: Boolean,
    colors: AppColors?,
    color: Long,
    linkColor: Long,
    composer: J0.p_2,
    changed: Int,
    defaults: Int
) {
    composer.W(229337950)
    var dirty = if ((changed and 6) == 0) ((if (composer.f(text)) 4 else 2) or changed) else changed
    val modifierDefault = defaults and 2
    var usedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    val htmlDefault = defaults and 4
    if (htmlDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(isHtml)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // The slots of colors, color and linkColor are filled with their lower bit and never
        // compared.
        dirty = dirty or 0x400
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or 0x10000
    }
    var usedIsHtml = isHtml
    var usedColors = colors
    var usedColor = color
    var usedLinkColor = linkColor
    if ((0x12493 and dirty) == 74898 && composer.A()) {
        composer.O()
    } else {
        composer.Q()
        val dirtyFinal: Int
        if ((changed and 1) != 0 && !composer.y()) {
            composer.O()
            // 0x7fc00 covers bits 10–18, the slots of colors, color and linkColor. They are
            // cleared on both paths.
            dirtyFinal = dirty and 0x7fc00.inv()
        } else {
            if (modifierDefault != 0) {
                usedModifier = V0.n_2.V
            }
            if (htmlDefault != 0) {
                usedIsHtml = false
            }
            // On this path colors, color and linkColor always come from the theme, whatever was
            // passed.
            val themeColors = composer.k(LocalAppColors) as AppColors
            usedColors = themeColors
            usedColor = themeColors.text
            usedLinkColor = themeColors.primary
            dirtyFinal = dirty and 0x7fc00.inv()
        }
        composer.q()
        val textFlags = (dirtyFinal and 0xe) or ((dirtyFinal shr 3) and 0x70)
        composer.U(-1645151778)
        composer.U(-695198970)
        // Rebuild test for the text slot: 4 forces a rebuild, and 2 or 6 never does. 0 falls back
        // to composer.f(text). For example, slot 0 gives 0 xor 6 = 6, which is > 4, so the check
        // runs; slot 2 gives 4, which is not > 4.
        val textChanged = (((textFlags and 0xe) xor 6) > 4 && composer.f(text)) || (textFlags and 6) == 4
        var remembered = composer.J()
        // The annotated string is keyed on text alone. A new isHtml or link color paired with
        // unchanged text reuses the string built earlier.
        if (textChanged || remembered == J0.l_2.a) {
            val source: CharSequence = if (usedIsHtml) D1.p_2.i(text) else text
            val spannable = SpannableString.valueOf(source)
            if (Build.VERSION.SDK_INT >= 28) {
                // Mask 7 is WEB_URLS | EMAIL_ADDRESSES | PHONE_NUMBERS.
                Linkify.addLinks(spannable, 7)
            } else {
                // Older platforms: find web and e-mail links manually and drop overlapping ones.
                val existing = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                // Every URLSpan already present, including ones produced by the HTML markup, is
                // dropped before the scans below add links.
                for (index in existing.size - 1 downTo 0) {
                    spannable.removeSpan(existing[index])
                }
                // Mask 4 is Linkify.PHONE_NUMBERS; web and e-mail matches come from the two prefix
                // scans that follow.
                Linkify.addLinks(spannable, 4)
                val links = ArrayList<n2.a_2>()
                n2.b_2.a(links, spannable, o2.c_2.a, arrayOf("http://", "https://", "rtsp://"), Linkify.sUrlMatchFilter)
                n2.b_2.a(links, spannable, o2.c_2.b, arrayOf("mailto:"), null)
                // The phone spans Linkify just added join the list with their span set, so they
                // take part in the overlap check as well.
                for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                    val link = n2.a_2()
                    link.a = span
                    link.c = spannable.getSpanStart(span)
                    link.d = spannable.getSpanEnd(span)
                    links.add(link)
                }
                // Sorting is required because the overlap pass only ever compares adjacent
                // entries.
                Collections.sort(links, n2.b_2.a)
                var size = links.size
                var index = 0
                // Walks the sorted links in pairs and settles each overlap. A link lying wholly
                // inside the one before it is dropped. Of two links that overlap only in part, the
                // shorter is dropped, and two of equal length are both kept. For example, [0,10)
                // and [5,20) drop the first because 10 < 15, while [0,20) and [5,10) drop the
                // second.
                while (index < size - 1) {
                    val current = links[index]
                    val nextIndex = index + 1
                    val next = links[nextIndex]
                    val currentStart = current.c
                    val nextStart = next.c
                    if (currentStart <= nextStart) {
                        val currentEnd = current.d
                        if (currentEnd > nextStart) {
                            val nextEnd = next.d
                            val removeIndex: Int
                            if (nextEnd > currentEnd) {
                                val currentLength = currentEnd - currentStart
                                val nextLength = nextEnd - nextStart
                                removeIndex = if (currentLength <= nextLength) {
                                    // -1 stands for equal lengths: no link is removed and the walk
                                    // moves on.
                                    if (currentLength < nextLength) index else -1
                                } else {
                                    nextIndex
                                }
                            } else {
                                removeIndex = nextIndex
                            }
                            if (removeIndex != -1) {
                                val span = links[removeIndex].a
                                if (span != null) {
                                    spannable.removeSpan(span)
                                }
                                links.removeAt(removeIndex)
                                // The list shrank at removeIndex, so the index stays where it is
                                // and the entry now in that place is compared with its new
                                // neighbour.
                                size--
                                continue
                            }
                        }
                    }
                    index = nextIndex
                }
                if (links.size != 0) {
                    for (link in links) {
                        // Only matches from the two prefix scans still lack a span; the others are
                        // already attached to the text. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
                        // text typed at either edge does not extend the link.
                        if (link.a == null) {
                            spannable.setSpan(URLSpan(link.b), link.c, link.d, 33)
                        }
                    }
                }
            }
            val plain = spannable.toString()
            val builder = D1.d_2()
            // The plain text goes in first so that the span offsets copied below fall on the same
            // characters.
            builder.V.append(plain)
            val linkStyle = LinkStyle(usedLinkColor)
            // Each converter copies the spans of its own class onto the builder at their original
            // start and end offsets.
            for (converter in SpanConverter.entries) {
                val spans = spannable.getSpans(0, spannable.length, converter.spanClass())
                for (span in spans) {
                    val style = span as CharacterStyle
                    converter.addTo(style, spannable.getSpanStart(style), spannable.getSpanEnd(style), builder, linkStyle)
                }
            }
            remembered = builder.d()
            composer.e0(remembered)
        }
        val annotated = remembered as D1.g_2
        composer.p(false)
        composer.p(false)
        A3_2.c(
            annotated, usedModifier, usedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, composer,
            dirtyFinal and 0x70, 0, 262136
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = LinkifiedTextRestart(text, usedModifier, usedIsHtml, usedColors, usedColor, usedLinkColor, changed, defaults)
    }
}

fun CameraScreen(
    formats: J0.n0_2,
    modifier: V0.q_2,
    title: String,
    hint: String,
    overlay: Z7.e_2?,
    footer: Z7.e_2?,
    onPickImage: Z7.c_2?,
    onBack: Z7.a_2?,
    onResult: Z7.c_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(337040726)
    // Bit 3 of changed chooses composer.h over composer.f for comparing formats.
    var dirty = if ((changed and 6) == 0) {
        ((if (if ((changed and 8) == 0) composer.f(formats) else composer.h(formats)) 4 else 2) or changed)
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(hint)) 2048 else 1024)
    }
    // 0x30000 fixes the footer slot (bits 16–18), so footer is never compared.
    var dirtyA = (if ((changed and 0x6000) == 0) dirty or (if (composer.h(overlay)) 16384 else 8192) else dirty) or 0x30000
    if ((0x180000 and changed) == 0) {
        dirtyA = dirtyA or (if (composer.h(onPickImage)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirtyA = dirtyA or (if (composer.h(onBack)) 8388608 else 4194304)
    }
    val dirtyAll = if ((0x6000000 and changed) == 0) dirtyA or (if (composer.h(onResult)) 67108864 else 33554432) else dirtyA
    var usedFooter = footer
    // 38347922 is 0x2492492, meaning all nine slots hold their lower bit.
    if ((dirtyAll and 0x2492493) == 38347922 && composer.A()) {
        composer.O()
    } else {
        val rememberedScope = composer.J()
        val empty = J0.l_2.a
        val coroutineScope = ((if (rememberedScope == empty) D0_2.f(J0.d_2.B(composer), composer) else rememberedScope) as J0.x_2).V
        val colors = composer.k(LocalAppColors) as AppColors
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val density = composer.k(v1.i0_2.f) as Q1.b_2
        val lifecycleOwner = composer.k(O2.b_2.a) as androidx.lifecycle.A_2
        composer.U(651692854)
        var rememberedExecutor = composer.J()
        if (rememberedExecutor == empty) {
            // One single-thread executor is remembered for this call site, and both the dispatcher
            // and the analyzer below are built on it. Work sent through either runs one task at a
            // time on that thread.
            rememberedExecutor = Executors.newSingleThreadExecutor()
            composer.e0(rememberedExecutor)
        }
        val executor = rememberedExecutor as ExecutorService
        var rememberedDispatcher = D0_2.i(composer, false, 651695347)
        if (rememberedDispatcher == empty) {
            rememberedDispatcher = j8.V_2(executor)
            composer.e0(rememberedDispatcher)
        }
        val dispatcher = rememberedDispatcher as j8.U_2
        composer.p(false)
        val white = c1.t_2.e
        val scrim = ThemeUtils.withAlpha(c1.t_2.b, 0.3f, composer, 54)
        composer.U(651700761)
        var rememberedPreview = composer.J()
        val policy = J0.V_2.a0
        if (rememberedPreview == empty) {
            rememberedPreview = J0.d_2.P(null, policy)
            composer.e0(rememberedPreview)
        }
        val previewState = rememberedPreview as J0.b0_2
        var rememberedAnalyzer = D0_2.i(composer, false, 651704414)
        if (rememberedAnalyzer == empty) {
            // formats is read only when the analyzer is first built; a later formats value does
            // not reach it.
            val formatList = formats.a
            rememberedAnalyzer = BarcodeAnalyzer(executor, formatList)
            composer.e0(rememberedAnalyzer)
        }
        val analyzer = rememberedAnalyzer as BarcodeAnalyzer
        var rememberedProcessing = D0_2.i(composer, false, 651730984)
        if (rememberedProcessing == empty) {
            rememberedProcessing = J0.d_2.P(false, policy)
            composer.e0(rememberedProcessing)
        }
        val processing = rememberedProcessing as J0.b0_2
        var rememberedJob = D0_2.i(composer, false, 651733037)
        if (rememberedJob == empty) {
            rememberedJob = J0.d_2.P(null, policy)
            composer.e0(rememberedJob)
        }
        val hideJob = rememberedJob as J0.b0_2
        var rememberedNotice = D0_2.i(composer, false, 651735368)
        if (rememberedNotice == empty) {
            rememberedNotice = J0.d_2.P(false, policy)
            composer.e0(rememberedNotice)
        }
        val noticeVisible = rememberedNotice as J0.b0_2
        composer.p(false)
        val barcodes = J0.d_2.x(analyzer.results, composer)
        composer.U(651748037)
        var rememberedController = composer.J()
        if (rememberedController == empty) {
            // Camera controller set up once for image analysis with a 1280x720 target resolution.
            val controller = b0.d_2(context)
            rememberedController = controller
            Y4.t0_2.a()
            val oldAnalyzer = controller.f
            val newAnalyzer = analyzer.imageAnalyzer
            // The analyzer is installed again only when it or the executor differs from what is
            // already set.
            if (oldAnalyzer != newAnalyzer || controller.e != executor) {
                controller.e = executor
                controller.f = newAnalyzer
                controller.g.H(executor, newAnalyzer)
                if (!Objects.equals(oldAnalyzer?.b(), newAnalyzer?.b())) {
                    controller.p(controller.g.E(), controller.g.F(), controller.g.G())
                    controller.n(null)
                }
            }
            Y4.t0_2.a()
            val previousUseCases = controller.b
            if (2 != previousUseCases) {
                controller.b = 2
                Y4.t0_2.a()
                Y4.t0_2.a()
                controller.n(B0.i_2(previousUseCases, 3, controller))
            }
            Y4.t0_2.a()
            if (controller.g.E() != 0) {
                controller.p(0, controller.g.F(), controller.g.G())
                controller.n(null)
            }
            controller.j(B.q_2.c)
            Y4.t0_2.a()
            if (controller.d.o != 0) {
                controller.q(0)
                controller.n(null)
            }
            Y4.t0_2.a()
            if (1 != controller.g.G()) {
                controller.p(controller.g.E(), controller.g.F(), 1)
            }
            Y4.t0_2.a()
            controller.t = true
            Y4.t0_2.a()
            controller.u = true
            val fallback = P.a_2.b
            val size = Size(1280, 720)
            val resolutionStrategy = P.c_2(size)
            val resolutionSelector = P.b_2(fallback, resolutionStrategy, null)
            Y4.t0_2.a()
            if (controller.h != resolutionSelector) {
                controller.h = resolutionSelector
                controller.p(controller.g.E(), controller.g.F(), controller.g.G())
                controller.n(null)
            }
            Y4.t0_2.a()
            controller.E = lifecycleOwner
            controller.n(null)
            composer.e0(rememberedController)
        }
        val cameraController = rememberedController as b0.d_2
        composer.p(false)
        composer.U(651779033)
        if (onBack != null) {
            // (dirtyAll shr 18) and 0x70 moves the onBack slot (bits 22–24) to bits 4–6, the
            // second argument.
            v7_2.a(false, onBack, composer, (dirtyAll shr 18) and 0x70, 1)
        }
        composer.p(false)
        val currentBarcodes = barcodes.value as List<*>?
        composer.U(651782827)
        val barcodesChanged = composer.f(barcodes)
        // 67108864 is the value 4 in the onResult slot (bits 25–27). Together with a changed
        // barcodes state or a changed scope, it rebuilds the effect block.
        val resultBits = dirtyAll and 0xe000000
        val effectChanged = barcodesChanged or (resultBits == 67108864) or composer.h(coroutineScope)
        var rememberedEffect = composer.J()
        if (effectChanged || rememberedEffect == empty) {
            val effect = ScanResultEffect(onResult, barcodes, coroutineScope, noticeVisible, hideJob, null)
            composer.e0(effect)
            rememberedEffect = effect
        }
        val effectBlock = rememberedEffect as Z7.e_2
        composer.p(false)
        J0.d_2.f(composer, effectBlock, currentBarcodes)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
        val columnModifier = modifier.e(fillMaxSize)
        val arrangementTop = r0.l_2.c
        val columnPolicy = r0.w_2.a(arrangementTop, V0.b_2.h0, composer, 0)
        val columnKey = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = V0.a_2.d(composer, columnModifier)
        val factory = u1.j.b
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        val setMeasurePolicy = u1.j.f
        J0.d_2.W(composer, setMeasurePolicy, columnPolicy)
        val setLocals = u1.j.e
        J0.d_2.W(composer, setLocals, columnLocals)
        val setCompositeKey = u1.j.g
        if (composer.O || composer.J() != columnKey) {
            D0_2.t(columnKey, composer, columnKey, setCompositeKey)
        }
        val setModifier = u1.j.d
        J0.d_2.W(composer, setModifier, columnMaterialized)
        val columnScope = r0.y_2.a
        val baseModifier = V0.n_2.V
        val weightedModifier = r0.y_2.a(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f))
        val topStart = V0.b_2.V
        val boxPolicy = r0.q_2.e(topStart, false)
        val boxKey = composer.P
        val boxLocals = composer.m()
        val boxMaterialized = V0.a_2.d(composer, weightedModifier)
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        J0.d_2.W(composer, setMeasurePolicy, boxPolicy)
        J0.d_2.W(composer, setLocals, boxLocals)
        if (composer.O || composer.J() != boxKey) {
            D0_2.t(boxKey, composer, boxKey, setCompositeKey)
        }
        J0.d_2.W(composer, setModifier, boxMaterialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        composer.U(873964937)
        // The draw lambda captures barcodes, colors and density, so it is rebuilt when any of them
        // changes.
        val drawChanged = composer.f(barcodes) or composer.f(colors) or composer.f(density)
        var rememberedDraw = composer.J()
        if (drawChanged || rememberedDraw == empty) {
            rememberedDraw = BarcodeOverlay(barcodes, colors, density)
            composer.e0(rememberedDraw)
        }
        val drawOverlay = rememberedDraw as Z7.c_2
        composer.p(false)
        val previewModifier = androidx.compose.ui.draw.a_2.c(fillMaxSize, drawOverlay)
        composer.U(873960092)
        var rememberedPreviewCallback = composer.J()
        if (rememberedPreviewCallback == empty) {
            // Built once; it only writes previewState.
            rememberedPreviewCallback = StateSetter(previewState, 4)
            composer.e0(rememberedPreviewCallback)
        }
        val onPreview = rememberedPreviewCallback as Z7.c_2
        composer.p(false)
        l7_2.a(cameraController, previewModifier, onPreview, composer, 384)
        val centerHorizontally = V0.b_2.i0
        val topModifier = boxScope.a(baseModifier, V0.b_2.Z)
        val topPolicy = r0.w_2.a(arrangementTop, centerHorizontally, composer, 48)
        val topKey = composer.P
        val topLocals = composer.m()
        val topMaterialized = V0.a_2.d(composer, topModifier)
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        J0.d_2.W(composer, setMeasurePolicy, topPolicy)
        J0.d_2.W(composer, setLocals, topLocals)
        if (composer.O || composer.J() != topKey) {
            D0_2.t(topKey, composer, topKey, setCompositeKey)
        }
        J0.d_2.W(composer, setModifier, topMaterialized)
        composer.U(-453764962)
        // An empty title falls back to a string resource, and an empty hint does the same further
        // down.
        val titleText = if (title.length == 0) G5.u0_2.h(2131624153, composer) else title
        composer.p(false)
        val titleSize = X5_2.c(14)
        val fullWidth = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f)
        val rectangle = c1.K_2.a
        A3_2.b(
            titleText, androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(fullWidth, scrim, rectangle), 20f), white,
            titleSize, null, null, null, 0L, null, O1.i_2.a(), 0L, 0, false, 4, 0, null, null, composer, 3456, 3072, 122352
        )
        val enter = k0.z.c(null, 3).a(k0.z.g())
        val fadeOut = k0.z.d(null, 3)
        val offsetOne = Q5.a(1, 1)
        val spring = l0.e_2.o(400.0f, Q1.h_2(offsetOne), 1)
        val direction = k0.c_2.n0
        val slideOffset = G0.U_2(9, direction)
        val slide = k0.T_2(slideOffset, spring)
        val slideData = k0.V_2(null, slide, null, null, false, null, 61)
        val exit = fadeOut.a(k0.F_2(slideData))
        androidx.compose.animation.a_2.b(
            columnScope, noticeVisible.value as Boolean,
            androidx.compose.foundation.layout.a_2.i(baseModifier, 4f), enter, exit, null,
            R0.b_2.b(840851232, ScanStatusContent(scrim, white, 0), composer), composer, 1600902, 16
        )
        // A second status row is shown while processing is true.
        androidx.compose.animation.a_2.b(
            columnScope, processing.value as Boolean, null, k0.z.g(), k0.F_2.b, null,
            R0.b_2.b(2098870743, ScanStatusContent(scrim, white, 1), composer), composer, 1575942, 18
        )
        r0.e_2.b(composer, r0.y_2.a(baseModifier))
        val controlsPolicy = r0.q_2.e(topStart, false)
        val controlsKey = composer.P
        val controlsLocals = composer.m()
        val controlsMaterialized = V0.a_2.d(composer, baseModifier)
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        J0.d_2.W(composer, setMeasurePolicy, controlsPolicy)
        J0.d_2.W(composer, setLocals, controlsLocals)
        if (composer.O || composer.J() != controlsKey) {
            D0_2.t(controlsKey, composer, controlsKey, setCompositeKey)
        }
        J0.d_2.W(composer, setModifier, controlsMaterialized)
        composer.U(13373969)
        composer.p(false)
        composer.U(13398535)
        val pickImageAction: Z7.a_2?
        if (onPickImage != null) {
            composer.U(13399887)
            // The action captures all of these values, so it is rebuilt when any of them changes,
            // or when onResult holds 4 in its slot.
            val actionChanged = composer.h(coroutineScope) or composer.h(onPickImage) or composer.h(dispatcher) or
                composer.h(analyzer) or composer.h(context) or (resultBits == 67108864)
            var rememberedAction = composer.J()
            if (actionChanged || rememberedAction == empty) {
                rememberedAction = ImageScanAction(coroutineScope, onPickImage, dispatcher, analyzer, context, onResult, processing, noticeVisible, hideJob)
                composer.e0(rememberedAction)
            }
            pickImageAction = rememberedAction as Z7.a_2
            composer.p(false)
        } else {
            pickImageAction = null
        }
        composer.p(false)
        CameraControls(
            cameraController, white, scrim, pickImageAction,
            boxScope.a(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), V0.b_2.d0), composer, 48
        )
        composer.p(true)
        composer.U(-453632897)
        val hintText = if (hint.length == 0) G5.u0_2.h(2131624291, composer) else hint
        composer.p(false)
        val hintSize = X5_2.c(12)
        A3_2.b(
            hintText,
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f), scrim, rectangle), 15f, 8f
            ),
            white, hintSize, null, null, null, 0L, null, O1.i_2.a(), 0L, 0, false, 4, 0, null,
            null, composer, 3456, 3072, 122352
        )
        composer.p(true)
        composer.p(true)
        composer.U(532921133)
        if (overlay != null) {
            // (dirtyAll shr 12) and 0xe moves the overlay slot (bits 13–15) to slot 0 of its own
            // flags.
            overlay.invoke(composer, (dirtyAll shr 12) and 0xe)
        }
        composer.p(false)
        composer.p(true)
        usedFooter = null
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = CameraScreenRestart(formats, modifier, title, hint, overlay, usedFooter, onPickImage, onBack, onResult, changed)
    }
}

fun ContentCard(
    seconds: Long,
    timeRemaining: Boolean,
    promptResId: B.y0_2,
    modifier: V0.q_2,
    yes: Z7.c_2,
    no: Z7.c_2,
    composer: J0.p_2,
    changed: Int
) {
    composer.W(-1650210253)
    var dirty = if ((changed and 6) == 0) ((if (composer.e(seconds)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(timeRemaining)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(promptResId)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(yes)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(no)) 131072 else 65536)
    }
    // 74898 is 0x12492, meaning all six slots hold their lower bit.
    if ((0x12493 and dirty) == 74898 && composer.A()) {
        composer.O()
    } else {
        // (dirty shr 3) and 0xe moves timeRemaining (bits 4–6) to slot 0. (dirty shr 6) and 0x70
        // moves modifier (bits 10–12) to bits 4–6, matching the first two arguments.
        P2_2.a(
            timeRemaining, modifier, null, null, "content", null,
            R0.b_2.b(1503541622, ContentCardBody(yes, timeRemaining, promptResId, seconds, no), composer), composer,
            ((dirty shr 3) and 0xe) or 0x186000 or ((dirty shr 6) and 0x70)
        )
    }
    val restartScope = composer.t()
    if (restartScope != null) {
        restartScope.d = ContentCardRestart(seconds, timeRemaining, promptResId, modifier, yes, no, changed)
    }
}

/** Shows the notice, cancels a previous hide job and starts a new one that hides it after [delay]. */
fun startLoadingJob(scope: o8.e_2, visible: J0.b0_2, job: J0.b0_2, delay: Long) {
    // visible is set before the timer is replaced, so a call made while a hide is pending keeps
    // the notice showing and restarts the delay.
    visible.value = true
    val previous = job.value as j8.e0_2?
    if (previous != null) {
        previous.e(null)
    }
    // The new job takes the old one's place in job, so at most one hide job is tracked at a time.
    job.value = j8.A_2.v(scope, null, null, HideAfterDelay(delay, visible, null), 3)
}

/** Text field colors derived from the app palette. */
fun createTextStyle(composer: J0.p_2): n3_2 {
    composer.U(-1658377025)
    val colors = composer.k(LocalAppColors) as AppColors
    // Text dimmed to 35% alpha fills three of the field color slots.
    val dimmedText = ThemeUtils.withAlpha(colors.text, 0.35f, composer, 48)
    composer.U(-891503775)
    val accent = colors.primary
    // The selection colors are rebuilt only when the accent changes; their background is the
    // accent at 25% alpha.
    val accentChanged = composer.e(accent)
    var rememberedSelection = composer.J()
    if (accentChanged || rememberedSelection == J0.l_2.a) {
        val handleColor = colors.primary
        rememberedSelection = D0.e0_2(handleColor, c1.t_2.b(0.25f, handleColor))
        composer.e0(rememberedSelection)
    }
    val selectionColors = rememberedSelection as D0.e0_2
    composer.p(false)
    val textColor = colors.text
    val surface = colors.surface
    val textFieldColors = r3_2.c(
        textColor, textColor, 0L, surface, surface, 0L, accent, selectionColors, accent, colors.border, 0L, accent, textColor, accent,
        dimmedText, dimmedText, dimmedText, 0L, 0L, 0L, 0L, composer,
        1718084300, 4095
    )
    composer.p(false)
    return textFieldColors
}
