/*
 * Holds Compose state for choosing a contact's email or phone number and sending a message to it.
 * setContacts fills that state from a picked contact: a single value goes through setEmail or
 * setPhone, several values go into the option lists. The send handlers then check the current
 * value and either hand an intent to navigate or run codeSend through runAction with the split
 * contact name. params is lateinit, so it must be assigned before setContacts, setPhone or any
 * send whose value passes its check. Otherwise reading it throws. A failed check only writes error
 * text into emailError or phoneError.
 */
package app.api

import it.nbf.galvebex.R
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import android.telephony.PhoneNumberUtils
import app.flow3.AmicoParams
import app.flow2.FieldValidators
import app.flow2.getAppString

class ContactSendViewModel : BaseEventViewModel() {
    lateinit var params: AmicoParams

    val emailOptions = mutableStateOf(emptyList<String>())
    val phoneNumbers = mutableStateOf(emptyList<String>())
    val contactName = mutableStateOf("")
    val emailAddress = mutableStateOf("")
    val emailError = mutableStateOf("")
    val phoneNumber = mutableStateOf("")
    val phoneError = mutableStateOf("")
    val emailValid = mutableStateOf(false)
    val isValidPhone = mutableStateOf(false)
    val canSend = mutableStateOf(false)

    fun getEmail(): String {
        return emailAddress.value
    }

    fun getPhone(): String {
        return phoneNumber.value
    }

    fun onSendEmail() {
        val email = getEmail()
        // The send check uses FieldValidators.EMAIL, which is separate from emailValid: that flag
        // only requires a non-blank value.
        if (FieldValidators.EMAIL.matches(email)) {
            // With providers on, the address, subject and body go to a system chooser over mailto:
            // handlers, and the app the user picks does the sending.
            if (params.useProviders) {
                val intent = Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO)
                        .setData(Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        .putExtra(Intent.EXTRA_SUBJECT, params.subject)
                        .putExtra(Intent.EXTRA_TEXT, params.emailText),
                    getAppString(R.string.label_email)
                )
                navigate(IntentEvent(intent))
            } else {
                // codeSend gets 0 here and 1 in onSendSms, plus the view model and the split name.
                // The callback casts the reply to app.forms.Result, so any other type throws
                // ClassCastException.
                val contact = parseRecipient(contactName.value)
                runAction(
                    { codeSend(0, this, contact) },
                    true,
                    { entryLoad(this, it as app.forms.Result) }
                )
            }
        } else {
            emailError.value = getAppString(R.string.error_invalid_contact)
        }
    }

    fun onSendSms() {
        val phone = getPhone()
        // This send check uses SMS_PHONE, while the phoneError and isValidPhone flags come from
        // the PHONE validator in setPhone.
        if (FieldValidators.SMS_PHONE.matches(phone)) {
            if (params.useProviders) {
                val intent = Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO)
                        .setData(Uri.parse("smsto:$phone"))
                        .putExtra("address", phone)
                        .putExtra("sms_body", params.smsText),
                    getAppString(R.string.label_email)
                )
                navigate(IntentEvent(intent))
            } else {
                val contact = parseRecipient(contactName.value)
                runAction(
                    { codeSend(1, this, contact) },
                    true,
                    { entryStatus(this, it as app.forms.Result) }
                )
            }
        } else {
            phoneError.value = getAppString(R.string.error_invalid_contact)
        }
    }

    fun setContacts(name: String, emails: ArrayList<String>, phones: ArrayList<String>) {
        if (params.isSmsEnabled || params.isWhatsappEnabled) {
            // Separators are stripped before de-duplication, so "333 123" and "333-123" both
            // become "333123" and count as one number.
            val numbers = phones.map { phone ->
                phone.filter { PhoneNumberUtils.isNonSeparator(it) }
            }.distinct()
            // With several numbers, phoneNumber is left as it was so the user can pick. With
            // exactly one, it is applied directly. With none, setPhone("") clears the field and
            // still sets phoneError if PHONE rejects an empty string.
            if (numbers.size > 1) {
                phoneNumbers.value = numbers
            } else if (numbers.size == 1) {
                setPhone(numbers.first())
            } else {
                setPhone("")
            }
        }
        if (params.isEmailEnabled) {
            // Emails are neither normalised nor de-duplicated, so two identical addresses still
            // count as two options.
            if (emails.size > 1) {
                emailOptions.value = emails
            } else if (emails.size == 1) {
                setEmail(emails.first())
            } else {
                setEmail("")
            }
        }
        // The name is trimmed only here; setName stores whatever it is given.
        setName(name.trim())
    }

    fun setName(name: String) {
        contactName.value = name
    }

    fun setEmail(email: String) {
        emailAddress.value = email
        emailError.value = ""
        emailValid.value = !email.isBlank()
    }

    fun setPhone(number: String) {
        val phoneOk = FieldValidators.PHONE.matches(number)
        phoneNumber.value = number
        // The error text depends only on the PHONE match, not on whether the number is blank.
        phoneError.value = if (phoneOk) "" else getAppString(R.string.error_invalid_contact)
        isValidPhone.value = !number.isBlank() && phoneOk
        // With whatsAppAnyContact true, canSend is true even for an empty or rejected number,
        // while isValidPhone stays false.
        canSend.value = params.whatsAppAnyContact || (!number.isBlank() && phoneOk)
    }

    companion object {
        // Splits "first second ..." into the first word and the trimmed second word.
        private fun parseRecipient(text: String): Pair<String, String> {
            return if (!text.isBlank()) {
                val parts = text.split(" ")
                    .dropLastWhile { it.isEmpty() }
                // Consecutive spaces yield empty parts: "Anna  Rossi" gives ("Anna", ""), while
                // "Anna Maria Rossi" gives ("Anna", "Maria") and drops the third word.
                if (parts.size > 1) {
                    Pair(parts[0], parts[1].trim())
                } else {
                    // With a single word the text is returned untrimmed, so setName input with
                    // surrounding spaces keeps them.
                    Pair(text, "")
                }
            } else {
                Pair("", "")
            }
        }
    }
}
