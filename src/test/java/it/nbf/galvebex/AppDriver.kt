package it.nbf.galvebex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.config2.AppSettings
import app.config2.ConnectionConfig
import com.google.mlkit.common.internal.MlKitInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowServiceManager
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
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
        // Set outright: the app keeps the address for the process, and a test that logs out puts back the default one.
        ConnectionConfig.connectionUrl = java.net.URL(backend.url())
        AppSettings.connectionURL.updateValue(backend.url())
        // Robolectric offers a Credential Manager service that never answers: without it, as a device without one, the
        // credential providers the manifest declares answer (stubs/accounts).
        ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
    }

    /**
     * ML Kit, set up as the app's start sets it up through the provider the manifest declares (Robolectric installs no
     * provider), once a process: a test that scans takes it first.
     */
    val mlKit by lazy { Robolectric.setupContentProvider(MlKitInitProvider::class.java, "it.nbf.galvebex.mlkitinitprovider") }

    /**
     * Starts [start] and follows the screens it opens until [done] holds for the one on top. Frames come only as the
     * clock moves (16 ms a step), so endless animations such as a progress spinner don't keep the looper busy.
     */
    fun run(start: Intent, done: (Activity) -> Boolean): Activity {
        ShadowChoreographer.setPaused(true)
        rearmComposeDispatchers()
        val cls = Class.forName(start.component!!.className).asSubclass(Activity::class.java)
        return follow(Robolectric.buildActivity(cls, start).setup().get(), done)
    }

    /**
     * Compose's UI dispatchers live as long as the process, but the main looper's queue is emptied after each test: a
     * dispatch or frame posted when a test ended never runs, its "scheduled" flag stays set and the dispatcher (with the
     * recompositions and snapshot hand-ons it runs) stays silent for every later test. Each start points them at this
     * test's looper and choreographer and posts them again.
     */
    private fun rearmComposeDispatchers() {
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
            field("choreographer").set(dispatcher, Choreographer.getInstance())
            field("handler").set(dispatcher, Handler(Looper.getMainLooper()))
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
            dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        }
    }

    /**
     * One step of the clock. Compose's own hand-on of state changes made outside a composition stops for good once a test
     * ends with one pending (its flag stays set in the process), so each step hands them on itself. Then the screen's
     * Compose roots measure and place what changed (under Robolectric nothing draws, and a root lays out as it draws).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    fun idle(activity: Activity? = null) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Compose's frames, whether or not the Choreographer it asked hands them on.
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            frameScheduled.setBoolean(dispatcher, true)
            performFrame.invoke(dispatcher, android.os.SystemClock.uptimeMillis() * 1_000_000)
        }
        if (activity != null) views(activity).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    private val frameScheduled = AndroidUiDispatcher::class.java.getDeclaredField("scheduledFrameDispatch").apply { isAccessible = true }
    private val performFrame = AndroidUiDispatcher::class.java.getDeclaredMethod("performFrameDispatch", Long::class.java).apply { isAccessible = true }

    /** Lets the app run from [from], following the screens it opens, until [done] holds for the one on top. */
    fun follow(from: Activity, done: (Activity) -> Boolean): Activity {
        var current = from
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle(current)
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
        val screen = follow(home) { it !== home && (shows == null || texts(it).contains(shows)) }
        if (screen === home || (shows != null && !texts(screen).contains(shows)))
            throw AssertionError("'$entry' did not show '$shows': ${screen.javaClass.simpleName} ${texts(screen)}")
        return screen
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
        idle(activity)
    }

    /** Types [text] into the screen's [index]th editable field (Compose text fields, then edit views). */
    fun type(activity: Activity, index: Int, text: String) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        if (index < fields.size) fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        else (views(activity).filter { it is EditText && it.isShown }[index - fields.size] as EditText).setText(text)
        idle(activity)
    }

    /** Lets the screen run until [done] holds (or 20 s pass); true when it held. */
    fun waitFor(activity: Activity, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle(activity)
            if (done()) return true
            Thread.sleep(20)
        }
        return false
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
        // Its dialogs' windows: the other window roots whose context is the activity's.
        fun ofActivity(c: Context?): Boolean = c === activity || (c is ContextWrapper && ofActivity(c.baseContext))
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        roots.filter { it !== activity.window.decorView && ofActivity(it.context) }.forEach(::view)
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
        views(activity).forEach { v ->
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            else if (v is TextView && v.isShown) out += v.text.toString()
        }
        return out.filter { it.isNotBlank() }
    }
}
