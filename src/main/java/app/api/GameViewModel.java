package app.api;

import android.net.Uri;
import app.booking.item.CouponData;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import app.pdv.compose.SwitchSupplier;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * State for a game screen. All flags start false, items starts empty and config starts as a new
 * CouponData.
 */
public final class GameViewModel extends BaseEventViewModel {
    public CouponData config;
    public final MutableState confirmed;
    public final MutableState isBusy;
    public final MutableState isDialogShown;
    public final MutableState isFinished;
    public final MutableState isLoading;
    public final MutableState isReady;
    public final MutableState items;
    public Function0 onClose;
    public Function0 onRetry;
    public Function0 onStart;
    public Function0 onStop;

    public GameViewModel() {
        SnapshotMutationPolicy composeStateKey = SnapshotStateKt.structuralEqualityPolicy();
        this.items = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, composeStateKey);
        this.isLoading = SnapshotStateKt.mutableStateOf(false, composeStateKey);
        this.isBusy = SnapshotStateKt.mutableStateOf(false, composeStateKey);
        this.isReady = SnapshotStateKt.mutableStateOf(false, composeStateKey);
        this.isDialogShown = SnapshotStateKt.mutableStateOf(false, composeStateKey);
        this.isFinished = SnapshotStateKt.mutableStateOf(false, composeStateKey);
        this.confirmed = SnapshotStateKt.mutableStateOf(false, composeStateKey);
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
