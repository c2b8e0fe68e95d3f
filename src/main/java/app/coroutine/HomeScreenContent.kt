package app.coroutine

import it.nbf.galvebex.R
import androidx.compose.runtime.Composer
import it.nbf.galvebex.view.homenews.HomeActivity
import kotlin.reflect.KFunction
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.ui2.CardsCalls
import app.flow2.applyZIndexModifier
import app.api.ChannelViewModel
import app.api.NewsListLoader

/**
 * This is composable content in two forms. Branch 0 draws the items of state, or nothing when
 * visible is false. Any other branch draws the titled column that holds the item list.
 */
class HomeScreenContent(
    val state: HomeNewsConfig,
    val activity: HomeActivity,
    val branch: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val empty = Composer.Empty
        if (branch == 0) {
            val currentComposer = composer as Composer
            // When the low two bits of changed are 2 and A() returns true, only O() runs and
            // nothing is emitted.
            if (((changed as Number).toInt() and 3) == 2 && currentComposer.skipping) {
                currentComposer.skipToGroupEnd()
            } else if (state.visible) {
                val spacing = 2f
                val color = activity.preferences.createCellStyle()
                val items = state.items as Collection<*>
                currentComposer.startReplaceGroup(-1113999572)
                val keysChanged = currentComposer.changedInstance(activity) or currentComposer.changedInstance(state)
                var remembered = currentComposer.rememberedValue()
                // The click handler, ActivityActionHandler branch 0, is rebuilt only when
                // keysChanged is true or the slot still holds Composer.Empty. Otherwise the stored one
                // is reused.
                if (keysChanged || remembered === empty) {
                    remembered = ActivityActionHandler(activity, 0, state)
                    currentComposer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function1<*, *>
                currentComposer.endReplaceGroup()
                CardsCalls.showItems(items, null, spacing, null, onClick, color, 0.0f, 0L, 0L, currentComposer, 384, 458)
            }
            return Unit
        } else {
            val currentComposer = composer as Composer
            if (((changed as Number).toInt() and 3) == 2 && currentComposer.skipping) {
                currentComposer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                // Emits a column layout node holding the title and the list
                columnContent(modifier, currentComposer) {
                // A blank title falls back to a string resource.
                val title = if (state.title.isBlank()) activity.getString(R.string.ui_home) else state.title
                CardsCalls.showTitledSection(title, null, activity.backAction, null, null, null, false, null, currentComposer, 0, 250)
                val listViewModel = activity.viewModel
                val messagesViewModel = activity.viewModel
                val listModifier = modifier.applyZIndexModifier().weight(1f)
                val requestViewModel = activity.viewModel
                currentComposer.startReplaceGroup(-2035959573)
                val viewModelChanged = currentComposer.changedInstance(requestViewModel)
                var remembered = currentComposer.rememberedValue()
                // The requestMoreData reference is stored the same way and replaced only when
                // viewModelChanged is true.
                if (viewModelChanged || remembered === empty) {
                    val moreRequest = requestViewModel::requestMoreData
                    currentComposer.updateRememberedValue(moreRequest)
                    remembered = moreRequest
                }
                val moreReference = remembered as KFunction<*>
                currentComposer.endReplaceGroup()
                // The list content is this class again with branch 0, so the inner part draws the
                // items.
                val content = composableLambda(currentComposer, 1600571101, true, HomeScreenContent(state, activity, 0))
                val onMore = moreReference as Function0<*>
                val header = composableLambda(currentComposer, -296655959, true, HomeListSlotContent(0, activity))
                CardsCalls.itemList(
                    listViewModel.itemListState, listModifier, null, null, content, null, messagesViewModel.filterState,
                    null, null, null, null, null, null, false, false, onMore, header, currentComposer, 24576, 1572864, 32684
                )
                }
            }
            return Unit
        }
    }
}

/** Loads the next page of the home news list (NEWSLIST) for the selected filter while more pages remain. */
fun ChannelViewModel.requestMoreData() {
    if (itemListState.checked.value) itemListState.handleResult(filterState.selectedFilterRes, false, NewsListLoader(this, true)::load)
}
