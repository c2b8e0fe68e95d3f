package app.galvebex.callbacks

import app.api.LoginViewModel
import it.nbf.galvebex.view.login.LoginActivity
import kotlinx.coroutines.CoroutineScope

// ─── LoginActivity — dichiarazione coroutine wrapper ──────────────────────────
suspend fun loginAuthCoroutine(
    activity: LoginActivity,
    viewModel: LoginViewModel,
    scope: CoroutineScope,
) {
    // ActionRunner kind 1 cancels scope when invoked. runCancellable receives it together with the
    // worker.
    activity.runWithOverlay(ActionRunner(1, scope) as () -> Unit, SuspendWorker(viewModel, null, 0) as suspend () -> Unit)
}

/** The launch block that runs [loginAuthCoroutine] in the scope it is launched in. */
class LoginAuthCoroutine(
    private val activity: LoginActivity,
    private val viewModel: LoginViewModel,
    private val completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loginAuthCoroutine(activity, viewModel, scope)
}
