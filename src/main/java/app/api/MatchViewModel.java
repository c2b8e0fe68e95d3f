/*
 * Checks whether two text inputs match and keeps the inputs, a message text and a matched flag in
 * Compose state. It also has a result channel and a flow that flags an accepted password change.
 */
package app.api;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import app.pdv.compose.SwitchSupplier;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MatchViewModel extends BaseEventViewModel {
    public final MutableState inputA;
    public final MutableState inputB;
    public final MutableState matchText;
    public final MutableState matched;
    public final Channel resultChannel;
    public final Lazy successText$delegate;
    /** True once a password change has been accepted; the screen shows its success dialog from it. */
    public final MutableStateFlow<Boolean> uiState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public MatchViewModel() {
        SnapshotMutationPolicy composeStateKey = SnapshotStateKt.structuralEqualityPolicy();
        this.inputA = SnapshotStateKt.mutableStateOf("", composeStateKey);
        this.inputB = SnapshotStateKt.mutableStateOf("", composeStateKey);
        this.matchText = SnapshotStateKt.mutableStateOf("", composeStateKey);
        this.matched = SnapshotStateKt.mutableStateOf(Boolean.FALSE, composeStateKey);
        // Capacity 0 with SUSPEND makes a rendezvous channel, so a send waits until a receiver
        // takes the value.
        this.resultChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        // The NONE mode does no locking, so the text is created on first read and must only be
        // read from one thread.
        this.successText$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchSupplier(3));
    }

    // Bits 1 and 2 of the mask replace the given texts with the current inputs
    public static void checkMatch$default(MatchViewModel matchViewModel, String first, String second, int mask) {
        if ((mask & 1) != 0) {
            first = (String) matchViewModel.inputA.getValue();
        }
        if ((mask & 2) != 0) {
            second = (String) matchViewModel.inputB.getValue();
        }
        boolean matches = false;
        // If either text is blank, matched becomes false and matchText keeps its old value.
        if (!StringsKt.isBlank(first) && !StringsKt.isBlank(second)) {
            // For example, "abc" and "abd" set matchText to the lazy successText and leave matched
            // false. "abc" and "abc" clear matchText and set matched to true.
            if (!first.equals(second)) {
                matchViewModel.matchText.setValue((String) matchViewModel.successText$delegate.getValue());
            } else {
                matchViewModel.matchText.setValue("");
                matches = true;
            }
        }
        matchViewModel.matched.setValue(Boolean.valueOf(matches));
    }
}
