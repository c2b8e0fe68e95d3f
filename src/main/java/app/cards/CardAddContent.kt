package app.cards

import it.nbf.galvebex.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.compose.ui.ItemMenus
import app.coroutine.ActivityActionHandler
import app.forms.ContactRecord
import it.nbf.galvebex.view.CardActivity

/**
 * Composable lambda (Composer, changed) of kind 11: the card screen's "add card" button; it opens the choice of
 * card types ([entries]: code to label), and a choice goes to ActivityActionHandler 12 (opens CardAddActivity).
 */
class CardAddContent(
    private val entries: List<Pair<String, String>>,
    private val activity: CardActivity,
    private val card: ContactRecord,
    kind: Int,
) : (Composer, Int) -> Unit {
    init { require(kind == 11) { "CardAddContent kind $kind" } }

    override fun invoke(composer: Composer, changed: Int) = invokeComposable({
        IconButton(onClick = {
            activity.setDialogContent {
                ItemMenus.showItemMenu(entries, { it.second }, title = card.name,
                    onDismissRequest = { activity.setDialogContent(null) },
                    onItemClick = { ActivityActionHandler(activity, 12, card).invoke(it) })
            }
        }) { Icon(Icons.Filled.Add, activity.getString(R.string.card_add)) }
    }, composer)
}
