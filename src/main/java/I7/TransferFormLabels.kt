package I7

import app.forms.ContactRecord
import it.nbf.galvebex.view.transfer.TransferFormActivity

/** The transfer screen's texts from its menu entry: its title (url field, else the activity's title). */
class TransferFormLabels(record: ContactRecord, activity: TransferFormActivity) {
    val title: String = record.url.ifBlank { activity.title?.toString().orEmpty() }
}
