/*
 * Lets a caller holding a Composer embed a view-binding layout, casting its untyped factory and
 * update lambdas to the AndroidViewBinding signatures.
 */
package views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.viewbinding.ViewBinding
import app.compose.invokeComposable

/** AndroidViewBinding for compiled-style code. */
object ViewHosts {
    @Suppress("UNCHECKED_CAST")
    fun host(factory: Function3<*, *, *, *>, modifier: Modifier?, update: Function1<*, *>, composer: Composer, changed: Int) =
        invokeComposable({
            // A null modifier falls back to the empty Modifier, and changed is never read.
            // Function-type casts check only the arity, so wrong argument types fail when the
            // lambdas run.
            AndroidViewBinding(factory as (LayoutInflater, ViewGroup, Boolean) -> ViewBinding, modifier ?: Modifier) {
                (update as (ViewBinding) -> Any?)(this)
            }
        }, composer)
}
