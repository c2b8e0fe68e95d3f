package app.forms

import androidx.compose.ui.graphics.Color

data class ColorPalette(
    val headerBg: Color,
    val headerText: Color,
    val headerMenuButton: Color,
    val headerBackButton: Color,
    val headerActionButton: Color,
    val headerRefreshButton: Color,

    val bodyText: Color,
    val bodyButton: Color,
    val bodyBg: Color,

    val tableBg: Color,
    val tableCell: Color,
    val tableCellBorder: Color,
    val tableSeparator: Color,

    val menuBg: Color,
    val menuTitleBg: Color,
    val menuText: Color,
    val menuIcon: Color,
    val menuDivider: Color,
    val menuSelection: Color,

    val splashBg: Color,

    val loginText: Color,
    val loginButton: Color,
    val loginSelection: Color,
    val loginBg: Color,
    val loginSectionBg: Color,
    val loginSectionText: Color,

    val headerTextColorVariant: Color,
    val cellType:ViewMode,

)
{
    /** The body background, as the screens name it. */
    val background: Color get() = bodyBg

    /** The colour of button content (icons on the body), the body button colour. */
    val buttonText: Color get() = bodyButton

    companion object
    {
        // Returns a palette equal to palette except for bodyButton. Inside with(palette), the
        // parameter bodyButton takes precedence over the palette's own property, so the value
        // passed in is the one used.
        fun withBodyButton(palette: ColorPalette, bodyButton:Color): ColorPalette
        {
            with(palette)
            {
               // Arguments are positional and nearly all Colors, so they must follow the
               // primary constructor order. A swapped pair would still compile.
               return ColorPalette(headerBg, headerText, headerMenuButton, headerBackButton, headerActionButton, headerRefreshButton, bodyText, bodyButton, bodyBg,
                    tableBg, tableCell, tableCellBorder, tableSeparator, menuBg, menuTitleBg, menuText, menuIcon, menuDivider, menuSelection, splashBg,
                    loginText, loginButton, loginSelection, loginBg,loginSectionBg,loginSectionText,headerTextColorVariant,cellType)

            }
        }
    }
}
