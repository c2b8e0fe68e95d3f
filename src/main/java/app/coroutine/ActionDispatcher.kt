/*
 * Packs many small callbacks into one Function1. The constructor's kind picks a branch of invoke,
 * and target is the object that branch captured, such as a view model, activity, data item or
 * settings holder. Each branch casts input and target to the types it expects, so pairing a kind
 * with the wrong objects throws ClassCastException at call time. The branches load HTML, fill
 * Intent extras, refresh view models with a Filter, log image load failures, zoom the camera,
 * parse a configuration XML element, register a push token, validate scanned card codes, open
 * result screens and find a map marker node. Most branches return Unit, kind 14 always throws, and
 * kinds 13, 15, 17 and the fallback return a value.
 */
package app.coroutine

import app.api.CardDeckViewModel
import app.api.CardPoolViewModel
import app.api.ChannelViewModel
import app.api.ContactViewModel
import app.api.couponListLoader
import app.api.DeckTitleViewModel
import app.api.LoginAction
import app.api.MovListCoroutine
import app.api.NewsListLoader
import app.api.premiumList
import app.api.PushOrForgotPassword
import app.auth.GoogleCredentials
import app.booking.item.EventDetailData
import app.booking.item.NewsData
import app.booking.item.NewsDetailData
import app.booking.item.Section04Data
import app.booking.item.ServiceConfig
import app.config2.AppSettings
import app.flow2.Logger
import app.flow2.XmlUtils
import app.flow2.formatTwoDigits
import app.flow2.simpleClassName
import app.forms.ContactRecord
import app.media.MediaPayload
import app.scan.ScanUtils
import app.ui2.Filter
import it.nbf.galvebex.R
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.cardadd.CardAddActivity
import it.nbf.galvebex.view.cardadd.EsitoCardAddActivity
import it.nbf.galvebex.view.cardadd.RiepilogoCardAddActivity
import it.nbf.galvebex.view.pdv.PdvListActivity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import org.w3c.dom.Element
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MarkerNode
import java.io.IOException

/**
 * kind and target are fixed per instance, so one instance always runs the same branch on the same
 * captured object and only input changes between calls.
 */
class ActionDispatcher(
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 through 18 falls through to the else branch, which treats input as a map
     * Marker.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Renders the news item's desc as an HTML page in the WebView passed as input, with no
        // base URL and UTF-8 encoding.
        0 -> { (input as WebView).loadDataWithBaseURL(null, (target as NewsDetailData).desc, "text/html", "utf-8", null); Unit }
        // Ignores input and resends the filter currently selected in the view model's healthFlow,
        // passing false as the second onSend argument.
        1 -> { with((target as PdvListActivity).viewModel) { onSend(healthFlow.selectedFilterRes, false) }; Unit }
        // Passes the incoming Filter to the view model's queue with true. The loader lambda calls
        // couponListLoader with this view model, false and whatever handleResult hands it.
        2 -> { (target as CardPoolViewModel).run { queue.handleResult(input as Filter, true) { couponListLoader(this, false, it) } }; Unit }
        // Stores the event detail under EVENTI_EVENTOITEM on the Intent the caller is building.
        3 -> { (input as Intent).putExtra("EVENTI_EVENTOITEM", target as EventDetailData); Unit }
        // Same pattern as kind 2, but the loader is a reference to load on a NewsListLoader built
        // for this channel view model.
        4 -> { (target as ChannelViewModel).run { itemListState.handleResult(input as Filter, true, NewsListLoader(this, false)::load) }; Unit }
        // V02 is always set to an empty string, alongside the section's value in V01.
        5 -> { (input as Intent).putExtra("V01", (target as Section04Data).value); input.putExtra("V02", ""); Unit }
        // Fixes LoginTypeIntentKey to 08 and copies each GoogleCredentials field into its own
        // extra. After the first cast, target is smart-cast, so the later reads need no cast.
        6 -> { (input as Intent).putExtra("LoginTypeIntentKey", "08"); input.putExtra("tokenId", (target as GoogleCredentials).tokenId); input.putExtra("email", target.email); input.putExtra("name", target.name); input.putExtra("surname", target.surname); input.putExtra("profilePicture", target.profilePicture); Unit }
        // Same queue pattern. A new MovListCoroutine is created on each call, and its invoke
        // serves as the loader.
        7 -> { (target as CardDeckViewModel).run { queue.handleResult(input as Filter, true, MovListCoroutine(this, false)::invoke) }; Unit }
        // Sends the Filter straight to onSend, without going through a queue.
        8 -> { (target as ContactViewModel).onSend(input as Filter, false); Unit }
        // Here the loader lambda calls premiumList with the handed argument first and the view
        // model second.
        9 -> { (target as DeckTitleViewModel).run { queue.handleResult(input as Filter, true) { premiumList(it, this, false) } }; Unit }
        // Only logs. The menu logo setting is read at the moment the failure is reported.
        10 -> { Logger.logWarning("NavigationDrawer", "Failure to load resource: '" + AppSettings.menuLogo.get() + "'", null); Unit }
        // Logs the news image URI that failed to load; input is ignored.
        11 -> { Logger.logWarning("NewsItem", "Failure to load resource: '" + (target as NewsData).imageURI + "'", null); Unit }
        // input must be a Float. CameraX expects linear zoom between 0 and 1.
        12 -> { (target as LifecycleCameraController).setLinearZoom(input as Float); Unit }
        // Returns the captured PreviewView itself, whatever input is.
        13 -> target as PreviewView
        // Casts input to IOException first, so any other type fails there. Otherwise it always
        // throws IllegalStateException with target in the message.
        14 -> { (input as IOException); error("coil keeps DiskLruCache internal: $target") }
        // Reads one configuration XML element. Depending on AD_codice it copies selected
        // parameters into config.params, then it always builds and returns a ContactRecord from
        // the element's tags.
        15 -> {
            val element = input as Element
            val config = target as ServiceConfig
            // Falls back to 1 when the text is missing or not an integer, which sends CARD into
            // the single-card branch.
            val count = XmlUtils.getTagText(element, "", "").toIntOrNull() ?: 1
            val sectionCode = XmlUtils.getTagText(element, "AD_codice", "")
            when (sectionCode) {
                "CARD" -> {
                    // With several cards, per-card values are written under keys suffixed with the
                    // row index formatted by formatTwoDigits.
                    if (count > 1) {
                        try {
                            val values01 = ScanUtils.splitPadded(count, XmlUtils.getTagText(element, "AD_param01", ""), "\\#")
                            val values02 = ScanUtils.splitPadded(count, XmlUtils.getTagText(element, "AD_param02", ""), "\\#")
                            for (i in 0 until count) {
                                config.params["" + formatTwoDigits(i)] = if (i in 0 until values01.size) values01[i] else ""
                                config.params["" + formatTwoDigits(i)] = if (i in 0 until values02.size) values02[i] else ""
                            }
                            // AD_param03 holds one row per card separated by '#', and each row
                            // holds fields separated by '|'. For example, count 2 and
                            // "A|Y|T1|V1#B||T2" give row 0 retro and clientevirtuale A, mostraid
                            // Y, tipocod T1 and valoricod V1. Row 1 gets B, an empty mostraid, T2
                            // and an empty valoricod.
                            val cardRows = XmlUtils.getTagText(element, "AD_param03", "").split(*charArrayOf('#'))
                            var row = 0
                            // The loop runs to count, not to the number of rows. When AD_param03
                            // has fewer rows, the index lookup throws; the inner catch logs it
                            // with 14- and the loop moves on to the next row.
                            while (row < count) {
                                try {
                                    val cardFields = cardRows[row].split(*charArrayOf('|'))
                                    if (cardFields.isNotEmpty()) {
                                        // Field 0 feeds both the retro and clientevirtuale keys,
                                        // and blank fields 0 and 1 become empty strings. Fields 2
                                        // and 3 are stored as given and default to empty only when
                                        // absent.
                                        config.params["pref_cardretro" + formatTwoDigits(row)] = cardFields.getOrNull(0)?.takeIf { !it.isBlank() } ?: ""
                                        config.params["pref_clientevirtuale" + formatTwoDigits(row)] = cardFields.getOrNull(0)?.takeIf { !it.isBlank() } ?: ""
                                        config.params["pref_cardmostraid" + formatTwoDigits(row)] = cardFields.getOrNull(1)?.takeIf { !it.isBlank() } ?: ""
                                        config.params["pref_cardtipocod" + formatTwoDigits(row)] = cardFields.getOrElse(2) { "" }
                                        config.params["pref_cardvaloricod" + formatTwoDigits(row)] = cardFields.getOrElse(3) { "" }
                                    } else {
                                        config.params["pref_cardretro" + formatTwoDigits(row)] = ""
                                        config.params["pref_clientevirtuale" + formatTwoDigits(row)] = ""
                                    }
                                } catch (e2: Exception) {
                                    Logger.logError(simpleClassName(config), "14-", e2)
                                }
                                row++
                            }
                        } catch (ex: Exception) {
                            // Failures outside the per-row loop, such as in splitPadded or the
                            // parameter loop, abort the rest of the CARD handling and are logged
                            // with 15-.
                            Logger.logError(simpleClassName(config), "15-", ex)
                        }
                    } else {
                        config.params[""] = XmlUtils.getTagText(element, "AD_param01", "")
                        config.params[""] = XmlUtils.getTagText(element, "AD_param02", "")
                        config.params[""] = XmlUtils.getTagText(element, "AD_param01", "")
                        config.params[""] = XmlUtils.getTagText(element, "AD_param02", "")
                        // With a single card, the fields of AD_param03 are written twice: under
                        // the 00-suffixed keys and under the bare keys.
                        if (!XmlUtils.getTagText(element, "AD_param03", "").isBlank()) {
                            val cardFields = XmlUtils.getTagText(element, "AD_param03", "").split(*charArrayOf('|'))
                            config.params["pref_cardretro00"] = cardFields.getOrNull(0)?.takeIf { !it.isBlank() } ?: ""
                            config.params["pref_clientevirtuale00"] = cardFields.getOrNull(0)?.takeIf { !it.isBlank() } ?: ""
                            config.params["pref_cardretro"] = cardFields.getOrNull(0)?.takeIf { !it.isBlank() } ?: ""
                            config.params["pref_clientevirtuale"] = cardFields.getOrNull(0)?.takeIf { !it.isBlank() } ?: ""
                            config.params["pref_cardmostraid00"] = cardFields.getOrNull(1)?.takeIf { !it.isBlank() } ?: ""
                            config.params["pref_cardmostraid"] = cardFields.getOrNull(1)?.takeIf { !it.isBlank() } ?: ""
                            config.params["pref_cardtipocod00"] = cardFields.getOrElse(2) { "" }
                            config.params["pref_cardvaloricod00"] = cardFields.getOrElse(3) { "" }
                            config.params["pref_cardtipocod"] = cardFields.getOrElse(2) { "" }
                            config.params["pref_cardvaloricod"] = cardFields.getOrElse(3) { "" }
                        } else {
                            // A blank AD_param03 resets only the retro and clientevirtuale keys,
                            // so mostraid, tipocod and valoricod keep any earlier values.
                            config.params["pref_cardretro00"] = ""
                            config.params["pref_clientevirtuale00"] = ""
                            config.params["pref_cardretro"] = ""
                            config.params["pref_clientevirtuale"] = ""
                        }
                    }
                }
                "CONTACTS" -> {
                    // The contacts logo goes under the key owned by AppSettings.contactsLogo, and
                    // AD_param02 to AD_param05 become the four description lines.
                    config.params[AppSettings.contactsLogo.key] = XmlUtils.getTagText(element, "AD_param01", "")
                    config.params["pref_contactsdescr1"] = XmlUtils.getTagText(element, "AD_param02", "")
                    config.params["pref_contactsdescr2"] = XmlUtils.getTagText(element, "AD_param03", "")
                    config.params["pref_contactsdescr3"] = XmlUtils.getTagText(element, "AD_param04", "")
                    config.params["pref_contactsdescr4"] = XmlUtils.getTagText(element, "AD_param05", "")
                }
                "CREDITS" -> {
                    // Credits use the same layout: the logo goes under AppSettings.infoLogo's key,
                    // followed by three description lines.
                    config.params[AppSettings.infoLogo.key] = XmlUtils.getTagText(element, "AD_param01", "")
                    config.params["pref_infodescr1"] = XmlUtils.getTagText(element, "AD_param02", "")
                    config.params["pref_infodescr2"] = XmlUtils.getTagText(element, "AD_param03", "")
                    config.params["pref_infodescr3"] = XmlUtils.getTagText(element, "AD_param04", "")
                }
                "" -> {
                    if ((XmlUtils.getTagText(element, "", "").toIntOrNull() ?: 0) == 1) {
                        config.params["pdvDetailTitle"] = XmlUtils.getTagText(element, "AD_titolo2", "")
                    }
                }
                "PDVLIST" -> {
                    // Stores the PDV list title and its parameters 04 and 05. PDVLIST01 and
                    // PDVLIST02 each store only their own title, and codes not listed here change
                    // no params.
                    config.params["pdvDetailTitle"] = XmlUtils.getTagText(element, "AD_param01", "")
                    config.params["pdvListParam04"] = XmlUtils.getTagText(element, "AD_param04", "")
                    config.params["pdvListParam05"] = XmlUtils.getTagText(element, "AD_param05", "")
                }
                "PDVLIST01" -> config.params["pdvDetailTitle01"] = XmlUtils.getTagText(element, "AD_param01", "")
                "PDVLIST02" -> config.params["pdvDetailTitle02"] = XmlUtils.getTagText(element, "AD_param01", "")
                "HOME" -> {
                    // Takes the third '|' field of AD_param01. For example, "a|b|5" stores 5, and
                    // a value with fewer than three fields stores an empty string.
                    val homeFields = XmlUtils.getTagText(element, "AD_param01", "").split(*charArrayOf('|'))
                    config.params["pref_durationslide"] = homeFields.getOrElse(2) { "" }
                }
            }

            // Built for every AD_codice, including unmatched ones. The seventh argument is the
            // icon path after its last '/': "img/icons/logo.png" gives "logo.png", and a path
            // without '/' is kept whole because lastIndexOf returns -1.
            ContactRecord(
                XmlUtils.getTagText(element, "AD_sezcodice", ""),
                XmlUtils.getTagText(element, "AD_seztitolo", ""),
                XmlUtils.getTagText(element, "AD_codice", ""),
                XmlUtils.getTagText(element, "AD_titolo1", ""),
                XmlUtils.getTagText(element, "AD_titolo2", ""),
                XmlUtils.getTagText(element, "AD_icona", ""),
                XmlUtils.getTagText(element, "AD_icona", "").substring(XmlUtils.getTagText(element, "AD_icona", "").lastIndexOf('/') + 1),
                XmlUtils.getTagText(element, "AD_offline", ""),
                XmlUtils.getTagText(element, "AD_param01", ""),
                XmlUtils.getTagText(element, "AD_param02", ""),
                XmlUtils.getTagText(element, "AD_param03", ""),
                XmlUtils.getTagText(element, "AD_param04", ""),
                XmlUtils.getTagText(element, "AD_param05", ""),
                XmlUtils.getTagText(element, "AD_param06", "")
            )
        }
        16 -> {
            // Handles a new push token. It logs a fixed message without the token and registers
            // the device with the token. It then runs the activity's login action with a
            // PushOrForgotPassword built from 1 and the token, passing true and an empty callback.
            val token = input as String
            Logger.logInfo(simpleClassName(target as MainActivity), "FCM token obtained")
            ScanUtils.registerDevice(token)
            (target.loginAction.value as LoginAction).runAction(PushOrForgotPassword(1, token)::run, true) { }
            Unit
        }
        17 -> {
            // Checks each scanned code from the media payload against the format and length rules
            // stored in settings. Each accepted code opens the card summary screen, and each
            // rejected code shows s_errorecardadd in o_txtErrors. The branch always returns true.
            val media = input as MediaPayload
            val activity = target as CardAddActivity
            val items = media.items
            if (items != null && items.isNotEmpty()) {
                for (item in items) {
                    var code: String = item
                    // The default barcode error is set before any check. Clearing it is the only
                    // way a code is accepted, so s_errorecardadd also serves as the result flag.
                    activity.s_errorecardadd = activity.getString(R.string.cardaddbarcode)
                    // With no format setting, or with either length setting empty, every code is
                    // valid.
                    if ("" != AppSettings.getPrefOrDefault("pref_tipoformatocardadd", "")) {
                        if ("" != AppSettings.getPrefOrDefault("pref_minlencardadd", "") && "" != AppSettings.getPrefOrDefault("pref_maxlencardadd", "")) {
                            try {
                                // The three settings are parallel '*'-separated lists indexed
                                // together. For example, take formats COUPON_NBF1*NONE, minimum
                                // *8, maximum *12 and code ABC123456. If index 0's check rejects
                                // the code, index 1 skips the format check, and 9 characters is at
                                // least 8 and at most 12, so the code is accepted.
                                val formats = Regex("\\*").split(AppSettings.getPrefOrDefault("pref_tipoformatocardadd", ""), 0).toTypedArray()
                                val minLengths = Regex("\\*").split(AppSettings.getPrefOrDefault("pref_minlencardadd", ""), 0).toTypedArray()
                                val maxLengths = Regex("\\*").split(AppSettings.getPrefOrDefault("pref_maxlencardadd", ""), 0).toTypedArray()
                                var index = 0
                                val formatCount = formats.size
                                // clearing s_errorecardadd marks the code as accepted; later formats are then skipped
                                while (index < formatCount) {
                                    // isCodeValid is reset for each format, so a rejection at one
                                    // index does not carry over to the next.
                                    activity.isCodeValid = true
                                    if (activity.s_errorecardadd != "") {
                                        if (activity.isCodeValid) {
                                            // isCardNbf decides whether the format is checked by
                                            // check digits. COUPON_NBF1 and GIOCATA_NBF1 use their
                                            // own ScanUtils checks instead.
                                            if (ScanUtils.isCardNbf(formats[index])) {
                                                if (!ScanUtils.hasValidCheckDigits(code)) {
                                                    activity.isCodeValid = false
                                                }
                                            } else if (formats[index] == "COUPON_NBF1") {
                                                if (!ScanUtils.isTwoPrefixCode(code)) {
                                                    activity.isCodeValid = false
                                                }
                                            } else if (formats[index] == "GIOCATA_NBF1") {
                                                if (!ScanUtils.isThreePrefixCode(code)) {
                                                    activity.isCodeValid = false
                                                }
                                            } else if (formats[index] == "PERS" || formats[index] == "NONE") {
                                                // no format check for these
                                            }
                                        }
                                        // An empty minimum skips the check. A minimum that is not
                                        // a number rejects the code, unlike an unparsable maximum
                                        // below.
                                        if (activity.isCodeValid && minLengths[index] != "") {
                                            try {
                                                if (code.length < minLengths[index].toInt()) {
                                                    activity.isCodeValid = false
                                                }
                                            } catch (e: Exception) {
                                                activity.isCodeValid = false
                                            }
                                        }
                                        if (activity.isCodeValid && maxLengths[index] != "") {
                                            try {
                                                if (code.length > maxLengths[index].toInt()) {
                                                    activity.isCodeValid = false
                                                }
                                            } catch (e: Exception) {
                                                // an unparsable maximum length is ignored
                                            }
                                        }
                                        if (activity.isCodeValid) {
                                            activity.s_errorecardadd = ""
                                        }
                                    }
                                    index++
                                }
                            } catch (e: Exception) {
                                // Any exception here, such as a length list shorter than the
                                // format list, marks the code invalid. A message already cleared
                                // by an earlier format stays cleared, so the code still counts as
                                // accepted.
                                activity.isCodeValid = false
                            }
                        } else {
                            activity.isCodeValid = true
                        }
                    } else {
                        activity.isCodeValid = true
                    }
                    // Clears the message on the no-rule paths, where isCodeValid was set true
                    // without touching it.
                    if (activity.isCodeValid) {
                        activity.s_errorecardadd = ""
                    }
                    // Each accepted item starts its own summary activity, so a payload with
                    // several valid codes opens several screens.
                    if (activity.s_errorecardadd == "") {
                        try {
                            // keep only characters 10..16 of a 20-character code
                            if (code.length == 20) {
                                code = code.substring(10, 17)
                            }
                        } catch (e: Exception) {
                        }
                        // TITOLO, PARAM04 and TIPOCARDADD are copied from the Intent that opened
                        // this activity, while the barcode and PIN extras are sent empty.
                        val intent = Intent(activity, RiepilogoCardAddActivity::class.java)
                        intent.putExtra("TITOLO", activity.intent.getStringExtra("TITOLO"))
                        intent.putExtra("PARAM04", activity.intent.getStringExtra("PARAM04"))
                        intent.putExtra("CODICECARD", code)
                        intent.putExtra("CARDBARCODE", "")
                        intent.putExtra("PINCARD", "")
                        intent.putExtra("TIPOCARDADD", activity.intent.getStringExtra("TIPOCARDADD"))
                        activity.startActivity(intent)
                    } else {
                        activity.o_txtErrors.setVisibility(View.VISIBLE)
                        activity.o_txtErrors.setText(activity.s_errorecardadd)
                    }
                }
            } else {
                // With no scanned items, the error view shows a stored message, falling back to
                // the cardaddbarcode string when that message is blank.
                activity.o_txtErrors.setVisibility(View.VISIBLE)
                var message = AppSettings.getPref("")
                if (message.isBlank()) {
                    message = activity.getString(R.string.cardaddbarcode)
                }
                activity.o_txtErrors.setText(message)
            }
            true
        }
        18 -> {
            // Handles the add-card response element, which may be null. A null element leaves
            // pendingRefresh unchanged and shows the oxy_000154 string in detailText instead.
            val responseElement = input as Element?
            if (responseElement != null) {
                (target as RiepilogoCardAddActivity).pendingRefresh = false
                XmlUtils.getTagText(responseElement, "AD_esito", "")
                val message = XmlUtils.getTagText(responseElement, "AD_messaggio", "")
                XmlUtils.getTagText(responseElement, "AD_immagine", "")
                XmlUtils.getTagText(responseElement, "AD_audio", "")
                val intent = android.content.Intent(target, EsitoCardAddActivity::class.java)
                intent.putExtra("ESITO", (target as RiepilogoCardAddActivity).getString(R.string.cardaddesito))
                intent.putExtra("MESSAGGIO", message)
                (target as RiepilogoCardAddActivity).startActivity(intent)
            } else {
                (target as RiepilogoCardAddActivity).detailText.setText((target as RiepilogoCardAddActivity).getResources().getString(R.string.oxy_000154))
            }
            Unit
        }
        else -> {
            // The fallback for all other kinds returns the first MarkerNode among the MapApplier's
            // decorations whose marker equals input, or null when none matches.
            val marker = input as Marker
            (target as MapApplier).decorations.firstOrNull { node ->
                node is MarkerNode && node.marker == marker
            } as MarkerNode?
        }
    }
}
