/*
 * Builds and refreshes a Compose login screen from a list of login entries passed in the launching
 * intent. onCreate and onNewIntent both read error texts from the intent, then convert the
 * parcelable list into typed section objects stored in the view model's items. LoginItems renders
 * one control per section and forwards clicks to the view model's sign-in requests. A non-empty
 * list is saved as JSON, so a later intent without one falls back to the last stored list. Errors
 * reported by the view model go through a handler set in onCreate into errorMessage, which
 * LoginScreen passes to the scaffold.
 */
package it.nbf.galvebex.view.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.google.gson.reflect.TypeToken
import app.flow3.BaseComposeActivity
import app.flow2.simpleClassName
import components.AlternativeButton
import app.scan.ColoredActionButtons
import app.compose.ui.SectionLabel
import app.scan.LabeledButton
import app.scan.LoginEmailItem
import app.scan.LoginScaffold
import app.scan.TextButton
import components.MessageDialog
import app.scan.ButtonPresets
import app.scan.PrimaryButton
import components.ProgressOverlay
import app.scan.SecondaryButton
import app.scan.TertiaryButton
import com.google.gson.Gson
import kotlinx.coroutines.launch
import app.flow2.Logger.logDebug
import app.flow2.Logger.logWarning
import app.booking.item.LoginItemData
import app.booking.item.Section01Data
import model.Section02Data
import app.booking.item.Section03Data
import app.booking.item.Section04Data
import app.booking.item.Section05Data
import app.booking.item.Section06Data
import app.booking.item.Section07Data
import app.booking.item.Section08Data
import app.booking.item.SectionData
import app.booking.item.UnknownSectionData
import app.config2.AppSettings
import app.ui2.localColors
import app.forms.ItemGroups
import app.forms.ColorPalette
import viewmodel.CallbackWrapper
import app.api.LoginViewModel
import java.util.ArrayList

class LoginActivity : BaseComposeActivity(false) {

    /**
     * Activity-scoped view model from viewModels(); it outlives configuration changes, but
     * onCreate still resets items from the intent each time the activity is created.
     */
    override val viewModel: LoginViewModel by viewModels()

    // Both bars always use the login background colour.
    override fun applySystemBarColors(statusBarColor: Int, navigationBarColor: Int) {
        super.applySystemBarColors(colorPalette().loginBg, colorPalette().loginBg)
    }

    // Shows an overlay while the given block runs and removes it afterwards.
    suspend fun runWithOverlay(overlayAction: () -> Unit, block: suspend () -> Unit) {
        // The overlay is set before block starts and cleared only after block returns;
        // overlayAction is handed to ProgressOverlay unchanged.
        setOverlay { ProgressOverlay(overlayAction) }
        block()
        setOverlay(null)
    }

    @Composable
    fun LoginScreen(vm: LoginViewModel, themeProvider: ColorPalette = localColors.current) {
        // Read on each composition and passed to the scaffold; both the error handler set in
        // onCreate and the ERRDESCR extra write this value.
        val errorMessage: String = vm.errorMessage.value

        Column(Modifier
            .fillMaxSize()
            .background(themeProvider.loginBg, RectangleShape)
            .verticalScroll(rememberScrollState())
        ) {
            LoginScaffold(errorMessage,
                false,
                false,
                { vm.requestLanguageSelection() },
                { vm.requestShowHelp() }
            )
            LoginItems(vm)
            Spacer(Modifier.height(60.dp))
        }
        // The recover-password dialog is composed only while vm.loading is true; its dismiss and
        // confirm lambdas call back into the view model.
        if (vm.loading.value) {
            val loginIdentifier = vm.loginField
            val loginPassword = vm.passwordField
            val recoverPasswordType = vm.recoverPasswordType
            val loginPasswordHint = vm.loginPasswordHint
            MessageDialog(loginIdentifier, loginPassword, recoverPasswordType, loginPasswordHint, { vm.dismissRecoverPasswordDialog() }, { vm.recoverPassword(it) })
        }
    }

    @Composable
    fun LoginItems(vm: LoginViewModel) {
        val scope = rememberCoroutineScope()
        // Keyed on the current list, so ItemGroups is rebuilt only when items gets a new value,
        // for example after onNewIntent, and not on every recomposition.
        val groupBtn = remember(vm.items.value) { ItemGroups(vm.items.value) }

        for (item in vm.items.value) {
            // A header is shown before the first item of each group
            if (groupBtn.matchesGroup(item)) {
                SectionLabel(item.group)
            }

            when (item) {
                is Section01Data -> {
                    val loginInputType = vm.loginInputType
                    val loginInputHint = vm.loginInputHint
                    val loginInput = vm.loginInput.value
                    val passwordInput = vm.passwordInput.value
                    val passwordInputHint = vm.passwordInputHint
                    // Password entry is enabled only when the setting equals exactly "S"; any
                    // other value, including null, disables it.
                    val loginPasswordEnable = AppSettings.loginEnabled() == "S"
                    val recoverPasswordLabel = vm.recoverPasswordLabel
                    val loginButtonLabel = vm.loginButtonLabel
                    LoginEmailItem(item.label, null, loginInputType, loginInputHint, loginInput, { vm.loginInput.value = it }, passwordInput, passwordInputHint, { vm.passwordInput.value = it }, loginPasswordEnable, recoverPasswordLabel, { vm.showRecoverPasswordDialog() }, loginButtonLabel, { vm.login() })
                }

                is Section02Data -> {
                    // The item's label is not used here; the button takes only the click action.
                    ColoredActionButtons.ActionButton { vm.requestSignInWithFacebook() }
                }

                is Section03Data -> {
                    SecondaryButton(item.label) { vm.requestSignIn(item) }
                }

                is Section04Data -> {
                    TertiaryButton(item.label) { vm.requestSignIn(item) }
                }

                is Section05Data -> {
                    TextButton(item.label) { vm.requestSignIn(item) }
                }

                is Section06Data -> {
                    AlternativeButton(item.label) { vm.requestSignIn(item) }
                }

                is Section07Data -> {
                    LabeledButton(item.label) { vm.requestSignIn(item) }
                }

                is Section08Data -> {
                    // Launched in the composition's coroutine scope, so the job is cancelled if
                    // LoginItems leaves the composition. The activity itself is passed to the view
                    // model.
                    ButtonPresets.ThemedButton(item.label) { scope.launch { vm.requestSignInWithActivity(this@LoginActivity) } }
                }

                // Matches by equality against the single EMPTY value that parseLoginItems returns
                // for any unrecognised code; such entries render nothing and only log a warning.
                UnknownSectionData.EMPTY -> {
                    logWarning(simpleClassName(this@LoginActivity), "unsupported login data code: '$item'", null)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseLoginItems(intent: Intent): ArrayList<SectionData> {
        // A missing extras bundle and a missing key both yield null, which is then treated the
        // same as an empty list.
        val intentExtras: Bundle? = intent.extras
        val parcelableArrayList: List<LoginItemData>? = when {
            intentExtras != null -> {
                // From API 34 the list is read with the typed getter. Older releases use the
                // deprecated untyped getter under the same key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    intentExtras.getParcelableArrayList("LOGIN_LIST", LoginItemData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intentExtras.getParcelableArrayList<LoginItemData>("LOGIN_LIST")
                }
            }

            else -> {
                null
            }
        }

        var list: List<LoginItemData> = parcelableArrayList ?: emptyList()
        if (list.isNotEmpty()) {
            // A non-empty list overwrites the stored copy, so the fallback always reflects the
            // latest non-empty list received.
            appSettings.saveItems(Pair("LoginList", Gson().toJson(list)))
        } else {
            // If Gson yields null for the stored preference, the elvis falls back to an empty list
            // and the screen shows no items.
            logDebug(simpleClassName(intent), "402", null)
            // Without a list in the intent, the last stored one is used
            list = Gson().fromJson(
                appSettings.getPref("LoginList"),
                TypeToken.get(TypeToken.getParameterized(List::class.java, LoginItemData::class.java).type)
            ) as List<LoginItemData>? ?: emptyList()
        }

        // Each entry becomes one section by its code. For example, codes "01", "03" and "99" give
        // Section01Data, Section03Data and EMPTY. Code 02 is rebuilt from group and label alone
        // instead of the whole entry.
        return ArrayList(list.map {
            when (it.code) {
                "01" -> Section01Data(it)
                "02" -> Section02Data("02", it.group, it.label)
                "03" -> Section03Data(it)
                "04" -> Section04Data(it)
                "05" -> Section05Data(it)
                "06" -> Section06Data(it)
                "07" -> Section07Data(it)
                "08" -> Section08Data(it)
                else -> UnknownSectionData.EMPTY
            }
        })
    }

    /**
     * Returns the same activity-scoped instance as viewModel.
     */
    fun screenViewModel(): LoginViewModel {
        return viewModel
    }

    private fun handleIntentErrors(intent: Intent) {
        val intentErrorMessage = intent.getStringExtra("ERROR_MESSAGE")

        // Blank or missing extras are ignored; a present ERROR_MESSAGE goes to showError, separate
        // from the inline text set from ERRDESCR below.
        if (!intentErrorMessage.isNullOrBlank()) {
            showError(intentErrorMessage)
            logDebug(simpleClassName(intent), "intent has an error message: '$intentErrorMessage'", null)
        }

        val intentErrorDescription = intent.getStringExtra(
            "ERRDESCR")

        if (!intentErrorDescription.isNullOrBlank()) {
            // Overwrites any current inline message; LoginScreen shows it through LoginScaffold.
            viewModel.errorMessage.value = intentErrorDescription
            logDebug(simpleClassName(intent), "intent has an error description: '$intentErrorDescription'", null)
        }
    }

    /** Called when the activity is first created. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = viewModel
        // Installed before the intent is read, so errors raised by the view model from then on
        // land in errorMessage and appear in the scaffold.
        vm.setErrorHandler(CallbackWrapper { vm.errorMessage.value = it })
        setupWindow()
        handleIntentErrors(intent)
        // Items are set before setScreenContent, so the first composition already has the list.
        viewModel.items.value = parseLoginItems(intent)
        setScreenContent { LoginScreen(vm = viewModel) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Repeats the intent handling of onCreate for an intent delivered to the running instance.
        // An intent without a list reloads the stored one instead of clearing the screen, and the
        // new items value triggers regrouping in LoginItems.
        handleIntentErrors(intent)
        val list = parseLoginItems(intent)
        viewModel.items.value = list
    }
}
