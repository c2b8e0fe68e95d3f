package it.nbf.galvebex

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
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
        shows(home, "Tasting evening")
        assertEquals("1", newsLists(from).last { it["v01"] == "EVENT" }["nbloc"])
        reveal(home, "Open day")
        assertFalse(seen(home).toString(), "Opening hours" in seen(home))
    }

    /** Logs in from the app's start and returns the home screen once its news list shows. */
    private fun home(login: String = "mario.rossi@example.com", password: String = "mario123"): Activity {
        AppDriver.prepare(login, password)
        val home = AppDriver.run(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) {
            it is HomeActivity && "Spring promotion" in seen(it)
        }
        assertTrue(seen(home).toString(), home is HomeActivity && "Spring promotion" in seen(home))
        return home
    }

    /**
     * What [a] shows, once the state writes made outside a composition (a dialog set, a box ticked) have been handed
     * to the screens: Compose's global snapshot manager runs on a main-thread dispatcher that a later test's fresh
     * looper no longer drives, so the test hands them on itself.
     */
    private fun seen(a: Activity): List<String> {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        return AppDriver.texts(a)
    }

    /** Waits until [a] shows [text]. */
    private fun shows(a: Activity, text: String) {
        val shown = AppDriver.waitFor(a) { text in seen(a) }
        assertTrue("'$text' not on ${a.javaClass.simpleName}: ${seen(a)}; last requests: " +
            AppDriver.backend.requests().takeLast(4).map { it["ope"] + " " + it["v01"] }, shown)
    }

    private fun newsLists(from: Int) = AppDriver.backend.requests().drop(from).filter { it["ope"] == "NEWSLIST" }

    /** The next screen [from] started without following it (an address, the chooser, a screen to check). */
    private fun started(from: Activity): Intent {
        var intent: Intent? = null
        AppDriver.waitFor(from) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent ?: throw AssertionError("${from.javaClass.simpleName} started nothing: ${seen(from)}")
    }

    /** Scrolls the home news list (down to its foot, then back up, and again) until it shows [text]. */
    private fun reveal(home: Activity, text: String) {
        var index = 0
        var step = 1
        val shown = AppDriver.waitFor(home) {
            text in seen(home) || false.also {
                if (index + step < 0) step = 1
                try {
                    list(home)?.config?.get(SemanticsActions.ScrollToIndex)?.action?.invoke(index + step)
                    index += step
                } catch (e: IllegalArgumentException) { // past the last item loaded
                    step = -1
                }
            }
        }
        assertTrue("'$text' never showed: ${seen(home)}", shown)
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

    /** The top bar's share icon: the one clickable with neither text, role nor state. */
    private fun shareIcon(detail: Activity) = AppDriver.nodes(detail).firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Role) == null &&
            n.config.getOrNull(SemanticsProperties.ToggleableState) == null && texts(n).isEmpty()
    }
}
