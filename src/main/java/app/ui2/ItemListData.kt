package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.config2.AppSettings
import app.forms.ColorPalette
import app.forms.ContactRecord
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.RowScope
import app.compose.ComposableContent
import app.compose.invokeComposable
import app.forms.ItemListState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.internal.ComposableLambda

/** The step texts of the booking-service wizard: title and text of each of the four steps, plus step four's extra, hint, label and action. */
class ItemListData(
    val stepOneTitle: String?,
    val stepOneText: String?,
    val stepTwoTitle: String?,
    val stepTwoText: String?,
    val stepTwoExtra: String?,
    val stepThreeTitle: String?,
    val stepThreeText: String?,
    val stepFourTitle: String?,
    val stepFourText: String?,
    val stepFourExtra: String?,
    val stepFourHint: String?,
    val stepFourLabel: String?,
    val stepFourAction: String?,
) {
    companion object {
        /** The side-menu drawer around content: its sheet (ScaffoldContent) lists the items, selected highlighted; enabled allows the open/close gestures. */
        @JvmStatic
        @Composable
        fun NewsDrawer(
            settings: AppSettings,
            drawerState: DrawerState,
            selected: ContactRecord?,
            items: ArrayList<*>,
            onClick: (Any?) -> Unit,
            onLongClick: (Any?) -> Unit,
            enabled: Boolean,
            listState: LazyListState,
            palette: ColorPalette,
            content: (Composer, Int) -> Any?,
        ) {
            val scope = rememberCoroutineScope()
            ModalNavigationDrawer(
                drawerContent = { ScaffoldContent(drawerState, onClick, onLongClick, items, palette, selected, scope, settings, listState).invoke(currentComposer, 0) },
                drawerState = drawerState,
                gesturesEnabled = enabled,
                content = { content(currentComposer, 0) },
            )
        }

        /** Start of a new group of drawer entries: a divider in the menu divider colour, except above the first row. */
        @JvmStatic
        @Composable
        fun showCount(item: ContactRecord, index: Int, palette: ColorPalette = localColors.current) {
            if (index > 0) HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = palette.menuDivider)
        }

        /** One drawer entry: its icon and title, highlighted when it is the selected record; click runs onClick, long click onItemClick(item). */
        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun drawSelectableItem(
            item: ContactRecord,
            settings: AppSettings,
            selected: ContactRecord?,
            onItemClick: (Any?) -> Any?,
            palette: ColorPalette = localColors.current,
            onClick: () -> Any?,
        ) {
            val background = if (item == selected) palette.menuSelection else Color.Transparent
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background)
                    .combinedClickable(onClick = { onClick() }, onLongClick = { onItemClick(item) })
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (item.iconUrl.isNotBlank()) {
                    AsyncImage(
                        model = item.iconUrl,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(palette.menuIcon),
                    )
                }
                Text(item.title, color = palette.menuText)
            }
        }

        /**
         * Compiled-style side menu around the screen's [content]: [title] over the [entries] (group dividers
         * and selectable rows, [selected] highlighted; tap [onSelect], long press [onLongSelect]); gestures
         * open it only while [gesturesEnabled]. [modifier] and [settings] default to the whole screen and
         * the app's settings.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun DrawerScreen(
            title: String, drawerState: DrawerState, selected: ContactRecord?, entries: List<*>, onSelect: Function1<*, *>,
            onLongSelect: Function1<*, *>, gesturesEnabled: Boolean, modifier: Modifier?, settings: AppSettings?,
            content: ComposableLambda, composer: Composer, changed: Int,
        ) = invokeComposable({
            val palette = localColors.current
            ModalNavigationDrawer(
                drawerContent = {
                    ModalDrawerSheet(drawerContainerColor = palette.menuBg) {
                        Text(title, Modifier.fillMaxWidth().background(palette.menuTitleBg).padding(16.dp), color = palette.menuText)
                        entries.forEachIndexed { index, entry ->
                            val item = entry as ContactRecord
                            showCount(item, index, palette)
                            drawSelectableItem(item, settings ?: AppSettings, selected, onLongSelect as (Any?) -> Any?, palette) {
                                (onSelect as (Any?) -> Any?)(item)
                            }
                        }
                    }
                },
                modifier = modifier ?: Modifier,
                drawerState = drawerState,
                gesturesEnabled = gesturesEnabled,
            ) { content(currentComposer, 0) }
        }, composer)

        /** Compiled-style top bar (app.ui2.TopBar): title, subtitle, back, close and actions; [icon], [centered] and [modifier] have no counterpart there. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun Header(
            title: String, subtitle: String?, onBack: (() -> Unit)?, onClose: (() -> Unit)?, icon: Any?,
            actions: (@Composable RowScope.() -> Unit)?, centered: Boolean, modifier: Modifier?,
            composer: Composer, changed: Int, default: Int,
        ) = invokeComposable({ TopBar(title, subtitle, onBack, onClose, actions) }, composer)

        /** Compiled-style section title: [text] in bold body colour ([color] when given), over the full width. */
        @JvmStatic
        fun Title(text: String, modifier: Modifier?, color: Color?, composer: Composer, changed: Int, default: Int) = invokeComposable({
            Text(text, (modifier ?: Modifier).fillMaxWidth(), color = color ?: localColors.current.bodyText, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        }, composer)

        /**
         * Compiled-style list (app.ui2.itemList) of [items]: modifier (1), header content (11), background
         * colour (12) and item content (16, a ComposableContent); the other slots are not used by this list.
         */
        @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
        @JvmStatic
        fun ItemList(
            items: ItemListState, modifier: Modifier?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?, p9: Any?,
            p10: Any?, header: Any?, background: Color, p13: Boolean, p14: Boolean, onLoadMore: (() -> Unit)?, itemContent: ComposableContent,
            composer: Composer, changed: Int, changed1: Int, default: Int,
        ) = invokeComposable({
            itemList(
                items, (modifier ?: Modifier).background(background),
                (header as? (Composer, Int) -> Unit)?.let { h -> { h(currentComposer, 0) } },
                null, onLoadMore ?: {}, itemContent,
            )
        }, composer)

        /** Compiled-style item image: the picture at [url], [tag] as its description. */
        @JvmStatic
        fun itemImage(url: String, modifier: Modifier?, tag: String, composer: Composer, changed: Int, default: Int) =
            invokeComposable({ AsyncImage(url, tag, modifier ?: Modifier) }, composer)

        /** Compiled-style item label: [label] in the palette's body text colour. */
        @JvmStatic
        fun itemWithColor(label: String, modifier: Modifier?, palette: ColorPalette, composer: Composer, changed: Int, default: Int) =
            invokeComposable({ Text(label, modifier ?: Modifier, color = palette.bodyText) }, composer)
    }
}
