package app.api

import android.net.Uri

/**
 * Suspends until the channel accepts the target when its buffer is full.
 */
private suspend fun ChannelViewModel.openUri(uri: Uri, fallbackUri: Uri?) {
    channel.send(UriTarget(uri, fallbackUri))
}

/** The coroutine body that opens [uri] (or [fallbackUri]) through the view model's channel; [completion] is unused (null). */
class OpenUriCoroutine(
    private val vm: ChannelViewModel,
    private val uri: Uri,
    private val fallbackUri: Uri?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = vm.openUri(uri, fallbackUri)
}
