package it.nbf.galvebex.view.login

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.api.GoogleSignInHandler
import app.api.LoginViewModel
import app.api.MessageAction
import app.api.NavigationRequest
import app.api.PushOrForgotPassword
import app.auth.CredentialRepository
import app.booking.item.LoginItemData
import app.booking.item.PasswordRecoveryData
import app.booking.item.SectionData
import app.config2.AppSettings
import app.coroutine.DispatchAction
import app.booking.item.Section03Data
import app.booking.item.Section04Data
import app.booking.item.Section05Data
import app.booking.item.Section06Data
import app.booking.item.Section07Data
import app.forms.Result
import java.util.WeakHashMap

// What the login screen asks of its view model, in terms of the view model's own state and actions.

/** Group of a login option: the section code it was built with. */
val SectionData.group: String get() = title
/** Text of a login option: the section title it was built with. */
val SectionData.label: String get() = subtitle
val LoginItemData.group: String get() = sectionCode
val LoginItemData.label: String get() = sectionTitle

/** Whether the recover-password link is offered ("S" = yes). */
fun AppSettings.loginEnabled(): String = readSetting(enableRecoverPassword)

/** The recover-password dialog is shown while this is true. */
val LoginViewModel.loading: MutableState<Boolean> get() = isLoading
val LoginViewModel.loginInput: MutableState<TextFieldValue> get() = loginField
val LoginViewModel.passwordInput: MutableState<TextFieldValue> get() = passwordField
val LoginViewModel.passwordInputHint: String get() = loginPasswordHint
val LoginViewModel.recoverPasswordLabel: String get() = recoverPasswordButtonText
val LoginViewModel.loginButtonLabel: String get() = loginButtonText

fun LoginViewModel.showRecoverPasswordDialog() { isLoading.value = true }
fun LoginViewModel.dismissRecoverPasswordDialog() { isLoading.value = false }

private val errorHandlers = WeakHashMap<LoginViewModel, (String) -> Unit>()

/** Where the failures of this view model's login-screen requests are reported. */
fun LoginViewModel.setErrorHandler(handler: (String) -> Unit) { errorHandlers[this] = handler }

/** Asks the server to reset the password of the identifier; the answer is shown, a failure goes to the error handler. */
fun LoginViewModel.recoverPassword(identifier: String) {
    isLoading.value = false
    runAction(PushOrForgotPassword(0, identifier.trim())::run, true) { response ->
        val result = response as Result
        val data = result.value as PasswordRecoveryData?
        if (result.isSuccessful) data?.let { navigate(MessageAction(it.message, it.title)) }
        else errorHandlers[this]?.invoke(result.message.orEmpty())
    }
}

/** Logs in with the identifier and password typed in. */
fun LoginViewModel.login() = login(loginField.value.text, passwordField.value.text, true)

/** Opens the help screen (looked up by name, as the menu screens are). */
fun LoginViewModel.requestShowHelp() = navigate(NavigationRequest(Class.forName("it.nbf.galvebex.view.HelpActivity")) {})

fun LoginViewModel.requestSignInWithFacebook() {
    clearInputs()
    navigate(NavigationRequest(FacebookLoginActivity::class.java) {})
}

/** Runs the sign-in of a login option (card, QR, sign-up, registration link). */
fun LoginViewModel.requestSignIn(item: SectionData) {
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

/** Google sign-in through the activity's credential manager. */
suspend fun LoginViewModel.requestSignInWithActivity(activity: Activity) = GoogleSignInHandler(CredentialRepository(activity), this).run()

/** Offers the language choice (the screen shows the language dialog). */
fun LoginViewModel.requestLanguageSelection() = navigate(app.api.ShowLanguageDialog)
