package app.config2

import app.forms.Result
import app.net.ServiceRequest

/** The customer's profile on the server: PROFILE answers the profile's fields as a list of form fields. */
object ProfileApi {
    suspend fun fetchProfile(): Result =
        ServiceRequest("PROFILE", arrayOf(), prefix = "AD_ArrayOf_profile").execute(ClientDataParser)
}
