/*
 * Keeps a counter, a flag, a ResultMessageData and an item list as Compose state; ScanCollector
 * writes the message and sets the counter to 1 on success.
 */
package app.api;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import app.booking.item.ResultMessageData;
import app.forms.ItemListState;
import app.params.FormParams;

/**
 * params stays null until assigned. Unlike ScanViewModel, nothing starts on construction.
 */
public final class SettingsViewModel extends BaseEventViewModel {
    /**
     * Starts at 0; ScanCollector is the only code here that changes it.
     */
    public final MutableIntState counter = SnapshotIntStateKt.mutableIntStateOf(0);
    public final MutableState flagState;
    public final MutableState messageState;
    public final ItemListState itemListState;
    public FormParams params;

    public SettingsViewModel() {
        Boolean bool = Boolean.FALSE;
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.flagState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.messageState = SnapshotStateKt.mutableStateOf(new ResultMessageData(), policy);
        this.itemListState = new ItemListState();
    }

    /** Checks the form rows and sends them (BOOKINGREQUEST), else shows what is missing. */
    public final void sendForm() {
        // Each call builds a new ActionFunctionReference bound to this instance, with sendForm's
        // name and signature, and invokes it immediately; the work happens inside that call.
        new app.flow3.ActionFunctionReference(0, this, SettingsViewModel.class, "sendForm", "sendForm()V", 0, 12).invoke();
    }
}
