package it.nbf.galvebex.view.homenews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.booking.item.NewsDetailData
import app.coroutine.ScreenComposables

/** The news detail page (top bar, image, texts, action and read receipt), drawn by the screen content of kind 0. */
@Composable
fun NewsDetailScreen(item: NewsDetailData, activity: NewsDetailActivity) {
    val content = remember(item, activity) { ScreenComposables(item, 0, activity) }
    content(currentComposer, 0)
}
