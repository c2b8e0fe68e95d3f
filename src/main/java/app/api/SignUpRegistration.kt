/*
 * Sends the four constructor strings, in order, as v01 to v04 of a SIGNUPREG request, and maps the
 * reply into a Result with TextLineAltParser.
 */
package app.api

import app.config.ParamFactory
import app.config2.TextLineAltParser
import app.net.ServiceRequest

public class SignUpRegistration(
	private val client: Any?,
	private val firstValue: String,
	private val secondValue: String,
	private val thirdValue: String,
	private val fourthValue: String
) {
	@Throws(Exception::class)
	public suspend fun register(): app.forms.Result {
		return ServiceRequest(
			"SIGNUPREG",
			arrayOf(
				ParamFactory.param("v01", firstValue),
				ParamFactory.param("v02", secondValue),
				ParamFactory.param("v03", thirdValue),
				ParamFactory.param("v04", fourthValue)
			)
		).executeMapped(TextLineAltParser)
	}
}
