package it.nbf.galvebex

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Orders: the wizard from the products to the request, and paying on the web. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OrderTest {

    private fun texts(a: Activity) = AppDriver.texts(a)

    private fun shows(a: Activity, text: String) = AppDriver.waitFor(a) { texts(a).contains(text) }

    private fun lastRequest(ope: String) = AppDriver.backend.requests().last { it["ope"] == ope }

    @Test
    fun anOrderGoesFromTheProductsToTheRequest() {
        val order = AppDriver.open("mario.rossi@example.com", "mario123", "Order", shows = "Espresso")
        println("SCREEN " + texts(order))
        AppDriver.nodes(order).forEach { println("NODE " + it.boundsInRoot + " " + it.config) }
    }
}
