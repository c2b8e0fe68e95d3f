/*
 * Maps one XML movement element to a MovimentoData. Twelve AD_ tags are passed as plain strings in
 * a fixed order, followed by five RowFormat rows built from the numbered rigatesto and rigaparam
 * tag pairs.
 */
package app.config2

import it.nbf.galvebex.R
import app.booking.item.MovimentoData
import app.booking.item.RowFormat
import app.flow2.XmlUtils
import org.w3c.dom.Element
import androidx.compose.ui.text.font.FontWeight

class MovementRecordReader {

  /**
   * Rows 01 and 04 get a bold default weight, while rows 02, 03 and 05 keep the RowFormat default.
   * The arguments are all strings passed by position, so their order must match the MovimentoData
   * constructor; a swap would still compile.
   */
  @JvmField
  val READER: (Element) -> MovimentoData =  { node ->
    MovimentoData(
      XmlUtils.getTagText(node, "AD_idmov", ""),
      XmlUtils.getTagText(node, "AD_dataora", ""),
      XmlUtils.getTagText(node, "AD_idcausale", ""),
      XmlUtils.getTagText(node, "AD_causaledescr", ""),
      XmlUtils.getTagText(node, "AD_tipooperazione", ""),
      XmlUtils.getTagText(node, "AD_importo", ""),
      XmlUtils.getTagText(node, "AD_importodigit", ""),
      XmlUtils.getTagText(node, "AD_dareavere", ""),
      XmlUtils.getTagText(node, "AD_idpdv", ""),
      XmlUtils.getTagText(node, "AD_ragsoc", ""),
      XmlUtils.getTagText(node, "AD_idcard", ""),
      XmlUtils.getTagText(node, "AD_clientedescr", ""),
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto01", ""),
        XmlUtils.getTagText(node, "AD_rigaparam01", ""),
        defaultWeight = FontWeight.Bold
      ),
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto02", ""),
        XmlUtils.getTagText(node, "AD_rigaparam02", "")
      ),
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto03", ""),
        XmlUtils.getTagText(node, "AD_rigaparam03", "")
      ),
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto04", ""),
        XmlUtils.getTagText(node, "AD_rigaparam04", ""),
        defaultWeight = FontWeight.Bold
      ),
      RowFormat(
        XmlUtils.getTagText(node, "AD_rigatesto05", ""),
        XmlUtils.getTagText(node, "AD_rigaparam05", "")
      )
    )
  }
}
