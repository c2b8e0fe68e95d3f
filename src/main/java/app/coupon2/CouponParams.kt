/*
 * Reads coupon screen settings from an optional Bundle, with defaults for missing keys, and
 * compares instances by array contents rather than array identity.
 */
package app.coupon2

import android.os.Bundle

class CouponParams(bundle: Bundle?) {

    val cellType: String
    val tabsCode: Array<String>
    val tabsValue: Array<String>
    val title: String

    init {
        val paramType = bundle?.getString("PARAM04", null) ?: "21"
        val paramCode = bundle?.getString("PARAM06", null)
        // Blank codes also fall back to "01", so tabsCode always has one element or more.
        val fixedCode = if ( paramCode == null || paramCode.isBlank() ) "01" else paramCode
        val arrayCode = fixedCode.split('*').toTypedArray()
        val paramValue = bundle?.getString("PARAM05", null) ?: ""
        // An empty string splits to one empty element, while "a*b" gives [a, b]; its size need not
        // match tabsCode.
        val arrayValue = paramValue.split('*').toTypedArray()
        val paramTitle = bundle?.getString("TITOLO", null) ?: ""

        cellType = paramType
        tabsCode = arrayCode
        tabsValue = arrayValue
        title = paramTitle
    }

    override fun equals(other: Any?) : Boolean {

        if ( this === other ) { return true }

        if ( other?.javaClass != CouponParams::class.java ) { return false }

        val that = other as CouponParams

        if ( this.cellType != that.cellType ) { return false }

        // Arrays need contentEquals because != on them compares references, which would make
        // separately built equal params unequal.
        if ( ! this.tabsCode.contentEquals(that.tabsCode) ) { return false }

        if ( ! this.tabsValue.contentEquals(that.tabsValue) ) { return false }

        return this.title == that.title

    }

    override fun hashCode() : Int {
        var resultHash = cellType.hashCode()
        // Content hashes keep hashCode consistent with equals for separately built arrays.
        resultHash = (31 * resultHash) + tabsCode.contentHashCode()
        resultHash = (31 * resultHash) + tabsValue.contentHashCode()
        resultHash = (31 * resultHash) + title.hashCode()
        return resultHash
    }

    override fun toString() : String {

        val prop01 = "CouponParams(tipoCella=${this.cellType}"
        val prop02 ="tabsCode=${this.tabsCode.contentToString()}"
        val prop03 ="tabsValue=${this.tabsValue.contentToString()}"
        val prop04 ="title=${this.title})"

        return "$prop01, $prop02, $prop03, $prop04"
    }
}
