/*
 * Shows a full-width selectable list under a titled header. Picking a row reports its key and then
 * resets. A system back press and the header's back action both call onReset. A Java-facing
 * overload wraps the composable in invokeComposable and falls back to defaults for null arguments.
 * The object also exposes a public static field and a synchronized lookup that always throws.
 */
package app.compose.ui

import androidx.activity.compose.BackHandler

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import app.booking.item.FormElementData
import app.forms.ItemListState
import app.forms.ColorPalette
import app.selector.ListShape
import app.ui2.localColors as LocalColorPalette
import app.ui2.showTitledSection as ScreenHeader
import app.ui2.SelectableList

/**
 * Value selector component for choosing items from a list
 */
object SelectorPanels {
    /** [ValueSelector] for compiled-style Java callers holding a Composer; a null [modifier] or [colors] takes the default. */
    @JvmStatic
    fun ValueSelector(
        element: FormElementData, state: ItemListState?, modifier: Modifier?, colors: ColorPalette?,
        onReset: () -> Unit, onValueSelected: (String) -> Unit, composer: Composer, changed: Int,
    ) = invokeComposable({
        // When colors is null the argument has to be left out, so the default LocalColorPalette
        // lookup runs inside composition.
        if (colors == null) ValueSelector(element, state, modifier ?: Modifier, onReset = onReset, onValueSelected = onValueSelected)
        else ValueSelector(element, state, modifier ?: Modifier, colors, onReset, onValueSelected)
    }, composer)

    @JvmStatic
    @Composable
    fun ValueSelector(
        element: FormElementData,
        state: ItemListState?,
        modifier: Modifier = Modifier,
        colors: ColorPalette = LocalColorPalette.current,
        onReset: () -> Unit,
        onValueSelected: (String) -> Unit
    ) {
        // System back is intercepted only while this panel is in composition.
        BackHandler(onBack = onReset)
        Column(modifier = modifier.fillMaxWidth().background(colors.tableBg)) {
            ScreenHeader(element.title, onBack = onReset)
            // Selection requires String keys because row.key is cast before being reported, while
            // the display uses toString and works for any key. onValueSelected runs before
            // onReset.
            SelectableList(
                state,
                shape = ListShape,
                containerColor = colors.tableBg,
                scrollable = true
            ) { row ->
                TextButton(onClick = {
                    onValueSelected(row.key as String)
                    onReset()
                }) {
                    Text(text = row.key.toString())
                }
            }
        }
    }

    @JvmField
    var cache: Any? = null

    /**
     * Returns the cached logger for the given name, creating the cache on first use
     */
    @JvmStatic
    @Synchronized
    fun getInstance(name: String): Nothing {
        // Always throws IllegalStateException with the name in its message. The Nothing return
        // type tells callers that no value comes back.
        error("ML Kit firelog logger factory ($name): library-internal, no public API")
    }
}
