package app.premiui

import androidx.compose.material3.DrawerState
import app.flow3.BaseActivity
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens and closes the activity's side menu in the composition's [scope]; the value asked for is kept in [holder]. */
class DrawerHandler(
    private val scope: CoroutineScope,
    private val holder: ObjectRef<Any?>,
    private val activity: BaseActivity,
    val drawerState: DrawerState,
) {
    fun open() {
        activity.hideKeyboard()
        holder.element = androidx.compose.material3.DrawerValue.Open
        scope.launch { drawerState.open() }
    }

    fun close() {
        holder.element = androidx.compose.material3.DrawerValue.Closed
        scope.launch { drawerState.close() }
    }
}
