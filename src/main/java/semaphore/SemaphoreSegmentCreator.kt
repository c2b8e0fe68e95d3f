/*
 * Provides a two-argument function object that builds a SemaphoreSegment from an id and a previous
 * segment, always passing 0 as the third constructor argument. The shared INSTANCE carries
 * reference metadata naming createSegment on SemaphoreSupport.
 */
package semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment
class SemaphoreSegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(p1: Long,
        p2: SemaphoreSegment?
    ): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentCreator(2,
            SemaphoreSupport::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }

}
