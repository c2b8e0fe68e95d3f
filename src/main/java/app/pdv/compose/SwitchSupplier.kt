/*
 * Maps integer tags to values: Boolean constants, a Compose state, a composition local, HTTP
 * clients, shared preferences, a Crashlytics instance, an XML document builder and map objects.
 * Tags 5, 12, 13 and 15 read from AppSettings or the application context, while tags such as 1, 9,
 * 11, 17, 20 and 21 build a new object on each call. Unknown tags return false.
 */
package app.pdv.compose

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import app.flow2.Logger
import app.flow2.getAppString
import app.flow2.simpleClassName
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import com.google.android.gms.maps.GoogleMapOptions
import com.google.maps.android.compose.CameraPositionState
import java.util.concurrent.TimeUnit
import javax.xml.parsers.ParserConfigurationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import it.nbf.galvebex.R

// Supplies lazily created values; the tag selects which one.
class SwitchSupplier(private val tag: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                val cc = false
                return cc
            }
            1 -> {
                return mutableStateOf(false)
            }
            2 -> {
                val st = false
                return st
            }
            3 -> return getAppString(R.string.match_success)
            // Reading this local without a provider yields tag 5's value, the palette held by
            // AppSettings.clientLazy.
            4 -> return compositionLocalOf<Any?>(defaultFactory = SwitchSupplier(5))
            // Throws ClassCastException if the lazy value is not a ColorPalette.
            5 -> return app.config2.AppSettings.clientLazy.value as app.forms.ColorPalette
            // Uses Italian grouping and decimal marks, so 1234.5 formats as 1.234,5. The cast
            // throws if the platform returns another NumberFormat type.
            6 -> return java.text.NumberFormat.getNumberInstance(java.util.Locale.ITALY) as java.text.DecimalFormat
            7 -> return Unit
            8 -> return Unit
            9 -> return HttpClientBuilder().build()
            10 -> return null
            11 -> {
                val builder = HttpClientBuilder()
                // 60 seconds is 60000 ms, which lies between 1 and Int.MAX_VALUE, so neither check
                // below throws.
                val timeoutMillis = TimeUnit.SECONDS.toMillis(60L)
                if (timeoutMillis > Int.MAX_VALUE) {
                    throw IllegalArgumentException("timeout too large.")
                }
                if (timeoutMillis == 0L) {
                    throw IllegalArgumentException("timeout too small.")
                }
                builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                // Failed connections are retried, while redirects are returned to the caller
                // without being followed.
                builder.retryOnConnectionFailure(true)
                builder.followRedirects(false)
                return builder.build()
            }
            12 -> return try {
                val context = it.nbf.galvebex.Application.applicationContext
                // Opens a private file named after the package plus _preferences. Any exception is
                // logged and gives null.
                context.getSharedPreferences(context.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
            } catch (e: Exception) {
                Logger.logException(simpleClassName(app.config2.AppSettings), e)
                null
            }
            // Null when getPreferences returns null.
            13 -> return app.config2.AppSettings.getPreferences()?.edit()
            14 -> return MutableStateFlow(app.config2.AppSettings.createCellStyle())
            // A read-only view of the flow held by adapterLazy. The cast throws if it holds
            // another type.
            15 -> return (app.config2.AppSettings.adapterLazy.value as MutableStateFlow<*>).asStateFlow()
            16 -> {
                // Each call sets the Build key to release on the shared instance and turns
                // collection on again.
                val cc = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("Build", "release")
                    setCrashlyticsCollectionEnabled(true)
                }
                return cc
            }
            17 -> {
                val factory = javax.xml.parsers.DocumentBuilderFactory.newInstance()
                // Don't resolve external entities or DTDs; parsers without these features keep their defaults
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
                } catch (e: ParserConfigurationException) {
                }
                // This call is outside the try, so a ParserConfigurationException from here
                // reaches the caller.
                val cc = factory.newDocumentBuilder()
                return cc
            }
            18 -> {
                val cc = Unit
                return cc
            }
            19 -> {
                val mo = true
                return mo
            }
            // A fresh camera state on every call.
            20 -> return CameraPositionState()
            21 -> {
                val cc = GoogleMapOptions()
                return cc
            }
            22 -> {
                val mo = false
                return mo
            }
            else -> {
                val mo = false
                return mo
            }
        }
    }
}
