package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.api.BaseEventViewModel
import app.compose.invokeComposable
import app.compose.ui.ItemMenus
import app.forms.ItemListState
import app.ui2.localColors
import it.nbf.galvebex.R

/** A full screen in [backgroundColor] (packed Color): the top bar over the content, which takes the rest. */
object BaseScreen {
    fun show(
        viewModel: BaseEventViewModel, listState: ItemListState, modifier: Modifier?, p3: Any?, p4: Boolean, p5: Float, p6: Int, p7: Float,
        backgroundColor: Long, topBar: @Composable () -> Unit, content: @Composable () -> Unit,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        Column((modifier ?: Modifier.fillMaxSize()).background(Color(backgroundColor.toULong()))) {
            topBar()
            Box(Modifier.fillMaxWidth().weight(1f)) { content() }
        }
    }, composer)
}

/** The message dialog of the compiled screens: message, title, a confirm and an optional dismiss button. */
object InfoDialog {
    /** Confirm runs onConfirm (or onDismissRequest when none is given); dismiss shows only with a label or an onDismiss. */
    fun show(
        message: String, p1: Any?, p2: Int, p3: Int, p4: Any?, p5: Any?, title: String?, onDismissRequest: (() -> Unit)?,
        confirmText: String?, onConfirm: (() -> Unit)?, dismissText: String?, onDismiss: (() -> Unit)?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = invokeComposable({
        val close = onDismissRequest ?: onDismiss ?: onConfirm ?: {}
        AlertDialog(
            onDismissRequest = close,
            title = title?.let { { Text(it) } },
            text = { Text(message) },
            confirmButton = { TextButton(onConfirm ?: close) { Text(confirmText ?: stringResource(R.string.label_ok)) } },
            dismissButton = if (dismissText != null || onDismiss != null) {
                { TextButton(onDismiss ?: close) { Text(dismissText ?: stringResource(R.string.label_cancel)) } }
            } else null,
        )
    }, composer)
}

/** A progress indicator over the whole screen while something loads. */
object LoadingOverlay {
    fun show(modifier: Modifier?, composer: Composer, changed: Int) = invokeComposable({
        Box((modifier ?: Modifier).fillMaxSize().background(Color(0x33000000)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = localColors.current.bodyButton)
        }
    }, composer)
}

/** A dialog listing the options by their labels; a tap hands the option to onSelect. */
@Suppress("UNCHECKED_CAST")
object SelectionDialog {
    fun show(
        options: Collection<*>, labelOf: Function1<*, *>, modifier: Modifier?, p3: Any?, title: String?, onDismiss: () -> Unit,
        onSelect: Function1<*, *>, composer: Composer, changed: Int,
    ) = invokeComposable({
        ItemMenus.showItemMenu(options as Collection<Any?>, { (labelOf as (Any?) -> Any?)(it).toString() }, modifier ?: Modifier,
            title = title.orEmpty(), onDismissRequest = onDismiss, onItemClick = { (onSelect as (Any?) -> Any?)(it) })
    }, composer)
}
