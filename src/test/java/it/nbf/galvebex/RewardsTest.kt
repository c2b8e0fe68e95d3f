package it.nbf.galvebex

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.config2.AppSettings
import app.booking.item.PremioData
import app.flow3.BaseActivity
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.premi.PremioDetailActivity
import it.nbf.galvebex.view.premi.PremioEsitoActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.premi.PremioListActivity
import it.nbf.galvebex.view.premi.PremioNotaActivity
import it.nbf.galvebex.view.premi.PremioNoteListActivity
import it.nbf.galvebex.view.premi.PremioRiepilogoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Rewards: the categories, the list and its filter tabs, the screens a reward's kind leads through, the request. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class RewardsTest {

    private fun last(ope: String) = AppDriver.backend.requests().last { it["ope"] == ope }

    private fun text(screen: Activity) = AppDriver.texts(screen).joinToString("\n")

    /** Waits until [screen] shows [what]; fails with what it shows otherwise. */
    private fun assertShows(screen: Activity, vararg what: String) {
        AppDriver.waitFor(screen) { what.all { text(screen).contains(it) } }
        for (w in what) assertTrue("'$w' not on ${screen.javaClass.simpleName}: ${text(screen)}", text(screen).contains(w))
    }

    /** Taps [label] on [screen] and returns the screen of type [T] it opens once that shows [shows]. */
    private inline fun <reified T : Activity> tap(screen: Activity, label: String, shows: String): Activity {
        AppDriver.click(screen, label)
        val next = AppDriver.follow(screen) { it is T && text(it).contains(shows) }
        assertTrue("'$label' on ${screen.javaClass.simpleName} opened ${next.javaClass.simpleName}: ${text(next)}", next is T)
        assertShows(next, shows)
        return next
    }

    /** The rewards the list screen holds, by name. */
    private fun rewards(list: Activity) = (list as PremioListActivity).viewModel.queue.items.value.map { (it as PremioData).name }

    /** Logs [login] in and asks for the Leisure category's cinema ticket with [option]: the category's list, and the recap once confirmed. */
    private fun requestCinemaTicket(login: String, password: String, option: String): Pair<Activity, Activity> {
        val categories = AppDriver.open(login, password, "Prize categories", shows = "Leisure")
        val leisure = tap<PremioListActivity>(categories, "Leisure", "Cinema ticket")
        val options = tap<PremioNoteListActivity>(leisure, "Cinema ticket", option)
        val recap = tap<PremioRiepilogoActivity>(options, option, "Cinema ticket")
        AppDriver.click(recap, "Conferma")
        return leisure to recap
    }

    /** A category from the menu entry's list opens the rewards of that category only. */
    @Test
    fun aCategoryOpensItsRewards() {
        val categories = AppDriver.open("mario.rossi@example.com", "mario123", "Prize categories", shows = "Home and kitchen")
        assertShows(categories, "Leisure", "Vouchers")
        val list = tap<PremioListActivity>(categories, "Home and kitchen", "Coffee mug")
        assertShows(list, "Bluetooth speaker")
        assertFalse(text(list), text(list).contains("Cinema ticket"))
        val request = last("PREMIOLIST")
        assertEquals("HOME", request["v07"])
        assertEquals("S", request["v03"])
    }

    /** The list opens on the "01" tab (the rewards the user's points reach); another tab reloads it. */
    @Test
    fun aFilterTabReloadsTheList() {
        val list = AppDriver.open("anna", "anna456", "Prizes", shows = "Coffee mug")
        assertShows(list, "Within reach", "Home delivery", "All")
        assertEquals("S", last("PREMIOLIST")["v01"])
        assertEquals(listOf("Coffee mug"), rewards(list))
        AppDriver.click(list, "All")
        AppDriver.waitFor(list) { rewards(list).size > 1 }
        assertEquals("S", last("PREMIOLIST")["v03"])
        assertEquals(listOf("Coffee mug", "Cinema ticket", "Gift card 10 euro", "Bluetooth speaker", "Picnic basket"), rewards(list))
    }

    /** Type 03 with a free note and an address: the detail, the note, the address form (its rows checked), the recap. */
    @Test
    fun aRewardSentHomeGoesThroughDetailNoteAndAddress() {
        val list = AppDriver.open("anna", "anna456", "Prizes", shows = "Coffee mug")
        val detail = tap<PremioDetailActivity>(list, "Coffee mug", "A white ceramic mug with the shop's logo")
        val note = tap<PremioNotaActivity>(detail, "Conferma", "Coffee mug")
        AppDriver.type(note, 0, "Ring twice")
        val address = tap<PremioIndirizzoActivity>(note, "Conferma", "Corso Italia 8")
        AppDriver.type(address, 0, "")
        AppDriver.click(address, "Conferma")
        AppDriver.waitFor(address) { (address as BaseActivity).dialogState.value != null }
        assertTrue("a blank recipient passed", (address as BaseActivity).dialogState.value != null)
        assertTrue(AppDriver.follow(address) { true } === address)
        address.setDialogContent(null)
        AppDriver.type(address, 0, "Anna B.")
        val recap = tap<PremioRiepilogoActivity>(address, "Conferma", "Coffee mug")
        assertShows(recap, "Anna B.", "Corso Italia 8", "10121 Torino (TO)")
    }

    /** A reward with options goes through its option list; the recap's confirm sends what was gathered, and the result and the card screen show the new balance. */
    @Test
    fun aRequestTakesThePointsOff() {
        // From the Prizes list: the reward's detail, then its options.
        val list = AppDriver.open("mario.rossi@example.com", "mario123", "Prizes", shows = "Cinema ticket")
        val detail = tap<PremioDetailActivity>(list, "Cinema ticket", "One ticket for any film, at the cinema of your choice")
        val recap = tap<PremioRiepilogoActivity>(tap<PremioNoteListActivity>(detail, "Conferma", "Weekend"), "Weekend", "Cinema ticket")
        AppDriver.click(recap, "Conferma")
        val result = AppDriver.follow(recap) { it is PremioEsitoActivity && text(it).contains("Richiesta premio inviata") }
        val request = last("RICHIEDIPREMIO")
        assertEquals("P002", request["v01"])
        assertEquals("Weekend", request["v02"])
        // Under the new balance, the user's code (the first card's, which the reply's card tags carry).
        assertShows(result, "Your request for Cinema ticket has been received.", "Saldo punti: 750\nCodice utente: 2000000000017")
        // The card screen shows the new balance: 12,50 less 5,00, drawn with the digit images.
        AppDriver.click(result, "My card")
        val card = AppDriver.follow(result) { it is CardActivity && text(it).contains("Balance") } as CardActivity
        val balance = AppDriver.views(card).first { it.id == R.id.card_image1 } as ImageView
        assertTrue(AppDriver.waitFor(card) { balance.drawable != null })
        val shown = (balance.drawable as BitmapDrawable).bitmap
        assertTrue(shown.sameAs(runBlocking { card.renderDigits(card, "7,50") }))
    }

    /** Too few points, or a reward no longer available: the recap shows the backend's error and no points go. */
    @Test
    fun aRequestTheBackendRefusesShowsItsError() {
        val (leisure, recap) = requestCinemaTicket("anna", "anna456", "Weekdays")
        AppDriver.waitFor(recap) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Not enough points for 'Cinema ticket': it takes 500, your balance is 300", ShadowToast.getTextOfLatestToast())

        val address = tap<PremioIndirizzoActivity>(leisure, "Picnic basket", "Corso Italia 8")
        val soldOut = tap<PremioRiepilogoActivity>(address, "Conferma", "Picnic basket")
        AppDriver.click(soldOut, "Conferma")
        AppDriver.waitFor(soldOut) { ShadowToast.getTextOfLatestToast()?.contains("Picnic") == true }
        assertEquals("'Picnic basket' is no longer available", ShadowToast.getTextOfLatestToast())
        assertEquals("300", AppSettings.getPref("pref_clientesaldor00"))
        assertEquals(listOf("P002", "P005"), AppDriver.backend.requests().filter { it["ope"] == "RICHIEDIPREMIO" && it["user"] == "anna" }.map { it["v01"] })
    }
}
