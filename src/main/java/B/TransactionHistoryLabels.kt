package B

import android.app.Activity
import app.forms.ContactRecord
import app.scan.ScanUtils
import records.TitledRecord

/** The movements screen's texts from its menu entry (for activity): title (url field), filter keys (region) and their names (city), '|'-separated. */
class TransactionHistoryLabels(record: ContactRecord, activity: Activity) : TitledRecord {
    override val title: String = record.url
    val filterKeys: Array<String> = ScanUtils.splitPadded(0, record.region, "\\|")
    val filterNames: Array<String> = ScanUtils.splitPadded(filterKeys.size, record.city, "\\|")
}
