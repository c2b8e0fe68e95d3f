package app.api;

import android.net.Uri;
import app.booking.item.CouponData;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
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
        // The four handlers can be reassigned. RetryContinuation calls whichever onStop is set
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

    /** The barcode action is offered (set by BuildCouponActions with onClose = onShowBarcode). */
    @SuppressWarnings("unchecked")
    public final State<Boolean> getHasBarcode() { return (State<Boolean>) this.isReady; }

    /** The QR-code action is offered (set with onStart = onShowQRCode). */
    @SuppressWarnings("unchecked")
    public final State<Boolean> getHasQrCode() { return (State<Boolean>) this.isBusy; }

    /** The info action is offered (set with onRetry = onShowCouponInfo). */
    @SuppressWarnings("unchecked")
    public final State<Boolean> getHasInfo() { return (State<Boolean>) this.isDialogShown; }

    /** The coupon's link action is offered (set with openGame). */
    @SuppressWarnings("unchecked")
    public final State<Boolean> getHasUri() { return (State<Boolean>) this.isFinished; }

    /** The coupon can be requested (the remaining action flag BuildCouponActions sets). */
    @SuppressWarnings("unchecked")
    public final State<Boolean> getCanRequestCoupon() { return (State<Boolean>) this.isLoading; }

    /** Requests the coupon (COUPONIMMEDIATE); on success onStop runs. */
    public final void requestCoupon() { new ActionRunner(this, 5).invoke(); }

    /** Closes the session-ended dialog and requests the coupon again. */
    public final void restartSession() { new ActionRunner(this, 5).invoke(); }

    /** Hides the session-ended dialog. */
    public final void dismissFinished() { new ActionRunner(this, 4).invoke(); }

    /** Closes the session: the dialog goes and the coupon's actions are withdrawn. */
    public final void closeSession() {
        new ActionRunner(this, 4).invoke();
        this.items.setValue(EmptyList.INSTANCE);
    }
}
