package it.nbf.galvebex.view.pdv

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.IntentCompat
import androidx.core.net.toUri
import app.api.ValidationViewModel
import app.api.GuardedAction
import app.api.categoryLoader
import app.coroutine.DispatchingSuspendLambda
import app.forms.Result
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.booking.item.PdvData
import app.flow3.BaseComposeActivity
import app.forms.ContactRecord
import app.pdv.compose.ActivityActionRunner
import app.coroutine.DispatchAction
import app.pdv.compose.ListParams
import app.pdv.compose.ScreenContentLambda
import app.pdv.compose.WebIntentConfigurer
import app.pdv.compose.WebViewConstructor
import app.forms.ColorPalette
import app.ui2.localColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import it.nbf.galvebex.R

/** Point-of-sale detail screen: shows the PdvData passed as PDV_EVENTOITEM with its actions. */
class PdvDetailActivity : BaseComposeActivity(true) {

    override val viewModel: ValidationViewModel by viewModels()

    /** The menu entry this screen was opened from, when it was opened from the menu. */
    val summary: ContactRecord? by lazy { IntentCompat.getParcelableExtra(intent, "PARAM_MENUITEM", ContactRecord::class.java) }

    /** Closes the screen (the top bar's close button when there is no back button). */
    val closeAction: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backAction = { finish() }
        val params = IntentCompat.getParcelableExtra(intent, "PDV_PARAM", ListParams::class.java)
            ?: summary?.let { ListParams(it, this) }
        viewModel.formParams = params
        val item = IntentCompat.getParcelableExtra(intent, "PDV_EVENTOITEM", PdvData::class.java)
        viewModel.rebuildMessages(item)
        // Opened for a category that holds one point of sale: that one is loaded (PDVLIST by the category, v10).
        if (item == null && !params?.subtitle.isNullOrBlank()) {
            viewModel.selectedId = params!!.subtitle
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                GuardedAction(viewModel, { DispatchingSuspendLambda(viewModel, 8)() as Result }, true) { categoryLoader(viewModel, it) }.run()
            }
        }
        // Opened from another screen (list, map, category) it shows back; opened from the menu, close.
        val openedFromScreen = intent.hasExtra("PDV_PARAM")
        setScreenContent(composableLambdaInstance(-1214720406, true, ScreenContentLambda(this, openedFromScreen, 0)) as @Composable () -> Unit)
    }

    /** Opens the dialer with [tel] filled in. */
    fun dialNumber(tel: String) {
        startActivity(Intent(Intent.ACTION_DIAL, "tel:$tel".toUri()))
    }

    /** Opens a mail app with [email] as the recipient. */
    fun sendEmail(email: String) {
        startActivity(Intent(Intent.ACTION_SENDTO, "mailto:$email".toUri()))
    }

    /** Shop image (when set) and sign name at the top of the detail. */
    @Composable
    fun HeaderSection(data: PdvData, modifier: Modifier?) {
        Column((modifier ?: Modifier).fillMaxWidth().padding(8.dp)) {
            if (data.imageURI.isNotBlank()) {
                AsyncImage(data.imageURI, data.insegna, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            }
            if (data.insegna.isNotBlank()) {
                Text(data.insegna, Modifier.padding(top = 8.dp), color = localColors.current.bodyText, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** Address (opens the map), opening hours, phone, email and web rows (ActivityActionRunner modes 0..3), social links and photos. */
    @Composable
    fun InfoSection(data: PdvData) {
        val colors = localColors.current
        val address = data.summary.trimEnd(' ', ',')
        Column(Modifier.fillMaxWidth().padding(8.dp)) {
            InfoRow(data, address, R.drawable.ic_event_address, if (data.lat.isNotBlank() && data.lon.isNotBlank()) 0 else null, colors)
            InfoRow(data, data.orariRiga1, R.drawable.ic_event_hours, null, colors)
            InfoRow(data, data.orariRiga2, R.drawable.ic_event_hours, null, colors)
            InfoRow(data, data.tel, R.drawable.ic_event_contact, 1, colors)
            InfoRow(data, data.email, R.drawable.ic_share_email, 2, colors)
            InfoRow(data, data.url, R.drawable.ic_event_website, 3, colors)
            ContactIcons(data)
            PhotoSection(data)
        }
    }

    /** A non-blank [text] as an [ActionItem]; with an action [mode] the row runs ActivityActionRunner on tap. */
    @Composable
    private fun InfoRow(data: PdvData, text: String, icon: Int, mode: Int?, colors: ColorPalette) {
        if (text.isBlank()) return
        val onClick = remember(data, mode) { mode?.let { ActivityActionRunner(this, data, it) } }
        Row(if (onClick != null) Modifier.fillMaxWidth().clickable { onClick.invoke() } else Modifier.fillMaxWidth()) { ActionItem(icon, text, colors) }
    }

    /** One icon per social/web link the point of sale has; a tap opens the link. */
    @Composable
    fun ContactIcons(data: PdvData) {
        val links = listOf(
            data.facebook to R.drawable.ic_news_facebook, data.instagram to R.drawable.ic_news_instagram,
            data.twitter to R.drawable.ic_news_twitter, data.youtube to R.drawable.ic_news_youtube,
            data.pinterest to R.drawable.ic_weblink, data.whatsapp to R.drawable.ic_share_whatsapp,
        ).filter { it.first.isNotBlank() }
        if (links.isEmpty()) return
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for ((link, icon) in links) {
                Icon(painterResource(icon), link, Modifier.size(32.dp).clickable { openUrl(link) }, tint = localColors.current.bodyButton)
            }
        }
    }

    /** Horizontal strip of the point of sale's photos ('|'-separated image URLs). */
    @Composable
    fun PhotoSection(data: PdvData) {
        val images = data.sliderImages.split('|').filter { it.isNotBlank() }
        if (images.isEmpty()) return
        LazyRow(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(images) { url -> AsyncImage(url, null, Modifier.height(120.dp), contentScale = ContentScale.FillHeight) }
        }
    }

    /** The additional description (HTML) in a web view. */
    @Composable
    fun DetailsSection(data: PdvData, modifier: Modifier) {
        if (data.descAgg.isNotBlank()) {
            val update = remember(data.descAgg) { WebIntentConfigurer(data.descAgg, 0) }
            AndroidView({ WebViewConstructor.webViewFactory.invoke(it) }, modifier, { update.invoke(it) })
        }
    }

    /** The view model's action list for this point of sale (label, event); a tap runs the event (DispatchAction 9). */
    @Composable
    fun ActionsSection(data: PdvData) {
        val colors = localColors.current
        @Suppress("UNCHECKED_CAST")
        val actions = viewModel.messages.value as List<Pair<String, Any>>
        Column(Modifier.fillMaxWidth().padding(8.dp)) {
            for (action in actions) {
                val onClick = remember(action) { DispatchAction(this@PdvDetailActivity, 9, action) }
                Row(Modifier.fillMaxWidth().clickable { onClick.invoke() }) { ActionItem(R.drawable.ic_chevron_right, action.first, colors) }
            }
        }
    }

    /** One action row: a 24dp icon [code] tinted with the palette's button color, and [label]. */
    @Composable
    fun ActionItem(code: Int, label: String, palette: ColorPalette) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(code), null, Modifier.size(24.dp), tint = palette.bodyButton)
            Text(label, Modifier.padding(start = 12.dp), color = palette.bodyText)
        }
    }

    /** A [title] row that shows or hides [text] below it when tapped. */
    @Composable
    fun ExpandableRow(title: String, text: String, palette: ColorPalette) {
        var expanded by remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), color = palette.bodyText, fontWeight = FontWeight.Bold)
                Icon(painterResource(R.drawable.ic_baseline_keyboard_arrow_down_24), null, Modifier.rotate(if (expanded) 180f else 0f), tint = palette.bodyButton)
            }
            if (expanded) Text(text, Modifier.padding(top = 4.dp), color = palette.bodyText)
        }
    }

    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val DEFAULT_DETAIL_STATE: Int = 0
    }
}
