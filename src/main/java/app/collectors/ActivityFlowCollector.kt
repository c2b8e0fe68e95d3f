package app.collectors

import android.content.Intent
import app.api.UriAction
import app.coroutine.EventDispatcher
import app.flow3.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a screen's events on its activity (kind 3: AmicoActivity): a UriAction opens its address
 * (e.g. the WhatsApp share link); every other event goes to the activity's common event handling.
 */
class ActivityFlowCollector(val kind: Int, val activity: BaseActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UriAction) activity.startActivity(Intent(Intent.ACTION_VIEW, value.uri))
        else EventDispatcher(2, activity).emit(value)
    }
}
