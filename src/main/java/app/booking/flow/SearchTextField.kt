/*
 * Draws a labeled column that holds a full-width text field whose edits go through
 * FieldQueryUpdater, together with fieldContext, searchState and onValueChange. Focus changes
 * reach focusedState through FocusStateUpdater. On the next recomposition that state adds
 * focusedMinWidth as the field's minimum width. The column animates its size changes, and tapping
 * it moves focus to the field when enabled. The trailing icon comes from SearchFieldSlots.
 */
package app.booking.flow

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.booking.focus.FocusStateUpdater
import app.booking.item.FormElementData
import app.compose.ui.FieldLabel
import app.input.FieldContext
import app.ui2.FieldQueryUpdater
import app.ui2.FormTextField

internal class SearchTextField(
    private val enabled: Boolean,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier,
    private val item: FormElementData,
    private val fieldContext: FieldContext,
    private val searchState: SearchState,
    private val onValueChange: (TextFieldValue) -> String,
    private val keyboardOptions: KeyboardOptions,
    private val valueState: MutableState<TextFieldValue>,
    private val focusedState: MutableState<Boolean>,
    private val focusedMinWidth: Dp
) {
    @Composable
    operator fun invoke() {
        // animateContentSize is applied before the padding and the caller's modifier, so it
        // animates the size of the whole column.
        Column(
            modifier = Modifier
                .animateContentSize()
                .clickable(enabled = enabled, onClick = focusRequester::requestFocus)
                .padding(horizontal = FieldDefaults.horizontalPadding, vertical = FieldDefaults.verticalPadding)
                .then(modifier)
        ) {
            FieldLabel(text = item.label)
            val value = valueState.value
            // Only top padding, so the text sits one vertical-padding step below the label.
            val contentPadding = PaddingValues(0.dp, FieldDefaults.verticalPadding, 0.dp, 0.dp)
            // Remembered without keys, so one listener serves the composable for its whole
            // lifetime; 10 is passed through as it stands.
            val focusListener = remember { FocusStateUpdater(focusedState, 10) }
            val fieldModifier = Modifier.fillMaxWidth().onFocusChanged(focusListener)
            // The field gets a minimum width while it has the focus
            val sizedModifier = if (focusedState.value) {
                fieldModifier.then(Modifier.widthIn(min = focusedMinWidth))
            } else {
                fieldModifier
            }
            // Rebuilt only when fieldContext, searchState or onValueChange changes.
            val queryListener = remember(fieldContext, searchState, onValueChange) {
                FieldQueryUpdater(fieldContext, searchState, onValueChange, 3)
            }
            FormTextField(
                value = value,
                onValueChange = queryListener,
                modifier = sizedModifier.focusRequester(focusRequester),
                keyboardOptions = keyboardOptions,
                enabled = enabled,
                compact = false,
                contentPadding = contentPadding,
                trailingIcon = SearchFieldSlots.trailingIcon
            )
        }
    }
}
