/*
 * Suspend callable that sends one of two requests for the token. Kind 0 calls FORGOTPWD and maps
 * the reply with OptionElementReader. Any other kind registers the token with PUSHREG under "GCM".
 */
package app.api

import app.config.ParamFactory
import app.config2.OptionElementReader
import app.net.ServiceRequest

public class PushOrForgotPassword(
	private val kind: Int,
	private val token: String
) : suspend () -> Any? {
	/**
	 * The completion argument is dropped.
	 */
	constructor(token: String, completion: Any?, kind: Int) : this(kind, token)

	override suspend fun invoke(): Any? = run()

	@Throws(Exception::class)
	public suspend fun run(): Any {
		return when (kind) {
			0 -> ServiceRequest("FORGOTPWD", arrayOf(ParamFactory.param("v01", token)), "", true)
				.executeMapped(OptionElementReader().READER)
			else -> ServiceRequest(
				"PUSHREG",
				arrayOf(ParamFactory.param("v01", "GCM"), ParamFactory.param("v02", token))
			).sendRequest()
		}
	}
}
