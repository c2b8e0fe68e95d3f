package app.booking.flow

import app.booking.item.FormElementData
import app.flow3.ImagePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the card data on the IO dispatcher and then shows it as the activity's content.
 */
class CardLoaderCoroutine(
    private val viewModel: ImagePicker,
    private val item: FormElementData,
    private val dateFormat: SimpleDateFormat,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val tagState: MutableState<String>,
    private val flagState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val activity = viewModel.activity
        // Only the load runs on the IO dispatcher. withContext suspends until it returns, so
        // applyContent below runs afterwards on the caller's dispatcher, with the loaded result.
        val result = withContext(Dispatchers.IO) {
            BookingDatesLoader(activity = activity).load()
        }

        activity.applyContent {
            DialogContent(
                result,
                item,
                viewModel,
                dateFormat,
                titleState,
                subtitleState,
                tagState,
                flagState
            )
        }
    }
}
