/*
 * Runs BookingDatesLoader on the IO dispatcher and waits for its result. It then builds a
 * DialogContent from that result, the element, the picker, the date format and the four optional
 * states, and installs it through the activity's setDialogContent.
 */
package app.booking.flow

import app.booking.item.FormElementData
import app.flow3.ImagePicker
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import app.flow3.BookingDatesLoader
import app.forms.Result

/**
 * Loads the card data on the IO dispatcher and then shows it as the activity's content.
 */
class CardLoaderCoroutine(
    private val viewModel: ImagePicker,
    private val item: FormElementData,
    private val dateFormat: SimpleDateFormat,
    private val titleState: MutableState<*>?,
    private val subtitleState: MutableState<*>?,
    private val tagState: MutableState<*>?,
    private val flagState: MutableState<*>?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val activity = viewModel.activity
        // withContext suspends until loading finishes and then resumes on the caller's dispatcher,
        // so setDialogContent runs there and not on IO.
        val result = withContext(Dispatchers.IO) {
            BookingDatesLoader(activity = activity)(this)
        }

        // Both casts are unchecked: a result that is not a Result, or a DialogContent that is not
        // a composable lambda, throws ClassCastException.
        activity.setDialogContent(
            DialogContent(
                result as Result,
                item,
                viewModel,
                dateFormat,
                titleState,
                subtitleState,
                tagState,
                flagState
            ) as @Composable () -> Unit
        )
    }
}
