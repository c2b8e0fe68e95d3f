/*
 * Runs one of seven view-model actions on the activity, picked by the index fixed at construction,
 * and returns Unit in every case.
 */
package app.flow3

import it.nbf.galvebex.view.AmicoActivity

class AmicoActionRunner(
    val activity: AmicoActivity,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> {
            val viewModel = activity.viewModel
            // Cases 0 and 1 read the current value before emptying the suggestion list, then write
            // that same value back.
            val email = activity.viewModel.getEmail()
            viewModel.emailOptions.value = emptyList()
            viewModel.setEmail(email)
            Unit
        }
        1 -> {
            val viewModel = activity.viewModel
            val phoneNumber = activity.viewModel.getPhone()
            viewModel.phoneNumbers.value = emptyList()
            viewModel.setPhone(phoneNumber)
            Unit
        }
        2 -> { activity.viewModel.setName(""); Unit }
        3 -> { activity.viewModel.setPhone(""); Unit }
        // Cases 4 and 5 hide the keyboard before sending; any other index above 5, or a negative
        // one, clears the email.
        4 -> { activity.hideKeyboard(null); activity.viewModel.onSendEmail(); Unit }
        5 -> { activity.hideKeyboard(null); activity.viewModel.onSendSms(); Unit }
        else -> { activity.viewModel.setEmail(""); Unit }
    }
}
