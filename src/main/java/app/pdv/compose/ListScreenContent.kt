/*
 * Draws the top-level content of two list screens, picked by caseIndex: 0 for PdvListActivity with
 * ListParams, and any other value for PremioListActivity with PremioParam. Each branch shows a
 * titled header and then a paged item list filling the remaining height, whose rows
 * PdvScreenContentLambda draws with the matching index. The parcelable and activity arguments are
 * cast without checks, so the caller must pair each index with the right types. selectionEnabled
 * decides the header control: with selection on only a back action is offered, otherwise only a
 * menu action.
 */
package app.pdv.compose

import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.api.DeckTitleViewModel
import app.coroutine.ScreenComposables
import app.flow3.BaseComposeActivity
import app.premi.PremioParam
import app.ui2.itemList
import app.ui2.showTitledSection
import app.flow2.applyZIndexModifier
import it.nbf.galvebex.R
import it.nbf.galvebex.view.pdv.PdvListActivity
import it.nbf.galvebex.view.premi.PremioListActivity
import androidx.compose.runtime.currentComposer

class ListScreenContent(
    val parcelableArg: Parcelable,
    val activityArg: BaseComposeActivity,
    private val selectionEnabled: Boolean,
    private val caseIndex: Int
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                Column {
                    val params = parcelableArg as ListParams
                    val rawTitle = params.listTitle
                    // A blank listTitle, as left for a non-list activity or an empty url, falls
                    // back to the contacts string.
                    val title = if (rawTitle.isBlank()) stringResource(R.string.ui_contacts) else rawTitle
                    val activity = activityArg as PdvListActivity
                    val backAction = if (selectionEnabled) activity.backAction else null
                    showTitledSection(
                        title = title,
                        onBack = backAction,
                        onMenuClick = if (!selectionEnabled) activity.menuAction else null
                    )
                    // One view model serves the item queue, the more flow and paging, and
                    // requestMoreData runs when the last item becomes visible.
                    val itemsModel = activity.viewModel
                    val moreModel = activity.viewModel
                    val pagingModel = activity.viewModel
                    // The header above the rows is drawn by ScreenComposables with index 4 and the
                    // same ListParams, and healthFlow serves as the more source.
                    itemList(
                        items = itemsModel.sendQueue,
                        modifier = Modifier.applyZIndexModifier().weight(1f),
                        headerContent = { ScreenComposables(activity, 4, params).invoke(currentComposer, 0) },
                        more = moreModel.healthFlow,
                        onLastItemVisible = pagingModel::requestMoreData,
                        itemContent = PdvScreenContentLambda(activity, 0, params)
                    )
                }
            }
            else -> {
                Column {
                    val params = parcelableArg as PremioParam
                    val activity = activityArg as PremioListActivity
                    // A blank birthPlace falls back to the premi string, read here through
                    // getString rather than stringResource.
                    val title = if (params.birthPlace.isBlank()) activity.getString(R.string.ui_premi) else params.birthPlace
                    val backAction = if (selectionEnabled) activity.backAction else null
                    showTitledSection(
                        title = title,
                        onBack = backAction,
                        onMenuClick = if (!selectionEnabled) activity.menuAction else null
                    )
                    val itemsModel = activity.viewModel
                    val moreModel = activity.viewModel
                    val pagingModel = activity.viewModel
                    // Unlike the Pdv branch, this list passes no header content, and its items and
                    // more source are queue and pool.
                    itemList(
                        items = itemsModel.queue,
                        modifier = Modifier.applyZIndexModifier().weight(1f),
                        more = moreModel.pool,
                        onLastItemVisible = pagingModel::requestMoreData,
                        itemContent = PdvScreenContentLambda(activity, 1, params)
                    )
                }
            }
        }
    }
}
