/*
 * Renders a permission in two forms: an expandable card list item and a modal dialog. The list
 * item keeps two independent remembered flags. Tapping the card toggles one and the trailing
 * button toggles the other, and the rationale shows while either is set. The dialog shows a fixed
 * heading and the permission's label text. Its buttons hand control back to the caller's dismiss
 * and settings callbacks.
 */
package app.compose.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.forms.ColorPalette
import app.forms.Permission
import app.theme.CardShape
import app.ui2.localColors as LocalColorPalette

/**
 * Dialog component for permission rationales
 */
object PermissionDialogs {
    
    /**
     * Shows a permission as an expandable list item with its rationale
     */
    @JvmStatic
    @Composable
    fun PermissionRationale(
        permission: Permission,
        modifier: Modifier,
        colors: ColorPalette
    ) {
        val context = LocalContext.current
        // remember has no keys, so the text is computed once for this composition instance and a
        // later change of permission or context is not picked up.
        val rationale = remember { permission.getLabel(context) }
        
        // Expansion states
        val isVisible = remember { mutableStateOf(false) }
        // This flag is driven only by the trailing button, so the rationale stays visible after
        // the card-tap flag is cleared.
        val shouldShow = remember { mutableStateOf(false) }
        
        // Modifier order matters here. The height cap and padding come before the border, so the
        // border is drawn inside the vertical padding. clip comes before clickable, so the ripple
        // stays within the card shape. animateContentSize animates the height change when the
        // rationale appears or disappears.
        ListItem(
            headlineContent = {
                Text(text = stringResource(permission.label), color = colors.bodyText)
            },
            modifier = modifier
                .heightIn(max = 300.dp)
                .padding(vertical = 12.dp)
                .border(Dp.Hairline, colors.tableCellBorder, CardShape)
                .clip(CardShape)
                .clickable { isVisible.value = !isVisible.value }
                .animateContentSize(),
            supportingContent = {
                if (isVisible.value || shouldShow.value) {
                    Text(text = rationale, color = colors.bodyText)
                }
            },
            leadingContent = {
                Icon(painter = painterResource(permission.icon), contentDescription = null, tint = colors.bodyText)
            },
            trailingContent = {
                TextButton(onClick = { shouldShow.value = !shouldShow.value }) {
                    // The label follows only the button flag, so it still reads Details while a
                    // card tap is showing the text.
                    Text(text = if (shouldShow.value) "Hide" else "Details", color = colors.bodyText)
                }
            },
            colors = ListItemDefaults.colors(containerColor = colors.tableBg)
        )
    }
    
    /**
     * Shows a dialog explaining the permission with dismiss and settings actions
     */
    @Composable
    fun PermissionDialog(
        permission: Permission,
        onDismissRequest: () -> Unit,
        onOpenSettings: () -> Unit,
        modifier: Modifier = Modifier,
        colors: ColorPalette = LocalColorPalette.current
    ) {
        // Show the dialog
        AppDialog(modifier, true, colors, onDismissRequest = onDismissRequest) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = "Permission Required", color = colors.bodyText)
                // The label text is read again on each composition here rather than remembered,
                // unlike in the list item.
                Text(text = permission.getLabel(LocalContext.current), color = colors.bodyText)
                // Neither button closes the dialog itself; the callbacks decide what happens next.
                Row {
                    TextButton(onClick = onDismissRequest) {
                        Text(text = "Dismiss", color = colors.bodyText)
                    }
                    TextButton(onClick = onOpenSettings) {
                        Text(text = "Open Settings", color = colors.bodyText)
                    }
                }
            }
        }
    }
}
