package app.credentials.exception

import app.exception.ParsingException
import request.CredentialRequest

/**
 * Thrown when getting a public key credential fails with a DOM exception.
 *
 */

class GetPublicKeyCredentialDomException internal constructor(
    errorMessage: CharSequence, type: String
) : ParsingException(errorMessage, type) {

    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }

    /**
     * Creates a new instance with the provided [errorMessage].
     *
     */
    constructor(
        request: CredentialRequest,
        errorMessage: CharSequence
    ) : this(
        errorMessage,
        "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + request.type
    )

    companion object {
        public const val ERROR_CODE = 0
        public const val SUB_ERROR_CODE = 0
    }
}
