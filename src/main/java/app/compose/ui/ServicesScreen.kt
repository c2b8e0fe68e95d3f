/*
 * Renders the services screen as a titled section and a paged list. The section's menu action
 * calls the supplied onMenuClick. Below it, the view model's service list state is listed, each
 * entry drawn as a ServiceItem under a header and an item count.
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
import app.orders.serviceListState
import app.orders.requestMoreServices

@Composable
fun ServicesContent(
    title: String,
    message: String,
    viewModel: PlayViewModel,
    colors: ColorPalette = LocalColors.current,
    onMenuClick: () -> Unit,

    ) {
    // Collecting the flow as state makes ItemsCount recompose whenever the service list emits a
    // new list.
    val items by viewModel.serviceListState.items.collectAsState()
    Column {
        // A blank title falls back to the title_servizi string resource, and this local name
        // shadows the parameter.
        val title = if (title.isBlank()) stringResource(R.string.title_servizi) else title
        showTitledSection(
            title = title,
            onMenuClick = onMenuClick
        )
        // The list and the count share serviceListState, and onLoadMore asks requestMoreServices
        // for further pages.
        itemList(
            state = viewModel.serviceListState,
            modifier = Modifier.fillMaxSize(),
            header = { ServicesHeader(message = message) },
            topContent = { ItemsCount(items = items) },
            backgroundColor = colors.background,
            onLoadMore = viewModel::requestMoreServices,
        ) { item ->
            ServiceItem(item = item, viewModel = viewModel)
        }
    }
}
