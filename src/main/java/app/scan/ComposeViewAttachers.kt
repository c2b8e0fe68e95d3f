/*
 * Adds a ComposeView to a ViewGroup through a host layout. An existing host is reused; otherwise
 * one is created and added to the group. The view is then tied to the given parent composition,
 * and a hook for the host and view pair is registered with ViewCompositionHelper.
 */
package app.scan

import android.view.ViewGroup
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import app.compose.ui.ViewCompositionHelper

object ComposeViewAttachers {

    internal fun ViewGroup.attachComposeView(
        composeView: ComposeView,
        parentComposition: CompositionContext
    ) {
        // findViewById searches the whole subtree, so repeated calls put their ComposeViews into
        // the same host.
        val parent = findViewById<ComposeHostLayout>(R.id.compose_host_layout) ?: run {
            ComposeHostLayout(this.context).apply {
                id = R.id.compose_host_layout
                this@attachComposeView.addView(this)
            }
        }

        parent.addView(composeView)
        composeView.setParentCompositionContext(parentComposition)

        ViewCompositionHelper.attach(ComposeHostHook(parent, composeView), null)
    }
}
