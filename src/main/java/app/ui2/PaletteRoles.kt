package app.ui2

import androidx.compose.ui.graphics.Color
import app.config2.AppSettings
import app.forms.ColorPalette
import app.forms.ViewMode

/** The theme roles the shared UI reads, taken from the server palette's own colours. */
val ColorPalette.text: Color get() = bodyText
val ColorPalette.primary: Color get() = bodyButton
val ColorPalette.secondary: Color get() = headerBg
val ColorPalette.onSecondary: Color get() = headerText
val ColorPalette.tertiary: Color get() = menuBg
val ColorPalette.onTertiary: Color get() = menuText
val ColorPalette.surfaceVariant: Color get() = tableCell
val ColorPalette.outline: Color get() = tableCellBorder
val ColorPalette.outlineVariant: Color get() = tableSeparator
val ColorPalette.headerBackground: Color get() = menuTitleBg
val ColorPalette.dividerColor: Color get() = menuDivider
val ColorPalette.textColor: Color get() = bodyText

/** The tint of menu-style icons (arrows, contact icons), packed as compiled code passes colours. */
val ColorPalette.iconTint: Long get() = menuIcon.value.toLong()

/** The palette from the stored settings, for reads outside themeContent. */
val ColorPalette.Companion.Default: ColorPalette get() = AppSettings.createCellStyle()
val ColorPalette.surface: Color get() = bodyBg
val ColorPalette.border: Color get() = tableCellBorder

/** How list entries are drawn (plain rows or cards). */
val ColorPalette.viewMode: ViewMode get() = cellType
