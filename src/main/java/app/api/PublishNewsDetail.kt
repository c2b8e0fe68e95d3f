package app.api

import app.booking.item.NewsDetailData
import app.forms.Ok
import app.forms.Result

/**
 * An Ok result with a non-null value is sent to open the news; a failure shows its message.
 */
suspend fun ChannelViewModel.publishNewsDetail(result: Result) {
    if (result.status is Ok) {
        (result.value as NewsDetailData?)?.let { data ->
            channel.send(ResultEvent(data))
        }
    }
    else events.send(TextMessage(result.message))
}
