package uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.forms.Showable
import app.ui2.ActionList
import app.ui2.CardsCalls
import app.ui2.TopBar
import coil.compose.AsyncImage

/** The app's screen parts for compiled-style callers that hold a Composer (ScreenLambda). */
@Suppress("UNCHECKED_CAST")
object AppComposables {
    /** The (label, action) pairs as a tappable list. */
    fun menuItems(items: List<*>, composer: Composer, changed: Int) =
        invokeComposable({ ActionList(items as List<Pair<String, () -> Unit>>) }, composer)

    /** The overflow-menu button. */
    fun iconAction(modifier: Modifier?, onClick: Function0<*>, composer: Composer, changed: Int) =
        invokeComposable({ IconButton({ onClick() }, modifier ?: Modifier) { Icon(Icons.Filled.MoreVert, null) } }, composer)

    /** A header bar in color with the logo (darkLogo in dark theme); a tap runs onClick. */
    fun brandedHeader(
        logo: Int, darkLogo: Int, color: Color, p3: Any?, p4: Any?, p5: Any?, p6: Long, onClick: () -> Unit,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        Box(Modifier.fillMaxWidth().background(color).clickable(onClick = onClick).padding(8.dp), contentAlignment = Alignment.Center) {
            Image(painterResource(if (isSystemInDarkTheme()) darkLogo else logo), null)
        }
    }, composer)

    /** The items one under the other: image URLs as images, other items as their title in textColor; a tap hands the item to onItemClick. */
    fun itemList(
        items: Collection<*>, modifier: Modifier?, p2: Float, p3: Any?, p4: Any?, p5: Long, p6: Int, textColor: Color,
        onItemClick: ((Any?) -> Any?)?, composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        LazyColumn(modifier ?: Modifier) {
            items(items.toList()) { item ->
                val rowModifier = Modifier.fillMaxWidth().let { m -> onItemClick?.let { m.clickable { it(item) } } ?: m }.padding(8.dp)
                if (item is String) AsyncImage(item, null, rowModifier)
                else Text((item as? Showable)?.getTitle() ?: item.toString(), rowModifier, color = textColor)
            }
        }
    }, composer)

    /** The event's first image ('|'-separated list), over the accent colour while it loads. */
    fun eventImage(images: String, modifier: Modifier, p2: Float, p3: Any?, accent: Color, composer: Composer, changed: Int, default: Int) =
        invokeComposable({
            AsyncImage(images.substringBefore('|'), null, modifier.background(accent), contentScale = ContentScale.Crop)
        }, composer)

    /** The screens' top bar (app.ui2.TopBar): title, back, close and the compiled actions content. */
    fun topBar(
        title: String, modifier: Modifier?, onBack: (() -> Unit)?, onClose: (() -> Unit)?, p4: Any?, actions: Any?, p6: Boolean, p7: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = invokeComposable({
        TopBar(title, null, onBack, onClose, (actions as? (Composer, Int) -> Any?)?.let { a -> { a(currentComposer, 0) } })
    }, composer)

    /** The paged list (CardsCalls.itemList, the same parameters). */
    fun pagedList(
        items: Any?, modifier: Modifier?, p2: Any?, p3: Any?, header: Any?, p5: Any?, more: Any?, p7: Any?, p8: Any?, p9: Any?,
        p10: Any?, p11: Any?, p12: Any?, p13: Boolean, p14: Boolean, onLoadMore: Any?, itemContent: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = CardsCalls.itemList(items, modifier, p2, p3, header, p5, more, p7, p8, p9, p10, p11, p12, p13, p14, onLoadMore, itemContent,
        composer, changed, changed1, default)
}
