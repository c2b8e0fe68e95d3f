/*
 * Click handler for the card-add summary screen. Mode 0 sends a CLIENTECARDADD request, and every
 * other mode closes the screen.
 */
package app.cardadd

import android.view.View
import app.config.ParamFactory
import app.coroutine.ActionDispatcher
import app.net.ServiceRequest
import it.nbf.galvebex.view.cardadd.RiepilogoCardAddActivity

class RiepilogoClickListener(val activity: RiepilogoCardAddActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        when (mode) {
            0 -> {
                activity.detailText.text = ""

                try {
                    // pendingRefresh blocks a second request while one is in progress. It is reset
                    // here only if building or sending the request throws.
                    if (!activity.pendingRefresh) {
                        activity.pendingRefresh = true

                        activity.requestPermission(
                            ServiceRequest(
                                operation = "CLIENTECARDADD",
                                parameters = arrayOf(
                                    ParamFactory.create("v01", if (activity.intent.getStringExtra("TIPOCARDADD")!! == "01") "V" else "P"),
                                    ParamFactory.create("v02", activity.intent.getStringExtra("CODICECARD")!!),
                                    ParamFactory.create("v03", activity.pin)
                                )
                            ),
                            ActionDispatcher(18, activity)::invoke
                        )
                    }
                } catch (ex: java.lang.Exception) {
                    activity.pendingRefresh = false
                }
            }
            else -> activity.finish()
        }
    }
}
