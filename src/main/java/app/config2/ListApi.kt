package app.config2

import app.forms.Result
import app.net.ServiceRequest

/** The help pages (HELPLIST, a plain code chosen here: the operation is not in the tree), each a HelpData. */
object ListApi {
    suspend fun list(): Result =
        ServiceRequest("HELPLIST", arrayOf(), "AD_ArrayOf_helplist").execute(ItemElementReader().READER)
}
