package history

import androidx.compose.runtime.Composable
import app.booking.item.MovimentoData
import app.compose.ComposableContent
import app.forms.CardSettings
import app.forms.Showable
import app.ui2.MovimentoCard

/** Item content of the movements list. */
object HistoryLambdas {
    /** One movement as a card. */
    @JvmField
    val ITEM: ComposableContent = object : ComposableContent {
        @Composable
        override fun invoke(item: Showable, index: Int, settings: CardSettings) = MovimentoCard(item as MovimentoData)
    }
}
