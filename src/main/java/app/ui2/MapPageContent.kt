/*
 * Builds the content of a lazy grid page from fixed sections, the item rows or a no-data cell, a
 * banner and a footer, added in that order so they appear top to bottom. Each optional section is
 * added only when its content is non-null or its state says so, and each gets a key, a span and a
 * content type. The row cells are rendered by GridItemsContent. It receives the list, the item
 * group filter and the selected and items states from this class.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.forms.FilterState
import app.forms.ItemGroups
import lists.IndexedContentType
import lists.IndexedItemKey
import slots.SlotContent
import spans.GridSpan

class MapPageContent(
    @JvmField val headerContent: ((Composer, Int) -> Unit)?,
    @JvmField val imageSliderContent: ((Composer, Int) -> Unit)?,
    @JvmField val searchBarContent: ((Composer, Int) -> Unit)?,
    @JvmField val filterTabState: FilterState?,
    @JvmField val showNoData: Boolean,
    @JvmField val footerContent: ((Composer, Int) -> Unit)?,
    @JvmField val itemsState: MutableState<*>,
    @JvmField val stickyHeaders: Boolean,
    @JvmField val itemsScope: ItemGroups,
    @JvmField val itemContent: (Any?, Any?, Any?, Any?) -> Any?,
    @JvmField val headerItemContent: ComposableLambda,
    @JvmField val isFilterEnabled: Boolean,
    @JvmField val placeholderContent: ((Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val selectedItemState: MutableState<*>,
    @JvmField val showBanner: MutableState<*>,
    @JvmField val bannerAction: () -> Unit,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val scope = o as LazyGridScope
        val headerContent = this.headerContent
        if (headerContent != null) {
            val span = GridSpan(6)
            val content = GridItemContent(headerContent, 1)
            // A composable item lambda is called with the scope, the composer and the changed
            // flags, which is why GridItemContent reads the composer from its second argument.
            // Header is the only section whose content type is a string; the later sections use 0
            // to 6.
            scope.item("Header", span, "Header", composableLambdaInstance(-1577774156, true, content) as @Composable LazyGridItemScope.() -> Unit)
        }
        val imageSliderContent = this.imageSliderContent
        if (imageSliderContent != null) {
            val span = GridSpan(7)
            val content = GridItemContent(imageSliderContent, 2)
            scope.item("ImageSlider", span, 0, composableLambdaInstance(-85871395, true, content) as @Composable LazyGridItemScope.() -> Unit)
        }
        val searchBarContent = this.searchBarContent
        if (searchBarContent != null) {
            val span = GridSpan(8)
            val content = GridItemContent(searchBarContent, 3)
            scope.item("SearchBar", span, 1, composableLambdaInstance(-1270946564, true, content) as @Composable LazyGridItemScope.() -> Unit)
        }
        val filterTabState = this.filterTabState
        if (filterTabState != null) {
            val span = GridSpan(9)
            val content = SlotContent(3, filterTabState)
            scope.item("FilterTab", span, 2, composableLambdaInstance(1838945563, true, content) as @Composable LazyGridItemScope.() -> Unit)
        }
        // && binds tighter than ||, so the filter tab counts only when it has more than one
        // filter. Example: a filter tab alone with one filter adds no spacer, while an image
        // slider alone adds it.
        if (imageSliderContent != null || searchBarContent != null || filterTabState != null && filterTabState.filters.size > 1) {
            scope.item("Spacer", GridSpan(10), 3, MapPageSingletons.spacerContent)
        }
        val itemsState = this.itemsState
        if (!(itemsState.value as List<*>).isEmpty()) {
            val items = itemsState.value as List<*>
            // Items are only keyed when enabled
            var keyFunction: MapPropertySetter? = MapPropertySetter(0)
            if (!stickyHeaders) {
                keyFunction = null
            }
            val size = items.size
            // With a key function, each row is keyed through MapPropertySetter(0), which returns
            // the Showable's key. With null, the grid falls back to position-based keys, so rows
            // keep no identity when the list reorders.
            val key: IndexedItemKey? = if (keyFunction != null) IndexedItemKey(keyFunction, 23, items) else null
            val contentType = IndexedContentType(23, items)
            // Arguments map by position: isFilterEnabled becomes showFooter, placeholderContent
            // the footer, selectedItemState the CardSettings source, and itemsState the list whose
            // last index hides the final separator.
            val rowContent = GridItemsContent(
                items,
                itemsScope,
                itemContent,
                headerItemContent,
                isFilterEnabled,
                placeholderContent,
                selectedItemState,
                itemsState,
            )
            val content = composableLambdaInstance(1229287273, true, rowContent)
            val interval = content as @Composable LazyGridItemScope.(index: Int) -> Unit
            // The span argument is null, so rows take the grid's default single-cell span.
            scope.items(size, key, null, contentType, interval)
        } else if (showNoData) {
            scope.item("NoData", GridSpan(11), 4, MapPageSingletons.noDataContent)
        }
        // showBanner must hold a Boolean. The banner sits after the rows or no-data cell and
        // before the footer.
        if (showBanner.value as Boolean) {
            val span = GridSpan(4)
            val content = SlotContent(2, bannerAction)
            scope.item(2131624219, span, 5, composableLambdaInstance(-1716279944, true, content) as @Composable LazyGridItemScope.() -> Unit)
        }
        val footerContent = this.footerContent
        if (footerContent != null) {
            val span = GridSpan(5)
            val content = GridItemContent(footerContent, 0)
            scope.item("Footer", span, 6, composableLambdaInstance(1393612183, true, content) as @Composable LazyGridItemScope.() -> Unit)
        }
        return Unit
    }
}
