package it.nbf.galvebex.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.api.MatchViewModel
import app.auth.CredentialRepository
import app.config2.AppSettings
import app.flow3.ActivityConfigGetter
import app.flow3.BaseComposeActivity
import app.flow3.LogoutFinisher
import app.galvebex.callbacks.ActionRunner
import app.pdv.compose.ScreenContentLambda
import kotlinx.coroutines.launch

/** Change-password screen (new + confirm password, CHANGEPWD); closable unless extra PARAM02 is false. */
class ChangePasswordActivity : BaseComposeActivity(showHeader = false) {

    override val viewModel: MatchViewModel by viewModels()

    /** Extra PARAM02, true when absent: the screen shows a close action and back is not blocked. */
    val closable: Boolean by lazy { ActionRunner(16, this).invoke() as Boolean }

    /** Set once the server has accepted a new password. */
    val passwordChanged = mutableStateOf(false)

    /** Where the new login is saved (Credential Manager) and where the current one is read. */
    val loginStore: Lazy<CredentialRepository> = lazy { ActivityConfigGetter(this, 2)() as CredentialRepository }
    val sessionStore: AppSettings = AppSettings

    val closeAction: () -> Unit = { finish() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycleScope.launch {
            for (success in viewModel.resultChannel) {
                if (success == true) {
                    passwordChanged.value = true
                    viewModel.uiState.value = true
                }
            }
        }
        setScreenContent {
            @Suppress("UNCHECKED_CAST")
            (ScreenContentLambda(this, closable, 1) as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }

    fun onSuccessDialogClosed() {
        lifecycleScope.launch { LogoutFinisher(this@ChangePasswordActivity).run() }
    }
}
