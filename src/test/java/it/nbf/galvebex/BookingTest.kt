package it.nbf.galvebex

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bookings and events: my bookings, the booking wizard, the booking form, an event and its detail. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {

    @Test
    fun myBookingsShowTheUsersBookingsABlockAtATime() {
        val screen = AppDriver.open(MARIO, MARIO_PWD, "My bookings", shows = "Massage")
        // The first block (4 bookings, newest first), then the next one as the end of the list shows.
        assertTrue(AppDriver.waitFor(screen) { reveal(screen, "05/03/2024, Laura"); AppDriver.texts(screen).contains("05/03/2024, Laura") })
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("05/03/2024, Laura"))
        val lists = AppDriver.backend.requests().filter { it["ope"] == "BOOKINGLIST" && it["user"] == MARIO }
        assertTrue(lists.map { it["nbloc"] }.containsAll(listOf("1", "2")))
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Cancelled", "02/04/2024, Marco")))
        assertTrue(AppDriver.texts(screen).none { it.contains("Anna") })
    }

    @Test
    fun aServiceIsBookedThroughTheWizardAndATakenDayGetsTheBackendsError() {
        var screen = AppDriver.open(MARIO, MARIO_PWD, "Services", shows = "Haircut")
        // service -> attendant -> day -> form
        click(screen, "Haircut", shows = "Marco")
        assertEquals("HAIR", last("BOOKINGATTENDANTLIST")["v01"])
        click(screen, "Laura", shows = "16/04/2024")
        assertEquals("LAURA", last("BOOKINGATTENDANTDATELIST")["v02"])
        click(screen, "16/04/2024", shows = "Name")
        assertEquals(listOf("HAIR", "LAURA", "16/04/2024"), last("BOOKINGFORMLIST").let { listOf(it["v01"], it["v02"], it["v03"]) })
        type(screen, "Name", "Mario Rossi")
        click(screen, "Conferma", shows = "Procedi")
        click(screen, "Procedi", shows = "Mario Rossi")
        assertTrue(AppDriver.waitFor(screen) { AppDriver.texts(screen).any { it.matches(Regex("Booking BK\\d+ confirmed")) } })
        val sent = last("BOOKINGREQUEST")
        assertEquals("TBPRENOTAZIONE.NOME|TBPRENOTAZIONE.TEL", sent["v01"])
        assertEquals("Mario Rossi|", sent["v02"])
        assertEquals(listOf("HAIR", "LAURA", "16/04/2024"), listOf(sent["v03"], sent["v04"], sent["v05"]))

        // The same day again: the backend refuses it and the app shows why.
        click(screen, "Annulla", shows = "Massage")
        click(screen, "Haircut", shows = "Laura")
        click(screen, "Laura", shows = "16/04/2024")
        assertTrue(AppDriver.texts(screen).contains("Booked"))
        click(screen, "16/04/2024", shows = "Name")
        assertTrue(AppDriver.waitFor(screen) { !AppDriver.texts(screen).contains("Mario Rossi") })
        type(screen, "Name", "Mario Rossi")
        click(screen, "Conferma", shows = "Procedi")
        click(screen, "Procedi", shows = "The slot HAIR LAURA 16/04/2024 is already booked")

        // The booking made shows in my bookings.
        screen = AppDriver.open(MARIO, MARIO_PWD, "My bookings", shows = "16/04/2024, Laura")
        assertTrue(AppDriver.texts(screen).contains("Name: Mario Rossi"))
    }

    @Test
    fun theBookingFormOfTheMenuDrawsAFieldOfEachType() {
        val screen = AppDriver.open(MARIO, MARIO_PWD, "Book a service", shows = "Name")
        assertEquals("", last("BOOKINGFORMLIST")["v01"])
        for (shown in listOf("Fill in the form to book a visit.", "Name", "E-mail", "Phone", "People", "Budget", "Birth date",
                "Service", "Date and time", "Shop", "I accept the privacy terms", "Notes", "Photo", "Privacy terms", "Conferma")) {
            reveal(screen, shown)
            assertTrue("'$shown' not shown: " + AppDriver.texts(screen), AppDriver.texts(screen).contains(shown))
        }
        // Hidden and invisible fields are not drawn.
        assertTrue(AppDriver.texts(screen).none { it == "Channel" || it == "APP" || it == "MENU" })
    }

    @Test
    fun anEventOpensItsDetailAndItsBookingForm() {
        val list = AppDriver.open(MARIO, MARIO_PWD, "Events", shows = "Spring concert")
        assertEquals(listOf("1", ""), AppDriver.backend.requests().first { it["ope"] == "EVENTLIST" }.let { listOf(it["nbloc"], it["v01"]) })
        click(list, "Spring concert")
        val detail = AppDriver.follow(list) { it is it.nbf.galvebex.view.events.EventDetailActivity && AppDriver.texts(it).contains("20/04/2024") }
        assertTrue(AppDriver.texts(detail).toString(), detail is it.nbf.galvebex.view.events.EventDetailActivity)
        assertEquals("EVT01", last("EVENTGET")["v01"])
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf("Spring concert", "Teatro Verdi, Milano", "15")))
        // The date row opens the event's booking form (action 03).
        click(detail, "20/04/2024")
        val form = AppDriver.follow(detail) { it is it.nbf.galvebex.view.booking.BookingFormActivity && AppDriver.texts(it).contains("Seats") }
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("Seats"))
        assertEquals("CONCERT", last("BOOKINGFORMLIST")["v01"])
    }

    // ---------------------------------------------------------------- helpers

    private fun last(ope: String) = AppDriver.backend.requests().last { it["ope"] == ope }

    private fun idle(activity: Activity) = AppDriver.idle(activity)

    private fun click(activity: Activity, text: String, shows: String? = null) {
        AppDriver.click(activity, text)
        if (shows != null) assertTrue("'$shows' not shown: ${AppDriver.texts(activity)}; last request ${AppDriver.backend.requests().last()}",
            AppDriver.waitFor(activity) { AppDriver.texts(activity).any { it.contains(shows) } })
    }

    /** Types into the text field labelled [label], scrolling the form to it. */
    private fun type(activity: Activity, label: String, text: String) {
        reveal(activity, label)
        val field = AppDriver.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && subtreeTexts(n).contains(label)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(activity)
    }

    private fun subtreeTexts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::subtreeTexts)

    /** Scrolls the screen's list (the last lazy list shown) item by item from its top until [text] shows. */
    private fun reveal(activity: Activity, text: String) {
        var index = 0
        while (!AppDriver.texts(activity).contains(text)) {
            val list = AppDriver.nodes(activity).lastOrNull {
                it.config.getOrNull(SemanticsActions.ScrollToIndex) != null && it.boundsInRoot.width > 0
            } ?: return
            try {
                list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++)
            } catch (end: IllegalArgumentException) {
                return
            }
            repeat(3) { idle(activity) }
        }
    }

    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PWD = "mario123"
    }
}
