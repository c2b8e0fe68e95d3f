package it.nbf.galvebex.view.homenews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.api.ChannelViewModel
import app.api.HomeEvent
import app.coroutine.ActionDispatcher
import app.coroutine.HomeNewsConfig
import app.coroutine.HomeScreenContent
import app.coroutine.handleEvent
import app.forms.FilterState
import app.ui2.Filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** The filter the home news list is loaded for. */
val ChannelViewModel.selection: FilterState get() = filterState

/** The home screen's own events (news to open, links), sent on the view model's channel. */
val ChannelViewModel.effects: Flow<Any?> get() = (channel as kotlinx.coroutines.channels.Channel<Any?>).receiveAsFlow()

/** Reloads the home news list (NEWSLIST) for the selected filter. */
fun ChannelViewModel.onSelectionChanged(filter: Filter) { ActionDispatcher(4, this).invoke(filter) }

/** Handles one event of the home channel on this screen. */
suspend fun HomeActivity.handleEffect(effect: Any?) = handleEvent(effect as HomeEvent)

/** The home page: its titled news list with the banner block, drawn by the home content (kind 1). */
@Composable
fun HomeNewsScreen(config: HomeNewsConfig, viewModel: ChannelViewModel) {
    val activity = LocalContext.current as HomeActivity
    val content = remember(config, activity, viewModel) { HomeScreenContent(config, activity, 1) }
    content(currentComposer, 0)
}
