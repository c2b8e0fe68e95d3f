/*
 * Draws the two action buttons of the booking result screen. The left one asks the activity's view
 * model for a new booking request, and the right one finishes the activity. Labels come from the
 * step data and fall back to bundled strings.
 */
package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.invokeComposable
import app.ui.getViewModel
import app.ui2.IconTextButton
import app.ui2.ItemListData
import it.nbf.galvebex.R
import it.nbf.galvebex.view.booking.BookingServiceListActivity

/**
 * The booking result's actions: a new booking (label stepFourLabel, default "cancel/new") and closing the wizard
 * (label stepFourAction, default "confirm").
 */
class ServiceListActions(private val steps: ItemListData, private val activity: BookingServiceListActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable({
        // Each button takes weight 1f, so the row is split evenly with a 10dp gap between them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // orEmpty then ifBlank means null, "" and whitespace-only labels all show
            // label_cancel.
            IconTextButton(steps.stepFourLabel.orEmpty().ifBlank { stringResource(R.string.label_cancel) }, R.drawable.ic_new_request,
                Modifier.weight(1f), null) { activity.getViewModel().startNewBookingRequest() }
            // finish closes only this activity and returns to whatever is beneath it.
            IconTextButton(steps.stepFourAction.orEmpty().ifBlank { stringResource(R.string.label_confirm) }, R.drawable.ic_check,
                Modifier.weight(1f), null) { activity.finish() }
        }
    }, composer)
}
