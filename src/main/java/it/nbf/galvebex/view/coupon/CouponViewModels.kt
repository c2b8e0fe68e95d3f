package it.nbf.galvebex.view.coupon

import app.api.BaseEventViewModel
import app.flow3.BaseActivity

/** Follows the events of one of this screen's view models. */
fun BaseActivity.bindViewModel(model: BaseEventViewModel) = with(this) { model.observeEvents() }
