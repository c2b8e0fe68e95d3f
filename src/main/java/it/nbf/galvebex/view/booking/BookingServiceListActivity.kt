/*
 * Shows the list of booking services. onCreate wraps the result of extractMenuItem() in an
 * AuthState and passes it, together with the PlayViewModel, to BookingServiceListContent on the
 * BookingServiceList screen.
 */
package it.nbf.galvebex.view.booking

import android.os.Bundle
import androidx.activity.viewModels
import auth.AuthState
import app.flow3.BaseActivity
import app.flow3.BaseComposeActivity
import app.forms.Screen
import app.api.PlayViewModel

class BookingServiceListActivity : BaseComposeActivity(true) {

    /* Abstract implementation */
    override val viewModel: PlayViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = AuthState(extractMenuItem())
        setScreenContent(Screen.BookingServiceList) {
            BookingServiceListContent(viewModel, url)
        }
    }

}
