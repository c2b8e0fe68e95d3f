package it.nbf.galvebex.view.transaction_history

import B.TransactionHistoryLabels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.coroutine.ScreenComposables

/** The movements screen: header with its title, then the paged movement list (ScreenComposables kind 10). */
@Composable
fun TransactionHistoryScreen(labels: TransactionHistoryLabels, activity: TransactionHistoryActivity) {
    val content = remember(labels, activity) { ScreenComposables(labels, 10, activity) }
    content(currentComposer, 0)
}
