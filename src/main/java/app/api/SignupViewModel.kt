package app.api

import androidx.compose.runtime.mutableStateOf
import app.booking.item.ServiceConfig
import app.booking.item.SignupListData
import app.config.ParamFactory.param
import app.forms.Result
import app.net.ServiceRequest

/** Sign-up screen's view model: loads the form (SIGNUPLIST) and sends the filled-in form (SIGNUPREG). */
class SignupViewModel : BaseEventViewModel() {

    /** The form loaded by loadSignupList; null until it has arrived. */
    val signupList = mutableStateOf<SignupListData?>(null)

    /** Asks the server for the form of v01/v02 and keeps it; a failure is shown as a message. */
    suspend fun loadSignupList(v01: String, v02: String): Result {
        val result = ServiceRequest("SIGNUPLIST", arrayOf(param("v01", v01), param("v02", v02)))
            .executeMapped(ElementFactory.fromElementFunction)
        if (result.isSuccessful) signupList.value = (result.value as ServiceConfig).signupList
        else navigate(TextMessage(result.message))
        return result
    }

    /** Registers the selected keys and values; a failure is shown as a message. */
    suspend fun signUp(v01: String, v02: String, keys: String, values: String): Result =
        SignUpRegistration(this, v01, v02, keys, values).register().also {
            if (!it.isSuccessful) navigate(TextMessage(it.message))
        }
}
