/*
 * Starts MainActivity after AppDriver.prepare, either with stored credentials or with none, and
 * checks which screen the start settles on. A known user must reach FIRST_SCREEN after a LOGIN
 * request carrying the stored credentials. With no login, or with a wrong password, the start must
 * end on a LoginActivity that shows its options, and for the wrong password also the backend's
 * error.
 */
package it.nbf.galvebex

import android.content.Intent
import app.config2.AppSettings
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's start: the stored login decides between the first menu screen and the login screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * AppDriver.run drives the start until done accepts the current activity and returns that
     * activity.
     */
    private fun start(done: (android.app.Activity) -> Boolean) =
        AppDriver.run(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java), done)

    @Test
    fun aKnownUserEndsOnTheFirstMenuScreen() {
        AppDriver.prepare("mario.rossi@example.com", "mario123")
        // Stopping at the first activity that is not MainActivity lets the class-name check decide
        // whether the start went to the menu or to the login screen.
        val screen = start { it !is MainActivity }
        assertEquals(FIRST_SCREEN, screen.javaClass.name)
        // The newest LOGIN request is the one the start made with the prepared credentials.
        val login = AppDriver.backend.requests().last { it["ope"] == "LOGIN" }
        assertEquals("mario.rossi@example.com", login["user"])
        assertEquals("mario123", login["pwd"])
        // The HOME entry's slide time (its param01's third field) is kept.
        assertEquals("5", AppSettings.getPref("pref_durationslide"))
    }

    @Test
    fun withoutALoginTheLoginScreenShowsTheOptions() {
        AppDriver.prepare()
        val screen = start { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        assertTrue(screen is LoginActivity)
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Log in"))
    }

    @Test
    fun aWrongPasswordShowsTheOptionsAndTheError() {
        AppDriver.prepare("mario.rossi@example.com", "wrong")
        val screen = start { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        val texts = AppDriver.texts(screen)
        assertTrue(texts.toString(), texts.contains("Wrong password for user 'mario.rossi@example.com'"))
        assertTrue(texts.toString(), texts.contains("Log in"))
    }

    companion object {
        /**
         * Held as a class name because the tests compare it with javaClass.name; LoginTest uses it
         * too.
         */
        const val FIRST_SCREEN = "it.nbf.galvebex.view.homenews.HomeActivity"
    }
}
