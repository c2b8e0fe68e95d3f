package app.coroutine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.invokeComposable

/** Emits a public Column (top arrangement, start alignment) for compiled-style code that holds a Composer. */
fun columnContent(modifier: Modifier, composer: Composer, content: @Composable ColumnScope.() -> Unit) {
    invokeComposable({ Column(modifier) { content() } }, composer)
}
