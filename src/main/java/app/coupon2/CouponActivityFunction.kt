/*
 * Returns one of the activity's ViewModel dependencies when invoked, picked by a fixed index and
 * cast unchecked to T.
 */
package app.coupon2

import it.nbf.galvebex.view.coupon.CouponActivity
import kotlin.jvm.internal.Lambda

/** Lazy-ViewModel producers: 1/4/7 store, 0/3/6 factory, 2/5/8 creation extras. */
@Suppress("UNCHECKED_CAST")
class CouponActivityFunction<T>(val activity: CouponActivity, val index: Int) : Lambda<T>(0), Function0<T> {
    override fun invoke(): T {
        with ( activity ) {
            // Any index outside 0, 1, 3, 4, 6, 7, such as 9 or -1, yields creation extras.
            return when ( index ) {
                0, 3, 6 -> defaultViewModelProviderFactory
                1, 4, 7 -> viewModelStore
                else -> defaultViewModelCreationExtras
            } as T
        }
    }
}
