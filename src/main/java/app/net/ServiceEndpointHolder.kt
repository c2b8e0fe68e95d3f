package app.net

import app.forms.Result
import org.w3c.dom.Element

/** The contact form's fields (CONTACTFORMLIST, named like the app's other <form>LIST requests; the code itself was not kept). */
object ServiceEndpointHolder {
    suspend fun load(parser: (Element) -> Any?): Result =
        ServiceRequest("CONTACTFORMLIST", arrayOf(), "AD_ArrayOf_contactformlist").execute(parser)
}
