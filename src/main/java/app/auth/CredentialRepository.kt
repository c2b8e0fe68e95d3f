package app.auth

import android.content.Context
import android.os.Bundle
import app.flow2.LogLevel
import app.flow2.Logger
import app.flow2.simpleClassName
import app.forms.LoginCredentials
import app.config.z1_2
import t2.o_2
import t2.p_2
import t2.s_2
import t2.u_2
import Z4.q3_2

class CredentialRepository(private val context: Context) {

  private val credentialManager: z1_2 = z1_2(context)

  /**
   * Failures are logged at debug level and swallowed, so the caller cannot tell whether saving
   * worked.
   */
  suspend fun saveCredentials(credentials: LoginCredentials) {
    try {
      val result = credentialManager.a(
        context,
        t2.e_2(credentials.login, credentials.password)
      )
      Logger.debug(simpleClassName, "saveCredentials response: ${result.a}")
    } catch (e: Exception) {
      Logger.debug(simpleClassName, "saveCredentials error", e)
    }
  }

  suspend fun signIn(): SignInResult {
    return try {
      val result = credentialManager.b(context, buildGoogleIdRequest())

      // The return inside let exits signIn with the credentials, and a null parse yields Error.
      parseCredential(result.a)?.let { credentials ->
        return NavigationRequest(credentials)
      } ?: LoginResult.Error
    } catch (e: u2.c_2) {
      // u2.c_2 is caught before Exception so that cancellation maps to Cancel instead of Error.
      Logger.debug(simpleClassName, e.message ?: "signIn cancelled")
      LoginResult.Cancel
    } catch (e: Exception) {
      Logger.exception(simpleClassName, e)
      LoginResult.Error
    }
  }

  suspend fun getPasswordCredential(): SignInResult {
    return try {
      val result = credentialManager.b(context, buildPasswordRequest())

      parseCredential(result.a)?.let { credentials ->
        return NavigationRequest(credentials)
      } ?: LoginResult.Error
    } catch(e: Exception) {
      // Every failure here, cancellation included, becomes Error and is logged at debug level.
      Logger.exception(simpleClassName, e, level = LogLevel.DEBUG)
      LoginResult.Error
    }
  }

  /**
   * Builds the request for a Google ID token credential.
   */
  fun buildGoogleIdRequest(): p_2 {
    val option = n5.b_2()

    return p_2(listOf(option))
  }

  fun buildPasswordRequest(): p_2 {
    val requestBundle = Bundle()
    // Both bundles carry an empty allowed-user-id list under the same key.
    requestBundle.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", ArrayList<String>(emptySet()))
    val queryBundle = Bundle()
    queryBundle.putStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS", ArrayList<String>(emptySet()))
    val option = s_2(
      "android.credentials.TYPE_PASSWORD_CREDENTIAL",
      requestBundle,
      queryBundle,
      false,
      false,
      emptySet(),
      1000
    )

    return p_2(listOf(option))
  }

  fun parseCredential(credential: K2.h_2): GoogleCredentials? {
    return if (credential is o_2) {
      var credentials: GoogleCredentials?

      if (credential.a == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
        //se la credenziale contiene un Google ID token
        try {
          // From here on credential is the parsed token. Only n5.d_2 is caught, and other
          // exceptions leave this function.
          @Suppress("NAME_SHADOWING") val credential = q3_2.a(credential.b as Bundle)

          // A missing name, surname or picture becomes an empty string, and the password stays
          // empty.
          credentials = GoogleCredentials(
            email = credential.c,
            name = credential.e ?: "",
            surname = credential.d ?: "",
            profilePicture = credential.f?.toString() ?: ""
          )
        } catch (e: n5.d_2) {
          Logger.error(simpleClassName, "Received an invalid google id token response", e)
          credentials = null
        }
      } else {
        Logger.error(simpleClassName, "Unexpected type of credential: ${credential.a}")
        credentials = null
      }
      credentials
    } else if (credential is u_2) {
      // Password credentials fill only email and password, and the other fields keep their empty
      // defaults.
      Logger.debug(simpleClassName, "received credential of type ${credential.simpleClassName}")
      //se la credenziale è un PasswordCredential

      GoogleCredentials(
        email = credential.c,
        password = credential.d
      )
    } else {
      Logger.error(
        simpleClassName,
        "credential of type ${credential.simpleClassName} not supported"
      )
      null
    }
  }

}
