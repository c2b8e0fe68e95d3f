/*
 * Acts as a general two-argument function whose behaviour is fixed by initialCapacity. Case 0
 * extracts an item key, case 1 and the default branch read a position from camera or marker state,
 * and cases 2 to 20 push a value onto a MarkerNode or its marker. Setters take the node as the
 * first argument and the new value as the second, while readers ignore the first argument. Readers
 * return what they read and every setter returns Unit.
 */
package app.ui2

import android.os.RemoteException
import app.forms.Showable
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerNode
import com.google.maps.android.compose.MarkerState

/**
 * Branches cast their arguments without checks, so a wrong type for the chosen case throws
 * ClassCastException.
 */
class MapPropertySetter(
    @JvmField val initialCapacity: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        when (initialCapacity) {
            // MapPageContent passes MapPropertySetter(0) as the key function for its grid rows, so
            // each row's key is the Showable's key; the first argument is ignored.
            0 -> {
                val item = o1 as Showable
                return item.key
            }
            1 -> {
                val state = o1 as CameraPositionState
                return state.position
            }
            2 -> {
                // Alpha is opacity, from 0 for transparent to 1 for opaque.
                val node = o as MarkerNode
                val value = o1 as Float
                val marker = node.marker
                // Every proxy call is wrapped so a RemoteException reaches callers rethrown as
                // RuntimeRemoteException.
                try {
                    marker.alpha = value
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            3 -> {
                val node = o as MarkerNode
                val offset = o1 as Offset
                // Anchor coordinates are fractions of the icon's width and height. Offset(0.5f,
                // 1f) pins the bottom centre of the icon to the marker position.
                val x = offset.x
                val y = offset.y
                val marker = node.marker
                try {
                    marker.setAnchor(x, y)
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            4 -> {
                val node = o as MarkerNode
                // The Boolean is turned into 1 or 0 and compared back with 1, so the marker
                // receives the same Boolean it was given. Cases 5 and 13 do the same.
                val flag = if (o1 as Boolean) 1 else 0
                val marker = node.marker
                try {
                    marker.isDraggable = flag == 1
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            5 -> {
                val node = o as MarkerNode
                val flag = if (o1 as Boolean) 1 else 0
                val marker = node.marker
                try {
                    marker.isFlat = flag == 1
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            6 -> {
                val node = o as MarkerNode
                // A null descriptor is passed through, and the Maps API then shows its default
                // marker.
                val icon = o1 as BitmapDescriptor?
                val marker = node.marker
                try {
                    marker.setIcon(icon)
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            7 -> {
                val node = o as MarkerNode
                val offset = o1 as Offset
                // The info window anchor uses the same icon fractions as setAnchor. Offset(0.5f,
                // 0f) puts the window's tip at the top centre of the icon.
                val x = offset.x
                val y = offset.y
                val marker = node.marker
                try {
                    marker.setInfoWindowAnchor(x, y)
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            8 -> {
                val node = o as MarkerNode
                val position = o1 as LatLng
                val marker = node.marker
                try {
                    marker.position = position
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            9 -> {
                val node = o as MarkerNode
                val value = o1 as Float
                val marker = node.marker
                try {
                    // Rotation is in degrees, clockwise, about the anchor point.
                    marker.rotation = value
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            10 -> {
                val node = o as MarkerNode
                val text = o1 as String?
                val marker = node.marker
                try {
                    marker.snippet = text
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // This check runs outside the try, so marker.isInfoWindowShown is reached only after the write
                // succeeded.
                if (marker.isInfoWindowShown) {
                    // An open info window does not redraw by itself, so showInfoWindow is called
                    // again to show the new snippet. A closed window stays closed.
                    marker.showInfoWindow()
                }
                return unit
            }
            11 -> {
                val node = o as MarkerNode
                // This case hands the value to node.marker.tag and sends no parcel.
                node.marker.tag = o1
                return unit
            }
            12 -> {
                val node = o as MarkerNode
                val text = o1 as String?
                val marker = node.marker
                try {
                    marker.title = text
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                if (marker.isInfoWindowShown) {
                    // Same refresh as for the snippet, here for the new title.
                    marker.showInfoWindow()
                }
                return unit
            }
            13 -> {
                val node = o as MarkerNode
                val flag = if (o1 as Boolean) 1 else 0
                val marker = node.marker
                try {
                    marker.isVisible = flag == 1
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            14 -> {
                val node = o as MarkerNode
                val value = o1 as Float
                val marker = node.marker
                try {
                    // Markers with a higher zIndex are drawn above those with a lower one.
                    marker.zIndex = value
                    return unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            15 -> {
                val node = o as MarkerNode
                // Cases 15 to 18 store click and close callbacks on the node rather than the
                // marker, so no RemoteException handling surrounds them.
                node.onMarkerClick = o1 as (Marker) -> Boolean
                return unit
            }
            16 -> {
                val node = o as MarkerNode
                node.onInfoWindowClick = o1 as (Marker) -> Unit
                return unit
            }
            17 -> {
                val node = o as MarkerNode
                node.onInfoWindowClose = o1 as (Marker) -> Unit
                return unit
            }
            18 -> {
                val node = o as MarkerNode
                node.onInfoWindowLongClick = o1 as (Marker) -> Unit
                return unit
            }
            19 -> {
                val node = o as MarkerNode
                // Cases 19 and 20 accept null, since the casts are to nullable composable types.
                node.infoContent = o1 as (@Composable (Marker) -> Unit)?
                return unit
            }
            20 -> {
                val node = o as MarkerNode
                node.infoWindow = o1 as (@Composable (Marker) -> Unit)?
                return unit
            }
            else -> {
                // Any case number outside 0 to 20, including negatives, lands here and reads the
                // marker state's position.
                val state = o1 as MarkerState
                return state.position
            }
        }
    }
}
