package app.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.flow3.BaseActivity
import app.ui2.ResultsSection

/**
 * The full-screen code scanner PhotoCapture shows: it reads the given barcode formats and hands each
 * read (or typed) code to sheetResultCallback as a CaptureResult, whose Boolean answer says whether
 * the code was taken; back closes the scanner.
 */
class StartActivityEffect(
    val action: String,
    val from: BaseActivity,
    val parameters: List<String>,
    val flashMode: String,
    val lens: String,
    val aspectRatio: String,
    val sheetResultCallback: (Any?) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    private fun deliver(result: CaptureResult): Boolean {
        val handled = (sheetResultCallback as (Any?) -> Any?).invoke(result) as? Boolean ?: false
        if (handled) from.setDialogContent(null)
        return handled
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        ResultsSection(
            parameters, Modifier, lens, flashMode, null, null, null, null, null, null, null,
            false, true, null, { from.setDialogContent(null) }, null,
            { code: Any? -> deliver(CaptureResult(null, (code as String).trim(), "", false)) },
            { codes: Any? -> deliver(CaptureResult(codes as List<String>, "", "", false)) },
            currentComposer, 0, 0
        )
    }
}
