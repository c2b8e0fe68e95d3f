package it.nbf.galvebex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
        return follow(Robolectric.buildActivity(cls, start).setup().get(), done)
    }

    /** Lets the app run from [from], following the screens it opens, until [done] holds for the one on top. */
    fun follow(from: Activity, done: (Activity) -> Boolean): Activity {
        var current = from
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            frame(current)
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

    /** Logs [login] in from the app's start and opens the menu entry titled [entry]; returns its screen once it shows [shows]. */
    fun open(login: String, password: String, entry: String, shows: String? = null): Activity {
        prepare(login, password)
        val home = run(Intent(org.robolectric.RuntimeEnvironment.getApplication(), it.nbf.galvebex.view.MainActivity::class.java)) {
            it !is it.nbf.galvebex.view.MainActivity && texts(it).contains(entry)
        }
        click(home, entry)
        return follow(home) { it !== home && (shows == null || texts(it).contains(shows)) }
    }

    /** Taps what shows [text]: the Compose node (or its nearest clickable parent), else the view. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        var clickable = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        if (clickable != null) {
            clickable.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            var view: View? = views(activity).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
                ?: throw AssertionError("Nothing shows '$text' on ${activity.javaClass.simpleName}: ${texts(activity)}")
            while (view != null && !view.isClickable) view = view.parent as? View
            view!!.performClick()
        }
        frame(activity)
    }

    /** Types [text] into the screen's [index]th editable field (Compose text fields, then edit views). */
    fun type(activity: Activity, index: Int, text: String) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        if (index < fields.size) fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        else (views(activity).filter { it is EditText && it.isShown }[index - fields.size] as EditText).setText(text)
        frame(activity)
    }

    /** Lets the screen run until [done] holds (or 20 s pass); true when it held. */
    fun waitFor(activity: Activity, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            frame(activity)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * One frame: the clock moves 16 ms, then the screen's Compose roots measure and place what changed (under
     * Robolectric nothing draws, and a Compose root lays out changes only as it draws).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    fun frame(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        views(activity).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    /** The Compose semantics nodes of the screen, parents first. */
    fun nodes(activity: Activity): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun node(n: SemanticsNode) { out += n; n.children.forEach(::node) }
        views(activity).filterIsInstance<RootForTest>().forEach { node(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /** The screen's views, parents first. */
    fun views(activity: Activity): List<View> {
        val out = ArrayList<View>()
        fun view(v: View) { out += v; if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i)) }
        view(activity.window.decorView)
        return out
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
