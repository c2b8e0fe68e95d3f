/*
 * Draws one list row for several screens, with caseIndex choosing the row type and the meaning of
 * the two captured values. Cases 0 and 1 draw Pdv and Premio cards whose clicks go to handlers
 * bound to the owning activity and its parameters. Case 2 draws an editable field for a note row,
 * case 3 a Pdv card with insegna emptied, and any other index a two-line item that reports a pick
 * through a callback and a state. Captures are cast per case without checks, so firstCapture and
 * secondCapture must match the types each case expects.
 */
package app.pdv.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.booking.item.FormElementData
import app.booking.item.PdvData
import app.booking.item.PremioData
import app.booking.item.SelectItemData
import app.coroutine.ActionInvoker
import app.coroutine.ActivityActionHandler
import app.compose.ComposableContent
import app.flow3.ImagePicker
import app.forms.CardSettings
import app.forms.Showable
import app.premi.PremioParam
import app.scan.ScanComposables
import app.ui2.ActionDispatcher
import app.ui2.TwoLineItem
import app.ui2.pdvItemCard
import app.ui2.premioItemCard
import it.nbf.galvebex.view.pdv.PdvListActivity
import it.nbf.galvebex.view.premi.PremioListActivity
import it.nbf.galvebex.view.premi.PremioNoteListActivity

// Item content for the list screens; caseIndex selects which row is drawn.
class PdvScreenContentLambda(
    val firstCapture: Any,
    private val caseIndex: Int,
    val secondCapture: Any
) : ComposableContent {
    @Composable
    override operator fun invoke(item: Showable, index: Int, settings: CardSettings) {
        when (caseIndex) {
            0 -> {
                // Matches ListScreenContent case 0: firstCapture is the activity and secondCapture
                // the ListParams, handed to ActivityActionHandler with index 1.
                val pdv = item as PdvData
                val activity = this.firstCapture as PdvListActivity
                pdvItemCard(
                    pdv = pdv,
                    modifier = null,
                    onClick = ActivityActionHandler(activity, 1, this.secondCapture as ListParams)
                )
            }
            1 -> {
                // ActionInvoker gets index 3 along with the row's PremioData, the activity and the
                // PremioParam.
                val premio = item as PremioData
                val activity = this.firstCapture as PremioListActivity
                premioItemCard(
                    premioData = premio,
                    modifier = null,
                    colors = null,
                    onItemClick = ActionInvoker(
                        activity,
                        premio,
                        this.secondCapture as PremioParam,
                        3
                    )
                )
            }
            2 -> {
                // The capture order is reversed here: firstCapture is the PremioParam and
                // secondCapture the PremioNoteListActivity, and the field is never marked
                // required.
                val row = item as SelectItemData
                ScanComposables.drawInputField(
                    rowData = row.rowFormat,
                    required = false,
                    modifier = null,
                    focusRequester = null,
                    onUpdateData = ActionInvoker(
                        row,
                        this.firstCapture as PremioParam,
                        this.secondCapture as PremioNoteListActivity,
                        4
                    )
                )
            }
            3 -> {
                val pdv = item as PdvData
                pdvItemCard(
                    pdv = pdv.copy(insegna = ""),
                    modifier = null,
                    onClick = ActionDispatcher(this.firstCapture as ImagePicker, pdv, this.secondCapture as FormElementData, 2)
                )
            }
            else -> {
                val row = item as SelectItemData
                TwoLineItem(
                    firstLine = row.rowFormat, secondLine = null,
                    onClick = ActionInvoker(
                        row,
                        this.firstCapture as Function1<Any?, Unit>,
                        this.secondCapture as MutableState<*>,
                        9
                    ),
                    composer = currentComposer, changed = 0, defaults = 2
                )
            }
        }
    }
}
