/*
 * Adapts a four-argument block into a suspend lambda that takes a Pair. create builds a new
 * instance sharing source and session and stores the pair as input. invokeSuspend then calls
 * source with the session's scope, the pair's first element as RequestInput, its second element
 * and itself as continuation. If source suspends, the instance is resumed with state 1, checks the
 * result and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

// Runs the block with the session's scope and the latest input pair.
class RequestFlowContinuation(
    private val source: Function4<Any?, Any?, Any?, Any?, Any?>,
    private val session: BaseRequest,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion),
    kotlin.jvm.functions.Function2<Pair<*, *>, kotlin.coroutines.Continuation<kotlin.Unit>, Any?> {
    /**
     * Set only by create and read once, on the state-0 run.
     */
    private var input: Any? = null

    /**
     * 0 before source is called and 1 while waiting for or after its resumption; any other value
     * throws.
     */
    private var state: Int = 0

    override fun invoke(p1: Pair<*, *>, p2: kotlin.coroutines.Continuation<kotlin.Unit>): Any? {
        // Going through create gives each call its own input and a state starting at 0.
        return (create(p1, p2) as RequestFlowContinuation).invokeSuspend(Result.success(kotlin.Unit))
    }

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        val cont = RequestFlowContinuation(source, session, completion as kotlin.coroutines.Continuation<Any?>)
        cont.input = value
        return cont
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                app.compose.ui.ResultUnwrapper.throwOnFailure(result)
                val item = input as Pair<*, *>
                val requestInput = item.first as RequestInput?
                val scope = session.scope as RequestScope?
                state = 1
                // COROUTINE_SUSPENDED is passed up so the caller waits; any other value from
                // source is dropped and Unit is returned.
                if (source.invoke(scope, requestInput, item.second, this) == suspended) {
                    return suspended
                }
            }
            // Resumption after source suspended: only a failure matters, and it is rethrown.
            1 -> {
                app.compose.ui.ResultUnwrapper.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return kotlin.Unit
    }
}
