package app.coroutine

import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import app.forms.CardSettings
import app.forms.Showable
import it.nbf.galvebex.view.homenews.HomeActivity

/** The home news list's item content as a compiled composable block: the item's card (ComposeContentRenderer of this kind). */
class HomeListSlotContent(private val kind: Int, private val activity: HomeActivity) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(item: Any?, index: Any?, settings: Any?, composer: Any?, changed: Any?): Any? {
        invokeComposable({ ComposeContentRenderer(kind, activity)(item as Showable, index as Int, settings as CardSettings) }, composer as Composer)
        return Unit
    }
}
