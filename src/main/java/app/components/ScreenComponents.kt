package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.compose.ComposableContent
import app.compose.invokeComposable
import app.forms.FilterState
import app.forms.ItemListState
import app.ui2.TopBar
import app.ui2.itemList as pagedItemList
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/** The compiled screens' top bar and paged list, for callers that hold a Composer. */
@Suppress("UNCHECKED_CAST")
object CommonComposables {
    /** Title (and subtitle) with a back and/or a close button; the remaining slots are not used by this bar. */
    fun topBar(
        title: String, subtitle: String?, onBack: Any?, onClose: Any?, p4: Any?, p5: Any?, p6: Boolean, p7: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({ TopBar(title, subtitle, onBack as? () -> Unit, onClose as? () -> Unit) }, composer)

    /**
     * The paged list: items (0), modifier (1), header (4, or 5 when 4 is empty), filter chips (6),
     * load-more (15) and item content (16).
     */
    fun itemList(
        items: ItemListState, modifier: Modifier?, p2: Any?, p3: Any?, header: Any?, topContent: Any?, filters: Any?, p7: Any?, p8: Any?,
        p9: Any?, p10: Any?, p11: Any?, p12: Any?, p13: Boolean, p14: Boolean, onLoadMore: Any?, itemContent: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        val top = (header ?: topContent) as? (Composer, Int) -> Any?
        pagedItemList(items, modifier ?: Modifier, top?.let { h -> { h(currentComposer, 0) } }, filters as? FilterState,
            (onLoadMore as? () -> Unit) ?: {}, itemContent as? ComposableContent ?: app.ui2.CardsCalls.RawItemContent(itemContent!!))
    }, composer)
}

/** The one-line text field of the compiled screens. */
@Suppress("UNCHECKED_CAST")
object InputComposables {
    /** value with its label; each edit goes to onValueChange, the keyboard's Done hands the text to onDone. */
    fun textField(value: String, label: String, onValueChange: Function1<*, *>, onDone: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) =
        invokeComposable({
            OutlinedTextField(
                value, { (onValueChange as (Any?) -> Any?)(it) }, (modifier ?: Modifier).fillMaxWidth(),
                label = { Text(label) }, singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { (onDone as (Any?) -> Any?)(value) }),
            )
        }, composer)
}

/** What an image shows while it loads: a progress indicator in its middle. */
object ImagePlaceholder {
    val content: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/** Hands an image's state to [handler]: kind 0 takes the Loading state, any other kind the Error state. */
class ImageStateCallback(private val kind: Int, private val handler: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        if (kind == 0) handler(state as AsyncImagePainter.State.Loading) else handler(state as AsyncImagePainter.State.Error)
    }
}
