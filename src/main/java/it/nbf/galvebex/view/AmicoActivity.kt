/*
 * Collects a friend's name, e-mail and phone, and offers only the share channels that the
 * launching intent enables. onCreate turns the string extras into AmicoParams on the view model
 * before the Compose content is set, because AmicoScreen reads those params on every composition.
 * A picked contact is read through the contacts provider and handed to the view model, which can
 * then offer several addresses or numbers through the chooser dialogs. Field values, errors and
 * button enablement all come from view model state, so the screen only renders it and forwards
 * edits and clicks.
 */
package it.nbf.galvebex.view

import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.ContactSendViewModel
import app.flow3.ActionFunctionReference
import app.flow3.AmicoActionRunner
import app.flow3.AmicoParams
import app.flow3.AmicoValueGetter
import app.flow3.BaseComposeActivity
import app.flow3.ComposableContent
import app.flow3.LoadingCoroutine
import app.feed.FeedHolder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.flow3.TopBarContent
import it.nbf.galvebex.R

/**
 * "Invite a friend": the friend's name, e-mail and phone, sent by e-mail or SMS (PRESENTAUNAMICO or the
 * device's own apps) or shared on WhatsApp; the texts and channels come from the menu entry's PARAM01..06.
 */
class AmicoActivity : BaseComposeActivity() {

    /**
     * Created on first access from the store, factory and creation extras that AmicoValueGetter
     * returns for kinds 1, 0 and 2; each result is cast, so a wrong type fails at that point.
     */
    override val viewModel: ContactSendViewModel by ViewModelLazy(
        ContactSendViewModel::class,
        { AmicoValueGetter(this, 1)() as ViewModelStore },
        { AmicoValueGetter(this, 0)() as ViewModelProvider.Factory },
        { AmicoValueGetter(this, 2)() as CreationExtras },
    )

    /**
     * The JVM name differs because the viewModel property's getter already has the name
     * getViewModel.
     */
    @JvmName("contactViewModel")
    fun getViewModel(): ContactSendViewModel = viewModel

    val onBack: () -> Unit = { finish() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing extra reads as an empty string, so every blank check below treats an absent
        // PARAM as not set.
        fun extra(key: String) = intent.getStringExtra(key).orEmpty()
        // Must run before setScreenContent, since AmicoScreen reads params. A channel is enabled
        // only by a non-blank text, and PARAM05 and PARAM06 only by exactly "S": with PARAM03 ""
        // and PARAM04 "hi", SMS is off, WhatsApp is on, and the phone field still shows.
        viewModel.params = AmicoParams(
            title = extra("TITOLO").ifBlank { getString(R.string.ui_amico) },
            subject = extra("PARAM01"), emailText = extra("PARAM02"), smsText = extra("PARAM03"),
            whatsAppText = extra("PARAM04"), whatsAppAnyContact = extra("PARAM06") == "S", useProviders = extra("PARAM05") == "S",
            isEmailEnabled = extra("PARAM02").isNotBlank(), isSmsEnabled = extra("PARAM03").isNotBlank(),
            isWhatsappEnabled = extra("PARAM04").isNotBlank(),
        )
        setScreenContent { AmicoScreen() }
        // Shares the view model's events with the common collector; this one also opens UriActions.
        lifecycleScope.launch(block = LoadingCoroutine(FeedHolder(viewModel.events.receiveAsFlow()), this))
    }

    /**
     * Registered as a property initializer so it exists before the activity starts; a cancelled
     * pick delivers a null uri and leaves the form as it was.
     */
    private val contactPicker = registerForActivityResult(ActivityResultContracts.PickContact()) { uri -> if (uri != null) loadContact(uri) }

    /** Opens the system contact picker; the picked contact's name, e-mails and numbers fill the form. */
    fun pickContact() = contactPicker.launch(null)

    private fun loadContact(uri: Uri) {
        val resolver = contentResolver
        // Only the first row counts; a null cursor or an empty result ends loadContact without
        // touching the form, and a null display name becomes empty.
        val (id, name) = resolver.query(uri, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) to it.getString(1).orEmpty() else null } ?: return
        // Collects the non-null values of one column from the rows whose contact column equals
        // this contact's id, in cursor order; a null cursor yields an empty list.
        fun values(table: Uri, column: String, contactColumn: String) = ArrayList<String>().also { list ->
            resolver.query(table, arrayOf(column), "$contactColumn = ?", arrayOf(id), null)
                ?.use { while (it.moveToNext()) it.getString(0)?.let(list::add) }
        }
        // Hands over the name with every e-mail and number found; the choosers below show whatever
        // options the view model then exposes.
        viewModel.setContacts(name,
            values(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID),
            values(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
    }

    @Composable
    private fun AmicoScreen() {
        val vm = viewModel
        val params = vm.params
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TopBarContent(onBack)
                Text(params.title, style = MaterialTheme.typography.titleLarge)
            }
            // The clear button appears only while the name is not blank, and runs
            // AmicoActionRunner kind 2.
            OutlinedTextField(vm.contactName.value, vm::setName, Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.label_name)) },
                trailingIcon = { if (vm.contactName.value.isNotBlank()) ClearButton(AmicoActionRunner(this@AmicoActivity, 2)) })
            // The e-mail field and its send button appear only when PARAM02 gave an e-mail text;
            // the button stays disabled until emailValid is true.
            if (params.isEmailEnabled) {
                OutlinedTextField(vm.getEmail(), vm::setEmail, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.label_email)) }, isError = vm.emailError.value.isNotBlank(),
                    supportingText = { ComposableContent(this@AmicoActivity, 1)() },
                    trailingIcon = { if (vm.getEmail().isNotBlank()) ClearButton(AmicoActionRunner(this@AmicoActivity, 6)) })
                TextButton({ base.ShareClick(params, this@AmicoActivity, 1)() }, enabled = vm.emailValid.value) {
                    Text(stringResource(R.string.label_email))
                }
            }
            // One phone field serves both SMS and WhatsApp, so it shows when either is enabled.
            if (params.isSmsEnabled || params.isWhatsappEnabled) {
                OutlinedTextField(vm.getPhone(), vm::setPhone, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.label_phone)) }, isError = vm.phoneError.value.isNotBlank(),
                    supportingText = { ComposableContent(this@AmicoActivity, 6)() },
                    trailingIcon = { if (vm.getPhone().isNotBlank()) ClearButton(AmicoActionRunner(this@AmicoActivity, 3)) })
            }
            // The SMS button follows isValidPhone, while the WhatsApp button below follows
            // canSend.
            if (params.isSmsEnabled) {
                TextButton({ base.ShareClick(params, this@AmicoActivity, 0)() }, enabled = vm.isValidPhone.value) {
                    Text(stringResource(R.string.share_sms))
                }
            }
            if (params.isWhatsappEnabled) {
                val share = ActionFunctionReference(0, vm, ContactSendViewModel::class.java, "shareWhatsapp", "shareWhatsapp()V", 0, 2)
                TextButton({ share() }, enabled = vm.canSend.value) { Text(stringResource(R.string.share_whatsapp)) }
            }
        }
        // Placed after the Column, so each chooser is a dialog over the form rather than part of
        // its layout.
        ContactChooser(R.string.pick_email_title, vm.emailOptions.value, vm::setEmail, AmicoActionRunner(this, 0))
        ContactChooser(R.string.pick_phone_title, vm.phoneNumbers.value, vm::setPhone, AmicoActionRunner(this, 1))
    }

    @Composable
    private fun ClearButton(action: () -> Any?) = TextButton({ action() }) { Text("✕") }

    /** Lets the user pick one of a contact's addresses or numbers; closing keeps the current one. */
    @Composable
    private fun ContactChooser(title: Int, options: List<String>, onPick: (String) -> Unit, onClose: () -> Any?) {
        // An empty option list shows no dialog; a pick sets the value and then closes, while
        // cancel or dismiss only closes.
        if (options.isEmpty()) return
        AlertDialog(
            onDismissRequest = { onClose() },
            confirmButton = { TextButton({ onClose() }) { Text(stringResource(R.string.label_cancel)) } },
            title = { Text(stringResource(title)) },
            text = { Column { options.forEach { option -> TextButton({ onPick(option); onClose() }) { Text(option) } } } },
        )
    }
}
