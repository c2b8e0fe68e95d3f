/*
 * Holds the same screen colours as ColorPalette, each as a packed ARGB Int instead of a Compose
 * Color, for code that works with colour ints. The secondary constructor builds it from a
 * ColorPalette, and the getters at the end expose some fields under other names.
 */
package app.forms

import androidx.compose.ui.graphics.toArgb

/**
 * Being a data class, two palettes with equal ints and the same cellType compare equal, and copy
 * can change single colours.
 */
data class ColorIntPalette(
    val headerBg: Int,
    val headerText: Int,
    val headerMenuButton: Int,
    val headerBackButton: Int,
    val headerActionButton: Int,
    val headerRefreshButton: Int,

    val bodyText: Int,
    val bodyButton: Int,
    val bodyBg: Int,

    val tableBg: Int,
    val tableCell: Int,
    val tableCellBorder: Int,
    val tableSeparator: Int,

    val menuBg: Int,
    val menuTitleBg: Int,
    val menuText: Int,
    val menuIcon: Int,
    val menuDivider: Int,
    val menuSelection: Int,

    val splashBg: Int,

    val loginText: Int,
    val loginButton: Int,
    val loginSelection: Int,
    val loginBg: Int,
    val loginSectionBg: Int,
    val loginSectionText: Int,

    val cellType:ViewMode
)
{
    /**
     * Each field is converted with Compose's toArgb, which packs the colour into one 32-bit ARGB
     * Int. cellType is copied as it is. The palette's headerTextColorVariant has no field here, so
     * it is dropped.
     */
    constructor(colorPalette: ColorPalette): this(
        headerBg = colorPalette.headerBg.toArgb(),
        headerText = colorPalette.headerText.toArgb(),
        headerMenuButton = colorPalette.headerMenuButton.toArgb(),
        headerBackButton = colorPalette.headerBackButton.toArgb(),
        headerActionButton = colorPalette.headerActionButton.toArgb(),
        headerRefreshButton = colorPalette.headerRefreshButton.toArgb(),

        bodyText = colorPalette.bodyText.toArgb(),
        bodyButton = colorPalette.bodyButton.toArgb(),
        bodyBg = colorPalette.bodyBg.toArgb(),

        tableBg = colorPalette.tableBg.toArgb(),
        tableCell = colorPalette.tableCell.toArgb(),
        tableCellBorder = colorPalette.tableCellBorder.toArgb(),
        tableSeparator = colorPalette.tableSeparator.toArgb(),

        menuBg = colorPalette.menuBg.toArgb(),
        menuTitleBg = colorPalette.menuTitleBg.toArgb(),
        menuText = colorPalette.menuText.toArgb(),
        menuIcon = colorPalette.menuIcon.toArgb(),
        menuDivider = colorPalette.menuDivider.toArgb(),
        menuSelection = colorPalette.menuSelection.toArgb(),

        splashBg = colorPalette.splashBg.toArgb(),

        loginText = colorPalette.loginText.toArgb(),
        loginButton = colorPalette.loginButton.toArgb(),
        loginSelection = colorPalette.loginSelection.toArgb(),
        loginBg = colorPalette.loginBg.toArgb(),
        loginSectionBg = colorPalette.loginSectionBg.toArgb(),
        loginSectionText = colorPalette.loginSectionText.toArgb(),

        cellType = colorPalette.cellType,
    )

    /**
     * These are read-only aliases computed on each read, so they always follow the fields.
     * primaryColor is headerBg and textColor is headerText.
     */
    val primaryColor: Int get() = headerBg
    val textColor: Int get() = headerText
    /**
     * bodyButtonColor and buttonColor below both return bodyButton.
     */
    val bodyButtonColor: Int get() = bodyButton
    /** The body background and button colours, as the view-based screens name them. */
    val backgroundColor: Int get() = bodyBg
    val buttonColor: Int get() = bodyButton
}
