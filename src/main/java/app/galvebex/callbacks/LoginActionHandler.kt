package app.galvebex.callbacks

import J1.z
import androidx.lifecycle.viewModelScope
import app.api.GoogleAccountHandler
import app.api.GoogleSignInHandler
import app.api.LoginViewModel
import app.api.PushOrForgotPassword
import app.api.ResultCollector
import app.auth.GoogleSignInScope
import kotlinx.coroutines.launch

// ─── Login screen callbacks, selected by kind ─────────────────────────────────
class LoginActionHandler(
    @JvmField val viewModel: LoginViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The argument's type depends on kind, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Surrounding whitespace is trimmed before the email is sent.
                val email = (p1 as String).trim().toString()
                viewModel.loading.value = false
                viewModel.runAction(
                    PushOrForgotPassword(email, null, 0),
                    true,
                    ResultCollector(viewModel, null)
                )
            }
            1 -> {
                viewModel.loginField.value = p1 as z
            }
            2 -> {
                viewModel.passwordField.value = p1 as z
            }
            3 -> {
                val signInScope = p1 as GoogleSignInScope
                viewModel.viewModelScope.launch(block = GoogleSignInHandler(signInScope, viewModel, null))
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so those kinds also expect a
                // GoogleSignInScope.
                val signInScope = p1 as GoogleSignInScope
                viewModel.viewModelScope.launch(block = GoogleAccountHandler(signInScope, viewModel, null))
            }
        }
    }
}
