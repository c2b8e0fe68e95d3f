package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.config2.AppSettings
import app.ui2.themeContent

/** The app's MaterialTheme wrapper: the colour scheme and localColors built from the server palette in AppSettings. */
@Composable
fun FormApp2Theme(content: @Composable () -> Unit) {
    val colors = remember { AppSettings.createCellStyle() }
    themeContent(colors, content)
}
