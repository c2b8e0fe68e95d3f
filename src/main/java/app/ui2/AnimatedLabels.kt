/*
 * Shows a labeled text field inside an animated visibility scope. Empty labels are filled from
 * string resources, dismissal hides the dialog through the shared visibility state, and
 * confirmation is handed to the caller.
 */
package app.ui2

import it.nbf.galvebex.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

@Composable
fun AnimatedVisibilityScope.AnimatedLabels(grid: String,
                                           relation: String,
                                           persons: String,
                                           summary: String,
                                           onConfirm: (String) -> Unit,
                                           dialogVisible: MutableState<Boolean>) {
    // Each empty label falls back to a resource string, while relation is passed through
    // unchanged.
    val linesGrid = if (grid.isEmpty()) stringResource(R.string.manual_entry_title) else grid
    val linesParticipant = if (persons.isEmpty()) stringResource(R.string.label_ok) else persons
    val linesRow = if (summary.isEmpty()) stringResource(R.string.label_cancel) else summary

    // Dismissing closes the dialog
    LabeledTextField(linesGrid, relation, linesParticipant, linesRow, remember { { dialogVisible.value = false } }, onConfirm, currentComposer, 0)
}
