/*
 * Requests the card balance through the activity, then shows the card with the activity's items on
 * success, or the returned error message otherwise.
 */
package app.flow3

import app.cards.CardRequest
import app.data.CardService
import it.nbf.galvebex.view.CardActivity

class CardBalanceLoader(
    val activity: CardActivity,
    val request: CardRequest
) {
    suspend fun load() {
        val res = activity.runRequest(CardService::cardBalance)
        if (res.isSuccess())
            activity.showCard(request, activity.cardItems)
        else
            activity.showError(res.errorMessage())
    }
}
