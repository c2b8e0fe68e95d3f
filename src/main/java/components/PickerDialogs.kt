package components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.invokeComposable
import it.nbf.galvebex.R

/** A dialog that lets the user pick one of a list, for compiled-style callers that hold a Composer. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object PickerDialogs {
    /**
     * Lists [items], each shown as [itemLabel] gives it; a pick runs [onPick] with the item, and Cancel, a tap
     * outside or back run [onDismiss].
     */
    fun pickerDialog(
        items: List<*>, itemLabel: Function1<*, *>, p2: Any?, p3: Any?, title: String, onDismiss: Function0<*>, onPick: Function1<*, *>,
        composer: Composer, changed: Int,
    ) = invokeComposable({
        AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = { TextButton({ onDismiss() }) { Text(stringResource(R.string.label_cancel)) } },
            title = { Text(title) },
            text = {
                Column {
                    items.forEach { item ->
                        TextButton({ (onPick as (Any?) -> Any?)(item) }) { Text((itemLabel as (Any?) -> Any?)(item).toString()) }
                    }
                }
            },
        )
    }, composer)
}
