package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ComposableContent
import app.compose.invokeComposable
import app.forms.CardSettings
import app.forms.ColorPalette
import app.forms.FilterState
import app.forms.ItemListState
import app.forms.Showable

/**
 * The Cards composables for Kotlin code:
 * thin adapters for compiled-style callers that hold a Composer, and the shorter source-style forms.
 */
@Suppress("UNCHECKED_CAST")
object CardsCalls {
    /** The palette local, as compiled-style code reads it. */
    fun localColors(): ProvidableCompositionLocal<ColorPalette> = app.ui2.localColors

    /** Compiled-style shortcut row: items, modifier, spacing (dp), onClick, palette. */
    fun showItems(
        items: Collection<*>, modifier: Modifier?, spacing: Float, unused3: Any?, onClick: Function1<*, *>, colors: ColorPalette?,
        unused6: Float, unused7: Long, unused8: Long, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        shortcutRow(items, modifier ?: Modifier, spacing.dp, colors ?: localColors.current, onClick as (Any?) -> Any?)
    }, composer)

    /** Compiled-style title bar: title, modifier, back, menu, search, actions, enabled, palette. */
    fun showTitledSection(
        title: String, modifier: Modifier?, onBack: Any?, onMenuClick: Any?, onTypeToSearch: Any?, actions: Any?, enabled: Boolean,
        colors: ColorPalette?, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        showTitledSection(title, modifier ?: Modifier, onBack as? () -> Unit, onMenuClick as? () -> Unit, onTypeToSearch as? () -> Unit,
            (actions as? (Composer, Int) -> Unit)?.let { a -> { a(currentComposer, 0) } }, if (default and 64 != 0) true else enabled,
            colors ?: localColors.current)
    }, composer)

    /** The title bar with a back button. */
    @Composable
    fun showTitledSection(title: String, onBackClick: () -> Unit) = app.ui2.showTitledSection(title, onBack = onBackClick)

    /**
     * Compiled-style paged list: items (0), modifier (1), header (4), filters (6), load-more (15)
     * and item content (16); the other slots are not used by this list.
     */
    fun itemList(
        items: Any?, modifier: Modifier?, p2: Any?, p3: Any?, header: Any?, p5: Any?, more: Any?, p7: Any?, p8: Any?, p9: Any?,
        p10: Any?, p11: Any?, p12: Any?, p13: Boolean, p14: Boolean, onLoadMore: Any?, itemContent: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        app.ui2.itemList(
            items as ItemListState, modifier ?: Modifier,
            (header as? (Composer, Int) -> Unit)?.let { h -> { h(currentComposer, 0) } },
            more as? FilterState, (onLoadMore as? () -> Unit) ?: {},
            itemContent as? ComposableContent ?: RawItemContent(itemContent!!),
        )
    }, composer)

    /** Item content given as a compiled composable lambda (item, index, settings, composer, changed), wrapped or not. */
    internal class RawItemContent(val content: Any) : ComposableContent {
        @Composable
        override fun invoke(item: Showable, index: Int, settings: CardSettings) {
            val block = content
            if (block is androidx.compose.runtime.internal.ComposableLambda) block.invoke(item, index, settings, currentComposer, 0)
            else (block as (Any?, Any?, Any?, Composer, Int) -> Any?)(item, index, settings, currentComposer, 0)
        }
    }
}
