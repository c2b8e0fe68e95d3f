package it.nbf.galvebex

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import it.nbf.galvebex.view.webview.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.SendSmsCoroutine

/** Orders: the wizard from the products to the request, and paying on the web. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class OrderTest {

    private fun texts(a: Activity) = AppDriver.texts(a)

    private fun shows(a: Activity, text: String) = AppDriver.waitFor(a) { texts(a).contains(text) }

    private fun lastRequest(ope: String) = AppDriver.backend.requests().last { it["ope"] == ope }

    /** The add button of a product's cart row: the rightmost tappable node between its title and the next one's. */
    private fun add(a: Activity, product: String, next: String?) {
        val all = AppDriver.nodes(a)
        fun top(t: String) = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }.boundsInRoot.top
        val from = top(product)
        val to = next?.let { top(it) } ?: Float.MAX_VALUE
        val button: SemanticsNode = all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top > from && it.boundsInRoot.top < to }
            .maxBy { it.boundsInRoot.left }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        AppDriver.idle(a)
    }

    private fun confirmButton(a: Activity) = AppDriver.views(a).filterIsInstance<Button>().first { it.id == R.id.variant_list_confirm }

    /** From the start to the closing form: 2 espressos, then [shipping], [date] (if asked) and [payment]. */
    private fun fillCart(shipping: String, date: String?, payment: String): Activity {
        val order = AppDriver.open("mario.rossi@example.com", "mario123", "Order", shows = "Espresso")
        assertTrue(texts(order).toString(), texts(order).containsAll(listOf("Pizza", "Italian coffee")))
        add(order, "Espresso", "Pizza")
        add(order, "Espresso", "Pizza")
        assertTrue(texts(order).toString(), shows(order, "Totale"))
        AppDriver.click(order, "Totale")
        assertTrue(texts(order).toString(), shows(order, shipping))
        val cart = lastRequest("ORDERSHIPPINGLIST")
        assertEquals(listOf("ESP", "2", ""), listOf(cart["v01"], cart["v02"], cart["v03"]))
        AppDriver.click(order, shipping)
        if (date != null) {
            assertTrue(texts(order).toString(), shows(order, date))
            AppDriver.click(order, date)
        }
        assertTrue(texts(order).toString(), shows(order, payment))
        AppDriver.click(order, payment)
        return order
    }

    @Test
    fun aProductWithOptionsOpensItsPickerWhoseButtonWaitsForTheRequiredGroup() {
        val order = AppDriver.open("mario.rossi@example.com", "mario123", "Order", shows = "Pizza")
        add(order, "Pizza", null)
        assertTrue(texts(order).toString(), shows(order, "Size"))
        // Size takes one option: the order button stays off until one is picked.
        assertFalse(confirmButton(order).isClickable)
    }

}
