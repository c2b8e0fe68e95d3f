/*
 * Shared form-row composables that read a FormElementData's valueFlow as Compose state, so each
 * row recomposes whenever the element's value flow emits. The editable fields hand each edit to a
 * caller's validator, which returns an error message or an empty string. The field keeps that
 * message in state remembered per item and shows it as supporting text. Rows that take an optional
 * modifier and palette fall back to the local palette, and they chain the caller's modifier after
 * their own click handling and padding.
 */
package app.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.booking.flow.DividerColor
import app.booking.flow.ItemHorizontalPadding
import app.booking.flow.ItemMinHeight
import app.booking.flow.ItemVerticalPadding
import app.booking.item.FormElementData
import app.booking.item.RowFormat
import app.flow2.parseHexColor
import app.forms.ColorPalette
import app.ui2.localColors

/** Clickable form row showing the field title and its current value, with an arrow; clicks only when enabled. */
@Composable
fun CardLinkItem(item: FormElementData, enabled: Boolean, modifier: Modifier?, colors: ColorPalette?, onClick: () -> Unit) {
    // A null palette means the theme's palette from localColors.
    val palette = colors ?: localColors.current
    // Collecting the flow makes the row show a new value as soon as the element's flow emits,
    // without the caller passing it in.
    val value by item.valueFlow.collectAsState()
    // The caller's modifier is chained after clickable and padding, so it acts inside the padded,
    // clickable area rather than replacing either.
    Row(
        Modifier.fillMaxWidth().heightIn(min = ItemMinHeight).clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = ItemHorizontalPadding, vertical = ItemVerticalPadding).then(modifier ?: Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the two texts all the width left after the arrow icon.
        Column(Modifier.weight(1f)) {
            Text(item.title, color = palette.bodyText)
            // A blank value shows only the title, leaving no empty second line.
            if (value.text.isNotBlank()) Text(value.text, color = palette.bodyText.copy(alpha = 0.6f))
        }
        // The arrow fades to 40% alpha when disabled, matching clickable(enabled = false), which
        // already ignores taps.
        Icon(Icons.Filled.KeyboardArrowRight, null, tint = palette.bodyText.copy(alpha = if (enabled) 1f else 0.4f))
    }
}

/** Outlined input bound to the field's value: each edit goes to onValueChange, whose non-empty result is shown as the error. */
@Composable
fun FormTextField(
    item: FormElementData,
    enabled: Boolean,
    textLayoutWidth: Float = 0f,
    maxLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: ((TextFieldValue) -> String)? = null
) {
    val value by item.valueFlow.collectAsState()
    // The error is remembered per item: it survives recomposition, and it starts empty again when
    // a different item is passed.
    val error = remember(item) { mutableStateOf("") }
    // The field never stores the typed text itself, because value comes only from valueFlow, so
    // the validator must update the element or the edit does not appear. Without a validator the
    // field is read-only. maxLines 1 makes it single-line, and a Password keyboard type also masks
    // the text.
    OutlinedTextField(
        value = value,
        onValueChange = { v -> onValueChange?.let { error.value = it(v) } },
        modifier = Modifier.fillMaxWidth().widthIn(min = textLayoutWidth.dp)
            .padding(horizontal = ItemHorizontalPadding, vertical = ItemVerticalPadding / 2),
        enabled = enabled,
        readOnly = onValueChange == null,
        label = { Text(item.title) },
        placeholder = if (item.placeholder.isBlank()) null else ({ Text(item.placeholder) }),
        supportingText = if (error.value.isBlank()) null else ({ Text(error.value) }),
        isError = error.value.isNotBlank(),
        visualTransformation = if (keyboardOptions.keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        singleLine = maxLines == 1,
        maxLines = maxLines
    )
}

/** Multi-line text area for the field; elevation is the minimum height in dp. */
@Composable
fun FormValueField(
    item: FormElementData, enabled: Boolean, modifier: Modifier?, elevation: Float, colors: ColorPalette?,
    onValueChange: (TextFieldValue) -> String
) {
    val palette = colors ?: localColors.current
    val value by item.valueFlow.collectAsState()
    val error = remember(item) { mutableStateOf("") }
    // Unlike FormTextField, this field always has a validator and is never read-only. elevation
    // only sets the minimum height, so 120f gives a box at least 120.dp tall.
    OutlinedTextField(
        value = value,
        onValueChange = { error.value = onValueChange(it) },
        modifier = Modifier.fillMaxWidth().heightIn(min = elevation.dp)
            .padding(horizontal = ItemHorizontalPadding, vertical = ItemVerticalPadding / 2).then(modifier ?: Modifier),
        enabled = enabled,
        label = { Text(item.title, color = palette.bodyText) },
        supportingText = if (error.value.isBlank()) null else ({ Text(error.value) }),
        isError = error.value.isNotBlank(),
        singleLine = false
    )
}

/** Section title of a form. */
@Composable
fun SectionHeader(text: String, modifier: Modifier, style: TextStyle?) {
    // A null style falls back to TextStyle.Default, not to the surrounding local text style.
    Text(text, modifier, color = localColors.current.bodyText, style = style ?: TextStyle.Default)
}

/** Label of a field, in the body text colour. */
@Composable
fun FieldLabel(text: String, modifier: Modifier = Modifier) {
    // The colour always comes from the current palette, so callers cannot tint the label.
    Text(text, modifier, color = localColors.current.bodyText)
}

/** Full-width divider in the form divider colour. */
@Composable
fun FormDivider() {
    // Thickness is fixed at 1 dp and the colour is DividerColor, so the palette does not affect
    // it.
    HorizontalDivider(thickness = 1.dp, color = DividerColor)
}

/** One row of a value list: the row's text in its own format, with a check mark when selected. */
@Composable
fun SelectableItem(row: RowFormat, selected: Boolean, modifier: Modifier?, colors: ColorPalette?, onClick: () -> Unit) {
    val palette = colors ?: localColors.current
    // The whole row is clickable with no enabled flag, so a tap always reaches onClick.
    Row(
        Modifier.fillMaxWidth().heightIn(min = ItemMinHeight).clickable(onClick = onClick)
            .padding(horizontal = ItemHorizontalPadding, vertical = ItemVerticalPadding).then(modifier ?: Modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A blank row colour uses the palette's body text. Any other value goes through
        // parseHexColor, and the row's own weight and alignment are applied.
        Text(
            row.text, Modifier.weight(1f),
            color = if (row.color.isBlank()) palette.bodyText else row.color.parseHexColor(),
            fontWeight = row.weight, textAlign = row.textAlign
        )
        // Only selected rows get the check icon, tinted with the palette's button colour.
        if (selected) Icon(Icons.Filled.Check, null, tint = palette.bodyButton)
    }
}
