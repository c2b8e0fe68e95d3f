/*
 * Gives internal Compose focus classes Kotlin accessors for their private fields, so focus code
 * here can read the invalidation sets and callbacks directly. The suppressions allow referencing
 * these internal types. Every accessor reflects again on each call, with no caching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import androidx.collection.MutableScatterSet
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusTargetNode

/** Compose UI keeps these fields private; ActionRunner's focus kinds (28 and default) read them by reflection. */
private fun Any.privateField(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * getDeclaredField looks only at the runtime class itself, so a renamed field or a subclass
 * instance throws NoSuchFieldException. The cast is unchecked.
 */
internal val FocusInvalidationManager.focusPropertiesNodes: MutableScatterSet<FocusPropertiesModifierNode>
    get() = privateField("focusPropertiesNodes") as MutableScatterSet<FocusPropertiesModifierNode>

/**
 * The returned set is the manager's own object, so adding to or removing from it changes Compose's
 * pending focus work.
 */
internal val FocusInvalidationManager.focusEventNodes: MutableScatterSet<FocusEventModifierNode>
    get() = privateField("focusEventNodes") as MutableScatterSet<FocusEventModifierNode>

internal val FocusInvalidationManager.focusTargetNodes: MutableScatterSet<FocusTargetNode>
    get() = privateField("focusTargetNodes") as MutableScatterSet<FocusTargetNode>

internal val FocusInvalidationManager.focusTargetsWithInvalidatedFocusEvents: MutableScatterSet<FocusTargetNode>
    get() = privateField("focusTargetsWithInvalidatedFocusEvents") as MutableScatterSet<FocusTargetNode>

internal val FocusInvalidationManager.invalidateOwnerFocusState: () -> Unit
    get() = privateField("invalidateOwnerFocusState") as () -> Unit

internal val FocusOwnerImpl.onClearFocusForOwner: () -> Unit
    get() = privateField("onClearFocusForOwner") as () -> Unit
