/*
 * Reads five text values from child tags of one XML element, once, at construction, passing an
 * empty string as each lookup's default.
 */
package app.booking.item

import app.flow2.XmlUtils
import org.w3c.dom.Element

class AdSettings (element : Element) {

    val autologin = XmlUtils.getTagText(element, "AD_autologin", "")
    val t10Value = XmlUtils.getTagText(element, "AD_t10", "")
    val t11Value = XmlUtils.getTagText(element, "AD_t11", "")
    val utaLogin = XmlUtils.getTagText(element, "AD_UTE_login", "")
    val utaPassword = XmlUtils.getTagText(element, "AD_UTE_pwd", "")

}
