package app.net

import app.config2.AppSettings
import app.config2.ConnectionConfig
import app.flow2.Logger2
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

    val params = ArrayList(parameters.asList())

    suspend fun execute( transform: (response: Element) -> Any?): Result {
        val result = sendRequest().map(ResultMapper(1) { value -> if (prefix.isEmpty()) transform(value as Element) else XmlUtils.parseItemList(value as Element, prefix, transform) })
        return result
    }

    suspend fun executeMapped( transform: (response: Element) -> Any?): Result {
        val result = sendRequest().map(ResultMapper(1) { value -> transform(value as Element) })
        return result
    }

    suspend fun sendRequest(): Result {
        Logger2.logInfo(
            BaseRequest::class.java.simpleName + "/" + simpleClassName(this),
            "sendingRequest: $operation with parameters: $params"
        )

        val body = StringBuilder()
        // The fixed fields always come first. Only login and password are URL-encoded, while the
        // other stored values are appended unchanged. Language falls back to the device locale and
        // is uppercased.
        body.append("ope=", this.operation, '&',
            "user=", AppSettings.savedLogin.get().urlEncode(), '&',
            "pwd=", AppSettings.savedPassword.get().urlEncode(), '&',
            "dispid=", AppSettings.getPref("deviceID"), '&',
            "appid=", AppSettings.getPref("appID"), '&',
            "appvers=", AppSettings.getPref("appVersion"), '&',
            "os=", AppSettings.getPref("os"), '&',
            "osnome=", AppSettings.getPref("osName"), '&',
            "osvers=", AppSettings.getPref("osVersion"), '&',
            "dispmarca=", AppSettings.getPref("deviceBrand"), '&',
            "dispcpu=", AppSettings.getPref("cpu"), '&',
            "dispserial=", AppSettings.getPref("deviceSerial"), '&',
            "dispfprint=", AppSettings.getPref("fingerprint"), '&',
            "dispmodello=", AppSettings.getPref("deviceModel"), '&',
            "dispnome=", AppSettings.getPref("deviceName"), '&',
            "displingua=", AppSettings.getPref("deviceLanguage"), '&',
            "dispscreen=", AppSettings.getPref("screen"), '&',
            "dispres=", AppSettings.getPref("screesRes"), '&',
            "denv=", AppSettings.getPref("environment"), '&',
            "lat=", AppSettings.getPref("lat"), '&',
            "lon=", AppSettings.getPref("lon"), '&',
            "lingua=", AppSettings.getPrefOrDefault("lang", Locale.getDefault().language).uppercase(), '&',
            "dbname=", ConnectionConfig.connectionDb
        )
        // Extra parameters come after the fixed fields. Only their values are encoded; names are
        // appended as given.
        for (param in params) {
            body.append('&', param.name, '=', param.value.urlEncode())
        }

        val url = ConnectionConfig.connectionUrl
        // The post runs on the IO dispatcher instead of the caller's context.
        val rawResult = withContext(Dispatchers.IO) { XmlPostTask(body.toString(), url).run() }
        val document = rawResult.value as Document?
        if (rawResult.isSuccessful() && document != null) {
            val root = document.documentElement
            if (storeDbName) {
                ConnectionConfig.setConnectionDb(XmlUtils.getValue(root, "HD_dbname", ""))
            }
            if (retryOnHostChange) {
                // a changed hosts URL means the request is sent again
                if (ConnectionConfig.setConnectionUrl(XmlUtils.getValue(root, "HD_hostsurl", ""))) {
                    return sendRequest()
                }
            }
            return ServerResult(document)
        } else {
            // A failed post or a missing document passes on only the status, with no XML.
            return PlainResult(rawResult.status)
        }
    }

}
