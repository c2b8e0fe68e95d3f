package app.coupon2

import it.nbf.galvebex.view.coupon.CouponActivity
import kotlin.jvm.internal.Lambda

class CouponActivityFunction(val activity: CouponActivity, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        with ( activity ) {
            return when ( index ) {
                0, 3, 6 -> primaryValue()
                1, 4, 7 -> secondaryValue()
                else -> tertiaryValue()
            }
        }
    }
}
