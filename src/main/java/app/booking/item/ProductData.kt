package app.booking.item

import android.os.Parcel
import android.os.Parcelable
import app.forms.Showable
import app.order.model.OptionGroup
import app.order.model.OrderSection

data class ProductData(val sectionCode: String  = "",
                       val sectionTitle: String = "",
                       val code: String = "",
                       val price: String = "",
                       val image: String = "",
                       val variants: List<OptionGroup> = listOf(),
                       val rowFormat1: RowFormat = RowFormat(),
                       val rowFormat2: RowFormat = RowFormat(),
                       val options: ProductOptions = ProductOptions()) : Showable, Parcelable {


    companion object {
        @JvmField val CREATOR = ProductDataCreator()
    }

    private val resolvedImage = image

    /**
     * Plain concatenation with no separator, so sectionCode "A" and code "12" give the key "A12".
     * It is built at construction, so copy() recomputes it.
     */
    private val lookupKey = sectionCode +code

    override fun getTitle() = resolvedImage
    override fun getSubtitle() = sectionCode
    override fun getIconUrl() = sectionTitle
    override fun getKey() = lookupKey

    /** Takes one picked selection (variant) out of the cart. */
    fun removeVariant(variant: OrderSection) {
        options.groups.remove(variant)
    }

    /** Takes one off the product's own quantity in the cart (the cart row's delete button). */
    fun onChange() {
        if (options.quantity.intValue > 0) options.quantity.intValue -= 1
    }

    override fun describeContents() = 0

    // options are not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(sectionCode)
            writeString(sectionTitle)
            writeString(code)
            writeString(price)
            writeString(image)
            // Each variant is an option group, which writes itself.
            writeTypedList(variants)
            // RowFormat writes only its text and param.
            writeParcelable(rowFormat1, flags)
            writeParcelable(rowFormat2, flags)
        }
    }
}
