package app.ui

import app.booking.item.SignupListData

/** Receives a result's message and, on success, its SignupListData (null on failure); see InputCollector. */
fun interface RecoveryCallback {
    fun invoke(message: String?, data: SignupListData?)
}
