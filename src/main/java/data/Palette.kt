package data

/** The screen colours compiled-style content reads, as packed colour values (16 = Color.Unspecified, use the default). */
data class Palette(
    val textColor: Long = 16L,
    val accentColor: Long = 16L,
    val mutedColor: Long = 16L,
    val titleColor: Long = 16L,
)
