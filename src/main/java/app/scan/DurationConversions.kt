/*
 * Encodes a count in a given unit as one Long. Values in range are stored as nanoseconds shifted
 * left one bit, leaving the low bit 0. Larger ones are stored as clamped milliseconds with the low
 * bit set.
 */
package app.scan

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Packs a millisecond count with the low unit bit set.
fun encodeInfinite(value: Long): Long = (value shl 1) + 1

fun durationOfInt(intValue: Int, unit: DurationUnit): Long =
    if (unit <= DurationUnit.SECONDS) {
        val v = NanoConvert.convert(intValue.toLong(), unit, DurationUnit.NANOSECONDS)
        v shl 1
    } else durationOfLong(intValue.toLong(), unit)

fun durationOfLong(value: Long, unit: DurationUnit): Long {
    val max = NanoConvert.convert(
        4611686018426999999L, DurationUnit.NANOSECONDS,
        unit
    )
    if (value in (-max..max)) {
        val v = NanoConvert.convert(value, unit, DurationUnit.NANOSECONDS)
        return v shl 1
    }
    // TimeUnit.convert saturates at the Long limits. The clamp then keeps value shl 1 plus 1
    // inside Long.
    return encodeInfinite(
        DurationUnit.MILLISECONDS.toTimeUnit().convert(value, unit.toTimeUnit())
            .coerceIn(-4611686018427387903L, 4611686018427387903L)
    )
}
