/*
 * Builds parts of several screens through one three-argument function object, where kind picks the
 * branch and captured and extra carry whatever activity, view model, palette or data that branch
 * casts them to. Kinds 0 and 7 inflate a layout, look up each required child view in a fixed
 * order, and style the views from the passed data. They return the finished binding or throw when
 * a view is absent. Kinds 1, 3, 4 and 6 render one page per integer index through the Composer,
 * skip when the index is unchanged, and remember a method reference for their action bar. Kind 2
 * fills a tooltip, kind 5 emits a row with two buttons, and any other kind draws a centred label.
 * Every branch casts its arguments without checks, so a kind paired with the wrong argument types
 * fails with a ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.pm.PackageManager
import androidx.viewbinding.ViewBindings
import app.api.StepViewModel as ContactFormViewModel
import app.booking.item.SignupListData
import app.components.ComponentContent
import app.ui2.IconTextButton
import app.compose.ScreenAction
import app.contactform.ContactFormActions
import app.contactform.ContactFormCancel
import v7.ContactFormParams as ContactFormData
import app.flow3.BaseActivity
import app.forms.ColorPalette as AppColors
import app.game.GameItem
import app.main.BookingFormContent
import app.params.FormParams
import app.main.ServiceListActions
import app.operation.OperationClickListener
import app.operation.OperationParams
import app.premi.ClickHandler
import app.scan.ScanUtils
import app.services.ServicesContent
import app.services.ServicesFirstStep
import app.services.ServicesSecondStep
import app.services.ServicesThirdStep
import app.tooltip.TooltipMessage
import I7.TransferFormLabels
import app.transfer.TransferActions
import app.ui.bindings.FrameLayoutBinding
import app.ui.bindings.ImageRootBinding
import app.ui.bindings.LinearRootBinding
import app.ui2.ItemListData
import app.compose.applyNodeValue
import it.nbf.galvebex.R
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.booking.BookingServiceListActivity
import it.nbf.galvebex.view.contactform.ContactFormActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.register.SignupResultActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import kotlin.reflect.KFunction0
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.LayoutNodes
import app.compose.composeValue
import app.compose.invokeComposable
import app.compose.setNodeValue

/**
 * The three constructor values stay fixed for an instance, and their roles change with kind. Kind
 * 0 expects a SignupResultActivity in captured and SignupListData in extra. Kind 4 swaps the
 * roles, with ItemListData in captured and the activity in extra. Building an instance means
 * matching both values to the kind it will run.
 */
class ScreenContent(
    val captured: Any?,
    val kind: Int,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The meaning of p1, p2 and p3 depends on kind. For kinds 0 and 7 they are a LayoutInflater,
     * the parent ViewGroup and an attach flag. For kinds 1, 3, 4 and 6 they are a page index, the
     * Composer and an integer of changed flags. For the other kinds they are a scope, the Composer
     * and flags. Only kinds 0 and 7 return a binding; every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kind 0 builds the signup result layout and returns a LinearRootBinding whose views
            // are all non-null.
            0 -> {
                val inflater = p1 as LayoutInflater
                val parent = p2 as ViewGroup
                val attach = p3 as Boolean
                // Inflating with attachToRoot false and adding the view by hand keeps rootView
                // pointing at the inflated layout root. With attachToRoot true, inflate would
                // return the parent instead, and the lookups below would search the wrong tree.
                val rootView = inflater.inflate(R.layout.layout_signup_result, parent, false)
                if (attach) parent.addView(rootView)
                // Id of the first view that could not be found, reported below
                var missingId = R.id.btn_back
                // Before each lookup, missingId is set to the id about to be searched. A null
                // result therefore falls through every nested if to the throw carrying that id. A
                // new required view needs the same assignment before its lookup.
                val rl_btn = ViewBindings.findChildViewById<Button>(rootView, R.id.btn_back)
                if (rl_btn != null) {
                    missingId = R.id.ll_listitem03
                    val ll_listitem03 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_listitem03)
                    if (ll_listitem03 != null) {
                        missingId = R.id.ll_listitem04
                        val ll_listitem04 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ll_listitem04)
                        if (ll_listitem04 != null) {
                            // The root is cast without a check, so a layout whose root is not a
                            // RelativeLayout fails here with ClassCastException instead of the
                            // missing-view exception.
                            val root = rootView as RelativeLayout
                            missingId = R.id.txtStatus
                            val txtStatus = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtStatus)
                            if (txtStatus != null) {
                                missingId = R.id.txtMsg
                                val txtMsg = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtMsg)
                                if (txtMsg != null) {
                                    missingId = R.id.txtMessage
                                    val txtMessage = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtMessage)
                                    if (txtMessage != null) {
                                        // Reached only after all six children were found, so no
                                        // field of the binding is null.
                                        val binding = LinearRootBinding(
                                            root,
                                            rl_btn,
                                            ll_listitem03,
                                            ll_listitem04,
                                            txtStatus,
                                            txtMsg,
                                            txtMessage,
                                        )
                                        // Backgrounds are tinted from the list data. The primary
                                        // color covers the fourth item, the status and msg texts
                                        // and the button. The secondary color covers the third
                                        // item and the message text. White is passed as the
                                        // default for backgrounds and black for text colors.
                                        val listItemItems = extra as SignupListData
                                        val activity = captured as SignupResultActivity
                                        val primaryColor = listItemItems.primaryColor
                                        ll_listitem04.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, primaryColor, Color.WHITE))
                                        txtStatus.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, primaryColor, Color.WHITE))
                                        txtMsg.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, primaryColor, Color.WHITE))
                                        rl_btn.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, primaryColor, Color.WHITE))
                                        rl_btn.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, primaryColor, Color.WHITE))
                                        val secondaryColor = listItemItems.secondaryColor
                                        ll_listitem03.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, secondaryColor, Color.WHITE))
                                        txtMessage.setBackgroundColor(SignupResultActivity.parseColorOrDefault(activity, secondaryColor, Color.WHITE))
                                        txtMessage.setTextColor(SignupResultActivity.parseColorOrDefault(activity, listItemItems.messageColor, Color.BLACK))
                                        txtStatus.setTextColor(SignupResultActivity.parseColorOrDefault(activity, listItemItems.statusColor, Color.BLACK))
                                        txtMsg.setTextColor(SignupResultActivity.parseColorOrDefault(activity, listItemItems.msgColor, Color.BLACK))
                                        rl_btn.setTextColor(SignupResultActivity.parseColorOrDefault(activity, listItemItems.buttonTextColor, Color.BLACK))
                                        // ifEmpty only tests for length zero. An empty message
                                        // falls back to the login-success string, while a message
                                        // made only of spaces is shown as given.
                                        txtMessage.text = listItemItems.message.ifEmpty { activity.getString(R.string.messsage_login_success) }
                                        // Status and msg come from the launching intent's PARAM01
                                        // and PARAM02 extras, and an absent extra shows as empty
                                        // text.
                                        txtStatus.text = activity.intent.getStringExtra("PARAM01") ?: ""
                                        txtMsg.text = activity.intent.getStringExtra("PARAM02") ?: ""
                                        rl_btn.text = listItemItems.buttonText
                                        rl_btn.setOnClickListener(ClickHandler(activity, 1))
                                        return binding
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its package:type/name form, so the
                // message names the view rather than a bare number.
                val resourceName = rootView.resources.getResourceName(missingId)
                // Throwing here instead of returning null means callers receive either a complete
                // binding or an exception.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Kind 1 renders one page of the transfer form, chosen by the index in p1.
            1 -> {
                // The index arrives as Number and is read with toInt, so any boxed numeric type is
                // accepted.
                val p1Int = (p1 as Number).toInt()
                val composer = p2 as Composer
                // Bits 1 and 2 of changed (values 2 and 4) describe the index argument. When both
                // bits are zero, composer.changed decides, adding 4 for a new value or 2 for the
                // same value. If changed already carries one of them, for example 4, it is kept
                // and composer.changed is not called.
                val changed = (p3 as Number).toInt()
                // Skips when the page is unchanged and the composer allows skipping
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(p1Int)) 4 else 2) else changed
                // Worked example of the mask: 0x13 is 19 (bits 0, 1 and 4), and the test needs
                // bits 1 and 4 set with bit 0 clear. With changed = 16 and changed returning false,
                // dirty becomes 18 and the skip happens if skipping is true. If changed returns true, dirty
                // becomes 20, and 20 and 19 gives 16, so the page renders.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    // skipToGroupEnd leaves the page emitted by the previous composition in place.
                    composer.skipToGroupEnd()
                } else {
                    // The casts run only when the page is not skipped, so a skipped call never
                    // reads captured or extra.
                    val content = extra as TransferFormLabels
                    val activity = captured as TransferFormActivity
                    // Page 0 renders the form content and page 1 the action bar. Any other index
                    // emits nothing. Every startReplaceGroup call in these branches is followed by endReplaceGroup() in the
                    // same branch, and new pages keep that pairing.
                    if (p1Int == 0) {
                        composer.startReplaceGroup(211205567)
                        activity.renderContent(content, activity.viewModelDelegate.value, composer, 0)
                        composer.endReplaceGroup()
                    } else if (p1Int == 1) {
                        composer.startReplaceGroup(-2042450568)
                        // The actions state value is read at this point, so the action bar shows
                        // whatever the view model holds during this composition.
                        val actions = activity.viewModelDelegate.value.actions.value
                        val viewModel = activity.viewModelDelegate.value
                        // This inner group wraps only the remember step, which keeps the slot
                        // holding stepBack at a fixed position inside the page group.
                        composer.startReplaceGroup(211212813)
                        // changedInstance stores the view model in a slot and reports true when a
                        // different object is passed than last time.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var remembered = composer.rememberedValue()
                        // A new stepBack reference is created and stored with updateRememberedValue only when the
                        // view model changed or rememberedValue returned Composer.Empty. Otherwise the stored
                        // reference is reused.
                        if (viewModelChanged || remembered === Composer.Empty) {
                            remembered = viewModel::stepBack
                            composer.updateRememberedValue(remembered)
                        }
                        // This cast holds only because updateRememberedValue in this block only ever stores a
                        // stepBack reference.
                        val stepBack = remembered as KFunction0<Unit>
                        composer.endReplaceGroup()
                        // The action content lambda is wrapped by rememberComposableLambda under a
                        // fixed key, so the same lambda object is reused across recompositions and
                        // only its captured TransferActions is updated.
                        ScreenAction(actions, composeValue({ rememberComposableLambda(-965986011, true, TransferActions(content, activity)) }, composer), stepBack, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        // An index other than 0 or 1 still opens and closes an empty group, which
                        // keeps the group structure at this position consistent when the index
                        // changes.
                        composer.startReplaceGroup(-2041986808)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            2 -> {
                // Here p1 is the TooltipScope that PlainTooltip must run in, captured provides the
                // palette, and extra provides the message.
                val tooltipScope = p1 as TooltipScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val colors = captured as AppColors
                composer.startReplaceGroup(-1488570291)
                // The container color is read from the MaterialTheme color scheme inside its own
                // group, before the tooltip node is emitted.
                val containerColor = composeValue({ MaterialTheme.colorScheme.inverseSurface }, composer)
                composer.endReplaceGroup()
                // The with block makes PlainTooltip callable as a TooltipScope extension. The
                // tooltip body is a remembered ComponentContent built from the TooltipMessage and
                // the palette.
                invokeComposable({ with(tooltipScope) { PlainTooltip(
                        containerColor = containerColor,
                        content = rememberComposableLambda(-560459322, true, ComponentContent(extra as TooltipMessage, 17, colors)) as @Composable () -> Unit,
                    ) } }, composer,
                )
                return Unit
            }
            // Kind 3 renders the booking form pages with the same skip test and page layout as
            // kind 1.
            3 -> {
                val p1Int = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(p1Int)) 4 else 2) else changed
                // Worked example: with changed 0 and an unchanged index, dirty is 2, and 2 and 19
                // gives 2, not 18. A call with changed 0 therefore never skips, because bit 4 must
                // already be set by the caller.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch captured is the activity, and extra is cast to the form
                    // parameters only on page 0.
                    val activity = captured as BookingFormActivity
                    if (p1Int == 0) {
                        composer.startReplaceGroup(1338072925)
                        activity.renderContent(extra as FormParams, composer, 0)
                        composer.endReplaceGroup()
                    } else if (p1Int == 1) {
                        composer.startReplaceGroup(1338076165)
                        val actions = activity.getViewModel().actions.value
                        // Unlike kind 1, the action content lambda is built before the remember
                        // group opens, so it sits outside that group.
                        val actionsContent = composeValue({ rememberComposableLambda(2045922159, true, BookingFormContent(activity, 1)) }, composer)
                        composer.startReplaceGroup(1338089624)
                        // The remembered reference depends on the activity instance, because
                        // backToMenuActivity is bound to that activity.
                        val activityChanged = composer.changedInstance(activity)
                        var remembered = composer.rememberedValue()
                        // The backToMenuActivity reference is rebuilt only when the activity
                        // changed or rememberedValue returned Composer.Empty.
                        if (activityChanged || remembered === Composer.Empty) {
                            remembered = activity::backToMenuActivity
                            composer.updateRememberedValue(remembered)
                        }
                        // The cast holds because this slot only ever receives the
                        // backToMenuActivity reference stored just above.
                        val backToMenu = remembered as KFunction0<Unit>
                        composer.endReplaceGroup()
                        ScreenAction(actions, actionsContent, backToMenu, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1468831746)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            4 -> {
                val p1Int = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(p1Int)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In kind 4 the roles swap: captured holds the list texts and extra the
                    // activity.
                    val binding = captured as ItemListData
                    val activity = extra as BookingServiceListActivity
                    // Pages 0 to 3 show the four service steps and page 4 shows the result
                    // actions. Each text field is cast to String, so a null or non-string field
                    // throws when its page renders.
                    if (p1Int == 0) {
                        composer.startReplaceGroup(-1417979761)
                        val stepOneTitle = binding.stepOneTitle as String
                        val vm = activity.getViewModel()
                        val backAction = activity.backAction
                        // Only the first step receives the activity's backAction; the later steps
                        // get the view model and null instead.
                        ServicesFirstStep(stepOneTitle, binding.stepOneText as String, vm, null, backAction, composer, 0)
                        composer.endReplaceGroup()
                    } else if (p1Int == 1) {
                        composer.startReplaceGroup(-1417968681)
                        val vm = activity.getViewModel()
                        val stepTwoExtra = binding.stepTwoExtra as String
                        ServicesSecondStep(binding.stepTwoTitle as String, binding.stepTwoText as String, stepTwoExtra, vm, null, composer, 0)
                        composer.endReplaceGroup()
                    } else if (p1Int == 2) {
                        composer.startReplaceGroup(-1417957599)
                        val vm = activity.getViewModel()
                        val stepThreeText = binding.stepThreeText as String
                        ServicesThirdStep(binding.stepThreeTitle as String, stepThreeText, vm, null, composer, 0)
                        composer.endReplaceGroup()
                    } else if (p1Int == 3) {
                        composer.startReplaceGroup(-1417948697)
                        val vm = activity.getViewModel()
                        // The SnackbarHostState is remembered inside page 3's group. It survives
                        // recompositions of that page, but a new one is created if the page leaves
                        // composition and comes back.
                        val messageHost = composeValue({ remember { SnackbarHostState() } }, composer)
                        val stepFourLabel = binding.stepFourLabel as String
                        val stepFourAction = binding.stepFourAction as String
                        ServicesContent(
                            binding.stepFourTitle as String,
                            binding.stepFourText as String,
                            binding.stepFourExtra as String,
                            binding.stepFourHint as String,
                            stepFourLabel,
                            stepFourAction,
                            vm,
                            messageHost,
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else if (p1Int == 4) {
                        composer.startReplaceGroup(-1006088032)
                        // The page shows the view model's result state, and its action reference
                        // is startNewBookingRequest instead of a back step.
                        val actions = activity.getViewModel().resultState.value
                        val vm = activity.getViewModel()
                        composer.startReplaceGroup(-1417924106)
                        val vmChanged = composer.changedInstance(vm)
                        var remembered = composer.rememberedValue()
                        // The startNewBookingRequest reference is rebuilt only when the view model
                        // changed or rememberedValue returned Composer.Empty.
                        if (vmChanged || remembered === Composer.Empty) {
                            // As with stepBack in kind 1, the bound reference is stored once and
                            // reused until the view model instance changes.
                            remembered = vm::startNewBookingRequest
                            composer.updateRememberedValue(remembered)
                        }
                        val startNewBooking = remembered as KFunction0<Unit>
                        composer.endReplaceGroup()
                        ScreenAction(actions, composeValue({ rememberComposableLambda(-2104173486, true, ServiceListActions(binding, activity)) }, composer), startNewBooking, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1005565651)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            5 -> {
                // Only the type of p1 is checked, and the flags are read and discarded. This
                // branch has no skip test, so it re-emits the row on every call.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val arrangement = Arrangement.End
                // The node fills the available width with 10 dp padding on every side, and its
                // measure policy gets Arrangement.End with Alignment.Top.
                val modifier = Modifier.fillMaxWidth(1.0f).padding(
                        all =
                        10f.dp,
                )
                // The measure policy, key hash, composition locals and materialized modifier are
                // all obtained before startReusableNode, because they are written into the node
                // that call opens.
                val measurePolicy = LayoutNodes.rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = LayoutNodes.CONSTRUCTOR
                // Emits the column node and applies its policy, locals and modifier
                composer.startReusableNode()
                // While inserting, a new node is made from the factory. Otherwise useNode reuses
                // the node already in the slot table, so the setters below update it in place.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                val setKeyHash = LayoutNodes.SET_KEY_HASH
                // The key hash is written through applyNodeValue only when composer.inserting is true or the value
                // from rememberedValue differs from compositeKeyHash.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    applyNodeValue(composer, setKeyHash, compositeKeyHash)
                }
                setNodeValue(composer, LayoutNodes.SET_MODIFIER, materialized)
                // Both labels are read through stringResource, so they follow the current
                // configuration's locale.
                val text = composeValue({ stringResource(R.string.input_cancel) }, composer)
                val icon: Int? = R.drawable.baseline_navigate_before_24
                composer.startReplaceGroup(-1550666846)
                // In kind 5 captured is the contact form view model and extra the activity. The
                // remembered callback depends on both.
                val viewModel = captured as ContactFormViewModel
                val viewModelChanged = composer.changedInstance(viewModel)
                val activity = extra as ContactFormActivity
                // The non-short-circuit or makes sure composer.changedInstance(activity) runs even when
                // viewModelChanged is already true. Switching to || would skip that call whenever
                // the view model changed.
                val anyChanged = viewModelChanged or composer.changedInstance(activity)
                var remembered = composer.rememberedValue()
                if (anyChanged || remembered === Composer.Empty) {
                    // ContactFormCancel with selector 0 is stored in the slot. The cast below to
                    // () -> Unit relies on ContactFormCancel being a Function0.
                    remembered = ContactFormCancel(viewModel, 0, activity)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                // Cancel uses the remembered callback. The send button below builds a new
                // ContactFormCancel with selector 1 on every call, so its click handler is a new
                // object on each recomposition.
                IconTextButton(text, null, icon, false, null, 0L, 0L, onClick, composer, 0, 122)
                // The form's send, beside its cancel.
                IconTextButton(composeValue({ stringResource(R.string.contact_form_send) }, composer), null, R.drawable.ic_check, false, null, 0L, 0L,
                    ContactFormCancel(viewModel, 1, activity), composer, 0, 122)
                // endNode closes the node opened by startReusableNode, which makes both buttons
                // children of this node.
                composer.endNode()
                return Unit
            }
            // Kind 6 renders the contact form pages with the same skip test and group pairing as
            // kind 1.
            6 -> {
                val p1Int = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(p1Int)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here extra holds the contact form data and captured the activity; page 0
                    // passes only the form title to renderContent.
                    val contactData = extra as ContactFormData
                    val activity = captured as ContactFormActivity
                    if (p1Int == 0) {
                        composer.startReplaceGroup(660160494)
                        val title = contactData.titoloContactForm
                        activity.renderContent(title, activity.viewModelDelegate.value, composer, 0)
                        composer.endReplaceGroup()
                    } else if (p1Int == 1) {
                        composer.startReplaceGroup(-1009636228)
                        // The action bar shows the view model's resultState, while the back action
                        // is its stepBack, as in the transfer screen.
                        val actions = activity.viewModelDelegate.value.resultState.value
                        val vm = activity.viewModelDelegate.value
                        composer.startReplaceGroup(660171461)
                        val vmChanged = composer.changedInstance(vm)
                        var remembered = composer.rememberedValue()
                        // As in the transfer screen, the stepBack reference is rebuilt only on a
                        // view-model change or when rememberedValue returned Composer.Empty.
                        if (vmChanged || remembered === Composer.Empty) {
                            remembered = vm::stepBack
                            composer.updateRememberedValue(remembered)
                        }
                        val stepBack = remembered as KFunction0<Unit>
                        composer.endReplaceGroup()
                        ScreenAction(actions, composeValue({ rememberComposableLambda(-1058893350, true, ContactFormActions(contactData, activity)) }, composer), stepBack, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1009168624)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            // Kind 7 builds the custom operation layout and returns an ImageRootBinding. It uses
            // the same inflate-then-add pattern and the same missingId reporting as kind 0.
            7 -> {
                val inflater = p1 as LayoutInflater
                val parent = p2 as ViewGroup
                val attach = p3 as Boolean
                val rootView = inflater.inflate(R.layout.layout_custom_operation, parent, false)
                if (attach) parent.addView(rootView)
                // Id of the first view that could not be found, reported below
                var missingId = R.id.imageviewAppBar
                // The app bar is an included layout, so it is found as a plain View and bound with
                // FrameLayoutBinding.bind before the other lookups.
                val includedView = ViewBindings.findChildViewById<android.view.View>(rootView, R.id.imageviewAppBar)
                if (includedView != null) {
                    val imageviewAppBar = FrameLayoutBinding.bind(includedView)
                    missingId = R.id.button
                    val button = ViewBindings.findChildViewById<Button>(rootView, R.id.button)
                    if (button != null) {
                        missingId = R.id.ope_detail_area
                        val opeDetailArea = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ope_detail_area)
                        if (opeDetailArea != null) {
                            missingId = R.id.ope_detail_img
                            val opeDetailImg = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ope_detail_img)
                            if (opeDetailImg != null) {
                                missingId = R.id.ope_detail_lbl
                                val opeDetailLbl = ViewBindings.findChildViewById<TextView>(rootView, R.id.ope_detail_lbl)
                                if (opeDetailLbl != null) {
                                    missingId = R.id.ope_notice_caption
                                    val opeNoticeCaption = ViewBindings.findChildViewById<TextView>(rootView, R.id.ope_notice_caption)
                                    if (opeNoticeCaption != null) {
                                        missingId = R.id.ope_remarks_caption
                                        val opeRemarksCaption = ViewBindings.findChildViewById<TextView>(rootView, R.id.ope_remarks_caption)
                                        if (opeRemarksCaption != null) {
                                            missingId = R.id.ope_memo_caption
                                            val opeMemoCaption = ViewBindings.findChildViewById<TextView>(rootView, R.id.ope_memo_caption)
                                            if (opeMemoCaption != null) {
                                                // The root is cast to LinearLayout after the memo
                                                // caption was found. A root of another type throws
                                                // ClassCastException here rather than the
                                                // missing-view exception.
                                                val noticeContext = rootView as LinearLayout
                                                missingId = R.id.ope_remarks
                                                val remarks = ViewBindings.findChildViewById<EditText>(rootView, R.id.ope_remarks)
                                                if (remarks != null) {
                                                    missingId = R.id.ope_memo
                                                    val ope_memo = ViewBindings.findChildViewById<TextView>(rootView, R.id.ope_memo)
                                                    if (ope_memo != null) {
                                                        val binding = ImageRootBinding(
                                                            noticeContext,
                                                            imageviewAppBar,
                                                            button,
                                                            opeDetailArea,
                                                            opeDetailImg,
                                                            opeDetailLbl,
                                                            opeNoticeCaption,
                                                            opeRemarksCaption,
                                                            opeMemoCaption,
                                                            noticeContext,
                                                            remarks,
                                                            ope_memo,
                                                        )
                                                        // extra carries the operation data and captured the
                                                        // activity. The title and top bar are set on the
                                                        // included app bar before any styling.
                                                        val ope = extra as OperationParams
                                                        val title = ope.titolo
                                                        val activity = captured as CustomOperationActivity
                                                        activity.setupTitle(imageviewAppBar, title)
                                                        activity.setTopBarContent(imageviewAppBar, activity.backAction)
                                                        // Coloring uses three palette values. The background
                                                        // color tints the root, the detail image and the
                                                        // detail label. The text color goes to the captions
                                                        // and the memo. The accent color goes to the detail
                                                        // area background, the button and the memo links.
                                                        noticeContext.setBackgroundColor(activity.palette().backgroundColor)
                                                        ope_memo.setTextColor(activity.palette().textColor)
                                                        opeNoticeCaption.setTextColor(activity.palette().textColor)
                                                        opeDetailImg.setColorFilter(activity.palette().backgroundColor)
                                                        opeDetailLbl.setTextColor(activity.palette().backgroundColor)
                                                        val background = opeDetailArea.background
                                                        val palette = activity.palette()
                                                        // With SRC_ATOP, the accent color is drawn only
                                                        // where the background drawable already has pixels,
                                                        // so the drawable keeps its shape and transparency
                                                        // and takes the accent color.
                                                        background.setColorFilter(palette.accentColor, PorterDuff.Mode.SRC_ATOP)
                                                        opeRemarksCaption.setTextColor(activity.palette().textColor)
                                                        ScanUtils.setButtonColor(button, activity.palette().accentColor)
                                                        opeMemoCaption.setTextColor(activity.palette().textColor)
                                                        opeMemoCaption.setLinkTextColor(activity.palette().accentColor)
                                                        // The remarks field starts empty each time this
                                                        // layout is built.
                                                        remarks.setText("")
                                                        // remarksEnabled drives four views. When it is
                                                        // false, the field is disabled and not clickable,
                                                        // the field and its caption become INVISIBLE and
                                                        // keep their space, and the button becomes GONE and
                                                        // frees its space.
                                                        val remarksEnabled = ope.remarksEnabled
                                                        remarks.isEnabled = remarksEnabled
                                                        remarks.isClickable = remarksEnabled
                                                        opeRemarksCaption.visibility = if (remarksEnabled) android.view.View.VISIBLE else android.view.View.INVISIBLE
                                                        remarks.visibility = if (remarksEnabled) android.view.View.VISIBLE else android.view.View.INVISIBLE
                                                        button.visibility = if (remarksEnabled) android.view.View.VISIBLE else android.view.View.GONE
                                                        val scanEnabled = ope.scanEnabled
                                                        // The detail area appears only when scanning is
                                                        // enabled and the device reports camera autofocus.
                                                        // Otherwise it is GONE and its label text is never
                                                        // set.
                                                        if (scanEnabled && activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                                                            opeDetailLbl.text = ope.detailLabel
                                                            opeDetailArea.visibility = android.view.View.VISIBLE
                                                        } else {
                                                            opeDetailArea.visibility = android.view.View.GONE
                                                        }
                                                        remarks.hint = ope.remarksHint
                                                        opeNoticeCaption.text = ope.noticeText
                                                        opeRemarksCaption.text = ope.remarksCaption
                                                        opeMemoCaption.text = ope.memoText
                                                        button.text = ope.buttonText
                                                        // The automatic scan starts while the layout is
                                                        // built only when scanning is on, remarks are off
                                                        // and autoScanDisabled is false. For example,
                                                        // scanEnabled true with remarksEnabled true does not
                                                        // start it here.
                                                        if (scanEnabled && !remarksEnabled && !ope.autoScanDisabled) {
                                                            CustomOperationActivity.startScan(activity, binding, ope)
                                                        }
                                                        // Both listeners share the activity, binding and
                                                        // operation data and differ only in the selector: 0
                                                        // for the detail area and 1 for the button.
                                                        opeDetailArea.setOnClickListener(OperationClickListener(activity, binding, ope, 0))
                                                        button.setOnClickListener(OperationClickListener(activity, binding, ope, 1))
                                                        return binding
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // Any kind outside 0 to 7 lands here and draws the item's label. Like kind 5, it
                // has no skip test.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val item = captured as GameItem
                // The label takes its color from the palette's messageColor, read from extra.
                val color = (extra as AppColors).messageColor
                val fillWidth = Modifier.fillMaxWidth(1.0f)
                val padding = 20f
                // The same padding value is passed for both of the padding arguments.
                val modifier = fillWidth.padding(padding.dp, padding.dp)
                // Centre alignment applies within the full-width box, so the label is centred
                // across the available width minus 20 dp on each side.
                val textAlign = TextAlign.Center
                invokeComposable({ Text(
                        item.label, modifier, color, textAlign = textAlign,
                    ) }, composer,
                )
                return Unit
            }
        }
    }
}
