/*
 * Shows and edits the user's profile and handles account deletion. onCreate starts the profile
 * fetch and turns the pipe-separated address of the launching menu item into the view model's
 * permission, label and delete settings. It then sets up ProfileScreen, and the action row,
 * dialogs and delete flow below all read those same view model values. Deletion runs from
 * askForAccountDeletion, through an optional confirmation dialog, to closeProfile and then
 * handleDeleteAccount. That last step either opens the configured URI or shows a message.
 */
package it.nbf.galvebex.view.profile

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow2.Logger
import app.flow2.getAppString
import app.flow2.simpleClassName
import app.forms.Screen
import it.nbf.galvebex.R
import app.flow3.BaseComposeActivity
import app.profile.ui.LinkType
import androidx.compose.foundation.layout.Arrangement
import app.ui2.ActionText
import viewmodel.ProfileViewModel
import android.content.Intent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import it.nbf.galvebex.view.ChangePasswordActivity

/**
 * Visualizza o modifica il profilo
 */
class ProfileActivity :
    BaseComposeActivity( showHeader = true ) {

    override val viewModel: ProfileViewModel by viewModels()


    /** Closes the screen. */
    val onBack: () -> Unit = { finish() }

    /**
     * The state is created once with the activity, so refreshState always returns this same
     * object.
     */
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    private val pullRefreshState: Any = androidx.compose.material3.pulltorefresh.PullToRefreshState()

    /** The pull-to-refresh state of the profile page (a material3 PullToRefreshState). */
    fun refreshState(): Any = pullRefreshState

    fun handleDeleteAccount() {
        // The mode comes from field 7 of the menu rules set in onCreate. Only "01" gives URI; any
        // other value, including a missing field, gives NONE and lands in the else branch.
        when (viewModel.deleteAccountMode.value) {
            LinkType.URI -> {
                if ( !viewModel.deleteAccountOperation.value.isBlank() ) {
                    // The target is field 8 of the menu rules, used as it stands, with no
                    // alternative URI.
                    openUriWithFallback(
                        uri = Uri.parse( viewModel.deleteAccountOperation.value ),
                        alternativeUri = null,
                    )
                } else {
                    // This branch is reached when field 8 is missing or blank, since the rules
                    // leave that field as "" rather than substituting a default.
                    showMessageDialog(
                        getString(R.string.delete_account_unavailable),
                        getString(R.string.comment)
                    )
                }
            }

            else -> {
                Logger.logWarning(
                    tag = simpleClassName(this),
                    message = "deleteAccountMode '${viewModel.deleteAccountMode.value}' has no associated action",
                )
                showError(getString(
                    R.string.comment)

                )
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The TITOLO extra defaults to "" and goes unchanged to ProfileScreen as its initial phone
        // number.
        val initialPhoneNumber = intent.getStringExtra("TITOLO") ?: ""
        val profileViewModel = viewModel
        val menuAddress: String = extractMenuItem().address
        // The fetch is started before the rules below are parsed, and its result is passed to
        // onProfileFetched.
        profileViewModel.runAction(profileViewModel.profileApi::fetchProfile, true) { profile ->
            profileViewModel.onProfileFetched(profile)
        }

        // Regole Profilo
        val parsedParams: List<String> = menuAddress.split('|')
        val isLoading: Boolean =  parsedParams.getOrNull( 0 )      == "S"
        val valueF: Boolean =  parsedParams.getOrNull( 1  )      == "S"
        val lab: String /* errorText */ = parsedParams.getOrNull( 2  )?.takeIf { !it.isBlank() } ?: getAppString( R.string.profile_default_error )
        val valueX: Boolean = parsedParams.getOrNull( 3 ) == "S"
        val labe2 /* titleText */ = parsedParams.getOrNull( 4 )?.takeIf { !it.isBlank() } ?: getAppString( R.string.profile_default_title )
        // Missing or blank counts as "S"
        val  isEnabled: Boolean =  ( parsedParams.getOrNull( 5)?.takeIf { !it.isBlank() } ?: "S") == "S"
        val lab0 /* hintText */ = parsedParams.getOrNull( 6  ) ?.takeIf { !it.isBlank() } ?: getAppString( R.string.profile_default_hint )
        val action = if ( (parsedParams.getOrNull( 7)?: "" )== "01" ) LinkType.URI else LinkType.NONE
        // Unlike the text fields, field 8 gets no default and keeps a blank value as it is.
        val subtitleText = if (  8 < parsedParams.size ) parsedParams[8  ] else ""

        profileViewModel.canEdit.value = isLoading
        profileViewModel.canChangePassword.value = valueF
        profileViewModel.canDeleteAccount.value = valueX
        profileViewModel.hasChanges.value = isEnabled
        profileViewModel.deleteAccountMode.value = action
        profileViewModel.deleteAccountLabel.value = labe2
        profileViewModel.deleteAccountOperation.value = subtitleText
        profileViewModel.deleteDialogText.value = lab0
        profileViewModel.changePasswordLabel.value = lab
        setupSwipeableContent(
            Screen.Profile,
            { false }
        ) {
            ProfileScreen(initialPhoneNumber, this@ProfileActivity)
        }
    } // END ONCREATE

    @Composable
    fun renderContent() {
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // In edit mode only reset and save are offered. Otherwise edit appears when canEdit is
            // set, and the delete action is always present. The weighted spacer pushes the two
            // sides to opposite edges.
            if ( viewModel.editMode.value ) {
                ActionText(stringResource(R.string.reset), icon = R.drawable.pdv_ic_filter, onClick = viewModel::resetProfile)
                Spacer( Modifier.weight(1f) )
                ActionText(stringResource(R.string.save_profile), icon = R.drawable.pdv_ic_button_check_item, onClick = viewModel::saveProfile)
            } else {
                if (viewModel.canEdit.value) {
                    ActionText(stringResource(R.string.edit), icon = R.drawable.pdv_ic_filter_differences, onClick = viewModel::requestEditProfile)
                }

                Spacer( Modifier.weight(1f) )
                ActionText(stringResource(R.string.creditcard), icon = R.drawable.ic_trash_active, onClick = {
                    askForAccountDeletion( )
                })
            }
        }
    } // END

    /** Deletes the account (ProfileContent names it deleteAccount): closes the confirmation and runs the delete action. */
    fun closeProfile() {
        // The confirmation is closed first, because handleDeleteAccount may then show its own
        // message or error.
        dismissDialog()
        handleDeleteAccount()
    }

    /** Shows a composable lambda (a Composer and changed-flags function) over the screen; null closes it. */
    fun showDialog(content: ((Composer, Int) -> Any?)?) =
        setDialogContent(content?.let { c -> @Composable { c(currentComposer, 1) } })

    /**
     * Opens ChangePasswordActivity with no extras, leaving this activity in place underneath.
     */
    fun onChangePassword() = startActivity(Intent(this, ChangePasswordActivity::class.java))

    /** Asks for confirmation first when the menu entry's rules say so, else deletes at once. */
    fun askForAccountDeletion() {
        // hasChanges holds field 5 of the menu rules, which defaults to "S". The dialog is
        // therefore skipped only when that field is present, non-blank and something other than
        // "S".
        if (!viewModel.hasChanges.value) return closeProfile()
        // Confirm deletes through closeProfile, while cancel or an outside dismissal only closes
        // the dialog; the dialog text is deleteDialogText from field 6.
        setDialogContent {
            AlertDialog(
                onDismissRequest = ::dismissDialog,
                confirmButton = { TextButton(::closeProfile) { Text(stringResource(R.string.confirm)) } },
                dismissButton = { TextButton(::dismissDialog) { Text(stringResource(android.R.string.cancel)) } },
                text = { Text(viewModel.deleteDialogText.value) },
            )
        }
    }
} // END CLASS
