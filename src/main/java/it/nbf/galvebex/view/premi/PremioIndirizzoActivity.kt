package it.nbf.galvebex.view.premi

import app.coroutine.ActionInvoker
import app.flow3.BaseActivity
import app.premi.PremioParam

/** Reward delivery-address screen: its confirm validates the address rows and opens the summary. */
class PremioIndirizzoActivity : BaseActivity(true) {
    /** Checks [addressForm] (the form rows), fills the address fields of [premioParam] and opens PremioRiepilogoActivity. */
    fun confirmAddress(addressForm: Any, premioParam: PremioParam) {
        ActionInvoker(addressForm, premioParam, this, 2).invoke()
    }
}
