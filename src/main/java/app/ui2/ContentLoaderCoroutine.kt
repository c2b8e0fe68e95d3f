/*
 * Drag handling is set up on a pointer input scope. Drag start and drag end both go to callbacks
 * built on the same shared state with the code 3. Each drag movement goes to a callback built on
 * the offset list.
 */
package app.ui2

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.points.PointCallback
import app.state.StateAction
import app.state.StateCallback

// Pointer input block that forwards drag start, drag end and drag movement.
class ContentLoaderCoroutine(
    private val sizeState: MutableState<*>,
    private val loader: SnapshotStateList<Offset>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        val coroutineScope = p1
        // detectDragGestures keeps waiting for further gestures until its coroutine is cancelled,
        // so this block stays active as long as the pointer input does.
        coroutineScope.detectDragGestures(
            onDragStart = StateCallback(sizeState, 3),
            onDragEnd = StateAction(sizeState, 3),
            onDrag = PointCallback(1, loader),
        )
    }
}
