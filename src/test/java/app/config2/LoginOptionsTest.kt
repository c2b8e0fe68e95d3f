/*
 * Checks how a server reply's login list becomes LoginItemData. Each test hands read a reply text,
 * which is parsed as an XML document. Its root's rows are then read with SectionAdReader's reader,
 * so the tests deal only in XML strings and the resulting options.
 */
package app.config2

import app.api.AppText
import app.booking.item.LoginItemData
import app.flow2.XmlUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The login options of a server reply, read as the login screen gets them (BlockFunction kind 22). */
class LoginOptionsTest {

    private fun read(xml: String): List<LoginItemData> {
        val appData = XmlUtils.parseDocument(xml.byteInputStream()).documentElement
        // Rows are picked by AppText.ROW's tag and each is turned into one option by READER.
        return XmlUtils.parseItemList(appData, AppText.ROW.tag, SectionAdReader().READER)
    }

    @Test
    fun eachItemOfTheLoginListBecomesAnOptionInOrder() {
        val options = read(
            "<ApplicationData><AD_stato>0</AD_stato><AD_ArrayOf_loginlist>" +
                "<AD_item><AD_sezcodice>01</AD_sezcodice><AD_seztitolo>Accedi</AD_seztitolo><AD_codice>01</AD_codice>" +
                "<AD_titolo1>Accedi con e-mail</AD_titolo1><AD_icona>login</AD_icona><AD_param01>QR_CODE</AD_param01></AD_item>" +
                "<AD_item><AD_sezcodice>02</AD_sezcodice><AD_codice>04</AD_codice><AD_titolo2>Registrati</AD_titolo2></AD_item>" +
                "</AD_ArrayOf_loginlist></ApplicationData>"
        )
        // Options keep the document's order: codes 01 then 04.
        assertEquals(listOf("01", "04"), options.map { it.code })
        assertEquals("Accedi", options[0].sectionTitle)
        assertEquals("Accedi con e-mail", options[0].title1)
        assertEquals("QR_CODE", options[0].param01)
        // A missing tag reads as empty text.
        assertEquals("", options[1].title1)
        // The second item fills title2 rather than title1, so each title tag lands in its own
        // field.
        assertEquals("Registrati", options[1].title2)
    }

    @Test
    fun otherListsAndNonItemChildrenAreNotOptions() {
        val options = read(
            "<ApplicationData><AD_ArrayOf_menulist><AD_item><AD_codice>HOME</AD_codice></AD_item></AD_ArrayOf_menulist>" +
                "<AD_ArrayOf_loginlist><AD_numero>1</AD_numero><AD_item><AD_codice>03</AD_codice></AD_item></AD_ArrayOf_loginlist>" +
                "</ApplicationData>"
        )
        // The item under the menu list yields no option, and neither does the AD_numero child of
        // the login list; only the login list's AD_item counts.
        assertEquals(listOf("03"), options.map { it.code })
        // A reply with no login list gives an empty list rather than failing.
        assertEquals(emptyList<LoginItemData>(), read("<ApplicationData><AD_stato>0</AD_stato></ApplicationData>"))
    }
}
