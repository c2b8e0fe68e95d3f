package app.media

import app.config.ParamFactory
import app.net.ServiceRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a deferred request; nothing is sent until the block runs.
 */
fun PushRegistration(fcmToken: String): suspend CoroutineScope.() -> Unit = {
    ServiceRequest(
        "PUSHREG",
        arrayOf(
            ParamFactory.of("v01", "GCM"),
            ParamFactory.of("v02", fcmToken)
        )
    ).send()
}
