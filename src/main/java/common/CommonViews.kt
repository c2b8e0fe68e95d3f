package common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.compose.invokeComposable
import app.forms.ColorPalette
import app.ui2.CardsCalls
import app.ui2.IconTextButton
import coil.compose.AsyncImage

/** The screens' shared views for compiled-style code (top bar, lists, header image, buttons). */
object CommonViews {
    /** The title bar: title, modifier, back, close (menu slot), search, actions, enabled, palette. */
    fun topBar(
        title: String, modifier: Modifier?, onBack: Any?, onClose: Any?, onSearch: Any?, actions: Any?, enabled: Boolean,
        colors: ColorPalette?, composer: Composer, changed: Int, default: Int,
    ) = CardsCalls.showTitledSection(title, modifier, onBack, onClose, onSearch, actions, enabled, colors, composer, changed, default)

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
