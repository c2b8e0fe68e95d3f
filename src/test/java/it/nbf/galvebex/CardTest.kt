package it.nbf.galvebex

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.camera.view.CameraScene
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.ReferenzeActivity
import it.nbf.galvebex.view.cardadd.CardAddActivity
import it.nbf.galvebex.view.cardadd.EsitoCardAddActivity
import it.nbf.galvebex.view.cardadd.RiepilogoCardAddActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The card jobs from the app's start: the card screen, adding a card, transactions, transfers, references, referring a friend. */
@RunWith(RobolectricTestRunner::class)
class CardTest {

    @Test
    fun theCardShowsItsCodeBalancesAndDatesAndOfflineTheLastKeptCard() {
        val card = openCard("mario.rossi@example.com", "mario123")
        val texts = AppDriver.texts(card)
        for (t in listOf("Carta 2000000000017", "Balance", "Last top-up 15/03/2024", "Points"))
            assertTrue(texts.toString(), texts.contains(t))
        assertTrue(texts.toString(), texts.any { it.startsWith("Last points ") && it.length == "Last points 02/04/2024".length })
        // A row note without a date placeholder is kept as it is.
        assertEquals("Valid all year", card.replacePlaceholders("Valid all year", "[DATALASTR]" to "15/03/2024"))
        // The balances are drawn with the digit images: "12,50" and "4575".
        assertEquals(5 * DIGIT_WIDTH, digits(card, "card_image1"))
        assertEquals(4 * DIGIT_WIDTH, digits(card, "card_image2"))
        // Two code types (CODE128, QRCODE): the switch shows, and a tap draws the card with the next one.
        val front = view<ImageView>(card, "card_side_image")
        val shown = front.drawable
        val switch = view<ImageView>(card, "card_code_switch")
        assertEquals(View.VISIBLE, switch.visibility)
        switch.performClick()
        assertTrue(AppDriver.waitFor(card) { front.drawable !== shown })
        assertTrue(description(card).contains("Add a card"))

        // Without a connection the screen shows the card kept in offline_data, with no online action and no card adding.
        assertTrue(card.getFileStreamPath("offline_data").readText().let { it.startsWith("2000000000017;") || it.startsWith("2000000000055;") })
        shadowOf(card.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val offline = AppDriver.follow(Robolectric.buildActivity(CardActivity::class.java, card.intent).setup().get()) {
            AppDriver.texts(it).contains("Balance")
        } as CardActivity
        assertFalse(offline.online)
        assertEquals(View.GONE, view<View>(offline, "composeView2").visibility)
        assertFalse(description(offline).contains("Add a card"))
        assertTrue(AppDriver.texts(offline).contains("Last top-up 15/03/2024"))
    }

    @Test
    fun aCardAddedByItsCodeIsListedAtTheNextLogin() {
        val add = openCardAdd("mario.rossi@example.com", "mario123", "Add a virtual card")
        // A code of the wrong length gets the format error and goes nowhere.
        typeCode(add, "200000000005")
        assertEquals(View.VISIBLE, view<View>(add, "txtErrors").visibility)
        assertTrue(AppDriver.texts(add).toString(), AppDriver.texts(add).contains(add.getString(R.string.cardaddbarcode)))
        assertEquals(null, shadowOf(add).nextStartedActivity)

        val result = confirm(add, "2000000000055")
        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("The card 2000000000055 has been added to your account"))
        val sent = AppDriver.backend.requests().last { it["ope"] == "CLIENTECARDADD" }
        assertEquals(listOf("V", "2000000000055", ""), listOf(sent["v01"], sent["v02"], sent["v03"]))
        // The form checks a second code afresh: one of the wrong length goes nowhere.
        typeCode(add, "200000000005")
        assertEquals(null, shadowOf(add).nextStartedActivity)

        // The next login lists both cards: the arrows page to the new one.
        val card = openCard("mario.rossi@example.com", "mario123")
        assertEquals(View.VISIBLE, view<View>(card, "card_navigation").visibility)
        view<View>(card, "card_arrow_right").performClick()
        assertTrue(AppDriver.waitFor(card) { AppDriver.texts(card).contains("Carta 2000000000055") })
    }

    @Test
    fun aScannedCardIsAdded() {
        // A device with an autofocus camera shows the scan button; the camera sees the card's code.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true)
        val add = openCardAdd("anna", "anna456", "Add your card")
        AppDriver.mlKit
        CameraScene.code = "2000000000086"
        try {
            AppDriver.click(add, add.getString(R.string.scan_action))
            val recap = AppDriver.follow(add) { it is RiepilogoCardAddActivity }
            assertTrue(AppDriver.texts(recap).toString(), AppDriver.texts(recap).contains(recap.getString(R.string.label_code) + ": 2000000000086"))
            AppDriver.click(recap, recap.getString(R.string.confirm))
            val result = AppDriver.follow(recap) { it is EsitoCardAddActivity && AppDriver.texts(it).isNotEmpty() }
            assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("The card 2000000000086 has been added to your account"))
            AppDriver.click(result, result.getString(R.string.label_ok))
            assertTrue(result.isFinishing)
            // A second scan is checked afresh: a code of the wrong length goes nowhere.
            CameraScene.code = "200000000005"
            AppDriver.click(add, add.getString(R.string.scan_action))
            assertTrue(AppDriver.waitFor(add) { view<View>(add, "txtErrors").visibility == View.VISIBLE })
            assertEquals(null, shadowOf(add).nextStartedActivity)
        } finally {
            CameraScene.code = null
        }
        val sent = AppDriver.backend.requests().last { it["ope"] == "CLIENTECARDADD" }
        assertEquals(listOf("P", "2000000000086"), listOf(sent["v01"], sent["v02"]))
    }

    @Test
    fun aCardSomeoneHoldsIsRefusedOnTheRecap() {
        val add = openCardAdd("anna", "anna456", "Add a virtual card")
        // Each of the user's cards is kept for the offline card screen.
        val kept = add.getFileStreamPath("offline_data").readLines().map { it.substringBefore(';') }
        assertTrue(kept.toString(), kept.containsAll(listOf("2000000000024", "2000000000031")))
        // The back buttons show their words (no stored text here), not the settings' keys.
        assertTrue(AppDriver.texts(add).toString(), AppDriver.texts(add).contains(add.getString(R.string.label_cancel)))
        typeCode(add, "2000000000017")
        val recap = AppDriver.follow(add) { it is RiepilogoCardAddActivity }
        assertTrue(AppDriver.texts(recap).toString(), AppDriver.texts(recap).containsAll(listOf(recap.getString(R.string.back), recap.getString(R.string.label_cancel))))
        AppDriver.click(recap, recap.getString(R.string.confirm))
        val error = recap.getString(R.string.oxy_000154)
        assertTrue(AppDriver.waitFor(recap) { AppDriver.texts(recap).contains(error) })
        assertEquals(null, shadowOf(recap).nextStartedActivity)
        assertEquals("2000000000017", AppDriver.backend.requests().last { it["ope"] == "CLIENTECARDADD" }["v02"])
    }

    @Test
    fun transactionsLoadABlockAtATimeAndAFilterChipReloads() {
        val list = AppDriver.open("mario.rossi@example.com", "mario123", "Transactions", shows = "-7,50 €")
        val first = AppDriver.backend.requests().last { it["ope"] == "MOVLIST" }
        assertEquals("1", first["nbloc"]); assertEquals("R", first["v01"])
        assertTrue(AppDriver.texts(list).contains("+20,00 €"))
        // The Points chip reloads the list with v01=P; scrolled to its end, the next block is appended (asked for as soon
        // as the end shows, which may be before the user scrolls).
        val before = AppDriver.backend.requests().size
        AppDriver.click(list, "Points")
        fun points() = AppDriver.backend.requests().drop(before).filter { it["ope"] == "MOVLIST" }
        assertTrue(AppDriver.waitFor(list) { AppDriver.texts(list).contains("+875 points") })
        assertTrue(AppDriver.waitFor(list) {
            AppDriver.nodes(list).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                ?.let { n -> (6 downTo 0).firstOrNull { i -> runCatching { n.config[SemanticsActions.ScrollToIndex].action!!.invoke(i) }.getOrDefault(false) } }
            AppDriver.texts(list).contains("+1200 points")
        })
        assertEquals(listOf("P" to "1", "P" to "2"), points().take(2).map { it["v01"] to it["nbloc"] })
        assertFalse(AppDriver.texts(list).contains("-7,50 €"))
        // Back at the top, where the chips are.
        AppDriver.nodes(list).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        AppDriver.waitFor(list) { AppDriver.texts(list).count { it == "Prizes" } > 1 }
        val paged = AppDriver.backend.requests().size
        AppDriver.click(list, "Prizes")
        assertTrue(AppDriver.waitFor(list) { AppDriver.texts(list).contains("Prize: umbrella") && !AppDriver.texts(list).contains("+875 points") })
        assertEquals("S", AppDriver.backend.requests().drop(paged).first { it["ope"] == "MOVLIST" }["v04"])
    }

    @Test
    fun pointsTransferredShowOnTheCardAndInTheTransactions() {
        val form = AppDriver.open("anna", "anna456", "Transfer points", shows = "Points to transfer")
        assertTrue(AppDriver.backend.requests().any { it["ope"] == "TRANSFERFORMLIST" })
        // The fields' section reads as a header; left empty, each field's error names it.
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("Send points to another card"))
        scrollForm(form, 9)
        AppDriver.click(form, form.getString(R.string.confirm))
        assertTrue(AppDriver.waitFor(form) { AppDriver.texts(form).any { it.startsWith("Card to receive the points: campo obbligatorio") } })
        dismissDialogs(form)
        // More points than the balance, then an unknown card: the backend's errors show.
        transfer(form, "2000000000017", "5000")
        assertTrue(AppDriver.waitFor(form) { AppDriver.texts(form).any { it.contains("You have 1000 points: you can't transfer 5000") } })
        dismissDialogs(form)
        transfer(form, "2000000000099", "40")
        assertTrue(AppDriver.waitFor(form) { AppDriver.texts(form).any { it.contains("The card 2000000000099 does not exist") } })
        dismissDialogs(form)

        transfer(form, "2000000000017", "40")
        assertTrue(AppDriver.texts(form).toString(), AppDriver.waitFor(form) { AppDriver.texts(form).any { it.contains("Transfer done") || it.contains("40 points transferred") } })
        val sent = AppDriver.backend.requests().last { it["ope"] == "TRANSFERREQUEST" }
        assertEquals("IDCARD|PUNTI", sent["v01"]); assertEquals("2000000000017|40", sent["v02"])

        // Anna's points go from 1000 to 960 on the card screen, in the same session: three digit images.
        AppDriver.click(form, "My card")
        val card = AppDriver.follow(form) { it is CardActivity && AppDriver.texts(it).contains("Balance") }
        assertEquals(3 * DIGIT_WIDTH, digits(card, "card_image2"))
    }

    @Test
    fun referencesOpenTheNextLevelForAnEntryThatIsNotALeaf() {
        val refs = AppDriver.open("mario.rossi@example.com", "mario123", "References", shows = "Anna Bianchi")
        assertTrue(AppDriver.texts(refs).contains("Luca Verdi"))
        AppDriver.click(refs, "Luca Verdi") // a leaf: nothing opens
        assertEquals(null, shadowOf(refs).nextStartedActivity)
        AppDriver.click(refs, "Anna Bianchi")
        val next = AppDriver.follow(refs) { it !== refs && AppDriver.texts(it).contains("Paola Neri") }
        assertTrue(next is ReferenzeActivity)
        assertEquals("2000000000024", AppDriver.backend.requests().last { it["ope"] == "REFERENZELIST" }["v01"])
    }

    @Test
    fun aFriendIsInvitedByEmail() {
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Refer a friend", shows = "Refer a friend")
        AppDriver.type(screen, 0, "Giulia Rossi")
        AppDriver.type(screen, 1, "giulia.rossi@example.com")
        clickLast(screen, screen.getString(R.string.label_email))
        clickInDialog(screen, screen.getString(R.string.label_ok))
        assertTrue(AppDriver.waitFor(screen) { AppDriver.backend.requests().any { it["ope"] == "PRESENTAUNAMICO" } })
        val sent = AppDriver.backend.requests().last { it["ope"] == "PRESENTAUNAMICO" }
        assertEquals(listOf("EMAIL", "Giulia", "Rossi", "giulia.rossi@example.com", ""), listOf("v01", "v02", "v03", "v04", "v05").map { sent[it] })
        // Sent, the app says so and empties the form for the next friend.
        assertTrue(AppDriver.waitFor(screen) { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.invitation_sent) })
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.waitFor(screen) { !AppDriver.texts(screen).contains("giulia.rossi@example.com") && !AppDriver.texts(screen).contains("Giulia Rossi") })
    }

    @Test
    fun aFriendIsInvitedBySmsAndOnWhatsApp() {
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Refer a friend", shows = "Refer a friend")
        AppDriver.type(screen, 0, "Luca Bianchi")
        AppDriver.type(screen, 2, "+393331234567")
        // WhatsApp opens the menu entry's address with the number in it.
        AppDriver.click(screen, screen.getString(R.string.share_whatsapp))
        assertEquals("https://wa.me/+393331234567?text=Join%20me", shadowOf(screen).nextStartedActivity.dataString)
        AppDriver.click(screen, screen.getString(R.string.share_sms))
        clickInDialog(screen, screen.getString(R.string.label_ok))
        assertTrue(AppDriver.waitFor(screen) { AppDriver.backend.requests().any { it["ope"] == "PRESENTAUNAMICO" && it["v01"] == "SMS" } })
        val sent = AppDriver.backend.requests().last { it["ope"] == "PRESENTAUNAMICO" }
        assertEquals(listOf("Luca", "Bianchi", "", "+393331234567"), listOf("v02", "v03", "v04", "v05").map { sent[it] })
    }

    @Test
    fun aFriendsMalformedEmailIsRefusedBeforeSending() {
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Refer a friend", shows = "Refer a friend")
        AppDriver.type(screen, 0, "Giulia Rossi")
        AppDriver.type(screen, 1, "giulia.rossi")
        val before = AppDriver.backend.requests().size
        // A malformed e-mail gets the field's error and nothing is sent.
        clickLast(screen, screen.getString(R.string.label_email))
        clickInDialog(screen, screen.getString(R.string.label_ok))
        val invalid = screen.getString(R.string.error_invalid_contact)
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.waitFor(screen) { AppDriver.texts(screen).contains(invalid) })
        assertTrue(AppDriver.backend.requests().drop(before).none { it["ope"] == "PRESENTAUNAMICO" })
    }

    // ------------------------------------------------------------------ helpers

    private fun openCard(login: String, password: String): CardActivity {
        val card = AppDriver.open(login, password, "My card", shows = "Balance") as CardActivity
        assertTrue(AppDriver.waitFor(card) { view<ImageView>(card, "card_image2").drawable != null && view<ImageView>(card, "card_side_image").drawable != null })
        return card
    }

    /** From the card screen's add button and the type chosen, to the card-add form. */
    private fun openCardAdd(login: String, password: String, type: String): CardAddActivity {
        val card = openCard(login, password)
        AppDriver.click(card, "Add a card")
        clickInDialog(card, type)
        return AppDriver.follow(card) { it is CardAddActivity } as CardAddActivity
    }

    private fun typeCode(add: Activity, code: String) {
        view<EditText>(add, "txtCodiceCard").setText(code)
        AppDriver.click(add, add.getString(R.string.confirm))
        AppDriver.waitFor(add) { true }
    }

    /** Types the code, confirms it on the recap and returns the result screen. */
    private fun confirm(add: Activity, code: String): Activity {
        typeCode(add, code)
        val recap = AppDriver.follow(add) { it is RiepilogoCardAddActivity }
        AppDriver.click(recap, recap.getString(R.string.confirm))
        return AppDriver.follow(recap) { it is EsitoCardAddActivity && AppDriver.texts(it).isNotEmpty() }
    }

    private fun transfer(form: Activity, card: String, points: String) {
        // The fields are the form list's first rows, the button its footer: below an answer, the user scrolls to them.
        scrollForm(form, 0)
        AppDriver.type(form, 0, card)
        AppDriver.type(form, 1, points)
        scrollForm(form, 9)
        AppDriver.click(form, form.getString(R.string.confirm))
        AppDriver.waitFor(form) { dialogNodes(form).isNotEmpty() }
        assertTrue(AppDriver.texts(form).toString(), AppDriver.waitFor(form) { dialogNodes(form).any { n -> text(n) == "Transfer the points now?" } })
        clickInDialog(form, "Transfer")
    }

    /** Scrolls the form's list to its row [index], or its last row. */
    private fun scrollForm(form: Activity, index: Int) {
        val list = AppDriver.nodes(form).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        (index downTo 0).first { runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(it) }.isSuccess }
        AppDriver.idle(form)
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The Compose nodes of the dialogs and pop-ups on screen (windows of their own, above the activities'). */
    private fun dialogNodes(a: Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun node(n: SemanticsNode) { out += n; n.children.forEach(::node) }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val roots = ArrayList(field.get(global) as List<View>)
        // Only this screen's: a dialog an earlier test left open keeps its window in the process.
        fun ofActivity(c: Context?): Boolean = c === a || (c is android.content.ContextWrapper && ofActivity(c.baseContext))
        roots.filter { (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION && ofActivity(it.context) }
            .forEach { root -> allViews(root).filterIsInstance<RootForTest>().forEach { node(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    private fun clickInDialog(a: Activity, text: String) {
        AppDriver.waitFor(a) { dialogNodes(a).any { text(it) == text } }
        val node = dialogNodes(a).firstOrNull { text(it) == text } ?: throw AssertionError("No dialog shows '$text': ${dialogNodes(a).mapNotNull { text(it) }}")
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.idle(a)
    }

    /** Taps the last node that shows [text] (a button below a field labelled the same). */
    private fun clickLast(a: Activity, text: String) {
        var node: SemanticsNode? = AppDriver.nodes(a).last { text(it) == text }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun dismissDialogs(a: Activity) {
        (a as app.flow3.BaseActivity).setDialogContent(null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun description(a: Activity) = AppDriver.nodes(a).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun allViews(root: View): List<View> {
        val out = ArrayList<View>()
        fun view(v: View) { out += v; if (v is android.view.ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i)) }
        view(root)
        return out
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(a: Activity, idName: String): T =
        AppDriver.views(a).first { it.id != View.NO_ID && runCatching { a.resources.getResourceEntryName(it.id) }.getOrNull() == idName } as T

    /** The width of the digit images a balance row shows. */
    private fun digits(a: Activity, idName: String): Int {
        val image = view<ImageView>(a, idName)
        assertTrue(AppDriver.waitFor(a) { image.visibility == View.VISIBLE && image.drawable != null })
        return image.drawable.intrinsicWidth
    }

    private companion object {
        const val DIGIT_WIDTH = 16
    }
}
