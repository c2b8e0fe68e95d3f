package app.net

import app.pdv.compose.SwitchSupplier
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URL

/** Posts a form-encoded request body to the backend with the app's HTTP client (SwitchSupplier 11). */
object HttpHelper {
    private val client by lazy { SwitchSupplier(11).invoke() as OkHttpClient }

    fun send(body: String, url: URL): Call = client.newCall(
        Request.Builder().url(url).post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
    )
}
