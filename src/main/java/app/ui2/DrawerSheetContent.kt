/*
 * Builds the drawer sheet as a column: a header image loaded by RemoteImage from the settings'
 * menu logo, a divider, and a LazyColumn of items. Items are wrapped once per list in ItemGroups.
 * The list body is a DrawerActionLambda of kind 0, which adds one lazyItemContent row per entry.
 * Both remembered values depend on their keys, so a new items list rebuilds the grouping and the
 * list content.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.R
import app.config2.AppSettings
import app.forms.ColorPalette
import app.forms.ContactRecord
import app.forms.ItemGroups
import app.forms.Showable
import app.image.RemoteImage
import kotlinx.coroutines.CoroutineScope

/**
 * Drawn inside a ColumnScope, so the header, divider and list stack vertically.
 */
typealias DrawerSheetContent = @Composable ColumnScope.() -> Unit

// Drawer sheet: header image from the settings (or a bundled fallback), a divider and the item list.
fun drawerSheetContent(
    drawerState: DrawerState,
    onClick: (Any?) -> Unit,
    onTitle: (Any?) -> Unit,
    items: ArrayList<*>,
    dimens: ColorPalette,
    config: ContactRecord,
    scope: CoroutineScope,
    provider: AppSettings,
    sheetState: LazyListState,
): DrawerSheetContent = {
    val itemGroups = remember(items) { ItemGroups(items as List<Showable>) }
    val title: Any = provider.menuLogo.get().ifEmpty {
        // An empty menu logo falls back to the bundled drawable, so RemoteImage receives
        // either a String or an Int.
        R.drawable.header_image_default }

    val fit = ContentScale.Fit

    val iconSize = Modifier
        .fillMaxWidth(1f)
        .size(80.dp)

    val sheetContent = iconSize
        .background(dimens.headerBackground, RectangleShape)
        .padding(5.dp, 15.dp)

    val onImageState = remember(provider) {
        { state: Any? -> app.coroutine.ActionDispatcher(10, null).invoke(state); Unit }
    }

    RemoteImage(
        title,
        sheetContent,
        { HeaderImageLoading() },
        { HeaderImageError() },
        null,
        onImageState,
        fit,
    )

    HorizontalDivider(thickness = 0.dp, color = dimens.dividerColor)

    val listContent =
        remember(
            items, itemGroups, provider, config,
            onClick, onTitle, scope, drawerState,
        ) {
            // Argument order matters: onClick lands in onSelect and onTitle in onItem, and kind 0
            // passes these on as lazyItemContent's onItemClick and onClose; itemGroups fills
            // itemsState. On the JVM this Function1 also serves as LazyListScope.() -> Unit, so
            // the cast below holds and LazyColumn's scope arrives as p1.
            DrawerActionLambda(
                items, itemGroups, provider, config,
                onClick, onTitle, scope, drawerState, 0,
            )
        }

    @Suppress("UNCHECKED_CAST")
    LazyColumn(
        state = sheetState,
        content = listContent as LazyListScope.() -> Unit,
    )
}
