package it.nbf.galvebex

import android.content.Intent
import it.nbf.galvebex.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start (README): runs MainActivity under Robolectric against the stand-in backend, with
 * the login and password given as -Dlogin= and -Dpassword= (none: no stored login), and prints the
 * activity on screen and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        AppDriver.prepare(System.getProperty("login")?.ifBlank { null }, System.getProperty("password"))
        val screen = AppDriver.run(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) {
            it !is MainActivity && AppDriver.texts(it).isNotEmpty()
        }
        println("Activity: " + screen.javaClass.name)
        AppDriver.texts(screen).forEach { println("  " + it) }
    }
}
