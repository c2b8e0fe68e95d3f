/*
 * Shows the award categories as a titled, paged list. onCreate loads the first page into an
 * EventQueueViewModel's queue before setting the content. After that, each time the last row
 * becomes visible, the list asks for the next page. Rows are drawn by ComposeContentRenderer, and
 * a category tap goes through onItemClick.
 */
package it.nbf.galvebex.view.premi

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.api.BaseEventViewModel
import app.api.BookingLoader
import app.api.EventQueueViewModel
import app.booking.item.PdvItemData
import app.coroutine.ComposeContentRenderer
import app.coroutine.SelectorDispatchFunction
import app.flow3.BaseComposeActivity
import app.ui2.itemList
import app.ui2.showTitledSection
import it.nbf.galvebex.view.pdv.load
import it.nbf.galvebex.R

/** The award categories (AWARDCATEGORYLIST) under the screen title; a tap opens the category's rewards list. */
class PremioCategoryActivity : BaseComposeActivity(true) {

    private val categoryViewModel by viewModels<EventQueueViewModel>()

    /**
     * The base class sees the same lazily created EventQueueViewModel, typed as
     * BaseEventViewModel.
     */
    override val viewModel: BaseEventViewModel get() = categoryViewModel


    /** Closes the screen. */
    val onBack: () -> Unit = { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.extras?.getString("TITOLO").orEmpty()
        val model = categoryViewModel
        // replace = true replaces any earlier queue content, and next = false asks for the first
        // page.
        model.load(model.queue, true) { BookingLoader(model, false, null, 3).invoke() }
        setScreenContent { CategoryScreen(title, model) }
    }

    @Composable
    private fun CategoryScreen(title: String, model: EventQueueViewModel) = Column(Modifier.fillMaxSize()) {
        // A blank title falls back to the categories' default title.
        showTitledSection(title.ifBlank { stringResource(R.string.ui_categories) }, onBack = onBackPressedAction)
        // The next page is requested only while queue.checked is true, so scrolling past the last
        // page sends no more loads; replace = false adds to the loaded rows.
        itemList(model.queue, Modifier.weight(1f), onLastItemVisible = {
            if (model.queue.checked.value) model.load(model.queue, false) { BookingLoader(model, true, null, 3).invoke() }
        }, itemContent = ComposeContentRenderer(2, this@PremioCategoryActivity))
    }

    /** Opens the rewards list of the tapped category (PREMI_PARAM). */
    fun onItemClick(item: PdvItemData) {
        SelectorDispatchFunction(1, this, PremioCategoryActivity::class.java, "onItemClick", "onItemClick(Lapp/booking/item/PdvItemData;)V", 0, 7)(item)
    }
}
