package app.points

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** Drag callback: kind 1 records the pointer's position in [points]. */
class PointCallback(private val kind: Int, private val points: SnapshotStateList<Offset>) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        points.add((p1 as PointerInputChange).position)
    }
}
