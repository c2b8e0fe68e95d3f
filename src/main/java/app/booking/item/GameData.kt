/*
 * Reads a game's code and message from the AD_codice and AD_messaggio tags, a missing tag giving
 * empty text; equality and hash use both fields.
 */
package app.booking.item

import app.flow2.XmlUtils

import org.w3c.dom.Element

class GameData(element: Element) {
	
	val code: String
	val message: String
	
	init {
		code = XmlUtils.getTagText(element, "AD_codice", "")
		message = XmlUtils.getTagText(element, "AD_messaggio", "")
	}
	
	override fun equals(other: Any?) = when {
		this === other -> true
		other !is GameData -> false
		code != other.code -> false
		message != other.message -> false
		else -> true
	}
	override fun hashCode() = code.hashCode() * 31 + message.hashCode()
	override fun toString() = "GameData(code=$code, message=$message)"
	
}
