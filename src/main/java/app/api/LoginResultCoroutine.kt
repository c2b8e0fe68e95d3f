package app.api

import app.config2.AppSettings
import app.forms.Result

/**
 * Store the key and clear the inputs after a successful request, then report the outcome
 */
class LoginResultCoroutine(
    private val owner: MatchViewModel,
    private val key: String) {

    suspend operator fun invoke(result: Result) {
        // Only a successful result stores the key and clears both inputs, so a failure keeps what
        // was typed.
        if (result.isSuccessful) {
            AppSettings.savedPassword.store(key)
            owner.run {
                inputA.value = ""
                inputB.value = ""
                matched.value = false
            }
        }
        // The outcome is sent in both cases, and send may suspend until the channel accepts it.
        owner.resultChannel.send(result.isSuccessful)
    }
}
