/*
 * Builds the MOVLIST parameters from a filter key and sends the request, returning its Result.
 * Keys 01 to 07 each add one fixed flag next to nbloc, while any other key sends nbloc alone.
 */
package app.api

import app.config.ParamFactory.param
import app.config2.MovementRecordReader
import app.flow2.Logger
import app.net.ServiceRequest as ApiRequest
import app.net.RequestParam
import app.ui2.Filter

/**
 * Fetch movements
 */
class MovListCoroutine(
    private val owner: CardDeckViewModel,
    private val select: Boolean) {
    suspend operator fun invoke(movFilter: Filter): app.forms.Result {
        // Example: key "04" gives nbloc plus v03=S, while "01" and "02" both set v01, to R and to
        // P.
        val names: Array<RequestParam?> = when (movFilter.key) {
            "01" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v01", "R"))
            "02" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v01", "P"))
            "03" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v02", "S"))
            "04" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v03", "S"))
            "05" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v04", "S"))
            "06" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v05", "S"))
            "07" -> arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), param("v06", "S"))
            else -> {
                // A blank key is treated as no filter without logging, and only a non-blank
                // unknown key is logged.
                if (!movFilter.key.isBlank()) Logger.logError(
                    ApiRequest::class.java.simpleName,
                    "invalid MovList filter: '${movFilter.key}'",
                    null
                )
                // The trailing null is dropped by filterNotNull below, so only nbloc is sent.
                arrayOf(param("nbloc", owner.sequenceCounter.nextValue(select)), null)
            }
        }
        return ApiRequest("MOVLIST",
            names.filterNotNull().toTypedArray(),
            "AD_ArrayOf_movlist").execute(MovementRecordReader().READER)
    }
}
