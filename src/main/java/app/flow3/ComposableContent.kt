/*
 * Emits Compose content for an AmicoActivity, with kind choosing one of three things. These are a
 * disabled ActionButton, a view model error text in the theme's error colour, or an alert dialog.
 * Each button or dialog action is an AmicoActionRunner with a fixed kind. remember keyed on the
 * activity keeps the same runner and callbacks across recompositions and creates new ones only
 * when the activity changes. Kinds 2 and 3 differ only in the runner kind, and kinds 0, 4 and 5
 * differ only in the button's runner.
 */
package app.flow3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.ui.showAlertDialog
import app.ui2.ActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import it.nbf.galvebex.R
import it.nbf.galvebex.view.AmicoActivity

class ComposableContent(
    private val activity: AmicoActivity,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val action = remember(activity) { AmicoActionRunner(activity, 3) }
                ActionButton(text = null, enabled = false, elevation = 0L, action = action)
            }
            1 -> {
                val pendingutask = activity.getViewModel()
                // The error text is read from the view model on each composition of this branch.
                Text(pendingutask.emailError.value, color = MaterialTheme.colorScheme.error)
            }
            2 -> {
                val message = activity.getString(R.string.simple_title)
                // The explicit () -> Unit type makes remember store the bound reference
                // activity::dismissDialog. Dismiss and cancel both close the dialog the same way.
                val onDismiss = remember<() -> Unit>(activity) { activity::dismissDialog }
                val onCancel = remember<() -> Unit>(activity) { activity::dismissDialog }
                val action = remember(activity) { AmicoActionRunner(activity, 4) }
                showAlertDialog(
                    message = message,
                    onDismiss = onDismiss,
                    onCancel = onCancel,
                    action = action,
                )
            }
            3 -> {
                val message = activity.getString(R.string.simple_title)
                val onDismiss = remember<() -> Unit>(activity) { activity::dismissDialog }
                val onCancel = remember<() -> Unit>(activity) { activity::dismissDialog }
                val action = remember(activity) { AmicoActionRunner(activity, 5) }
                showAlertDialog(
                    message = message,
                    onDismiss = onDismiss,
                    onCancel = onCancel,
                    action = action,
                )
            }
            4 -> {
                val action = remember(activity) { AmicoActionRunner(activity, 2) }
                ActionButton(text = null, enabled = false, elevation = 0L, action = action)
            }
            5 -> {
                val action = remember(activity) { AmicoActionRunner(activity, 6) }
                ActionButton(text = null, enabled = false, elevation = 0L, action = action)
            }
            else -> {
                // Every kind above 5, or below 0, shows phoneError instead of emailError.
                val pendingutask = activity.getViewModel()
                Text(pendingutask.phoneError.value, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
