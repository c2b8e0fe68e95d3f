/*
 * Robolectric tests, run at the w411dp-h2000dp screen qualifier, drive the point-of-sale screens
 * through AppDriver: log in to a screen, click labels, follow to the next activity, then assert on
 * what it shows and on the requests recorded by AppDriver.backend. Each request is a map keyed by
 * "ope" (PDVLIST, PDVPREF), "nbloc", "lat" and the v-prefixed parameters. The private helpers
 * build failure messages, read the latest request of one kind, place the device, read the list
 * view model's shops, submit the search and start an activity with chosen extras.
 */
package it.nbf.galvebex

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.booking.item.PdvData
import app.forms.ContactRecord
import app.pdv.compose.ListParams
import com.google.android.gms.maps.model.LatLng
import it.nbf.galvebex.view.pdv.MapActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import it.nbf.galvebex.view.pdv.PdvListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Points of sale: the categories, the shop list (pages, search, filters, nearby), a shop's detail and favourite, the map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ShopTest {

    private fun texts(a: Activity) = AppDriver.texts(a)

    /**
     * Failure message: the activity's class, its texts and the last four requests, cut to "ope",
     * "nbloc" and the v-keys, so "lat" never appears in it.
     */
    private fun why(a: Activity) = "${a.javaClass.simpleName} shows ${texts(a)}; requests ${AppDriver.backend.requests().takeLast(4).map { r -> r.filterKeys { it == "ope" || it == "nbloc" || it.startsWith("v") } }}"

    /**
     * Returns the newest request with that "ope", or an empty map if none was made, so a lookup
     * such as ["v10"] gives null instead of throwing.
     */
    private fun lastRequest(ope: String): Map<String, String> = AppDriver.backend.requests().lastOrNull { it["ope"] == ope }.orEmpty()

    /** The device's position: the platform location service (Robolectric's) holds it, with the location permissions granted. */
    private fun givePosition(lat: Double, lon: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted before the location is set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        // The GPS provider is enabled so the simulated fix belongs to an active provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })
    }

    /** The shops the list screen holds (its list state), in order. */
    private fun shops(list: Activity) = (list as PdvListActivity).viewModel.sendQueue.items.value.map { (it as PdvData).insegna }

    /** Submits the search field's text (the keyboard's search key). */
    private fun submitSearch(a: Activity) {
        // Picks the first node carrying an OnImeAction; the `!!` throws if that action has no
        // lambda.
        AppDriver.nodes(a).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        AppDriver.waitFor(a) { true }
    }

    /** Starts [cls] with the extras its caller gives (after a login from the app's start), and waits until it shows [shows]. */
    private fun start(cls: Class<out Activity>, shows: String, extras: Intent.() -> Unit): Activity =
        AppDriver.run(Intent(RuntimeEnvironment.getApplication(), cls).apply(extras)) { texts(it).contains(shows) }

    @Test
    fun aCategoryOpensItsShopsOrItsOneShop() {
        // The categories screen lists Books and Sport next to Food and drink.
        val categories = AppDriver.open("mario.rossi@example.com", "mario123", "Shop categories", shows = "Food and drink")
        assertTrue(texts(categories).toString(), texts(categories).containsAll(listOf("Books", "Sport")))

        // A category with several shops opens the list, asked for with v10 "FOOD"; the Books shop
        // is not in it.
        AppDriver.click(categories, "Food and drink")
        val list = AppDriver.follow(categories) { it is PdvListActivity && texts(it).contains("Bar Centrale") }
        assertEquals("FOOD", lastRequest("PDVLIST")["v10"])
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Trattoria Navigli", "Pasticceria Torino")))
        assertFalse(texts(list).contains("Libreria del Corso"))

        // The Books category opens PdvDetailActivity directly, with its one shop, after a PDVLIST
        // request with v10 "BOOK".
        AppDriver.click(categories, "Books")
        val detail = AppDriver.follow(categories) { it is PdvDetailActivity && texts(it).contains("Mon-Sat 9:30-19:30") }
        assertTrue(texts(detail).toString(), texts(detail).contains("Libreria del Corso"))
        assertEquals("BOOK", lastRequest("PDVLIST")["v10"])
    }

    @Test
    fun anUnknownCategoryGetsTheBackendsError() {
        AppDriver.open("mario.rossi@example.com", "mario123", "Shop categories", shows = "Food and drink")
        // The same unknown category goes to both activities, and each shows the backend's error
        // text.
        val unknown = ListParams().apply { subtitle = "NOPE" }
        val list = start(PdvListActivity::class.java, "Unknown shop category 'NOPE'") { putExtra("PDV_PARAM", unknown) }
        assertTrue(texts(list).toString(), texts(list).contains("Unknown shop category 'NOPE'"))
        val detail = start(PdvDetailActivity::class.java, "Unknown shop category 'NOPE'") { putExtra("PDV_PARAM", unknown) }
        assertTrue(texts(detail).toString(), texts(detail).contains("Unknown shop category 'NOPE'"))
    }

    @Test
    fun theShopListPagesSearchesFiltersAndFindsTheNearest() {
        val list = AppDriver.open("anna", "anna456", "Shops", shows = "Bar Centrale")
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("All", "Favourites", "Nearby", "Libreria del Corso")))
        // The first block holds four shops; the end of the list asks for the next block, which is added below them.
        assertTrue(why(list), AppDriver.waitFor(list) { shops(list).size == 6 })
        // The second block is asked for with nbloc "2"; drop(4) skips the first block of four and
        // leaves its two added shops.
        assertTrue(AppDriver.backend.requests().any { it["ope"] == "PDVLIST" && it["nbloc"] == "2" })
        assertEquals(listOf("Sport Roma", "Sport Napoli"), shops(list).drop(4))

        // Field index 0 is the search field; the text goes out as v02, and the list keeps the
        // backend's order.
        AppDriver.type(list, 0, "torino")
        submitSearch(list)
        assertTrue(why(list), AppDriver.waitFor(list) { shops(list) == listOf("Pasticceria Torino", "Libreria del Corso") })
        assertEquals("torino", lastRequest("PDVLIST")["v02"])

        AppDriver.type(list, 0, "")
        AppDriver.click(list, "Favourites")
        assertTrue(why(list), AppDriver.waitFor(list) { shops(list) == listOf("Libreria del Corso") })
        // Favourites is asked for with v04 "S".
        assertEquals("S", lastRequest("PDVLIST")["v04"])

        // Nearby without a position: the app says so and asks nothing.
        val before = AppDriver.backend.requests().size
        AppDriver.click(list, "Nearby")
        assertTrue(AppDriver.waitFor(list) { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(list.getString(R.string.location_unavailable), ShadowToast.getTextOfLatestToast())
        assertEquals(before, AppDriver.backend.requests().size)

        // With a position, Nearby sends v03 "S" and lat "41.9", and the Rome shop comes first.
        givePosition(41.9, 12.5)
        AppDriver.click(list, "Nearby")
        assertTrue(why(list), AppDriver.waitFor(list) { lastRequest("PDVLIST")["v03"] == "S" && shops(list).size >= 4 })
        assertEquals("41.9", lastRequest("PDVLIST")["lat"])
        assertEquals(listOf("Sport Roma", "Sport Napoli"), shops(list).take(2))
    }

    @Test
    fun aShopShowsItsDetailKeepsTheFavouriteAndStartsItsIntents() {
        val list = AppDriver.open("mario.rossi@example.com", "mario123", "Shops", shows = "Bar Centrale")
        AppDriver.click(list, "Bar Centrale")
        // Cast so the test can read the detail's view model.
        val detail = AppDriver.follow(list) { it is PdvDetailActivity && texts(it).contains("Mon-Fri 7:00-20:00") } as PdvDetailActivity
        assertTrue(texts(detail).toString(), texts(detail).containsAll(listOf("Sat 8:00-13:00", "025550111", "bar@centrale.example", "https://centrale.example/")))

        AppDriver.click(detail, detail.getString(R.string.action_add_favourite))
        // The profile is published before the actions are rebuilt: wait for the rebuilt actions.
        val remove = detail.getString(R.string.action_remove_favourite)
        // Waits until the first message's label is the remove-favourite text; profileState then
        // has isPreferito true.
        assertTrue(why(detail), AppDriver.waitFor(detail) { detail.viewModel.messages.value.firstOrNull()?.first == remove })
        assertEquals(true, detail.viewModel.profileState.value?.isPreferito)
        // PDVPREF carries the shop id in v01 and "A" in v02.
        assertEquals("P001", lastRequest("PDVPREF")["v01"])
        assertEquals("A", lastRequest("PDVPREF")["v02"])

        // The shadow keeps started intents in order; each nextStartedActivity takes the one
        // started by the click just before it, so clicks and reads must alternate.
        val started = shadowOf(detail)
        AppDriver.click(detail, "025550111")
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:025550111", it.dataString) }
        AppDriver.click(detail, "bar@centrale.example")
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:bar@centrale.example", it.dataString) }
        AppDriver.click(detail, "https://centrale.example/")
        started.nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://centrale.example/", it.dataString) }
        AppDriver.click(detail, "Piazza Duomo 1, 20121, Milano, MI")
        // The address opens a maps package with a geo URI that starts with the shop's coordinates.
        started.nextStartedActivity.let { assertEquals("com.google.android.apps.maps", it.component?.packageName); assertTrue(it.dataString!!.startsWith("geo:45.4642,9.1900")) }

        // The list shows the favourite the backend keeps.
        AppDriver.click(list, "Favourites")
        assertTrue(why(list), AppDriver.waitFor(list) { lastRequest("PDVLIST")["v04"] == "S" && shops(list) == listOf("Bar Centrale") })
    }

    @Test
    fun anUnknownShopsFavouriteGetsTheBackendsError() {
        val list = AppDriver.open("mario.rossi@example.com", "mario123", "Shops", shows = "Trattoria Navigli")
        // Takes shop P002 from the list and copies it as P999, an id the backend does not know,
        // for the detail's extras.
        val known = (list as PdvListActivity).viewModel.sendQueue.items.value.first { (it as PdvData).idPdv == "P002" } as PdvData
        val detail = start(PdvDetailActivity::class.java, "Trattoria Navigli") {
            putExtra("PDV_EVENTOITEM", known.copy(idPdv = "P999"))
            putExtra("PDV_PARAM", ListParams())
        }
        AppDriver.click(detail, detail.getString(R.string.action_add_favourite))
        // Waits until the PDVPREF request names P999.
        assertTrue(AppDriver.waitFor(detail) { lastRequest("PDVPREF")["v01"] == "P999" })
        // Fifty rounds of waitFor, each followed by a 20 ms sleep, give at least one second of
        // wall time for the reply to be handled before the dialog is checked.
        repeat(50) { AppDriver.waitFor(detail) { true }; Thread.sleep(20) }
        // The backend's error stays up in the message dialog once the loading overlay is gone.
        assertTrue((detail as PdvDetailActivity).dialogState.value != null)
        // The failed request leaves isPreferito false.
        assertFalse((detail as PdvDetailActivity).viewModel.profileState.value!!.isPreferito)
    }

    @Test
    fun theMapShowsTheShopsNearTheDeviceAndAMarkerOpensTheShop() {
        // The position is set before the map opens; the test then waits until the map's view model
        // error value equals LatLng(45.46, 9.18).
        givePosition(45.46, 9.18)
        val map = AppDriver.open("mario.rossi@example.com", "mario123", "Map", shows = "Bar Centrale")
        assertTrue(AppDriver.waitFor(map) { (map as MapActivity).viewModel.error.value == LatLng(45.46, 9.18) })
        // The map asks for shops with v01 "S" and shows ones beyond the first marker, such as
        // Libreria del Corso.
        assertEquals("S", lastRequest("PDVLIST")["v01"])
        assertTrue(texts(map).toString(), texts(map).contains("Libreria del Corso"))

        AppDriver.click(map, "Bar Centrale")
        val detail = AppDriver.follow(map) { it is PdvDetailActivity && texts(it).contains("Mon-Fri 7:00-20:00") }
        // A marker opens the detail with PDV_FROM_MAP set to true.
        assertTrue(detail.intent.getBooleanExtra("PDV_FROM_MAP", false))

        // A map whose markers open the shop's address (02).
        val record = ContactRecord("02", "Shops", "MAP", "Map", "Map", "map", "map", "N", "N|x|02", "", "", "", "", "")
        // Started with PARAM_MENUITEM set to this record; its marker starts ACTION_VIEW on the
        // shop's web address instead of the detail.
        val links = start(MapActivity::class.java, "Bar Centrale") { putExtra("PARAM_MENUITEM", record) }
        AppDriver.click(links, "Bar Centrale")
        shadowOf(links).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://centrale.example/", it.dataString) }
    }
}
