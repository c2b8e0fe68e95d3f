/*
 * Requests the NEWSLIST service with the next counter value as nbloc and the filter key as v01,
 * and parses the reply with AdItemReader.
 */
package app.api

import app.forms.Result
import app.config.ParamFactory
import app.config2.AdItemReader
import app.net.ServiceRequest as ApiRequest
import app.ui2.Filter

public class NewsListLoader(
	private val repository: ChannelViewModel,
	private val forceRefresh: Boolean
) {
	@Throws(Exception::class)
	public suspend fun load(filter: Filter): Result {
		val key = filter.key
		// forceRefresh is passed through to nextValue, and its result becomes the nbloc parameter.
		val module = repository.sequenceCounter.nextValue(forceRefresh)
		return ApiRequest(
			"NEWSLIST",
			arrayOf(ParamFactory.param("nbloc", module), ParamFactory.param("v01", key)),
			"AD_ArrayOf_newslist"
		).execute(AdItemReader().READER)
	}
}
