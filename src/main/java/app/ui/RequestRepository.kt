package app.ui

import app.forms.Result

/** A holder that takes a finished request's result and applies it (on the caller's dispatcher). */
interface RequestRepository {
    suspend fun suspendRunRequest(value: Result)
}
