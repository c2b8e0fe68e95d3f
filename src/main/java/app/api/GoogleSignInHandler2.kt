/*
 * Asks the credential repository for a saved password credential and, only when it is the
 * signed-in case, passes its email and password to LoginViewModel.login; any other result is just
 * logged.
 */
package app.api

import app.auth.CredentialRepository
import app.auth.SignedIn as CredentialSuccess
import app.flow2.Logger
import app.flow2.simpleClassName
import kotlinx.coroutines.CoroutineScope

/**
 * Helper to perform Google Sign-In (Credential API) and login using returned credentials.
 */
class GoogleSignInHandler2(
    private val coroutineScope: CoroutineScope,
    private val credentialRepository: CredentialRepository,
    private val loginViewModel: LoginViewModel
) {
    suspend fun run() {
        val credential = credentialRepository.getPasswordCredential()
        // Every result other than CredentialSuccess maps to null, so no login follows.
        val googleCredentials = when (credential) {
            is CredentialSuccess -> {
                Logger.logDebug(simpleClassName(credential), "received credentials from google signIn", null)
                credential.credentials
            }
            else -> {
                // The scope is used only as the tag of this log entry.
                Logger.logDebug(simpleClassName(coroutineScope), "google signIn canceled", null)
                null
            }
        }
        // The false argument makes login put useAsGuestLogin false into the MainActivity intent.
        googleCredentials?.let { loginViewModel.login(it.email, it.password, false) }
    }
}
