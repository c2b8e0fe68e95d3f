/*
 * Builds a ProductData from an XML ad element. The AD_varianti text is parsed first into a list of
 * option groups, and that list is then passed to the constructor with the section, code, price,
 * image and two text-row tags. Any failure during option parsing is logged and keeps the groups
 * already built.
 */
package app.config2

import it.nbf.galvebex.R
import app.booking.item.ProductData
import app.booking.item.RowFormat
import app.flow2.Logger
import app.flow2.XmlUtils
import app.flow2.simpleClassName
import app.scan.ScanUtils
import app.order.model.OptionGroup
import app.order.model.OptionItem
import org.w3c.dom.Element
import androidx.compose.ui.text.font.FontWeight
import java.util.LinkedList

class AdWithOptionsReader {

  @JvmField
  val READER: (Element) -> ProductData =  { node ->
    val options = XmlUtils.getTagText(node, "AD_varianti", "")
    val eOptions = LinkedList<OptionGroup>()
    if (!options.isBlank()) {
      // Entries are separated by ||, and each entry describes one option item together with its
      // group.
      val tFields = Regex("\\|\\|").split(options, 0)
      try {
        var tOldName: String? = null
        var index = -1
        for (element in tFields) {
          // Fields 0 to 3 are read as group code, title, min and max. Fields 4 to 6 are read as
          // the item's two arguments and its extra.
          var fields = ScanUtils.splitPadded(7, element, "##")
          // A new group starts only when the code differs from the previous entry's. So codes A,
          // A, B give two groups, while A, B, A give three.
          if (fields[0] != tOldName) {
            tOldName = fields[0]
            val group = OptionGroup()
            group.options = LinkedList()
            group.minSelect = -1
            group.maxSelect = -1
            group.isRequired = false
            group.code = fields[0]
            group.title = fields[1]
            // An empty or non-numeric limit keeps -1. A bad number is logged and does not stop
            // parsing.
            if (!fields[2].equals("")) {
              try {
                group.minSelect = fields[2].toInt()
              } catch (e1: Exception) {
                Logger.logError("Option", "error parsing min", e1)
              }

            }
            if (!fields[3].equals("")) {
              try {
                group.maxSelect = fields[3].toInt()
              } catch (e1: Exception) {
                Logger.logError("Option", "error parsing max", e1)
              }

            }
            eOptions.add(group)
            index++
          }
          val tNext = OptionItem(fields[4], fields[5])
          tNext.extra = fields[6]
          // index always points at the group added last, because the first entry always opens a
          // group.
          eOptions[index].options.add(tNext)
        }
      } catch (e: Exception) {
        Logger.logError(ProductData.simpleClassName(),
          "error in createOptionFromHostString", e)
      }
    }
    ProductData(
      XmlUtils.getTagText(node, "AD_sezcodice", ""),
      XmlUtils.getTagText(node, "AD_seztitolo", ""),
      XmlUtils.getTagText(node, "AD_codice", ""),
      XmlUtils.getTagText(node, "AD_prezzo", ""),
      XmlUtils.getTagText(node, "AD_immagine", ""),
      eOptions,
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto01", ""),
        XmlUtils.getTagText(node, "AD_rigaparam01", ""),
        defaultWeight = FontWeight.Bold
      ),
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto02", ""),
        XmlUtils.getTagText(node, "AD_rigaparam02", "")
      )
    )
  }
}
