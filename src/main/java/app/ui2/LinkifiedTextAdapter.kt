package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** LinkifiedText with its defaults (plain text, theme colours), for source-style callers. */
@Composable
fun LinkifiedText(text: String, modifier: Modifier) {
    LinkifiedText(text, modifier, false, null, 0L, 0L, currentComposer, 0, 4)
}
