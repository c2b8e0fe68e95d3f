/*
 * Keeps the current point of sale in profileFlow0 and turns it into label/event pairs published
 * through messages. When formParams supplies both value lists, the actions follow that
 * configuration index by index; otherwise a fixed default set is built. updateSelection starts a
 * favourite change through runAction and passes the result, with the point of sale read at the
 * start, to categorySelector.
 */
package app.api

import it.nbf.galvebex.R
import app.booking.item.PdvData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.MutableState
import app.flow2.getAppString
import app.pdv.compose.ListParams
import app.flow2.Logger

/**
 * ViewModel building the list of actions offered for a point of sale.
 */
class ValidationViewModel : BaseEventViewModel() {

    var formParams: ListParams? = null

    /**
     * Consulted only in the default branch of rebuildMessages, where true leaves out the favourite
     * toggle.
     */
    var readOnly: Boolean = false

    /**
     * neverEqualPolicy makes each rebuild notify readers even when the new list equals the old
     * one.
     */
    val messages: MutableState<List<Pair<String, UiEvent>>> = mutableStateOf(emptyList(), neverEqualPolicy())

    val profileFlow0 = MutableStateFlow(null as PdvData?)

    var selectedId: String = ""

    val profileState = profileFlow0.asStateFlow()

    /**
     * Updates the selection state for the specific point of sale.
     */
    fun updateSelection(idPdv: String, isCurrentlySelected: Boolean) {
        val currentState = profileFlow0.value
        // Runs only when the stored favourite flag differs from isCurrentlySelected: with
        // isPreferito false and isCurrentlySelected true the request starts, with both true
        // nothing happens, and a null point of sale also does nothing.
        if (currentState != null && currentState.isPreferito == !isCurrentlySelected) {
            // currentState is captured before the request, so categorySelector receives the point
            // of sale as it was when the change began.
            runAction(FetchCoroutine(this, idPdv, isCurrentlySelected, 2), true, { categorySelector(this, currentState, isCurrentlySelected, it as app.forms.Result) })
        }
    }

    /**
     * Rebuilds the contact options based on PDV data and configured parameters.
     */
    fun rebuildMessages(q: PdvData?) {
        // The profile is published first, so observers also see a null point of sale, which leaves
        // the action list empty.
        profileFlow0.value = q

        val params = formParams
        val values05 = params?.listParam05Values
        val values04 = params?.listParam04Values
        val actionsList = mutableListOf<Pair<String, UiEvent>>()

        if (q != null) {
            val pdvUrl = q.url
            val pdvPhone = q.tel
            val pdvEmail = q.email
            val isFav = q.isPreferito
            val pdvName = q.ragSoc
            val pdvAddr = q.summary
            val pdvGallery = q.galleria
            val pdvLon = q.lon
            val pdvLat = q.lat
            val pdvId = q.idPdv

            // Both lists must be non-empty to use the configured actions; a missing or empty list
            // of either kind selects the default set below.
            if (!values04.isNullOrEmpty() && !values05.isNullOrEmpty()) {
                // The loop runs over the indices of values04 and reads values05 at the same index.
                // When values05 is shorter, the IndexOutOfBoundsException is caught for that index
                // and the rest still run. For values05 ["03","06"] and values04
                // ["Gallery","Call"], a point of sale with a gallery and a phone gets the resource
                // gallery label and "Call" with a PhoneEvent.
                for (i in values04.indices) {
                    try {
                        val actionCode = values05[i]
                        // Unknown codes add nothing, and repeated codes add repeated entries, in
                        // configuration order.
                        when (actionCode) {
                            "01" -> {
                                // Codes "01" and "02" need opposite favourite states, so at most
                                // one of them adds an entry for a given point of sale; readOnly is
                                // not consulted in this branch.
                                if (!isFav && !pdvId.isBlank()) {
                                    val idLabel = getAppString(R.string.action_add_favourite)
                                    val idEvent = IdEvent(pdvId)
                                    actionsList.add(Pair(idLabel, idEvent))
                                }
                            }

                            "02" -> {
                                if (isFav && !pdvId.isBlank()) {
                                    val codeLabel = getAppString(R.string.action_remove_favourite)
                                    val codeEvent = CodeEvent(pdvId)
                                    actionsList.add(Pair(codeLabel, codeEvent))
                                }
                            }

                            "03" -> {
                                if (!pdvGallery.isBlank()) {
                                    val galleryLabel = getAppString(R.string.action_gallery)
                                    val galleryEvent = GalleryEvent(pdvGallery, pdvName)
                                    actionsList.add(Pair(galleryLabel, galleryEvent))
                                }
                            }

                            "04" -> {
                                if (!pdvLat.isBlank() && !pdvLon.isBlank()) {
                                    val mapLabel = getAppString(R.string.action_directions)
                                    val mapEvent = LocationEvent(pdvLat, pdvLon, pdvAddr)
                                    actionsList.add(Pair(mapLabel, mapEvent))
                                }
                            }

                            "05" -> {
                                // Codes "05" to "07" take their label from values04 at the same
                                // index rather than from string resources.
                                if (!pdvUrl.isBlank()) {
                                    val urlLabel = values04[i]
                                    val uriEvent = UriEvent(pdvUrl)
                                    actionsList.add(Pair(urlLabel, uriEvent))
                                }
                            }

                            "06" -> {
                                if (!pdvPhone.isBlank()) {
                                    val phoneLabel = values04[i]
                                    val phoneEvent = PhoneEvent(pdvPhone)
                                    actionsList.add(Pair(phoneLabel, phoneEvent))
                                }
                            }

                            "07" -> {
                                if (!pdvEmail.isBlank()) {
                                    val emailLabel = values04[i]
                                    val emailEvent = EmailEvent(pdvEmail)
                                    actionsList.add(Pair(emailLabel, emailEvent))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logError(ValidationViewModel::class.java.simpleName, "35-", e)
                    }
                }
            } else {
                // The default set never offers the url, phone or e-mail actions; it offers the
                // favourite toggle, the gallery and directions, each only when its data is not
                // blank.
                if (!readOnly && !pdvId.isBlank()) {
                    if (isFav) {
                        val codeLabel = getAppString(R.string.action_remove_favourite)
                        val codeEvent = CodeEvent(pdvId)
                        actionsList.add(Pair(codeLabel, codeEvent))
                    } else {
                        val idLabel = getAppString(R.string.action_add_favourite)
                        val idEvent = IdEvent(pdvId)
                        actionsList.add(Pair(idLabel, idEvent))
                    }
                }

                if (!pdvGallery.isBlank()) {
                    val galleryLabel = getAppString(R.string.action_gallery)
                    val galleryEvent = GalleryEvent(pdvGallery, pdvName)
                    actionsList.add(Pair(galleryLabel, galleryEvent))
                }

                if (!pdvLat.isBlank() && !pdvLon.isBlank()) {
                    val mapLabel = getAppString(R.string.action_directions)
                    val mapEvent = LocationEvent(pdvLat, pdvLon, pdvAddr)
                    actionsList.add(Pair(mapLabel, mapEvent))
                }
            }
        }

        messages.value = actionsList.toList()
    }
}
