/*
 * Builds a URL-encoded POST body from stored login data, device details and per-request
 * parameters. It sends the body to the configured URL on the IO dispatcher through XmlPostTask and
 * wraps the parsed XML reply as a result. Subclasses fix the operation and parameters in their
 * constructor, and callers then use execute or executeMapped to turn the root element into values.
 * Two flags let a reply change shared connection settings: one stores a returned database name,
 * and the other resends the request when the hosts URL changes.
 */
package app.net

import app.config2.AppSettings
import app.config2.ConnectionConfig
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow2.urlEncode
import app.forms.PlainResult
import app.forms.ServerResult
import app.forms.Result
import app.ui2.ResultMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.Document
import java.util.Locale
import app.flow2.XmlUtils
import org.w3c.dom.Element

abstract class BaseRequest(
    val operation: String,
    parameters: Array<RequestParam>,
    val prefix: String = "",
    val retryOnHostChange: Boolean = false,
    val storeDbName: Boolean = false
) {

    /**
     * Mutable copy of the constructor array, so more parameters can be added before sendRequest
     * runs; they are appended after the fixed fields in list order.
     */
    val params = ArrayList(parameters.asList())

    suspend fun execute( transform: (response: Element) -> Any?): Result {
        // With no prefix the transform gets the root element itself; with a prefix, the root, the
        // prefix and the transform are handed to XmlUtils.parseItemList instead.
        val result = sendRequest().map(ResultMapper(1) { value -> if (prefix.isEmpty()) transform(value as Element) else XmlUtils.parseItemList(value as Element, prefix, transform) })
        return result
    }

    suspend fun executeMapped( transform: (response: Element) -> Any?): Result {
        // Ignores prefix, so the transform always gets the root element.
        val result = sendRequest().map(ResultMapper(1) { value -> transform(value as Element) })
        return result
    }

    /**
     * A failed task or a missing document comes back as a PlainResult carrying the task's status;
     * only a successful parse yields a ServerResult.
     */
    suspend fun sendRequest(): Result {
        Logger.logInfo(
            BaseRequest::class.java.simpleName + "/" + simpleClassName(this),
            "sendingRequest: $operation with parameters: $params"
        )

        val body = StringBuilder()
        // The fixed fields always come first. Login, password and the other stored values are
        // URL-encoded. Language falls back to the device locale and is uppercased.
        body.append("ope=", this.operation, '&',
            "user=", AppSettings.savedLogin.get().urlEncode(), '&',
            "pwd=", AppSettings.savedPassword.get().urlEncode(), '&',
            "dispid=", AppSettings.getPref("deviceID").urlEncode(), '&',
            "appid=", AppSettings.getPref("appID").urlEncode(), '&',
            "appvers=", AppSettings.getPref("appVersion").urlEncode(), '&',
            "os=", AppSettings.getPref("os").urlEncode(), '&',
            "osnome=", AppSettings.getPref("osName").urlEncode(), '&',
            "osvers=", AppSettings.getPref("osVersion").urlEncode(), '&',
            "dispmarca=", AppSettings.getPref("deviceBrand").urlEncode(), '&',
            "dispcpu=", AppSettings.getPref("cpu").urlEncode(), '&',
            "dispserial=", AppSettings.getPref("deviceSerial").urlEncode(), '&',
            "dispfprint=", AppSettings.getPref("fingerprint").urlEncode(), '&',
            "dispmodello=", AppSettings.getPref("deviceModel").urlEncode(), '&',
            "dispnome=", AppSettings.getPref("deviceName").urlEncode(), '&',
            "displingua=", AppSettings.getPref("deviceLanguage").urlEncode(), '&',
            "dispscreen=", AppSettings.getPref("screen").urlEncode(), '&',
            "dispres=", AppSettings.getPref("screesRes").urlEncode(), '&',
            "denv=", AppSettings.getPref("environment").urlEncode(), '&',
            "lat=", AppSettings.getPref("lat").urlEncode(), '&',
            "lon=", AppSettings.getPref("lon").urlEncode(), '&',
            "lingua=", AppSettings.getPrefOrDefault("lang", Locale.getDefault().language).uppercase().urlEncode(), '&',
            "dbname=", ConnectionConfig.connectionDb.urlEncode()
        )
        for (param in params) {
            // Only values are encoded and names go in as they are, so a name that repeats a fixed
            // field is sent twice.
            body.append('&', param.name, '=', param.value.urlEncode())
        }

        val url = ConnectionConfig.connectionUrl
        // The URL is read again on every call, which the host-change retry below depends on.
        val rawResult = withContext(Dispatchers.IO) { XmlPostTask(body.toString(), url).run() }
        val document = rawResult.value as Document?
        if (rawResult.isSuccessful() && document != null) {
            val root = document.documentElement
            if (storeDbName) {
                // The stored name changes the dbname field that every later request sends.
                ConnectionConfig.setConnectionDb(XmlUtils.getValue(root, "HD_dbname", ""))
            }
            if (retryOnHostChange) {
                // a changed hosts URL means the request is sent again
                if (ConnectionConfig.setConnectionUrl(XmlUtils.getValue(root, "HD_hostsurl", ""))) {
                    // The retry rebuilds the whole body and posts it to the newly stored URL.
                    return sendRequest()
                }
            }
            return ServerResult(document)
        } else {
            return PlainResult(rawResult.status)
        }
    }

}
