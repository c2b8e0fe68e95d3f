/*
 * Reads XML through the W3C DOM. A single shared DocumentBuilder parses input streams. Helpers
 * pull the text of the first matching tag, or build lists from AD_item children. getTagText holds
 * the real logic, and the other lookup names forward to it for Kotlin and Java callers.
 */
package app.flow2

import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import org.xml.sax.SAXException

object XmlUtils {
    private val documentBuilderLazy: Lazy<DocumentBuilder> = lazy {
        DocumentBuilderFactory.newInstance().newDocumentBuilder().apply {
            // External entities and DTDs resolve to empty content, never to files or network resources.
            setEntityResolver { _, _ -> InputSource(StringReader("")) }
        }
    }

    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField val instance = this

    @JvmStatic
    fun Element.getTagText(name: String, default: String): String {
        // getElementsByTagName searches all descendants, so the first match anywhere below this
        // element wins, not just a direct child.
        val nodeList = getElementsByTagName(name)
        val item = nodeList.item(0)

        // An absent tag or an empty one such as <a/> gives default. A tag whose only children are
        // elements gives "".
        return if (item != null && item.hasChildNodes()) {
            buildString {
                var child = item.firstChild
                while (child != null) {
                    // Only direct text children are joined; text inside nested elements is
                    // skipped, so <a>x<b>y</b>z</a> gives "xz".
                    if (child.nodeType == Node.TEXT_NODE) {
                        append(child.nodeValue)
                    }
                    child = child.nextSibling
                }
            }
        } else {
            default
        }
    }

    @JvmName("tagText")
    fun getTagText(element: Element, tagName: String, defaultValue: String) = element.getTagText(tagName, defaultValue)

    fun getString(element: Element, tagName: String, defaultValue: String) = element.getTagText(tagName, defaultValue)

    fun readString(element: Element, tagName: String, defaultValue: String) = element.getTagText(tagName, defaultValue)

    fun getValue(element: Element, tagName: String, defaultValue: String) = element.getTagText(tagName, defaultValue)

    @JvmName("itemList")
    fun <T> parseItemList(element: Element, tagName: String, factory: (Element) -> T) = element.parseItemList(tagName, factory)

    inline fun <T> Element.parseItemList(
        tagName: String,
        factory: (Element) -> T
    ): List<T> {
        return buildList {
            // Only the first element named tagName is used, and only its direct AD_item children
            // count. If the tag is missing, the result is an empty list.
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
        // One builder for every answer, and a builder parses one document at a time.
        return synchronized(documentBuilderLazy) { documentBuilderLazy.value.parse(InputSource(stream)) }
    }
}
