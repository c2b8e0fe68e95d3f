/*
 * Serves as a one-argument callback whose behaviour is fixed by the constructor used: the
 * CouponViewModel constructor selects variant 0, and the no-argument one selects variant 1.
 */
package app.api

import app.media.CaptureResult
import app.state.FlagHolder

/**
 * Variant 0 submits the captured code on a [CouponViewModel] when it is valid;
 * any other variant stores the given flag on a [FlagHolder].
 */
class ListResultHandler : Function1<Any?, Any?> {
    val variant: Int
    var target: Any? = null

    constructor() {
        variant = 1
    }

    constructor(vm: CouponViewModel) {
        variant = 0
        target = vm
    }

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val result = arg as CaptureResult
                // Only the first code is tried. A null or empty code list, or an invalid first
                // code, falls through to result.isHandled.
                val first = result.codes?.firstOrNull()
                if (first != null) {
                    val vm = target as CouponViewModel
                    if (vm.isValidCode(first)) {
                        vm.setInputCode(first)
                        vm.submit()
                        return true
                    }
                }
                return result.isHandled
            }
            else -> {
                val isFlagged = arg as Boolean
                // The no-argument constructor leaves target null, so the flag is stored only if
                // target is assigned afterwards.
                val holder = target as FlagHolder?
                if (holder != null) {
                    holder.flag = isFlagged
                }
                return Unit
            }
        }
    }
}
