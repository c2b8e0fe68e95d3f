/*
 * Builds the barcode-scanning screen and a set of small themed widgets by driving the Compose
 * Composer directly. CameraScreen binds a LifecycleCameraController whose analysis frames go to a
 * BarcodeAnalyzer on one remembered worker thread. The analyzer's results state keys a
 * LaunchedEffect built from ScanResultEffect with onResult and also feeds a draw overlay on the
 * preview. CameraControls adds the torch, zoom and image-pick panel, and ResultsSection wraps the
 * whole screen with an overlay and a manual-entry panel. Every function runs the same sequence:
 * open a restart group, fold the caller's changed bits and its own comparisons into a dirty mask,
 * then either skip to the group end or resolve defaults, remember state and emit children, and
 * finally close the group and register a lambda that replays the call. Remembered values live in
 * replace groups whose keys and order must match on every composition, and each startReusableNode
 * must be closed by exactly one endNode.
 */
@file:JvmName("ComponentsKt")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.ui2

import it.nbf.galvebex.R
import androidx.compose.material3.TextFieldColors
import android.content.Context
import android.net.Uri
import Y4.F7_2
import Y4.l7_2
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.runtime.internal.rememberComposableLambda
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Size
import androidx.compose.ui.platform.LocalContext
import app.pdv.compose.ActionInvoker as TwoLineItemRestart
import app.callbacks.StateToggle
import app.handlers.ConfirmHandler
import app.handlers.SearchAction
import app.handlers.SearchIconContent
import barcodescanner.BarcodeScanner as BarcodeAnalyzer
import app.scopes.SearchBarRestart
import app.ui2.DialogModeLambda as ContentCardRestart
import app.ui2.EmptyListWatcher as ScanResultEffect
import app.styling.ThemeUtils
import app.booking.item.RowFormat as TextSpec
import app.forms.ColorPalette as AppColors
import app.ui2.localColors as LocalAppColors
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.camera.core.CameraSelector
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import barcodescanner.VisionResult
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.core.text.HtmlCompat
import androidx.core.util.PatternsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.compose.LayoutNodes
import app.compose.applyNodeValue
import app.compose.composeValue
import app.compose.invokeComposable
import app.compose.setNodeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * Wraps CameraScreen with an overlay built from SectionContent and, when onManualEntry is given,
 * an animated manual-entry panel; both receive one remembered dialogVisible flag. changed covers
 * the first parameters and changed1 the later ones. Each parameter owns a three-bit slot above bit
 * 0, and a slot the caller left at zero is filled here with 4 when the composer reports a change
 * and 2 when it does not.
 */
fun ResultsSection(
    formats: List<*>,
    modifier: Modifier?,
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
    onScanImage: (((Uri) -> Unit) -> Unit)?,
    onBack: (() -> Unit)?,
    onOverlayAction: (() -> Unit)?,
    onManualEntry: ((String) -> Unit)?,
    onResult: (Any?) -> Any?,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    // The fixed key opens the group that recomposition can restart on its own, so it must not
    // change between runs.
    composer.startRestartGroup(1767664098)
    // formats is compared by instance, not by equality. The modifier slot is filled with 0x30
    // without asking the composer.
    var dirty = (if ((changed and 6) == 0) ((if (composer.changedInstance(formats)) 4 else 2) or changed) else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(title)) 256 else 128)
    }
    // hint is compared by value. 0x36db6000 writes a fixed three-bit pattern into the six slots
    // from overlayTitle to dialogConfirm without any comparison.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.changed(hint)) 2048 else 1024) else dirty) or 0x36db6000
    // The first slot of changed1 belongs to dialogDismiss and gets the same fixed pattern, 6,
    // again without a comparison.
    var dirty1 = changed1 or 6
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.changed(inFlightCheck)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.changed(enableScanOnStart)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onScanImage)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onBack)) 16384 else 8192)
    }
    if ((0x30000 and changed1) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onOverlayAction)) 131072 else 65536)
    }
    if ((0x180000 and changed1) == 0) {
        dirty1 = dirty1 or (if (composer.changedInstance(onManualEntry)) 1048576 else 524288)
    }
    // onResult owns bits 22 to 24 of dirty1All. 8388608 is its changed value and 4194304 its
    // unchanged value, which the ResultMapper step below tests under mask 0x1c00000.
    val dirty1All = if ((0xc00000 and changed1) == 0) dirty1 or (if (composer.changedInstance(onResult)) 8388608 else 4194304) else dirty1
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
    // both match and composer.skipping holds does composer.skipToGroupEnd() take the place of the body.
    if ((0x12492493 and dirtyAll) == 306783378 && (dirty1All and 0x492493) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val baseModifier = Modifier
        // The palette comes from LocalAppColors, and its primary colour is handed to
        // SectionContent as the accent.
        val colors = composer.consume(LocalAppColors) as AppColors
        val accent = colors.primary
        // dialogVisible starts false and survives recomposition in this replace group. The overlay
        // content and the manual-entry panel both receive the same state object, so a write
        // through either one is seen by the other.
        composer.startReplaceGroup(-1367458520)
        var rememberedVisible = composer.rememberedValue()
        val empty = Composer.Empty
        if (rememberedVisible == empty) {
            rememberedVisible = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(rememberedVisible)
        }
        val dialogVisible = rememberedVisible as MutableState<Boolean>
        composer.endReplaceGroup()
        // A fresh state holder is made on each run of the body. CameraScreen reads formats.value
        // only when it first builds its analyzer, so a later list does not reach the analyzer.
        val formatsHolder: State<List<*>> = mutableStateOf(formats)
        // The overlay is a composable lambda under a fixed key. It is handed to CameraScreen,
        // which calls it last, inside its outer column.
        val overlay = composeValue({ rememberComposableLambda(
            -1816129651,
            true, @Composable { SectionContent(colors, enableScanOnStart, onOverlayAction, "", accent, inFlightCheck, "", onManualEntry, onBack, "", dialogVisible) }
            ) }, composer
        )
        composer.startReplaceGroup(-1367448300)
        // ResultMapper wraps onResult. It is rebuilt when onResult's slot reads 8388608 (changed)
        // or nothing has been remembered yet; otherwise the earlier wrapper is reused. Example:
        // when bit 23 is set, the mask gives 0x800000, which equals 8388608, so resultChanged is
        // true.
        val resultChanged = (dirty1All and 0x1c00000) == 8388608
        var rememberedHandler = composer.rememberedValue()
        if (resultChanged || rememberedHandler == empty) {
            rememberedHandler = ResultMapper(0, onResult)
            composer.updateRememberedValue(rememberedHandler)
        }
        val handler = rememberedHandler as (Any?) -> Any?
        composer.endReplaceGroup()
        // Shifting by 9 moves dirty1's slots into CameraScreen's positions. onScanImage moves from
        // bits 10-12 to 19-21, CameraScreen's onPickImage slot, and onBack moves from bits 13-15
        // to 22-24, its onBack slot. The title, hint and modifier slots sit at the same positions
        // in both masks and are copied as they are, while 0x6000 fills the overlay slot without a
        // comparison.
        val shifted = dirty1All shl 9
        CameraScreen(
            formatsHolder, baseModifier, title, hint, overlay, null, onScanImage, onBack, handler, composer,
            (dirtyAll and 0x1c00) or (dirtyAll and 0x70) or 0x6000 or (dirtyAll and 0x380) or (0x380000 and shifted) or (0x1c00000 and shifted)
        )
        // The manual-entry panel is composed only when onManualEntry is non-null. It animates in
        // and out as dialogVisible flips, and AnimatedLabels receives both the flag and
        // onManualEntry.
        if (onManualEntry != null) {
            invokeComposable({ AnimatedVisibility(
                dialogVisible.value as Boolean,
                content = { AnimatedLabels("", "", "", "", onManualEntry, dialogVisible) }) }, composer
            )
        }
        // After a full run, the restart lambda gets these values instead of the caller's, so a
        // restart replays with the bare Modifier and empty strings.
        usedModifier = baseModifier
        usedOverlayTitle = ""
        usedOverlayMessage = ""
        usedOverlayAction = ""
        usedDialogTitle = ""
        usedDialogLabel = ""
        usedDialogConfirm = ""
        usedDialogDismiss = ""
    }
    // endRestartGroup returns a scope only when this group can be recomposed by itself. The scope
    // then stores a lambda that calls ResultsSection again with the stored arguments and the
    // original changed words.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ResultsSectionRestart(
            formats, usedModifier, title, hint, usedOverlayTitle, usedOverlayMessage, usedOverlayAction, usedDialogTitle,
            usedDialogLabel, usedDialogConfirm, usedDialogDismiss, inFlightCheck, enableScanOnStart, onScanImage, onBack,
            onOverlayAction, onManualEntry, onResult, changed, changed1
        ))

    }
}

/**
 * Builds an end-aligned column of camera controls: a toggle button that flips a remembered
 * expanded flag, and an animated panel with the torch, zoom and image-pick actions. The colours
 * arrive as Long bit patterns and are turned back with toULong, so a caller passing
 * Color.value.toLong() gets the exact same colour back.
 */
fun CameraControls(
    controller: LifecycleCameraController,
    contentColor: Long,
    containerColor: Long,
    onScanImage: (() -> Unit)?,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(994850410)
    var dirty = if ((changed and 6) == 0) ((if (composer.changedInstance(controller)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentColor)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(containerColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onScanImage)) 2048 else 1024)
    }
    // The modifier slot at bits 13-15 is compared inline. Mask 0x2493 against 9362 (0x2492) needs
    // the low bit of all five slots set and bit 0 clear. The unchanged value 2 sets that low bit,
    // while the changed value 4 leaves it clear and forces the body to run.
    if (((if ((changed and 0x6000) == 0) dirty or (if (composer.changed(modifier)) 16384 else 8192) else dirty) and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The controller's LiveData is read only after a main-thread check, which throws on any
        // other thread. The zoom state becomes a flow collected into State, starting at null until
        // the first value arrives.
        Threads.checkMainThread()
        val zoomLiveData = controller.zoomState
        val zoomState = composeValue({ zoomLiveData.asFlow().collectAsState(null) }, composer)
        Threads.checkMainThread()
        val torchLiveData = controller.torchState
        val torchFlow = torchLiveData.asFlow()
        composer.startReplaceGroup(391450567)
        var rememberedMapper = composer.rememberedValue()
        val empty = Composer.Empty
        if (rememberedMapper == empty) {
            // TorchStateMapper is created once and reused as the mapLatest transform. The
            // collected torch state reads false until the flow emits.
            rememberedMapper = TorchStateMapper()
            composer.updateRememberedValue(rememberedMapper)
        }
        val mapper = rememberedMapper as TorchStateMapper
        composer.endReplaceGroup()
        val mappedTorch = torchFlow.mapLatest(mapper)
        val torchOn = composeValue({ mappedTorch.collectAsState(false) }, composer)
        composer.startReplaceGroup(391453170)
        var rememberedExpanded = composer.rememberedValue()
        if (rememberedExpanded == empty) {
            rememberedExpanded = mutableStateOf(false, structuralEqualityPolicy())
            composer.updateRememberedValue(rememberedExpanded)
        }
        val expanded = rememberedExpanded as MutableState<Boolean>
        composer.endReplaceGroup()
        val horizontal = Alignment.End
        // The column lays its children out from the top and aligns them to the end edge; the 48
        // passed here is forwarded unchanged.
        val measurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, horizontal, composer, 48)
        val compositeKey = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        // materialize resolves composed modifiers at this position in the composition before the
        // result is set on the node.
        val materialized = composer.materialize(modifier)
        val factory = LayoutNodes.CONSTRUCTOR
        composer.startReusableNode()
        // The layout node is created on first insertion and reused on later compositions.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
        setNodeValue(composer, LayoutNodes.SET_LOCALS, locals)
        val setCompositeKey = LayoutNodes.SET_KEY_HASH
        // The compound key hash is written only on insertion or when it differs from the
        // remembered hash, which avoids a node update on most recompositions.
        if (composer.inserting || composer.rememberedValue() != compositeKey) {
            applyNodeValue(composer, setCompositeKey, compositeKey)
        }
        setNodeValue(composer, LayoutNodes.SET_MODIFIER, materialized)
        val columnScope = LayoutNodes.COLUMN_SCOPE
        composer.startReplaceGroup(-492037802)
        var rememberedToggle = composer.rememberedValue()
        if (rememberedToggle == empty) {
            // StateToggle holds the expanded state and is remembered once, so the IconButton keeps
            // the same onClick object across recompositions.
            rememberedToggle = StateToggle(expanded, 4)
            composer.updateRememberedValue(rememberedToggle)
        }
        val toggle = rememberedToggle as () -> Unit
        composer.endReplaceGroup()
        // The toggle sits on the container colour with an 18 dp rounded top-start corner.
        // ToggleButtonContent receives the content colour and the expanded state.
        invokeComposable({ IconButton(
            toggle, Modifier.background(Color(containerColor.toULong()), RoundedCornerShape(topStart = 18.dp)),
            content = { ToggleButtonContent(Color(contentColor.toULong()), expanded) }) }, composer
        )
        // AnimatedPanel receives the controller, both colours, the optional image-pick action and
        // the collected torch and zoom states. It is shown while expanded is true, using
        // AnimatedVisibility's default enter and exit transitions.
        val controlsContent: @Composable AnimatedVisibilityScope.() -> Unit = { AnimatedPanel(controller, Color(containerColor.toULong()), torchOn as MutableState<Boolean>, onScanImage, Color(contentColor.toULong()), zoomState as MutableState<ZoomState?>) }
        invokeComposable({ with(columnScope) { AnimatedVisibility(
            expanded.value as Boolean,
            content = controlsContent) } }, composer
        )

        // This closes the column opened by startReusableNode above. Every startReusableNode needs
        // exactly one matching endNode, or the composer's node stack goes out of step.
        composer.endNode()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(CameraControlsRestart(controller, contentColor, containerColor, onScanImage, modifier, changed))
    }
}

/**
 * Draws a text button with an 18 dp rounded shape, passing variant 1, the colour and the text to
 * TextButtonContent. OutlinedTextButton and FilledTextButton repeat this body with variants 2 and
 * 3.
 */
fun TextButton(
    text: String,
    color: Long,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1089261205)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(text)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    // There are four slots: text, color, modifier and onClick. Mask 0x493 against 1170 (0x492)
    // tests each slot's low bit and bit 0, so any slot holding 4 (changed) makes the body run.
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        invokeComposable({ TextButton(
            onClick, modifier, shape = RoundedCornerShape(18.dp),
            content = { TextButtonContent(1, Color(color.toULong()), text)(this) }) }, composer
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // ButtonRestart's last argument is 0 here, 1 in OutlinedTextButton and 2 in
        // FilledTextButton, one value per caller.
        restartScope.updateScope(ButtonRestart(text, color, modifier, onClick, changed, 0))
    }
}

/**
 * Draws the ic_error_alert drawable tinted with MaterialTheme's error colour, with no content
 * description. The function has no parameters to compare, so changed alone decides whether it can
 * skip.
 */
fun IconImage(
    changed: Int,
    composer: Composer
) {
    composer.startRestartGroup(927401615)
    // With changed == 0 and composer.skipping true, composer.skipToGroupEnd() takes the place of the body.
    if (changed == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        invokeComposable({ Icon(painterResource(R.drawable.ic_error_alert), null, tint = MaterialTheme.colorScheme.error) }, composer)
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(IconImageRestart(changed, 0))
    }
}

fun OutlinedTextButton(
    text: String,
    color: Long,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-978912392)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(text)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Only the variant handed to TextButtonContent differs from TextButton: 2 here.
        invokeComposable({ TextButton(
            onClick, modifier, shape = RoundedCornerShape(18.dp),
            content = { TextButtonContent(2, Color(color.toULong()), text)(this) }) }, composer
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ButtonRestart(text, color, modifier, onClick, changed, 1))
    }
}

/**
 * Builds an input dialog with a numeric keyboard. The typed text and an error flag live in
 * remembered states, TextChangeHandler receives both states, and ConfirmHandler receives
 * onDismiss, onConfirm, the error flag and the text. Everything is then passed on to F7_2.a.
 */
fun LabeledTextField(
    title: String,
    label: String,
    confirmText: String,
    dismissText: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1910775764)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(title)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(label)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(confirmText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(dismissText)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onDismiss)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(onConfirm)) 131072 else 65536)
    }
    // There are six slots. Mask 0x12493 against 74898 (0x12492) needs each slot's low bit set and
    // bit 0 clear before the body can be skipped.
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val empty = Composer.Empty
        // The text starts empty and the error flag starts false. Both states share one structural
        // equality policy and are kept across recompositions in separate replace groups.
        composer.startReplaceGroup(1722002160)
        var rememberedText = composer.rememberedValue()
        val policy = structuralEqualityPolicy<Any?>()
        if (rememberedText == empty) {
            rememberedText = mutableStateOf("", policy)
            composer.updateRememberedValue(rememberedText)
        }
        val textState = rememberedText as MutableState<String>
        composer.endReplaceGroup()
        composer.startReplaceGroup(1722003795)
        var rememberedError = composer.rememberedValue()
        if (rememberedError == empty) {
            rememberedError = mutableStateOf(false, policy)
            composer.updateRememberedValue(rememberedError)
        }
        val showError = rememberedError as MutableState<Boolean>
        composer.endReplaceGroup()
        val value = textState.value as String
        val isError = showError.value as Boolean
        // Autocorrect is off and the keyboard is numeric. The options object is created again on
        // each run of the body.
        val keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, keyboardType = KeyboardType.Number)
        composer.startReplaceGroup(1722009561)
        var rememberedChange = composer.rememberedValue()
        if (rememberedChange == empty) {
            // TextChangeHandler is built only once. Neither state object is ever replaced, so the
            // remembered handler keeps pointing at the live states.
            rememberedChange = TextChangeHandler(textState, showError, 0)
            composer.updateRememberedValue(rememberedChange)
        }
        val onValueChange = rememberedChange as (String) -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(1722021210)
        // ConfirmHandler captures both callbacks, so it is rebuilt when either slot reads its
        // changed value: 16384 under 0xe000 for onDismiss, or 131072 under 0x70000 for onConfirm.
        // Example: a new onConfirm lambda sets bit 17, the mask gives 131072, and the handler is
        // replaced.
        val callbacksChanged = ((0xe000 and dirty) == 16384) or ((dirty and 0x70000) == 131072)
        var rememberedConfirm = composer.rememberedValue()
        if (callbacksChanged || rememberedConfirm == empty) {
            rememberedConfirm = ConfirmHandler(onDismiss, onConfirm, showError, textState, 1)
            composer.updateRememberedValue(rememberedConfirm)
        }
        val confirm = rememberedConfirm as (String) -> Unit

        composer.endReplaceGroup()
        // The changed words move this function's slots into F7_2.a's layout. title shifts left by
        // 9, from bits 1-3 to 10-12. label, confirmText and dismissText shift left by 12 into bits
        // 16-24. onDismiss shifts down from bits 13-15 to bits 1-3 of the second word.
        val shifted = dirty shl 12
        F7_2.a(
            value, isError, null, title, null, label, confirmText, dismissText, keyboardOptions, null, onDismiss, onValueChange, confirm, composer,
            ((dirty shl 9) and 0x1c00) or 0x6000000 or (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
            ((dirty shr 12) and 0xe) or 0x30,
            532
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(LabeledTextFieldRestart(title, label, confirmText, dismissText, onDismiss, onConfirm, changed, 0))
    }
}

/**
 * Draws a single-line search field with a 32 dp rounded shape, palette colours, hint as the
 * placeholder and a trailing search icon. The IME search action and the icon are both built from
 * onSearch together with the current searchText.
 */
fun SearchBar(
    searchText: String,
    hint: String,
    onQueryChanged: (String) -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1664716165)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(searchText)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(hint)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onQueryChanged)) 256 else 128)
    }
    // 0x6000 fills the modifier slot with its low bit set, so a change of modifier never prevents
    // a skip.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(onSearch)) 2048 else 1024) else dirty) or 0x6000
    var usedModifier = modifier
    if ((dirtyAll and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val baseModifier = Modifier
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        composer.startReplaceGroup(146782519)
        val textBits = dirtyAll and 0xe
        // SearchAction captures both onSearch and searchText. It is rebuilt when onSearch's slot
        // reads 2048 or searchText's slot reads 4; otherwise the IME key would keep sending the
        // text it captured earlier.
        val searchChanged = ((dirtyAll and 0x1c00) == 2048) or (textBits == 4)
        var rememberedSearch = composer.rememberedValue()
        val empty = Composer.Empty
        if (searchChanged || rememberedSearch == empty) {
            rememberedSearch = SearchAction(onSearch, 6, searchText)
            composer.updateRememberedValue(rememberedSearch)
        }
        val onSearchAction = rememberedSearch as KeyboardActionScope.() -> Unit
        composer.endReplaceGroup()
        val keyboardActions = KeyboardActions(onSearch = onSearchAction)
        // createTextStyle opens and closes its own replace group, so calling it here leaves the
        // surrounding group sequence intact.
        val colors = createTextStyle(composer)
        composer.startReplaceGroup(146786437)
        var rememberedShape = composer.rememberedValue()
        if (rememberedShape == empty) {
            // The shape is created once and reused on every recomposition.
            rememberedShape = RoundedCornerShape(32.dp)
            composer.updateRememberedValue(rememberedShape)
        }
        val shape = rememberedShape as RoundedCornerShape
        composer.endReplaceGroup()
        // Padding of 8 dp is applied to the start, top and end only; the bottom edge gets none.
        val fillWidth = baseModifier.fillMaxWidth()
        val padding = 8f
        invokeComposable({ TextField(
            searchText, onQueryChanged,
            fillWidth.padding(start = padding.dp, top = padding.dp, end = padding.dp).then(baseModifier),
            placeholder = { Text(hint) },
            trailingIcon = { SearchIconContent(onSearch, 14, searchText)() },
            keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, singleLine = true,
            shape = shape, colors = colors) }, composer
        )

        usedModifier = baseModifier
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(SearchBarRestart(searchText, hint, onQueryChanged, onSearch, usedModifier, changed))
    }
}

/**
 * Draws a text button with an optional leading icon. The defaults word marks omitted parameters:
 * bit 2 is modifier, 4 iconRes, 8 enabled, 0x10 colors, 0x20 color and 0x40 fontSize. An omitted
 * parameter's slot is filled with a value whose low bit is set, so it never blocks the skip test.
 */
fun ActionText(
    text: String,
    modifier: Modifier?,
    iconRes: Int?,
    enabled: Boolean,
    colors: AppColors?,
    color: Color,
    fontSize: TextUnit,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(1607219939)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(text)) 4 else 2) or changed) else changed
    val modifierDefault = defaults and 2
    var usedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val iconDefault = defaults and 4
    var usedIcon = iconRes
    if (iconDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(iconRes)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    var usedEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(enabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // colors and color are compared only when the caller passed them; an omitted one reads as
        // unchanged (8192 or 65536).
        dirty = dirty or (if ((defaults and 0x10) == 0 && composer.changed(colors)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(color)) 131072 else 65536)
    }
    val fontSizeDefault = defaults and 0x40
    if (fontSizeDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(fontSize)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
    }
    var usedColors = colors
    var usedColor = color
    var usedFontSize = fontSize
    // Mask 0x492493 against 4793490 covers the eight slots from text to onClick.
    if ((0x492493 and dirty) == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // startDefaults and endDefaults bracket the default calculation, so the composer can
        // report through defaultsInvalid whether values computed earlier still hold.
        composer.startDefaults()
        // When bit 0 of changed is set and composer.defaultsInvalid is false, the passed values stand as they
        // are. Only the slots of the theme-derived colors and color are cleared.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty and 0x70000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                usedModifier = Modifier
            }
            if (iconDefault != 0) {
                usedIcon = null
            }
            if (enabledDefault != 0) {
                usedEnabled = true
            }
            // colors must be resolved before color, because the default colour is read from it.
            // enabled is settled before both, so a defaulted colour knows which branch to take.
            // Example: with enabled false and color omitted, the result is the palette text colour
            // at 38% alpha; with enabled true, it is the palette primary.
            if ((defaults and 0x10) != 0) {
                usedColors = composer.consume(LocalAppColors) as AppColors
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                usedColor = if (usedEnabled) {
                    usedColors!!.primary
                } else {
                    ThemeUtils.withAlpha(usedColors!!.text, 0.38f, composer, 48)
                }
                dirty = dirty and 0x70000.inv()
            }
            if (fontSizeDefault != 0) {
                // An omitted fontSize becomes 15 sp.
                usedFontSize = 15.sp
            }
        }
        composer.endDefaults()
        // ImageLabelContent receives the resolved icon, colour, text and size. A null modifier
        // falls back to Modifier.
        invokeComposable({ TextButton(
            onClick, usedModifier ?: Modifier, usedEnabled, RoundedCornerShape(18.dp),
            content = { ImageLabelContent(usedIcon, usedColor, text, usedFontSize)(this) }) }, composer
        )

    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart lambda stores the resolved values together with the original defaults word.
        // A restart therefore goes through the defaults step again, unless bit 0 of changed is set
        // and the defaults remain valid.
        restartScope.updateScope(ActionTextRestart(text, usedModifier, usedIcon, usedEnabled, usedColors, usedColor, usedFontSize, onClick, changed, defaults))
    }
}

/**
 * Draws a clickable full-width row, padded 16 dp horizontally and 12 dp vertically. It holds a
 * weighted column of two SpecText lines and a trailing chevron icon. When bit 2 of defaults is
 * set, secondLine becomes an empty TextSpec.
 */
fun TwoLineItem(
    firstLine: TextSpec,
    secondLine: TextSpec?,
    onClick: () -> Any?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(2045995934)
    var dirty = if ((changed and 6) == 0) ((if (composer.changedInstance(firstLine)) 4 else 2) or changed) else changed
    var usedSecondLine = secondLine
    if ((changed and 0x30) == 0) {
        // secondLine is compared only when it was passed; a defaulted one reads as unchanged.
        dirty = dirty or (if ((defaults and 2) == 0 && composer.changedInstance(secondLine)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    // Mask 0x93 against 146 (0x92) needs the low bits of the firstLine, secondLine and onClick
    // slots set and bit 0 clear.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else if ((defaults and 2) != 0) {
            usedSecondLine = TextSpec()
            dirty = dirty and 0x70.inv()
        }
        composer.endDefaults()
        val centerVertically = Alignment.CenterVertically
        val baseModifier = Modifier
        // The click lambda is created again on each run of the body and calls onClick, ignoring
        // its result.
        val rowModifier = baseModifier.fillMaxWidth().clickable { onClick() }.padding(
            16.dp,
            12.dp
        )
        val rowPolicy = LayoutNodes.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
        val rowKey = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowMaterialized = composer.materialize(rowModifier)
        val factory = LayoutNodes.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
        setNodeValue(composer, setMeasurePolicy, rowPolicy)
        val setLocals = LayoutNodes.SET_LOCALS
        setNodeValue(composer, setLocals, rowLocals)
        val setCompositeKey = LayoutNodes.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != rowKey) {
            applyNodeValue(composer, setCompositeKey, rowKey)
        }
        val setModifier = LayoutNodes.SET_MODIFIER
        setNodeValue(composer, setModifier, rowMaterialized)
        // weight(1f) in the row scope gives the text column all the width the chevron does not
        // use, with 8 dp of space before the icon.
        val textModifier = with(LayoutNodes.ROW_SCOPE) { baseModifier.weight(1f) }.padding(end = 8.dp)
        val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKey = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(textModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        setNodeValue(composer, setMeasurePolicy, columnPolicy)
        setNodeValue(composer, setLocals, columnLocals)
        if (composer.inserting || composer.rememberedValue() != columnKey) {
            applyNodeValue(composer, setCompositeKey, columnKey)
        }
        setNodeValue(composer, setModifier, columnMaterialized)
        // Each SpecText receives its own line's slot in bits 1-3: firstLine's directly, and
        // secondLine's shifted down by 3 from bits 4-6. 0x6000 and 14 are passed the same way in
        // both calls.
        SpecText(firstLine, null, null, false, Int.MAX_VALUE, composer, (dirty and 0xe) or 0x6000, 14)
        SpecText(usedSecondLine, null, null, false, Int.MAX_VALUE, composer, ((dirty shr 3) and 0xe) or 0x6000, 14)
        // This endNode closes the text column, so the chevron that follows is a sibling of the
        // column inside the row; the endNode below closes the row.
        composer.endNode()
        invokeComposable({ Icon(
            painterResource(R.drawable.ic_chevron_right), null,
            baseModifier.padding(start = 4.dp, top = 2.dp).size(15.dp)) }, composer
        )

        composer.endNode()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(TwoLineItemRestart(firstLine, usedSecondLine, onClick, changed, defaults) as (Composer, Int) -> Unit)
    }
}

fun FilledTextButton(
    text: String,
    color: Long,
    modifier: Modifier,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1292331034)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(text)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(color)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Only the variant handed to TextButtonContent differs from TextButton: 3 here.
        invokeComposable({ TextButton(
            onClick, modifier, shape = RoundedCornerShape(18.dp),
            content = { TextButtonContent(3, Color(color.toULong()), text)(this) }) }, composer
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ButtonRestart(text, color, modifier, onClick, changed, 2))
    }
}

/**
 * Wraps the material TextField using three changed words and a defaults word. When defaults are
 * resolved, readOnly, textStyle, trailingIcon, supportingText, isError, visualTransformation,
 * keyboardOptions and interactionSource each follow their own defaults bit. enabled, placeholder,
 * leadingIcon, prefix, suffix, keyboardActions, maxLines, minLines, shape and colors are set in
 * that path without checking a bit.
 */
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle?,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    suffix: (@Composable () -> Unit)?,
    supportingText: (@Composable () -> Unit)?,
    isError: Boolean,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource?,
    shape: Shape?,
    colors: TextFieldColors?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int
) {
    composer.startRestartGroup(-1696630439)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(value)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onValueChange)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    // 0xc00 fills the enabled slot without a comparison.
    var dirtyA = dirty or 0xc00
    val readOnlyDefault = defaults and 0x10
    if (readOnlyDefault != 0) {
        // With readOnly omitted, 0x6c00 fills both the enabled slot (0xc00) and the readOnly slot
        // (0x6000) in one step.
        dirtyA = dirty or 0x6c00
    } else if ((changed and 0x6000) == 0) {
        dirtyA = dirtyA or (if (composer.changed(readOnly)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirtyA = dirtyA or (if ((defaults and 0x20) == 0 && composer.changed(textStyle)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirtyA = dirtyA or (if (composer.changedInstance(label)) 1048576 else 524288)
    }
    // 0x6c00000 fills the placeholder and leadingIcon slots. With trailingIcon omitted, 0x36c00000
    // also fills its slot at bits 28-30.
    var dirtyB = dirtyA or 0x6c00000
    val trailingDefault = defaults and 0x200
    if (trailingDefault != 0) {
        dirtyB = dirtyA or 0x36c00000
    } else if ((changed and 0x30000000) == 0) {
        dirtyB = dirtyB or (if (composer.changedInstance(trailingIcon)) 536870912 else 268435456)
    }
    // changed1 holds, in order: prefix, suffix, supportingText, isError, visualTransformation,
    // keyboardOptions, keyboardActions, singleLine, maxLines and minLines. 0x36 fills the prefix
    // and suffix slots.
    val base1 = changed1 or 0x36
    val supportingDefault = defaults and 0x1000
    var dirty1 = if (supportingDefault != 0) {
        changed1 or 0x1b6
    } else {
        if ((changed1 and 0x180) == 0) base1 or (if (composer.changedInstance(supportingText)) 256 else 128) else base1
    }
    val isErrorDefault = defaults and 0x2000
    if (isErrorDefault != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.changed(isError)) 2048 else 1024)
    }
    val transformationDefault = defaults and 0x4000
    if (transformationDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.changed(visualTransformation)) 16384 else 8192)
    }
    val keyboardOptionsDefault = defaults and 0x8000
    if (keyboardOptionsDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.changed(keyboardOptions)) 131072 else 65536)
    }
    var dirty1b = dirty1 or 0x180000
    if ((changed1 and 0xc00000) == 0) {
        dirty1b = dirty1b or (if (composer.changed(singleLine)) 8388608 else 4194304)
    }
    // maxLines gets only its low bit (0x2000000) when the caller left it unset, and 0x30000000
    // fills the minLines slot.
    val dirty1c = (if ((changed1 and 0x6000000) == 0) dirty1b or 0x2000000 else dirty1b) or 0x30000000
    val interactionDefault = defaults and 0x100000
    // changed2 holds interactionSource, shape and colors. The shape and colors slots receive only
    // their low bits, 0x10 and 0x80, without a comparison.
    val dirty2 = if (interactionDefault != 0) {
        changed2 or 6
    } else if ((changed2 and 6) == 0) {
        changed2 or (if (composer.changed(interactionSource)) 4 else 2)
    } else {
        changed2
    }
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
    // The body is skipped only when the first and second words both pass the ten-slot test
    // (0x12492493 against 0x12492492) and the third word passes 0x93 against 0x92.
    if ((dirtyB and 0x12492493) == 306783378 && (0x12492493 and dirty1c) == 306783378 && (dirty2b and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val dirty1d: Int
        val dirty2c: Int
        // With bit 0 of changed set and defaults still valid, the caller's values stand. Only
        // three groups of slots are cleared: textStyle's slot, the maxLines slot (0x0e000000) in
        // changed1, and the shape and colors slots (0x3f0) in changed2.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            if ((0x20 and defaults) != 0) {
                dirtyB = dirtyB and 0x70000.inv()
            }
            dirty1d = dirty1c and 0x0e000000.inv()
            dirty2c = dirty2b and 0x3f0.inv()
        } else {
            if (readOnlyDefault != 0) {
                usedReadOnly = false
            }
            if ((defaults and 0x20) != 0) {
                usedTextStyle = composer.consume(LocalTextStyle)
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
                usedTransformation = VisualTransformation.None
            }
            if (keyboardOptionsDefault != 0) {
                usedKeyboardOptions = KeyboardOptions.Default
            }
            usedKeyboardActions = KeyboardActions.Default
            // maxLines follows singleLine: true gives 1, false gives Int.MAX_VALUE.
            usedMaxLines = if (singleLine) 1 else Int.MAX_VALUE
            dirty1d = dirty1c and 0x0e000000.inv()
            // A MutableInteractionSource is remembered only when the caller omitted one. Its
            // replace group exists only in this branch, so it has its own key.
            if (interactionDefault != 0) {
                composer.startReplaceGroup(489848137)
                var rememberedSource = composer.rememberedValue()
                if (rememberedSource == Composer.Empty) {
                    rememberedSource = MutableInteractionSource()
                    composer.updateRememberedValue(rememberedSource)
                }
                usedInteractionSource = rememberedSource as MutableInteractionSource
                composer.endReplaceGroup()
            }
            usedShape = composeValue({ TextFieldDefaults.shape }, composer)
            usedColors = createTextStyle(composer)
            dirty2c = dirty2b and 0x3f0.inv()
            usedEnabled = true
            usedPlaceholder = null
            usedLeadingIcon = null
            usedPrefix = null
            usedSuffix = null
            usedMinLines = 1
        }
        composer.endDefaults()
        composer.startReplaceGroup(489863454)
        // A null trailing icon, whether passed or defaulted, is replaced by
        // ThemeUtils.optionalIcon. That call receives the negated error flag and
        // FieldIcons.trailing and runs inside its own replace group.
        val trailing = usedTrailingIcon ?: ThemeUtils.optionalIcon(!usedIsError, FieldIcons.trailing, composer)
        composer.endReplaceGroup()
        // Any value still null falls back to the material defaults: LocalTextStyle,
        // VisualTransformation.None, KeyboardOptions.Default, KeyboardActions.Default, and
        // TextFieldDefaults shape and colors.
        invokeComposable({ TextField(
            value, onValueChange, modifier, usedEnabled, usedReadOnly, usedTextStyle ?: LocalTextStyle.current, label, usedPlaceholder, usedLeadingIcon, trailing,
            usedPrefix, usedSuffix, usedSupportingText, usedIsError, usedTransformation ?: VisualTransformation.None, usedKeyboardOptions ?: KeyboardOptions.Default,
            usedKeyboardActions ?: KeyboardActions.Default, singleLine, usedMaxLines, usedMinLines, usedInteractionSource,
            usedShape ?: TextFieldDefaults.shape, usedColors ?: TextFieldDefaults.colors()) }, composer
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart lambda receives the resolved values, so a later restart that skips the
        // defaults step keeps them.
        restartScope.updateScope(TextInputFieldRestart(
            value, onValueChange, modifier, usedEnabled, usedReadOnly, usedTextStyle, label, usedPlaceholder, usedLeadingIcon,
            usedTrailingIcon, usedPrefix, usedSuffix, usedSupportingText, usedIsError, usedTransformation, usedKeyboardOptions,
            usedKeyboardActions, singleLine, usedMaxLines, usedMinLines, usedInteractionSource, usedShape, usedColors,
            changed, changed1, changed2, defaults
        ))

    }
}

/**
 * Draws small label text in the theme's error colour using labelSmall typography. Whenever
 * defaults are computed, modifier and colors are replaced with Modifier and the palette.
 */
fun ErrorText(
    text: String,
    modifier: Modifier?,
    colors: AppColors?,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(692024112)
    val dirty = if ((changed and 6) == 0) ((if (composer.changed(text)) 4 else 2) or changed) else changed
    var dirtyAll = dirty or 0x30
    if ((changed and 0x180) == 0) {
        // 0xb0 fills the modifier slot (0x30) and the colors slot (0x80) without a comparison.
        dirtyAll = dirty or 0xb0
    }
    var usedModifier = modifier
    var usedColors = colors
    // Mask 0x93 against 146 tests the low bits of the text, modifier and colors slots and needs
    // bit 0 clear.
    if ((dirtyAll and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val dirtyFinal: Int
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            dirtyFinal = dirtyAll and 0x380.inv()
        } else {
            val baseModifier = Modifier
            usedColors = composer.consume(LocalAppColors) as AppColors
            dirtyFinal = dirtyAll and 0x380.inv()
            usedModifier = baseModifier
        }
        composer.endDefaults()
        val style = composeValue({ MaterialTheme.typography.labelSmall }, composer)
        composer.startReplaceGroup(-316935919)
        // The error colour is read inside its own replace group.
        val errorColor = composeValue({ MaterialTheme.colorScheme.error }, composer)
        composer.endReplaceGroup()
        invokeComposable({ Text(
            text, usedModifier ?: Modifier, errorColor,
            style = style) }, composer
        )

    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ErrorTextRestart(text, usedModifier, usedColors, changed, 0))
    }
}

/**
 * Turns plain or HTML text into an AnnotatedString carrying link spans and shows it. The
 * conversion is remembered and rebuilt only when the text slot asks for it. An omitted modifier
 * becomes Modifier and an omitted isHtml becomes false. Whenever defaults are computed, colors,
 * color and linkColor come from the palette, using its text and primary colours.
 */
fun LinkifiedText(
    text: String,
    modifier: Modifier?,
    isHtml: Boolean,
    colors: AppColors?,
    color: Color,
    linkColor: Color,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(229337950)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(text)) 4 else 2) or changed) else changed
    val modifierDefault = defaults and 2
    var usedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    val htmlDefault = defaults and 4
    if (htmlDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(isHtml)) 256 else 128)
    }
    // The colors, color and linkColor slots get fixed values (0x400, 0x2000 and 0x10000) without
    // comparisons. 0x7fc00, which spans bits 10-18, clears all three again once defaults are
    // settled.
    if ((changed and 0xc00) == 0) {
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
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val dirtyFinal: Int
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            dirtyFinal = dirty and 0x7fc00.inv()
        } else {
            if (modifierDefault != 0) {
                usedModifier = Modifier
            }
            if (htmlDefault != 0) {
                usedIsHtml = false
            }
            val themeColors = composer.consume(LocalAppColors) as AppColors
            usedColors = themeColors
            usedColor = themeColors.text
            usedLinkColor = themeColors.primary
            dirtyFinal = dirty and 0x7fc00.inv()
        }
        composer.endDefaults()
        // textFlags keeps the text slot in bits 1-3 and moves the isHtml slot down from bits 7-9
        // to bits 4-6. Only the text bits are tested below.
        val textFlags = (dirtyFinal and 0xe) or ((dirtyFinal shr 3) and 0x70)
        composer.startReplaceGroup(-1645151778)
        // Two nested replace groups open here; both close together after the AnnotatedString is
        // read.
        composer.startReplaceGroup(-695198970)
        // Rebuild test for the text slot: 4 forces a rebuild, and 2 or 6 never does. 0 falls back
        // to composer.changed(text). For example, slot 0 gives 0 xor 6 = 6, which is > 4, so the check
        // runs; slot 2 gives 4, which is not > 4.
        val textChanged = (((textFlags and 0xe) xor 6) > 4 && composer.changed(text)) || (textFlags and 6) == 4
        var remembered = composer.rememberedValue()
        // Only the text slot drives the rebuild. A change of isHtml or link colour alone keeps the
        // remembered string until text changes or the group is entered for the first time.
        if (textChanged || remembered == Composer.Empty) {
            // With isHtml set, HtmlCompat parses the text in legacy mode and its spans carry into
            // the SpannableString; plain text is wrapped as it is.
            val source: CharSequence = if (usedIsHtml) HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY) else text
            val spannable = SpannableString.valueOf(source)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, the platform Linkify adds web, e-mail and phone links in
                // one call.
                Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
            } else {
                // Older platforms: find web and e-mail links manually and drop overlapping ones.
                val existing = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                // Every URLSpan already present is removed, back to front, including any that came
                // from HTML anchors. After that, only phone numbers are linked by the platform.
                for (index in existing.size - 1 downTo 0) {
                    spannable.removeSpan(existing[index])
                }
                Linkify.addLinks(spannable, Linkify.PHONE_NUMBERS)
                val links = ArrayList<LinkSpec>()
                // gather collects web URL matches with the http, https and rtsp schemes, filtered
                // by Linkify's URL match filter, then e-mail matches with mailto. The phone links
                // already on the text are appended next with their span, start and end, so that
                // overlaps across all three kinds are settled together.
                LinkSpec.gather(links, spannable, PatternsCompat.AUTOLINK_WEB_URL, arrayOf("http://", "https://", "rtsp://"), Linkify.sUrlMatchFilter)
                LinkSpec.gather(links, spannable, PatternsCompat.AUTOLINK_EMAIL_ADDRESS, arrayOf("mailto:"), null)
                for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                    val link = LinkSpec()
                    link.span = span
                    link.start = spannable.getSpanStart(span)
                    link.end = spannable.getSpanEnd(span)
                    links.add(link)
                }
                // Links are sorted with LinkSpec.ORDER before the overlap pass, which compares
                // each link only with its next neighbour.
                Collections.sort(links, LinkSpec.ORDER)
                var size = links.size
                var index = 0
                while (index < size - 1) {
                    val current = links[index]
                    val nextIndex = index + 1
                    val next = links[nextIndex]
                    val currentStart = current.start
                    val nextStart = next.start
                    // When two neighbours start in order and overlap, the following rules apply.
                    // If next ends inside current, next is dropped. If next runs past current, the
                    // shorter one is dropped, and equal lengths keep both and move on. Example:
                    // current 0-10 with next 5-20 gives lengths 10 and 15, so current goes;
                    // current 0-10 with next 3-8 means next ends first, so next goes.
                    if (currentStart <= nextStart) {
                        val currentEnd = current.end
                        if (currentEnd > nextStart) {
                            val nextEnd = next.end
                            val removeIndex: Int
                            if (nextEnd > currentEnd) {
                                val currentLength = currentEnd - currentStart
                                val nextLength = nextEnd - nextStart
                                removeIndex = if (currentLength <= nextLength) {
                                    if (currentLength < nextLength) index else -1
                                } else {
                                    nextIndex
                                }
                            } else {
                                removeIndex = nextIndex
                            }
                            // A dropped link's span, if it has one, is removed from the text.
                            // index stays put so the new neighbour at the same position is
                            // compared next, and size shrinks to keep the loop bound in step with
                            // the list.
                            if (removeIndex != -1) {
                                val span = links[removeIndex].span
                                if (span != null) {
                                    spannable.removeSpan(span)
                                }
                                links.removeAt(removeIndex)
                                size--
                                continue
                            }
                        }
                    }
                    index = nextIndex
                }
                // Links that survive without a span are attached now as URLSpans over their own
                // range, using the url stored in each LinkSpec.
                if (links.size != 0) {
                    for (link in links) {
                        if (link.span == null) {
                            spannable.setSpan(URLSpan(link.url), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
            // The AnnotatedString starts from the plain characters. Each SpanConverter entry then
            // copies the spans of its own class with their start and end offsets, and each copy
            // receives the link colour through CopierContext.
            val plain = spannable.toString()
            val builder = AnnotatedString.Builder()
            builder.append(plain)
            val linkStyle = CopierContext(usedLinkColor.value.toLong())
            for (converter in SpanConverter.entries) {
                val spans = spannable.getSpans(0, spannable.length, converter.spanClass())
                for (span in spans) {
                    val style = span as CharacterStyle
                    converter.addTo(style, spannable.getSpanStart(style), spannable.getSpanEnd(style), builder, linkStyle)
                }
            }
            remembered = builder.toAnnotatedString()
            composer.updateRememberedValue(remembered)
        }
        val annotated = remembered as AnnotatedString
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        // usedColor is the base colour for the whole text; the link colour reaches the output only
        // through the spans added above.
        invokeComposable({ Text(
            annotated, usedModifier ?: Modifier, usedColor) }, composer
        )

    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(LinkifiedTextRestart(text, usedModifier, usedIsHtml, usedColors, usedColor, usedLinkColor, changed, defaults))
    }
}

/**
 * Builds a full-screen barcode scanner: a column whose weighted box holds the camera preview with
 * a drawn result overlay, plus a centred stack of title, status notices, controls and hint; the
 * optional overlay follows the box. Executor, dispatcher, analyzer and controller are each
 * remembered on first composition. A single DisposableEffect tears the controller, dispatcher and
 * executor down together.
 */
fun CameraScreen(
    formats: State<List<*>>,
    modifier: Modifier,
    title: String,
    hint: String,
    overlay: ((Composer, Int) -> Any?)?,
    footer: ((Composer, Int) -> Any?)?,
    onPickImage: (((Uri) -> Unit) -> Unit)?,
    onBack: (() -> Unit)?,
    onResult: (Any?) -> Any?,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(337040726)
    // Bit 3 of changed chooses composer.changedInstance over composer.changed for comparing formats.
    var dirty = if ((changed and 6) == 0) {
        ((if (if ((changed and 8) == 0) composer.changed(formats) else composer.changedInstance(formats)) 4 else 2) or changed)
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(hint)) 2048 else 1024)
    }
    // 0x30000 fills the footer slot without a comparison.
    var dirtyA = (if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(overlay)) 16384 else 8192) else dirty) or 0x30000
    if ((0x180000 and changed) == 0) {
        dirtyA = dirtyA or (if (composer.changedInstance(onPickImage)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirtyA = dirtyA or (if (composer.changedInstance(onBack)) 8388608 else 4194304)
    }
    val dirtyAll = if ((0x6000000 and changed) == 0) dirtyA or (if (composer.changedInstance(onResult)) 67108864 else 33554432) else dirtyA
    var usedFooter = footer
    // Mask 0x2492493 against 38347922 (0x2492492) needs the low bit of all nine slots set and bit
    // 0 clear.
    if ((dirtyAll and 0x2492493) == 38347922 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val coroutineScope = composeValue({ rememberCoroutineScope() }, composer)
        val empty = Composer.Empty
        val colors = composer.consume(LocalAppColors) as AppColors
        val context = composer.consume(LocalContext)
        val density = composer.consume(LocalDensity)
        val lifecycleOwner = composer.consume(LocalLifecycleOwner)
        composer.startReplaceGroup(651692854)
        var rememberedExecutor = composer.rememberedValue()
        if (rememberedExecutor == empty) {
            // One single-thread executor backs the camera analyzer, and the dispatcher made from
            // it is handed to ImageScanAction, so both run on the same worker.
            rememberedExecutor = Executors.newSingleThreadExecutor()
            composer.updateRememberedValue(rememberedExecutor)
        }
        val executor = rememberedExecutor as ExecutorService
        composer.endReplaceGroup()
        composer.startReplaceGroup(651695347)
        var rememberedDispatcher = composer.rememberedValue()
        if (rememberedDispatcher == empty) {
            rememberedDispatcher = executor.asCoroutineDispatcher()
            composer.updateRememberedValue(rememberedDispatcher)
        }
        val dispatcher = rememberedDispatcher as ExecutorCoroutineDispatcher
        composer.endReplaceGroup()
        val white = Color.White
        // The scrim is black at 30% alpha. It sits behind the title and hint and is passed to the
        // notices and the controls as their container colour.
        val scrim = ThemeUtils.withAlpha(Color.Black, 0.3f, composer, 54)
        composer.startReplaceGroup(651700761)
        var rememberedPreview = composer.rememberedValue()
        val policy = structuralEqualityPolicy<Any?>()
        if (rememberedPreview == empty) {
            // previewState stays null until the preview callback below stores the PreviewView.
            rememberedPreview = mutableStateOf(null, policy)
            composer.updateRememberedValue(rememberedPreview)
        }
        val previewState = rememberedPreview as MutableState<PreviewView?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(651704414)
        var rememberedAnalyzer = composer.rememberedValue()
        if (rememberedAnalyzer == empty) {
            // The analyzer reads formats.value only once, on first composition. This group checks
            // only for an empty slot, so a later formats list does not rebuild the analyzer.
            val formatList = formats.value as List<String>
            rememberedAnalyzer = BarcodeAnalyzer(executor, formatList)
            composer.updateRememberedValue(rememberedAnalyzer)
        }
        val analyzer = rememberedAnalyzer as BarcodeAnalyzer
        composer.endReplaceGroup()
        composer.startReplaceGroup(651730984)
        var rememberedProcessing = composer.rememberedValue()
        if (rememberedProcessing == empty) {
            rememberedProcessing = mutableStateOf(false, policy)
            composer.updateRememberedValue(rememberedProcessing)
        }
        // processing is passed to ImageScanAction and decides whether the second status notice is
        // shown.
        val processing = rememberedProcessing as MutableState<Boolean>
        composer.endReplaceGroup()
        composer.startReplaceGroup(651733037)
        var rememberedJob = composer.rememberedValue()
        if (rememberedJob == empty) {
            rememberedJob = mutableStateOf(null, policy)
            composer.updateRememberedValue(rememberedJob)
        }
        // hideJob and noticeVisible have the shapes of startLoadingJob's job and visible
        // parameters. Both are passed to ScanResultEffect and ImageScanAction.
        val hideJob = rememberedJob as MutableState<Job?>
        composer.endReplaceGroup()
        composer.startReplaceGroup(651735368)
        var rememberedNotice = composer.rememberedValue()
        if (rememberedNotice == empty) {
            rememberedNotice = mutableStateOf(false, policy)
            composer.updateRememberedValue(rememberedNotice)
        }
        val noticeVisible = rememberedNotice as MutableState<Boolean>
        composer.endReplaceGroup()
        // barcodes collects the analyzer's results flow. Its value keys the LaunchedEffect, and
        // the state itself feeds the draw overlay.
        val barcodes = composeValue({ analyzer.results.collectAsState() }, composer)

        composer.startReplaceGroup(651748037)
        var rememberedController = composer.rememberedValue()
        if (rememberedController == empty) {
            // Camera controller set up once for image analysis with a 1280x720 target resolution.
            val controller = LifecycleCameraController(context)
            rememberedController = controller
            // The analyzer's detectorTask runs on the same executor that backs the dispatcher.
            controller.setImageAnalysisAnalyzer(executor, analyzer.detectorTask)
            // 2 is CameraController.IMAGE_ANALYSIS: analysis only, no capture or video.
            controller.setEnabledUseCases(2)
            // 0 keeps only the latest frame; 1 asks for YUV_420_888 output.
            controller.setImageAnalysisBackpressureStrategy(0)
            controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            controller.setImageCaptureMode(0)
            controller.setImageAnalysisOutputImageFormat(1)
            controller.isTapToFocusEnabled = true
            controller.isPinchToZoomEnabled = true
            // Analysis asks for 1280x720 at a 16:9 ratio. If the camera lacks that size, it falls
            // back to the closest higher size and then the closest lower one.
            val fallback = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
            val size = Size(1280, 720)
            val resolutionStrategy = ResolutionStrategy(size, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
            val resolutionSelector = ResolutionSelector.Builder().setAspectRatioStrategy(fallback).setResolutionStrategy(resolutionStrategy).build()
            controller.setImageAnalysisResolutionSelector(resolutionSelector)
            // Binding to the LifecycleOwner ties camera start and stop to that lifecycle. The
            // DisposableEffect below unbinds the controller when the screen leaves composition.
            controller.bindToLifecycle(lifecycleOwner)
            composer.updateRememberedValue(rememberedController)
        }
        val cameraController = rememberedController as LifecycleCameraController
        composer.endReplaceGroup()
        composer.startReplaceGroup(651779033)
        // Back presses are handled only when onBack is given. The replace group is entered either
        // way, so the group order stays the same.
        if (onBack != null) {
            invokeComposable({ BackHandler(onBack = onBack) }, composer)
        }
        composer.endReplaceGroup()
        val currentBarcodes = barcodes.value as List<*>?
        composer.startReplaceGroup(651782827)
        // The effect block is rebuilt when the barcodes state object changes, when onResult's slot
        // reads 67108864 (changed), or when the coroutine scope instance changes.
        val barcodesChanged = composer.changed(barcodes)
        val resultBits = dirtyAll and 0xe000000
        val effectChanged = barcodesChanged or (resultBits == 67108864) or composer.changedInstance(coroutineScope)
        var rememberedEffect = composer.rememberedValue()
        if (effectChanged || rememberedEffect == empty) {
            val effect = ScanResultEffect(onResult, barcodes, coroutineScope, noticeVisible, hideJob, null)
            composer.updateRememberedValue(effect)
            rememberedEffect = effect
        }
        val effectBlock = rememberedEffect as suspend CoroutineScope.() -> Unit
        composer.endReplaceGroup()
        // LaunchedEffect is keyed on the current list, so each new results list cancels the
        // running block and starts it again.
        invokeComposable({ LaunchedEffect(currentBarcodes, effectBlock) }, composer)
        // The effect is keyed on the controller, dispatcher and executor. On disposal it unbinds
        // the camera first, which stops new frames before the dispatcher is closed and the
        // executor they run on is shut down.
        invokeComposable({ DisposableEffect(cameraController, dispatcher, executor) {
            onDispose {
                cameraController.unbind()
                dispatcher.close()
                executor.shutdown()
            }
        } }, composer)
        val fillMaxSize = Modifier.fillMaxSize()
        val columnModifier = modifier.then(fillMaxSize)
        val arrangementTop = Arrangement.Top
        val columnPolicy = LayoutNodes.columnMeasurePolicy(arrangementTop, Alignment.Start, composer, 0)
        val columnKey = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnMaterialized = composer.materialize(columnModifier)
        val factory = LayoutNodes.CONSTRUCTOR
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
        setNodeValue(composer, setMeasurePolicy, columnPolicy)
        val setLocals = LayoutNodes.SET_LOCALS
        setNodeValue(composer, setLocals, columnLocals)
        val setCompositeKey = LayoutNodes.SET_KEY_HASH
        if (composer.inserting || composer.rememberedValue() != columnKey) {
            applyNodeValue(composer, setCompositeKey, columnKey)
        }
        val setModifier = LayoutNodes.SET_MODIFIER
        setNodeValue(composer, setModifier, columnMaterialized)
        val columnScope = LayoutNodes.COLUMN_SCOPE
        val baseModifier = Modifier
        // The box spans the full width and takes all remaining column height through weight(1f).
        val weightedModifier = with(columnScope) { baseModifier.fillMaxWidth().weight(1f) }
        val topStart = Alignment.TopStart
        val boxPolicy = LayoutNodes.boxMeasurePolicy(topStart, false)
        val boxKey = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxMaterialized = composer.materialize(weightedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        setNodeValue(composer, setMeasurePolicy, boxPolicy)
        setNodeValue(composer, setLocals, boxLocals)
        if (composer.inserting || composer.rememberedValue() != boxKey) {
            applyNodeValue(composer, setCompositeKey, boxKey)
        }
        setNodeValue(composer, setModifier, boxMaterialized)
        val boxScope = LayoutNodes.BOX_SCOPE

        composer.startReplaceGroup(873964937)
        // The draw callback captures barcodes, colours and density, and is rebuilt when any of the
        // three changes.
        val drawChanged = composer.changed(barcodes) or composer.changed(colors) or composer.changed(density)
        var rememberedDraw = composer.rememberedValue()
        if (drawChanged || rememberedDraw == empty) {
            rememberedDraw = ActionDispatcher(barcodes as MutableState<List<VisionResult>>, colors, density)
            composer.updateRememberedValue(rememberedDraw)
        }
        val drawOverlay = rememberedDraw as ContentDrawScope.() -> Unit
        composer.endReplaceGroup()
        // ActionDispatcher runs as the drawWithContent block of the full-size preview modifier.
        val previewModifier = fillMaxSize.drawWithContent(drawOverlay)
        composer.startReplaceGroup(873960092)
        var rememberedPreviewCallback = composer.rememberedValue()
        if (rememberedPreviewCallback == empty) {
            // The preview callback is remembered once; all it does is store the view in
            // previewState.
            rememberedPreviewCallback = { view: PreviewView -> previewState.value = view }
            composer.updateRememberedValue(rememberedPreviewCallback)
        }
        val onPreview = rememberedPreviewCallback as (PreviewView) -> Unit
        composer.endReplaceGroup()
        // F7_2's sibling l7_2.a receives the controller, the preview modifier and the callback,
        // with 384 passed as its changed word.
        l7_2.a(cameraController, previewModifier, onPreview, composer, 384)
        val centerHorizontally = Alignment.CenterHorizontally
        // A column centred in the box stacks, in order: the title, two animated notices, a spacer,
        // the controls box and the hint.
        val topModifier = with(boxScope) { baseModifier.align(Alignment.Center) }
        val topPolicy = LayoutNodes.columnMeasurePolicy(arrangementTop, centerHorizontally, composer, 48)
        val topKey = composer.compoundKeyHash
        val topLocals = composer.currentCompositionLocalMap
        val topMaterialized = composer.materialize(topModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        setNodeValue(composer, setMeasurePolicy, topPolicy)
        setNodeValue(composer, setLocals, topLocals)
        if (composer.inserting || composer.rememberedValue() != topKey) {
            applyNodeValue(composer, setCompositeKey, topKey)
        }
        setNodeValue(composer, setModifier, topMaterialized)
        composer.startReplaceGroup(-453764962)
        // An empty title falls back to the scan_title string. The replace group keeps the resource
        // read at a stable position.
        val titleText = if (title.length == 0) composeValue({ stringResource(R.string.scan_title) }, composer) else title
        composer.endReplaceGroup()
        val titleSize = 14.sp
        val fullWidth = baseModifier.fillMaxWidth()
        val rectangle = RectangleShape
        invokeComposable({ Text(
            titleText, fullWidth.background(scrim, rectangle).padding(20.dp), white,
            titleSize, textAlign = TextAlign.Center, maxLines = 4) }, composer
        )
        // The first notice fades and expands in. It fades and slides out on a spring of stiffness
        // 400 with a one-pixel visibility threshold.
        val enter = fadeIn().plus(expandVertically())
        val fadeOut = fadeOut()
        val offsetOne = IntOffset(1, 1)
        val spring = spring(stiffness = 400.0f, visibilityThreshold = offsetOne)
        val exit = fadeOut.plus(slideOutVertically(spring))
        // noticeVisible decides the first notice, which uses ScanStatusContent variant 0.
        invokeComposable({ with(columnScope) { AnimatedVisibility(
            noticeVisible.value as Boolean,
            baseModifier.padding(4.dp), enter, exit,
            content = { ScanStatusContent(scrim, white, 0) }) } }, composer
        )
        // The processing notice, ScanStatusContent variant 1, expands in and disappears with no
        // exit animation.
        invokeComposable({ with(columnScope) { AnimatedVisibility(
            processing.value as Boolean, enter = expandVertically(), exit = ExitTransition.None,
            content = { ScanStatusContent(scrim, white, 1) }) } }, composer
        )
        // A weighted spacer takes the column's leftover height between the notices and the
        // controls.
        invokeComposable({ Spacer(with(columnScope) { baseModifier.weight(1f) }) }, composer)
        val controlsPolicy = LayoutNodes.boxMeasurePolicy(topStart, false)
        val controlsKey = composer.compoundKeyHash
        val controlsLocals = composer.currentCompositionLocalMap
        val controlsMaterialized = composer.materialize(baseModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        setNodeValue(composer, setMeasurePolicy, controlsPolicy)
        setNodeValue(composer, setLocals, controlsLocals)
        if (composer.inserting || composer.rememberedValue() != controlsKey) {
            applyNodeValue(composer, setCompositeKey, controlsKey)
        }
        setNodeValue(composer, setModifier, controlsMaterialized)
        composer.startReplaceGroup(13373969)
        composer.endReplaceGroup()
        composer.startReplaceGroup(13398535)
        val pickImageAction: (() -> Unit)?
        if (onPickImage != null) {
            composer.startReplaceGroup(13399887)
            // ImageScanAction is rebuilt when any captured object changes instance or when
            // onResult's slot reads changed. It is built only when onPickImage is non-null;
            // otherwise CameraControls receives null and has no image-pick action.
            val actionChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(onPickImage) or composer.changedInstance(dispatcher) or
                composer.changedInstance(analyzer) or composer.changedInstance(context) or (resultBits == 67108864)
            var rememberedAction = composer.rememberedValue()
            if (actionChanged || rememberedAction == empty) {
                rememberedAction = ImageScanAction(coroutineScope, onPickImage, dispatcher, analyzer, context, onResult, processing, noticeVisible, hideJob)
                composer.updateRememberedValue(rememberedAction)
            }
            pickImageAction = rememberedAction as () -> Unit
            composer.endReplaceGroup()
        } else {
            pickImageAction = null
        }
        composer.endReplaceGroup()
        // The colours are passed as their Color.value bits converted to Long, and CameraControls
        // turns them back with toULong. The controls fill the width at the bottom-end of the box.
        CameraControls(
            cameraController, white.value.toLong(), scrim.value.toLong(), pickImageAction,
            with(boxScope) { baseModifier.fillMaxWidth().align(Alignment.BottomEnd) }, composer, 48
        )
        // The endNode calls close, in order: the controls box here, the centred column and the
        // preview box after the hint, and the outer column after the overlay.
        composer.endNode()
        composer.startReplaceGroup(-453632897)
        // An empty hint falls back to the scan_hint string, inside its own replace group.
        val hintText = if (hint.length == 0) composeValue({ stringResource(R.string.scan_hint) }, composer) else hint
        composer.endReplaceGroup()
        val hintSize = 12.sp
        invokeComposable({ Text(
            hintText,
            baseModifier.fillMaxWidth().background(scrim, rectangle).padding(
                15.dp, 8.dp
            ),
            white, hintSize, textAlign = TextAlign.Center, maxLines = 4
            ) }, composer
        )
        composer.endNode()
        composer.endNode()
        composer.startReplaceGroup(532921133)
        if (overlay != null) {
            // The overlay receives its own changed word: its slot moves down from bits 13-15 to
            // bits 1-3. Example: 16384 (changed) becomes 4, and 8192 becomes 2.
            overlay.invoke(composer, (dirtyAll shr 12) and 0xe)
        }
        composer.endReplaceGroup()
        composer.endNode()
        usedFooter = null
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(CameraScreenRestart(formats, modifier, title, hint, overlay, usedFooter, onPickImage, onBack, onResult, changed))
    }
}

/**
 * Animates between contents keyed on timeRemaining. The content comes from animatedSheetContent,
 * built from yes, timeRemaining, promptResId, seconds converted to a Color, and a lambda that
 * forwards to no.
 */
fun ContentCard(
    seconds: Long,
    timeRemaining: Boolean,
    promptResId: ZoomState,
    modifier: Modifier,
    yes: (Boolean) -> Unit,
    no: (Float) -> Any?,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1650210253)
    var dirty = if ((changed and 6) == 0) ((if (composer.changed(seconds)) 4 else 2) or changed) else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(timeRemaining)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(promptResId)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedInstance(yes)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(no)) 131072 else 65536)
    }
    // Mask 0x12493 against 74898 needs the low bit of all six slots set and bit 0 clear.
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        invokeComposable({ AnimatedContent(
            timeRemaining, modifier, label = "content",
            content = animatedSheetContent(yes, timeRemaining, promptResId, Color(seconds.toULong())) { no(it) }) }, composer
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ContentCardRestart(seconds, timeRemaining, promptResId, modifier, yes, no, changed) as (Composer, Int) -> Unit)
    }
}

/** Shows the notice, cancels a previous hide job and starts a new one that hides it after [delay]. */
fun startLoadingJob(scope: CoroutineScope, visible: MutableState<Boolean>, job: MutableState<Job?>, delay: Long) {
    // job holds at most one hide job: the old one is cancelled before the new launch is stored.
    // Example: two calls with a delay of 3000 made one second apart leave a single job, so the
    // notice hides three seconds after the second call rather than two.
    visible.value = true
    val previous = job.value as Job?
    if (previous != null) {
        previous.cancel(null)
    }
    job.value = scope.launch(block = HideAfterDelay(delay, visible))
}

/** Text field colors derived from the app palette. */
fun createTextStyle(composer: Composer): TextFieldColors {
    // The whole function runs inside one replace group, so its callers' group order does not
    // depend on what happens here.
    composer.startReplaceGroup(-1658377025)
    val colors = composer.consume(LocalAppColors) as AppColors
    // The unfocused label and both placeholder states use the palette text colour at 35% alpha.
    val dimmedText = ThemeUtils.withAlpha(colors.text, 0.35f, composer, 48)
    composer.startReplaceGroup(-891503775)
    val accent = colors.primary
    // The selection colours are remembered and rebuilt only when the primary colour changes.
    // Handles use primary, and the selection background uses primary at 25% alpha.
    val accentChanged = composer.changed(accent)
    var rememberedSelection = composer.rememberedValue()
    if (accentChanged || rememberedSelection == Composer.Empty) {
        val handleColor = colors.primary
        rememberedSelection = TextSelectionColors(handleColor, handleColor.copy(alpha = 0.25f))
        composer.updateRememberedValue(rememberedSelection)
    }
    val selectionColors = rememberedSelection as TextSelectionColors

    composer.endReplaceGroup()
    val textColor = colors.text
    val surface = colors.surface
    // The text uses the palette text colour in both states, and so does the trailing icon when
    // unfocused. The cursor, the focused indicator, the focused trailing icon and the focused
    // label use primary. Containers use surface in both states, and the unfocused indicator uses
    // the palette border.
    val textFieldColors = composeValue({ TextFieldDefaults.colors(
        focusedTextColor = textColor, unfocusedTextColor = textColor, focusedContainerColor = surface, unfocusedContainerColor = surface,
        cursorColor = accent, selectionColors = selectionColors, focusedIndicatorColor = accent, unfocusedIndicatorColor = colors.border,
        focusedTrailingIconColor = accent, unfocusedTrailingIconColor = textColor, focusedLabelColor = accent,
        unfocusedLabelColor = dimmedText, focusedPlaceholderColor = dimmedText, unfocusedPlaceholderColor = dimmedText) }, composer
    )

    composer.endReplaceGroup()
    return textFieldColors
}
