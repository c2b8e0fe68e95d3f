/*
 * Opens the transaction history screen. onCreate builds the labels from the menu item and pairs
 * the filter keys with the filter names. It registers those pairs with FilterState together with
 * the view model's pool, so that each filter choice is sent to ActionDispatcher with code 7. Only
 * then does it install the TransactionHistoryScreen content under ScreenType.MovementList.
 */
package it.nbf.galvebex.view.transaction_history

import B.TransactionHistoryLabels
import app.api.CardDeckViewModel
import app.api.BaseEventViewModel
import app.ui2.ItemListData
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.forms.FilterState
import app.forms.ScreenType
import app.flow3.BaseActivity
import app.flow3.BaseComposeActivity
import app.coroutine.ActionDispatcher
import common.zipToPairs

class TransactionHistoryActivity : BaseComposeActivity(true) {


    /** Closes the screen. */
    val onBack: () -> Unit = { finish() }

    /**
     * The first read of value creates a CardDeckViewModel tied to this activity's store, and later
     * reads reuse it.
     */
    private val viewModelDelegate = ViewModelLazy(
        CardDeckViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override val viewModel: BaseEventViewModel get() {
        return viewModelDelegate.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val labels = TransactionHistoryLabels(extractMenuItem(), this)
        val viewModel = viewModelDelegate.value
        val options = zipToPairs(labels.filterKeys, labels.filterNames)
        FilterState.update(viewModel.pool, options) { ActionDispatcher(7, viewModel)(it) }
        setMenuScreen(ScreenType.MovementList, {}) {
            TransactionHistoryScreen(labels, this@TransactionHistoryActivity)
        }
    }
}
