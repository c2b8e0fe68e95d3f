/*
 * Turns events collected from a flow into actions on an activity, picking the event and receiver
 * types by kind. The handleEvent extensions wrap the activity in a dispatcher and emit one event,
 * and getFunctionDelegate returns bound references to those same extensions. Equality and hashing
 * depend only on that delegate, so dispatchers built for the same activity match one another. Each
 * value is handled on its own, and no state is kept between emits.
 */
package app.coroutine

import android.content.Intent
import android.widget.Toast
import app.auth.CredentialRepository
import app.api.TypedBlock
import app.api.Dismiss
import app.api.Event
import app.api.HomeEvent
import app.api.IntentEvent
import app.api.UriAction
import app.api.NavigationRequest
import app.api.ResultEvent
import app.api.MessageAction
import app.api.UriTarget
import app.api.ShowLanguageDialog
import app.api.TextMessage
import app.api.TitledEvent
import app.api.FlagEvent
import app.flow3.BaseActivity
import app.ui.LanguageDialog
import coil.compose.AsyncImagePainter
import it.nbf.galvebex.view.homenews.HomeActivity
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

// Adapts the handler chosen by kind (0: home screen, 1: image painter, else: base activity) to a FlowCollector.
class EventDispatcher(val kind: Int, val receiver: Any) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * The value and receiver are cast to the kind's types first, so a mismatched value or receiver
     * throws ClassCastException before any action runs.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as HomeEvent
                val activity = receiver as HomeActivity
                // The when has no else branch, so home events other than UriTarget and ResultEvent
                // are ignored.
                when (event) {
                    is UriTarget -> activity.openUriWithFallback(event.uri, event.fallbackUri)
                    is ResultEvent -> activity.startActivity(
                        Intent(activity, NewsDetailActivity::class.java)
                            .putExtra("NEWSDETAIL_ITEM", event.data)
                    )
                }
            }
            1 -> {
                val state = value as AsyncImagePainter.State
                val painter = receiver as AsyncImagePainter
                error("coil keeps AsyncImagePainter.updateState private: $painter, $state")
            }
            else -> {
                val event = value as Event
                val activity = receiver as BaseActivity
                // ShowLanguageDialog and Dismiss are matched by equality and the other events by
                // type, taking the first branch that fits; unmatched events do nothing.
                when (event) {
                    ShowLanguageDialog -> {
                        val codes = LanguageSettings.codes
                        // The label joins the labels of all codes with the default ", " separator,
                        // even though the map below leaves out the current language.
                        val label = codes.joinToString { code -> activity.languageLabel(code) }
                        val languages = buildMap {
                            // For example, with codes ["en", "it", "de"] and a stored "it",
                            // current is 1, so the map gets only names[0] to "en" and names[2] to
                            // "de".
                            val current = codes.indexOf(activity.preferences.getPrefOrDefault("lang", ""))
                            for (i in codes.indices) {
                                // Names are read by the same index as codes, so names needs at
                                // least as many entries as codes or this throws.
                                val name = LanguageSettings.names[i]
                                // Each language is offered only when the stored "lang" is not its
                                // code. A missing or unknown value gives -1, so every language is
                                // offered.
                                if (current != i) {
                                    // buildMap keeps insertion order, so the dialog lists
                                    // languages in codes order; a repeated name replaces the
                                    // earlier entry.
                                    put(name, codes[i])
                                }
                            }
                        }
                        activity.setDialogContent { LanguageDialog(languages, activity, label) }
                    }
                    // Null clears whatever dialog ShowLanguageDialog set.
                    Dismiss -> activity.setDialogContent(null)
                    is FlagEvent -> activity.setContentVisible(event.enabled)
                    is MessageAction -> activity.showMessageDialog(event.msg, event.detail)
                    is TitledEvent -> Toast.makeText(activity, event.text, Toast.LENGTH_SHORT).show()
                    is TextMessage -> activity.showMessageDialog(event.text, null)
                    is TypedBlock<*> -> (event.block as (Any?) -> Any?)(if (event.type == CredentialRepository::class.java) CredentialRepository(activity) else activity.permissionManager)
                    is IntentEvent -> activity.startActivity(event.intent)
                    is UriAction -> activity.openUriWithFallback(event.uri, null)
                    is NavigationRequest -> {
                        // An explicit target class wins; an ACTION_VIEW intent on uri is built
                        // only when target is null.
                        val intent = event.target?.let { Intent(activity, it) } ?: Intent(Intent.ACTION_VIEW, event.uri)
                        // configure runs before the start, so it can add extras or flags to either
                        // kind of intent.
                        event.configure(intent)
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Kind 0 binds HomeActivity.handleEvent, and every kind other than 0 and 1 binds
     * BaseActivity.handleEvent, so kind 2 and any other value give equal delegates for the same
     * receiver.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0 -> (receiver as HomeActivity)::handleEvent
            1 -> error("coil keeps AsyncImagePainter.updateState private: $receiver")
            else -> (receiver as BaseActivity)::handleEvent
        }

    /**
     * Equality goes through getFunctionDelegate, so two dispatchers with the same kind and receiver
     * compare equal, as their bound references do.
     */
    override fun equals(other: Any?): Boolean = other is FlowCollector<*> &&
        other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash comes from the same delegate that equals compares, which keeps it consistent with
     * equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

/** Handles one home-screen event on this activity. */
suspend fun HomeActivity.handleEvent(event: HomeEvent) = EventDispatcher(0, this).emit(event)

/** Handles one view-model event on this activity. */
suspend fun BaseActivity.handleEvent(event: Event) = EventDispatcher(2, this).emit(event)
