/*
 * Applies a category lookup result to the view model. Exactly one PDV entry is passed to
 * rebuildMessages; any other outcome clears it with null.
 */
package app.api

import it.nbf.galvebex.R
import app.booking.item.PdvData
import app.flow2.Logger
import app.flow2.getAppString
import app.forms.Result

suspend fun categoryLoader(viewModel: ValidationViewModel, result: Result) {

    val parsedValue = result.value as List<PdvData>?
    val listFound = parsedValue != null && parsedValue.size == 1

    if (listFound) {
        viewModel.rebuildMessages(parsedValue?.first())
    } else {

        viewModel.rebuildMessages(null)

        // A null value clears silently, while a list of zero or two or more entries is logged with
        // its size and raises an error message event.
        parsedValue?.let {
            Logger.logError(ValidationViewModel::class.java.simpleName, "found ${it.size} PDV with categoryCode=[${viewModel.selectedId}], 1 expected", null)
            val detail = getAppString(R.string.errore_categoria2)
            val title = getAppString(R.string.errore_categoria_title1)
            val info = MessageAction(title, detail)
            viewModel.events.send(info)
        }
    }
}
