package app.api;

import app.booking.item.ResultMessageData;
import app.forms.ItemListState;
import app.params.FormParams;

/**
 * repository stays null until assigned. Unlike ScanViewModel, nothing starts on construction.
 */
public final class SettingsViewModel extends BaseEventViewModel {
    /**
     * Starts at 0, with messageState holding an empty ResultMessageData.
     */
    public final J0.f0_2 counter = J0.d_2.O(0);
    public final J0.i0_2 flagState;
    public final J0.i0_2 messageState;
    public final ItemListState itemListState;
    public FormParams repository;

    public SettingsViewModel() {
        Boolean bool = Boolean.FALSE;
        J0.V_2 policy = J0.V_2.a0;
        this.flagState = J0.d_2.P(bool, policy);
        this.messageState = J0.d_2.P(new ResultMessageData(), policy);
        this.itemListState = new ItemListState();
    }
}
