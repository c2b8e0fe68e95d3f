/*
 * Sends a code request by e-mail when entry is 0 and by SMS for any other value, taking the two
 * request values from contact and the address or number from the view model.
 */
package app.api

import app.config2.ItemParser
import app.config2.ItemParserAlt
import app.net.ServiceRequest

suspend fun codeSend(entry: Int, item: ContactSendViewModel, contact: Pair<String, String>): Any? {
            if (entry == 0) {
                val first = contact.first
                val second = contact.second
                val email = item.getEmail().trim()
                return ServiceRequest("EMAIL", first, second, contactEmail = email).execute(ItemParser)
            }
            val first = contact.first
            val second = contact.second
            // Spaces are stripped, so "12 34 56" is sent as "123456"; other separators are kept.
            val target = item.getPhone().replace(" ", "")
            return ServiceRequest("SMS", first, second, contactPhone = target).execute(ItemParserAlt)
        }
