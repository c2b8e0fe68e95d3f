package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.config2.AppSettings
import app.forms.ContactRecord
import app.forms.ScreenType

/** Header above the first drawer entry of a group: the group's subtitle, with a gap above every group but the first. */
@Composable
fun Placeholder(item: ContactRecord, index: Int) {
    Text(
        item.subtitle,
        Modifier.padding(start = 16.dp, top = if (index == 0) 0.dp else 12.dp, bottom = 4.dp),
        style = MaterialTheme.typography.labelMedium,
    )
}

/**
 * One drawer entry in the menu colours of [provider]: its description and screen icon, selected when it is
 * [config]. A tap reports the entry to [onItemClick], then runs [onClick].
 */
@Composable
fun drawSelectableItem(
    item: ContactRecord,
    provider: AppSettings,
    config: ContactRecord,
    onItemClick: (Any?) -> Unit,
    onClick: () -> Any?,
) {
    val text = provider.readColorLong(provider.menuTextColor, false)
    val iconTint = provider.readColorLong(provider.menuIconColor, false)
    val screen = ScreenType.fromCode(item.key)
    NavigationDrawerItem(
        label = { Text(item.description) },
        selected = item.key == config.key,
        onClick = { onItemClick(item); onClick() },
        icon = screen?.let { { Icon(painterResource(it.iconRes), contentDescription = null, tint = iconTint) } },
        colors = NavigationDrawerItemDefaults.colors(
            selectedContainerColor = provider.readColorLong(provider.menuSelectionColor, false),
            unselectedContainerColor = Color.Transparent,
            selectedTextColor = text,
            unselectedTextColor = text,
        ),
    )
}
