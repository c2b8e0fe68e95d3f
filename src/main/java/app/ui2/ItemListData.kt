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
    }
}
