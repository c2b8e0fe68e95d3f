package app.api

import android.net.Uri

/**
 * Suspends until the channel accepts the target when its buffer is full.
 */
private suspend fun ChannelViewModel.openUri(uri: Uri, fallbackUri: Uri?) {
    channel.send(UriTarget(uri, fallbackUri))
}
