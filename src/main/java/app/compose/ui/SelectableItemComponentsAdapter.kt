package app.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.booking.item.FormElementData
import app.compose.invokeComposable

/** The check-box form row for compiled-style Java callers that hold a Composer (TitleContent). */
object SelectableItemComponents {
    /** Draws [SelectableItem]; a null modifier or onSelect takes the row's default. */
    @JvmStatic
    fun SelectableItem(
        item: FormElementData, selected: Boolean, modifier: Modifier?, onSelect: ((Boolean) -> Unit)?,
        composer: Composer, changed: Int,
    ) = invokeComposable({
        if (onSelect == null) app.compose.ui.SelectableItem(item, selected, modifier ?: Modifier)
        else app.compose.ui.SelectableItem(item, selected, modifier ?: Modifier, onSelect)
    }, composer)
}
