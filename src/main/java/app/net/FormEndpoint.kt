package app.net

import app.forms.Result
import org.w3c.dom.Element

/** The transfer form's fields (TRANSFERFORMLIST, named like the app's other <form>LIST requests; the code itself was not kept). */
object FormEndpoint {
    suspend fun load(parser: (Element) -> Any?): Result =
        ServiceRequest("TRANSFERFORMLIST", arrayOf(), "AD_ArrayOf_transferformlist").execute(parser)
}
