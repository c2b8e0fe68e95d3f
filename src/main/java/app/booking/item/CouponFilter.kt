package app.booking.item

import app.ui2.Filter

/** The coupon screen's choice: the list filter (tab) shown and the coupon opened from it, if any. */
data class CouponFilter(val filter: Filter? = null, val coupon: CouponData? = null)
