/*
 * Fills a Material top app bar from the palette: the header background behind a column of title
 * lines, the header text colour for both lines, and the back-button colour tinting both the back
 * and the close icon.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/** The screens' top bar: title (and subtitle) in the header colours, a back or close button, optional actions. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    val colors = localColors.current
    TopAppBar(
        title = {
            Column {
                Text(title, color = colors.headerText)
                // A null, empty or blank subtitle is left out, leaving the title alone.
                if (!subtitle.isNullOrBlank()) Text(subtitle, color = colors.headerText)
            }
        },
        navigationIcon = {
            if (onBack != null) IconButton(onClick = onBack) {
                // The back icon appears only when onBack is given; with neither onBack nor onClose
                // the bar shows no back or close button.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.headerBackButton)
            }
        },
        actions = {
            actions?.invoke(this)
            if (onClose != null) IconButton(onClick = onClose) {
                // The close button is added after the caller's actions, so it always comes last in
                // the action row.
                Icon(Icons.Filled.Close, contentDescription = null, tint = colors.headerBackButton)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.headerBg),
    )
}
