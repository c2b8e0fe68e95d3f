package app.premi

import app.net.ServiceRequest
import app.parsers.RequestResultMapper

class PremioRequestCoroutine(
    private val invoice: String?,
    private val note: String,
    private val langCode: String?,
    private val address: String
) : suspend () -> Any? {

    /**
     * Sends RICHIEDIPREMIO with v01 to v04 in this order; invoice and langCode may be null.
     */
    override suspend fun invoke(): Any? {
        return ServiceRequest(
            "RICHIEDIPREMIO", arrayOf(
                "v01" to invoice,
                "v02" to note,
                "v03" to langCode,
                "v04" to address
            )
        ).execute(RequestResultMapper(25))
    }


}
