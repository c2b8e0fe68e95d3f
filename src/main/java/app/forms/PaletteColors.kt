package app.forms

// The palette's colours as compiled-style screen code reads them: packed Color values (Color.value as a
// Long, 16 being Color.Unspecified), as the Compose compiler passes colours.

/** Body text. */
val ColorPalette.textColor: Long get() = bodyText.value.toLong()

/** Titles drawn on the header. */
val ColorPalette.titleColor: Long get() = headerText.value.toLong()

/** Accents: icons, selected and highlighted parts, in the buttons' colour. */
val ColorPalette.accentColor: Long get() = bodyButton.value.toLong()

/** Secondary text: the body text at 60% opacity. */
val ColorPalette.mutedColor: Long get() = bodyText.copy(alpha = 0.6f).value.toLong()
