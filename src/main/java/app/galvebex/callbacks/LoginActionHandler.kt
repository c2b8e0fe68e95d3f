/*
 * Routes values from the login screen into a LoginViewModel, with the kind fixed at construction.
 * The kind decides whether the argument is an email for the forgot-password request, a new login
 * or password field value, or a credential repository that starts Google sign-in in
 * viewModelScope.
 */
package app.galvebex.callbacks

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.api.GoogleSignInHandler2
import app.api.GoogleSignInHandler
import app.api.LoginViewModel
import app.api.PushOrForgotPassword
import app.api.ResultCollector
import app.api.RequestCallback
import app.auth.CredentialRepository
import kotlinx.coroutines.launch

// ─── Login screen callbacks, selected by kind ─────────────────────────────────
class LoginActionHandler(
    @JvmField val viewModel: LoginViewModel,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Trims surrounding whitespace: " abc " is sent as "abc".
                val email = (p1 as String).trim().toString()
                viewModel.isLoading.value = false
                viewModel.runAction(
                    PushOrForgotPassword(0, email)::run,
                    true,
                    ResultCollector(viewModel, null) as RequestCallback
                )
            }
            1 -> {
                // Replaces the whole value, selection included; ActionRunner's kind 0 reads this
                // text when logging in.
                viewModel.loginField.value = p1 as TextFieldValue
            }
            2 -> {
                viewModel.passwordField.value = p1 as TextFieldValue
            }
            3 -> {
                val signInScope = p1 as CredentialRepository
                // Runs in viewModelScope, so clearing the view model cancels the sign-in.
                viewModel.viewModelScope.launch { GoogleSignInHandler(signInScope, viewModel).run() }
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so those kinds also expect a
                // CredentialRepository.
                val signInScope = p1 as CredentialRepository
                // Here this is the launched coroutine's scope, passed to the handler.
                viewModel.viewModelScope.launch { GoogleSignInHandler2(this, signInScope, viewModel).run() }
            }
        }
    }
}
