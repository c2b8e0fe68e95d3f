package app.api

import app.booking.item.NewsDetailData
import app.forms.Ok
import app.forms.Result

/**
 * Only an Ok result with a non-null value is sent; anything else sends nothing.
 */
suspend fun ChannelViewModel.publishNewsDetail(result: Result) {
    if (result.status is Ok) {
        (result.value as NewsDetailData?)?.let { data ->
            channel.send(ResultEvent(data))
        }
    }
}
