/*
 * Shows a coupon's details: an optional header image, its title, a block picked by coupon type, up
 * to three HTML rows, action buttons, a link and a category, and a session-ended dialog. When
 * coupon, couponCodes or statusCodes change, a LaunchedEffect passes them, the view model and four
 * callbacks to BuildCouponActions and runs the result. The button area then reads five state flags
 * from the view model and turns them into one full button, a row of icons, or nothing.
 * formatAmount turns a string of hundredths into currency text with a comma decimal separator.
 */
package app.compose.ui

import androidx.activity.compose.BackHandler

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import it.nbf.galvebex.R
import app.api.GameViewModel
import app.coupon.BuildCouponActions
import app.booking.item.CouponData
import app.config2.AppSettings
import app.forms.ColorPalette
import app.ui2.IconTextButton
import app.ui2.LinkifiedText
import app.ui2.localColors as LocalColorPalette
import app.ui2.Placeholder
import app.ui2.TopBar as ScreenTitle
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

@Composable
fun CouponScreen(
    coupon: CouponData,
    couponCodes: String,
    statusCodes: String,
    modifier: Modifier,
    colors: ColorPalette = LocalColorPalette.current,
    viewModel: GameViewModel,
    onBack: () -> Unit,
    onCouponRequested: () -> Unit,
    onShowCouponInfo: () -> Unit,
    onShowBarcode: () -> Unit,
    onShowQRCode: () -> Unit,
) {
    // Keyed on the three inputs, so the setup runs on first composition and again only when one of
    // them changes, not on every recomposition; the value BuildCouponActions returns is invoked at
    // once inside the effect's coroutine.
    LaunchedEffect(coupon, couponCodes, statusCodes) {
        BuildCouponActions(viewModel, coupon, couponCodes, statusCodes, onCouponRequested, onShowCouponInfo, onShowBarcode, onShowQRCode)()
    }
    // While this screen is in composition, the system back gesture is routed to onBack, the same
    // callback the top bar's back control uses.
    BackHandler(onBack = onBack)

    Column(modifier = modifier) {
        // Falls back to a string resource so the top bar always has a title, while the body title
        // below is simply skipped when blank.
        val titoloMenu = coupon.title.ifBlank { stringResource(R.string.titoloCoupon) }
        ScreenTitle(titoloMenu,
            onBack = onBack,
            actions = { CouponMenu(viewModel) }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            if (coupon.imageURI.isNotBlank()) {
                // remember has no key, so the header colour is read from AppSettings once when the
                // screen enters composition; a later change to the setting shows only after the
                // screen leaves and re-enters composition.
                val bgColor = remember { AppSettings.readColorLong(AppSettings.headerBgColor, false) }
                Placeholder(coupon.imageURI, modifier = Modifier.fillMaxWidth(), bgColor = bgColor)
            }

            if (coupon.title.isNotBlank()) {
                Text(coupon.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 25.dp, top = 25.dp, end = 25.dp, bottom = 5.dp),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uppercasing lets "s", "p" and "a" match too; "S" shows the percentage, "P" shows
                // full and discounted prices through formatAmount, "A" shows the advert text, and
                // any other value, including blank, shows nothing here.
                when (coupon.tipo.uppercase()) {
                    "S" -> Text(stringResource(R.string.labelScontoPerc, coupon.percSconto),
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = colors.bodyText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    "P" -> {
                        Text(stringResource(R.string.couponPrezzoInteroFormat, formatAmount(coupon.prezzoIntero)),
                            modifier = Modifier.padding(bottom = 12.dp),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(stringResource(R.string.labelScontoPrez, formatAmount(coupon.prezzoScontato)),
                            modifier = Modifier.padding(bottom = 12.dp),
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    "A" -> Text(coupon.advert,
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = colors.bodyText,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    else -> {}
                }

                if (coupon.rowFormat1.text.isNotBlank()) {
                    // fromHtml parses markup in the row text into styled spans; only this first
                    // row is drawn bold.
                    Text(AnnotatedString.fromHtml(coupon.rowFormat1.text),
                        modifier = Modifier.padding(bottom = 12.dp),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
                if (coupon.rowFormat2.text.isNotBlank()) {
                    Text(AnnotatedString.fromHtml(coupon.rowFormat2.text),
                        modifier = Modifier.padding(bottom = 12.dp),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                }
                if (coupon.rowFormat3.text.isNotBlank()) {
                    Text(AnnotatedString.fromHtml(coupon.rowFormat3.text),
                        modifier = Modifier.padding(bottom = 12.dp),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                }

                // Reading these State values through delegation subscribes this composition, so
                // when the view model changes a flag the button area recomposes.
                val canRequestCoupon by viewModel.canRequestCoupon
                val hasUri by viewModel.hasUri
                val hasInfo by viewModel.hasInfo
                val hasBarcode by viewModel.hasBarcode
                val hasQrCode by viewModel.hasQrCode

                // A single available action gets a full button, several get a row of icons
                when {
                    // Branches are tried in order: a full button appears only when requesting or
                    // the link is the sole available action. A lone barcode, QR or info flag falls
                    // through to the icon row, for example only hasBarcode true gives a row with
                    // one barcode icon. canRequestCoupon and hasUri both true give a row with
                    // coupon and web icons.
                    canRequestCoupon && !hasUri && !hasInfo && !hasBarcode && !hasQrCode ->
                        IconTextButton(stringResource(R.string.richiediCoupon), R.drawable.ic_coupon,
                            Modifier.padding(16.dp), null) { viewModel.requestCoupon() }
                    hasUri && !canRequestCoupon && !hasInfo && !hasBarcode && !hasQrCode -> {
                        // A blank urlLabel falls back to the generic open-link string.
                        val label = coupon.urlLabel.ifBlank { stringResource(R.string.apriLink) }
                        IconTextButton(label, R.drawable.ic_web,
                            Modifier.padding(8.dp), null, viewModel::openGame)
                    }
                    // With all five flags false nothing is drawn; without this branch the else
                    // case would emit an empty padded Row.
                    !hasUri && !hasInfo && !hasBarcode && !hasQrCode && !canRequestCoupon -> {}
                    else -> Row(Modifier.padding(5.dp)) {
                        // Icons always appear in this order: barcode, QR, request, web, info, each
                        // only when its flag is true.
                        if (hasBarcode) {
                            CouponIconButton(R.drawable.ic_barcode, onClick = onShowBarcode)
                        }
                        if (hasQrCode) {
                            CouponIconButton(R.drawable.ic_qrcode, onClick = onShowQRCode)
                        }
                        if (canRequestCoupon) {
                            CouponIconButton(R.drawable.ic_coupon, onClick = { viewModel.requestCoupon() })
                        }
                        if (hasUri) {
                            CouponIconButton(R.drawable.ic_web, onClick = viewModel::openGame)
                        }
                        if (hasInfo) {
                            CouponIconButton(R.drawable.ic_info, onClick = onShowCouponInfo)
                        }
                    }
                }

                // Separates the buttons, or the type block when no button shows, from the link and
                // category lines.
                Spacer(Modifier.height(8.dp))

                if (coupon.urlTitolo.isNotBlank()) {
                    LinkifiedText(coupon.urlTitolo,
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 4.dp, bottom = 12.dp)
                    )
                }
                if (coupon.categoria.isNotBlank()) {
                    Text(
                        stringResource(R.string.labelCategoria, coupon.categoria),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 4.dp, end = 4.dp, bottom = 12.dp),
                        fontSize = 15.sp
                    )
                }
            }
        }
    }

    // Comparing with true shows the dialog only when the value is exactly true, so false or null
    // keeps it hidden. Its three callbacks map to dismissFinished, restartSession and closeSession
    // on the view model.
    if (viewModel.confirmed.value == true) {
        ActionText(
            text = stringResource(R.string.sessioneTerminata, coupon.title),
            onDismissRequest = { viewModel.dismissFinished() },
            onConfirm = { viewModel.restartSession() },
            onDismiss = { viewModel.closeSession() }
        )
    }
}

/**
 * Wraps a Material IconButton whose icon is tinted with the palette's buttonText colour; the
 * caller supplies the drawable and the click action.
 */
@Composable
fun CouponIconButton(iconRes: Int, colors: ColorPalette = LocalColorPalette.current, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = colors.buttonText
        )
    }
}

@SuppressLint("DefaultLocale")
@Composable
fun formatAmount(value: String): String = remember(value) {
    // The cast exposes applyPattern. "0.00" gives at least one integer digit and exactly two
    // decimals, and the Italian locale's symbols make the separator a comma.
    val df = NumberFormat.getNumberInstance(Locale.ITALY) as DecimalFormat
    df.applyPattern("0.00")
    // Blank or non-numeric input gives an empty string instead of throwing.
    val numero = value.toFloatOrNull()
    if (numero != null) {
        // The symbol is read inside remember, so a changed symbol appears only after value
        // changes. Example: "1250" becomes 12.5, formatted "12,50", giving the symbol, a space,
        // then "12,50"; "5" gives "0,05".
        val simb = AppSettings.currencySymbol.get()
        simb + " " + df.format(numero / 100.0).replace('.', ',')
    } else ""
}
