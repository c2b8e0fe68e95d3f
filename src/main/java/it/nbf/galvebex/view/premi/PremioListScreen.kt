package it.nbf.galvebex.view.premi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.pdv.compose.ListScreenContent
import app.premi.PremioParam

/** The prize list: title from the params, the view model's filtered prize list (ListScreenContent's premio case); selectionEnabled picks back or search in the header. */
@Composable
fun PremioListScreen(params: PremioParam, activity: PremioListActivity, selectionEnabled: Boolean) {
    remember(params, activity, selectionEnabled) { ListScreenContent(params, activity, selectionEnabled, 1) }()
}
