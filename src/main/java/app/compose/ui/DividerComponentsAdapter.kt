package app.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.invokeComposable
import app.forms.Showable

/** Explicit-Composer adapter for the list-row divider, for compiled-style row renderers. */
object DividerComponents {
    /** Draws [ListItemDivider] for the row at [index] of [items]; a 0 (unspecified) [color] keeps the default. */
    @Suppress("UNCHECKED_CAST")
    fun ItemRow(item: Any?, items: List<*>, index: Int, modifier: Modifier?, color: Long, composer: Composer, changed: Int) {
        val tint = Color(color.toULong())
        invokeComposable({
            val rows = items as MutableList<Showable>
            if (color == 0L || tint == Color.Unspecified) ListItemDivider(item as Showable, rows, index, modifier ?: Modifier)
            else ListItemDivider(item as Showable, rows, index, modifier ?: Modifier, tint)
        }, composer)
    }

    /** Draws [HorizontalDivider]; bit 0 / bit 1 of [default] leave the modifier / color at the divider's default. */
    @JvmStatic
    fun HorizontalDivider(modifier: Modifier?, color: Long, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            val mod = if (default and 1 != 0) Modifier else modifier ?: Modifier
            if (default and 2 != 0) app.compose.ui.HorizontalDivider(mod) else app.compose.ui.HorizontalDivider(mod, Color(color.toULong()))
        }, composer)

    /** Draws [ListItemDivider] for the row at [index] of [items] with the given modifier and color. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ListItemDivider(item: Showable, items: List<*>, index: Int, modifier: Modifier?, color: Long, composer: Composer, changed: Int) =
        invokeComposable({
            app.compose.ui.ListItemDivider(item, items as MutableList<Showable>, index, modifier ?: Modifier, Color(color.toULong()))
        }, composer)
}
