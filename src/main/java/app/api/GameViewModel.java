package app.api;

import android.net.Uri;
import app.booking.item.CouponData;
import app.compose.state.ComposeHelpers;
import app.compose.state.ComposeStateKey;
import app.compose.state.MutableState2;
import app.pdv.compose.SwitchSupplier;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * State for a game screen. All flags start false, items starts empty and config starts as a new
 * CouponData.
 */
public final class GameViewModel extends BaseEventViewModel {
    public CouponData config;
    public final MutableState2 confirmed;
    public final MutableState2 isBusy;
    public final MutableState2 isDialogShown;
    public final MutableState2 isFinished;
    public final MutableState2 isLoading;
    public final MutableState2 isReady;
    public final MutableState2 items;
    public Function0 onClose;
    public Function0 onRetry;
    public Function0 onStart;
    public Function0 onStop;

    public GameViewModel() {
        ComposeStateKey composeStateKey = ComposeStateKey.policy;
        this.items = ComposeHelpers.createState(EmptyList.INSTANCE, composeStateKey);
        this.isLoading = ComposeHelpers.createState(false, composeStateKey);
        this.isBusy = ComposeHelpers.createState(false, composeStateKey);
        this.isReady = ComposeHelpers.createState(false, composeStateKey);
        this.isDialogShown = ComposeHelpers.createState(false, composeStateKey);
        this.isFinished = ComposeHelpers.createState(false, composeStateKey);
        this.confirmed = ComposeHelpers.createState(false, composeStateKey);
        this.config = new CouponData();
        // The four handlers can be reassigned. RetryContinuation calls whichever onStart is set
        // when the result arrives.
        this.onStart = new SwitchSupplier(7);
        this.onStop = new SwitchSupplier(7);
        this.onRetry = new SwitchSupplier(7);
        this.onClose = new SwitchSupplier(7);
    }

    public final void openGame() {
        // Uri.parse throws on a null url, so config.url must be set first.
        navigate(new NavigationRequest(Uri.parse(this.config.url)));
    }

    public final void setConfirmed(boolean confirmed2) {
        this.confirmed.setValue(Boolean.valueOf(confirmed2));
    }
}
