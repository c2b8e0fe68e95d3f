/*
 * Shows a dialog with a title and one clickable text row per item, where a caller function
 * supplies each row's label. A second entry point takes untyped items and callbacks plus an
 * explicit Composer and forwards to the typed composable through invokeComposable. It fills in the
 * default modifier and palette when they are null.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forms.ColorPalette
import app.ui2.localColors as LocalColorPalette

/**
 * Context menu component for item actions
 */
object ItemMenus {
    @Composable
    fun <T> showItemMenu(
        items: Collection<T>,
        text: (T) -> String,
        modifier: Modifier = Modifier,
        colors: ColorPalette = LocalColorPalette.current,
        title: String,
        onDismissRequest: () -> Unit,
        onItemClick: (T) -> Unit
    ) {
        // Clicking a row only calls onItemClick, so closing the dialog is left to the caller's
        // handling of onItemClick or onDismissRequest.
        AppDialog(
            modifier,
            colors = colors,
            containerColor = colors.tableBg,
            onDismissRequest = onDismissRequest
        ) {
            Column {
                Text(text = title, color = colors.bodyText, modifier = Modifier.padding(16.dp))
                // Rows follow the collection's iteration order, and an empty collection shows only
                // the title. Padding comes after clickable, so the whole padded row is the touch
                // target.
                items.forEach { item ->
                    Text(
                        text = text(item),
                        color = colors.bodyText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(item) }
                            .padding(16.dp)
                    )
                }
            }
        }
    }

    /** [showItemMenu] for compiled-style callers: items, label, modifier, palette, title, onDismiss, onItemClick. */
    @Suppress("UNCHECKED_CAST")
    fun show(
        items: Collection<*>, text: Function1<*, *>, modifier: Modifier?, colors: ColorPalette?, title: String, onDismissRequest: () -> Unit,
        onItemClick: Function1<*, *>, composer: Composer, changed: Int,
    ) = invokeComposable({
        // These casts are unchecked, so a label or click function built for another item type
        // fails with ClassCastException only when it is invoked. Labels pass through toString, so
        // the label function may return any type.
        showItemMenu(items as Collection<Any?>, { (text as (Any?) -> Any?)(it).toString() }, modifier ?: Modifier, colors ?: LocalColorPalette.current,
            title, onDismissRequest, { (onItemClick as (Any?) -> Any?)(it) })
    }, composer)
}
