package app.api

import app.forms.Result

internal class FetchProfileContinuation(
    val viewModel: ProfileViewModel
) : suspend (Result) -> Unit {

    override suspend fun invoke(result: Result) {
        viewModel.isLoading.value = false
        if (result.isSuccessful()) {
            // Success clears the pending action so it is not replayed.
            viewModel.pendingAction = null
            val event = TitledEvent(2131624312)
            viewModel.events.send(event)
        } else {
            viewModel.isLoading.value = false
            val pendingAction = viewModel.pendingAction
            // On failure, a pending action is retried first. Without one, the profile is fetched
            // again and its mode sets the busy state.
            if (pendingAction != null) {
                viewModel.applyPendingAction(pendingAction)
            } else {
                viewModel.runAction(
                    viewModel.profileApi::fetchProfile,
                    true,
                    { mode: ProfileMode -> viewModel.setIsBusy(mode) }
                )
            }
        }
    }
}
