/*
 * Shows the latest text of a form field's state flow as body text, recomposing each time the flow
 * emits a new value.
 */
package app.widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.ui2.localColors
import kotlinx.coroutines.flow.StateFlow

/** Paragraph of a form: shows the field's current text. */
@Composable
fun FormText(value: StateFlow<TextFieldValue>, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    val text by value.collectAsState()
    // Only the value's text is drawn; its selection and composition range are ignored.
    Text(text.text, modifier, color = localColors.current.bodyText, maxLines = maxLines)
}
