/*
 * Builds a date-choosing screen from a top bar above a paged card list, both driven by the given
 * PlayViewModel. The list pages through viewModel.cardItems. Back and load-more requests go to the
 * view model, and the message text fills the list when it has nothing to show.
 */
@file:JvmName("DateSelectionComponents")

package app.compose.ui

import it.nbf.galvebex.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.api.PlayViewModel
import app.forms.ColorPalette
import app.ui2.localColors as LocalColorPalette
import app.ui2.PagedCardList
import app.ui2.showTitledSection as ScreenTopBar
import app.orders.requestMoreDates

@Composable
internal fun DateSelectionScreen(
    title: String,
    message: String,
    viewModel: PlayViewModel,
    colorPalette: ColorPalette = LocalColorPalette.current,
) {
    // Collected here, outside the list, so the footer receives the current items and recomposes
    // whenever they change.
    val cardState = viewModel.cardItems.items.collectAsState()

    Column {
        // Falls back to the default title resource when no title is given
        val displayTitle = if (title.isBlank()) stringResource(R.string.ui_booking) else title
        ScreenTopBar(
            title = displayTitle,
            onBack = viewModel::goBack
        )
        PagedCardList(
            state = viewModel.cardItems,
            modifier = Modifier.fillMaxSize(),
            emptyContent = { Text(text = message) },
            footer = { CardListFooter(cardState.value) },
            backgroundColor = colorPalette.tableBg,
            onLoadMore = viewModel::requestMoreDates,
            itemContent = { DateCardContent(viewModel) }
        )
    }
}
