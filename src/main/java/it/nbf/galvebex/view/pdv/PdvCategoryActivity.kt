package it.nbf.galvebex.view.pdv

import android.os.Bundle
import androidx.activity.viewModels
import app.flow3.BaseComposeActivity
import app.forms.CardSettings
import app.forms.Screen
import app.api.BaseEventViewModel
import app.api.QueueViewModel

class PdvCategoryActivity : BaseComposeActivity {

    constructor() : super(true)


    /** Closes the screen. */
    val onBack: () -> Unit = { finish() }

    private val pdvCategoryViewModelDelegate = viewModels<QueueViewModel>()

    override val viewModel: BaseEventViewModel get() {
        return pdvCategoryViewModelDelegate.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = intent.extras?.getString("PARAM01", null)
        val title = intent.extras?.getString("TITOLO")
        val viewModel = pdvCategoryViewModelDelegate.value

        // Select the category passed by the caller, then reload the queue
        val activeCategory = CardSettings.categories.find { it.code == code }
        val queue = viewModel.queue
        if (activeCategory != null) {
            queue.layoutMode.value = activeCategory
        }
        // The layout mode is set before loading, so the load uses the selected category.
        // refresh(false) runs only from the load callback.
        viewModel.load(queue, true) { viewModel.refresh(false) }

        setupSwipeableContent(Screen.PDVCategory, gesturesEnabled = { true }) {
            PdvCategoryContent(title = title, viewModel = viewModel)
        }
    }

    /** Opens the tapped category: its one point of sale, or the list of its points of sale (PDV_PARAM). */
    fun onItemClick(item: app.booking.item.PdvItemData) {
        app.coroutine.SelectorDispatchFunction(1, this, PdvCategoryActivity::class.java, "onItemClick", "onItemClick(Lapp/booking/item/PdvItemData;)V", 0, 5)(item)
    }
}
