package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.ui2.CardsCalls
import app.ui2.localColors

/** The app's shared screen pieces (title bar, title and subtitle texts, tag chips) for compiled-style callers that hold a Composer. */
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
}
