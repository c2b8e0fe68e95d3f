package app.forms

import graphics.ColorConverter

/**
 * Same color slots as ColorPalette, each stored as a packed ARGB Int from ColorConverter.toArgb
 * instead of ColorValues; cellType is kept unchanged.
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

    val cellType:CellType
)
{
    /**
     * Converts each color of a ColorPalette one by one. headerTextColorVariant has no field here,
     * so this conversion drops it. A slot added to both classes needs a line here too, or this
     * call to the primary constructor will not compile.
     */
    constructor(colorPalette: ColorPalette): this(
        headerBg = ColorConverter.toArgb(colorPalette.headerBg),
        headerText = ColorConverter.toArgb(colorPalette.headerText),
        headerMenuButton = ColorConverter.toArgb(colorPalette.headerMenuButton),
        headerBackButton = ColorConverter.toArgb(colorPalette.headerBackButton),
        headerActionButton = ColorConverter.toArgb(colorPalette.headerActionButton),
        headerRefreshButton = ColorConverter.toArgb(colorPalette.headerRefreshButton),

        bodyText = ColorConverter.toArgb(colorPalette.bodyText),
        bodyButton = ColorConverter.toArgb(colorPalette.bodyButton),
        bodyBg = ColorConverter.toArgb(colorPalette.bodyBg),

        tableBg = ColorConverter.toArgb(colorPalette.tableBg),
        tableCell = ColorConverter.toArgb(colorPalette.tableCell),
        tableCellBorder = ColorConverter.toArgb(colorPalette.tableCellBorder),
        tableSeparator = ColorConverter.toArgb(colorPalette.tableSeparator),

        menuBg = ColorConverter.toArgb(colorPalette.menuBg),
        menuTitleBg = ColorConverter.toArgb(colorPalette.menuTitleBg),
        menuText = ColorConverter.toArgb(colorPalette.menuText),
        menuIcon = ColorConverter.toArgb(colorPalette.menuIcon),
        menuDivider = ColorConverter.toArgb(colorPalette.menuDivider),
        menuSelection = ColorConverter.toArgb(colorPalette.menuSelection),

        splashBg = ColorConverter.toArgb(colorPalette.splashBg),

        loginText = ColorConverter.toArgb(colorPalette.loginText),
        loginButton = ColorConverter.toArgb(colorPalette.loginButton),
        loginSelection = ColorConverter.toArgb(colorPalette.loginSelection),
        loginBg = ColorConverter.toArgb(colorPalette.loginBg),
        loginSectionBg = ColorConverter.toArgb(colorPalette.loginSectionBg),
        loginSectionText = ColorConverter.toArgb(colorPalette.loginSectionText),

        cellType = colorPalette.cellType,
    )
}
