package app.booking.focus

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Focus listener that mirrors whether the field has the focus into focusedState. */
class FocusStateUpdater(
    private val focusedState: MutableState<Boolean>,
    private val kind: Int
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        focusedState.value = state.isFocused
    }
}
