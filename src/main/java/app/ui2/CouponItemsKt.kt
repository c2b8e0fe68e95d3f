/*
 * Renders one coupon as a clickable card: an optional image with city and province drawn over it,
 * a one-line title, a middle line chosen by coupon type, and a right-aligned one-line footer.
 * renderCouponItem reads item.tipo and hands off to renderTitle, renderSubtitle or renderPrice.
 * Each of these draws nothing when its source field is blank. Prices arrive as strings holding
 * cent amounts and are formatted through the shared currencyFormat, prefixed by a currency symbol
 * read from app settings.
 */
@file:JvmName("CouponItemsKt")

package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.config2.AppSettings
import app.booking.item.CouponData
import app.forms.ColorPalette
import app.flow2.withItemLayout as itemStyle
import it.nbf.galvebex.R
import java.text.DecimalFormat

/**
 * Built once, on first use, with the default locale's pattern and at least two fraction digits.
 * The synchronized lazy guards only this creation; every price below shares the one instance.
 */
val currencyFormat by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DecimalFormat().apply { minimumFractionDigits = 2 } }

@Composable
fun renderTitle(c: CouponData, colors: ColorPalette) {
    // isNotBlank also skips adverts made only of whitespace.
    if (c.advert.isNotBlank()) Text(text = c.advert, color = colors.bodyButton, fontWeight = FontWeight.Bold)
}

@Composable
fun renderSubtitle(c: CouponData, colors: ColorPalette) {
    // percSconto is inserted unparsed into the localized discount string.
    if (c.percSconto.isNotBlank()) Text(
        text = stringResource(R.string.title_cp_PercentageDiscount, c.percSconto),
        color = colors.bodyButton,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun renderPrice(c: CouponData, colors: ColorPalette) {
    // remember has no keys, so the symbol is read once per composition of this row, and a changed
    // preference shows only after the row is composed again; the fallback symbol is €.
    val valuta = remember { AppSettings.getPrefOrDefault("pref_servimportovaluta", "€") }
    Row {
        if (c.prezzoIntero.isNotBlank()) {
            // The string holds cents. For example, "1250" becomes 12.5 and prints as 12.50 because
            // of the two-digit minimum. toFloat throws NumberFormatException on non-numeric text.
            val price = c.prezzoIntero.toFloat() / 100.0
            // The full price is struck through and padded away from the discounted price drawn
            // after it in the same Row.
            Text(
                text = "$valuta${currencyFormat.format(price)}",
                modifier = Modifier.padding(end = 10.dp),
                color = colors.bodyText,
                style = TextStyle(textDecoration = TextDecoration.LineThrough)
            )
        }
        if (c.prezzoScontato.isNotBlank()) {
            val price = c.prezzoScontato.toFloat() / 100.0
            Text(
                text = "$valuta${currencyFormat.format(price)}",
                color = colors.bodyButton,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun renderCouponItem(
    item: CouponData,
    modifier: Modifier = Modifier,
    colors: ColorPalette = localColors.current,
    onClick: (CouponData) -> Unit
) {
    // The caller's modifier is chained after the shared item style and the click handler, and a
    // tap anywhere on the card passes the item back to onClick.
    Column(Modifier.itemStyle().clickable { onClick(item) }.then(modifier)) {
        if (item.imageURI.isNotBlank()) {
            Box {
                // The Box stacks its children, so the location text is drawn on top of the image.
                itemImage(item.imageURI, Modifier.fillMaxWidth(), "CouponItem")
                // For example, citta "Roma" with prov "RM" shows "Roma (RM)"; with no province the
                // text keeps a trailing space.
                val prov = if (item.prov.isNotBlank()) "(${item.prov})" else ""
                Text(text = "${item.citta} $prov", color = colors.bodyText)
            }
        }
        Column(Modifier.padding(8.dp)) {
            if (item.title.isNotBlank()) Text(
                text = item.title,
                color = colors.bodyText,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // A tipo other than "A", "S" or "P" shows no middle line.
            when (item.tipo) {
                "A" -> renderTitle(item, colors)
                "S" -> renderSubtitle(item, colors)
                "P" -> renderPrice(item, colors)
            }
            // The footer fills the width so that TextAlign.End pushes it to the right edge, cut to
            // one line with an ellipsis.
            if (item.rowFormat1.text.isNotBlank()) Text(
                modifier = Modifier.fillMaxWidth(),
                text = item.rowFormat1.text,
                color = colors.bodyText,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
