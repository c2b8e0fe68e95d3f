/*
 * Supports the scanner and text composables: restart lambdas that replay a composable call, link
 * finding for plain text, conversion of platform spans into annotated text, and the scan-time
 * actions over the camera. Each restart class keeps the arguments of one call and, when invoked
 * with a Composer, calls the same composable again. It passes its first changed word with bit 0
 * set through LayoutNodes.updateChangedFlags. LinkSpec.gather and ORDER collect and order link
 * ranges, and SpanConverter copies styled ranges onto an AnnotatedString.Builder. ImageScanAction
 * and HideAfterDelay work on MutableState flags owned by the caller; the first flips processing
 * and may start the notice, and the second turns a flag off after a wait.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import androidx.camera.core.ZoomState
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.booking.item.RowFormat
import app.compose.LayoutNodes
import app.compose.invokeComposable
import app.forms.ColorPalette
import barcodescanner.BarcodeScanner
import barcodescanner.VisionResult
import it.nbf.galvebex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

/** Restart lambda of [ResultsSection]: replays the call with the values of the last pass. */
class ResultsSectionRestart(
    private val formats: List<*>, private val modifier: Modifier?, private val title: String, private val hint: String,
    private val overlayTitle: String?, private val overlayMessage: String?, private val overlayAction: String?,
    private val dialogTitle: String?, private val dialogLabel: String?, private val dialogConfirm: String?,
    private val dialogDismiss: String?, private val inFlightCheck: Boolean, private val enableScanOnStart: Boolean,
    private val onScanImage: (((Uri) -> Unit) -> Unit)?, private val onBack: (() -> Unit)?,
    private val onOverlayAction: (() -> Unit)?, private val onManualEntry: ((String) -> Unit)?,
    private val onResult: (Any?) -> Any?, private val changed: Int, private val changed1: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read. Only the first changed word gets bit 0 set; changed1 is
     * passed through updateChangedFlags unchanged.
     */
    override fun invoke(composer: Composer, force: Int) = ResultsSection(
        formats, modifier, title, hint, overlayTitle, overlayMessage, overlayAction, dialogTitle, dialogLabel, dialogConfirm,
        dialogDismiss, inFlightCheck, enableScanOnStart, onScanImage, onBack, onOverlayAction, onManualEntry, onResult, composer,
        LayoutNodes.updateChangedFlags(changed or 1), LayoutNodes.updateChangedFlags(changed1)
    )
}

/** Restart lambda of [CameraControls]. */
class CameraControlsRestart(
    private val controller: LifecycleCameraController, private val contentColor: Long, private val containerColor: Long,
    private val onScanImage: (() -> Unit)?, private val modifier: Modifier, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The colours stay packed longs here and are passed to CameraControls in that form.
     */
    override fun invoke(composer: Composer, force: Int) =
        CameraControls(controller, contentColor, containerColor, onScanImage, modifier, composer, LayoutNodes.updateChangedFlags(changed or 1))
}

/** Maps the camera's torch state (TorchState: 0 off, 1 on) to whether the torch is on. */
class TorchStateMapper : suspend (Int) -> Boolean {
    /**
     * Any state other than 1 maps to false, so 0 gives false and so does any other value.
     */
    override suspend fun invoke(state: Int): Boolean = state == 1
}

/** The expand/collapse arrow of the camera controls, tinted [color]. */
@Composable
fun ToggleButtonContent(color: Color, expanded: MutableState<Boolean>) {
    // Reading expanded.value here makes the icon follow the state: the up arrow shows while
    // expanded is true, and the down arrow otherwise.
    Icon(if (expanded.value) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown, null, tint = color)
}

/** Restart lambda of the three text buttons; [kind] 0, 1, 2 = [TextButton], [OutlinedTextButton], [FilledTextButton]. */
class ButtonRestart(
    private val text: String, private val color: Long, private val modifier: Modifier, private val onClick: () -> Unit,
    private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is not read; the flags come only from the captured changed value.
     */
    override fun invoke(composer: Composer, force: Int) {
        // The flags are worked out once, before the branch, so all three kinds get the same value.
        val flags = LayoutNodes.updateChangedFlags(changed or 1)
        // Any kind other than 0 or 1 falls to the filled button, so kind 2 and kind 7 both draw
        // FilledTextButton.
        when (kind) {
            0 -> TextButton(text, color, modifier, onClick, composer, flags)
            1 -> OutlinedTextButton(text, color, modifier, onClick, composer, flags)
            else -> FilledTextButton(text, color, modifier, onClick, composer, flags)
        }
    }
}

/** Restart lambda of [IconImage]. */
class IconImageRestart(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * IconImage takes no arguments besides its flags, so only changed is replayed.
     */
    override fun invoke(composer: Composer, force: Int) = IconImage(LayoutNodes.updateChangedFlags(changed or 1), composer)
}

/** Restart lambda of [LabeledTextField]. */
class LabeledTextFieldRestart(
    private val title: String, private val label: String, private val confirmText: String, private val dismissText: String,
    private val onDismiss: () -> Unit, private val onConfirm: (String) -> Unit, private val changed: Int, private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * This replays the six captured values with the forced flags, so the dialog keeps its texts
     * and callbacks across restarts.
     */
    override fun invoke(composer: Composer, force: Int) =
        LabeledTextField(title, label, confirmText, dismissText, onDismiss, onConfirm, composer, LayoutNodes.updateChangedFlags(changed or 1))
}

/** Value change of the manual code field: stores the text and clears the error flag. */
class TextChangeHandler(
    private val text: MutableState<String>, private val showError: MutableState<Boolean>, private val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // The new text is stored on every change the field reports, whether or not it would pass
        // validation.
        text.value = value
        // The error flag is cleared after the text is stored, so an error shown for earlier input
        // goes away as soon as the user edits.
        showError.value = false
    }
}

/** Restart lambda of [ActionText]. */
class ActionTextRestart(
    private val text: String, private val modifier: Modifier?, private val iconRes: Int?, private val enabled: Boolean,
    private val colors: ColorPalette?, private val color: Color, private val fontSize: TextUnit, private val onClick: () -> Unit,
    private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Unlike changed, defaults is passed as it was captured, so parameters that took defaults in
     * the first call still take them.
     */
    override fun invoke(composer: Composer, force: Int) = ActionText(
        text, modifier, iconRes, enabled, colors, color, fontSize, onClick, composer, LayoutNodes.updateChangedFlags(changed or 1), defaults
    )
}

/** Compiled-style entry for one formatted line ([ItemText]); bit 1 of [default] omits [modifier], bit 3 [softWrap]. */
fun SpecText(
    spec: RowFormat?, modifier: Modifier?, style: Any?, softWrap: Boolean, maxLines: Int,
    composer: Composer, changed: Int, default: Int,
) {
    // A null spec does not skip drawing; ItemText gets an empty RowFormat instead.
    val row = spec ?: RowFormat()
    // When bit 1 (value 2) of default is set, a given modifier is ignored. Otherwise a null
    // modifier also becomes Modifier. For example, default 2 gives Modifier, and default 0 with a
    // null modifier gives Modifier.
    val usedModifier = if (default and 2 != 0) Modifier else modifier ?: Modifier
    // Bit 3 (value 8) forces softWrap to true. Default 10 sets both bit 1 and bit 3, so both fall
    // back.
    val usedSoftWrap = if (default and 8 != 0) true else softWrap
    // maxLines has no default bit and is passed exactly as given. The composable runs inside the
    // handed Composer through invokeComposable.
    invokeComposable({ ItemText(row, usedModifier, usedSoftWrap, maxLines) }, composer)
}

/** Restart lambda of [TextInputField] (the 23-parameter material3 wrapper). */
class TextInputFieldRestart(
    private val value: String, private val onValueChange: (String) -> Unit, private val modifier: Modifier,
    private val enabled: Boolean, private val readOnly: Boolean, private val textStyle: TextStyle?,
    private val label: (@Composable () -> Unit)?, private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?, private val trailingIcon: (@Composable () -> Unit)?,
    private val prefix: (@Composable () -> Unit)?, private val suffix: (@Composable () -> Unit)?,
    private val supportingText: (@Composable () -> Unit)?, private val isError: Boolean,
    private val visualTransformation: VisualTransformation?, private val keyboardOptions: KeyboardOptions?,
    private val keyboardActions: KeyboardActions?, private val singleLine: Boolean, private val maxLines: Int,
    private val minLines: Int, private val interactionSource: MutableInteractionSource?, private val shape: Shape?,
    private val colors: TextFieldColors?, private val changed: Int, private val changed1: Int, private val changed2: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Of the three changed words only the first gets bit 0 set. The other two and defaults keep
     * their captured bits.
     */
    override fun invoke(composer: Composer, force: Int) = TextInputField(
        value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, prefix,
        suffix, supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines,
        interactionSource, shape, colors, composer, LayoutNodes.updateChangedFlags(changed or 1),
        LayoutNodes.updateChangedFlags(changed1), LayoutNodes.updateChangedFlags(changed2), defaults
    )
}

/** Icons a text field shows by itself. */
object FieldIcons {
    /** The error mark shown at the end of a field in error ([IconImage]). */
    val trailing: @Composable () -> Unit = { IconImage(0, currentComposer) }
}

/** Restart lambda of [ErrorText]. */
class ErrorTextRestart(
    private val text: String, private val modifier: Modifier?, private val colors: ColorPalette?, private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The text, modifier and palette are replayed with bit 0 of changed set.
     */
    override fun invoke(composer: Composer, force: Int) =
        ErrorText(text, modifier, colors, composer, LayoutNodes.updateChangedFlags(changed or 1))
}

/**
 * One link found in a text (the older-platform path of [LinkifiedText]): [span] its span once attached, [url] its URL, [start] its
 * start and [end] its end offset.
 */
class LinkSpec {
    /**
     * This stays null until a span is attached; gather never sets it.
     */
    @JvmField var span: URLSpan? = null
    /**
     * Set by gather to the matched text after withScheme has adjusted its scheme.
     */
    @JvmField var url: String? = null
    /**
     * This is the index of the first matched character in the text.
     */
    @JvmField var start: Int = 0
    /**
     * This is the index just past the match, as Matcher.end gives it.
     */
    @JvmField var end: Int = 0

    /**
     * The comparator and the gather function are shared by every caller and keep no state between
     * calls.
     */
    companion object {
        /** By start offset, and the longer link first when two start together. */
        @JvmField
        val ORDER: Comparator<LinkSpec> = Comparator { x, y ->
            when {
                // Example: x at (0,10) and y at (0,5) have equal starts and x ends later, so the
                // result is -1 and x sorts first. Spans at (2,4) and (3,9) sort by start alone.
                x.start < y.start -> -1
                x.start > y.start -> 1
                x.end < y.end -> 1
                x.end > y.end -> -1
                else -> 0
            }
        }

        /** Adds a link for every match of [pattern] in [text] that [filter] accepts, its URL given one of [schemes]. */
        fun gather(links: MutableList<LinkSpec>, text: Spannable, pattern: Pattern, schemes: Array<String>, filter: Linkify.MatchFilter?) {
            // The matcher reads the Spannable as a CharSequence, so the offsets it reports are
            // offsets into that same text.
            val matcher = pattern.matcher(text)
            // Each find resumes after the previous match, so one pattern never yields overlapping
            // ranges. Calls with several patterns add to the same list and can overlap; ORDER puts
            // those in start order.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A null filter accepts every match.
                if (filter == null || filter.acceptMatch(text, start, end)) {
                    // A match whose group 0 is null is skipped and adds no entry.
                    val found = matcher.group(0) ?: continue
                    val link = LinkSpec()
                    link.url = withScheme(found, schemes)
                    link.start = start
                    link.end = end
                    // Entries are appended in the order the matcher finds them. Nothing already in
                    // links is removed or checked for duplicates.
                    links.add(link)
                }
            }
        }

        /** [url] with its scheme in the form the first of [schemes] spells it, or that scheme put in front when it has none. */
        private fun withScheme(url: String, schemes: Array<String>): String {
            // Schemes are tried in array order, and the first one that prefixes the url regardless
            // of case wins.
            for (scheme in schemes) {
                if (url.regionMatches(0, scheme, 0, scheme.length, ignoreCase = true)) {
                    // An exact-case prefix keeps the url as is; otherwise the prefix is rewritten
                    // in the scheme's spelling. Example: scheme "abc:" and url "ABC:rest" gives
                    // "abc:rest".
                    return if (url.regionMatches(0, scheme, 0, scheme.length)) url else scheme + url.substring(scheme.length)
                }
            }
            // With no matching scheme, the first scheme is put in front, so "rest" becomes
            // "abc:rest". An empty schemes array returns the url unchanged.
            return if (schemes.isNotEmpty()) schemes[0] + url else url
        }
    }
}

/** Copies the platform spans [LinkifiedText] supports onto an [AnnotatedString.Builder]. */
enum class SpanConverter {
    /** A link: the URL annotation and the link colour, underlined. */
    URL {
        // This is the span type this converter copies.
        override fun spanClass(): Class<out CharacterStyle> = URLSpan::class.java
        override fun addTo(style: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder, linkStyle: CopierContext) {
            // The URL is stored under the tag "URL" over the same range, so code that reads
            // annotations by that tag at an offset gets the link target.
            builder.addStringAnnotation("URL", (style as URLSpan).url, start, end)
            // The colour comes from linkStyle.primaryColor, a packed long turned into a Color, and
            // the underline is added in the same style.
            builder.addStyle(SpanStyle(color = Color(linkStyle.primaryColor.toULong()), textDecoration = TextDecoration.Underline), start, end)
        }
    },

    /** Bold and italic from the HTML markup. */
    STYLE {
        override fun spanClass(): Class<out CharacterStyle> = StyleSpan::class.java
        override fun addTo(style: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder, linkStyle: CopierContext) {
            // StyleSpan.style holds Typeface style bits. BOLD_ITALIC has both bits set, so it
            // gives both bold and italic.
            val typeface = (style as StyleSpan).style
            // A null weight or style leaves the surrounding style as it is, so a NORMAL span adds
            // nothing visible.
            builder.addStyle(
                SpanStyle(
                    fontWeight = if (typeface and android.graphics.Typeface.BOLD != 0) FontWeight.Bold else null,
                    fontStyle = if (typeface and android.graphics.Typeface.ITALIC != 0) FontStyle.Italic else null,
                ),
                start, end
            )
        }
    },

    /** Underlines from the HTML markup. */
    UNDERLINE {
        override fun spanClass(): Class<out CharacterStyle> = UnderlineSpan::class.java
        override fun addTo(style: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder, linkStyle: CopierContext) {
            // Only the decoration is set; colour and weight come from whatever other styles cover
            // the range.
            builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    };

    /**
     * Gives the span type to look for when copying.
     */
    abstract fun spanClass(): Class<out CharacterStyle>

    /**
     * The offsets are those of the span in the source text, used unchanged in the builder.
     */
    abstract fun addTo(style: CharacterStyle, start: Int, end: Int, builder: AnnotatedString.Builder, linkStyle: CopierContext)
}

/** Restart lambda of [LinkifiedText]. */
class LinkifiedTextRestart(
    private val text: String, private val modifier: Modifier?, private val isHtml: Boolean, private val colors: ColorPalette?,
    private val color: Color, private val linkColor: Color, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The defaults value is passed through unchanged, like the other restart classes that take
     * one.
     */
    override fun invoke(composer: Composer, force: Int) =
        LinkifiedText(text, modifier, isHtml, colors, color, linkColor, composer, LayoutNodes.updateChangedFlags(changed or 1), defaults)
}

/** A status band over the camera: [kind] 0 is the "no code read" notice, 1 the progress row while an image is scanned. */
@Composable
fun ScanStatusContent(background: Color, textColor: Color, kind: Int) {
    // A full-width band with 8dp padding; its children are centred and spaced 8dp apart.
    Row(
        Modifier.fillMaxWidth().background(background).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only kind 1 shows progress, so kind 0 and any other value show the "no code" text.
        if (kind == 1) {
            // A 16dp spinner in the text colour sits before the waiting text.
            CircularProgressIndicator(Modifier.size(16.dp), color = textColor, strokeWidth = 2.dp)
            Text(stringResource(R.string.TXT_WAITING_TITLE), color = textColor)
        } else {
            Text(stringResource(R.string.scan_no_code), color = textColor)
        }
    }
}

/**
 * The gallery button of the scanner: asks [onPickImage] for an image, reads its codes on [dispatcher] and hands them
 * to [onResult] (the same handler the live scan uses); while it works [processing] is set, and a refused or empty read shows the notice.
 */
class ImageScanAction(
    private val scope: CoroutineScope, private val onPickImage: ((Uri) -> Unit) -> Unit,
    private val dispatcher: ExecutorCoroutineDispatcher, private val analyzer: BarcodeScanner, private val context: Context,
    private val onResult: (Any?) -> Any?, private val processing: MutableState<Boolean>,
    private val notice: MutableState<Boolean>, private val hideJob: MutableState<Job?>,
) : () -> Unit {
    override fun invoke() {
        // This only asks for an image. All the work happens in the callback, which runs when a uri
        // is delivered; if none ever is, nothing else happens.
        onPickImage { uri ->
            scope.launch {
                // The flag is set on the scope's own context before the read moves to the
                // dispatcher.
                processing.value = true
                val values: List<VisionResult> = try {
                    // Detection runs on dispatcher, and its list comes back to the launching
                    // context.
                    withContext(dispatcher) { analyzer.detectBarcodes(uri, context) }
                } catch (e: java.io.IOException) {
                    // An IOException from reading the image counts as no codes found, so the
                    // notice is shown. Other exceptions leave the coroutine.
                    emptyList()
                } finally {
                    // The processing flag is cleared whether the read succeeds, fails with an
                    // IOException or throws.
                    processing.value = false
                }
                // With an empty list onResult is not called at all. For example, two results that
                // onResult answers with true show no notice, and false shows it.
                if (values.isEmpty() || !(onResult(values) as Boolean)) {
                    // Passes the notice flag, the job holder and 1000 ms to startLoadingJob.
                    startLoadingJob(scope, notice, hideJob, 1000L)
                }
            }
        }
    }
}

/** Restart lambda of [CameraScreen]. */
class CameraScreenRestart(
    private val formats: State<List<*>>, private val modifier: Modifier, private val title: String, private val hint: String,
    private val overlay: ((Composer, Int) -> Any?)?, private val footer: ((Composer, Int) -> Any?)?,
    private val onPickImage: (((Uri) -> Unit) -> Unit)?, private val onBack: (() -> Unit)?,
    private val onResult: (Any?) -> Any?, private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The formats are replayed as the same State object, so the call reads their current value
     * rather than a copy.
     */
    override fun invoke(composer: Composer, force: Int) = CameraScreen(
        formats, modifier, title, hint, overlay, footer, onPickImage, onBack, onResult, composer, LayoutNodes.updateChangedFlags(changed or 1)
    )
}

/** Hides the notice [visible] after [delay] milliseconds. */
class HideAfterDelay(private val delay: Long, private val visible: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during the wait, delay throws and the flag is left as it
        // was.
        delay(delay)
        // The flag is only cleared after the full wait has passed.
        visible.value = false
    }
}

