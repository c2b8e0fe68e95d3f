/*
 * Copies the change-password view model's UI state into a Compose state holder for as long as the
 * calling coroutine runs.
 */
package app.flow3

import androidx.compose.runtime.MutableState
import it.nbf.galvebex.view.ChangePasswordActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class PasswordChangeFlow(
    val activity: ChangePasswordActivity,
    val accountData: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    /** The form the screen's effect is built in (a completion that is not used). */
    constructor(activity: ChangePasswordActivity, accountData: MutableState<Any?>, completion: Continuation<*>?) : this(activity, accountData)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val params = activity.viewModel.uiState.asStateFlow()
        // A state flow never completes, so this suspends until cancelled, and each new state
        // replaces the held value.
        params.collectLatest { accountData.value = it }
    }
}
