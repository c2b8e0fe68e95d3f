package app.ui2

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

/**
 * The CoroutineScope receiver lets this lambda be passed straight to launch.
 */
typealias StateAwaitLambda = suspend CoroutineScope.() -> Unit

// Suspends until the drawer state operation has finished.
fun stateAwaitLambda(drawerState: DrawerState): StateAwaitLambda = {
    drawerState.close()
}
