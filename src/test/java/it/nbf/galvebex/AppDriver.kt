package it.nbf.galvebex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config2.AppSettings
import app.config2.ConnectionConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import standin.Backend

/** Runs the app as a user would: the stand-in backend, the stored settings, the screens that open, what they show. */
object AppDriver {
    val backend: Backend by lazy { Backend(0).start() }

    /**
     * Stores what the app keeps before it starts: the server address and, when given, the login. The app holds its
     * preferences for the life of the process, which under Robolectric spans the tests of a class, so they are written
     * (and emptied) through the app's own instance.
     */
    fun prepare(login: String? = null, password: String? = null) {
        val editor = AppSettings.getPreferences()!!.edit().clear()
        if (login != null) editor.putString("login", login).putString("password", password.orEmpty())
        editor.commit()
        ConnectionConfig.setConnectionUrl(backend.url())
    }

    /**
     * Starts [start] and follows the screens it opens until [done] holds for the one on top. Frames come only as the
     * clock moves (16 ms a step), so endless animations such as a progress spinner don't keep the looper busy.
     */
    fun run(start: Intent, done: (Activity) -> Boolean): Activity {
        ShadowChoreographer.setPaused(true)
        val cls = Class.forName(start.component!!.className).asSubclass(Activity::class.java)
        var current: Activity = Robolectric.buildActivity(cls, start).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val next = shadowOf(current).nextStartedActivity
            if (next != null && next.component != null) {
                val nextClass = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                current = Robolectric.buildActivity(nextClass, next).setup().get()
                continue
            }
            if (done(current)) return current
            Thread.sleep(20)
        }
        return current
    }

    /** The texts the screen shows: Compose text nodes and plain text views. */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun node(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
            n.children.forEach(::node)
        }
        fun view(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(activity.window.decorView)
        return out.filter { it.isNotBlank() }
    }
}
