package app.booking.flow

import app.booking.item.FormElementData
import app.flow3.ImagePicker
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the text delivered by the picker in the form element, or an empty string if there is none.
 */
class CardTextCoroutine(
    private val item: FormElementData,
    private val viewModel: ImagePicker
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val base64 = viewModel.pickImageAsBase64()
        // A null result from the picker clears the stored value to an empty string, so the old
        // value is not kept.
        item.updateText(base64 ?: "")
    }
}
