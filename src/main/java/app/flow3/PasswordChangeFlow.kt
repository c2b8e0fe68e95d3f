package app.flow3

import androidx.compose.runtime.MutableState
import it.nbf.galvebex.view.ChangePasswordActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class PasswordChangeFlow(
    val activity: ChangePasswordActivity,
    val accountData: MutableState<Any?>
) {
    /**
     * Never returns normally: collecting a StateFlow suspends until the coroutine is cancelled.
     */
    suspend fun load() {
        val params = activity.viewModel.uiState.asStateFlow()
        params.collectLatest { accountData.value = it }
    }
}
