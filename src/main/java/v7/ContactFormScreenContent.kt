package v7

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.compose.invokeComposable
import app.ui.ScreenContent
import it.nbf.galvebex.view.contactform.ContactFormActivity

/** The contact form screen: the view model's step cross-fades between the form (page 0) and its result actions (page 1) of ScreenContent kind 6. */
class ContactFormScreenContent(private val activity: ContactFormActivity, private val params: ContactFormParams) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable({ Content() }, composer)

    @Composable
    private fun Content() {
        val pages = remember(activity, params) { ScreenContent(activity, 6, params) }
        Crossfade(targetState = activity.viewModel.step.intValue, label = "contact form step") { page -> pages(page, currentComposer, 0) }
    }
}
