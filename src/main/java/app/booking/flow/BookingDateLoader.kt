/*
 * Performs one suspendable network request and returns its raw result. Branches 0 and 1 share one
 * path. That path turns a Filter key into a token, reads the attendant login from a MutableState,
 * takes the next sequence value and runs a ServiceRequest parsed by ProductRowParserAlt. Branch 2
 * requests the attendant's booking date list for a service, parsed by AddressParser. On a
 * successful, non-null body it then either signals that no slots exist or moves the view model to
 * step 2.
 */
package app.booking.flow

import androidx.compose.runtime.MutableState
import app.api.PlayViewModel
import app.api.TitledEvent
import app.config.ParamFactory
import app.config2.AddressParser
import app.config2.ProductRowParserAlt
import app.flow2.SequenceCounter
import app.forms.Result
import app.net.ServiceRequest
import app.premi.ScreenContent
import app.ui2.Filter
import it.nbf.galvebex.R

class BookingDateLoader {
    private val branch: Int
    private val target: Any?
    private val forceRefresh: Boolean
    private val service: Any?
    private val attendantState: Any?

    constructor(
        target: Filter,
        service: SequenceCounter,
        forceRefresh: Boolean,
        attendantState: MutableState<Any?>,
        branch: Int
    ) {
        // Callers pass 0 or 1 here, and both select the same request path in invoke.
        this.branch = branch
        this.target = target
        this.forceRefresh = forceRefresh
        this.service = service
        this.attendantState = attendantState
    }

    constructor(
        target: PlayViewModel,
        forceRefresh: Boolean,
        service: String,
        attendant: String
    ) {
        // This constructor keeps service and attendant as plain strings, so in branch 2
        // attendantState is a String rather than a MutableState.
        branch = 2
        this.target = target
        this.forceRefresh = forceRefresh
        this.service = service
        attendantState = attendant
    }

    suspend operator fun invoke(): Any? {
        var result: Any?
        when (branch) {
            0, 1 -> {
                val filter = target as Filter
                val sc = service as SequenceCounter
                val filterId = ScreenContent.toVersionCode(filter.key)
                val attendant = (attendantState as MutableState<*>).value as String
                // forceRefresh is passed to nextValue, so the value sent as pdv depends on whether
                // this is a forced reload.
                val seq = sc.nextValue(forceRefresh)
                result = ServiceRequest(
                    categoryCode = "",
                    token = filterId,
                    login = attendant,
                    pdv = seq
                ).execute(ProductRowParserAlt)
            }

            else -> {
                val viewModel = target as PlayViewModel
                // The next retry sequence value becomes the nbloc parameter.
                val dataIndex = viewModel.retryEvents.nextValue(forceRefresh)
                val service = this.service as String
                val attendant = attendantState as String
                result = ServiceRequest(
                    operation = "BOOKINGATTENDANTDATELIST",
                    parameters = arrayOf(
                        ParamFactory.params("nbloc", dataIndex),
                        ParamFactory.params("v01", service),
                        ParamFactory.params("v02", attendant)
                    ),
                    prefix = "AD_ArrayOf_bookingattendantdatelist"
                ).execute(AddressParser)
                val response = result as Result
                val responseBody = response.value as List<*>?
                if (response.isSuccessful && responseBody != null) {
                    // An empty list shows the no-slots message and leaves the step unchanged; a
                    // failed or null response changes nothing here and is still returned to the
                    // caller.
                    if (responseBody.isEmpty()) {
                        viewModel.navigate(TitledEvent(R.string.book_no_slots))
                    } else {
                        viewModel.setStep(2)
                    }
                }
            }
        }
        return result
    }
}
