/*
 * Shows a transfer form. onCreate builds TransferFormLabels from the menu item and installs
 * TransferFormContent under ScreenType.Transfer. That content stacks a titled header with the back
 * action, the last answer when one exists, and the TransferForm inside ClientFormScreen.
 * confirmTransfer hands the view model and labels to ActionInvoker with code 5.
 */
package it.nbf.galvebex.view.transfer

import app.coroutine.ActionInvoker
import I7.TransferFormLabels
import app.api.ScanViewModel
import app.api.BaseEventViewModel
import Y4.ClientFormScreen
import app.ui2.ItemListData
import app.ui2.showTitledSection
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import app.booking.item.ResultMessageData
import androidx.lifecycle.ViewModelLazy
import app.forms.ScreenType
import app.flow3.BaseActivity
import app.flow3.BaseComposeActivity

class TransferFormActivity : BaseComposeActivity(true) {

    /**
     * Public, unlike the other activities' delegates. Every read of value returns the same
     * ScanViewModel, which is created on first access.
     */
    val viewModelDelegate = ViewModelLazy(
        ScanViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val viewModel: BaseEventViewModel get() {
        return viewModelDelegate.value
    }

    @Composable
    fun TransferFormContent(labels: TransferFormLabels, viewModel: ScanViewModel) {
        Column(modifier = Modifier.fillMaxSize()) {
            showTitledSection(title = labels.title, onBack = backAction)
            // The answer to the last transfer (ViewModelCollector keeps it and counts it): its outcome and description.
            if (viewModel.counter.intValue > 0) {
                // The cast assumes messageState holds a ResultMessageData whenever counter is
                // above zero.
                val answer = viewModel.messageState.value as ResultMessageData
                Text(answer.message1, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleMedium)
                Text(answer.desc, Modifier.padding(horizontal = 16.dp))
            }
            // The form is drawn with the current theme colors over the view model's itemListState,
            // so the rows edited in TransferForm live in the view model.
            ClientFormScreen(getThemeColors(), viewModel.itemListState) {
                TransferForm(viewModel, labels, this@TransferFormActivity)
            }
        }
    }

    /** Checks the filled transfer rows, then confirms or sends them (ActionInvoker 5). */
    fun confirmTransfer(viewModel: ScanViewModel, labels: TransferFormLabels) {
        // A new invoker is built and called at once on every confirmation, so this class keeps no
        // state between calls.
        ActionInvoker(viewModel, labels, this, 5)()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val labels = TransferFormLabels(extractMenuItem(), this)
        setMenuScreen(ScreenType.Transfer, {}) {
            // The view model is read inside the content lambda, so on first use it is created when
            // the content first runs.
            TransferFormContent(labels, viewModelDelegate.value)
        }
    }
}
