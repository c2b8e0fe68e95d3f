package it.nbf.galvebex

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.nbf.galvebex.view.game.GameResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The contest game: a typed play code and the user's own play, played with CONCORSOGIOCA, and the result with its sound. */
@RunWith(RobolectricTestRunner::class)
class CouponTest {

    private fun requests(ope: String) = AppDriver.backend.requests().filter { it["ope"] == ope }

    private fun waitForText(activity: Activity, vararg texts: String) =
        assertTrue(AppDriver.texts(activity).toString(), AppDriver.waitFor(activity) { AppDriver.texts(activity).containsAll(texts.toList()) })

    /** Whether the button showing [text] takes taps. */
    private fun enabled(activity: Activity, text: String): Boolean {
        var node = AppDriver.nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        return node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    @Test
    fun aTypedCodeIsPlayedAndItsResultShowsAndPlaysItsSound() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.backend.url() + "game-result.wav"), ShadowMediaPlayer.MediaInfo(800, 0))
        val screen = AppDriver.open(ANNA, ANNA_PWD, "Contest", shows = "Play the code on your receipt and find out if you won")
        waitForText(screen, "Contest", "Contest rules", "One play per code. Good luck!")
        // The game asks for the user's own plays: anna has none, so the form shows.
        assertTrue(AppDriver.waitFor(screen) { requests("GIOCATALIST").lastOrNull()?.get("user") == ANNA })
        assertFalse(enabled(screen, "Conferma"))
        AppDriver.type(screen, 0, WIN)
        assertTrue(enabled(screen, "Conferma"))
        AppDriver.click(screen, "Conferma")

        val result = AppDriver.follow(screen) { it is GameResultActivity && AppDriver.texts(it).contains(NOTE) } as GameResultActivity
        assertEquals(WIN, requests("CONCORSOGIOCA").last()["v01"])
        // A win shows the game's note under the outcome as well.
        assertEquals(AppDriver.texts(result).toString(), 2, AppDriver.texts(result).count { it == NOTE })
        val player = result.audioPlayer.mediaPlayer!!
        assertTrue(AppDriver.waitFor(result) { player.isPlaying })
        result.onStop()
        assertNull(result.audioPlayer.mediaPlayer)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)

        // The same code again, then a code the contest doesn't know.
        AppDriver.type(screen, 0, WIN)
        AppDriver.click(screen, "Conferma")
        waitForText(screen, "The code $WIN has already been played")
        AppDriver.type(screen, 0, "39999999999999999999")
        AppDriver.click(screen, "Conferma")
        waitForText(screen, "The code 39999999999999999999 is not a valid play")
    }

    @Test
    fun theUsersOwnPlayIsLoadedAndPlayed() {
        val screen = AppDriver.open(MARIO, MARIO_PWD, "Contest", shows = "You have a play to use: $OWN")
        AppDriver.click(screen, "Conferma")
        AppDriver.follow(screen) { it is GameResultActivity && AppDriver.texts(it).contains(NOTE) }
        assertEquals(OWN, requests("CONCORSOGIOCA").last()["v01"])
    }

    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PWD = "mario123"
        const val ANNA = "anna"
        const val ANNA_PWD = "anna456"
        const val WIN = "30000000000000000011"
        const val OWN = "30000000000000000035"
        const val NOTE = "Show this screen at the till to collect your prize"
    }
}
