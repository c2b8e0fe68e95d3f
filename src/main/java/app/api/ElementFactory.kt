package app.api

import app.booking.item.ServiceConfig
import org.w3c.dom.Element

/**
 * Function turning raw `Element` nodes from XML responses into
 * `ServiceConfig` model objects.
 */
class ElementFactory : (Element) -> ServiceConfig {
    companion object {
        @JvmField
        val fromElementFunction = ElementFactory()
    }

    /**
     * Each call builds a new ServiceConfig from the given element.
     */
    override fun invoke(p0: Element): ServiceConfig = ServiceConfig(p0)
}
