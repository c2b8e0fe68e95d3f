/*
 * Defines requests for two fixed operations, plus a general constructor that passes every argument
 * straight through to BaseRequest.
 */
package app.net

import app.config.ParamFactory.param

class ServiceRequest : BaseRequest {

    /**
     * The prefix makes execute parse the reply as an item list; the token is sent as a parameter
     * name with the value "S".
     */
    constructor(categoryCode: String, token: String, login: String, pdv: String) : super(
            operation = "PDVLIST",
            parameters = arrayOf(
                    param("nbloc", pdv),
                    param(token, "S"),
                    param("v02", login),
                    param("v10", categoryCode)
            ),
            prefix = "AD_ArrayOf_pdvlist"
    )

    /**
     * Email and phone default to empty but are still sent; with no prefix, execute gives the
     * transform the root element.
     */
    constructor(dbname: String, contactName: String, contactSurname: String, contactEmail: String = "", contactPhone: String = "")
            : super(
        operation = "PRESENTAUNAMICO",
        parameters = arrayOf(
            param("v01", dbname),
            param("v02", contactName),
            param("v03", contactSurname),
            param("v04", contactEmail),
            param("v05", contactPhone)
        )
    )

    constructor(
        operation: String,
        parameters: Array<RequestParam>,
        prefix: String = "",
        retryOnHostChange: Boolean = false,
        storeDbName: Boolean = false
    ) : super(operation, parameters, prefix, retryOnHostChange, storeDbName)

}
