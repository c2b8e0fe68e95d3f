/*
 * Shows the details of one event passed in the launching intent. onCreate reads the
 * EventDetailData parcelable and stores it in the view model's selectedEvent. It publishes label
 * and action pairs for a map location and a website when their fields are not blank, then sets up
 * swipeable content built by ScreenLambda. The composables draw the event in sections: title,
 * subtitle with a date row, info rows, a Google map when parseLatLng yields a position, and an
 * HTML description in a WebView. The Section functions wrap these composables for callers that
 * pass a Composer explicitly.
 */
package it.nbf.galvebex.view.events

import androidx.lifecycle.ViewModelLazy
import app.galvebex.callbacks.ScreenLambda
import app.pdv.compose.CameraPositionInitializer as CameraPositionSetup
import app.pdv.compose.SwitchSupplier
import K7.EventDetailViewModel
import K7.LinkAction
import K7.LocationAction
import app.api.BaseEventViewModel
import Z6.ActionRow
import Z6.InfoRow
import app.ui2.localColors as LocalColors
import Z6.SectionDivider
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import it.nbf.galvebex.R
import app.forms.ColorPalette
import app.forms.ScreenType
import app.booking.item.EventDetailData
import app.flow2.simpleClassName
import app.flow2.getAppString
import app.flow2.parseLatLng
import app.flow2.Logger.logAndRethrow as reportAndThrow
import app.flow2.sectionStyle
import app.flow3.BaseComposeActivity
import app.events.EventDetailActions
import app.events.EventDetailFunction
import app.events.ActivityContentLambda

class EventDetailActivity : BaseComposeActivity(true) {

    override val viewModel: EventDetailViewModel by ViewModelLazy(
        EventDetailViewModel::class,
        EventDetailFunction(this, 1),
        EventDetailFunction(this, 0),
        EventDetailFunction(this, 2)
    )

    /**
     * Same view model instance typed as BaseEventViewModel, for callers that use only the base
     * type.
     */
    fun animateColorChanges(): BaseEventViewModel = viewModel

    /**
     * Draws a divider, then a padded section with the subtitle and the date. localPalette defaults
     * to LocalColors read at the call site, so both texts follow the palette currently provided.
     */
    @Composable
    fun EventDetailContent(
        eve: EventDetailData,
        localPalette: ColorPalette = LocalColors.current
    ) {
        SectionDivider(null)
        Column(
            modifier = Modifier.sectionStyle().padding(
                8.dp
            )
        ) {
            // A blank subtitle, such as one made only of spaces, draws nothing, so no padded empty
            // line appears.
            if (!eve.subtitle.isBlank()) {
                Text(
                    text = eve.subtitle,
                    modifier = Modifier.padding(8.dp),
                    color = localPalette.bodyText
                )
            }
            // Without a date the label is shown as plain text, otherwise as a clickable row
            if (eve.startDate.isBlank()) {
                Text(
                    text = eve.dateText,
                    modifier = Modifier.fillMaxWidth(1f).padding(8.dp),
                    color = localPalette.bodyText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            } else {
                // remember, keyed on the event and the activity, keeps one handler across
                // recompositions and builds a new one only when the event changes.
                val onClick = remember(eve, this@EventDetailActivity) {
                    EventDetailActions(this@EventDetailActivity, eve, 2)
                }
                ActionRow(eve.dateText, R.drawable.ic_event_date, Modifier.padding(8.dp), null, onClick)
            }
        }
    }

    /**
     * Example: an event with only a website set still passes the check below. The divider and all
     * eight InfoRows are then composed, and the other seven rows get blank text.
     */
    @Composable
    fun EventInfoSection(eve: EventDetailData) {
        // The section is shown only if at least one field is not blank
        if (arrayOf(
                eve.address,
                eve.venue,
                eve.city,
                eve.openingHours,
                eve.contactInfo,
                eve.organizer,
                eve.price,
                eve.website
            ).any { !it.isBlank() }
        ) {
            SectionDivider(null)
            Column(modifier = Modifier.sectionStyle().padding(8.dp)) {
                // Only the address and website rows get click handlers. Each is remembered with
                // the same keys as the date row, so it survives recomposition.
                val onAddressClick = remember(eve, this@EventDetailActivity) {
                    EventDetailActions(this@EventDetailActivity, eve, 0)
                }
                InfoRow(eve.address, R.drawable.ic_event_address, onClick = onAddressClick)
                InfoRow(eve.venue, R.drawable.ic_event_venue)
                InfoRow(eve.city, R.drawable.ic_event_city)
                InfoRow(eve.openingHours, R.drawable.ic_event_hours)
                InfoRow(eve.contactInfo, R.drawable.ic_event_contact)
                InfoRow(eve.organizer, R.drawable.ic_event_organizer)
                InfoRow(eve.price, R.drawable.ic_event_price)
                val onWebsiteClick = remember(eve, this@EventDetailActivity) {
                    EventDetailActions(this@EventDetailActivity, eve, 1)
                }
                InfoRow(eve.website, R.drawable.ic_event_website, onClick = onWebsiteClick)
            }
        }
    }

    /**
     * A blank title draws nothing at all, not even the padded column. The font size follows
     * MaterialTheme's bodyLarge style.
     */
    @Composable
    fun EventDetailTitle(
        eve: EventDetailData,
        localPalette: ColorPalette = LocalColors.current
    ) {
        if (!eve.title.isBlank()) {
            Column(modifier = Modifier.sectionStyle().padding(6.dp)) {
                Text(
                    text = eve.title,
                    modifier = Modifier.padding(4.dp),
                    color = localPalette.bodyText,
                    fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    @Composable
    fun EventMap(eve: EventDetailData, modifier: Modifier) {
        // When parseLatLng yields null, the whole block is skipped, so neither the divider nor the
        // map appears.
        val info = parseLatLng(eve.latitude, eve.longitude)
        if (info != null) {
            SectionDivider(null)
            // Only the map toolbar is turned off; the other UI settings keep their defaults.
            val uiSettings = MapUiSettings(mapToolbarEnabled = false)
            // rememberCameraPositionState runs its init only when the state is first created. The
            // camera setup built from info is applied once, and later recompositions keep the
            // camera where it was moved.
            GoogleMap(
                modifier = modifier.sectionStyle(),
                cameraPositionState = rememberCameraPositionState(init = CameraPositionSetup(info, 1)::invoke),
                uiSettings = uiSettings
            ) {
                // The map's content lambda is invoked directly with the current composer, passing
                // it the parsed position and the event.
                ActivityContentLambda(info, 0, eve).invoke(currentComposer, 0)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val value = viewModel
        val sourceIntent = intent
        // IntentCompat reads the typed parcelable the same way on older and newer API levels.
        val parcelable = IntentCompat.getParcelableExtra(
            sourceIntent,
            "EVENTI_EVENTOITEM",
            EventDetailData::class.java
        )
        // The non-null assignment below compiles only because reportAndThrow never returns
        // normally, so a missing extra ends onCreate here with an exception.
        if (parcelable == null) {
            val description = simpleClassName(sourceIntent)
            reportAndThrow(IllegalArgumentException("Missing required param: EVENTI_EVENTOITEM"), description)
        }
        val eventi_eventoitem: EventDetailData = parcelable
        // The event is stored in the view model before setupSwipeableContent runs.
        value.selectedEvent.value = eventi_eventoitem

        val actions = buildList {
            // Aggiungi azioni condizionalmente se i campi dell'evento non sono vuoti.

            // Azione mappa: visibile se longitudine e latitudine non sono vuote
            if (!eventi_eventoitem.longitude.isBlank()) {
                // Both coordinates are required. A latitude with a blank longitude, or the
                // reverse, adds no map action.
                if (!eventi_eventoitem.latitude.isBlank()) {
                    add(
                        Pair(
                            getAppString(R.string.events_detail_calendar),
                            LocationAction(
                                eventi_eventoitem.latitude,
                                eventi_eventoitem.longitude,
                                eventi_eventoitem.address
                            )
                        )
                    )
                }
            }

            // Azione sito web: visibile se il sito dell'evento non è vuoto
            if (!eventi_eventoitem.website.isBlank()) {
                add(
                    Pair(
                        getAppString(R.string.eventi_dettaglio_sito),
                        LinkAction(eventi_eventoitem.website)
                    )
                )
            }
        }

        // The list is published even when it is empty, which happens when neither both coordinates
        // nor the website are set.
        value.screenActions.publish(actions)
        setupSwipeableContent(
            ScreenType.EventList,
            SwitchSupplier(22),
            composableLambdaInstance(-1418170648, true, ScreenLambda(16, this))
        )
    }

    /** The view model's lazy holder, for compiled-style callers (ScreenLambda). */
    val viewModelLazy: Lazy<EventDetailViewModel> get() = lazyOf(viewModel)

    /**
     * Created once per activity instance; calling it finishes the activity.
     */
    val closeAction: () -> Unit = { finish() }

    /** Compiled-style sections of the event detail (ScreenLambda): title, info, date row and the HTML description. */
    fun headerSection(detail: EventDetailData, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.invokeComposable({ EventDetailTitle(detail) }, composer)

    /** The info rows, then the event's place on the map (EventMap, which no compiled section calls). */
    fun infoSection(detail: EventDetailData, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.invokeComposable({ EventInfoSection(detail); EventMap(detail, Modifier.fillMaxWidth().height(200.dp)) }, composer)

    /**
     * Draws the subtitle and date section through EventDetailContent, using the default palette.
     */
    fun actionsSection(detail: EventDetailData, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.invokeComposable({ EventDetailContent(detail) }, composer)

    /**
     * Shows the event's desc as HTML inside a WebView sized by the given modifier.
     */
    fun descriptionSection(detail: EventDetailData, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.compose.invokeComposable({
            // The factory creates the WebView once. The update block runs after creation and again
            // on recompositions that change what it reads.
            androidx.compose.ui.viewinterop.AndroidView({ android.webkit.WebView(it) }, modifier) {
                // With a null base URL, relative links and resources in the HTML have no base to
                // resolve against. The text is read as UTF-8 HTML.
                it.loadDataWithBaseURL(null, detail.desc, "text/html", "utf-8", null)
            }
        }, composer)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
