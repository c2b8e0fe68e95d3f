/*
 * Wraps a two-argument suspend function value so it can run as a CoroutineScope block that is
 * given a fixed receiver instead of the scope. invoke builds a fresh instance through create and
 * drives invokeSuspend, whose label state machine runs the block on the first call and returns the
 * resumed value on a later resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda that runs [block] with [receiver] as its argument.
internal class ReceiverSuspendLambda (
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver : Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Holds the state: 0 before the block starts, and 1 once it has been called.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument is ignored, so the copy keeps the same block and receiver.
        return ReceiverSuspendLambda(block, receiver, completion as Continuation<Any?>)
    }

    override fun invoke(p1:CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ReceiverSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result : Result<Any?>): Any? {
        val suspend = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                // Set before calling block so that a resume after suspension enters branch 1
                // instead of starting the block again.
                this.label = 1
                val output = block.invoke(receiver, this)
                if (output === suspend) {
                    return suspend
                }
                return output
            }

            1 -> {
                result.throwOnFailure()
                // After suspension, the value passed to resume is the block's final result.
                return result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

}
