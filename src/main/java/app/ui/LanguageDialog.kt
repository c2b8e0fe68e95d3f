/*
 * Shows an alert dialog that lists the map's keys as buttons, with an empty confirm slot.
 * Dismissing the dialog clears the activity's dialog content. Picking a name passes that key to an
 * ActivityActionHandler built from the same map.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.coroutine.ActivityActionHandler
import app.flow3.BaseActivity

/** Language chooser: one button per language name; a choice goes to ActivityActionHandler 11 (save and restart). */
@Composable
fun LanguageDialog(languages: Map<String, String>, activity: BaseActivity, label: String) {
    // A new handler is created on each recomposition from the full map and kind 11.
    val onChoice = ActivityActionHandler(languages, 11, activity)
    AlertDialog(
        onDismissRequest = { activity.setDialogContent(null) },
        confirmButton = {},
        title = { Text(label) },
        text = {
            Column {
                // The buttons follow the map's key iteration order, and the map's values are not
                // shown.
                for (name in languages.keys) {
                    TextButton(onClick = { onChoice(name) }) { Text(name) }
                }
            }
        },
    )
}
