/*
 * Replaces the game-info coupon state when a different code arrives. For a non-blank code it also
 * starts a remote lookup, whose result is handled by a game-info continuation.
 */
package app.coupon

import app.api.GameInfoContinuation
import app.api.GameInfoViewModel
import app.booking.item.CouponInfo
import app.flow2.Logger
import app.remote.RemoteCallContinuation

class ApplyCouponCode(
    private val viewModel: GameInfoViewModel,
    private val couponCode: String
) {
    operator fun invoke() {
        with(viewModel.gameInfoState) {
            // An unchanged code is a no-op, so repeated calls neither reset the state nor resend
            // the request.
            if (value.couponCode != couponCode) {
                value = CouponInfo()

                if (couponCode.isBlank()) {
                    Logger.logWarning(GameInfoViewModel::class.java.simpleName, "blank couponCode", null)
                } else viewModel.runAction(
                    action = RemoteCallContinuation(viewModel, couponCode, null, 5),
                    flag = true,
                    callback = GameInfoContinuation(viewModel, null) as app.api.RequestCallback
                )
            }
        }
    }
}
