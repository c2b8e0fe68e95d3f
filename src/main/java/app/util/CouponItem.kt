package app.util

/** A key/value pair of settings to store: kotlin.Pair. */
typealias CouponItem = Pair<String, String>
