package app.coupon2

import it.nbf.galvebex.view.coupon.CouponActivity

/** Side-menu gesture switch of the coupon screen (kind 0, the only one used): the menu takes gestures only while the coupon list (tab 0) is shown, not on a coupon's page. */
class CouponBackAction(private val activity: CouponActivity, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = activity.selectedTab.intValue == CouponActivity.DEFAULT_INDEX
}
