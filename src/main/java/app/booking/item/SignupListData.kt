/*
 * Holds one signup list and a fixed set of string fields read from an XML DOM element, and carries
 * them across Android parcels. The element constructor fills each string from its tag and uses an
 * empty string when the tag is absent. It builds the list by handing each child of the list tag to
 * the FormElementData constructor. writeToParcel writes the list first and then every string in
 * declaration order, so whichever creator reads this parcel has to consume the values in that same
 * order.
 */
package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.flow2.XmlUtils
import org.w3c.dom.Element

data class SignupListData(
    val signupList: ArrayList<FormElementData>,
    val bc01: String,
    val c01: String,
    val fc01: String,
    val t02: String,
    val c02: String,
    val fc02: String,
    val c03: String,
    val fc03: String,
    val t04: String,
    val fc04: String,
    val t05: String,
    val fc05: String,
    val t06: String,
    val fc06: String,
    val t07: String,
    val fc07: String,
    val u07: String,
    val t08: String,
    val fc08: String,
    val t09: String,
    val fc09: String,
    val fc10: String,
    val fc11: String,
    val t12: String,
    val fc12: String,
    val t13: String,
    val fc13: String,
    val regFB: String,
    val signupListSection: String,
    val paramExtra01: String
) : Parcelable {

    /**
     * The positional empty string after the named arguments is allowed because it sits exactly at
     * signupListSection's position, the thirtieth parameter. Moving it or adding a parameter
     * before it would bind it to a different field.
     */
    constructor(element: Element) : this(
        ArrayList(
            XmlUtils.parseItemList(
                element,
                "AD_ArrayOf_signuplist",
                ::FormElementData
            )
        ),
        bc01 = XmlUtils.getTagText(element, "AD_bc01", ""),
        c01 = XmlUtils.getTagText(element, "AD_c01", ""),
        fc01 = XmlUtils.getTagText(element, "AD_fc01", ""),
        t02 = XmlUtils.getTagText(element, "AD_t02", ""),
        c02 = XmlUtils.getTagText(element, "AD_c02", ""),
        fc02 = XmlUtils.getTagText(element, "AD_fc02", ""),
        c03 = XmlUtils.getTagText(element, "AD_c03", ""),
        fc03 = XmlUtils.getTagText(element, "AD_fc03", ""),
        t04 = XmlUtils.getTagText(element, "AD_t04", ""),
        fc04 = XmlUtils.getTagText(element, "AD_fc04", ""),
        t05 = XmlUtils.getTagText(element, "AD_t05", ""),
        fc05 = XmlUtils.getTagText(element, "AD_fc05", ""),
        t06 = XmlUtils.getTagText(element, "AD_t06", ""),
        fc06 = XmlUtils.getTagText(element, "AD_fc06", ""),
        t07 = XmlUtils.getTagText(element, "AD_t07", ""),
        fc07 = XmlUtils.getTagText(element, "AD_fc07", ""),
        u07 = XmlUtils.getTagText(element, "AD_u07", ""),
        t08 = XmlUtils.getTagText(element, "AD_t08", ""),
        fc08 = XmlUtils.getTagText(element, "AD_fc08", ""),
        t09 = XmlUtils.getTagText(element, "AD_t09", ""),
        fc09 = XmlUtils.getTagText(element, "AD_fc09", ""),
        fc10 = XmlUtils.getTagText(element, "AD_fc10", ""),
        fc11 = XmlUtils.getTagText(element, "AD_fc11", ""),
        t12 = XmlUtils.getTagText(element, "AD_t12", ""),
        fc12 = XmlUtils.getTagText(element, "AD_fc12", ""),
        t13 = XmlUtils.getTagText(element, "AD_t13", ""),
        fc13 = XmlUtils.getTagText(element, "AD_fc13", ""),
        regFB = XmlUtils.getTagText(element, "AD_regfb", ""),

        // the section is not read from the XML element
        "",

        paramExtra01 = XmlUtils.getTagText(element, "AD_PARAM_extra01", "")

    )

    /**
     * Returns 0 because only a list and strings are written, and none of them is a file
     * descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeTypedList writes the list's size and then each element, so the list has to be read
        // back before any string.
        dest.writeTypedList(signupList)
        dest.writeString(bc01)
        dest.writeString(c01)
        dest.writeString(fc01)
        dest.writeString(t02)
        dest.writeString(c02)
        dest.writeString(fc02)
        dest.writeString(c03)
        dest.writeString(fc03)
        dest.writeString(t04)
        dest.writeString(fc04)
        dest.writeString(t05)
        dest.writeString(fc05)
        dest.writeString(t06)
        dest.writeString(fc06)
        dest.writeString(t07)
        dest.writeString(fc07)
        dest.writeString(u07)
        dest.writeString(t08)
        dest.writeString(fc08)
        dest.writeString(t09)
        dest.writeString(fc09)
        dest.writeString(fc10)
        dest.writeString(fc11)
        dest.writeString(t12)
        dest.writeString(fc12)
        dest.writeString(t13)
        dest.writeString(fc13)
        dest.writeString(regFB)
        // signupListSection is written even though the XML constructor sets it to an empty string,
        // so a value given through the primary constructor survives parceling.
        dest.writeString(signupListSection)
        dest.writeString(paramExtra01)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignupListData> = ItemListDataCreator()
    }
}
