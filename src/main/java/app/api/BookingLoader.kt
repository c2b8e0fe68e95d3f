package app.api

import app.booking.item.ServiceConfig
import app.config.ParamFactory.param
import app.config2.AddressParserLegacy
import app.config2.ArticleParser
import app.config2.ClientParser
import app.config2.FieldParser
import app.config2.FieldParserAlt
import app.forms.Result
import app.net.ServiceRequest

/**
 * Loaders for the lists requested from the remote service by the view models.
 * Each function performs the underlying service call for one list.
 */
class BookingLoader(private val owner: Any, private val flag: Boolean, completion: Any?, private val kind: Int) : suspend () -> Any? {

    /** Loads the list of kind (0 bookings, 1 booking services, 2 store and 3 award categories, 4 referrals) for owner. */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> (owner as MainViewModel).loadArticleServiceList(flag)
        1 -> (owner as PlayViewModel).loadArticleServiceList(flag)
        2 -> (owner as QueueViewModel).loadDurationDayList(flag)
        3 -> (owner as EventQueueViewModel).loadDurationDayList(flag)
        else -> (owner as ReferenzeViewModel).loadClientList(flag)
    }

    /**
     * Loads the booking list.
     */
    suspend fun MainViewModel.loadArticleServiceList(flag: Boolean): Result {
        // The "nbloc" value comes from the view model's dataIndex for the given flag.
        return ServiceRequest(
            "BOOKINGLIST",
            arrayOf(param("nbloc", sequenceCounter.nextValue(flag))),
            "AD_ArrayOf_bookinglist"
        ).execute(
            ArticleParser
        )
    }

    /**
     * Loads booking services list from remote API.
     */
    suspend fun PlayViewModel.loadArticleServiceList(flag: Boolean): Result {
        navigationEvents.nextValue(flag)
        return ServiceRequest("BOOKINGSERVICELIST", arrayOf(), "AD_ArrayOf_bookingservicelist").execute(
            AddressParserLegacy
        )
    }

    /**
     * Loads the store category list.
     */
    suspend fun QueueViewModel.loadDurationDayList(flag: Boolean): Result {
        // The raw result holds a nullable list of nullable items. It is turned into the returned
        // list by mapping it with the ascending sort.
        val response: Result =
            ServiceRequest(
                "STORECATEGORYLIST",
                arrayOf(param("nbloc", sequenceCounter.nextValue(flag))),
                "AD_ArrayOf_storecategorylist"
            ).execute(
                FieldParser
            )

        return response.map(SortFunction.ascending)
    }

    /**
     * Loads the award category list.
     */
    suspend fun EventQueueViewModel.loadDurationDayList(flag: Boolean): Result {
        val itemInfos: Result =
            ServiceRequest(
                "AWARDCATEGORYLIST",
                arrayOf(param("nbloc", sequenceCounter.nextValue(flag))),
                "AD_ArrayOf_awardcategorylist"
            ).execute(
                FieldParserAlt
            )
        // Award categories use the descending sort, unlike store categories, which use the
        // ascending one.
        return itemInfos.map(SortFunction.descending)
    }

    /**
     * Loads reference list for search screens.
     */
    suspend fun ReferenzeViewModel.loadClientList(flag: Boolean): Result {
        // The card id is read before the data index is requested
        val cardId = query
        // The request sends the card id as "v01" and always sends "A" as "v02".
        return ServiceRequest(
            "REFERENZELIST",
            arrayOf(
                param("nbloc", sequenceCounter.nextValue(flag)),
                param("v01", cardId),
                param("v02", "A")
            ),
            "AD_ArrayOf_referenzelist"
        ).execute(
            ClientParser
        )
    }
}
