/*
 * Drives the profile, contact, code-entry and info screens through AppDriver, which logs a user
 * in, opens a menu entry and returns the screen once it shows the given text. Each test reads what
 * the app sent from the requests the test backend recorded: `ope` names the operation and `v01`,
 * `v02` carry its data. Form fields are addressed by their index on the screen, starting at 0.
 * CameraScene.code is shared static state, so the camera test clears it in a finally block.
 */
package it.nbf.galvebex

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import it.nbf.galvebex.view.CardActivity
import kotlinx.coroutines.runBlocking
import androidx.camera.view.CameraScene
import it.nbf.galvebex.view.custom_operation.CustomOperationResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Profile and forms: the profile, writing to us, entering a code, and the info, contacts and catalogue screens. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * Keeps the recorded requests in the order they were sent, so `last()` is the newest request
     * of that operation.
     */
    private fun sent(ope: String) = AppDriver.backend.requests().filter { it["ope"] == ope }

    @Test
    fun anEditedProfileIsSavedAndFetchedAgain() {
        val screen = AppDriver.open("anna", "anna456", "Profile", shows = "Anna Bianchi")
        AppDriver.click(screen, "Modifica")
        AppDriver.type(screen, 0, "Anna Verdi")
        AppDriver.click(screen, "Salva profilo")
        // waitFor returns whether its condition came true. The update is sent off the main thread,
        // so reading the requests at once could find none.
        assertTrue(AppDriver.waitFor(screen) { sent("CLIENTEUPDATE").isNotEmpty() })
        val update = sent("CLIENTEUPDATE").last()
        // The field names are joined with '|' and line up one by one with the values in v02: the
        // first name goes with the first value, the fifth with the fifth.
        assertEquals("clientedescr|email|cell|indirizzo|citta", update["v01"])
        assertEquals("Anna Verdi|anna.bianchi@example.com|3479876543|Corso Italia 8|Torino", update["v02"])
        // A new login and a fresh profile screen showing the edited name prove the backend stored
        // the update and serves it back.
        AppDriver.open("anna", "anna456", "Profile", shows = "Anna Verdi")
    }

    @Test
    fun aBlankRequiredFieldShowsItsErrorAndResetPutsTheValuesBack() {
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Profile", shows = "Mario Rossi")
        // Counted before the attempt, so the check below proves the blank name stopped the form
        // from being sent.
        val updates = sent("CLIENTEUPDATE").size
        AppDriver.click(screen, "Modifica")
        AppDriver.type(screen, 0, "")
        AppDriver.click(screen, "Salva profilo")
        // Matched with startsWith because the error line can go on past the field name and
        // message.
        assertTrue(AppDriver.waitFor(screen) { AppDriver.texts(screen).any { it.startsWith("Name: campo obbligatorio") } })
        assertEquals(updates, sent("CLIENTEUPDATE").size)
        AppDriver.click(screen, "Ripristina")
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Mario Rossi"))
    }

    @Test
    fun deletingTheAccountAsksFirstThenOpensItsAddress() {
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Profile", shows = "Delete account")
        // The trash action under the profile asks first too.
        AppDriver.click(screen, screen.getString(R.string.creditcard))
        assertTrue(AppDriver.waitFor(screen) { AppDriver.texts(screen).contains("Do you really want to delete your account?") })
        // The first question was only answered with cancel below, so no screen may have been
        // started yet.
        assertNull(shadowOf(screen).nextStartedActivity)
        AppDriver.click(screen, screen.getString(android.R.string.cancel))
        AppDriver.click(screen, "Delete account")
        assertTrue(AppDriver.waitFor(screen) { AppDriver.texts(screen).contains("Do you really want to delete your account?") })
        AppDriver.click(screen, "Conferma")
        // Confirming the deletion opens an ACTION_VIEW intent instead of calling the backend.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.galvebex.example/delete-account", opened.dataString)
    }

    @Test
    fun writeToUsSendsTheFormAndShowsTheReply() {
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Write to us", shows = "Subject")
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Your message"))
        AppDriver.click(screen, "Invia")
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.waitFor(screen) { AppDriver.texts(screen).any { it.startsWith("Subject: campo obbligatorio") } })
        assertTrue(sent("CONTACTFORM").isEmpty())
        AppDriver.click(screen, "OK")
        AppDriver.type(screen, 0, "My card")
        AppDriver.type(screen, 1, "Hello")
        AppDriver.click(screen, "Invia")
        assertTrue(AppDriver.waitFor(screen) { AppDriver.texts(screen).contains("Thank you, Mario Rossi: we will answer you soon.") })
        // As in the profile update, v01 holds the field names and v02 the typed values, in the
        // same order.
        assertEquals("OGGETTO|TESTO", sent("CONTACTFORM").last()["v01"])
        assertEquals("My card|Hello", sent("CONTACTFORM").last()["v02"])
    }

    @Test
    fun aCodeIsSentWithTheMenuEntrysOperationOnceAndAnUnknownOneIsRefused() {
        val screen = AppDriver.open("anna", "anna456", "Enter a code", shows = "Invia")
        AppDriver.type(screen, 0, "SUMMER")
        AppDriver.click(screen, "Invia")
        val result = AppDriver.follow(screen) { it is CustomOperationResultActivity }
        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("Your summer bonus is active"))
        assertEquals("SUMMER", sent("CUSTOMOPERATION").last()["v01"])

        // A code used before, or unknown, is refused with the backend's message, and no result screen opens.
        for ((code, error) in listOf("SUMMER" to "The code SUMMER has already been used", "NOPE" to "The code 'NOPE' is not valid")) {
            // Each round logs in again and opens a new code screen, so nothing left over from the
            // previous round is reused.
            val again = AppDriver.open("anna", "anna456", "Enter a code", shows = "Invia")
            AppDriver.type(again, 0, code)
            AppDriver.click(again, "Invia")
            // Earlier rounds left requests with other codes, so the wait ends only once the newest
            // request carries this round's code.
            assertTrue(AppDriver.waitFor(again) { sent("CUSTOMOPERATION").last()["v01"] == code })
            var frames = 0
            // The condition turns true only on its 51st check. This gives the app time to start a
            // result screen, if it were going to, before the null check below.
            AppDriver.waitFor(again) { ++frames > 50 }
            assertTrue(AppDriver.texts(again).toString(), AppDriver.waitFor(again) { AppDriver.texts(again).contains(error) })
            assertEquals(null, shadowOf(again).nextStartedActivity)
        }
    }

    @Test
    fun aCodeReadByTheCameraIsSentWithTheOperation() {
        // A device with a camera that focuses.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature("android.hardware.camera.autofocus", true)
        AppDriver.mlKit
        val screen = AppDriver.open("mario.rossi@example.com", "mario123", "Enter a code", shows = "Invia")
        // Set before the search is tapped, so the scan triggered by "Cerca" finds this code.
        CameraScene.code = "WELCOME10"
        try {
            AppDriver.click(screen, "Cerca")
            val result = AppDriver.follow(screen) { it is CustomOperationResultActivity }
            assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).contains("10 points have been added to your card"))
            assertEquals("WELCOME10", sent("CUSTOMOPERATION").last()["v01"])
            // The card screen shows the new balance at once: 4575 and the code's 10 points.
            AppDriver.click(result, "My card")
            val card = AppDriver.follow(result) { it is CardActivity && AppDriver.texts(it).contains("Balance") } as CardActivity
            val balance = AppDriver.views(card).first { it.id == R.id.card_image2 } as ImageView
            assertTrue(AppDriver.waitFor(card) { balance.drawable != null })
            // Bitmap.sameAs compares size, configuration and pixels, so the balance must be drawn
            // exactly as renderDigits draws these digits.
            assertTrue((balance.drawable as BitmapDrawable).bitmap.sameAs(runBlocking { card.renderDigits(card, "4585") }))
        } finally {
            // Cleared even when an assertion fails, so later tests don't see this code.
            CameraScene.code = null
        }
    }

    @Test
    fun infoContactsAndCatalogueShowWhatTheirMenuEntriesGive() {
        // Each menu entry is paired with the texts it must show, and the first of them tells open
        // when the screen is ready.
        for ((entry, shown) in listOf(
            "Info" to listOf("Galvebex loyalty app", "Demo data"),
            "Contacts" to listOf("Galvebex Demo", "Via Roma 1, Milano"),
            "Catalogue" to listOf("Bread", "Wine", "Cheese"),
        )) {
            val screen = AppDriver.open("mario.rossi@example.com", "mario123", entry, shows = shown.first())
            assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).containsAll(shown))
        }
    }
}
