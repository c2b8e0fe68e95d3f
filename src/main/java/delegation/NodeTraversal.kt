package delegation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

/** Compose UI's private DelegatableNode traversal helpers (pop, addLayoutNodeChildren), reached through their accessors. */
object NodeTraversal {
    private val owner = Class.forName("androidx.compose.ui.node.DelegatableNodeKt")
    private val popMethod = owner.getMethod("access\$pop", MutableVector::class.java)
    private val addChildrenMethod = owner.getMethod("access\$addLayoutNodeChildren", MutableVector::class.java, Modifier.Node::class.java)

    /** Removes and returns the last node of the stack, or null when there is none. */
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? = popMethod.invoke(null, stack) as Modifier.Node?

    /** Adds the first node of each child layout node of node's layout node to the stack. */
    fun addChildren(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {
        addChildrenMethod.invoke(null, stack, node)
    }
}
