package it.nbf.galvebex

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.web.JsBridge
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.webview.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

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
        assertTrue(texts(order).toString(), texts(order).containsAll(listOf("Pizza", "Italian coffee", "Order")))
        assertFalse(texts(order).toString(), texts(order).contains(order.getString(R.string.ui_esito)))
        add(order, "Espresso", "Pizza")
        add(order, "Espresso", "Pizza")
        assertTrue(texts(order).toString(), shows(order, "Totale"))
        AppDriver.click(order, "Totale")
        assertTrue(texts(order).toString(), shows(order, shipping) && texts(order).contains("Choose the shipping"))
        val cart = lastRequest("ORDERSHIPPINGLIST")
        assertEquals(listOf("ESP", "2", ""), listOf(cart["v01"], cart["v02"], cart["v03"]))
        AppDriver.click(order, shipping)
        if (date != null) {
            assertTrue(texts(order).toString(), shows(order, date) && texts(order).contains("Choose the delivery date"))
            AppDriver.click(order, date)
        }
        assertTrue(texts(order).toString(), shows(order, payment) && texts(order).contains("Choose the payment"))
        AppDriver.click(order, payment)
        return order
    }

    @Test
    fun aProductWithOptionsOpensItsPickerWhoseButtonWaitsForTheRequiredGroup() {
        val order = AppDriver.open("mario.rossi@example.com", "mario123", "Order", shows = "Pizza")
        add(order, "Pizza", null)
        assertTrue(texts(order).toString(), shows(order, "Size"))
        assertTrue(texts(order).toString(), texts(order).containsAll(listOf("Small", "Large", "Toppings", "Ham", "Olives", "€ 2,00", "€ 0,50")))
        // Size takes one option: the order button stays off until one is picked.
        assertFalse(confirmButton(order).isClickable)
        assertEquals(order.getString(R.string.confirm), confirmButton(order).text.toString())
        AppDriver.click(order, "Large")
        assertTrue(confirmButton(order).isClickable)
        // The picked size goes in the cart with its price: the product's and the option's, in the app's language (Italian).
        confirmButton(order).performClick()
        assertTrue(texts(order).toString(), shows(order, "€ 10,00") && texts(order).containsAll(listOf("1 x", "Large")))
    }

    @Test
    fun anOrderGoesFromTheProductsToTheRequest() {
        val order = fillCart("Pick up in shop", "Today 18:00", "Pay on collection")
        assertTrue(texts(order).toString(), shows(order, "2 items, total 2.40 (Today 18:00)"))
        // The form's title and its sections' headers.
        assertTrue(texts(order).toString(), texts(order).containsAll(listOf("Your details", "Your order", "Delivery")) && "02" !in texts(order))
        val form = lastRequest("ORDERFORMLIST")
        assertEquals(listOf("SHOP", "D1", "CASH"), listOf(form["v04"], form["v05"], form["v06"]))
        // Without the phone the backend refuses the request, and its message shows.
        AppDriver.click(order, "Conferma")
        AppDriver.click(order, "OK")
        assertTrue(texts(order).toString(), shows(order, "'Phone' is required"))
        AppDriver.click(order, "OK")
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
        val number = texts(order).first { it.matches(Regex("Order \\d{4} received")) }.split(" ")[1]

        // The payment page; WebViews run no script here, so its buttons' script is followed by hand: it asks the page
        // for the answer (pay=S or pay=N) and hands it to the app's JSBridge.
        fun payPage(button: String) {
            AppDriver.click(order, "Pagamento")
            val started = shadowOf(order).nextStartedActivity
            val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
            val view = AppDriver.views(web).filterIsInstance<WebView>().single()
            val url = shadowOf(view).lastLoadedUrl
            assertTrue(url, url.startsWith(AppDriver.backend.url() + "pay?order="))
            assertTrue(URL(url).readText().contains("Total 5.40"))
            val answer = if (button == "") "" else URL("$url&pay=$button").readText()
            val bridge = shadowOf(view).getJavascriptInterface("JSBridge") as JsBridge
            if (button == "N") bridge.close("", answer) else bridge.close(answer, "")
            assertTrue(web.isFinishing)
            shadowOf(order).receiveResult(started, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        }
        // A page that closes with no answer shows the generic error.
        payPage("")
        assertTrue(texts(order).toString(), shows(order, order.getString(R.string.error_generic)))
        AppDriver.click(order, "OK")
        payPage("N")
        assertTrue(texts(order).toString(), shows(order, "The payment of order $number was cancelled"))
        AppDriver.click(order, "OK")
        payPage("S")
        assertTrue(texts(order).toString(), shows(order, "Order $number paid"))
        assertTrue(texts(order).toString(), texts(order).contains("5 points added to your card"))
        // The card shows the day of its last points.
        AppDriver.click(order, "My card")
        val card = AppDriver.follow(order) { it is CardActivity && texts(it).contains("Balance") }
        val today = SimpleDateFormat("dd/MM/yyyy").format(Date())
        assertTrue(texts(card).toString(), texts(card).contains("Last points $today"))
    }
}
