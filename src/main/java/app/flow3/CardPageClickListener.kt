package app.flow3

import android.view.View
import app.forms.ContactRecord
import app.ui.bindings.CardBinding
import it.nbf.galvebex.view.CardActivity

/** Card screen arrows: kind 0 shows the next of [count] cards, kind 1 the previous one, wrapping round. */
class CardPageClickListener(
    private val activity: CardActivity,
    private val binding: CardBinding,
    private val count: Int,
    private val card: ContactRecord,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val step = if (kind == 0) 1 else count - 1
        activity.cardIndex = (activity.cardIndex + step) % count
        activity.bindCardImages(binding, activity.cardIndex)
        activity.bindCardTitle(binding, activity.cardIndex)
        activity.loadParams(card, activity.cardIndex)
        activity.bindClientData(binding, activity.paramValues)
    }
}
