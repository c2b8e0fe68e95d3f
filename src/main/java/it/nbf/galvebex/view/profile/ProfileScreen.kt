/*
 * Draws the customer profile from the activity's view model. The form items are collected as
 * state, and each input field's own value flow feeds an OutlinedTextField. Typing writes back
 * through updateValue, and the fields accept input only while editMode is on. Below the list come
 * the password and delete-account buttons, each shown only when its view-model flag is set, then
 * logout and the activity's own content.
 */
package it.nbf.galvebex.view.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.item.FormElementData
import it.nbf.galvebex.R

/** The profile screen: its title, the customer's fields (editable in edit mode), the account actions and the edit/save row. */
@Composable
fun ProfileScreen(title: String, activity: ProfileActivity) {
    val viewModel = activity.viewModel
    // Collecting the form items recomposes the list whenever a new list of fields is published.
    val fields by viewModel.form.items.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Text(title.ifEmpty { stringResource(R.string.ui_profile) }, Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        // weight(1f) gives the list the space left over, so the buttons under it stay on screen.
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // Hidden (508) and invisible (509) fields are sent back on save but not shown.
            items(fields.filterIsInstance<FormElementData>().filter { it.isInput && it.viewType != 508 && it.viewType != 509 }) { field ->
                val value by field.valueFlow.collectAsState()
                // When edit mode is off, the fields are still shown but are disabled and
                // read-only.
                OutlinedTextField(value, field::updateValue, Modifier.fillMaxWidth(), enabled = viewModel.editMode.value, label = { Text(field.title) })
            }
        }
        if (viewModel.canChangePassword.value) TextButton(activity::onChangePassword) { Text(viewModel.changePasswordLabel.value) }
        if (viewModel.canDeleteAccount.value) TextButton(activity::askForAccountDeletion) { Text(viewModel.deleteAccountLabel.value) }
        // Log out: LOGOUT, then BaseActivity.logout (ActionRunner 3).
        TextButton({ app.galvebex.callbacks.ActionRunner(3, activity).invoke() }) { Text(stringResource(R.string.logout)) }
        // The activity's extra content is drawn last in the column, under the logout button.
        activity.renderContent()
    }
}
