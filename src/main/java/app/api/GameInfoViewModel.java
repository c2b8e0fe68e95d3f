/*
 * Exposes one Compose state holding the coupon info shown on a game screen, filled in by
 * GameInfoContinuation.
 */
package app.api;

import app.booking.item.CouponInfo;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;

public final class GameInfoViewModel extends BaseEventViewModel {
    /**
     * Under the structural equality policy, setting a value equal to the current one is not
     * treated as a change.
     */
    public final MutableState<CouponInfo> gameInfoState = SnapshotStateKt.mutableStateOf(new CouponInfo(), SnapshotStateKt.structuralEqualityPolicy());

    public GameInfoViewModel() {
    }
}
