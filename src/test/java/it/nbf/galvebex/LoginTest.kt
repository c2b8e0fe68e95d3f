/*
 * Drives the login screen under Robolectric: each test starts MainActivity through AppDriver
 * without a stored login and waits until a LoginActivity shows its texts. Taps and typing go
 * through Compose semantics. AppDriver.nodes covers the activity's own tree, and dialogNodes
 * covers the dialog on top. After each action the main looper is idled so the app can react. What
 * the app sent is checked through the requests AppDriver.backend records, picked by their "ope"
 * field, and what it stored is checked through AppSettings.
 */
package it.nbf.galvebex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.api.ListViewModel
import app.config2.AppSettings
import androidx.camera.view.CameraScene
import com.facebook.internal.FacebookInitProvider
import it.nbf.galvebex.view.HelpActivity
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.login.FacebookLoginActivity
import it.nbf.galvebex.view.login.LoginActivity
import it.nbf.galvebex.view.register.SignupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The login screen's jobs: typed login, password recovery, language, help, the sign-in services, push registration. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * A getter, so the application is looked up again on each use instead of being held in a
     * field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** No stored login: the app's start ends on the login screen with its options. */
    private fun loginScreen(): Activity {
        // The wait needs non-empty texts as well as a LoginActivity, so a login screen that has
        // not yet drawn its options does not end it.
        AppDriver.prepare()
        return AppDriver.run(Intent(app, MainActivity::class.java)) { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
    }

    /**
     * Advances the paused main looper by 16 ms and runs whatever falls due in that time; every tap
     * and every typed text calls this afterwards.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** The Compose nodes of the dialog window on top (the recover-password and language dialogs), once it shows [text]. */
    private fun dialogNodes(text: String): List<SemanticsNode> {
        // Polls against a five-second wall-clock deadline, collecting the dialog's nodes again on
        // each pass, since the dialog can appear or recompose between idles. On timeout it throws
        // an AssertionError naming the text it waited for.
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            val nodes = dialogNodes()
            // Only an exact match on one of the node's Text entries counts; nodes without Text
            // give null, which "== true" treats as no match.
            if (nodes.any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) return nodes
            idle()
        }
        throw AssertionError("No dialog shows '$text'")
    }

    private fun dialogNodes(): List<SemanticsNode> {
        // Only the most recently created dialog counts, and only while it is showing, so a
        // dismissed dialog yields an empty list and the polling goes on.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        val out = ArrayList<SemanticsNode>()
        // Depth-first with the parent before its children, so the list is in tree order. The
        // unmerged tree keeps each text on its own node, which lets tap climb from a label to its
        // clickable parent.
        fun node(n: SemanticsNode) { out += n; n.children.forEach(::node) }
        // Recurses through every ViewGroup, so Compose hosts nested anywhere in the dialog's view
        // tree are found.
        fun view(v: View) { if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode); if (v is ViewGroup) for (i in 0 until v.childCount) view(v.getChildAt(i)) }
        view(dialog.window!!.decorView)
        return out
    }

    /** Taps the first node showing [text] that can be tapped (itself or a parent). */
    private fun tap(nodes: List<SemanticsNode>, text: String) {
        // Takes nodes whose text matches exactly and, for each in turn, walks from the node up its
        // parents until one has an OnClick action. The first hit wins. For example, a label inside
        // a clickable row has no OnClick itself, so the row's action is used.
        val target = nodes.filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            ?: throw AssertionError("Nothing to tap shows '$text'")
        // Invokes the semantics click action directly rather than sending touch events.
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun typeInDialog(text: String) {
        // Waits until a dialog shows the confirm label, then sets the text of the first node that
        // accepts SetText, which is the dialog's first editable field in tree order.
        dialogNodes(app.getString(R.string.confirm)).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Keeps the recording order, so last() is the newest request of that operation.
     */
    private fun requests(ope: String) = AppDriver.backend.requests().filter { it["ope"] == ope }

    @Test
    fun aTypedLoginReachesTheFirstMenuScreenAndRegistersThePushToken() {
        val login = loginScreen()
        // each group of options is headed once by its section (AD_sezcodice), which reads as a header, not a code
        val headers = listOf("Already a customer?", "New here?", "Your Facebook account", "Your Google account", "Your card or login code", "On our website")
        // Filtering keeps the order on screen, so the equality checks that each header shows
        // exactly once and in this order.
        assertEquals(headers, AppDriver.texts(login).filter { it in headers })
        // Fields are addressed by position: the LOGIN request below shows that 0 is the user and 1
        // is the password.
        AppDriver.type(login, 0, "anna")
        AppDriver.type(login, 1, "anna456")
        tap(AppDriver.nodes(login), "Log in")
        val screen = AppDriver.follow(login) { it.javaClass.name == MainActivityTest.FIRST_SCREEN }
        assertEquals(AppDriver.texts(screen).toString(), MainActivityTest.FIRST_SCREEN, screen.javaClass.name)
        val sent = requests("LOGIN").last()
        // v01 carries the login section: "00" for the typed login here, while the other tests
        // expect "08" for Google, "02" for Facebook, "03" for the card and "07" for a code.
        assertEquals(listOf("anna", "anna456", "00"), listOf(sent["user"], sent["pwd"], sent["v01"]))
        // At login the app registers its push token for the user (PUSHREG).
        assertTrue(AppDriver.waitFor(screen) { requests("PUSHREG").any { it["user"] == "anna" } })
        val push = requests("PUSHREG").last { it["user"] == "anna" }
        // v01 names the push service; v02 is the token, checked only by its prefix.
        assertEquals("GCM", push["v01"])
        assertTrue(push["v02"]!!.startsWith("standin-"))
    }

    @Test
    fun blankFieldsAndAWrongPasswordKeepTheLoginScreen() {
        val login = loginScreen()
        // LOGIN is counted before tapping with blank fields; the unchanged count afterwards shows
        // the blank check stops the app before any request.
        val logins = requests("LOGIN").size
        tap(AppDriver.nodes(login), "Log in")
        assertTrue(AppDriver.waitFor(login) { AppDriver.texts(login).contains(app.getString(R.string.login_submit_error)) })
        assertEquals(logins, requests("LOGIN").size)

        AppDriver.type(login, 0, "anna")
        AppDriver.type(login, 1, "wrong")
        tap(AppDriver.nodes(login), "Log in")
        // Excluding the first instance is needed because it also matches the rest of the
        // predicate; the wrong password must lead to a new LoginActivity.
        val again = AppDriver.follow(login) { it !== login && it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("Wrong password for user 'anna'"))
    }

    @Test
    fun forgotPasswordSendsTheIdentifierAndShowsTheAnswer() {
        val login = loginScreen()
        tap(AppDriver.nodes(login), "Forgot password?")
        // the dialog's title, message and field label are the login settings' (not the password placeholder)
        val shown = dialogNodes("Recover password").flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Enter the e-mail of your account: we will send you the instructions", "Your e-mail")))
        // The absence of "Password" shows the field label comes from the login settings and not
        // from the password placeholder.
        assertTrue(shown.toString(), "Password" !in shown)
        typeInDialog("anna.bianchi@example.com")
        tap(dialogNodes(app.getString(R.string.confirm)), app.getString(R.string.confirm))
        val answer = "The instructions to reset your password were sent to anna.bianchi@example.com"
        assertTrue(AppDriver.waitFor(login) { AppDriver.texts(login).contains(answer) })
        // The typed identifier travels as v01 of FORGOTPWD.
        assertEquals("anna.bianchi@example.com", requests("FORGOTPWD").last()["v01"])

        // A second round with an address the backend does not know must show its refusal on the
        // login screen.
        tap(AppDriver.nodes(login), "Forgot password?")
        typeInDialog("nobody@example.com")
        tap(dialogNodes(app.getString(R.string.confirm)), app.getString(R.string.confirm))
        assertTrue(AppDriver.waitFor(login) { AppDriver.texts(login).contains("No customer is registered as 'nobody@example.com'") })
    }

    @Test
    fun theFirstStartsLanguageIsTheOneTheLanguageButtonShowsAndTheDialogOffersNoOther() {
        val login = loginScreen()
        // the first start stores the app's language, which the requests carry and the button shows
        assertEquals("IT", AppSettings.getPrefOrDefault("lang", ""))
        // The stored language reaches the request as its "lingua" field, and the button's text is
        // the same code, which is why tapping "IT" opens the language dialog.
        assertEquals("IT", requests("LOGIN").last()["lingua"])
        tap(AppDriver.nodes(login), "IT")
        // the dialog names the app's languages; the one it has is already chosen, so none is offered
        val nodes = dialogNodes("Italiano")
        // No node in the dialog has a click action, so there is nothing to choose.
        assertTrue(nodes.none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    @Test
    fun helpShowsThePagesTheBackendLists() {
        val login = loginScreen()
        tap(AppDriver.nodes(login), app.getString(R.string.guide))
        val help = AppDriver.follow(login) { it is HelpActivity } as HelpActivity
        val vm: ListViewModel = help.viewModel
        // Waits until the help screen's list state holds items, then compares them in order as
        // backend-relative image addresses.
        assertTrue(AppDriver.waitFor(help) { (vm.itemsState.value as List<*>).isNotEmpty() })
        assertEquals(listOf(AppDriver.backend.url() + "help-1.png", AppDriver.backend.url() + "help-2.png"), vm.itemsState.value)
        assertTrue(requests("HELPLIST").isNotEmpty())
    }

    @Test
    fun googleSignInLogsInTheAccountsUserAndAForeignTokenIsRefused() {
        val login = loginScreen()
        tap(AppDriver.nodes(login), "Sign in with Google")
        val screen = AppDriver.follow(login) { it.javaClass.name == MainActivityTest.FIRST_SCREEN }
        // Google sign-in sends section "08" with the account's token and stores the account's
        // user.
        assertLoggedInWith(screen, "08", "google-idtoken-anna-7c41d2", "anna")

        // prepare is called again for a fresh start. The intent carries the login type and a token
        // the backend rejects, so the start ends on a new login screen showing the refusal.
        AppDriver.prepare()
        val refused = AppDriver.run(Intent(app, MainActivity::class.java).putExtra("LoginTypeIntentKey", "08").putExtra("tokenId", "forged")) {
            it is LoginActivity && AppDriver.texts(it).isNotEmpty()
        }
        assertTrue(AppDriver.texts(refused).toString(), AppDriver.texts(refused).contains("The google sign-in was not accepted: unknown token"))
    }

    @Test
    fun facebookSignInLogsInTheAccountsUser() {
        // Android installs the providers the manifest declares when the app starts (the Facebook SDK's setup); Robolectric doesn't.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "it.nbf.galvebex.FacebookInitProvider")
        val login = loginScreen()
        tap(AppDriver.nodes(login), app.getString(R.string.lang_300001))
        assertTrue(AppDriver.waitFor(login) { shadowOf(login).peekNextStartedActivity() != null })
        // Robolectric only records started activities, so the Facebook login screen is built from
        // the recorded intent and set up by hand.
        val facebook = Robolectric.buildActivity(FacebookLoginActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // The SDK asks its login page for a result; Android routes it to the page the manifest names and hands its result back.
        val asked = shadowOf(facebook).nextStartedActivityForResult
        assertNotNull(shadowOf(facebook).nextStartedActivity)
        // Resolves the recorded intent against the manifest. When the entry is an activity-alias
        // its class is the targetActivity, otherwise it is the entry's own name.
        val page = app.packageManager.resolveActivity(asked.intent, 0)!!.activityInfo
        val pageClass = Class.forName(page.targetActivity ?: page.name).asSubclass(Activity::class.java)
        val answered = Robolectric.buildActivity(pageClass, asked.intent).setup().get()
        // The result is handed back by hand, with the request code the SDK used, as Android would
        // route it.
        facebook.onActivityResult(asked.requestCode, shadowOf(answered).resultCode, shadowOf(answered).resultIntent)
        val screen = AppDriver.follow(facebook) { it.javaClass.name == MainActivityTest.FIRST_SCREEN }
        // Facebook sends section "02"; the stored login is the account's e-mail and not the token.
        assertLoggedInWith(screen, "02", "facebook-token-mario-2b9e55", "mario.rossi@example.com")
    }

    @Test
    fun theRegistrationOptionOpensItsWebsite() {
        val login = loginScreen()
        tap(AppDriver.nodes(login), "Register on the website")
        val opened = shadowOf(login).nextStartedActivity
        // The option only starts a VIEW intent for the registration address; no screen of the app
        // follows.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://www.galvebex.example/register"), listOf(opened.action, opened.dataString))
    }

    /** [screen] is the first menu screen, reached by LOGIN with [section] and [token], and [login] is stored. */
    private fun assertLoggedInWith(screen: Activity, section: String, token: String, login: String) {
        assertEquals(AppDriver.texts(screen).toString(), MainActivityTest.FIRST_SCREEN, screen.javaClass.name)
        val sent = requests("LOGIN").last()
        // v01 is the login section and v02 is the token or code that goes with it.
        assertEquals(listOf(section, token), listOf(sent["v01"], sent["v02"]))
        assertEquals(login, AppSettings.savedLogin.get())
    }

    /** Taps the login option [option] with [code] before the (stand-in) camera, a user who has allowed the camera. */
    private fun scanAtLogin(option: String, code: String, done: (Activity) -> Boolean): Activity {
        // The value is unused; it is read only for what the access itself does.
        AppDriver.mlKit
        val login = loginScreen()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // CameraScene.code is shared static state, so it is cleared in finally even when the
        // follow throws, keeping it from reaching later tests.
        CameraScene.code = code
        try {
            tap(AppDriver.nodes(login), option)
            // The starting login screen is excluded, since a refused code ends on another
            // LoginActivity that would otherwise match at once.
            return AppDriver.follow(login) { it !== login && done(it) }
        } finally {
            CameraScene.code = null
        }
    }

    @Test
    fun aCardCodeReadByTheCameraLogsInItsUser() {
        val screen = scanAtLogin("Log in with your card", "11000420000000777697") { it.javaClass.name == MainActivityTest.FIRST_SCREEN }
        assertLoggedInWith(screen, "03", "11000420000000777697", "giulia")
    }

    @Test
    fun aCodeTheBackendDoesNotKnowIsRefused() {
        val refused = scanAtLogin("Log in with a code", "FORGED-0001") { it is LoginActivity && AppDriver.texts(it).isNotEmpty() }
        // A code scanned with this option is sent as section "07", with the scanned text as v02.
        assertEquals(listOf("07", "FORGED-0001"), requests("LOGIN").last().let { listOf(it["v01"], it["v02"]) })
        assertTrue(AppDriver.texts(refused).toString(), AppDriver.texts(refused).contains("The card sign-in was not accepted: unknown token"))
    }

    @Test
    fun aNewCardReadAtTheCardSignUpOpensTheSignUpWithItsCode() {
        val signup = scanAtLogin("Sign up with your card", "11500420000000999043") { it is SignupActivity }
        // Its form is the one the card's digits 4 to 8 name, asked for with the card.
        assertTrue(AppDriver.texts(signup).toString(), AppDriver.waitFor(signup) { AppDriver.texts(signup).contains("Your new card") })
        // Counting from 1, characters 4 to 8 of "11500420000000999043" are "00420", which
        // SIGNUPLIST sends as v01 with the full card number as v02.
        assertEquals(listOf("00420", "11500420000000999043"), requests("SIGNUPLIST").last().let { listOf(it["v01"], it["v02"]) })
    }
}
