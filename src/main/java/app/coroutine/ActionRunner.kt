/*
 * Runs one of many fixed UI actions, chosen by an integer kind and packaged as a function
 * reference so it can be passed wherever a no-argument callback is expected. On each invoke,
 * ActionRunner casts the receiver kept by FunctionReferenceImpl to the type that kind expects and
 * calls view model, activity or dialog methods on it. Three kinds instead report facts about the
 * calling thread. One kind drains a focus invalidation manager in three ordered passes over its
 * scatter sets: properties nodes feed the target set, event nodes read that set and fill a set of
 * changed targets, and the target pass reads both before the sets are cleared and the owner is
 * told to refresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.coroutine

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.node.DelegatingNode
import delegation.NodeTraversal
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusTargetNode
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.HelpActivity
import it.nbf.galvebex.view.login.FacebookLoginActivity
import it.nbf.galvebex.view.profile.ProfileActivity
import it.nbf.galvebex.view.transfer.TransferFormActivity
import androidx.compose.ui.Modifier.Node
import app.profile.ui.ProfileContent
import app.config2.OrderFormSender
import app.pdv.compose.requestMoreData
import app.remote.RemoteCallContinuation
import state.DialogController
import app.forms.FormListUtils
import androidx.compose.runtime.collection.MutableVector
import app.api.OrderViewModel
import app.api.Dismiss
import app.api.CardDeckViewModel
import app.api.ChannelViewModel
import app.api.DeckTitleViewModel
import app.api.ContactViewModel
import app.api.ScanViewModel
import app.api.LoginViewModel
import app.api.MessageAction
import app.api.FetchProfileContinuation
import app.forms.Result
import viewmodel.ProfileViewModel
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.refreshFocusEventNodes
import app.booking.item.FormElementData

// High bit of every control byte in a metadata group of a scatter set.
private const val SLOT_GROUP_MASK = -0x7f7f7f7f7f7f7f80L

// Kind bit of the nodes that take part in focus handling.
private const val TARGET_KIND = 0x400

/**
 * Holds a receiver and a fixed kind. The kind cannot change after construction, so an instance
 * performs the same action on every call. The other constructor arguments go unchanged to
 * FunctionReferenceImpl, whose receiver property is what invoke reads back.
 */
class ActionRunner(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Switches on kind and casts receiver to the type that branch expects, so a receiver of
     * another type fails with ClassCastException. Kinds 10 to 12 return a Boolean; every other
     * branch falls through to return Unit. Inactive is read once up front because the focus
     * branches use it for detached event nodes, for event nodes with no target and in the owner
     * check.
     */
    override fun invoke(): Any {
        val inactive = FocusStateImpl.Inactive
        when (kind) {
            // Calls the imported requestMoreData extension on the channel view model; kinds 9, 13
            // and 21 make the same call on the contact, deck title and card deck view models.
            0 -> { val vm = receiver as ChannelViewModel; vm.requestMoreData() }
            // Kinds 1 to 5 all act on the login view model: kind 1 navigates with Dismiss, and the
            // others each call one dialog or request method.
            1 -> { val vm = receiver as LoginViewModel; vm.navigate(Dismiss) }
            2 -> { val vm = receiver as LoginViewModel; vm.requestShowHelp() }
            3 -> { val vm = receiver as LoginViewModel; vm.dismissRecoverPasswordDialog() }
            4 -> { val vm = receiver as LoginViewModel; vm.showRecoverPasswordDialog() }
            5 -> { val vm = receiver as LoginViewModel; vm.requestSignInWithFacebook() }
            // Kinds 6, 7, 25 and 26 only refresh the order view model, so they behave the same.
            6 -> { val vm = receiver as OrderViewModel; vm.refresh() }
            7 -> { val vm = receiver as OrderViewModel; vm.refresh() }
            8 -> {
                // Sets the step to 0 before starting the load, then hands runWithCallback the init
                // queue and a SelectorDispatchFunction of kind 11 that refers to OrderFormSender's
                // orderItemList, cast to a no-argument suspend lambda.
                val vm = receiver as OrderViewModel; vm.setStep(0)
                vm.runWithCallback(vm.initQueue, true, SelectorDispatchFunction(1, OrderFormSender, OrderFormSender::class.java, "orderItemList", "orderItemList(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 11) as suspend () -> Any?)
            }
            9 -> { val vm = receiver as ContactViewModel; vm.requestMoreData() }
            // Kinds 10 and 11 test the current thread's name prefix and return the result instead
            // of Unit, so callers can use these instances as thread checks.
            10 -> return Thread.currentThread().name.startsWith("Firebase Background Thread #")
            11 -> return Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            // True when the call runs on any thread other than the main looper's thread.
            12 -> return !Looper.getMainLooper().isCurrentThread
            13 -> { val vm = receiver as DeckTitleViewModel; vm.requestMoreData() }
            14 -> {
                // Leaves edit mode first. The form is then restored from savedFields when they
                // exist; only when they are null is a profile fetch started, and its result goes
                // to onProfileFetched.
                val vm = receiver as ProfileViewModel; vm.editMode.value = false
                val result = vm.savedFields
                if (result != null) {
                    vm.showFields(result)
                } else {
                    vm.runAction(vm.profileApi::fetchProfile, true) { vm.onProfileFetched(it) }
                }
            }
            15 -> {
                val vm = receiver as ProfileViewModel
                // The form items are cast unchecked to FormElementData. buildErrorMessage builds
                // the text to show, and a blank result means there is nothing to report, so the
                // form is sent.
                val data = vm.form.items.value as List<FormElementData>; val paramMap = FormListUtils.buildErrorMessage(data)
                if (paramMap.isBlank()) {
                    // Submits the items through a RemoteCallContinuation of kind 10 and passes the
                    // returned Result to a FetchProfileContinuation for the same view model.
                    vm.runAction(RemoteCallContinuation(vm, data, null, 10), true) { FetchProfileContinuation(vm).invoke(it as Result) }
                } else {
                    // Shows the built error message in place of submitting the form.
                    vm.navigate(MessageAction(paramMap, null))
                }
            }
            // canEdit is the profile's edit permission. Edit mode is only entered
            // while it is true.
            16 -> { val vm = receiver as ProfileViewModel; if (vm.canEdit.value) vm.editMode.value = true }
            17 -> { val ctx = receiver as ProfileActivity; ctx.closeProfile() }
            18 -> { val ctx = receiver as ProfileActivity; ctx.showDialog(null) }
            // Opens the change password screen, using the profile activity as the Intent's
            // context.
            19 -> { val ctx = receiver as ProfileActivity; ctx.startActivity(Intent(ctx, ChangePasswordActivity::class.java)) }
            20 -> {
                val ctx = receiver as ProfileActivity
                // With unsaved changes, a dialog wrapping ProfileContent is shown and the profile
                // stays open; without them, the profile closes at once, as in kind 17.
                if (ctx.viewModel.hasChanges.value) ctx.showDialog(composableLambdaInstance(1419816970, true, ProfileContent(ctx, 0))) else ctx.closeProfile()
            }
            21 -> {
                val vm = receiver as CardDeckViewModel
                vm.requestMoreData()
            }
            // Kinds 22 and 23 both dismiss the transfer form dialog.
            22 -> { val ctx = receiver as TransferFormActivity; ctx.dismissDialog() }
            23 -> { val ctx = receiver as TransferFormActivity; ctx.dismissDialog() }
            // Runs only when counter is exactly 1, then sets it to 0. A second invoke therefore
            // does nothing until the counter is set back to 1. The load over itemListState uses a
            // DispatchingSuspendLambda of kind 11.
            24 -> { val vm = receiver as ScanViewModel; if (vm.counter.intValue == 1) { vm.runWithCallback(vm.itemListState, true, DispatchingSuspendLambda(vm, null, 11)); vm.counter.intValue = 0 } }
            25 -> { val vm = receiver as OrderViewModel; vm.refresh() }
            26 -> { val vm = receiver as OrderViewModel; vm.refresh() }
            27 -> { val vm = receiver as DialogController; vm.visible.value = true }
            28 -> {
                // Applies pending focus invalidations: properties nodes first, then event nodes, then targets.
                val manager = receiver as FocusInvalidationManager
                // First pass: for each properties node, collects into targets the focus targets
                // found in its own delegates and below it. The event pass that follows relies on
                // this, because it treats any target in targets as one about to be invalidated.
                val propertiesNodes = manager.focusPropertiesNodes
                val propertiesElements = propertiesNodes.elements
                val propertiesMetadata = propertiesNodes.metadata
                // A scatter set keeps one control byte per slot, eight to each Long of metadata.
                // lastPropertiesGroup is the last group to scan; when metadata has fewer than two
                // Longs it is negative and the pass is skipped.
                val lastPropertiesGroup = propertiesMetadata.size - 2
                val targets = manager.focusTargetNodes
                if (lastPropertiesGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = propertiesMetadata[group]
                        // Skips a group whose eight control bytes are all empty or deleted. For
                        // each byte, the high bit survives only if that byte's high bit is set and
                        // its lowest bit is clear.
                        if (((slots.inv() shl 7) and slots and SLOT_GROUP_MASK) != SLOT_GROUP_MASK) {
                            // count is 8 for every group before the last and 7 for the last. With
                            // group 0 and lastPropertiesGroup 2, the difference -2 inverts to 1
                            // and shifts to 0, giving 8. At group 2 the difference 0 inverts to
                            // -1, whose sign bit gives 7.
                            val count = 8 - ((group - lastPropertiesGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A control byte below 128 marks a full slot. Its element sits at
                                // index group * 8 + slot, so slot 3 of group 2 is element 19.
                                if ((slots and 0xffL) < 128L) {
                                    val node = propertiesElements[(group shl 3) + slot] as FocusPropertiesModifierNode as Node
                                    // node.node is the node itself. Only an attached node is
                                    // searched; a detached one is passed over without error.
                                    var current: Node? = node.node
                                    if (current != null && current.isAttached) {
                                        // Walks the node's delegation tree. A target is collected.
                                        // A delegating node with exactly one focus-kind delegate
                                        // is descended into without touching the stack. When there
                                        // are two or more such delegates, all of them go onto a
                                        // stack that is only created when first needed.
                                        var stack: MutableVector<Node>? = null
                                        while (current != null) {
                                            if (current is FocusTargetNode) {
                                                targets.add(current)
                                            } else if ((current.kindSet and TARGET_KIND) != 0 && current is DelegatingNode) {
                                                var delegate: Node? = current.delegate
                                                var found = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and TARGET_KIND) != 0) {
                                                        // The first matching delegate becomes current. From
                                                        // the second one on, current (by then the first
                                                        // delegate) and each further delegate are moved onto
                                                        // the stack, so none is lost.
                                                        if (++found == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = MutableVector(arrayOfNulls<Node>(16), 0)
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                // With exactly one match, current already points at
                                                // it and the loop restarts there. With none or
                                                // several, the next node comes from the stack.
                                                if (found == 1) {
                                                    continue
                                                }
                                            }
                                            // The walk ends once the stack yields null.
                                            current = NodeTraversal.pop(stack)
                                        }
                                        val root = node.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // The search then moves below the node. pending works as a
                                        // depth-first stack, seeded with the root's child, or
                                        // through NodeTraversal.addChildren when the root has no
                                        // child.
                                        val pending = MutableVector(arrayOfNulls<Node>(16), 0)
                                        val child = root.child
                                        if (child == null) {
                                            NodeTraversal.addChildren(pending, root)
                                        } else {
                                            pending.add(child)
                                        }
                                        while (pending.isNotEmpty()) {
                                            val top = pending.removeAt(pending.size - 1) as Node
                                            // An aggregateChildKindSet without the focus bit means
                                            // no node from top down its child chain carries it.
                                            // The chain is therefore skipped, and only what
                                            // addChildren adds for top is searched next.
                                            if ((top.aggregateChildKindSet and TARGET_KIND) == 0) {
                                                NodeTraversal.addChildren(pending, top)
                                                continue
                                            }
                                            var branch: Node? = top
                                            // Follows child links to the first node carrying the
                                            // focus bit, collects targets from it and its
                                            // delegates, then stops. Nodes after it in the chain
                                            // are not searched, so targets nested under one
                                            // already found are not added here.
                                            while (branch != null) {
                                                if ((branch.kindSet and TARGET_KIND) != 0) {
                                                    var branchStack: MutableVector<Node>? = null
                                                    while (branch != null) {
                                                        if (branch is FocusTargetNode) {
                                                            targets.add(branch)
                                                        } else if ((branch.kindSet and TARGET_KIND) != 0 && branch is DelegatingNode) {
                                                            var delegate: Node? = branch.delegate
                                                            var found = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and TARGET_KIND) != 0) {
                                                                    if (++found == 1) {
                                                                        branch = delegate
                                                                    } else {
                                                                        if (branchStack == null) {
                                                                            branchStack = MutableVector(arrayOfNulls<Node>(16), 0)
                                                                        }
                                                                        if (branch != null) {
                                                                            branchStack.add(branch)
                                                                            branch = null
                                                                        }
                                                                        branchStack.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (found == 1) {
                                                                continue
                                                            }
                                                        }
                                                        branch = NodeTraversal.pop(branchStack)
                                                    }
                                                    break
                                                }
                                                branch = branch.child
                                            }
                                        }
                                    }
                                }
                                // Shifts the next control byte into the low eight bits for the
                                // next slot.
                                slots = slots shr 8
                            }
                            // Only the last group has a count below 8, so this ends the scan after
                            // it. The index check below ends the scan when the last group was
                            // skipped as empty.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastPropertiesGroup) {
                            break
                        }
                        group++
                    }
                }
                // Every properties node has now added its targets, so the set is emptied before
                // the event pass begins.
                propertiesNodes.clear()
                // Second pass: each event node finds the targets it observes with the same walk as
                // the first pass, but it only records them and does not add them to targets.
                val eventNodes = manager.focusEventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val lastEventGroup = eventMetadata.size - 2
                // changedTargets gathers targets that an event node observes and that are also
                // waiting in targets. The target pass refreshes the event nodes of these targets
                // even when their state does not change.
                val changedTargets = manager.focusTargetsWithInvalidatedFocusEvents
                if (lastEventGroup >= 0) {
                    var group = 0
                    while (true) {
                        // Same group scan, full-slot test and indexing as in the first pass.
                        var slots = eventMetadata[group]
                        if (((slots.inv() shl 7) and slots and SLOT_GROUP_MASK) != SLOT_GROUP_MASK) {
                            val count = 8 - ((group - lastEventGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    val eventNode = eventElements[(group shl 3) + slot] as FocusEventModifierNode
                                    val node = eventNode as Node
                                    val first = node.node
                                    if (!first.isAttached) {
                                        // A detached event node is told it is Inactive, without
                                        // any search.
                                        eventNode.onFocusEvent(inactive)
                                    } else {
                                        // unchanged stays true only if none of the found targets
                                        // is in targets. multiple turns true at the second target
                                        // found. lastTarget is the most recent target found.
                                        var unchanged = true
                                        var multiple = false
                                        var lastTarget: FocusTargetNode? = null
                                        var stack: MutableVector<Node>? = null
                                        var current: Node? = first
                                        while (current != null) {
                                            if (current is FocusTargetNode) {
                                                val target = current
                                                if (lastTarget != null) {
                                                    multiple = true
                                                }
                                                // A target that is being invalidated holds back this
                                                // node's event, leaving the notice to the target
                                                // pass, where the target refreshes its own event
                                                // nodes.
                                                if (targets.contains(target)) {
                                                    changedTargets.add(target)
                                                    unchanged = false
                                                }
                                                lastTarget = target
                                            } else if ((current.kindSet and TARGET_KIND) != 0 && current is DelegatingNode) {
                                                var delegate: Node? = current.delegate
                                                var found = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and TARGET_KIND) != 0) {
                                                        if (++found == 1) {
                                                            current = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = MutableVector(arrayOfNulls<Node>(16), 0)
                                                            }
                                                            if (current != null) {
                                                                stack.add(current)
                                                                current = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (found == 1) {
                                                    continue
                                                }
                                            }
                                            current = NodeTraversal.pop(stack)
                                        }
                                        val root = node.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val pending = MutableVector(arrayOfNulls<Node>(16), 0)
                                        val child = root.child
                                        if (child == null) {
                                            NodeTraversal.addChildren(pending, root)
                                        } else {
                                            pending.add(child)
                                        }
                                        while (pending.isNotEmpty()) {
                                            val top = pending.removeAt(pending.size - 1) as Node
                                            if ((top.aggregateChildKindSet and TARGET_KIND) == 0) {
                                                NodeTraversal.addChildren(pending, top)
                                            } else {
                                                var branch: Node? = top
                                                while (branch != null) {
                                                    if ((branch.kindSet and TARGET_KIND) != 0) {
                                                        var branchStack: MutableVector<Node>? = null
                                                        while (branch != null) {
                                                            if (branch is FocusTargetNode) {
                                                                val target = branch
                                                                if (lastTarget != null) {
                                                                    multiple = true
                                                                }
                                                                if (targets.contains(target)) {
                                                                    changedTargets.add(target)
                                                                    unchanged = false
                                                                }
                                                                lastTarget = target
                                                            } else if ((branch.kindSet and TARGET_KIND) != 0 && branch is DelegatingNode) {
                                                                var delegate: Node? = branch.delegate
                                                                var found = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and TARGET_KIND) != 0) {
                                                                        if (++found == 1) {
                                                                            branch = delegate
                                                                        } else {
                                                                            if (branchStack == null) {
                                                                                branchStack = MutableVector(arrayOfNulls<Node>(16), 0)
                                                                            }
                                                                            if (branch != null) {
                                                                                branchStack.add(branch)
                                                                                branch = null
                                                                            }
                                                                            branchStack.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (found == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            branch = NodeTraversal.pop(branchStack)
                                                        }
                                                        break
                                                    }
                                                    branch = branch.child
                                                }
                                            }
                                        }
                                        // Only event nodes whose targets are all untouched are
                                        // notified now. With several targets the node gets its
                                        // combined state from getFocusState; with one, that
                                        // target's state; with none, Inactive. For example, a
                                        // single untouched Active target sends Active.
                                        if (unchanged) {
                                            eventNode.onFocusEvent(
                                                if (multiple) eventNode.getFocusState()
                                                else if (lastTarget != null) lastTarget.focusState
                                                else inactive
                                            )
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastEventGroup) {
                            break
                        }
                        group++
                    }
                }
                eventNodes.clear()
                // Third pass: by now the first pass has filled targets, and the second has only
                // read it, so this pass sees the complete batch.
                val targetElements = targets.elements
                val targetMetadata = targets.metadata
                val lastTargetGroup = targetMetadata.size - 2
                if (lastTargetGroup >= 0) {
                    var group = 0
                    while (true) {
                        // Same group scan as the earlier passes, over the target set.
                        var slots = targetMetadata[group]
                        if (((slots.inv() shl 7) and slots and SLOT_GROUP_MASK) != SLOT_GROUP_MASK) {
                            val count = 8 - ((group - lastTargetGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    val target = targetElements[(group shl 3) + slot] as FocusTargetNode
                                    // Detached targets are skipped. For an attached target, the
                                    // state before invalidateFocus is kept so that a change can be
                                    // detected afterwards.
                                    if (target.isAttached) {
                                        val previous = target.focusState
                                        target.invalidateFocus()
                                        // Event nodes are refreshed when the target's state
                                        // changed, or when the second pass flagged the target for
                                        // an event node it held back, so that node still receives
                                        // an event.
                                        if (previous != target.focusState || changedTargets.contains(target)) {
                                            target.refreshFocusEventNodes()
                                        }
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastTargetGroup) {
                            break
                        }
                        group++
                    }
                }
                // After both sets are emptied, the owner's focus state callback runs once for the
                // whole batch.
                targets.clear()
                changedTargets.clear()
                manager.invalidateOwnerFocusState.invoke()
                if (!propertiesNodes.isEmpty()) {
                    throwIllegalStateException("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.isEmpty()) {
                    throwIllegalStateException("Unprocessed FocusEvent nodes")
                }
                if (!targets.isEmpty()) {
                    throwIllegalStateException("Unprocessed FocusTarget nodes")
                }
            }
            else -> { val node = receiver as FocusOwnerImpl; if (node.rootFocusNode.focusState == inactive) node.onClearFocusForOwner.invoke() }
        }
        // Reached by every kind except 10 to 12, including the focus kinds and the else branch.
        // For a FocusOwnerImpl receiver, the else branch calls onClearFocusForOwner only when the
        // root focus node's state is Inactive.
        return Unit
    }
}
