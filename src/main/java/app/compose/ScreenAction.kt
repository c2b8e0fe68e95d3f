package app.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.booking.item.ResultMessageData
import app.ui2.localColors

/**
 * A step screen's result page, for compiled-style callers: once [result] (the view model's ResultMessageData) holds a
 * message, its lines and then [content] (the result's action buttons, a compiled composable lambda); back runs [onBack].
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ScreenAction(result: Any?, content: Any, onBack: () -> Unit, composer: Composer, changed: Int) = invokeComposable({
    val lines = (result as? ResultMessageData)?.let { listOf(it.message1, it.message2, it.message3) }.orEmpty().filter { it.isNotBlank() }
    if (lines.isNotEmpty()) {
        BackHandler(onBack = onBack)
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            lines.forEach { Text(it, Modifier.padding(vertical = 4.dp), color = localColors.current.bodyText) }
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}, composer)
