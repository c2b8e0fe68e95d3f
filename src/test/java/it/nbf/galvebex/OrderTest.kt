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

    @Test
    fun anOrderGoesFromTheProductsToTheRequest() {
        val order = fillCart("Pick up in shop", "Today 18:00", "Pay on collection")
        assertTrue(texts(order).toString(), shows(order, "2 items, total 2.40 (Today 18:00)"))
        val form = lastRequest("ORDERFORMLIST")
        assertEquals(listOf("SHOP", "D1", "CASH"), listOf(form["v04"], form["v05"], form["v06"]))
        AppDriver.type(order, 1, "3331234567")
        AppDriver.click(order, "Conferma")
        AppDriver.click(order, "OK")
        assertTrue(texts(order).toString(), shows(order, "Total 2.40"))
        val request = lastRequest("ORDERREQUEST")
        assertEquals("ESP", request["v01"])
        assertEquals("CASH", request["v06"])
        assertTrue(request.toString(), request["v07"]!!.contains("TBORDINE.TEL") && request["v08"]!!.contains("3331234567"))
        assertTrue(texts(order).toString(), texts(order).any { it.matches(Regex("Order \\d{4} received")) })
    }

    @Test
    fun aWebPaymentOpensThePaymentPageAndItsResultUpdatesTheOrder() {
        // Home delivery has one date: the date step is skipped.
        val order = fillCart("Home delivery", null, "Pay online")
        assertTrue(texts(order).toString(), shows(order, "2 items, total 5.40 (Tomorrow 20:00)"))
        AppDriver.type(order, 1, "3331234567")
        AppDriver.click(order, "Conferma")
        AppDriver.click(order, "OK")
        assertTrue(texts(order).toString(), shows(order, "Waiting for the payment"))
        AppDriver.click(order, "Pagamento")
        val started = shadowOf(order).nextStartedActivityForResult
        assertEquals(WebActivity::class.java.name, started.intent.component!!.className)
        val page = IntentCompat.getParcelableExtra(started.intent, "WEBACTIVITY_PARAM", SendSmsCoroutine::class.java)!!
        assertTrue(page.url, page.url.startsWith(AppDriver.backend.url() + "pay?order="))

        // The page's answer: the new balances and the order's status and messages.
        val result = SendSmsCoroutine().apply {
            resultMsg = """{"saldop":"250","status":"PROCESS","message1":"Payment received","message2":"","message3":"Thank you"}"""
        }
        shadowOf(order).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("WEBACTIVITY_PARAM", result))
        assertTrue(texts(order).toString(), shows(order, "Payment received"))
        assertTrue(texts(order).contains("Thank you"))

        // A cancelled payment shows its error message.
        val cancelled = SendSmsCoroutine().apply { errorMsg = "Payment cancelled" }
        shadowOf(order).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent().putExtra("WEBACTIVITY_PARAM", cancelled))
        assertTrue(texts(order).toString(), shows(order, "Payment cancelled"))
    }
}
