// Stand-in for maps-compose's com.google.maps.android.compose.MarkerNode (maps-compose is not served).
package com.google.maps.android.compose

import com.google.android.gms.maps.model.Marker

/** The node that ties a Marker on the map to its composition. */
class MarkerNode(val marker: Marker)
