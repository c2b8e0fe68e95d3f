/*
 * Draws a labeled single-row text field whose edits go through QueryUpdater, which is built from
 * the SearchState and the caller's onValueChange. The shown text is read from valueState on every
 * recomposition, so it changes only when the caller writes to that state. The label takes
 * labelFraction of the row, and the text field fills the rest by weight. Tapping anywhere in the
 * row moves focus to the field when enabled.
 */
package app.booking.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.booking.item.FormElementData
import app.booking.search.QueryUpdater
import app.compose.ui.FieldLabel
import app.ui2.FormTextField

internal class OutlinedSearchField(
    private val compact: Boolean,
    private val enabled: Boolean,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier,
    private val item: FormElementData,
    private val labelFraction: Float,
    private val searchState: SearchState,
    private val onValueChange: (TextFieldValue) -> String,
    private val keyboardOptions: KeyboardOptions,
    private val colors: TextFieldColors,
    private val maxLines: Int,
    private val valueState: MutableState<TextFieldValue>
) {
    @Composable
    operator fun invoke() {
        // A compact field has a fixed width, otherwise it is only a minimum width
        var sizeModifier: Modifier = if (compact) Modifier.width(FieldDefaults.fieldWidth) else Modifier
        // A non-compact field keeps FieldDefaults.fieldWidth as a lower bound but can grow past
        // it.
        if (!compact) {
            sizeModifier = sizeModifier.then(Modifier.widthIn(min = FieldDefaults.fieldWidth))
        }
        // The size comes first, then the click, then the padding, so the tappable area includes
        // the padding; the caller's modifier is applied last, inside the padding.
        Row(
            modifier = sizeModifier
                .clickable(enabled = enabled, onClick = focusRequester::requestFocus)
                .padding(start = FieldDefaults.horizontalPadding, end = 8.dp)
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row measures this unweighted label first, at the given fraction of the available
            // width; the weighted text field then gets whatever width is left.
            FieldLabel(text = item.title, modifier = Modifier.fillMaxWidth(labelFraction))
            val value = valueState.value
            val fontWeight = if (item.isBold) FontWeight.Bold else FontWeight.Normal
            // Keyed on searchState and onValueChange, so a new listener is built only when one of
            // them changes; 8 is passed through as it stands.
            val queryListener = remember(searchState, onValueChange) {
                QueryUpdater(searchState, 8, onValueChange)
            }
            // The placeholder shows ItemLabel(item, 2), and the item's bold flag sets the font
            // weight of the typed text.
            FormTextField(
                value = value,
                onValueChange = queryListener,
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                placeholder = { ItemLabel(item, 2)() },
                keyboardOptions = keyboardOptions,
                shape = RectangleShape,
                enabled = enabled,
                compact = compact,
                colors = colors,
                maxLines = maxLines,
                fontWeight = fontWeight
            )
        }
    }
}
