/*
 * Builds the booking form screen. onCreate takes its FormParams from one of two intent extras: a
 * ContactRecord, whose url becomes the title, or a FormParams under "BOOKINGFORM_PARAM". If
 * neither extra is present, it hands an IllegalArgumentException to Logger.logAndRethrow. The
 * chosen params are stored in the SettingsViewModel, a load is started through runWithCallback on
 * itemListState, and then the Compose content is set. BookingFormScreen places a titled header
 * above ClientFormScreen, which wraps BookingFormContent with the theme colors and the same
 * itemListState.
 */
package it.nbf.galvebex.view.booking

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow3.BaseComposeActivity
import androidx.core.content.IntentCompat
import app.ui2.showTitledSection
import app.params.FormParams
import app.forms.ContactRecord
import app.forms.Screen
import Y4.ClientFormScreen
import app.flow2.Logger
import app.flow2.getAppString
import app.flow2.simpleClassName
import app.api.SettingsViewModel
import app.coroutine.DispatchingSuspendLambda
import app.ui.ScreenContent
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import it.nbf.galvebex.R

class BookingFormActivity : BaseComposeActivity(true) {

    override val viewModel: SettingsViewModel by viewModels()

    @Composable
    fun BookingFormScreen(params: FormParams) {
        Column(modifier = Modifier.fillMaxSize()) {
            // showBack decides which header action appears, and exactly one of onMenuClick and
            // onBack is non-null: true gives only a back action, false gives only the menu action.
            val showBack = params.showBack
            showTitledSection(
                title = params.title,
                onMenuClick = if (!showBack) menuAction else null,
                onBack = if (showBack) backAction else null
            )
            // The form content receives the same itemListState that runWithCallback in onCreate
            // drives.
            ClientFormScreen(getThemeColors(), viewModel.itemListState) {
                BookingFormContent(viewModel)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The contact record extra is checked first, so when both extras are present
        // "BOOKINGFORM_PARAM" is ignored.
        val menuItem = IntentCompat.getParcelableExtra(intent, "PARAM_MENUITEM", ContactRecord::class.java)
        val params: FormParams = if (menuItem != null) {
            // ifEmpty covers a record with an empty url: url "" gives the title
            // booking_form_title, while a non-empty url is used as the title as it is.
            FormParams(60001, 1, null, menuItem.url.ifEmpty { getAppString(R.string.booking_form_title) })
        } else {
            // The Intent is read once so that the lookup and the log tag refer to the same object.
            val intent = intent
            IntentCompat.getParcelableExtra(intent, "BOOKINGFORM_PARAM", FormParams::class.java)
                ?: run {
                    val tag = intent.simpleClassName()
                    Logger.logAndRethrow(
                        IllegalArgumentException("Missing required param: BOOKINGFORM_PARAM"),
                        tag
                    )
                }
        }

        val vm = viewModel
        // params is assigned before runWithCallback and setScreenContent, so the view model
        // already holds them when either call starts its work.
        vm.params = params
        vm.runWithCallback(vm.itemListState, true, DispatchingSuspendLambda(vm, 2))

        setScreenContent(Screen.Booking, { params.title }) {
            // The form (page 0) and, once sent, its answer (page 1), cross-faded by the view model's counter.
            val pages = remember(params) { ScreenContent(this, 3, params) }
            // Because of remember(params), pages is built once for each params value. A change of
            // counter therefore only re-runs the cross-fade, which calls the same pages with the
            // new index.
            Crossfade(targetState = viewModel.counter.intValue, label = "content") { page -> pages(page, currentComposer, 0) }
        }
    }

}
