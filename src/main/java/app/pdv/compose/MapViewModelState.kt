package app.pdv.compose

import androidx.compose.runtime.State
import app.api.ItemListViewModel
import app.booking.item.PdvData
import com.google.android.gms.maps.model.LatLng

/** The map screen's points of sale: the view model's item list. */
@Suppress("UNCHECKED_CAST")
internal val ItemListViewModel.pdvList: State<List<PdvData>> get() = items as State<List<PdvData>>

/** The device position the map centres on, as LocationCoroutine stores it (null while unknown). */
@Suppress("UNCHECKED_CAST")
internal val ItemListViewModel.centerPosition: State<LatLng?> get() = error as State<LatLng?>

/** Whether the my-location layer is on, as LocationCoroutine stores it (no permission request pending). */
@Suppress("UNCHECKED_CAST")
internal val ItemListViewModel.myLocationEnabled: State<Boolean> get() = refreshing as State<Boolean>
