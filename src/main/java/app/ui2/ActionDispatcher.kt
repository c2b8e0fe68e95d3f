/*
 * Provides one callable object that can stand in for several different single-argument callbacks
 * in the UI: text auto-fitting, drawing scan boxes over content, picking an option from a dialog,
 * running a scan lookup, switching recognition sources, reacting to and rewriting image-loading
 * states, setting up an image request, and handling a code recognition result. A numeric kind,
 * chosen at construction, picks the branch that runs. Three untyped slots hold what that branch
 * needs, so each slot must hold the type its branch casts it to.
 */
package app.ui2

import it.nbf.galvebex.R
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import app.flow3.ImagePicker as Dismissable
import app.camera.ScanViewModel
import app.ui.bindings.ImageRootBinding as CustomOperationBinding
import app.forms.ColorPalette
import app.images.ProgressDrawable
import app.booking.item.FormElementData as FormState
import app.booking.item.PdvData as Option
import app.operation.OperationParams as Operation
import app.recognition.RecognitionController
import app.recognition.RecognitionResult
import barcodescanner.VisionResult as ScanResult
import coil.compose.AsyncImagePainter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.Flow
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Because it is a (Any?) -> Any?, it can be passed wherever a one-argument lambda is expected.
 * Most kinds return Unit, kind 6 returns the possibly rewritten state, and the final branch
 * returns true.
 */
class ActionDispatcher : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 to 7 each have their own branch, and any other value,
     * including the 8 set by the binding constructor, falls through to the recognition-result
     * branch.
     */
    val kind: Int
    /**
     * What each slot means depends on kind. A slot holding the wrong type fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(drawnItems: MutableState<List<ScanResult>>, colors: ColorPalette, density: Density) {
        kind = 1
        first = drawnItems
        second = colors
        third = density
    }

    /**
     * Builds the recognition-result handler: the activity goes in first, the binding in second and
     * the operation in third, matching the casts in the final branch.
     */
    constructor(
        binding: CustomOperationBinding,
        activity: CustomOperationActivity,
        scope: CoroutineScope,
        operation: Operation
    ) {
        kind = 8
        second = binding
        first = activity
        third = operation
    }

    /**
     * General form used for every other kind; note that second comes before first in the parameter
     * order.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Shrinks the font one step at a time until the text fits or the minimum is reached
                val layout = p1 as TextLayoutResult
                val done = first as MutableState<Boolean>
                // Each overflowing layout lowers the size by one step until a layout fits or the
                // minimum is hit, after which done stays true and later overflows are ignored.
                // Example: size 20, step 2, min 12 goes to 18, 16 and 14, then 12 with done set.
                if (layout.hasVisualOverflow && !done.value) {
                    val fontSize = third as MutableFloatState
                    val range = second as FontSizeRange
                    val next = fontSize.floatValue - range.step.value
                    // Clamps at the minimum instead of going below it, and sets done so no further
                    // shrinking is tried even if the text still overflows.
                    if (next <= range.min.value) {
                        fontSize.floatValue = range.min.value
                        done.value = true
                    } else {
                        fontSize.floatValue = next
                    }
                } else {
                    done.value = true
                }
                Unit
            }
            1 -> {
                val it = p1 as ContentDrawScope
                // Draws the wrapped content first so the rectangles sit on top of it.
                it.drawContent()
                for (item in (first as MutableState<List<ScanResult>>).value) {
                    val box = item.boundingBox
                    // Items without a bounding box are skipped. Boxes are drawn at their own pixel
                    // coordinates without scaling, as a one-dp outline in the palette's primary
                    // color.
                    if (box != null) {
                        it.drawRect(
                            color = (second as ColorPalette).primary,
                            topLeft = Offset(box.left.toFloat(), box.top.toFloat()),
                            size = Size(box.width().toFloat(), box.height().toFloat()),
                            style = Stroke(width = with(third as Density) { 1.dp.toPx() })
                        )
                    }
                }
                Unit
            }
            2 -> {
                // The argument is only type-checked; the option applied is the one held in first.
                p1 as Option
                (second as Dismissable).dismissDialog()
                val picked = first as Option
                // Sets a property on the FormState type rather than on this state instance, so
                // every reader of that property sees the picked id.
                FormState.defaultText = picked.idPdv
                val state = third as FormState
                // Selecting the current value again clears it
                state.value = if (state.value != picked.insegna) picked.insegna else ""
                Unit
            }
            3 -> {
                val value = p1 as TextFieldValue
                val viewModel = first as ScanViewModel
                val onResult = third as (Any?) -> Unit
                (second as CoroutineScope).launch {
                    onResult(viewModel.process(value))
                }
                Unit
            }
            4 -> {
                val key = p1 as String
                val controller = second as RecognitionController
                // The previous job is cancelled before the key is looked up, so an unknown key
                // still stops the earlier collection and starts none.
                controller.job.cancel(null)
                val source = (first as Map<String, Flow<*>>)[key]
                if (source != null) {
                    (third as CoroutineScope).launch {
                        controller.collect(source)
                    }
                }
                Unit
            }
            5 -> {
                // Forwards each loading state to its optional callback: second for Loading, first
                // for Success, third for Error. A null callback, or the Empty state, does nothing.
                when (val state = p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading ->
                        (second as ((AsyncImagePainter.State.Loading) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Success ->
                        (first as ((AsyncImagePainter.State.Success) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Error ->
                        (third as ((AsyncImagePainter.State.Error) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> {}
                }
                Unit
            }
            6 -> {
                // Rewrites the painter before the state is shown. Loading takes the placeholder in
                // second, an Error caused by null request data takes the fallback in first, and
                // any other Error takes the error painter in third. When the chosen painter is
                // null, or for Success and Empty, the state is returned unchanged.
                var state = p1 as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = second as Painter?
                    if (placeholder != null) {
                        state = state.copy(painter = placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.result
                    if (result.throwable is NullRequestDataException) {
                        val fallback = first as Painter?
                        if (fallback != null) {
                            state = state.copy(painter = fallback)
                        }
                    } else {
                        val error = third as Painter?
                        if (error != null) {
                            state = state.copy(painter = error)
                        }
                    }
                }
                state
            }
            7 -> {
                val builder = p1 as ImageRequest.Builder
                val url = second as String
                val activity = first as CardActivity
                val imageView = third as ImageView
                // A blank URL loads the bundled default card image resource instead.
                builder.data(if (url.isBlank()) R.drawable.card_image_default else url)
                // The placeholder is a progress drawable using the activity theme's bodyButton
                // value. Hardware bitmaps are turned off for this request, and the result goes
                // straight into the given ImageView.
                builder.placeholder(ProgressDrawable(activity, activity.getAppTheme().bodyButton))
                builder.allowHardware(false)
                builder.target(imageView)
                Unit
            }
            else -> {
                val result = p1 as RecognitionResult<*>
                // While the result is still loading nothing changes; the branch returns true in
                // every case.
                if (!result.isLoading) {
                    val values = result.data as Collection<String>?
                    val binding = second as CustomOperationBinding
                    val activity = first as CustomOperationActivity
                    if (values != null && !values.isEmpty()) {
                        val operation = third as Operation
                        // The first value the operation accepts wins, and it is trimmed only when
                        // submitted, so validity is checked on the untrimmed text. Example: values
                        // ["x", "123"] with only "123" valid submits "123".
                        val match = values.firstOrNull { operation.isValid(it) }
                        if (match != null) {
                            // Clears the message text but leaves its visibility as it was.
                            binding.messageView.text = ""
                            activity.submitCode(operation, match.trim())
                        } else {
                            binding.messageView.visibility = View.VISIBLE
                            binding.messageView.text = operation.errorMessage
                        }
                    } else {
                        // A null or empty collection shows the no-code message.
                        binding.messageView.visibility = View.VISIBLE
                        binding.messageView.text = activity.resources.getString(R.string.scan_no_code)
                    }
                }
                true
            }
        }
    }
}
