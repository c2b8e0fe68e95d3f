/*
 * Posts a request body to a URL and turns the reply into a result. A parsed XML document is
 * returned only for a 2xx status with a body that parses; any other reply gives a connection
 * error. I/O exceptions also map to a connection error, and other exceptions map to a host error
 * with a localized message.
 */
package app.net

import it.nbf.galvebex.R
import app.flow2.Logger
import app.flow2.XmlUtils
import app.flow2.XmlDocumentSource
import app.flow2.simpleClassName
import app.forms.ConnectionError
import app.forms.HostDataError
import app.forms.PlainResult
import app.forms.Result
import app.flow2.getAppString
import java.io.IOException
import java.net.URL

class XmlPostTask(private val body: String, private val  url: URL) {

    suspend fun run(): Result {
        try {
            val response = HttpHelper.send(body, url).execute()
            // On a parse failure the response is closed here before rethrowing, because the normal
            // close further down would be skipped.
            val xmlDoc = try {
                response.body?.let { XmlUtils.parseDocument(it.byteStream()) }
            } catch (parseError: Throwable) {
                response.close()
                throw parseError
            }
            val result: Result =
            if (response.code in 200..299 && xmlDoc != null) {
                XmlDocumentSource(xmlDoc)
            } else {
                Logger.logDebug (simpleClassName(HttpHelper), "failure - " +
                        "statusCode=[${response.code}], isNull=[${xmlDoc == null}]", null)
                PlainResult(ConnectionError.INSTANCE)
            }
            response.close()
            return result
        } catch (error: IOException) {
            Logger.logDebug(simpleClassName(HttpHelper), "connection error: ${error.message}", null)
            return PlainResult(ConnectionError.INSTANCE)
        } catch (error: Exception) {
            Logger.logError(simpleClassName(HttpHelper), "error sending post request", error)
            return PlainResult(HostDataError(getAppString(R.string.host_error)))
        }
    }

}
