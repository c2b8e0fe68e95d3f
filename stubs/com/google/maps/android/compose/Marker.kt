// Stand-in for maps-compose's com.google.maps.android.compose.Marker (maps-compose is not served). With
// no map renderer, a marker is drawn as its title and snippet in the map's box; a tap on it calls
// onClick, with no gms Marker object since none exists without a map.
package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

/** A marker at state's position, shown as its title and snippet. */
@Suppress("UNCHECKED_CAST")
@Composable
fun Marker(
    state: MarkerState = MarkerState(),
    icon: BitmapDescriptor? = null,
    snippet: String? = null,
    tag: Any? = null,
    title: String? = null,
    visible: Boolean = true,
    onClick: (Marker) -> Boolean = { false },
) {
    if (!visible) return
    Column(Modifier.clickable { (onClick as (Marker?) -> Boolean)(null) }) {
        title?.let { Text(it) }
        snippet?.let { Text(it) }
    }
}
