/*
 * Renders the attendants screen as a titled section and a paged list. The section's back action
 * calls the view model's goBack. Below it, the view model's selected items are listed, each drawn
 * as an AttendantItem under a header and an item count.
 */
package app.compose.ui

import it.nbf.galvebex.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.api.PlayViewModel
import app.forms.ColorPalette
import app.ui2.localColors as LocalColors
import app.ui2.itemList
import app.ui2.showTitledSection
import app.orders.requestMoreAttendants

@Composable
fun AttendantsContent(
    title: String,
    message: String,
    sectionTitle: String,
    viewModel: PlayViewModel,
    colors: ColorPalette = LocalColors.current,
) {
    // Collecting the flow as Compose state makes the count above the list recompose whenever the
    // selected items emit a new list.
    val items by viewModel.selectedItems.items.collectAsState()

    Column {
        // A blank or whitespace-only title falls back to the title_servizi string resource, and
        // this local name shadows the parameter.
        val title = if (title.isBlank()) stringResource(R.string.title_servizi) else title

        showTitledSection(
            title = title,
            onBack = viewModel::goBack
        )
        // The list and the count read the same selectedItems state, and onLoadMore hands further
        // paging to requestMoreAttendants on the same view model.
        itemList(
            state = viewModel.selectedItems,
            modifier = Modifier.fillMaxSize(),
            header = { AttendantsHeader(message = message, sectionTitle = sectionTitle) },
            topContent = { ItemsCount(items = items) },
            backgroundColor = colors.background,
            onLoadMore = viewModel::requestMoreAttendants,
        ) { item ->
            AttendantItem(item = item, viewModel = viewModel)
        }
    }
}
