package it.nbf.galvebex.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.BlockFunction
import app.api.ElementFactory
import app.api.LoginAction
import app.auth.CredentialRepository
import app.booking.item.ServiceConfig
import app.config2.AppSettings
import app.coroutine.ActionDispatcher
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow3.ActivityConfigGetter
import app.flow3.BaseActivity
import app.flow3.LoginErrorHandler
import app.flow3.LoginSaveCheck
import app.flow3.MainAccessor
import app.flow3.MainInitializer
import app.flow3.MainResultHandler
import app.config.ParamFactory.param
import app.forms.Result
import app.net.BaseRequest
import app.net.ServiceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The launcher: logs in with the stored credentials (or the sign-in its caller hands over), stores
 * the settings and the menu of the reply and opens the first menu entry; without a valid login it
 * opens LoginActivity with the login options.
 */
class MainActivity : BaseActivity(false) {

    val loginAction: Lazy<LoginAction> = ViewModelLazy(
        LoginAction::class,
        { MainAccessor(this, 1)() as ViewModelStore },
        { MainAccessor(this, 0)() as ViewModelProvider.Factory },
        { MainAccessor(this, 2)() as CreationExtras },
    )
    val loginStore: Lazy<CredentialRepository> = lazy { ActivityConfigGetter(this, 2)() as CredentialRepository }
    val sessionStore: AppSettings = AppSettings

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // After a logout the old screens are dropped: the app starts again as a new task.
        if (intent.getBooleanExtra("LOGOUT", false) && !isTaskRoot) {
            startActivity(
                Intent(this, MainActivity::class.java).putExtra("ERRDESCR", "")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
            return
        }
        setComposeContent {
            Box(Modifier.fillMaxSize().background(AppSettings.readColorLong(AppSettings.splashBgColor, false)), Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        // v01 is the login type ("00": the stored login and password), v02 what that sign-in hands over.
        val type = intent.getStringExtra("LoginTypeIntentKey") ?: intent.getStringExtra("authenticationType") ?: "00"
        val payload = intent.getStringExtra("V01") ?: intent.getStringExtra("authenticationCode")
            ?: intent.getStringExtra("tokenId") ?: ""
        val request = ServiceRequest(
            operation = "LOGIN",
            parameters = arrayOf(param("v01", type), param("v02", payload)),
            retryOnHostChange = true,
            storeDbName = true,
        )
        // The login view model's loading flags (its runAction with a flag: PUSHREG) need this screen to collect them.
        loginAction.value.observeEvents()
        loginAction.value.requestLogin(request, MainResultHandler(this, request, 0))
    }

    /** The reply of the login: the settings and menu, or the error that sends the user to the login screen. */
    fun handleResult(request: BaseRequest, result: Result) {
        lifecycleScope.launch {
            if (result.isSuccessful) {
                MainInitializer(this@MainActivity, result.value as ServiceConfig).run(this)
            } else {
                val message = result.message ?: ""
                val loginList = withContext(Dispatchers.IO) {
                    ServiceRequest(operation = "LOGINLIST", parameters = arrayOf()).execute(BlockFunction(22))
                }
                @Suppress("UNCHECKED_CAST")
                val list = if (loginList.isSuccessful) loginList.value as List<Parcelable>? else null
                if (list != null) {
                    LoginErrorHandler(this@MainActivity, intent.getStringExtra("ERRDESCR") ?: message).invoke("", list)
                } else {
                    LoginErrorHandler(this@MainActivity, "").invoke(message, null)
                }
            }
        }
    }

    fun onPushToken(token: String) {
        ActionDispatcher(16, this).invoke(token)
    }

    fun onPushTokenError(e: Exception) {
        Logger.logError(simpleClassName(this), "FCM token not obtained", e)
    }

    companion object {
        /** Asks for the notification permission that push messages need. */
        @JvmStatic
        fun prepare(activity: MainActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            }
        }

        @JvmStatic
        fun showMenuItem(activity: MainActivity, position: Int) {
            activity.lifecycleScope.launch { LoginSaveCheck(activity, position).run() }
        }
    }
}
