/*
 * Builds and executes a PREMIOLIST request parsed by PrizeParser. It carries the next counter
 * value as nbloc, a flag parameter chosen by the filter key, and the view model's title as v07.
 */
package app.api

import app.config.ParamFactory
import app.config2.PrizeParser
import app.net.ServiceRequest
import app.ui2.Filter

suspend fun premiumList(item: Filter, builder: DeckTitleViewModel, data: Boolean): Any? {
            val token: String
            // Keys "01" to "06" map one to one, so "04" sends v04 = "S"; any other key yields an
            // empty parameter name.
            token = when (item.key) {
                "01" -> "v01"
                "02" -> "v02"
                "03" -> "v03"
                "04" -> "v04"
                "05" -> "v05"
                "06" -> "v06"
                else -> ""
            }
            val builderNbloc = builder.title
            val event8 = builder.sequenceCounter
            val inputViewId = event8.nextValue(data)
            return ServiceRequest("PREMIOLIST", arrayOf(
                ParamFactory.create("nbloc", inputViewId),
                ParamFactory.create(token, "S"),
                ParamFactory.create("v07", builderNbloc),
            ), "AD_ArrayOf_premiolist", false, false).execute(PrizeParser)
        }
