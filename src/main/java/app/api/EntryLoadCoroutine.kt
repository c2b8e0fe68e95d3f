/*
 * Handles a send result. Success clears the phone, e-mail and name fields and sends an
 * invitation_sent event; failure sends the server's message, or the error_unexpected text when
 * there is none.
 */
package app.api

import it.nbf.galvebex.R
import app.booking.item.PresentaUnAmicoData
import app.forms.Result

suspend fun entryLoad(item: ContactSendViewModel, data: Result) {
            if (data.isSuccessful) {
                item.setPhone("")
                item.setEmail("")
                item.setName("")
                item.events.send(TitledEvent(R.string.invitation_sent))
                return
            }
            val msg = (data.getValue() as PresentaUnAmicoData?)?.message
                ?: app.flow2.getAppString(R.string.error_unexpected)
            item.events.send(MessageAction(msg, null))
        }
