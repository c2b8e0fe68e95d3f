/*
 * Wraps the Android CredentialManager to store a login/password pair and to fetch either a Google
 * ID token credential or a saved password credential. signIn and getPasswordCredential each build
 * a GetCredentialRequest and pass the returned credential to parseCredential. They turn the
 * outcome into a SignInResult: SignedIn with GoogleCredentials or Failure, plus Canceled for
 * signIn only. parseCredential is where library credential types become GoogleCredentials, and it
 * returns null for anything it cannot map. Failures are logged through Logger rather than thrown.
 */
package app.auth

import android.content.Context
import android.os.Bundle
import app.flow2.LogLevel
import app.flow2.Logger
import app.flow2.simpleClassName
import app.forms.LoginCredentials
import it.nbf.galvebex.R
import androidx.credentials.CredentialManager
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.Credential
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCustomCredentialOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

class CredentialRepository(private val context: Context) {

  private val credentialManager: CredentialManager = CredentialManager.create(context)

  suspend fun saveCredentials(credentials: LoginCredentials) {
    try {
      val result = credentialManager.createCredential(
        context,
        CreatePasswordRequest(credentials.login, credentials.password)
      )
      Logger.logDebug(simpleClassName(this), "saveCredentials response: ${result.type}")
    } catch (e: Exception) {
      // Every failure, including the user dismissing the save prompt, is only logged at debug
      // level, so the caller gets no signal whether the password was stored.
      Logger.logDebug(simpleClassName(this), "saveCredentials error", e)
    }
  }

  suspend fun signIn(): SignInResult {
    return try {
      val result = credentialManager.getCredential(context, buildGoogleIdRequest())

      // The return inside let exits signIn at once with SignedIn, so only a null from
      // parseCredential reaches the elvis and yields Failure.
      parseCredential(result.credential)?.let { credentials ->
        return SignedIn(credentials)
      } ?: Failure
    } catch (e: GetCredentialCancellationException) {
      // GetCredentialCancellationException is caught before Exception so that cancellation maps to Cancel instead of Error.
      Logger.logDebug(simpleClassName(this), e.message ?: "signIn cancelled")
      Canceled
    } catch (e: Exception) {
      Logger.logException(simpleClassName(this), e)
      Failure
    }
  }

  /**
   * Unlike signIn, no exception is told apart here: cancellation and errors all become Failure,
   * logged on the DEBUG channel.
   */
  suspend fun getPasswordCredential(): SignInResult {
    return try {
      val result = credentialManager.getCredential(context, buildPasswordRequest())

      parseCredential(result.credential)?.let { credentials ->
        return SignedIn(credentials)
      } ?: Failure
    } catch(e: Exception) {
      Logger.logException(simpleClassName(this), e, channel = LogLevel.DEBUG)
      Failure
    }
  }

  /**
   * Builds the request for a Google ID token credential.
   */
  fun buildGoogleIdRequest(): GetCredentialRequest {
    // The server client ID is read from a string resource, and the returned Google ID token is
    // issued for that client.
    val option = GetGoogleIdOption.Builder().setServerClientId(context.getString(R.string.google_server_client_id)).build()

    return GetCredentialRequest(listOf(option))
  }

  fun buildPasswordRequest(): GetCredentialRequest {
    val requestBundle = Bundle()
    // Both bundles carry an empty allowed-user-ID list under the same key, one as request data and
    // one as candidate query data.
    requestBundle.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", ArrayList<String>(emptySet()))
    val queryBundle = Bundle()
    queryBundle.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", ArrayList<String>(emptySet()))
    // The arguments are positional: the two false values are the system-provider-required and
    // auto-select flags, and the empty set places no restriction on providers.
    val option = GetCustomCredentialOption(
      PasswordCredential.TYPE_PASSWORD_CREDENTIAL,
      requestBundle,
      queryBundle,
      false,
      false,
      emptySet(),
      1000
    )

    return GetCredentialRequest(listOf(option))
  }

  fun parseCredential(credential: Credential): GoogleCredentials? {
    return if (credential is CustomCredential) {
      // Every branch below assigns this, so the value returned at the end is either parsed
      // credentials or null.
      var credentials: GoogleCredentials?

      if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
        //se la credenziale contiene un Google ID token
        try {
          // From here on credential is the parsed token. Only GoogleIdTokenParsingException is caught, and other
          // exceptions leave this function.
          @Suppress("NAME_SHADOWING") val credential = GoogleIdTokenCredential.createFrom(credential.data)

          // A missing given name, family name or picture becomes an empty string, so a token with
          // only an ID still yields credentials with an email and blank profile fields.
          credentials = GoogleCredentials(
            email = credential.id,
            name = credential.givenName ?: "",
            surname = credential.familyName ?: "",
            profilePicture = credential.profilePictureUri?.toString() ?: ""
          )
          // tokenId is not a constructor parameter, so it is set after construction, and password
          // stays empty in this branch.
          credentials.tokenId = credential.idToken
        } catch (e: GoogleIdTokenParsingException) {
          Logger.logError(simpleClassName(this), "Received an invalid google id token response", e)
          credentials = null
        }
      } else {
        // Any other custom credential type maps to null, which signIn and getPasswordCredential
        // turn into Failure.
        Logger.logError(simpleClassName(this), "Unexpected type of credential: ${credential.type}")
        credentials = null
      }
      credentials
    } else if (credential is PasswordCredential) {
      // A saved password maps to GoogleCredentials with the login as email and tokenId left empty.
      Logger.logDebug(simpleClassName(this), "received credential of type ${simpleClassName(credential)}")
      //se la credenziale è un PasswordCredential

      GoogleCredentials(
        email = credential.id,
        password = credential.password
      )
    } else {
      Logger.logError(
        simpleClassName(this),
        "credential of type ${simpleClassName(credential)} not supported"
      )
      null
    }
  }

}
