/*
 * Sends the RICHIEDIPREMIO service request with v01 to v04 set to the invoice, note, language code
 * and address, using "" for a null invoice or language code, and returns the result of execute.
 */
package app.premi

import app.config.ParamFactory.param
import app.net.ServiceRequest
import app.api.BlockFunction

class PremioRequestCoroutine(
    private val invoice: String?,
    private val note: String,
    private val langCode: String?,
    private val address: String
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return ServiceRequest(
            "RICHIEDIPREMIO", arrayOf(
                param("v01", invoice ?: ""),
                param("v02", note),
                param("v03", langCode ?: ""),
                param("v04", address)
            )
        ).execute(BlockFunction(25))
    }


}
