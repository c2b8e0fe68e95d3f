package app.scan

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.composeValue
import material.IconViews

/** The scanner's drawable icons. */
object ScanIcons {
    /** Drawable [iconRes] as an icon [sizeDp] square, tinted [tint] (a packed Color value), for compiled-style callers holding a Composer. */
    @JvmStatic
    fun ScanIcon(iconRes: Int, description: String?, sizeDp: Int, modifier: Modifier?, onClick: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        IconViews.icon(composeValue({ painterResource(iconRes) }, composer), description, (modifier ?: Modifier).size(sizeDp.dp), tint, composer, changed, 0)
}
