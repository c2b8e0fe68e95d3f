package app.booking.item

import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

/** The answer to a password-recovery request: the message to show and its title. */
class PasswordRecoveryData(element: Element) {
    @JvmField val message: String = element.getTagText("AD_messaggio", "")
    @JvmField val title: String = element.getTagText("AD_titolo", "")
}
