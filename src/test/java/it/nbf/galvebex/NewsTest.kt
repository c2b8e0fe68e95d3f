package it.nbf.galvebex

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.platform.app.InstrumentationRegistry
import app.config2.AppSettings
import app.params.FormParams
import it.nbf.galvebex.datasource.NewsShareBroadcastReceiver
import it.nbf.galvebex.view.InfoActivity
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.homenews.HomeActivity
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home and news: the news list and its banners, a news item's detail, marking it as read, sharing it. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    @Test
    fun homeShowsTheBannersAndPagesAndFiltersTheNews() {
        val from = AppDriver.backend.requests().size
        val home = home()
        assertEquals(4, AppDriver.nodes(home).count { it.config.getOrNull(SemanticsProperties.ContentDescription)?.first()?.startsWith("banner-") == true })
        // Scrolling to the foot of the list fetches the next blocks until the last one.
        reveal(home, "Opening hours")
        settle(home) { }
        val all = newsLists(from).filter { it["v01"] == "" }
        assertEquals(listOf("1", "2", "3", "4"), all.map { it["nbloc"] })
        // A filter tab reloads the list with its key.
        reveal(home, "Shop events")
        AppDriver.click(home, "Shop events")
        assertTrue(AppDriver.waitFor(home) { "Tasting evening" in AppDriver.texts(home) && "Spring promotion" !in AppDriver.texts(home) })
        assertEquals("1", newsLists(from).last { it["v01"] == "EVENT" }["nbloc"])
        reveal(home, "Open day")
        assertFalse(AppDriver.texts(home).toString(), "Opening hours" in AppDriver.texts(home))
    }

    @Test
    fun aBannerOpensItsAddressItsScreenOrItsNews() {
        val home = home()
        AppDriver.click(home, "banner-spring.png")
        assertEquals(Uri.parse("https://www.galvebex.example/spring"), started(home).data)
        // A banner naming a news item the backend doesn't have shows the backend's error.
        AppDriver.click(home, "banner-old.png")
        shows(home, "NEWSGET: news 'N999' does not exist")
        AppDriver.click(home, "banner-info.png")
        assertTrue(AppDriver.follow(home) { it is InfoActivity } is InfoActivity)
        AppDriver.click(home, "banner-event.png")
        val detail = AppDriver.follow(home) { it is NewsDetailActivity && "Tasting evening" in AppDriver.texts(it) }
        assertEquals("N102", AppDriver.backend.requests().last { it["ope"] == "NEWSGET" }["v01"])
        assertTrue(AppDriver.texts(detail).toString(), "Friday 19 April, 19:00" in AppDriver.texts(detail))
    }

    @Test
    fun aNewsItemOpensByItsLinkTypeAndItsActionButton() {
        val home = home()
        reveal(home, "Our latest post") // 20001: the post on Facebook
        AppDriver.click(home, "Our latest post")
        assertEquals(Uri.parse("https://www.facebook.com/123456789/posts/1001"), started(home).data)
        reveal(home, "Event on social media") // 20002: the event on Facebook (Twitter if no app takes it)
        AppDriver.click(home, "Event on social media")
        assertEquals(Uri.parse("https://www.facebook.com/events/998877665"), started(home).data)
        reveal(home, "New shop opening") // 20003 to 20005: the item's address
        AppDriver.click(home, "New shop opening")
        assertEquals(Uri.parse("https://www.galvebex.example/news/torino"), started(home).data)
        reveal(home, "Open day") // 20011: the event on Facebook
        AppDriver.click(home, "Open day")
        assertEquals(Uri.parse("https://www.facebook.com/events/445566778"), started(home).data)
        reveal(home, "Opening hours") // no link: nothing opens
        AppDriver.click(home, "Opening hours")
        settle(home) { }
        assertNull(shadowOf(home).nextStartedActivity)
        reveal(home, "Spring promotion") // 20006: its detail from the backend
        AppDriver.click(home, "Spring promotion")
        val detail = AppDriver.follow(home) { it is NewsDetailActivity && "Spring promotion" in AppDriver.texts(it) }
        assertEquals("N101", AppDriver.backend.requests().last { it["ope"] == "NEWSGET" }["v01"])
        val texts = AppDriver.texts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("Double points until May", "Every purchase earns double points until 31 May.", "Read the rules")))
        val web = AppDriver.views(detail).filterIsInstance<WebView>().single()
        assertEquals("Every purchase earns double points until 31 May.", shadowOf(web).lastLoadDataWithBaseURL.data)
        AppDriver.click(detail, "Read the rules") // action 01: its address
        assertEquals(Uri.parse("https://www.galvebex.example/spring-rules"), started(detail).data)
        // Action 03: the booking form its parameter names.
        reveal(home, "Tasting evening")
        AppDriver.click(home, "Tasting evening")
        val tasting = AppDriver.follow(home) { it is NewsDetailActivity && "Book a seat" in AppDriver.texts(it) }
        AppDriver.click(tasting, "Book a seat")
        val booking = started(tasting)
        assertEquals(BookingFormActivity::class.java.name, booking.component!!.className)
        val params = booking.getParcelableExtra("BOOKINGFORM_PARAM", FormParams::class.java)!!
        assertEquals(listOf(0, 12), listOf(params.id, params.kind))
        assertEquals(listOf("60002", "Tasting evening"), listOf(params.formId, params.title))
        // That form comes from the backend and is sent.
        val form = AppDriver.run(booking) { "Seats" in AppDriver.texts(it) }
        AppDriver.type(form, 0, "Mario Rossi")
        AppDriver.type(form, 1, "2")
        AppDriver.click(form, "Conferma")
        assertTrue(AppDriver.texts(form).toString(), AppDriver.waitFor(form) { AppDriver.texts(form).any { it.matches(Regex("Booking BK\\d+ confirmed")) } })
        assertEquals(listOf("60002", "Mario Rossi|2"), AppDriver.backend.requests().last { it["ope"] == "BOOKINGREQUEST" }.let { listOf(it["v03"], it["v02"]) })
    }

    @Test
    fun theReadBoxConfirmsTheReadingAndSavesTheBalance() {
        val home = home()
        AppDriver.click(home, "Spring promotion")
        val detail = AppDriver.follow(home) { it is NewsDetailActivity && "I have read this news" in AppDriver.texts(it) }
        val box = checkbox(detail)!!
        assertEquals(ToggleableState.Off, box.config[SemanticsProperties.ToggleableState])
        box.config[SemanticsActions.OnClick].action!!.invoke()
        shows(detail, "Thank you for reading: 50 points added to your card")
        assertEquals("N101", AppDriver.backend.requests().last { it["ope"] == "NEWSREAD" }["v01"])
        assertEquals(ToggleableState.On, checkbox(detail)!!.config[SemanticsProperties.ToggleableState])
        assertNotNull(checkbox(detail)!!.config.getOrNull(SemanticsProperties.Disabled))
        assertEquals("4625", AppSettings.getPref("pref_clientesaldop00"))
        // Read confirmations of a news item that no longer takes them: the backend's error, and the box stays free.
        reveal(home, "Winter sales")
        AppDriver.click(home, "Winter sales")
        val sales = AppDriver.follow(home) { it is NewsDetailActivity && "Winter sales" in AppDriver.texts(it) }
        checkbox(sales)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shows(sales, "Read confirmations for 'Winter sales' closed on 29/02/2024")
        assertEquals(ToggleableState.Off, checkbox(sales)!!.config[SemanticsProperties.ToggleableState])
        assertNull(shareIcon(sales)) // not shareable
    }

    @Test
    fun sharingOpensTheChooserAndReportsTheAppChosen() {
        val home = home("anna", "anna456")
        reveal(home, "Tasting evening")
        AppDriver.click(home, "Tasting evening")
        val detail = AppDriver.follow(home) { it is NewsDetailActivity && "Book a seat" in AppDriver.texts(it) }
        // A news item with a share image: the chooser offers the image the app fetched from the backend and saved.
        val chooser = share(detail)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val image = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/jpeg", image.type)
        val stream = image.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val saved = BitmapFactory.decodeStream(detail.contentResolver.openInputStream(stream))
        assertEquals(listOf(64, 36), listOf(saved.width, saved.height)) // the stand-in's news-tasting.png
        assertEquals("Tasting evening", image.getStringExtra(Intent.EXTRA_SUBJECT))
        // The app picked in the chooser is reported when the screen shows again.
        PendingIntent.getBroadcast(detail, 0, Intent(detail, NewsShareBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(detail, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.Share")))
        shadowOf(Looper.getMainLooper()).idle()
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(detail); callActivityOnResume(detail) }
        shows(detail, "Thank you for sharing 'Tasting evening' with com.example.chat")
        val report = AppDriver.backend.requests().last { it["ope"] == "NEWSSHARE" }
        assertEquals(listOf("N102", "com.example.chat"), listOf(report["v01"], report["v02"]))
        // A news item without an image: the chooser offers its text.
        reveal(home, "Spring promotion")
        AppDriver.click(home, "Spring promotion")
        val plain = AppDriver.follow(home) { it is NewsDetailActivity && "Spring promotion" in AppDriver.texts(it) }
        val text = share(plain).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", text.type)
        assertEquals("Spring promotion\n\nEvery purchase earns double points until 31 May.", text.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** Logs in from the app's start and returns the home screen once its news list shows. */
    private fun home(login: String = "mario.rossi@example.com", password: String = "mario123"): Activity {
        AppDriver.prepare(login, password)
        val home = AppDriver.run(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) {
            it is HomeActivity && "Spring promotion" in AppDriver.texts(it)
        }
        assertTrue(AppDriver.texts(home).toString(), home is HomeActivity && "Spring promotion" in AppDriver.texts(home))
        return home
    }

    /** Waits until [a] shows [text]. */
    private fun shows(a: Activity, text: String) {
        val shown = AppDriver.waitFor(a) { text in AppDriver.texts(a) }
        assertTrue("'$text' not on ${a.javaClass.simpleName}: ${AppDriver.texts(a)}; last requests: " +
            AppDriver.backend.requests().takeLast(4).map { it["ope"] + " " + it["v01"] }, shown)
    }

    private fun newsLists(from: Int) = AppDriver.backend.requests().drop(from).filter { it["ope"] == "NEWSLIST" }

    /** The next screen [from] started without following it (an address, the chooser, a screen to check). */
    private fun started(from: Activity): Intent {
        var intent: Intent? = null
        AppDriver.waitFor(from) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent ?: throw AssertionError("${from.javaClass.simpleName} started nothing: ${AppDriver.texts(from)}")
    }

    /** Scrolls the home news list (down to its foot, then back up, and again) until it shows [text]. */
    private fun reveal(home: Activity, text: String) {
        var index = 0
        var step = 1
        val shown = AppDriver.waitFor(home) {
            text in AppDriver.texts(home) || false.also {
                if (index + step < 0) step = 1
                try {
                    list(home)?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(index + step)
                    index += step
                } catch (e: IllegalArgumentException) { // past the last item loaded
                    step = -1
                }
            }
        }
        assertTrue("'$text' never showed: ${AppDriver.texts(home)}", shown)
    }

    /** Lets the screen run a while, doing [step] each frame. */
    private fun settle(a: Activity, step: () -> Unit) = repeat(20) {
        step()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        Thread.sleep(25)
    }

    /** The news list: the vertical scroller that is not the side menu's. */
    private fun list(home: Activity): SemanticsNode? = AppDriver.nodes(home).firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null && n.config.getOrNull(SemanticsActions.ScrollToIndex) != null &&
            !texts(n).contains("My card")
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    private fun checkbox(detail: Activity) = AppDriver.nodes(detail).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    /** Taps the top bar's share icon and returns the chooser it opened. */
    private fun share(detail: Activity): Intent {
        shareIcon(detail)!!.config[SemanticsActions.OnClick].action!!.invoke()
        return started(detail)
    }

    /** The top bar's share icon: the one clickable with neither text, role nor state. */
    private fun shareIcon(detail: Activity) = AppDriver.nodes(detail).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Role) == null &&
            n.config.getOrNull(SemanticsProperties.ToggleableState) == null && texts(n).isEmpty()
    }
}
