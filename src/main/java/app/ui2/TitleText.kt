package app.ui2

import androidx.compose.runtime.Composable

/** A title bar with the text and, when given, the back or the menu button (showTitledSection). */
@Composable
fun TitleText(text: String, onBackClick: (() -> Unit)? = null, onMenuButtonClick: (() -> Unit)? = null) {
    showTitledSection(text, onBack = onBackClick, onMenuClick = onMenuButtonClick)
}
