/*
 * On a successful result, marks AppState dirty, rebuilds messages from a copy of item with
 * isPreferito set to isReady, and sends a TitledEvent chosen by that flag.
 */
package app.api

import it.nbf.galvebex.R
import app.booking.item.PdvData
import app.forms.Result

suspend fun categorySelector(viewModel: ValidationViewModel,item: PdvData, isReady: Boolean, res1: Result) {

    if (res1.isSuccessful) {
        AppState.dirty = true
        val pdv = item.copy(isPreferito = isReady)
        viewModel.rebuildMessages(pdv)
        val messageId = if (isReady) R.string.userNotFinding else R.string.LOGIN
        viewModel.events.send(TitledEvent(messageId))
    }
}
