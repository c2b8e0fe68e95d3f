/*
 * Wraps content in a plain tooltip whose text and state come from a SearchState built by
 * rememberTextTooltip. That SearchState bundles a coroutine scope, a Material 3 tooltip state and
 * a text state. The tooltip is not focusable and ignores user input, so it appears only when code
 * drives its state.
 */
package app.compose.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.booking.flow.SearchState
import app.forms.ColorPalette
import app.ui2.localColors as LocalColorPalette

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TextTooltip(
    textTooltip: SearchState,
    colorPalette: ColorPalette = LocalColorPalette.current,
    action: @Composable () -> Unit,
) {
    val colors = colorPalette
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { Text(text = textTooltip.text.value, color = colors.bodyText) },
        state = textTooltip.state,
        focusable = false,
        enableUserInput = false,
        content = action
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun rememberTextTooltip(): SearchState {
    val scope = rememberCoroutineScope()
    val tooltipState = rememberTooltipState()
    // Created on every recomposition, but remember keeps the first SearchState, so only the first
    // text state is ever used.
    val text = mutableStateOf("")
    return remember { SearchState(scope, tooltipState, text) }
}
