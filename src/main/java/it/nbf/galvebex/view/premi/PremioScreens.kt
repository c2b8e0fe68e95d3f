package it.nbf.galvebex.view.premi

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewbinding.ViewBinding
import app.booking.item.PremioData
import app.forms.ItemListState
import app.order.ui.ScreenRenderer
import app.premi.PremioContentLambda
import app.premi.PremioParam

/** The note screen of a premio request: its layout, bound by the screen renderer (kind 2). */
@Composable
fun PremioNotaScreen(activity: PremioNotaActivity, title: String, details: PremioData, param: PremioParam) =
    BoundLayout(remember(activity, title, details, param) { ScreenRenderer(activity, title, details, param, 2) })

/** The recap screen of a premio request: its layout, bound by the screen renderer (kind 3). */
@Composable
fun PremioRiepilogoScreen(activity: PremioRiepilogoActivity, title: String, details: PremioData, param: PremioParam) =
    BoundLayout(remember(activity, title, details, param) { ScreenRenderer(activity, title, details, param, 3) })

/** The list of a premio's notes to fill in, drawn by the premio content (kind 0). */
@Composable
fun PremioNoteListScreen(title: String, activity: PremioNoteListActivity, details: PremioData, param: PremioParam, state: ItemListState) {
    val content = remember(title, activity, details, param, state) { PremioContentLambda(title, activity, details, param, state, 0) }
    content(currentComposer, 0)
}

/** Shows the view a layout renderer inflates and binds (inflater, parent, attach). */
@Composable
private fun BoundLayout(renderer: ScreenRenderer) = AndroidView(factory = { context ->
    (renderer(LayoutInflater.from(context), FrameLayout(context), false) as ViewBinding).root
})
