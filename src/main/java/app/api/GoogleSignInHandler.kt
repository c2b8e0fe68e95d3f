/*
 * Runs the repository's sign-in and logs the outcome. On success it asks the presenter to navigate
 * to MainActivity with the credentials. A failure shows an error message instead, and a
 * cancellation is only logged.
 */
package app.api

import app.auth.Canceled
import app.auth.CredentialRepository
import app.auth.Failure
import app.auth.GoogleCredentials
import app.auth.SignedIn
import app.flow2.getAppString
import app.flow2.Logger.logDebug
import app.flow2.Logger.logWarning
import app.coroutine.ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import app.flow2.simpleClassName
import it.nbf.galvebex.R
import it.nbf.galvebex.view.MainActivity

public class GoogleSignInHandler(
	private val signInSource: CredentialRepository,
	private val presenter: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
	/**
	 * The extra completion argument is dropped.
	 */
	constructor(signInSource: CredentialRepository, presenter: LoginViewModel, completion: Any?) : this(signInSource, presenter)

	override suspend fun invoke(scope: CoroutineScope) = run()

	public suspend fun run() {
		val result = signInSource.signIn()
		// The when has no else branch, so these three cases must cover every result type.
		val credentials: GoogleCredentials? = when (result) {
			is SignedIn -> {
				logDebug(simpleClassName(signInSource), "received credentials from google signIn",
					null)
				result.credentials
			}
			Canceled -> {
				logDebug(simpleClassName(signInSource), "google signIn canceled", null)
				null
			}
			Failure -> {
				logWarning(simpleClassName(signInSource), "google signIn failure", null)
				presenter.navigate(MessageAction(getAppString(R.string.err_google_credentials), null))
				null
			}
		}
		// Canceled and Failure both yield null, which skips navigation.
		credentials?.let {
			presenter.navigate(
				NavigationRequest(
					MainActivity::class.java,
					ActionDispatcher(6, it)
				)
			)
		}
	}
}
