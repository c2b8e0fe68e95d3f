/*
 * Embeds an inflated view binding in a composition for callers that pass the Composer explicitly,
 * and runs an optional update block on the binding.
 */
package interop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.compose.ui.viewinterop.NoOpUpdate
import androidx.viewbinding.ViewBinding
import app.compose.invokeComposable

/** AndroidViewBinding for compiled-style callers: factory inflates the binding, update runs on it (NoOpUpdate: none). */
object AndroidViews {
    @Suppress("UNCHECKED_CAST")
    fun embed(factory: Any, modifier: Modifier, update: Function1<*, *>, composer: Composer, changed: Int) =
        invokeComposable({
            AndroidViewBinding(factory as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, modifier) {
                // Comparing by identity with NoOpUpdate skips the call when the caller passed no
                // update.
                if (update !== NoOpUpdate) (update as (ViewBinding) -> Any?)(this)
            }
        }, composer)
}
