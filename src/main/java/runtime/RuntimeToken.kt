package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** Snapshot policies as compiled-style code names them. */
object RuntimeToken {
    /** structuralEqualityPolicy(). */
    val STRUCTURAL_POLICY: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
