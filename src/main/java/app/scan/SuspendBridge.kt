/*
 * Runs a suspend block on a ScopeCoroutine without dispatching, through internal
 * kotlinx.coroutines members that the file-level suppression makes reachable. If the block
 * finishes at once, its result is passed to makeCompletingOnce; if it throws, the exception is
 * wrapped as CompletedExceptionally and passed the same way. The caller then gets either the
 * unboxed value or the rethrown cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scan

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

// Starts block in this scope without dispatching; returns its result or COROUTINE_SUSPENDED.
public fun <T : Any?> ScopeCoroutine<T>.undispatchedRun(
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Child coroutines are still running, so completion is deferred and the caller sees a
    // suspension instead of a value.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) throw state.cause
    else state.unboxState()
}
