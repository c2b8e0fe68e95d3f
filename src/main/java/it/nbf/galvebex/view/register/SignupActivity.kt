/*
 * Shows a Compose signup form. If the launching intent carries a SignupListData, the form is drawn
 * at once. If not, a loading screen is shown and SignupViewModel is asked to load the list for the
 * "V01" and "V02" extras. The lazily created view model is shared by onCreate, submitSignup and
 * the viewModel override. submitSignup checks the rows with FormListUtils and sends the joined
 * keys and values to signUp; a successful Result starts a DataSyncJob and closes the activity. The
 * Render composables draw pieces of the screen from the texts and hex colors of SignupListData.
 */
package it.nbf.galvebex.view.register

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import app.api.BaseEventViewModel
import app.api.SignupViewModel
import com.facebook.internal.CallbackManagerImpl
import app.ui2.LinkText
import app.ui2.IconTextButton
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.api.DataSyncJob
import app.coroutine.ActivityActionHandler
import app.forms.Result
import androidx.lifecycle.ViewModelLazy
import it.nbf.galvebex.R
import app.forms.FormListUtils
import app.forms.ItemListState
import app.booking.item.SignupListData
import app.flow2.Logger
import app.flow2.simpleClassName as logTag
import app.flow2.parseHexColor
import app.flow3.BaseComposeActivity

class SignupActivity : BaseComposeActivity(false) {

    /**
     * Nullable; onActivityResult forwards to it only when something has set it, and nothing in
     * this class does.
     */
    var callbackManager: CallbackManagerImpl? = null

    /**
     * Scoped to this activity's ViewModelStore: the first read of value creates the
     * SignupViewModel, and later reads return that same instance.
     */
    private val viewModelDelegate = ViewModelLazy(
        SignupViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val viewModel: BaseEventViewModel get() {
        return viewModelDelegate.value
    }

    fun submitSignup(
        shouldShowErrorDialog: Boolean,
        signupListData: SignupListData
    ) {
        // The keyboard is hidden before validation, so it goes away on both the valid and the
        // invalid path.
        hideKeyboard(currentFocus, true)

        val list = signupListData.signupList
        // A blank message means no row reported an error. Any non-blank text instead shows a
        // dialog when shouldShowErrorDialog is true and is otherwise dropped silently; on that
        // path the message is built a second time.
        if (FormListUtils.buildErrorMessage(list).isBlank()) {
            val viewModel = viewModelDelegate.value
            // A missing extra becomes an empty string, so signUp never receives null here.
            val v01 = intent.getStringExtra("V01").orEmpty()
            val v02 = intent.getStringExtra("V02").orEmpty()
            val selectedKeys = FormListUtils.joinSelectedKeys(list)
            val selectedValues = FormListUtils.joinSelectedValues(list)
            // The callback casts the outcome to Result. A failed Result does nothing here. A
            // successful one syncs through ActivityActionHandler with code 3 and this form data,
            // then posts finish to the main thread through runOnUiThread.
            viewModel.runAction(
                { viewModel.signUp(v01, v02, selectedKeys, selectedValues) },
                flag = true,
                callback = { if ((it as Result).isSuccessful) { DataSyncJob(ActivityActionHandler(this, 3, signupListData)).sync(it); runOnUiThread { finish() } } }
            )
        } else if (shouldShowErrorDialog) showMessageDialog(FormListUtils.buildErrorMessage(list), null)
    }

    @Composable
    fun RenderImage(
        signupListData: SignupListData,
        modifier: Modifier = Modifier
    ) {
        // Nothing is drawn when fc01 is blank. The link's onClick is empty, so tapping it has no
        // effect from here.
        if (signupListData.fc01.isNotBlank()) {
            LinkText(
                text = signupListData.fc01,
                modifier = modifier,
                style = MaterialTheme.typography.labelSmall,
                color = signupListData.c01.parseHexColor(),
                linkColor = signupListData.c03.parseHexColor(),
                onClick = {}
            )
        }
    }

    @Composable
    @JvmName("renderTitle")
    fun RenderTitle(
        signupListData: SignupListData,
        modifier: Modifier,
        onClick: () -> Unit
    ) {
        // The button shows only when regFB is exactly "S" (case-sensitive). Its label is t13, or
        // the signup_position string when t13 is blank.
        if (signupListData.regFB == "S") {
            val pos = signupListData.t13.ifBlank { stringResource(R.string.signup_position) }
            IconTextButton(
                text = pos,
                modifier = modifier,
                icon = R.drawable.ic_news_facebook,
                color = signupListData.c03.parseHexColor(),
                onClick = onClick,
            )
        }
    }

    @Composable
    fun RenderLabel(
        text: String,
        color: Color,
        modifier: Modifier
    ) {
        // Blank text, whether empty or only spaces, emits no composable at all rather than an
        // empty 13sp row.
        if (text.isNotBlank()) Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = 13.sp,
        )
    }

    @Composable
    fun RenderSubtitle(
        signupListData: SignupListData,
        modifier: Modifier = Modifier
    ) {
        // Padding is applied after the background, so the 8dp horizontal and 15dp vertical space
        // sits inside the c02-colored full-width bar. The title is cut to one line with an
        // ellipsis.
        Text(
            text = signupListData.t02,
            modifier = (
                modifier
                    .fillMaxWidth()
                    .background(signupListData.c02.parseHexColor(), RectangleShape)).padding(
                8.dp,
                15.dp
            ),
            color = signupListData.fc02.parseHexColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception, whether from super or from the forwarding, is logged with the tag "31-"
        // and not rethrown.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Results with any other request code reach only super.
            if (requestCode == 64206) {
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            Logger.logError(logTag(this), "31-", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presence of this extra decides between drawing the form now and loading it through
        // the view model.
        if (intent.hasExtra("SignupListData")) {
            // If the extra is present but unreadable, the failure is reported through
            // Logger.fail.
            val signupListData = androidx.core.content.IntentCompat.getParcelableExtra(intent, "SignupListData", SignupListData::class.java)
                ?: run {
                    // An extra that is present but cannot be read as SignupListData is handed to
                    // Logger.logAndRethrow with an IllegalArgumentException, instead of continuing
                    // with null.
                    val tag = logTag(intent)
                    Logger.logAndRethrow(IllegalArgumentException("Missing required param: SignupListData"), tag)
                }
            // The list state is built once here and handed to SignupScreen along with the data.
            val formState = ItemListState(signupListData.signupList)
            setScreenContent { SignupScreen(this@SignupActivity, signupListData, formState) }
        } else {
            setScreenContent { SignupLoadingScreen(this@SignupActivity) }
            val viewModel: BaseEventViewModel = viewModelDelegate.value
            val v01 = intent.getStringExtra("V01").orEmpty()
            val v02 = intent.getStringExtra("V02").orEmpty()
            // Unlike submitSignup, this call passes flag false and an empty callback, so nothing
            // in this class reacts to the result of loadSignupList.
            viewModel.runAction(
                { viewModelDelegate.value.loadSignupList(v01, v02) },
                flag = false,
                callback = { }
            )
        }
    }

    companion object {
        /** Compose stability flag of this class, read by the compiled-style callers. */
        @JvmField
        val DEFAULT_FLAGS: Int = 0
    }
}
