package app.ui2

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
    // Each empty argument falls back to a string resource. relation is passed through unchanged,
    // even when empty.
    val linesGrid = if (grid.isEmpty()) stringResource(2131624129) else grid
    val linesParticipant = if (persons.isEmpty()) stringResource(2131623971) else persons
    val linesRow = if (summary.isEmpty()) stringResource(2131623979) else summary

    // Dismissing closes the dialog
    LabeledTextField(linesGrid, relation, linesParticipant, linesRow, remember { { dialogVisible.value = false } }, onConfirm, currentComposer, 0)
}
