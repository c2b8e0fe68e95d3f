package v7

import androidx.camera.view.PreviewView
import androidx.compose.ui.viewinterop.AndroidView
import app.flow3.BaseActivity
import barcodescanner.BarcodeScanner
import it.nbf.galvebex.view.game.GameActivity
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Click actions of the event and game screens: kind 1 runs the (label, action) pair's action on the activity; kind 2 scans a code with the camera, in the captured scope, into the game's code field. */
class a_2(private val activity: BaseActivity, private val kind: Int, private val capture: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        1 -> ((capture as Pair<*, *>).second as (BaseActivity) -> Any?)(activity)
        else -> (capture as CoroutineScope).launch { scanCode(activity as GameActivity) }
    }

    private suspend fun scanCode(game: GameActivity) {
        val executor = Executors.newSingleThreadExecutor()
        val scanner = BarcodeScanner(executor, null)
        val preview = PreviewView(game)
        val camera = scanner.camera(game, preview)
        game.setDialogContent { AndroidView(factory = { preview }) }
        camera.bindToLifecycle(game)
        try {
            val reading = scanner.client.filter { it.isNotEmpty() }.first().first()
            game.viewModel.setInputCode(reading.data.trim())
        } finally {
            camera.unbind()
            game.dismissDialog()
            executor.shutdown()
        }
    }
}
