package app.recognition

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

/** Collects one recognition source at a time into [results]; [job] is the collection running now. */
class RecognitionController {
    var job: Job = Job()
        private set

    val results = MutableStateFlow<Any?>(null)

    /** Makes the calling coroutine the current [job] and forwards every value of [source] to [results]. */
    suspend fun collect(source: Flow<*>) {
        job = currentCoroutineContext().job
        source.collect { results.value = it }
    }
}
