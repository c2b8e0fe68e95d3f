/*
 * Routes a one-argument call to one of many behaviours, chosen by the integer selector, so that
 * one FunctionReference subclass can serve as many different bound references. Each branch casts
 * the bound receiver to the view model, activity or helper it expects, and casts p1 to its own
 * argument type. A selector paired with the wrong receiver therefore fails with
 * ClassCastException. Plain branches act on the receiver and return Unit. Suspend branches treat
 * p1 as the caller's Continuation and return either a value or COROUTINE_SUSPENDED, by calling the
 * named member through reflection or by starting a local suspend block.
 */
package app.coroutine

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.api.ChannelViewModel
import app.api.publishNewsDetail
import app.api.ContactSendViewModel
import app.api.ContactViewModel
import app.api.MatchViewModel
import app.pdv.compose.primaryQuery
import app.pdv.compose.search
import app.pdv.compose.secondaryQuery
import app.api.OpenUriCoroutine
import app.api.OrderListLoader
import app.api.OrderViewModel
import app.booking.item.NewsData
import app.booking.item.PdvItemData
import app.booking.item.ProductData
import app.booking.item.ReferenzaData
import app.flow2.Logger
import app.flow2.parseUrl
import app.flow3.ImagePicker
import app.media.PhotoCapture
import app.order.model.OptionItem
import app.order.model.OrderSection
import app.pdv.compose.ListParams
import app.premi.PremioParam
import app.remote.RemoteCallContinuation
import app.scan.ScanUtils
import it.nbf.galvebex.R
import it.nbf.galvebex.view.ReferenzeActivity
import it.nbf.galvebex.view.pdv.PdvCategoryActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import it.nbf.galvebex.view.pdv.PdvListActivity
import it.nbf.galvebex.view.premi.PremioCategoryActivity
import it.nbf.galvebex.view.premi.PremioListActivity
import kotlin.coroutines.Continuation
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.forms.Result
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.FunctionReference
import app.pdv.compose.setCategoryLabelsRaw
import app.pdv.compose.setDescription
import app.pdv.compose.setDetailTitle
import app.pdv.compose.setListTitle
import app.pdv.compose.setSubtitle
import app.premi.setAddressLabel
import app.premi.setBirthPlace
import app.premi.setCategoryCode
import app.premi.setCity
import app.premi.setCountry
import app.premi.setDate
import app.premi.setDeliveryType
import app.premi.setEmail
import app.premi.setFax
import app.premi.setMobile
import app.premi.setNoteText
import app.premi.setNotes
import app.premi.setOptions
import app.premi.setPhone
import app.premi.setPremioId
import app.premi.setProvince
import app.premi.setSelected
import app.premi.setStreet
import app.premi.setSurname
import app.premi.setTags
import app.premi.setZipCode
import kotlinx.coroutines.launch

/**
 * The constructor arguments go unchanged to FunctionReference, which supplies receiver, name and
 * boundReceiver to the branches below; selector alone picks the behaviour, and it never changes
 * after construction.
 */
class SelectorDispatchFunction(
    arity: Int, receiver: Any?, owner: Class<*>,
    name: String, signature: String, flags: Int,
    val selector: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Returns Unit for the side-effect branches, and the callee's own result for the branches that
     * take a Continuation.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {

            0 -> {
                val news = p1 as NewsData
                val vm = receiver as ChannelViewModel
                // Only the listed link codes do anything; any other value falls through the inner
                // when, and the branch still returns Unit.
                when (news.newsType.link) {
                    20001 -> {
                        // With a limit of 2 the split happens only at the first underscore, so
                        // codice "abc_12_3" gives ["abc", "12_3"]; a codice without an underscore
                        // gives one element, and takeIf turns that into null.
                        val parts: List<String>? = Regex("_").split(news.codice, 2).takeIf { it.size == 2 }
                        var urlString = ""
                        if (parts != null) {
                            // The URL is built only when both parts exist; otherwise urlString
                            // keeps its initial value and is still parsed and launched.
                            urlString = "https://www.facebook.com/" + parts[0] + "/posts/" + parts[1]
                        }
                        val uri: Uri = Uri.parse(urlString)
                        vm.viewModelScope.launch(block = OpenUriCoroutine(vm, uri, null, null))
                    }

                    20002 -> {
                        val uri: Uri = Uri.parse("https://www.facebook.com/events/" + news.codice)
                        // Both URIs come from the same codice and are passed together, the status
                        // URI as OpenUriCoroutine's second argument.
                        val statusUri: Uri = Uri.parse("https://twitter.com/i/web/status/" + news.codice)
                        vm.viewModelScope.launch(block = OpenUriCoroutine(vm, uri, statusUri, null))
                    }

                    20003, 20004, 20005 -> {
                        val uri: Uri = Uri.parse(news.actionURI)
                        vm.viewModelScope.launch(block = OpenUriCoroutine(vm, uri, null, null))
                    }

                    // The remote call is queued through runAction with true as its second
                    // argument; its result is cast to Result before it reaches publishNewsDetail,
                    // so any other result type throws there.
                    20006 -> vm.runAction(
                        RemoteCallContinuation(vm, news.codice, null, 8), true,
                        { vm.publishNewsDetail(it as Result) }
                    )

                    20011 -> {
                        val uri: Uri = Uri.parse("https://www.facebook.com/events/" + news.codice)
                        vm.viewModelScope.launch(block = OpenUriCoroutine(vm, uri, null, null))
                    }
                }
                Unit
            }

            1 -> {
                val section = p1 as OrderSection
                val vm = receiver as OrderViewModel

                // Decides between the two cart paths: a section with any selected item is merged
                // as an option set, and a section with none only raises the plain quantity.
                val isThereAtLeastOneSelectedOption = section.groups.any { group ->
                    group.items.any { it.isSelected() }
                }

                if (isThereAtLeastOneSelectedOption) {
                    // Keeps the group order and, within each group, only the selected items, e.g.
                    // groups [[a*, b], [c*]] give [[a], [c]].
                    val newSelectionValues: List<List<OptionItem>> =
                        section.groups.map {
                            it.items.filter { it.isSelected() }
                        }

                    // An identical selection already in the cart only gets its count raised
                    val sections = (vm.orderState.value as ProductData).options.groups
                    val sameSelectionFound =
                        sections.find {
                            val allOptions: List<List<OptionItem>> =
                                it.groups.map {
                                    it.items.filter { it.isSelected() }
                                }
                            // List equality compares group by group and item by item using
                            // OptionItem equality, so the same items in different groups or a
                            // different order count as a different selection.
                            allOptions == newSelectionValues
                        }
                    if (sameSelectionFound != null)
                        // Only the matching entry's counter goes up; the incoming section is
                        // dropped, and the same cart line is reused.
                        sameSelectionFound.counter.intValue = sameSelectionFound.counter.intValue + 1
                    else
                        sections.add(section)
                } else {
                    // Both paths cast orderState.value to ProductData, so they depend on the order
                    // state holding a product at this point.
                    val count = (vm.orderState.value as ProductData).options.quantity
                    count.intValue = count.intValue + 1
                }

                // Runs on every path, so the flow always moves on after a section is confirmed.
                vm.advanceStep()
                Unit
            }

            2 -> {
                val phone = p1 as String
                val vm = receiver as OrderViewModel
                // Each of these three branches stores its input on the view model before queuing
                // its loader, so anything that reads the field during that run sees the new value.
                vm.phone = phone
                // Branches 2, 3 and 4 differ only in the field set, the queue used and
                // OrderListLoader's last argument: 0, 2 and 1 here.
                vm.runWithCallback(vm.orderQueue, true, OrderListLoader(vm, null, 0))
                Unit
            }

            3 -> {
                val note = p1 as String
                val vm = receiver as OrderViewModel
                vm.note = note
                vm.runWithCallback(vm.paymentQueue, true, OrderListLoader(vm, null, 2))
                Unit
            }

            4 -> {
                val code = p1 as String
                val vm = receiver as OrderViewModel
                vm.code = code
                vm.runWithCallback(vm.refundQueue, true, OrderListLoader(vm, null, 1))
                Unit
            }

            5 -> {
                val item = p1 as PdvItemData
                val activity = receiver as PdvCategoryActivity
                // numPdv of exactly 1 opens the detail screen; any other count, 0 included, opens
                // the list screen.
                val isSingle: Boolean = item.numPdv == 1
                val dest: Class<*> = if (isSingle) PdvDetailActivity::class.java else PdvListActivity::class.java
                val filter: Intent = Intent(activity, dest)
                // The setters fill ListParams from the tapped item before loadListParams(activity)
                // runs, so that call sees the item's values.
                val listParams = ListParams()
                listParams.code = ""
                listParams.setDetailTitle("")
                listParams.setSubtitle(item.code)
                listParams.setListTitle(item.title02)
                listParams.setDescription(item.param01)
                listParams.setCategoryLabelsRaw(item.param02)
                listParams.loadListParams(activity)
                // ListParams travels to the chosen screen as the "PDV_PARAM" extra.
                activity.startActivity(
                    filter.putExtra(
                        "PDV_PARAM", listParams
                    )
                )
                Unit
            }

            6 -> {
                val error = p1 as String
                val vm = receiver as ContactViewModel
                vm.searchText.value = error
                Unit
            }

            7 -> {
                val item = p1 as PdvItemData
                val activity = receiver as PremioCategoryActivity
                val intent: Intent = Intent(
                    activity, PremioListActivity::class.java
                )
                // Every field is first set to an empty value, so if the try block fails partway
                // the extra still carries defined values for the fields that were not reached.
                val premioParam = PremioParam()
                premioParam.code = ""
                premioParam.setTags(
                    arrayOf()
                )
                premioParam.setOptions(arrayOf())
                premioParam.name = ""
                premioParam.setSurname("")
                premioParam.setDate("")
                premioParam.setPhone("")
                premioParam.setEmail("")
                premioParam.setFax("")
                premioParam.setMobile("")
                premioParam.setStreet("")
                premioParam.setCity("")
                premioParam.setProvince("")
                premioParam.setZipCode("")
                premioParam.setNoteText("")
                premioParam.setAddressLabel("")
                premioParam.setCountry("")
                premioParam.district = ""
                premioParam.building = ""
                premioParam.setPremioId("")
                premioParam.extra = ""
                premioParam.reference = ""
                try {
                    // These values come from the item, string resources and ScanUtils; any
                    // exception is logged, and the fields set before the failure are kept.
                    premioParam.setCategoryCode(item.code)
                    premioParam.setDeliveryType(item.param01)
                    premioParam.setNotes(item.param02)
                    premioParam.setBirthPlace(item.title02)
                    premioParam.district = activity.getString(R.string.district)
                    premioParam.building = activity.getString(R.string._null)
                    premioParam.name = activity.getString(R.string._null) + ":"
                    premioParam.setCountry("")
                    premioParam.setTags(
                        arrayOf<String>("03")
                    )
                    premioParam.setOptions(
                        arrayOf("")
                    )
                    premioParam.setSelected(true)
                    premioParam.extra =
                        ScanUtils.getCode(activity)
                } catch (e: java.lang.Exception) {
                    Logger.logError(
                        "PremiParamClass",
                        "1-", e
                    )
                }
                // Starts the list screen whether or not the try block finished, with the
                // "PREMI_PARAM" extra attached.
                activity.startActivity(
                    intent.putExtra(
                        "PREMI_PARAM", premioParam
                    )
                )
                Unit
            }

            8 -> {
                // Branches 8 to 12, 24 and 25 share one body; they differ only by the member name
                // the reference carries, which callTarget looks up.
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            9 -> {
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            10 -> {
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            11 -> {
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            12 -> {
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            // Focus entry and exit of an interop view: compose-ui keeps that code internal (no public API)
            // and nothing in the app builds this group with those receivers.
            13, 14 -> error("SelectorDispatchFunction $selector: compose-ui internal focus code")

            15 -> {
                val uri = p1 as Uri
                val picker = receiver as ImagePicker
                // Passes the URI straight to the picker's launcher with no launch options.
                picker.launcher.launch(uri, null)
                Unit
            }

            16 -> {
                val continuation = p1 as Continuation<Any?>
                val capture = receiver as PhotoCapture
                // The request limits the system picker to images.
                val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                val request = PickVisualMediaRequest.Builder()
                request.setMediaType(mediaType)
                // The picker is launched before the wait begins, so its result can arrive on
                // capture.results while this caller is suspended.
                capture.pickerLauncher.launch(request.build())
                // Suspends the caller until capture.results.receive() returns, and gives back that
                // value as the coroutine's result.
                callSuspend(continuation) { capture.results.receive() }
            }

            17 -> {
                val continuation = p1 as Continuation<Any?>
                // The caller resumes with whatever takePicture produces.
                callSuspend(continuation) { (receiver as PhotoCapture).takePicture() }
            }

            18 -> {
                val error = p1 as Throwable
                (receiver as CompletableDeferred<*>).completeExceptionally(error)
                Unit
            }

            19 -> {
                val email = p1 as String
                (receiver as ContactSendViewModel).setEmail(email)
                Unit
            }

            20 -> {
                val phone = p1 as String
                (receiver as ContactSendViewModel).setPhone(phone)
                Unit
            }

            21 -> {
                val email = p1 as String
                val vm = receiver as ContactSendViewModel
                // Branches 21 and 22 empty their option list before applying the chosen value;
                // branches 19 and 20 apply the value and leave the list as it is.
                vm.emailOptions.value = emptyList()
                vm.setEmail(email)
                Unit
            }

            22 -> {
                val phone = p1 as String
                val vm = receiver as ContactSendViewModel
                vm.phoneNumbers.value = emptyList()
                vm.setPhone(phone)
                Unit
            }

            23 -> {
                val continuation = p1 as Continuation<Any?>
                // The bound receiver is the Bitmap itself, and parseUrl's result becomes the
                // caller's result.
                callSuspend(continuation) { parseUrl(receiver as Bitmap) }
            }

            24 -> {
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            25 -> {
                val continuation = p1 as Continuation<Any?>
                callTarget(continuation)
            }

            26 -> {
                val query = p1 as String
                val vm = receiver as MatchViewModel
                // The query state is updated before search runs; 26 passes it as primary and 27 as
                // secondary, leaving the other named argument at its default.
                vm.primaryQuery.value = query
                vm.search(primary = query)
                Unit
            }

            27 -> {
                val query = p1 as String
                val vm = receiver as MatchViewModel
                vm.secondaryQuery.value = query
                vm.search(secondary = query)
                Unit
            }

            28 -> {
                val referenza = p1 as ReferenzaData
                val activity = receiver as ReferenzeActivity
                // Only an entry whose leaf is exactly "0" opens another ReferenzeActivity for its
                // idCard and title; any other value, e.g. "1", does nothing.
                if (referenza.leaf == "0") {
                    val intent: Intent = Intent(activity, ReferenzeActivity::class.java)
                    activity.startActivity(
                        intent.putExtra("IDCARD", referenza.idCard).putExtra("TITOLO", referenza.clienteDescr)
                            .putExtra("BCLIENTE", "S")
                    )
                }
                Unit
            }

            // Registering an end-of-apply listener on the Compose view: internal to compose-ui (no public API),
            // and no selector of the app reaches it.
            else -> error("SelectorDispatchFunction $selector: compose-ui internal listener")
        }
    }

    /** Calls the suspend member this reference names on its bound receiver, with [continuation] as the caller (JVM form: name(Continuation)). */
    private fun callTarget(continuation: Continuation<Any?>): Any? = try {
        // getMethod finds only public members, so the named suspend member must be public on the
        // receiver's runtime class; its return value, including COROUTINE_SUSPENDED, goes back to
        // invoke unchanged.
        boundReceiver.javaClass.getMethod(name, Continuation::class.java).invoke(boundReceiver, continuation)
    } catch (e: InvocationTargetException) {
        // Reflection wraps whatever the member throws; unwrapping it lets the caller see the
        // original exception, as a direct call would.
        throw e.targetException
    }

    /** Runs [block] for a caller waiting on [continuation]: its result, or COROUTINE_SUSPENDED while it waits. */
    private fun callSuspend(continuation: Continuation<Any?>, block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation)
}
