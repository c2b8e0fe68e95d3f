/*
 * Builds a BookingListData from one XML element by reading seven header tags and six numbered text
 * and parameter tag pairs through XmlUtils.getTagText. Each pair becomes a RowFormat. Only the
 * first row gets bold typeface and weight defaults, and the other rows keep RowFormat's own
 * defaults. The object holds no fields, so one instance can serve every element.
 */
package app.config2

import android.graphics.Typeface
import app.booking.item.BookingListData
import app.booking.item.RowFormat
import app.flow2.XmlUtils
import androidx.compose.ui.text.font.FontWeight
import org.w3c.dom.Element

internal object ArticleParser : (Element) -> BookingListData {
    override fun invoke(item: Element): BookingListData {
        // Header fields are read by tag name the same way as the row tags below, each call passing
        // "" as the third argument.
        val codice = XmlUtils.getTagText(item, "AD_codice", "")
        val immagine = XmlUtils.getTagText(item, "AD_immagine", "")
        val titolo = XmlUtils.getTagText(item, "AD_titolo", "")
        val dataora = XmlUtils.getTagText(item, "AD_dataora", "")
        val stato = XmlUtils.getTagText(item, "AD_stato", "")
        val sezCodice = XmlUtils.getTagText(item, "AD_sezcodice", "")
        val sezTitolo = XmlUtils.getTagText(item, "AD_seztitolo", "")
        val rigaTesto01 = XmlUtils.getTagText(item, "AD_rigatesto01", "")
        val rigaParam01 = XmlUtils.getTagText(item, "AD_rigaparam01", "")
        // Row 01 alone gets explicit defaults: Typeface.DEFAULT_BOLD for view text and
        // FontWeight.Bold for Compose text, so it is bold wherever those defaults apply.
        val row01 = RowFormat(
            rigaTesto01,
            rigaParam01,
            defaultTypeFace = Typeface.DEFAULT_BOLD,
            defaultWeight = FontWeight.Bold
        )
        val rigaTesto02 = XmlUtils.getTagText(item, "AD_rigatesto02", "")
        val rigaParam02 = XmlUtils.getTagText(item, "AD_rigaparam02", "")
        // Rows 02 to 06 pass only text and parameter, so both typeface and weight come from
        // RowFormat's own defaults.
        val row02 = RowFormat(rigaTesto02, rigaParam02)
        val rigaTesto03 = XmlUtils.getTagText(item, "AD_rigatesto03", "")
        val rigaParam03 = XmlUtils.getTagText(item, "AD_rigaparam03", "")
        val row03 = RowFormat(rigaTesto03, rigaParam03)
        val rigaTesto04 = XmlUtils.getTagText(item, "AD_rigatesto04", "")
        val rigaParam04 = XmlUtils.getTagText(item, "AD_rigaparam04", "")
        val row04 = RowFormat(rigaTesto04, rigaParam04)
        val rigaTesto05 = XmlUtils.getTagText(item, "AD_rigatesto05", "")
        val rigaParam05 = XmlUtils.getTagText(item, "AD_rigaparam05", "")
        val row05 = RowFormat(rigaTesto05, rigaParam05)
        val rigaTesto06 = XmlUtils.getTagText(item, "AD_rigatesto06", "")
        val rigaParam06 = XmlUtils.getTagText(item, "AD_rigaparam06", "")
        val row06 = RowFormat(rigaTesto06, rigaParam06)
        // Arguments are positional, so this order (header fields, then row01 to row06) must follow
        // BookingListData's parameter order, because swapping two Strings would still compile.
        return BookingListData(
            codice,
            immagine,
            titolo,
            dataora,
            stato,
            sezCodice,
            sezTitolo,
            row01,
            row02,
            row03,
            row04,
            row05,
            row06
        )
    }
}
