package viewmodel

import androidx.compose.runtime.mutableStateOf
import app.api.BaseEventViewModel
import app.api.FetchProfileContinuation
import app.api.MessageAction
import app.booking.item.FormElementData
import app.config2.ProfileApi
import app.forms.FormListUtils
import app.forms.ItemListState
import app.forms.Result
import app.profile.ui.LinkType
import app.remote.RemoteCallContinuation
import kotlinx.coroutines.flow.MutableStateFlow

/** The profile screen's state: the customer's fields as a form, the edit mode and the menu entry's account rules. */
class ProfileViewModel : BaseEventViewModel() {
    val canEdit = mutableStateOf(false)
    @JvmField val canChangePassword = mutableStateOf(false)
    @JvmField val changePasswordLabel = mutableStateOf("")
    @JvmField val canDeleteAccount = mutableStateOf(false)
    @JvmField val deleteAccountLabel = mutableStateOf("")
    /** Whether deleting the account asks for confirmation first. */
    val hasChanges = mutableStateOf(false)
    @JvmField val deleteDialogText = mutableStateOf("")
    val deleteAccountMode = mutableStateOf(LinkType.NONE)
    val deleteAccountOperation = mutableStateOf("")
    val editMode = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    /** The fields shown (each an own copy, so edits leave savedFields as fetched). */
    val form = ItemListState()
    val profileApi = ProfileApi
    /** The fields as last fetched; null once a save went through, so a reset fetches them again. */
    var savedFields: List<FormElementData>? = null

    val onRefresh: () -> Unit = {
        isRefreshing.value = true
        runAction(profileApi::fetchProfile, false) { onProfileFetched(it); isRefreshing.value = false }
    }

    fun showFields(fields: List<FormElementData>) {
        form.items.value = fields.map { it.copy(valueFlow = MutableStateFlow(it.valueFlow.value)) }
    }

    @Suppress("UNCHECKED_CAST")
    fun onProfileFetched(result: Any?) {
        val fields = ((result as Result).value as List<FormElementData>?).orEmpty()
        showFields(fields)
        savedFields = fields
    }

    fun requestEditProfile() {
        if (canEdit.value) editMode.value = true
    }

    /** Leaves edit mode and puts back the fetched values (fetching them again when none are kept). */
    fun resetProfile() {
        editMode.value = false
        val fields = savedFields
        if (fields != null) showFields(fields) else runAction(profileApi::fetchProfile, true) { onProfileFetched(it) }
    }

    /** Sends the fields with CLIENTEUPDATE when they pass the form checks, else shows what is wrong. */
    @Suppress("UNCHECKED_CAST")
    fun saveProfile() {
        val fields = form.items.value as List<FormElementData>
        val error = FormListUtils.buildErrorMessage(fields)
        if (error.isBlank()) {
            runAction(RemoteCallContinuation(this, fields, null, 10), true) { FetchProfileContinuation(this).invoke(it as Result) }
        } else {
            navigate(MessageAction(error, null))
        }
    }
}
