package it.nbf.galvebex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.booking.item.FormElementData
import it.nbf.galvebex.view.booking.BookingFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Bookings and events: my bookings, the booking wizard, the booking form, an event and its detail. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {

    @Test
    fun myBookingsShowTheUsersBookingsABlockAtATime() {
        // open logs in from the app's start and returns once the screen shows Massage, so the
        // first block is on screen.
        val screen = AppDriver.open(MARIO, MARIO_PWD, "My bookings", shows = "Massage")
        // The first block (4 bookings, newest first), then the next one as the end of the list shows.
        assertTrue(AppDriver.waitFor(screen) { reveal(screen, "05/03/2024, Laura"); AppDriver.texts(screen).contains("05/03/2024, Laura") })
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("05/03/2024, Laura"))
        // Paging shows as this user's BOOKINGLIST requests with nbloc 1 and 2.
        val lists = AppDriver.backend.requests().filter { it["ope"] == "BOOKINGLIST" && it["user"] == MARIO }
        assertTrue(lists.map { it["nbloc"] }.containsAll(listOf("1", "2")))
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Cancelled", "02/04/2024, Marco")))
        assertTrue(AppDriver.texts(screen).none { it.contains("Anna") })
    }

    @Test
    fun aServiceIsBookedThroughTheWizardAndATakenDayGetsTheBackendsError() {
        // var because the test ends by reopening My bookings on a new screen.
        var screen = AppDriver.open(MARIO, MARIO_PWD, "Services", shows = "Haircut")
        // service -> attendant -> day -> form
        click(screen, "Haircut", shows = "Marco")
        // Each wizard step's request carries the choices so far: v01 the service code, then v02
        // the attendant, then v03 the day.
        assertEquals("HAIR", last("BOOKINGATTENDANTLIST")["v01"])
        click(screen, "Laura", shows = "16/04/2024")
        assertEquals("LAURA", last("BOOKINGATTENDANTDATELIST")["v02"])
        click(screen, "16/04/2024", shows = "Name")
        assertEquals(listOf("HAIR", "LAURA", "16/04/2024"), last("BOOKINGFORMLIST").let { listOf(it["v01"], it["v02"], it["v03"]) })
        type(screen, "Name", "Mario Rossi")
        click(screen, "Conferma", shows = "Procedi")
        // Conferma leads to a step showing Procedi, and Procedi to a page showing the name
        // entered.
        click(screen, "Procedi", shows = "Mario Rossi")
        // The result page, drawn once: its message and its two buttons.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.waitFor(screen) {
            // Counting rather than contains catches a page composed twice; the booking code is any
            // run of digits after BK.
            AppDriver.texts(screen).let { t -> t.count { it.matches(Regex("Booking BK\\d+ confirmed")) } == 1 && t.count { it == "Annulla" } == 1 && t.count { it == "Conferma" } == 1 }
        })
        val sent = last("BOOKINGREQUEST")
        // Field codes and values travel as two pipe-joined lists in the same order; the phone was
        // left empty, hence the trailing empty value after Mario Rossi|.
        assertEquals("TBPRENOTAZIONE.NOME|TBPRENOTAZIONE.TEL", sent["v01"])
        assertEquals("Mario Rossi|", sent["v02"])
        // v03 to v05 repeat the service, attendant and day chosen in the wizard.
        assertEquals(listOf("HAIR", "LAURA", "16/04/2024"), listOf(sent["v03"], sent["v04"], sent["v05"]))

        // The same day again: the backend refuses it and the app shows why.
        click(screen, "Annulla", shows = "Massage")
        click(screen, "Haircut", shows = "Laura")
        click(screen, "Laura", shows = "16/04/2024")
        // The day just taken now shows as Booked, yet the test still picks it to reach the
        // backend's refusal.
        assertTrue(AppDriver.texts(screen).contains("Booked"))
        click(screen, "16/04/2024", shows = "Name")
        // Waits until the form no longer shows the name typed before, so the new form is the one
        // being filled.
        assertTrue(AppDriver.waitFor(screen) { !AppDriver.texts(screen).contains("Mario Rossi") })
        type(screen, "Name", "Mario Rossi")
        click(screen, "Conferma", shows = "Procedi")
        // The refusal names the service, attendant and day the request carried.
        click(screen, "Procedi", shows = "The slot HAIR LAURA 16/04/2024 is already booked")

        // The booking made shows in my bookings.
        screen = AppDriver.open(MARIO, MARIO_PWD, "My bookings", shows = "16/04/2024, Laura")
        // The new booking's row shows its form values as label: value.
        assertTrue(AppDriver.texts(screen).contains("Name: Mario Rossi"))
    }

    @Test
    fun theBookingFormOfTheMenuIsFilledAndSent() {
        // var because the test ends by reopening My bookings on a new screen.
        var screen = AppDriver.open(MARIO, MARIO_PWD, "Book a service", shows = "Name")
        // Opened from the menu rather than the wizard, the form request carries no service in v01.
        assertEquals("", last("BOOKINGFORMLIST")["v01"])
        assertTrue(AppDriver.texts(screen).contains("Fill in the form to book a visit."))
        type(screen, "Name", "Mario Rossi")
        type(screen, "E-mail", "mario.rossi@example.com")
        type(screen, "Phone", "3331234567")
        type(screen, "People", "2")
        type(screen, "Budget", "120.50")
        type(screen, "Birth date", "01/02/1980")
        // The selects: a value list, the slots the backend offers, the point-of-sale picker.
        pick(screen, "Service", "Massage")
        // The date select's choices come from the backend, hence the BOOKINGDATELIST request
        // checked next.
        pick(screen, "Date and time", "09/04/2024 10:30")
        assertTrue(AppDriver.backend.requests().any { it["ope"] == "BOOKINGDATELIST" })
        // For the shop, the list row shows a different text from what the form shows once picked:
        // tap names the row, value the result.
        pick(screen, "Shop", "Trattoria Navigli", tap = "Navigli s.n.c.")
        reveal(screen, "I accept the privacy terms")
        // Tapping the privacy text sets the check, which is sent as S.
        click(screen, "I accept the privacy terms")
        type(screen, "Notes", "Window seat")
        // The photo: the gallery hands back an image.
        reveal(screen, "Photo")
        click(screen, "Photo")
        // Waits for the photo field to start an activity for a result, which may happen only after
        // some frames.
        assertTrue(AppDriver.waitFor(screen) { shadowOf(screen).peekNextStartedActivityForResult() != null })
        val asked = shadowOf(screen).nextStartedActivityForResult
        // An 8x8 PNG in a temporary file is what the result hands back as the picked image.
        val image = java.io.File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the field's request with RESULT_OK and the file's URI.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The field takes the image once it is read and encoded (on background threads); the field then offers to remove it.
        assertTrue(AppDriver.waitFor(screen) {
            (screen as BookingFormActivity).viewModel.itemListState.items.value.any { (it as FormElementData).code == "TBPRENOTAZIONE.FOTO" && it.value.isNotBlank() }
        })
        reveal(screen, "Conferma")
        assertTrue(AppDriver.texts(screen).contains("Privacy terms"))
        // Channel and origin are hidden from the screen, yet they are sent as APP and MENU at the
        // end of the values.
        assertTrue(AppDriver.texts(screen).none { it == "Channel" || it == "APP" || it == "MENU" })
        click(screen, "Conferma", shows = "confirmed")
        val sent = last("BOOKINGREQUEST")
        assertEquals("TBPRENOTAZIONE.NOME|TBPRENOTAZIONE.EMAIL|TBPRENOTAZIONE.TEL|TBPRENOTAZIONE.PERSONE|TBPRENOTAZIONE.BUDGET|" +
            "TBPRENOTAZIONE.DATANASC|TBPRENOTAZIONE.SERVIZIO|TBPRENOTAZIONE.DATAORA|TBCARDPDV#IDPDV|TBPRENOTAZIONE.PRIVACY|" +
            "TBPRENOTAZIONE.NOTE|TBPRENOTAZIONE.FOTO|TBPRENOTAZIONE.CANALE|TBPRENOTAZIONE.ORIGINE", sent["v01"])
        // One value per code in v01: the first eleven were typed or picked, the twelfth is the
        // encoded photo, and the last two are the hidden fields. P002 is the value the shop row
        // Trattoria Navigli stands for.
        val values = sent["v02"]!!.split("|")
        assertEquals(listOf("Mario Rossi", "mario.rossi@example.com", "3331234567", "2", "120.50", "01/02/1980", "Massage",
            "09/04/2024 10:30", "P002", "S", "Window seat"), values.take(11))
        // The photo's encoded text is only checked for a length over 20 characters.
        assertTrue(values[11].length > 20)
        assertEquals(listOf("APP", "MENU"), values.drop(12))
        // v03 is empty here, unlike the wizard, where it held the service.
        assertEquals("", sent["v03"])
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).any { it.matches(Regex("Booking BK\\d+ confirmed")) })

        // The booking shows in my bookings.
        screen = AppDriver.open(MARIO, MARIO_PWD, "My bookings", shows = "09/04/2024 10:30")
        assertTrue(AppDriver.texts(screen).any { it.startsWith("Name: Mario Rossi, E-mail: mario.rossi@example.com") })
    }

    @Test
    fun theBookingFormShowsWhatItsChecksRefuse() {
        val screen = AppDriver.open(MARIO, MARIO_PWD, "Book a service", shows = "Name")
        type(screen, "E-mail", "mario.rossi")
        type(screen, "Phone", "12ab")
        type(screen, "People", "9")
        type(screen, "Birth date", "31/02/1980")
        // A date that is not in the calendar is refused as it is typed.
        assertTrue(AppDriver.texts(screen).contains("Birth date: data non valida"))
        reveal(screen, "Conferma")
        // Counts BOOKINGREQUESTs before confirming, so the final assertion can show the refused
        // form sent nothing.
        val sent = AppDriver.backend.requests().count { it["ope"] == "BOOKINGREQUEST" }
        // Name was never typed, so its required-field error shows once the checks on confirm have
        // run.
        click(screen, "Conferma", shows = "Name: campo obbligatorio")
        val shown = AppDriver.texts(screen).joinToString("\n")
        // Each typed value breaks one rule: an e-mail without a domain, letters in the phone, and
        // 9 people over the maximum of 6. Service, Date and time and Privacy were never set.
        for (error in listOf("E-mail: indirizzo e-mail non valido", "Phone: numero di telefono non valido",
                "People: il valore massimo è 6.0", "Service: campo obbligatorio", "Date and time: campo obbligatorio",
                "Privacy: campo obbligatorio"))
            assertTrue("'$error' not shown: $shown", shown.contains(error))
        assertEquals(sent, AppDriver.backend.requests().count { it["ope"] == "BOOKINGREQUEST" })
    }

    @Test
    fun anEventOpensItsDetailAndItsBookingForm() {
        val list = AppDriver.open(MARIO, MARIO_PWD, "Events", shows = "Spring concert")
        // The first EVENTLIST asks for block 1 with an empty search text in v01.
        assertEquals(listOf("1", ""), AppDriver.backend.requests().first { it["ope"] == "EVENTLIST" }.let { listOf(it["nbloc"], it["v01"]) })
        click(list, "Spring concert")
        // follow moves on to the detail activity and stops once it shows the event's date.
        val detail = AppDriver.follow(list) { it is it.nbf.galvebex.view.events.EventDetailActivity && AppDriver.texts(it).contains("20/04/2024") }
        assertTrue(AppDriver.texts(detail).toString(), detail is it.nbf.galvebex.view.events.EventDetailActivity)
        assertEquals("EVT01", last("EVENTGET")["v01"])
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(listOf("Spring concert", "Teatro Verdi, Milano", "15")))
        // Below its rows the map marks its place: the marker's title and place.
        val texts = AppDriver.texts(detail)
        // The two texts right after the site link are the map marker's: the event name, then its
        // place.
        assertEquals(listOf("Spring concert", "Teatro Verdi, Milano"), texts.drop(texts.indexOf("https://www.galvebex.example/concert") + 1).take(2))
        // The date row opens the event's booking form (action 03).
        click(detail, "20/04/2024")
        val form = AppDriver.follow(detail) { it is it.nbf.galvebex.view.booking.BookingFormActivity && AppDriver.texts(it).contains("Seats") }
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("Seats"))
        // The event's form request carries the event code CONCERT in v01.
        assertEquals("CONCERT", last("BOOKINGFORMLIST")["v01"])
    }

    @Test
    fun theEventSearchFindsAnEventWhoseRowsAndActionsOpenTheAddressTheSiteAndTheMap() {
        val list = AppDriver.open(MARIO, MARIO_PWD, "Events", shows = "Wine tasting")
        // Index 0 is the first editable field, the search box.
        AppDriver.type(list, 0, "verdi")
        // The search runs on the keyboard action, invoked here on the first node that offers one.
        AppDriver.nodes(list).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        assertTrue(AppDriver.texts(list).toString(), AppDriver.waitFor(list) {
            AppDriver.texts(list).let { it.contains("Spring concert") && !it.contains("Wine tasting") }
        })
        // The search restarts at block 1 with the text typed.
        assertEquals(listOf("1", "verdi"), last("EVENTLIST").let { listOf(it["nbloc"], it["v01"]) })
        click(list, "Spring concert")
        val detail = AppDriver.follow(list) { it is it.nbf.galvebex.view.events.EventDetailActivity && AppDriver.texts(it).contains("20/04/2024") }
        // Keeps one shadow, so each nextStartedActivity call takes the next started intent in
        // turn.
        val started = shadowOf(detail)
        // The address row and the map action open the map at the event's place; the site row opens the site.
        click(detail, "Teatro Verdi, Milano")
        started.nextStartedActivity.let {
            assertEquals("com.google.android.apps.maps", it.component?.packageName)
            // The geo URI carries latitude and longitude, and the place name URL-encoded as the
            // query.
            assertEquals("geo:45.4642,9.1900?q=Teatro%20Verdi%2C%20Milano", it.dataString)
        }
        click(detail, "https://www.galvebex.example/concert")
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://www.galvebex.example/concert", it.dataString) }
        click(detail, "Aggiungi al calendario")
        // This action starts an intent with the same geo URI as the address row.
        assertEquals("geo:45.4642,9.1900?q=Teatro%20Verdi%2C%20Milano", started.nextStartedActivity?.dataString)
    }

    // ---------------------------------------------------------------- helpers

    private fun last(ope: String) = AppDriver.backend.requests().last { it["ope"] == ope }

    private fun idle(activity: Activity) = AppDriver.idle(activity)

    /** Opens the select labelled [label] and taps [tap] in the list it shows; the form then shows [value]. */
    private fun pick(activity: Activity, label: String, value: String, tap: String = value) {
        reveal(activity, label)
        // The label opens the select's list; the click waits until the row to tap shows.
        click(activity, label, shows = tap)
        click(activity, tap)
        assertTrue("'$value' not picked: ${AppDriver.texts(activity)}", AppDriver.waitFor(activity) {
            // Exactly one of each means the list has closed and the form shows the value once,
            // beside its label.
            AppDriver.texts(activity).let { it.count { t -> t == value } == 1 && it.count { t -> t == label } == 1 }
        })
    }

    /**
     * When shows is given, waits up to 20 s for a text containing it, not equal to it; a failure
     * also reports the last request the backend got.
     */
    private fun click(activity: Activity, text: String, shows: String? = null) {
        AppDriver.click(activity, text)
        if (shows != null) assertTrue("'$shows' not shown: ${AppDriver.texts(activity)}; last request ${AppDriver.backend.requests().last()}",
            AppDriver.waitFor(activity) { AppDriver.texts(activity).any { it.contains(shows) } })
    }

    /** Types into the text field labelled [label], scrolling the form to it. */
    private fun type(activity: Activity, label: String, text: String) {
        reveal(activity, label)
        // The field is the first node with a SetText action whose subtree holds the label, so a
        // label drawn inside the field's decoration finds it.
        val field = AppDriver.nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && subtreeTexts(n).contains(label)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(activity)
    }

    /**
     * Collects the Text values of a node and all its descendants, parents first.
     */
    private fun subtreeTexts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::subtreeTexts)

    /** Scrolls the screen's list (the last lazy list shown) item by item from its top until [text] shows. */
    private fun reveal(activity: Activity, text: String) {
        // index counts up from 0, so each pass scrolls one item further down.
        var index = 0
        while (!AppDriver.texts(activity).contains(text)) {
            // Takes the last scrollable node with a width above zero, skipping lists laid out with
            // no size; with none, reveal gives up.
            val list = AppDriver.nodes(activity).lastOrNull {
                it.config.getOrNull(SemanticsActions.ScrollToIndex) != null && it.boundsInRoot.width > 0
            } ?: return
            try {
                // An index past the list's end throws IllegalArgumentException, which ends the
                // search without the text.
                list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++)
            } catch (end: IllegalArgumentException) {
                return
            }
            // Three clock steps let the scroll settle and new items compose before the texts are
            // read again.
            repeat(3) { idle(activity) }
        }
    }

    /**
     * The one login the tests use; open stores it before each start of the app.
     */
    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PWD = "mario123"
    }
}
