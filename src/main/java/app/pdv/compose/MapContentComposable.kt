/*
 * Draws the point-of-sale map in two modes, picked by the constructor used. Screen mode lays out a
 * title bar and a full-size GoogleMap, and refits the camera whenever the centre or the list
 * changes. Inside the map content it builds a marker-mode instance that shares the same refs and
 * record. Marker mode draws one marker per list entry, passing the code in flagRef, the flag in
 * boolRef and a remembered click action.
 */
package app.pdv.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.forms.ContactRecord
import app.ui2.drawMapMarker
import app.ui2.showTitledSection
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import it.nbf.galvebex.R
import it.nbf.galvebex.view.pdv.MapActivity
import kotlin.jvm.internal.Ref

class MapContentComposable private constructor(
    private val selector: Int,
    private val mapActivity: MapActivity,
    private val flagRef: Ref.ObjectRef<Any?>,
    private val boolRef: Ref.BooleanRef,
    private val pdv: ContactRecord
) {

    /**
     * Marker mode. The parameter order differs from the screen-mode constructor, so the two
     * overloads have distinct signatures.
     */
    constructor(mapActivity: MapActivity, flagRef: Ref.ObjectRef<Any?>, boolRef: Ref.BooleanRef, pdv: ContactRecord) : this(0, mapActivity, flagRef, boolRef, pdv)

    constructor(mapActivity: MapActivity, pdv: ContactRecord, flagRef: Ref.ObjectRef<Any?>, boolRef: Ref.BooleanRef) : this(1, mapActivity, flagRef, boolRef, pdv)

    @Composable
    fun Content() {
        when (selector) {
            0 -> {
                for (item in mapActivity.viewModel.pdvList.value) {
                    // flagRef must hold a non-null String here, or the cast throws.
                    val code = flagRef.element as String
                    val flag = boolRef.element
                    // Keyed on the current code, activity, entry and record, so a new action is
                    // made when any of them changes.
                    val action = remember(flagRef.element, mapActivity, item, pdv) { PdvOpenAction(flagRef, mapActivity, item, pdv) }
                    drawMapMarker(item, code, flag, null, action::invoke)
                }
            }
            else -> {
                val cameraPositionState = rememberCameraPositionState()
                val center = mapActivity.viewModel.centerPosition.value
                val pdvs = mapActivity.viewModel.pdvList.value
                // Restarts the camera fit each time the centre or the list object changes, and
                // cancels any fit still running.
                LaunchedEffect(center, pdvs) { fitMapCamera(cameraPositionState, mapActivity) }
                Column(modifier = Modifier) {
                    // A blank record name falls back to the generic map title.
                    val title = if (pdv.name.isBlank()) stringResource(R.string.ui_map) else pdv.name
                    showTitledSection(title, onBack = mapActivity.onBackPressedAction)
                    val properties = MapProperties(isMyLocationEnabled = mapActivity.viewModel.myLocationEnabled.value)
                    val uiSettings = MapUiSettings(mapToolbarEnabled = false)
                    GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState, properties = properties, uiSettings = uiSettings, content = {
                        MapContentComposable(mapActivity, flagRef, boolRef, pdv).Content()
                    })
                }
            }
        }
    }
}
