// Stand-in for Google sign-in (the Credential Manager provider that Play services would be on a device): it
// can't run here, so it hands back a Google ID token credential for the device's Google account, the first
// "google" account of the stand-in backend's data file, with the token that backend issued for it.
// Declared in the manifest as a credential provider; androidx.credentials finds it there.
package accounts

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class GoogleAccountProvider(@Suppress("unused") private val context: Context) : CredentialProvider {

    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val account = SignInAccounts.first("google")
        val wantsGoogleId = request.credentialOptions.any { it.type == GOOGLE_ID_TOKEN }
        executor.execute {
            if (account == null || !wantsGoogleId) {
                callback.onError(NoCredentialException("No credential of the requested types on this device"))
            } else {
                callback.onResult(GetCredentialResponse(
                    GoogleIdTokenCredential.Builder().setId(account.id).setIdToken(account.token)
                        .setGivenName(account.givenName).setFamilyName(account.familyName).build()
                ))
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Saving credentials is not offered here")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    private companion object {
        const val GOOGLE_ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
    }
}
