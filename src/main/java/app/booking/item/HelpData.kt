/*
 * Holds a title and an image name read from one XML element and shows them through Showable, with
 * value equality over both fields so that entries built from identical markup compare and hash
 * alike.
 */
package app.booking.item

import app.flow2.XmlUtils
import app.forms.Showable
import org.w3c.dom.Element

/**
 * Dati helpboxes
 */
class HelpData (element: Element): Showable {

    /**
     * Read once at construction from the AD_titolo child, passing an empty default; AD_immagine
     * below is read the same way.
     */
    @JvmField val title = XmlUtils.getTagText(element, "AD_titolo", "")
    @JvmField val image = XmlUtils.getTagText(element, "AD_immagine", "")


    override fun getTitle(): String {
        return image
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getIconUrl(): String {
        return ""
    }

    /**
     * The key is the title text followed directly by the image text, with nothing between them.
     */
    override fun getKey(): Any {
        return "$title$image"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HelpData) {
            return false
        }
        return title == other.title && image == other.image
    }

    /**
     * Combines the same two fields that equals compares, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        return title.hashCode() * 31 + image.hashCode()
    }

    override fun toString(): String {
        return "HelpData(title=$title, image=$image)"
    }

}
