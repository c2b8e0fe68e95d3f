/*
 * Immutable set of texts and on/off flags for the email, SMS and WhatsApp channels.
 */
package app.flow3

data class AmicoParams(
    val title: String,
    val subject: String,
    val emailText: String,
    val smsText: String,
    val whatsAppText: String,
    val whatsAppAnyContact: Boolean,
    val useProviders: Boolean,
    val isEmailEnabled: Boolean,
    val isSmsEnabled: Boolean,
    val isWhatsappEnabled: Boolean
)
