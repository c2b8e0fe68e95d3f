/*
 * Shows the map screen for the caller's menu item. onCreate starts loading locations in the view
 * model's scope, then reads an external flag and a state code from the item's pipe-separated
 * address. Both go to MapContentComposable inside swipeable content with gestures turned off.
 */
package it.nbf.galvebex.view.pdv

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.flow3.BaseComposeActivity
import kotlinx.coroutines.launch
import app.forms.ContactRecord
import app.forms.Screen
import app.api.ItemListViewModel
import app.api.loadLocations
import app.pdv.compose.MapContentComposable
import kotlin.jvm.internal.Ref

class MapActivity : BaseComposeActivity {

    constructor() : super(true)

    private val mapViewModelDelegate = viewModels<ItemListViewModel>()

    override val viewModel: ItemListViewModel get() {
        return mapViewModelDelegate.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callerPanel: ContactRecord = extractMenuItem()
        // Start loading the locations
        viewModel.let { viewModel ->
            val manager = locationManager
            // Loading runs in viewModelScope, so it is cancelled when the view model is cleared;
            // it proceeds alongside the content setup below.
            viewModel.viewModelScope.launch {
                viewModel.loadLocations(manager)
            }
        }
        var code: String
        var isExternal: Boolean
        // Field 0 equal to "S" marks the item as external, and field 2 is the code. A missing or
        // blank field 2 gives "00", so "S|x|" yields external true and code "00".
        val addressParts = callerPanel.address.split('|')
        isExternal = addressParts.getOrNull(0) == "S"
        val stateCode = addressParts.getOrNull(2)
        code = if (stateCode == null || stateCode.isBlank()) "00" else stateCode

        setupSwipeableContent(Screen.Map, gesturesEnabled = { false }) {
            MapContentComposable(
                this,
                callerPanel,
                Ref.ObjectRef<Any?>().apply { element = code },
                Ref.BooleanRef().apply { element = isExternal }
            ).Content()
        }
    }
}
