package semaphore

import kotlin.jvm.internal.Lambda

class SemaphoreCancelHandler(
    val semaphore: OwnedLock, val cont: OwnedContinuation, val mode: Int
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    /**
     * Mode 0 unlocks directly. Any other mode first stores cont.owner as the lock's owner, then
     * unlocks with that same owner.
     */
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> semaphore.unlock(cont.owner)
            else -> {
                // Hand the lock to the continuation's owner before releasing it
                OwnedLock.OWNER.set(semaphore, cont.owner)
                semaphore.unlock(cont.owner)
            }
        }
    }
}
