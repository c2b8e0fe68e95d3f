package app.forms

import androidx.compose.ui.graphics.Color as ColorValues

data class ColorPalette(
    val headerBg: ColorValues,
    val headerText: ColorValues,
    val headerMenuButton: ColorValues,
    val headerBackButton: ColorValues,
    val headerActionButton: ColorValues,
    val headerRefreshButton: ColorValues,

    val bodyText: ColorValues,
    val bodyButton: ColorValues,
    val bodyBg: ColorValues,

    val tableBg: ColorValues,
    val tableCell: ColorValues,
    val tableCellBorder: ColorValues,
    val tableSeparator: ColorValues,

    val menuBg: ColorValues,
    val menuTitleBg: ColorValues,
    val menuText: ColorValues,
    val menuIcon: ColorValues,
    val menuDivider: ColorValues,
    val menuSelection: ColorValues,

    val splashBg: ColorValues,

    val loginText: ColorValues,
    val loginButton: ColorValues,
    val loginSelection: ColorValues,
    val loginBg: ColorValues,
    val loginSectionBg: ColorValues,
    val loginSectionText: ColorValues,

    val headerTextColorVariant: ColorValues,
    val cellType:ViewMode,

)
{
    /** The body background, as the screens name it. */
    val background: ColorValues get() = bodyBg

    /** The colour of button content (icons on the body), the body button colour. */
    val buttonText: ColorValues get() = bodyButton

    companion object
    {
        // Returns a palette equal to palette except for bodyButton. Inside with(palette), the
        // parameter bodyButton takes precedence over the palette's own property, so the value
        // passed in is the one used.
        fun withBodyButton(palette: ColorPalette, bodyButton:ColorValues): ColorPalette
        {
            with(palette)
            {
               // Arguments are positional and nearly all ColorValues, so they must follow the
               // primary constructor order. A swapped pair would still compile.
               return ColorPalette(headerBg, headerText, headerMenuButton, headerBackButton, headerActionButton, headerRefreshButton, bodyText, bodyButton, bodyBg,
                    tableBg, tableCell, tableCellBorder, tableSeparator, menuBg, menuTitleBg, menuText, menuIcon, menuDivider, menuSelection, splashBg,
                    loginText, loginButton, loginSelection, loginBg,loginSectionBg,loginSectionText,headerTextColorVariant,cellType)

            }
        }
    }
}
