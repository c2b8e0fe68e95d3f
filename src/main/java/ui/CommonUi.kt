package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable
import app.ui2.ActionList
import app.ui2.TopBar as ScreenTopBar

/** Compiled-style entries (explicit Composer) of the screens' common parts. */
object CommonUi {
    /** One button per (label, action) pair, as app.ui2.ActionList draws them. */
    fun ActionButtons(actions: List<Pair<Any?, () -> Any?>>, composer: Composer, changed: Int) {
        val rows = actions.map { (label, action) -> label.toString() to { action(); Unit } }
        invokeComposable({ ActionList(rows) }, composer)
    }

    /** The screen's top bar (app.ui2.TopBar): title, subtitle, back and close buttons and actions; [modifier], [icon] and [centered] have no counterpart there. */
    @Suppress("UNUSED_PARAMETER")
    fun TopBar(
        title: String,
        subtitle: String?,
        onBack: (() -> Unit)?,
        onClose: (() -> Unit)?,
        icon: Any?,
        actions: (@Composable RowScope.() -> Unit)?,
        centered: Boolean,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        invokeComposable({ ScreenTopBar(title, subtitle, onBack, onClose, actions) }, composer)
    }
}
