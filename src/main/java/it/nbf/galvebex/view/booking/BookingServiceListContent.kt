package it.nbf.galvebex.view.booking

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.api.PlayViewModel
import app.ui.ScreenContent
import app.ui2.ItemListData

/** The booking wizard: the view model's step picks the cross-faded page (services, attendants, dates, form, and the result with its actions, page 4) of the screen's content group. */
@Composable
fun BookingServiceListContent(viewModel: PlayViewModel, steps: ItemListData) {
    val activity = LocalContext.current as BookingServiceListActivity
    val pages = remember(steps, activity) { ScreenContent(steps, 4, activity) }
    Crossfade(targetState = viewModel.step.intValue, Modifier.fillMaxSize(), label = "booking step") { page -> pages(page, currentComposer, 0) }
}
