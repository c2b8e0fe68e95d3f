/*
 * Holds one coupon's details as a flat set of string fields. Every field defaults to empty, so a
 * partly filled coupon can be built with named arguments. Equality and hashing are written out by
 * hand over the same 34 fields, so two instances with identical text compare equal and hash the
 * same. A contact block is built once during construction from the company and address fields and
 * stored; it is never recomputed.
 */
package app.booking.item

/**
 * Every property is a non-null String, so equals, hashCode and summary call methods on fields
 * without null checks. A missing value is an empty or blank string.
 */
class CouponInfo(
    val couponCode: String = "",
    val title: String = "",
    val subtitle: String = "",
    val barcode: String = "",
    val type: String = "",
    val regularPrice: String = "",
    val discountedPrice: String = "",
    val advertising: String = "",
    val discountPercent: String = "",
    val description: String = "",
    val collectionMethod: String = "",
    val usageMethod: String = "",
    val usageConditions: String = "",
    val pointOfSale: String = "",
    val category: String = "",
    val issueDate: String = "",
    val companyName: String = "",
    val address: String = "",
    val postalCode: String = "",
    val city: String = "",
    val province: String = "",
    val phone: String = "",
    val fax: String = "",
    val email: String = "",
    val url: String = "",
    val collectableFrom: String = "",
    val collectableTo: String = "",
    val validFrom: String = "",
    val validTo: String = "",
    val validityType: String = "",
    val validityDays: String = "",
    val usageDays: String = "",
    val image: String = "",
    val couponStatus: String = ""
) {
    /**
     * Compares the fields in declaration order and returns false at the first mismatch. The
     * identity check is only a shortcut, and the type check rejects null and objects of other
     * classes. summary is not compared, which stays consistent because it is computed only from
     * compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponInfo) return false

        if (couponCode != other.couponCode) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (barcode != other.barcode) return false
        if (type != other.type) return false
        if (regularPrice != other.regularPrice) return false
        if (discountedPrice != other.discountedPrice) return false
        if (advertising != other.advertising) return false
        if (discountPercent != other.discountPercent) return false
        if (description != other.description) return false
        if (collectionMethod != other.collectionMethod) return false
        if (usageMethod != other.usageMethod) return false
        if (usageConditions != other.usageConditions) return false
        if (pointOfSale != other.pointOfSale) return false
        if (category != other.category) return false
        if (issueDate != other.issueDate) return false
        if (companyName != other.companyName) return false
        if (address != other.address) return false
        if (postalCode != other.postalCode) return false
        if (city != other.city) return false
        if (province != other.province) return false
        if (phone != other.phone) return false
        if (fax != other.fax) return false
        if (email != other.email) return false
        if (url != other.url) return false
        if (collectableFrom != other.collectableFrom) return false
        if (collectableTo != other.collectableTo) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false
        if (validityType != other.validityType) return false
        if (validityDays != other.validityDays) return false
        if (usageDays != other.usageDays) return false
        if (image != other.image) return false
        if (couponStatus != other.couponStatus) return false

        return true
    }

    /**
     * Folds the 34 field hashes with the usual multiply-by-31 step. After couponCode the value is
     * couponCode's hash; after title it is 31 times that plus title's hash, and so on, with Int
     * overflow wrapping silently. Because position matters, swapping the values of two fields
     * usually changes the result. Any field added to equals must be added here too, or equal
     * objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + couponCode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + barcode.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + regularPrice.hashCode()
        result = 31 * result + discountedPrice.hashCode()
        result = 31 * result + advertising.hashCode()
        result = 31 * result + discountPercent.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + collectionMethod.hashCode()
        result = 31 * result + usageMethod.hashCode()
        result = 31 * result + usageConditions.hashCode()
        result = 31 * result + pointOfSale.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + issueDate.hashCode()
        result = 31 * result + companyName.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + postalCode.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + fax.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + collectableFrom.hashCode()
        result = 31 * result + collectableTo.hashCode()
        result = 31 * result + validFrom.hashCode()
        result = 31 * result + validTo.hashCode()
        result = 31 * result + validityType.hashCode()
        result = 31 * result + validityDays.hashCode()
        result = 31 * result + usageDays.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + couponStatus.hashCode()
        return result
    }

    /**
     * The labels printed are the keys written here, and many differ from the property names:
     * pointOfSale prints as pdv and companyName as ragsoc. Log searches must use these keys.
     */
    override fun toString(): String {
        return "CouponInfoData(" +
                "code=$couponCode, " +
                "titolo=$title, " +
                "sottotitolo=$subtitle, " +
                "barcode=$barcode, " +
                "tipo=$type, " +
                "prezzointero=$regularPrice, " +
                "prezzoscontato=$discountedPrice, " +
                "pubblicita=$advertising, " +
                "percsconto=$discountPercent, " +
                "description=$description, " +
                "collectionMethod=$collectionMethod, " +
                "usageMethod=$usageMethod, " +
                "usageConditions=$usageConditions, " +
                "pdv=$pointOfSale, " +
                "category=$category, " +
                "issueDate=$issueDate, " +
                "ragsoc=$companyName, " +
                "indirizzo=$address, " +
                "cap=$postalCode, " +
                "citta=$city, " +
                "prov=$province, " +
                "tel=$phone, " +
                "fax=$fax, " +
                "email=$email, " +
                "url=$url, " +
                "collectableFrom=$collectableFrom, " +
                "collectableTo=$collectableTo, " +
                "validitautilizzodal=$validFrom, " +
                "validitautilizzoal=$validTo, " +
                "tipologiavalidita=$validityType, " +
                "giornivalidita=$validityDays, " +
                "usageDays=$usageDays, " +
                "immagine=$image, " +
                "statocoupon=$couponStatus)"
    }

    // Multi-line contact block: company, "city (province)  - address", phone, e-mail, url
    val summary: String = run {
        // Runs during construction after the constructor properties are set, so the text is fixed
        // for the object's life. With city Rome, province RM and address Via Roma 1, the location
        // line is "Rome (RM)  - Via Roma 1". It has two spaces before the dash because the
        // province part ends with a space and the address part starts with one. If only the
        // address is set, the line begins with " - ".
        val sbCity = StringBuilder()
        if (!city.isBlank()) sbCity.append("$city ")
        if (!province.isBlank()) sbCity.append("($province) ")
        if (!address.isBlank()) sbCity.append(" - $address")
        val sCity = sbCity.toString()
        val sb = StringBuilder()
        // isBlank skips whitespace-only values as well as empty ones. Every included line ends
        // with a newline except the url, so a blank url leaves a trailing newline. If every field
        // is blank, the result is empty.
        if (!companyName.isBlank()) sb.append("$companyName\n")
        if (!sCity.isBlank()) sb.append("$sCity\n")
        if (!phone.isBlank()) sb.append("$phone\n")
        if (!email.isBlank()) sb.append("$email\n")
        if (!url.isBlank()) sb.append(url)
        sb.toString()
    }
}
