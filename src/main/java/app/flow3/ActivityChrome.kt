package app.flow3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.forms.ScreenType
import it.nbf.galvebex.R

/** The back button of a screen's title bar. */
@Composable
fun TopBarContent(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
}

/** The close button at the foot of a screen, shown only when the screen can be closed. */
@Composable
fun BottomBarContent(onClick: (() -> Unit)?) {
    if (onClick != null) {
        IconButton(onClick = onClick) { Icon(Icons.Filled.Close, contentDescription = null) }
    }
}

/** The button that opens the side menu. */
@Composable
fun DrawerButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu)) }
}

/** The side menu: one entry for each menu record, the current screen's entry selected. */
@Composable
fun DrawerContent(activity: BaseActivity, item: ScreenType) {
    ModalDrawerSheet {
        Text(stringResource(R.string.menu), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        activity.menuItems.forEachIndexed { index, record ->
            val screen = ScreenType.fromCode(record.key)
            NavigationDrawerItem(
                label = { Text(record.description) },
                selected = screen == item,
                onClick = { activity.openMenuItemAt(index) },
                icon = screen?.let { { Icon(painterResource(it.iconRes), contentDescription = null, tint = Color.Unspecified) } },
            )
        }
    }
}

/** An error shown at the foot of the screen until it is closed. */
@Composable
fun BottomsheetError(message: String, activity: BaseActivity) {
    BottomsheetMessage(message, null, activity)
}

/** A message (a title and an optional text) shown at the foot of the screen until it is closed. */
@Composable
fun BottomsheetMessage(title: String, message: String?, activity: BaseActivity) {
    Box(Modifier.fillMaxSize().background(Color(0x66000000)), contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), tonalElevation = 6.dp) {
            Column(Modifier.padding(24.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                if (message != null) Text(message, Modifier.padding(top = 8.dp))
                TextButton(onClick = { activity.setDialogContent(null) }, Modifier.align(Alignment.End)) {
                    Text(stringResource(R.string.label_ok))
                }
            }
        }
    }
}
