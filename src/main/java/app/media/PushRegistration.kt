/*
 * Builds a coroutine block that sends a PUSHREG service request carrying the fixed GCM value and
 * the given token.
 */
package app.media

import app.config.ParamFactory
import app.net.ServiceRequest
import kotlinx.coroutines.CoroutineScope

fun PushRegistration(fcmToken: String): suspend CoroutineScope.() -> Unit = {
    ServiceRequest(
        "PUSHREG",
        arrayOf(
            ParamFactory.param("v01", "GCM"),
            ParamFactory.param("v02", fcmToken)
        )
    ).sendRequest()
}
