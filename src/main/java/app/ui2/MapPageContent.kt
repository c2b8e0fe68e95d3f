package app.ui2

import app.forms.FilterState
import app.forms.ItemGroups
import lists.IndexedContentType
import lists.IndexedItemKey
import slots.SlotContent
import spans.GridSpan

/**
 * Builds the page as grid entries, added to scope in the order of the calls below. Each optional
 * section is added only when its content is non-null, and each call passes its own GridSpan value.
 */
class MapPageContent(
    @JvmField val headerContent: Z7.e_2?,
    @JvmField val imageSliderContent: Z7.e_2?,
    @JvmField val searchBarContent: Z7.e_2?,
    @JvmField val filterTabState: FilterState?,
    @JvmField val showNoData: Boolean,
    @JvmField val footerContent: Z7.e_2?,
    @JvmField val itemsState: J0.b0_2,
    @JvmField val stickyHeaders: Boolean,
    @JvmField val itemsScope: ItemGroups,
    @JvmField val itemContent: Z7.g_2,
    @JvmField val headerItemContent: R0.a_2,
    @JvmField val isFilterEnabled: Boolean,
    @JvmField val placeholderContent: Z7.g_2?,
    @JvmField val selectedItemState: J0.b0_2,
    @JvmField val showBanner: J0.b0_2,
    @JvmField val bannerAction: Z7.a_2,
) : Z7.c_2 {

    override fun invoke(o: Any?): Any? {
        val scope = o as t0.h_2
        val headerContent = this.headerContent
        if (headerContent != null) {
            val span = GridSpan(6)
            val content = GridItemContent(headerContent, 1)
            scope.n("Header", span, "Header", R0.a_2(-1577774156, content, true))
        }
        val imageSliderContent = this.imageSliderContent
        if (imageSliderContent != null) {
            val span = GridSpan(7)
            val content = GridItemContent(imageSliderContent, 2)
            scope.n("ImageSlider", span, 0, R0.a_2(-85871395, content, true))
        }
        val searchBarContent = this.searchBarContent
        if (searchBarContent != null) {
            val span = GridSpan(8)
            val content = GridItemContent(searchBarContent, 3)
            scope.n("SearchBar", span, 1, R0.a_2(-1270946564, content, true))
        }
        val filterTabState = this.filterTabState
        if (filterTabState != null) {
            val span = GridSpan(9)
            val content = SlotContent(3, filterTabState)
            scope.n("FilterTab", span, 2, R0.a_2(1838945563, content, true))
        }
        // && binds tighter than ||. An image slider or a search bar alone adds the spacer, but a
        // filter tab adds it only with more than one filter.
        if (imageSliderContent != null || searchBarContent != null || filterTabState != null && filterTabState.filters.size > 1) {
            scope.n("Spacer", GridSpan(10), 3, MapPageSingletons.spacerContent)
        }
        val itemsState = this.itemsState
        // A non-empty list becomes one interval of items.size entries. NoData is added only when
        // the list is empty and showNoData is set.
        if (!(itemsState.value as List<*>).isEmpty()) {
            val items = itemsState.value as List<*>
            // Items are only keyed when enabled
            var keyFunction: MapPropertySetter? = MapPropertySetter(0)
            if (!stickyHeaders) {
                keyFunction = null
            }
            val size = items.size
            // A null key leaves the items unkeyed. Key and content type are both built with 23
            // over the same list.
            val key: IndexedItemKey? = if (keyFunction != null) IndexedItemKey(keyFunction, 23, items) else null
            val contentType = IndexedContentType(23, items)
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
            val content = R0.a_2(1229287273, rowContent, true)
            val interval = t0.f(key, t0.g_2.W, contentType, content)
            // The interval size comes from the list read above, so it matches the list that
            // GridItemsContent indexes.
            scope.c.b(size, interval)
        } else if (showNoData) {
            scope.n("NoData", GridSpan(11), 4, MapPageSingletons.noDataContent)
        }
        if (showBanner.value as Boolean) {
            val span = GridSpan(4)
            val content = SlotContent(2, bannerAction)
            // The banner is added with a numeric key, unlike the string keys used by the other
            // sections.
            scope.n(2131624219, span, 5, R0.a_2(-1716279944, content, true))
        }
        val footerContent = this.footerContent
        if (footerContent != null) {
            val span = GridSpan(5)
            val content = GridItemContent(footerContent, 0)
            scope.n("Footer", span, 6, R0.a_2(1393612183, content, true))
        }
        return Unit
    }
}
