package app.api

/** Receives the outcome of an action run by BaseEventViewModel.runAction. */
typealias RequestCallback = suspend (Any?) -> Unit
