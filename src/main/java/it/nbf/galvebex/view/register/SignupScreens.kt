/*
 * Builds the sign-up screen in Compose. SignupLoadingScreen waits for the SignupViewModel's form
 * data, then passes it to SignupScreen with an ItemListState built from its signupList.
 * SignupScreen collects that state's items and lays out the subtitle, a scrolling list of fields,
 * headers and plain rows, and a closing block with an image, seven coloured labels and the send
 * button. Field edits go to each item's updateValue, and the button hands the whole data object to
 * the activity's submitSignup.
 */
package it.nbf.galvebex.view.register

import androidx.compose.foundation.background
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.api.SignupViewModel
import app.booking.item.FormElementData
import app.booking.item.SignupListData
import app.compose.ui.FormTextField
import app.flow2.parseHexColor
import app.forms.ItemListState
import it.nbf.galvebex.R

/** A colour field of the form's data, or no colour when the server sent none. */
private fun colorOf(value: String): Color = if (value.isBlank()) Color.Unspecified else value.parseHexColor()

/** Shows a progress indicator until the view model has loaded the form, then the form. */
@Composable
fun SignupLoadingScreen(activity: SignupActivity) {
    // The activity's view model must be a SignupViewModel, or the cast throws; a null value means
    // the form has not arrived yet.
    val data = (activity.viewModel as SignupViewModel).signupList.value
    if (data == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        // remember keyed on data keeps one ItemListState while the same data is shown, so the
        // state is not rebuilt on each recomposition; new data builds a fresh one.
        SignupScreen(activity, data, remember(data) { ItemListState(data.signupList) })
    }
}

/** The sign-up form: its title, the server's fields, its texts and the button that sends it. */
@Composable
fun SignupScreen(activity: SignupActivity, data: SignupListData, state: ItemListState) {
    val items by state.items.collectAsState()
    // Seven text and colour pairs, shown in this order under the image; a blank colour gives
    // Color.Unspecified.
    val texts = listOf(data.t04 to data.fc04, data.t05 to data.fc05, data.t06 to data.fc06, data.t07 to data.fc07,
        data.t08 to data.fc08, data.t09 to data.fc09, data.t12 to data.fc12)
    Column(Modifier.fillMaxSize().background(colorOf(data.bc01))) {
        activity.RenderSubtitle(data)
        // weight(1f) gives the list the height left under the subtitle.
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // Only FormElementData items whose view type is neither 508 nor 509 are shown; the
            // filter runs again whenever the collected items change.
            items(items.filterIsInstance<FormElementData>().filter { it.viewType != 508 && it.viewType != 509 }) { item ->
                when {
                    // a field the form's data types PASSWORD (view type 507) is masked, as the login screen's password
                    item.isInput -> FormTextField(item, true, keyboardOptions = KeyboardOptions(keyboardType =
                        if (item.viewType == 507) KeyboardType.Password else KeyboardType.Unspecified)) { value -> item.updateValue(value); "" }
                    // The order of the when branches matters: an item that is both input and
                    // header is shown as a field.
                    item.isHeader -> Text(item.sectionTitle, Modifier.padding(8.dp), fontWeight = FontWeight.Bold)
                    else -> Text(item.title, Modifier.padding(8.dp))
                }
            }
            // The image, labels and button form one last list item, so they scroll after the
            // fields.
            item {
                Column(Modifier.padding(8.dp)) {
                    activity.RenderImage(data)
                    texts.forEach { (text, color) -> activity.RenderLabel(text, colorOf(color), Modifier.padding(vertical = 4.dp)) }
                    Button({ activity.submitSignup(true, data) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.signup_position)) }
                }
            }
        }
    }
}
