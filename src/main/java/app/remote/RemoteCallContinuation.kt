/*
 * Runs one remote service request as a suspend block, with the branch picked by the integer kind
 * given at construction. invoke makes a fresh instance with the same receiver, payload and kind,
 * and drives it through invokeSuspend with a successful Unit result. Each branch first unwraps the
 * incoming result. It then casts receiver and payload to the types that branch expects, builds the
 * request parameters, sets state to 1 and returns what the call returns. A later resume with state
 * 1 returns the unwrapped result, and any kind not listed falls to the client update branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.remote

import app.config2.CouponFromElement
import app.config2.EventMapper
import app.config2.MessagesParser
import app.config2.NewsItemReader
import app.config2.PaymentParser
import app.config2.PaymentParserAlt
import app.config2.OutcomeMapper
import app.net.ServiceRequest

// One suspend block for several requests; kind picks which one runs.
class RemoteCallContinuation(private val receiver: Any?, private val payload: Any?, completion: kotlin.coroutines.Continuation<Any?>?, private val kind: Int) :
    suspend () -> Any? {
    /**
     * Fixes kind to 1, so the block is later called with the filter as its only argument.
     */
    constructor(block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, argument: app.ui2.Filter, completion: kotlin.coroutines.Continuation<Any?>?) : this(block, argument, completion, 1)

    /**
     * 0 before the first run and 1 once a branch has issued its call; any other value makes a
     * resume throw IllegalStateException.
     */
    private var state: Int = 0
    override suspend fun invoke(): Any? {
        // A new instance with a null completion starts at state 0, so each invoke runs its branch
        // from the start, however often this block is reused.
        return RemoteCallContinuation(receiver, payload, null, kind).invokeSuspend(Result.success(Unit))
    }
    /**
     * On the first run the result must be a success; getOrThrow rethrows a failure before any cast
     * or request happens.
     */
    suspend fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // With state 1 this branch rethrows any failure in result and otherwise returns
                // Unit.
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    error("kind 0 has no caller: it runs a Compose material3-internal call")
                    state = 1
                }
                return Unit
            }
            1 -> {
                // State 1 means the call already ran and this is its resumption: the resumed value
                // becomes the block's result, and a failure is rethrown by getOrThrow. Every later
                // branch repeats this check.
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // State is set before the call, so a resumption lands in the state-1 path above
                // instead of calling again.
                state = 1
                // The receiver is treated as a suspending function of Filter, and whatever it
                // returns is passed straight through.
                return (receiver as suspend (app.ui2.Filter) -> Any?).invoke(payload as app.ui2.Filter)
            }
            2 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val vm = receiver as app.api.SettingsViewModel
                val list = payload as List<*>
                // Keys and values are both joined from the same list and travel as v01 and v02;
                // the same pair is built in kinds 3 and 9 and in the final branch.
                val v1 = app.forms.FormListUtils.joinSelectedKeys(list as List<app.booking.item.FormElementData>)
                val v2 = app.forms.FormListUtils.joinSelectedValues(list as List<app.booking.item.FormElementData>)
                // Only formId is read from params, and it is sent as v03.
                val params = vm.params
                state = 1
                // BOOKINGREQUEST with three parameters, its response handed to executeMapped with
                // PaymentParser.
                return (ServiceRequest("BOOKINGREQUEST", arrayOf(
                    app.config.ParamFactory.of("v01", v1),
                    app.config.ParamFactory.of("v02", v2),
                    app.config.ParamFactory.of("v03", params.formId)
                ))).executeMapped(PaymentParser)
            }
            3 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val vm = receiver as app.api.PlayViewModel
                val list = payload as List<*>
                val v1 = app.forms.FormListUtils.joinSelectedKeys(list as List<app.booking.item.FormElementData>)
                val v2 = app.forms.FormListUtils.joinSelectedValues(list as List<app.booking.item.FormElementData>)
                // Three view model fields fill v03 to v05, so this is the same request code as
                // kind 2 with five parameters and PaymentParserAlt as the mapper.
                val gameCode = vm.titleText
                val amount = vm.messageText
                val outcomeCode = vm.buttonText
                state = 1
                return (ServiceRequest("BOOKINGREQUEST", arrayOf(
                    app.config.ParamFactory.of("v01", v1),
                    app.config.ParamFactory.of("v02", v2),
                    app.config.ParamFactory.of("v03", gameCode),
                    app.config.ParamFactory.of("v04", amount),
                    app.config.ParamFactory.of("v05", outcomeCode)
                ))).executeMapped(PaymentParserAlt)
            }
            4 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val vm = receiver as app.api.MatchViewModel
                // inputB.value is cast to String, so a null or non-String value throws here before
                // any request is built.
                val user = vm.inputB.value as String
                state = 1
                // The payload string goes first as v01 and the view model value second as v02;
                // sendRequest is used, with no mapper given.
                return (ServiceRequest("CHANGEPWD", arrayOf(
                    app.config.ParamFactory.of("v01", payload as String),
                    app.config.ParamFactory.of("v02", user)
                ))).sendRequest()
            }
            5 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                state = 1
                // The payload string is the sole parameter; a payload that is not a String fails
                // the cast.
                return (ServiceRequest("COUPONGET", arrayOf(
                    app.config.ParamFactory.of("v01", payload as String)
                ))).executeMapped(CouponFromElement)
            }
            6 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // Only eventCode is taken from the payload, which must be an EventData.
                val eventCode = (payload as app.booking.item.EventData).eventCode
                state = 1
                return (ServiceRequest("EVENTGET", arrayOf(
                    app.config.ParamFactory.of("v01", eventCode)
                ))).executeMapped(EventMapper)
            }
            7 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                state = 1
                // A single string parameter from the payload, with OutcomeMapper applied to the
                // response.
                return (ServiceRequest("CONCORSOGIOCA", arrayOf(
                    app.config.ParamFactory.of("v01", payload as String)
                ))).executeMapped(OutcomeMapper)
            }
            8 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                state = 1
                // A new NewsItemReader is created on each run, and its READER field is the mapper
                // passed.
                return (ServiceRequest("NEWSGET", arrayOf(
                    app.config.ParamFactory.of("v01", payload as String)
                ))).executeMapped(NewsItemReader().READER)
            }
            9 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val vm = receiver as app.api.OrderViewModel
                // Six view model fields fill v01 to v06 in this order, with the joined keys and
                // values appended as v07 and v08.
                val codes = vm.orderId
                val quantity = vm.customerName
                val variants = vm.address
                val shippingCode = vm.phone
                val dateCode = vm.note
                val paymentCode = vm.code
                val list = payload as List<*>
                val v1 = app.forms.FormListUtils.joinSelectedKeys(list as List<app.booking.item.FormElementData>)
                val v2 = app.forms.FormListUtils.joinSelectedValues(list as List<app.booking.item.FormElementData>)
                state = 1
                return (ServiceRequest("ORDERREQUEST", arrayOf(
                    app.config.ParamFactory.of("v01", codes),
                    app.config.ParamFactory.of("v02", quantity),
                    app.config.ParamFactory.of("v03", variants),
                    app.config.ParamFactory.of("v04", shippingCode),
                    app.config.ParamFactory.of("v05", dateCode),
                    app.config.ParamFactory.of("v06", paymentCode),
                    app.config.ParamFactory.of("v07", v1),
                    app.config.ParamFactory.of("v08", v2)
                ))).executeMapped(MessagesParser)
            }
            else -> {
                // Reached by every kind other than 0 to 9; it sends the joined list keys and
                // values as CLIENTEUPDATE through sendRequest.
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val list = payload as List<*>
                val v1 = app.forms.FormListUtils.joinSelectedKeys(list as List<app.booking.item.FormElementData>)
                val v2 = app.forms.FormListUtils.joinSelectedValues(list as List<app.booking.item.FormElementData>)
                state = 1
                return (ServiceRequest("CLIENTEUPDATE", arrayOf(
                    app.config.ParamFactory.of("v01", v1),
                    app.config.ParamFactory.of("v02", v2)
                ))).sendRequest()
            }
        }
    }
}
