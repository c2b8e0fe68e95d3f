/*
 * Handles a Result as a suspend callback for ProfileViewModel and always ends edit mode. On
 * success it drops savedFields and sends a profile_saved event. On failure it shows the saved
 * fields again if there are any; otherwise it refetches the profile and passes the reply to
 * onProfileFetched.
 */
package app.api

import it.nbf.galvebex.R
import app.forms.Result
import viewmodel.ProfileViewModel

internal class FetchProfileContinuation(
    val viewModel: ProfileViewModel
) : suspend (Result) -> Unit {

    override suspend fun invoke(result: Result) {
        viewModel.editMode.value = false
        if (result.isSuccessful()) {
            viewModel.savedFields = null
            val event = TitledEvent(R.string.profile_saved)
            viewModel.events.send(event)
        } else {
            viewModel.editMode.value = false
            val pendingAction = viewModel.savedFields
            if (pendingAction != null) {
                viewModel.showFields(pendingAction)
            } else {
                viewModel.runAction(
                    viewModel.profileApi::fetchProfile,
                    true,
                    { mode -> viewModel.onProfileFetched(mode) }
                )
            }
        }
    }
}
