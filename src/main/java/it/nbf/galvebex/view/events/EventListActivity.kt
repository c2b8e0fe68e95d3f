/*
 * Shows a searchable, paged list of events below a titled header with a back action. onCreate
 * reads the list parameters from the launching intent, or builds them from the menu item's url,
 * and hands them to the screen content. EventListContent places the title section above a list
 * whose header is a search bar. Reaching the list's load-more point calls onPrefetch, and tapping
 * a card reports its event. EventListScreen wraps that composable for callers that pass an
 * explicit Composer, using the empty Modifier when the modifier is null.
 */
package it.nbf.galvebex.view.events

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import app.flow3.BaseComposeActivity
import eventlist.EventListParams
import app.booking.item.EventData
import app.forms.ItemListState
import app.forms.Screen
import ui.EventCard
import app.ui2.SearchBar
import app.ui2.itemList
import app.ui2.showTitledSection
import app.api.SearchViewModel
import androidx.compose.runtime.Composer
import app.compose.invokeComposable

class EventListActivity : BaseComposeActivity(true) {

    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * Returns the instance created by viewModels(), so the base class and the screen share one
     * activity-scoped SearchViewModel that survives configuration changes.
     */
    override val viewModel: SearchViewModel get() {
        return searchViewModel
    }

    @Composable
    fun EventListContent(
        items: ItemListState,
        modifier: Modifier = Modifier,
        title: String,
        query: String,
        onQueryChange: (String) -> Unit,
        onSearch: (String) -> Unit,
        onPrefetch: () -> Unit,
        onBack: () -> Unit,
        onEventClick: (EventData) -> Unit
    ) {
        Column(modifier = modifier) {
            showTitledSection(title = title, onBack = onBack)
            // weight(1f) gives the list all the height left below the title section, so the search
            // header scrolls with the items.
            itemList(
                state = items,
                modifier = Modifier.weight(1f),
                header = {
                    SearchBar(query = query, onQueryChange = onQueryChange, onSearch = onSearch)
                },
                onLoadMore = onPrefetch,
                itemContent = { event ->
                    EventCard(event = event, onClick = { onEventClick(event as EventData) })
                }
            )
        }
    }

    /** Compiled-style entry (explicit Composer) of [EventListContent]: search text, search, load-more, back and tap actions from the caller. */
    fun EventListScreen(
        items: ItemListState,
        modifier: Modifier?,
        title: String,
        query: String,
        onQueryChange: (String) -> Unit,
        onSearch: (String) -> Unit,
        onLoadMore: () -> Unit,
        onBack: () -> Unit,
        onEventClick: (EventData) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        invokeComposable({
            EventListContent(items, modifier ?: Modifier, title, query, onQueryChange, onSearch, onLoadMore, onBack, onEventClick)
        }, composer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Intent parameters win; only when the extra is absent or unreadable is a default built
        // from the current menu item's url.
        val params =
            IntentCompat.getParcelableExtra(intent, "EVENTI_PARAM", EventListParams::class.java)
                ?: EventListParams(extractMenuItem().url)

        setScreenContent(Screen.EventList, {}) {
            EventListScreen(params = params, activity = this@EventListActivity)
        }
    }

}
