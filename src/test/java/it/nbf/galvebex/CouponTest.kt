package it.nbf.galvebex

import android.app.Activity
import androidx.camera.view.CameraScene
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import coil.compose.AsyncImagePainter
import it.nbf.galvebex.view.coupon.CouponActivity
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

/** Coupons (COUPONLIST by tab, COUPONGET, COUPONIMMEDIATE) and the contest game: a typed, scanned or own play code played with CONCORSOGIOCA, and the result with its image and sound. */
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

    /** The images the screen's Compose layout paints, each by its address, once loaded. */
    private fun images(activity: Activity): List<Any?> {
        val out = ArrayList<Any?>()
        fun node(n: Any) {
            for (info in (n as LayoutInfo).getModifierInfo()) {
                val painter = info.modifier.javaClass.declaredFields.firstOrNull { it.type == Painter::class.java }?.apply { isAccessible = true }?.get(info.modifier)
                if (painter is AsyncImagePainter && painter.state is AsyncImagePainter.State.Success) out += painter.request.data
            }
            (n.javaClass.getMethod("getChildren\$ui_release").invoke(n) as List<*>).forEach { node(it!!) }
        }
        AppDriver.views(activity).filterIsInstance<RootForTest>().forEach { node(it.javaClass.getMethod("getRoot").invoke(it)!!) }
        return out
    }

    @Test
    fun aTypedCodeIsPlayedAndItsResultShowsTheWinImage() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.backend.url() + "game-result.wav"), ShadowMediaPlayer.MediaInfo(800, 0))
        val screen = AppDriver.open(ANNA, ANNA_PWD, "Contest", shows = "Play the code on your receipt and find out if you won")
        waitForText(screen, "Contest", "Contest rules", "One play per code. Good luck!")
        // The game asks for the user's own plays: anna has none, so the form shows.
        assertTrue(AppDriver.waitFor(screen) { requests("GIOCATALIST").lastOrNull()?.get("user") == ANNA })
        assertFalse(enabled(screen, "Conferma"))
        AppDriver.type(screen, 0, WIN)
        assertTrue(enabled(screen, "Conferma"))
        AppDriver.click(screen, "Conferma")

        val result = AppDriver.follow(screen) { it is GameResultActivity && images(it).isNotEmpty() } as GameResultActivity
        assertEquals(WIN, requests("CONCORSOGIOCA").last()["v01"])
        // A win: the play's image (the contest's kind 02 shows it whole), and the winner's note under it.
        assertEquals(listOf(AppDriver.backend.url() + "game-win.png"), images(result))
        assertEquals(AppDriver.texts(result).toString(), 1, AppDriver.texts(result).count { it == NOTE })
        // Its sound is made ready (kind 02 doesn't start it), and let go when the screen stops.
        assertTrue(AppDriver.waitFor(result) { result.audioPlayer.mediaPlayer != null })
        val player = result.audioPlayer.mediaPlayer!!
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).state)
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
        assertTrue(AppDriver.follow(screen) { it is GameResultActivity && AppDriver.texts(it).contains(NOTE) } is GameResultActivity)
        assertEquals(OWN, requests("CONCORSOGIOCA").last()["v01"])
    }

    @Test
    fun theCouponsListByTabAndOneOpensWithItsDetailAndCode() {
        val screen = AppDriver.open(MARIO, MARIO_PWD, "Coupons", shows = "10% off shoes")
        waitForText(screen, "My coupons", "Available")
        // Three a block: the user's fourth coupon comes with the next block.
        waitForText(screen, "20% off coats")
        assertTrue(requests("COUPONLIST").any { it["v01"] == "U" && it["nbloc"] == "2" })
        AppDriver.click(screen, "Available")
        waitForText(screen, "Free coffee", "15% off toys")
        assertFalse(AppDriver.texts(screen).contains("10% off shoes"))
        assertTrue(requests("COUPONLIST").any { it["v01"] == "R" && it["nbloc"] == "1" })
        AppDriver.click(screen, "My coupons")
        waitForText(screen, "10% off shoes")

        AppDriver.click(screen, "10% off shoes")
        waitForText(screen, "10% off any pair of shoes", "Show the code at the till", "2000000001016")
        // The entry's actions (param02) with their states (param03) are the coupon's menu.
        val actions = (screen as CouponActivity).gameViewModel.items.value as List<*>
        assertEquals(listOf("Barcode", "QR code"), actions.map { (it as Pair<*, *>).first })
        assertEquals("CP001", requests("COUPONGET").last()["v01"])
    }

    /** COUPONIMMEDIATE gives the user an available coupon, which the user's list then shows and the available list no longer offers. */
    @Test
    fun anAvailableCouponIsRequestedAndThenHeldInsteadOfOffered() {
        val screen = AppDriver.open(ANNA, ANNA_PWD, "Coupons", shows = "5% off everything")
        waitForText(screen, "My coupons", "Available")
        assertFalse(AppDriver.texts(screen).contains("Free coffee"))
        AppDriver.click(screen, "Available")
        waitForText(screen, "Free coffee")
        AppDriver.click(screen, "Free coffee")
        waitForText(screen, "A free coffee at the shop's bar", "Richiedi coupon")
        AppDriver.click(screen, "Richiedi coupon")
        // The coupon given, the screen goes back to the list (reloaded).
        assertTrue(AppDriver.waitFor(screen) { AppDriver.texts(screen).let { "My coupons" in it && "Richiedi coupon" !in it } })
        assertEquals("CP100", requests("COUPONIMMEDIATE").single()["v01"])
        AppDriver.click(screen, "My coupons")
        waitForText(screen, "5% off everything", "Free coffee")

        AppDriver.click(screen, "Available")
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.waitFor(screen) {
            AppDriver.texts(screen).let { "15% off toys" in it && "Free coffee" !in it && "5% off everything" !in it }
        })
    }

    /** The stand-in camera sees a play code: the scan puts it in the field, and it is played. */
    @Test
    fun aCodeTakenWithTheCameraIsPlayed() {
        AppDriver.mlKit
        CameraScene.code = LOSE
        val screen = AppDriver.open(ANNA, ANNA_PWD, "Contest", shows = "Play the code on your receipt and find out if you won")
        AppDriver.click(screen, "Inquadra il codice")
        waitForText(screen, LOSE)
        AppDriver.click(screen, "Conferma")
        val result = AppDriver.follow(screen) { it is GameResultActivity && images(it).isNotEmpty() }
        assertTrue(AppDriver.texts(result).toString(), result is GameResultActivity)
        // A lost play: the loser's image, and no winner's note.
        assertEquals(listOf(AppDriver.backend.url() + "game-lose.png"), images(result))
        assertFalse(AppDriver.texts(result).toString(), NOTE in AppDriver.texts(result))
        assertEquals(LOSE, requests("CONCORSOGIOCA").last()["v01"])
        CameraScene.code = null
    }

    companion object {
        const val MARIO = "mario.rossi@example.com"
        const val MARIO_PWD = "mario123"
        const val ANNA = "anna"
        const val ANNA_PWD = "anna456"
        const val WIN = "30000000000000000011"
        const val OWN = "30000000000000000035"
        const val LOSE = "30000000000000000028"
        const val NOTE = "Show this screen at the till to collect your prize"
    }
}
