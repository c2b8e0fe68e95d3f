package app.flow2

import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import org.xml.sax.SAXException

object XmlUtils {
    private val documentBuilderLazy: Lazy<DocumentBuilder> = lazy {
        DocumentBuilderFactory.newInstance().newDocumentBuilder()
    }

    fun Element.getTagText(tagName: String, defaultValue: String): String {
        val nodeList = getElementsByTagName(tagName)
        val item = nodeList.item(0)

        return if (item != null && item.hasChildNodes()) {
            buildString {
                var child = item.firstChild
                while (child != null) {
                    if (child.nodeType == Node.TEXT_NODE) {
                        append(child.nodeValue)
                    }
                    child = child.nextSibling
                }
            }
        } else {
            defaultValue
        }
    }

    inline fun <T> Element.parseItemList(
        tagName: String,
        factory: (Element) -> T
    ): List<T> {
        return buildList {
            val parentNode = getElementsByTagName(tagName).item(0)

            parentNode?.childNodes?.let { children ->
                for (i in 0 until children.length) {
                    val node = children.item(i)

                    if (
                        node.nodeType == Node.ELEMENT_NODE &&
                        node.nodeName == "AD_item"
                    ) {
                        add(
                            factory(node as Element)
                        )
                    }
                }
            }
        }
    }

    @Throws(IOException::class, SAXException::class)
    fun parseDocument(stream: InputStream): Document {
        return documentBuilderLazy.value.parse(InputSource(stream))
    }
}
