package I7

import app.forms.ContactRecord
import app.transfer.TransferDialogState
import it.nbf.galvebex.R
import it.nbf.galvebex.view.transfer.TransferFormActivity

/**
 * The transfer screen's texts from its menu entry: its title (url field, else the activity's title) and the
 * confirmation the send asks for (param01 "S"), with its message (param02) and button labels (param03, param04).
 */
class TransferFormLabels(record: ContactRecord, activity: TransferFormActivity) : TransferDialogState(
    record.address == "S",
    record.city,
    record.region.ifBlank { activity.getString(R.string.confirm) },
    record.postalCode.ifBlank { activity.getString(R.string.label_cancel) },
) {
    val title: String = record.url.ifBlank { activity.title?.toString().orEmpty() }
}
