package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.ui2.CardsCalls
import app.ui2.IconTextButton
import app.ui2.localColors
import coil.compose.AsyncImage

/** The app's shared screen pieces (title bar, texts, tag chips, lists, header image, buttons) for compiled-style callers that hold a Composer. */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalLayoutApi::class)
object CommonViews {
    /** The screen's title bar: title, modifier, back, menu, search, actions, enabled, palette (CardsKt.showTitledSection). */
    fun topBar(
        title: String, modifier: Modifier?, onBack: Any?, onMenuClick: Any?, onTypeToSearch: Any?, actions: Any?, enabled: Boolean,
        colors: ColorPalette?, composer: Composer, changed: Int, default: Int,
    ) = CardsCalls.showTitledSection(title, modifier, onBack, onMenuClick, onTypeToSearch, actions, enabled, colors, composer, changed, default)

    /** A block's title, in the palette's text colour. */
    fun titleText(text: String, composer: Composer, changed: Int) =
        invokeComposable({ Text(text, color = localColors.current.bodyText, style = MaterialTheme.typography.titleMedium) }, composer)

    /** A block's subtitle under its title; bit 1 of [default] marks a defaulted modifier. */
    fun subtitleText(text: String, modifier: Modifier?, colors: ColorPalette?, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            Text(text, modifier ?: Modifier, (colors ?: localColors.current).bodyText, style = MaterialTheme.typography.bodyMedium)
        }, composer)

    /** The tags as chips flowing over at most [maxLines] rows. */
    fun tagList(
        tags: List<String>, modifier: Modifier?, maxLines: Int, p3: Any?, p4: Any?, p5: Long, p6: Float, p7: Long, p8: Long,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        FlowRow(
            (modifier ?: Modifier).padding(horizontal = 12.dp), Arrangement.spacedBy(8.dp),
            maxLines = if (default and 4 != 0) Int.MAX_VALUE else maxLines,
        ) {
            tags.forEach { tag -> SuggestionChip({}, { Text(tag, color = localColors.current.bodyText) }) }
        }
    }, composer)

    /** The paged item list (slots as in CardsCalls.itemList). */
    fun itemList(
        items: Any?, modifier: Modifier?, p2: Any?, p3: Any?, header: Any?, p5: Any?, more: Any?, p7: Any?, p8: Any?, p9: Any?,
        p10: Any?, p11: Any?, p12: Any?, p13: Boolean, p14: Boolean, onLoadMore: Any?, itemContent: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = CardsCalls.itemList(items, modifier, p2, p3, header, p5, more, p7, p8, p9, p10, p11, p12, p13, p14, onLoadMore, itemContent,
        composer, changed, changed1, default)

    /** A full-width header image loaded from [url]. */
    fun headerImage(url: String, modifier: Modifier?, scale: Int, p3: Any?, p4: Long, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            AsyncImage(url, null, (modifier ?: Modifier).fillMaxWidth(),
                contentScale = ContentScale.FillWidth)
        }, composer)

    /** A button with an icon and a label. */
    @Suppress("UNCHECKED_CAST")
    fun labeledIconButton(label: String, icon: Int, modifier: Modifier?, color: Any?, onClick: Function0<*>, composer: Composer, changed: Int) =
        invokeComposable({ IconTextButton(label, icon, modifier ?: Modifier, null, onClick as () -> Unit) }, composer)
}
