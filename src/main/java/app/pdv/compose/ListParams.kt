/*
 * Holds the titles, category codes and labels, and two preference-driven value arrays that the Pdv
 * list, category and detail screens read. The secondary constructor fills them from a
 * ContactRecord, picks fields by the concrete activity type, falls back to preferences and string
 * resources, and then calls loadListParams. Instances cross activity boundaries as Parcelables, so
 * writeToParcel and ListParamsCreator must keep the same field order.
 */
package app.pdv.compose

import android.os.Parcel
import android.os.Parcelable
import app.config2.AppSettings
import app.flow3.BaseActivity
import app.forms.ContactRecord
import app.scan.ScanUtils
import it.nbf.galvebex.R
import it.nbf.galvebex.view.pdv.PdvCategoryActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import it.nbf.galvebex.view.pdv.PdvListActivity

class ListParams() : Parcelable {
    var code: String = ""
    var listTitle: String = ""
    var detailTitle: String = ""
    var categoryCodes: Array<String>? = null
    var categoryLabels: Array<String>? = null
    var subtitle: String = ""
    var description: String = ""
    var categoryLabelsRaw: String = ""
    var listParam05Values: Array<String>? = null
    var listParam04Values: Array<String>? = null
    /** Hint of the list's search field; blank takes the default hint. */
    var placeholder: String = ""

    /**
     * List and category activities take listTitle from record.url, and detail activities take
     * detailTitle from it; any other BaseActivity sets neither.
     */
    constructor(record: ContactRecord, activity: BaseActivity) : this() {
        if (activity is PdvListActivity || activity is PdvCategoryActivity) {
            listTitle = record.url
        }

        if (activity is PdvDetailActivity) {
            detailTitle = record.url
        }

        // An empty detail title falls back first to the pdvDetailTitle preference, then to the
        // string resource at the next step.
        if (detailTitle == "") {
            detailTitle = AppSettings.getPrefOrDefault("pdvDetailTitle", "")
        }

        if (detailTitle == "") {
            detailTitle = activity.resources.getString(R.string.ui_pdv_detail_title)
        }

        if (activity is PdvListActivity || activity is PdvCategoryActivity) {
            // record.region supplies the category codes and record.city their labels, both split
            // on a literal pipe, since the pattern is escaped for regex.
            categoryCodes = ScanUtils.splitPadded(0, record.region, "\\|")
            categoryLabels = ScanUtils.splitPadded(0, record.city, "\\|")
            // Fall back to the three default categories when none are configured
            if (categoryCodes == null || categoryCodes!!.isEmpty()) {
                // Codes and labels are replaced together with three entries each, so index i of
                // one matches index i of the other.
                categoryCodes = arrayOf<String>("00", "01", "02")
                categoryLabels = arrayOf<String>(
                    activity.getString(R.string.ui_category_all),
                    activity.getString(R.string.ui_category_found),
                    activity.getString(R.string.ui_category_lost)
                )
            }
        }
        // The [0] lookup needs splitPadded to return at least one element here, with 2 passed as
        // its first argument.
        code = ScanUtils.splitPadded(2, record.website, "\\|")[0]
        loadListParams(activity)
    }

    /**
     * Rereads both value arrays from preferences, so it can be called again after construction to
     * refresh them.
     */
    fun loadListParams(activity: BaseActivity) {
        listParam05Values = ScanUtils.splitPadded(
            0,
            AppSettings.getPrefOrDefault("pdvListParam05", ""),
            "\\|"
        )
        // The size of listParam05Values, or 0 when it is null, goes in as the first argument, so
        // the 05 array must be loaded before this one.
        listParam04Values = ScanUtils.splitPadded(
            (listParam05Values?.size ?: 0),
            AppSettings.getPrefOrDefault("pdvListParam04", ""),
            "\\|"
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes six strings and then four arrays; createFromParcel reads them back in exactly this
     * order, so a new field must go at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(listTitle)
        dest.writeString(detailTitle)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(categoryLabelsRaw)
        dest.writeStringArray(categoryCodes)
        dest.writeStringArray(categoryLabels)
        dest.writeStringArray(listParam05Values)
        dest.writeStringArray(listParam04Values)
    }

    companion object {
        @JvmField
        val CREATOR: ListParamsCreator = ListParamsCreator()
    }
}
