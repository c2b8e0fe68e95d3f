package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** LinkifiedText with its defaults (plain text, theme colours), for source-style callers. */
@Composable
fun LinkifiedText(text: String, modifier: Modifier) {
    LinkifiedText(text, modifier, false, null, Color.Unspecified, Color.Unspecified, currentComposer, 0, 4)
}
