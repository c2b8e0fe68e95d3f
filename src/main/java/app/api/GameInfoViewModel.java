package app.api;

import app.booking.item.CouponInfo;
import app.compose.state.ComposeHelpers;
import app.compose.state.ComposeStateKey;
import app.compose.state.MutableState2;

public final class GameInfoViewModel extends BaseEventViewModel {
    /**
     * Starts with an empty CouponInfo, so the state holds a value before any load.
     */
    public final MutableState2 gameInfoState = ComposeHelpers.createState(new CouponInfo(), ComposeStateKey.policy);

    public GameInfoViewModel() {
    }
}
