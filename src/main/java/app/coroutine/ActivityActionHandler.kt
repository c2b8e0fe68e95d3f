/*
 * Routes one-argument callbacks from screens to their actions, picking the action by the branch
 * number fixed at construction. Each branch casts captured, payload and the incoming value to the
 * types it expects. A handler built with objects that do not match its branch therefore fails with
 * a ClassCastException when it is called, not when it is built. Most branches start an activity
 * with extras taken from these objects; others write Compose state, shared preferences, the
 * default locale or files under the app data directory. Branch 9 returns a parsed list or null,
 * branch 10 returns true, and every other branch returns Unit.
 */
package app.coroutine

import it.nbf.galvebex.R
import androidx.compose.material3.DrawerValue
import kotlin.time.toDuration
import androidx.compose.ui.text.input.TextFieldValue
import app.remote.RemoteCallContinuation
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.EditText
import androidx.compose.runtime.MutableState
import app.flow3.BaseActivity
import app.forms.ContactRecord
import app.ui.bindings.LinearLayoutBinding
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.MainActivity
import it.nbf.galvebex.view.PreferenceActivity
import it.nbf.galvebex.view.cardadd.CardAddActivity
import it.nbf.galvebex.view.coupon.CouponActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationResultActivity
import it.nbf.galvebex.view.homenews.HomeActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import it.nbf.galvebex.view.pdv.PdvListActivity
import it.nbf.galvebex.view.premi.PremioDetailActivity
import it.nbf.galvebex.view.premi.PremioIndirizzoActivity
import it.nbf.galvebex.view.premi.PremioNotaActivity
import it.nbf.galvebex.view.premi.PremioNoteListActivity
import it.nbf.galvebex.view.premi.PremioRiepilogoActivity
import it.nbf.galvebex.view.register.SignupActivity
import it.nbf.galvebex.view.register.SignupResultActivity
import java.io.File
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.booking.item.AdSettings
import app.booking.item.CouponData
import app.booking.item.GameResultData
import app.booking.item.PdvData
import app.booking.item.PremioData
import app.booking.item.ResultMessageData
import app.booking.item.SignupListData
import app.operation.OperationParams
import org.w3c.dom.Element
import app.pdv.compose.ListParams
import app.premi.PremioParam
import app.config2.AppSettings
import app.net.BaseRequest
import app.booking.flow.SearchState
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow2.XmlUtils
import app.api.publishNewsDetail
import app.forms.Result
import app.api.CouponViewModel
import androidx.camera.view.PreviewView
import androidx.compose.ui.unit.Dp

/**
 * captured and payload mean something different in each branch, for example the HomeActivity and
 * its HomeNewsConfig for branch 0, or a PremioParam and a PremioDetailActivity for branch 2.
 */
class ActivityActionHandler(
    val captured: Any?,
    val branch: Int,
    val payload: Any?
) : Function1<Any?, Any?> {

    /**
     * value is what the caller supplies at call time, such as the tapped index in branch 0 or the
     * Intent being built in branch 4.
     */
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                val index = value as Int
                val activity = captured as HomeActivity
                val config = payload as HomeNewsConfig
                // When config.visible is false the tap is ignored and only Unit is returned.
                if (config.visible) {
                    val urls = config.urls
                    val labels = config.labels
                    try {
                        // urls and labels are read as parallel lists: urls holds the entry's kind
                        // and labels holds its target, so both are used only when their sizes
                        // match and are nonzero. An index past their size throws inside the try
                        // and is logged under 50-.
                        if (urls.isNotEmpty() && urls.size == labels.size) {
                            // For an entry equal to "E", the label is parsed as a URI and opened
                            // with ACTION_VIEW. A parse failure or a start failure, such as no app
                            // handling the URI, is logged under 41- and swallowed.
                            if (urls[index] == "E") {
                                try {
                                    val uri = Uri.parse(labels[index])
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                                } catch (e: Exception) {
                                    Logger.logError(simpleClassName(activity), "41-", e)
                                }
                            } else if (urls[index] == "I") {
                                // For "I", a label the activity knows as a menu code opens that
                                // screen directly. Otherwise only a label that starts with NEWS/
                                // is acted on.
                                if (activity.hasMenuActivity(labels[index])) {
                                    try {
                                        activity.openActivityByCode(labels[index])
                                    } catch (e: Exception) {
                                        Logger.logError(simpleClassName(activity), "42-", e)
                                    }
                                } else if (labels[index].startsWith("NEWS/", false)) {
                                    // For "NEWS/123" the split gives ["NEWS", "123"], so newsId is
                                    // "123".
                                    val newsId = labels[index].split('/').getOrNull(1)
                                    if (newsId != null) {
                                        val viewModel = activity.viewModel
                                        // The third argument receives the call's outcome, casts it
                                        // to Result and passes it to publishNewsDetail on the same
                                        // view model.
                                        viewModel.runAction(RemoteCallContinuation(viewModel, newsId, null, 8), true, { viewModel.publishNewsDetail(it as Result) })
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Logger.logError(simpleClassName(activity), "50-", e)
                    }
                }
                return Unit
            }
            1 -> {
                val pdv = value as PdvData
                val context = captured as PdvListActivity
                // The detail screen gets both the list parameters from payload and the tapped
                // point as extras.
                context.startActivity(
                    Intent(context, PdvDetailActivity::class.java).putExtra("PDV_PARAM", payload as ListParams)
                        .putExtra("PDV_EVENTOITEM", pdv)
                )
                return Unit
            }
            2 -> {
                val it = value as PremioData
                val params = captured as PremioParam
                // The first matching rule picks the screen, in this order: non-empty notes on a
                // requestable prize, then isAvailableFor, then isEnabled, else the summary. For
                // example, notes "" with isAvailableFor false and isEnabled true gives
                // PremioIndirizzoActivity.
                val target: Class<*> = if (it.notes != "" && it.canBeRequested) PremioNoteListActivity::class.java
                else if (params.isAvailableFor(it)) PremioNotaActivity::class.java
                else if (params.isEnabled) PremioIndirizzoActivity::class.java
                else PremioRiepilogoActivity::class.java
                val context = payload as PremioDetailActivity
                // Only params is put on the intent; the tapped PremioData is used to choose the
                // screen and is not sent.
                context.startActivity(Intent(context, target).putExtra("PREMI_PARAM", params))
                return Unit
            }
            3 -> {
                val settings = value as AdSettings
                val activity = captured as SignupActivity
                // autologin equal to "S" stores the returned credentials and goes straight to
                // MainActivity with LoginSaveIntentKey set. Any other value, including null, opens
                // the signup result screen.
                val isSignup = settings.autologin == "S"
                if (isSignup) {
                    val items = arrayOf(Pair("login", settings.utaLogin), Pair("password", settings.utaPassword))
                    // login and password are saved in one batch before MainActivity is started.
                    AppSettings.saveItems(*items)
                    activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("LoginSaveIntentKey", true))
                } else {
                    // payload is cast to SignupListData only on this path, so the autologin path
                    // never touches it.
                    activity.startActivity(
                        Intent(activity, SignupResultActivity::class.java)
                            .putExtra("SignupListData", payload as SignupListData)
                            .putExtra("PARAM01", settings.t10Value)
                            .putExtra("PARAM02", settings.t11Value)
                    )
                }
                return Unit
            }
            4 -> {
                val intent = value as Intent
                // This changes the shared gameSession object itself, so the sound set here
                // also stays on it outside this intent. The intent is changed in place and nothing
                // is started here.
                val gameItem = (captured as CouponViewModel).gameSession
                gameItem.sound = payload as GameResultData
                intent.putExtra("GAME_PARAM", gameItem)
                return Unit
            }
            5 -> {
                // This branch ignores value. It sets the state to a 0 dp size and logs the failed
                // resource named by captured as a warning.
                val state = payload as MutableState<Any?>
                state.value = Dp(0f)
                Logger.logWarning("ImageSlider", "Failure to load resource: '" + captured + "'", null)
                return Unit
            }
            6 -> {
                (captured as Function1<String, Unit>).invoke(payload as String)
                return Unit
            }
            7 -> {
                // A null callback, or a PreviewView whose getOutputTransform returns null, makes
                // the call do nothing. Otherwise the transform is passed to the callback.
                val callback = captured as Function1<Any?, Unit>?
                if (callback != null) {
                    val outputTransform = (payload as PreviewView).getOutputTransform()
                    if (outputTransform != null) {
                        callback.invoke(outputTransform)
                    }
                }
                return Unit
            }
            8 -> {
                val input = value as TextFieldValue
                // payload turns the edited field value into a String, and that string becomes the
                // new query in SearchState.
                val text = (payload as Function1<TextFieldValue, String>).invoke(input)
                (captured as SearchState).updateQuery(text)
                return Unit
            }
            9 -> {
                val element = value as Element?
                return if (element != null) {
                    XmlUtils.parseItemList(element, (captured as BaseRequest).prefix, payload as Function1<Any?, Any?>)
                } else null
            }
            10 -> {
                val it = value as DrawerValue
                val holder = captured as Ref.ObjectRef<DrawerValue>
                // holder keeps the last drawer value seen, so repeated events with the same value
                // change nothing. Only a change is recorded.
                if (holder.element != it) {
                    val open = DrawerValue.Open
                    val activity = payload as BaseActivity
                    // Opening also hides the soft keyboard for the focused view; closing only
                    // records DrawerValue.Closed.
                    if (it == open) {
                        holder.element = open
                        activity.getAppTheme()
                        activity.getAppTheme()
                        250.toDuration(kotlin.time.DurationUnit.MILLISECONDS)
                        activity.hideKeyboard(activity.currentFocus, true)
                    } else {
                        holder.element = DrawerValue.Closed
                        activity.getAppTheme()
                        activity.getAppTheme()
                        250.toDuration(kotlin.time.DurationUnit.MILLISECONDS)
                    }
                }
                // Returns true in every case, whether or not the value changed.
                return true
            }
            11 -> {
                val key = value as String
                // captured maps the chosen key to a language code. A key missing from the map
                // gives null, and the cast to String then throws.
                val value2 = (captured as Map<*, *>).get(key) as String
                val activity = payload as BaseActivity
                // The comparison ignores case, so a choice of "en" against a stored "EN" counts as
                // unchanged and MainActivity is not restarted.
                if (!value2.equals(AppSettings.getPrefOrDefault("lang", ""), ignoreCase = true)) {
                    val upper = value2.uppercase(Locale.getDefault())
                    // The code is stored upper-cased, and MainActivity is then started with "00"
                    // under LoginTypeIntentKey.
                    AppSettings.saveString("lang", upper)
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.putExtra("LoginTypeIntentKey", "00")
                    activity.startActivity(intent)
                }
                // The dialog is dismissed whether or not the language changed.
                activity.setDialogContent(null)
                return Unit
            }
            12 -> {
                val item = value as Pair<*, *>
                val activity = captured as CardActivity
                // The dialog is dismissed first. The pair's first element must be a String and
                // picks the card type, while the contact's name and postal code fill TITOLO and
                // PARAM04.
                activity.setDialogContent(null)
                val intent = Intent(activity, CardAddActivity::class.java).putExtra("TIPOCARDADD", item.first as String)
                val contact = payload as ContactRecord
                activity.startActivity(intent.putExtra("TITOLO", contact.name).putExtra("PARAM04", contact.postalCode))
                return Unit
            }
            13 -> {
                val element = value as Element?
                val activity = captured as PreferenceActivity
                // A null element only shows the default error; no preference or file is touched.
                if (element != null) {
                    val enabled = activity.enabled
                    // When enabled is true, the app is reset to the language in summary. When it
                    // is false, the two inputs are checked and saved as login data after a reset
                    // that keeps selected values.
                    if (enabled) {
                        // Wipe all preferences except the device id, then reapply the language
                        val deviceId = AppSettings.getPrefOrDefault("deviceID", "")
                        val editor = AppSettings.getEditor()
                        if (editor != null) {
                            val cleared = editor.clear()
                            cleared?.apply()
                        }
                        AppSettings.saveString("deviceID", deviceId)
                        // summary is upper-cased and used both as the stored lang and as the new
                        // default Locale. For example, "en" is stored as "EN", and Locale("EN")
                        // lowercases the language back to "en".
                        val lang = activity.summary.uppercase(Locale.getDefault())
                        AppSettings.saveString("lang", lang)
                        val lang2 = activity.summary.uppercase(Locale.getDefault())
                        val locale2 = Locale(lang2)
                        Locale.setDefault(locale2)
                        val configuration = Configuration()
                        configuration.setLocale(locale2)
                        // The locale is applied to the activity's base resources, so strings
                        // loaded afterwards use it.
                        activity.baseContext.resources.updateConfiguration(
                            configuration, activity.baseContext.resources.displayMetrics
                        )
                        try {
                            // The parent of cacheDir is the app data directory. Every child except
                            // lib is deleted recursively; each failure is logged under 10- and the
                            // loop moves on.
                            val parent = activity.cacheDir.parent
                            val file = File(parent)
                            if (file.exists()) {
                                // list() returns null on an I/O error. The !! then throws, the
                                // outer catch logs 15-, and nothing is deleted.
                                val names = file.list()!!.iterator()
                                while (names.hasNext()) {
                                    val childName = names.next() as String
                                    if (childName != "lib") {
                                        try {
                                            File(file, childName).deleteRecursively()
                                        } catch (e: Exception) {
                                            Logger.logError("PreferenceActivity", "10-", e)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger.logError("PreferenceActivity", "15-", e)
                        }
                        // NEW_TASK together with CLEAR_TASK drops the current task, so
                        // MainActivity starts as the only activity, under the new locale.
                        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    } else {
                        val binding = payload as LinearLayoutBinding
                        val inputTwo: EditText = binding.inputTwo
                        val inputThree: EditText = binding.inputThree
                        val string: String
                        // Both inputs must be non-empty. Otherwise error_fill_both is shown in
                        // valueView and nothing is cleared.
                        if (inputTwo.text.toString() != "") {
                            if (inputThree.text.toString() != "") {
                                activity.hideKeyboard(activity.currentFocus, true)
                                val map = HashMap<String, String>()
                                try {
                                    val credentials = AppSettings.getLoginCredentials()
                                    if (inputTwo.text.toString() != credentials.login
                                        || inputThree.text.toString() != credentials.password
                                    ) {
                                        map.put("", "")
                                    }
                                } catch (e: Exception) {
                                    map.put("", "")
                                    Logger.logError("PreferenceActivity", "20-", e)
                                }
                                // These values are read before the clear so they can be written
                                // back through map: deviceID, the entry under connectionURL.key
                                // and pref_bg04_url.
                                val deviceId = AppSettings.getPrefOrDefault("deviceID", "")
                                val fileEntry = AppSettings.connectionURL
                                val keptFileName = AppSettings.getPrefOrDefault(fileEntry.key, "")
                                val backgroundUrl = AppSettings.getPrefOrDefault("pref_bg04_url", "")
                                val editor = AppSettings.getEditor()
                                if (editor != null) {
                                    val cleared = editor.clear()
                                    cleared?.apply()
                                }
                                map.put("deviceID", deviceId)
                                val langUpper = activity.summary.uppercase(Locale.getDefault())
                                map.put("lang", langUpper)
                                map.put(fileEntry.key, keptFileName)
                                map.put("pref_bg04_url", backgroundUrl)
                                val localeLang = activity.summary.uppercase(Locale.getDefault())
                                val locale2 = Locale(localeLang)
                                Locale.setDefault(locale2)
                                val configuration = Configuration()
                                // This applies the same locale change as the enabled path, here
                                // through the Configuration.locale field.
                                configuration.locale = locale2
                                activity.baseContext.resources.updateConfiguration(
                                    configuration, activity.baseContext.resources.displayMetrics
                                )
                                try {
                                    val parent = activity.cacheDir.parent
                                    val file = File(parent)
                                    // Unlike the enabled path, only the entries directly inside
                                    // each child of the data directory are deleted, and a file
                                    // named keptFileName is kept. A nested directory that is not
                                    // empty fails delete() and is logged under 501.
                                    if (file.exists()) {
                                        val names = file.list()!!.iterator()
                                        while (names.hasNext()) {
                                            val childName = names.next() as String
                                            if (childName != "lib") {
                                                try {
                                                    // listFiles() returns null when the child is a plain
                                                    // file. The !! then throws, the catch logs 21-, and
                                                    // the loop goes on to the next child.
                                                    val files = File(file, childName).listFiles()!!.iterator()
                                                    while (files.hasNext()) {
                                                        val child = files.next() as File
                                                        if (child.name != keptFileName && !child.delete()) {
                                                            Logger.logError("PreferenceActivity", "501", null)
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    Logger.logError("PreferenceActivity", "21-", e)
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Logger.logError("PreferenceActivity", "22-", e)
                                }
                                // The credentials typed in, the kept values, lang and
                                // onServerExpirationTimeMs set to -1 are saved together in one
                                // saveEntriesAsync call before MainActivity starts.
                                map.put("login", inputTwo.text.toString())
                                map.put("password", inputThree.text.toString())
                                map.put("onServerExpirationTimeMs", "-1")
                                AppSettings.saveEntriesAsync(map)
                                activity.startActivity(Intent(activity, MainActivity::class.java))
                            } else {
                                string = activity.getString(R.string.error_fill_both)
                                binding.valueView.text = string
                            }
                        } else {
                            string = activity.getString(R.string.error_fill_both)
                            binding.valueView.text = string
                        }
                    }
                    // pref_pushregerrdescr is cleared on both enabled paths, even after a failed
                    // input check.
                    AppSettings.saveString("pref_pushregerrdescr", "")
                } else {
                    activity.showDefaultError()
                }
                return Unit
            }
            14 -> {
                val data = value as CouponData
                (payload as MutableState<Any?>).value = data
                (captured as CouponActivity).setTab(1)
                return Unit
            }
            else -> {
                // Any branch number not listed above lands here. The result message is attached to
                // the OperationParams object itself, which is then sent to the result screen.
                val result = value as ResultMessageData
                val params = captured as OperationParams
                params.attachment = result
                val activity = payload as CustomOperationActivity
                activity.startActivity(
                    Intent(activity, CustomOperationResultActivity::class.java).putExtra("OPEPERS_PARAM", params)
                )
                return Unit
            }
        }
    }
}
