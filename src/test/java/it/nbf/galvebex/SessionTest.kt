/*
 * Starts the app from MainActivity or from a logged-in menu entry and checks sign-up, settings,
 * password change, logout and the side menu against the requests the test backend recorded.
 * Compose buttons are found through semantics nodes. The helpers climb from a node showing a text
 * to its nearest ancestor with a click action, and then idle the main looper for 16 ms so the tap
 * takes effect. Dialogs have their own window, so dialogNodes walks the latest dialog's view tree
 * on its own. start prepares the stored credentials before MainActivity runs, so a login given
 * there decides whether the app lands on the login screen or on the first screen.
 */
package it.nbf.galvebex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config2.AppSettings
import app.config2.ConnectionConfig
import app.flow3.BaseActivity
import app.forms.Screen
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.PreferenceActivity
import it.nbf.galvebex.view.login.LoginActivity
import it.nbf.galvebex.view.profile.ProfileActivity
import it.nbf.galvebex.view.register.SignupActivity
import it.nbf.galvebex.view.register.SignupResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The session: sign-up, settings, password change, logout and the menu, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    /**
     * Returns the activity for which done holds, once AppDriver.run finds one.
     */
    private fun start(login: String? = null, password: String? = null, done: (Activity) -> Boolean): Activity {
        AppDriver.prepare(login, password)
        return AppDriver.run(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java), done)
    }

    /**
     * Compares class names with the first screen that MainActivityTest declares, not with a class
     * object.
     */
    private fun onHome(a: Activity) = a.javaClass.name == MainActivityTest.FIRST_SCREEN

    /**
     * Throws NoSuchElementException when no request of that operation was recorded.
     */
    private fun last(ope: String) = AppDriver.backend.requests().last { it["ope"] == ope }

    private fun count(ope: String) = AppDriver.backend.requests().count { it["ope"] == ope }

    /**
     * Matches part of a text, unlike texts().contains, which needs the whole text.
     */
    private fun shows(a: Activity, text: String) = AppDriver.texts(a).any { it.contains(text) }

    /** Whether the Compose button showing [text] can be tapped. */
    private fun enabled(a: Activity, text: String): Boolean {
        var node = AppDriver.nodes(a).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // The text sits in a child of the clickable node, so the loop climbs up. It throws if no
        // ancestor is clickable.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        // Compose sets Disabled only on a disabled node, so a missing property means the button
        // can be tapped.
        return node.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    /** The semantics nodes of the dialog window shown last (Compose dialogs have their own window), if it shows. */
    private fun dialogNodes(): List<SemanticsNode> {
        // A dialog that was dismissed stays the latest dialog, so only one still showing counts.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        val out = ArrayList<SemanticsNode>()
        fun node(n: SemanticsNode) { out += n; n.children.forEach(::node) }
        fun view(v: View) {
            // The unmerged tree keeps every child node, so a text inside a merged button can still
            // be found.
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i))
        }
        view(dialog.window!!.decorView)
        return out
    }

    /**
     * Returns an empty list for nodes that have no Text.
     */
    private fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps [node] or its nearest clickable parent. */
    private fun tap(node: SemanticsNode) {
        var n = node
        while (n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent!!
        n.config[SemanticsActions.OnClick].action!!.invoke()
        // Idles 16 ms of looper time, which lets the click's recomposition and the posted work
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Taps the side menu's entry [title] (the screen's title may show the same text). */
    private fun tapMenuEntry(a: Activity, title: String) = tap(AppDriver.nodes(a).last { n ->
        title in textOf(n) && generateSequence(n) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null }
    })

    /** Scrolls the screen's list to its end. */
    private fun scrollDown(a: Activity) {
        AppDriver.nodes(a).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Opens a sign-up option of the login screen and shows its form (SIGNUPLIST). */
    private fun signupForm(option: String, title: String): Activity {
        val login = start { it is LoginActivity && AppDriver.texts(it).contains(option) }
        AppDriver.click(login, option)
        return AppDriver.follow(login) { it is SignupActivity && AppDriver.texts(it).contains(title) }
    }

    @Test
    fun signingUpRegistersTheUserAndLogsStraightIn() {
        val form = signupForm("New customer", "Create your account")
        // v01 names the sign-up form that the option opened, and the same name comes back in
        // SIGNUPREG.
        assertEquals("Sign up", last("SIGNUPLIST")["v01"])
        // The index of each value is its field's position, so this order follows the form: login,
        // password, name, phone.
        listOf("new.member@example.com", "member1", "Nuovo Socio", "3330001111").forEachIndexed { i, v -> AppDriver.type(form, i, v) }
        // the field the form's data types PASSWORD is masked, the others show what was typed
        assertTrue(AppDriver.texts(form).toString(), "member1" !in AppDriver.texts(form) && "Nuovo Socio" in AppDriver.texts(form))
        // The register button sits below the fields, so it is only composed, and so only found,
        // after the scroll.
        scrollDown(form)
        AppDriver.waitFor(form) { AppDriver.texts(form).contains("Registrati") }
        AppDriver.click(form, "Registrati")

        // logged straight in: the new user's LOGIN brings the menu and its first screen
        val home = AppDriver.follow(form) { onHome(it) }
        assertTrue(home.javaClass.name, onHome(home))
        val reg = last("SIGNUPREG")
        assertEquals("Sign up", reg["v01"])
        // Field names and values are joined with '|' and line up by position, including the typed
        // password.
        assertEquals("LOGIN|PASSWORD|NAME|CELL", reg["v03"])
        assertEquals("new.member@example.com|member1|Nuovo Socio|3330001111", reg["v04"])
        assertEquals("new.member@example.com", last("LOGIN")["user"])
        assertEquals("member1", last("LOGIN")["pwd"])
    }

    @Test
    fun aBusinessSignUpShowsItsResultAndTheUserCanLogInLater() {
        val form = signupForm("New business customer", "Business account")
        AppDriver.type(form, 0, "shop@example.com")
        AppDriver.type(form, 1, "shop123")
        // the company name is required: the form is not sent
        AppDriver.click(form, "Registrati")
        assertTrue(AppDriver.texts(form).toString(), AppDriver.waitFor(form) { shows(form, "Company name: campo obbligatorio") })
        // The filter on v01 keeps only business sign-ups, so a consumer sign-up in the same
        // backend doesn't count.
        assertEquals(0, AppDriver.backend.requests().count { it["ope"] == "SIGNUPREG" && it["v01"] == "Business sign-up" })

        AppDriver.type(form, 2, "Bottega Srl")
        AppDriver.click(form, "Registrati")
        val result = AppDriver.follow(form) { it is SignupResultActivity }
        assertTrue(result.javaClass.name, result is SignupResultActivity)
        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).containsAll(listOf("Thank you for signing up", "Log in with your e-mail and password")))

        // A fresh start with the new credentials goes straight to the first screen, so the
        // business login is accepted.
        val home = start("shop@example.com", "shop123") { onHome(it) }
        assertTrue(home.javaClass.name, onHome(home))
    }

    @Test
    fun settingsResetTheAppToTheLoginScreenKeepingTheFirstStartsLanguage() {
        // Counted first, so drop(before) keeps only this test's requests.
        val before = AppDriver.backend.requests().size
        val settings = AppDriver.open("mario.rossi@example.com", "mario123", "Settings")
        assertTrue(settings.javaClass.name, settings is PreferenceActivity)
        // the first start stored the language (the login screen's button shows it) and every request carries it
        assertEquals(listOf("IT"), AppDriver.backend.requests().drop(before).map { it["lingua"] }.distinct())
        // the screen shows the stored login and the language; the password (and its label) and the save button are hidden
        val shown = AppDriver.texts(settings)
        assertTrue(shown.toString(), shown.containsAll(listOf("mario.rossi@example.com", "Language", "Italiano", "Reset the app")))
        assertFalse(shown.toString(), shown.any { it in listOf("mario123", "Password", "Save") })

        AppDriver.click(settings, "Reset the app")
        val login = AppDriver.follow(settings) { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        assertTrue(login.javaClass.name, login is LoginActivity)
        assertEquals("mario.rossi@example.com", last("PREFERENCES")["user"])
        // The stored login is emptied by the reset.
        assertEquals("", AppSettings.getPreferences()!!.getString("login", ""))
        // the reset kept the language: the next request carries it
        val after = AppDriver.backend.requests().let { all -> all.drop(all.indexOfLast { it["ope"] == "PREFERENCES" } + 1) }
        assertEquals("IT", after.first()["lingua"])
    }

    @Test
    fun aChangedPasswordIsTheOneTheNextLoginNeeds() {
        val profile = AppDriver.open("giulia", "giulia789", "Profile")
        // the intent of the profile screen's change-password action (ProfileActivity.onChangePassword)
        (profile as ProfileActivity).onChangePassword()
        val screen = AppDriver.follow(profile) { it is ChangePasswordActivity && AppDriver.texts(it).contains("Salva password") }
        assertFalse("blank fields", enabled(screen, "Salva password"))
        AppDriver.type(screen, 0, "nuova1")
        AppDriver.type(screen, 1, "nuova2")
        // The mismatch message appears as soon as the second field differs, without a save being
        // tried.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Le password non coincidono"))
        assertFalse("differing fields", enabled(screen, "Salva password"))

        AppDriver.type(screen, 1, "nuova1")
        AppDriver.click(screen, "Salva password")
        // The confirmation shows in a dialog window, which AppDriver.nodes doesn't reach, so
        // dialogNodes is searched.
        assertTrue(AppDriver.waitFor(screen) { dialogNodes().any { "Password modificata" in textOf(it) } })
        val request = last("CHANGEPWD")
        // user and pwd still carry the old credentials, and v01 and v02 carry the new password and
        // its repetition.
        assertEquals(listOf("giulia", "giulia789", "nuova1", "nuova1"), listOf(request["user"], request["pwd"], request["v01"], request["v02"]))

        // The old password must now fail with the backend's message on the login screen.
        val refused = start("giulia", "giulia789") { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        assertTrue(AppDriver.texts(refused).toString(), AppDriver.texts(refused).contains("Wrong password for user 'giulia'"))
        assertTrue(onHome(start("giulia", "nuova1") { onHome(it) }))
    }

    @Test
    fun loggingOutEndsOnTheLoginScreenWithoutTheStoredPassword() {
        val profile = AppDriver.open("mario.rossi@example.com", "mario123", "Profile")
        AppDriver.click(profile, "Log out")
        // peek leaves the intent in place, so AppDriver.follow below can still start the login
        // screen from it.
        assertTrue(AppDriver.waitFor(profile) { shadowOf(profile).peekNextStartedActivity() != null })
        assertEquals("mario.rossi@example.com", last("LOGOUT")["user"])
        // logout drops the session's server for the app's default one, which the stand-in stands in for here too
        assertEquals(AppSettings.connectionURL.defaultValue, ConnectionConfig.connectionUrl.toString())
        // Pointing the app back at the test backend makes the login screen's own LOGIN request
        // reach it.
        ConnectionConfig.setConnectionUrl(AppDriver.backend.url())
        val login = AppDriver.follow(profile) { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        assertTrue(login.javaClass.name, login is LoginActivity)
        // The login screen's request goes out with an empty user, because the stored login was
        // dropped.
        assertEquals("", last("LOGIN")["user"])
        assertEquals("", AppSettings.getPreferences()!!.getString("password", ""))
    }

    @Test
    fun everyMenuEntryOpensItsScreenAndTheLinkItsAddress() {
        // Waits for Settings too, so the side menu is populated before menuItems is read.
        val home = start("mario.rossi@example.com", "mario123") { onHome(it) && AppDriver.texts(it).contains("Settings") }
        val menu = (home as BaseActivity).menuItems
        assertTrue(menu.isNotEmpty())
        for (record in menu) {
            tapMenuEntry(home, record.description)
            // nextStartedActivity removes the intent it returns, so each round sees only the
            // intent its own tap started.
            val started = shadowOf(home).nextStartedActivity
            assertNotNull(record.key, started)
            // Throws for a menu key that Screen doesn't know.
            val screen = Screen.fromCode(record.key)!!
            if (screen.isExternalLink) {
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertEquals(record.url, started.dataString)
            } else {
                assertEquals(record.key, screen.activityClass.name, started.component!!.className)
                // resolveActivity returns null unless the manifest declares the target activity.
                assertNotNull(record.key, home.packageManager.resolveActivity(started, 0))
            }
        }
    }
}
