/*
 * Shows the booking list. A MainViewModel is obtained through viewModels and exposed under the
 * base type BaseEventViewModel. onCreate then sets the BookingList screen to BookingListContent,
 * which is driven by that view model.
 */
package it.nbf.galvebex.view.booking

import android.os.Bundle
import androidx.activity.viewModels
import app.flow3.BaseComposeActivity
import app.forms.Screen
import app.api.BaseEventViewModel
import app.api.MainViewModel

class BookingListActivity : BaseComposeActivity(true) {

    /* Abstract implementation */
    override val viewModel: BaseEventViewModel by viewModels<MainViewModel>()

    /** The same view model's lazy holder, for compiled-style callers (ScreenLambda 15). */
    val viewModelLazy: Lazy<MainViewModel> = viewModels<MainViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenContent(Screen.BookingList) {
            BookingListContent(viewModel)
        }
    }

}
