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
