/*
 * Checks how ServerResult classifies a parsed Response. The host data status is looked at first
 * and the application data status next. The message, value and paging come from whichever part
 * decides.
 */
package app.forms

import app.flow2.XmlUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.w3c.dom.Element

@RunWith(RobolectricTestRunner::class)
class ServerResultTest {

    /**
     * Builds a Response with the given HostData body and, when appData is not null, an
     * ApplicationData element after it; null leaves ApplicationData out entirely.
     */
    private fun reply(hostData: String, appData: String?) = ServerResult(
        XmlUtils.parseDocument(
            ("<Response><HostData>$hostData</HostData>" +
                (appData?.let { "<ApplicationData>$it</ApplicationData>" } ?: "") + "</Response>").byteInputStream()
        )
    )

    @Test
    fun hostDataErrorCarriesItsDescription() {
        // HD_stato 1 decides even though AD_stato is 0: the host part's description becomes the
        // message and no value is exposed.
        val result = reply("<HD_stato>1</HD_stato><HD_descr>Servizio sospeso</HD_descr>", "<AD_stato>0</AD_stato>")
        assertTrue(result.status is HostDataError)
        assertEquals("Servizio sospeso", result.message)
        assertFalse(result.isSuccessful)
        assertNull(result.value)
    }

    @Test
    fun appDataErrorCarriesItsDescriptionAndKeepsPaging() {
        val result = reply(
            "<HD_stato>0</HD_stato>",
            "<AD_stato>2</AD_stato><AD_descr>Password errata</AD_descr><AD_numblocco>1</AD_numblocco><AD_numblocchitot>3</AD_numblocchitot>"
        )
        assertTrue(result.status is AppDataError)
        assertEquals("Password errata", result.message)
        assertNull(result.value)
        // Paging survives an application error: block 1 of 3 still has more to fetch.
        assertTrue(result.hasMore())
    }

    @Test
    fun missingPartsGiveConnectionOrHostErrors() {
        // A Response with no HostData at all is the shared ConnectionError instance.
        val noHost = ServerResult(XmlUtils.parseDocument("<Response/>".byteInputStream()))
        assertEquals(ConnectionError.INSTANCE, noHost.status)
        val noAppData = reply("<HD_stato>0</HD_stato>", null)
        // A good host part without ApplicationData still counts as a host data error, and with no
        // block numbers there is nothing more to page.
        assertTrue(noAppData.status is HostDataError)
        assertFalse(noAppData.hasMore())
    }

    @Test
    fun okReplyExposesApplicationDataAndLastBlockEndsPaging() {
        val result = reply(
            "<HD_stato>0</HD_stato>",
            "<AD_stato>0</AD_stato><AD_numblocco>3</AD_numblocco><AD_numblocchitot>3</AD_numblocchitot><AD_ope>X</AD_ope>"
        )
        assertEquals(Ok.INSTANCE, result.status)
        assertTrue(result.isSuccessful)
        assertEquals("X", XmlUtils.getTagText(result.value as Element, "AD_ope", ""))
        // Block 3 of 3 is the last, so hasMore is false.
        assertFalse(result.hasMore())
        // map with the identity function keeps the same ApplicationData element as its value.
        assertEquals("X", XmlUtils.getTagText(result.map { it }.value as Element, "AD_ope", ""))
    }
}
