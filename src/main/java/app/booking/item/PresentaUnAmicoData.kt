/*
 * Reads an outcome and a message from the AD_esito and AD_messaggio tags of an XML element, with
 * an empty default passed to getTagText, and compares instances by those two values.
 */
package app.booking.item

import app.flow2.XmlUtils.getTagText
import org.w3c.dom.Element

class PresentaUnAmicoData(element: Element)
{
    val esito = element.getTagText("AD_esito", "")
    val message = element.getTagText("AD_messaggio", "")

    override fun toString(): String {
      return "PresentaUnAmicoData(esito=$esito, message=$message)"
   }

    /**
     * equals and hashCode use the same two fields, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentaUnAmicoData) return false

        if (esito != other.esito) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = esito.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }


}
