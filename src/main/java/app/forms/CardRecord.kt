package app.forms

/** One loyalty card as kept for offline use: id, balance, score, dates, service type, back flag, status fields. */
data class CardRecord(
    val cardId: String,
    val balance: Float,
    val score: Int,
    val previous: String,
    val last: String,
    val plafond: String,
    val retro: String,
    val active: String,
    val expiry: String,
) {
    /** Rebuilds a record from its fields in [serialize] order; missing or unreadable numbers become 0. */
    constructor(fields: List<String>) : this(
        fields.getOrElse(0) { "" }, fields.getOrNull(1)?.toFloatOrNull() ?: 0f, fields.getOrNull(2)?.toIntOrNull() ?: 0,
        fields.getOrElse(3) { "" }, fields.getOrElse(4) { "" }, fields.getOrElse(5) { "" },
        fields.getOrElse(6) { "" }, fields.getOrElse(7) { "" }, fields.getOrElse(8) { "" },
    )

    /** The card's back/virtual flag (pref_cardretro), which decides whether the card action is enabled. */
    val status: String get() = retro

    /** The fields in constructor order, joined by [SEPARATOR]. */
    fun serialize(): String = listOf(cardId, balance, score, previous, last, plafond, retro, active, expiry).joinToString(SEPARATOR)

    companion object {
        const val SEPARATOR = ";"
    }
}
