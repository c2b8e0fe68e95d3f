/*
 * Drives a multi-step booking flow. It holds the step index, a loading flag, the last
 * ResultMessageData and four item lists. It also has sequence counters for navigation, error,
 * retry and close events, plus title, message and button texts. The actions list is loaded in the
 * constructor and again by startNewBookingRequest, each time through BookingLoader.
 * StateUpdateContinuation stores a successful result and moves to step 4.
 */
package app.api;

import androidx.compose.runtime.SnapshotIntStateKt;
import app.booking.item.ResultMessageData;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.flow2.SequenceCounter;
import app.forms.ItemListState;
import java.util.List;

public final class PlayViewModel extends BaseEventViewModel {
    public final ItemListState actions;
    public final ItemListState cardItems;
    public final SequenceCounter closeEvents;
    public final ItemListState extras;
    public final SequenceCounter errorEvents;
    public final MutableState loading;
    public String messageText;
    public final SequenceCounter navigationEvents;
    public final SequenceCounter retryEvents;
    public final MutableState resultState;
    public final ItemListState selectedItems;
    public final MutableIntState step = SnapshotIntStateKt.mutableIntStateOf(0);
    public String titleText;
    public String buttonText;

    public PlayViewModel() {
        this.loading = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.resultState = SnapshotStateKt.mutableStateOf(new ResultMessageData(), SnapshotStateKt.structuralEqualityPolicy());
        this.actions = new ItemListState();
        this.selectedItems = new ItemListState();
        this.cardItems = new ItemListState();
        this.extras = new ItemListState();
        this.navigationEvents = new SequenceCounter();
        this.errorEvents = new SequenceCounter();
        this.retryEvents = new SequenceCounter();
        this.closeEvents = new SequenceCounter();
        this.titleText = "";
        this.messageText = "";
        this.buttonText = "";
        // The first load starts during construction, so actions fills without any call from the
        // screen.
        runWithCallback(this.actions, true, new BookingLoader(this, false, null, 1));
    }

    public final void setStep(int step) {
        this.step.setValue(step);
    }

    public final void goBack() {
        // From step 2 with a single selected item there is nothing to pick, so return to the start
        if (this.step.getValue() == 2 && ((List) this.selectedItems.items.getValue()).size() == 1) {
            setStep(0);
        } else if (this.step.getValue() > 0) {
            setStep(this.step.getValue() - 1);
        }
    }

    /** Starts a new booking: clears the last result and goes back to the first step, with its list loaded again. */
    public final void startNewBookingRequest() {
        // The result is reset before the step goes to 0 and the list is reloaded, so the first
        // step never shows the previous result.
        this.resultState.setValue(new ResultMessageData());
        setStep(0);
        runWithCallback(this.actions, true, new BookingLoader(this, false, null, 1));
    }
}
