/*
 * Renders the coupon detail as a centred column: the non-blank text fields, a validity line, then
 * the code as an image with its text beneath. The image lives in a bitmap state that
 * LoadBarcodeImage fills from a launched effect. That state and the effect are both keyed on the
 * code and the format, so switching between barcode and QR code starts a fresh load.
 */
package app.couponui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.booking.item.CouponInfo
import app.coupon.LoadBarcodeImage
import app.ui2.localColors
import com.google.zxing.BarcodeFormat
import it.nbf.galvebex.R

/**
 * The detail COUPONGET gives of the opened coupon: how and where it is used, its conditions and validity, then its
 * code drawn in [format] (LoadBarcodeImage) with the code's text below. A coupon not yet the user's has no code.
 */
@Composable
fun CouponCodeContent(info: CouponInfo, format: BarcodeFormat, modifier: Modifier = Modifier) {
    val colors = localColors.current
    Column(modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Fields show in this fixed order, and blank ones are skipped, so a coupon with only a
        // usage method shows a single line.
        for (line in listOf(info.description, info.usageMethod, info.usageConditions, info.pointOfSale)) {
            if (line.isNotBlank()) Text(line, Modifier.padding(bottom = 6.dp), color = colors.bodyText, fontSize = 14.sp, textAlign = TextAlign.Center)
        }
        // Either date alone is enough to show the line; the missing end is passed to the string as
        // empty text.
        if (info.validFrom.isNotBlank() || info.validTo.isNotBlank()) {
            Text(stringResource(R.string.coupon_validity, info.validFrom, info.validTo), Modifier.padding(bottom = 6.dp),
                color = colors.bodyText, fontSize = 14.sp, textAlign = TextAlign.Center)
        }
        if (info.barcode.isNotBlank()) {
            BoxWithConstraints(Modifier.fillMaxWidth().height(180.dp), contentAlignment = Alignment.Center) {
                val density = LocalDensity.current
                val loading = remember { mutableStateOf(false) }
                // Keyed like the effect below, so a new code or format resets the bitmap to null
                // and the old image disappears until the new one arrives.
                val bitmap = remember(info.barcode, format) { mutableStateOf<Bitmap?>(null) }
                LaunchedEffect(info.barcode, format) {
                    // Gets the box's constraints scope and the two states it fills.
                    LoadBarcodeImage(density, info.barcode, format, this@BoxWithConstraints, loading, bitmap)()
                }
                // Nothing is drawn while the bitmap is still null, but the box keeps its 180 dp
                // height.
                bitmap.value?.let { Image(it.asImageBitmap(), contentDescription = stringResource(R.string.coupon_code_image)) }
            }
            Text(info.barcode, color = colors.bodyText, fontSize = 16.sp, textAlign = TextAlign.Center)
        }
    }
}
