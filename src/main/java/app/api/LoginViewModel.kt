package app.api

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import android.content.Context
import app.auth.CredentialRepository
import app.booking.item.Section03Data
import app.booking.item.Section04Data
import app.booking.item.Section05Data
import app.booking.item.Section06Data
import app.booking.item.Section07Data
import app.booking.item.SectionData
import app.config2.AppSettings
import app.coroutine.DispatchAction
import app.galvebex.callbacks.LoginActionHandler
import it.nbf.galvebex.view.HelpActivity
import it.nbf.galvebex.view.login.FacebookLoginActivity
import app.flow2.getAppString
import app.media.CaptureResult as MediaInfo
import app.scan.ScanUtils
import app.pdv.compose.WebIntentConfigurer
import it.nbf.galvebex.R
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.register.SignupActivity

/**
 * ViewModel used by the login UI.
 *
 * Responsibilities:
 * - store user input fields and error state
 * - validate card codes and navigate accordingly
 * - persist credentials and navigate to main activity
 */
class LoginViewModel : BaseEventViewModel() {
    // Mutable view state exposed to the UI
    val errorMessage = mutableStateOf("")
    /**
     * The saved credentials are read once, when the view model is created; later changes to the
     * settings do not update these fields.
     */
    val loginField = mutableStateOf(TextFieldValue(AppSettings.getLoginCredentials().login))
    val passwordField = mutableStateOf(TextFieldValue(AppSettings.getLoginCredentials().password))
    val items = mutableStateOf<List<SectionData>>(emptyList())

    // Configuration entries loaded from app settings
    val loginInputType by AppSettings.loginUsernameType
    val loginInputHint by AppSettings.loginUsernamePlaceholder
    val loginPasswordHint by AppSettings.loginPasswordPlaceholder
    val loginButtonText by AppSettings.loginButtonText
    val recoverPasswordButtonText by AppSettings.recoverPasswordButtonText
    val recoverPasswordType by AppSettings.recoverPasswordType
    val recoverPasswordDialogTitle by AppSettings.recoverPasswordDialogTitle
    val recoverPasswordDialogMessage by AppSettings.recoverPasswordDialogMessage
    val recoverPasswordDialogLabel by AppSettings.recoverPasswordDialogLabel

    val isLoading = mutableStateOf(false)

    /** Whether the recover-password dialog is shown (LoginActionHandler kind 0 closes it on send). */
    val loading: MutableState<Boolean> get() = isLoading
    val loginInput: MutableState<TextFieldValue> get() = loginField
    val passwordInput: MutableState<TextFieldValue> get() = passwordField
    val passwordInputHint get() = loginPasswordHint
    val recoverPasswordLabel get() = recoverPasswordButtonText
    val loginButtonLabel get() = loginButtonText

    /** Where login errors go; by default into errorMessage. */
    private var errorHandler: (String) -> Unit = { errorMessage.value = it }

    /** Routes the errors of this view model to the given handler. */
    fun setErrorHandler(handler: (String) -> Unit) {
        errorHandler = handler
    }

    /** Logs in with what the login and password fields hold. */
    fun login() = login(loginField.value.text, passwordField.value.text, true)

    fun showRecoverPasswordDialog() {
        isLoading.value = true
    }

    fun dismissRecoverPasswordDialog() {
        isLoading.value = false
    }

    /** Asks the backend to recover the password of the given login (FORGOTPWD). */
    fun recoverPassword(email: String) = LoginActionHandler(this, 0).invoke(email)

    /** Offers the app's languages in a dialog (EventDispatcher); a choice is stored and the app restarts. */
    fun requestLanguageSelection() = navigate(ShowLanguageDialog)

    fun requestShowHelp() = navigate(NavigationRequest(HelpActivity::class.java) {})

    /** Facebook login: the inputs are cleared and FacebookLoginActivity opens. */
    fun requestSignInWithFacebook() {
        clearInputs()
        navigate(NavigationRequest(FacebookLoginActivity::class.java) {})
    }

    /** The sign-in of a login section: scan (03/05/07), signup (04) or registration url (06). */
    fun requestSignIn(item: SectionData) {
        val kind = when (item) {
            is Section05Data -> 1
            is Section03Data -> 2
            is Section07Data -> 3
            is Section04Data -> 4
            is Section06Data -> 5
            else -> return
        }
        DispatchAction(this, kind, item).invoke()
    }

    /** Google sign-in through the Credential Manager of the given screen. */
    suspend fun requestSignInWithActivity(context: Context) =
        GoogleSignInHandler(CredentialRepository(context), this).run()

    companion object {
        /**
         * Validates the structure of a card code for card types "03" and "05".
         *
         * @param cardCode code read from the card.
         * @return true when code matches expected structure or the card type has no structure check.
         */
        fun isValidCode(cardType: String, cardCode: String): Boolean {
            // Only types "05" and "03" are checked, so "07" always passes here. The code needs at
            // least 17 characters, split into a 5-character and a 9-character segment. For example
            // "xyz00012000000345" gives 12 and 345 and passes, while an all-zero segment fails. A
            // non-numeric segment gives null, which is not 0, so it passes.
            return if (cardType == "05" || cardType == "03") {
                if (cardCode.length > 16) {
                    val firstSegment = cardCode.substring(3, 8)
                    val secondSegment = cardCode.substring(8, 17)
                    firstSegment.isNotBlank() && firstSegment.toIntOrNull() != 0 &&
                        secondSegment.isNotBlank() && secondSegment.toIntOrNull() != 0
                } else false
            } else true
        }

        /**
         * Checks a card code against the login mode; "NONE" accepts any non-blank code.
         */
        fun matchesCode(loginMode: String, cardCode: String): Boolean {
            return when {
                // In "NONE" mode any non-blank code is accepted; in every other mode the mode must
                // be a card login type and the code must have valid check digits.
                cardCode.isNotBlank() && (loginMode == "NONE" ||
                    (ScanUtils.isCardNbf(loginMode) && ScanUtils.hasValidCheckDigits(cardCode))) -> true

                else -> false
            }
        }
    }

    /**
     * Processes the result returned from scanning/login flows and navigates accordingly.
     */
    fun handleLoginResult(
        cardType: String,
        result: String,
        item: MediaInfo,
        forWebviewLoginCode: String,
        forWebviewLoginPassword: String
    ): Boolean {
        // A null codes list counts as empty; the first non-blank entry wins, and item.code is used
        // only when no entry qualifies.
        val code = (item.codes ?: emptyList()).firstOrNull { it.isNotBlank() } ?: item.code
        if (code.isNotBlank()) {
            when (cardType) {
                "05" -> {
                    // A forWebviewLoginCode of "0" skips matchesCode, "1" to "3" require it, and
                    // any other value rejects the card. The result argument is used as the login
                    // mode.
                    val validatedResult = isValidCode(cardType, code) && when (forWebviewLoginCode) {
                        "0" -> true
                        "1", "2", "3" -> matchesCode(result, code)
                        else -> false
                    }
                    if (validatedResult) {
                        navigate(
                            NavigationRequest(
                                SignupActivity::class.java, WebIntentConfigurer(code, 1)::invoke
                            )
                        )
                        return true
                    }
                    errorHandler(getAppString(R.string.authenticated_error))
                    return false
                }

                "03", "07" -> {
                    // Both checks must pass. For "07", isValidCode always returns true, so only
                    // matchesCode decides.
                    if (!isValidCode(cardType, code) || !matchesCode(result, code)) {
                        errorHandler(getAppString(R.string.authenticated_error))
                        return false
                    }
                    navigate(
                        NavigationRequest(
                            MainActivity::class.java
                        ) { i ->
                            i.putExtra("authenticationType", cardType)
                            i.putExtra("authenticationCode", code)
                        }
                    )
                }

                else -> return false
            }
        } else {
            // With a blank code, the result is true when rawData equals the webview password,
            // which also opens signup, or when the item is already handled.
            if (item.rawData.isNotBlank() && item.rawData == forWebviewLoginPassword) {
                navigate(
                    NavigationRequest(
                        SignupActivity::class.java, WebIntentConfigurer(forWebviewLoginPassword, 2)::invoke
                    )
                )
            } else if (!item.isHandled) {
                return false
            }
        }
        return true
    }

    /**
     * Perform login after user enters credentials.
     */
    fun login(
        login: String,
        password: String,
        addToPreferences: Boolean
    ) {
        // A blank login or password only sets the error; nothing is saved and no navigation
        // happens.
        when {
            login.isBlank() || password.isBlank() -> {
                errorHandler(getAppString(R.string.login_submit_error))
            }

            else -> {
                val map = buildMap(8) {
                    // The extra entry is added only when the login or password differs from the
                    // saved pair.
                    if (login != AppSettings.savedLogin.get() || password != AppSettings.savedPassword.get()) {
                        this[""] = ""
                    }
                    this["login"] = login
                    this["password"] = password
                    this["onServerExpirationTimeMs"] = "-1"
                }
                AppSettings.saveEntriesAsync(map)
                navigate(
                    NavigationRequest(
                        MainActivity::class.java
                    ) { i -> i.putExtra("useAsGuestLogin", addToPreferences) }
                )
            }
        }
    }

    /**
     * This clears the stored login and password as well as the visible fields.
     */
    fun clearInputs() {
        loginField.value = TextFieldValue("")
        passwordField.value = TextFieldValue("")
        AppSettings.savedLogin.set("")
        AppSettings.savedPassword.set("")
    }
}
