/*
 * Mirrors SemaphoreSegmentCreator: invoke returns SemaphoreSegment(id, prev, 0), and the shared
 * INSTANCE names createSegment on SemaphoreSupport. It fits wherever a (Long, SemaphoreSegment?)
 * -> SemaphoreSegment is expected.
 */
package semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment
class SemaphoreSegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentFactory(2, SemaphoreSupport::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
