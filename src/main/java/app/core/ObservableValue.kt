/*
 * Keeps a value in an AtomicReference and pushes each change to registered observers, each wrapped
 * with its own executor. The second constructor instead fills the same fields with a diff source,
 * a matcher, an offset, two item buffers and a flag, so that areItemsEqual can compare entries.
 * addObserver and removeObserver change the observer map and the copy-on-write set while holding
 * the lock. setValue raises the version under the lock and then delivers updates outside it. If
 * another setValue arrives during delivery, the running loop starts again with the newer version,
 * so two threads never deliver at once.
 */
package app.core

import crash.DiffSource
import diff.DiffItem
import diff.ItemEquality
import diff.ItemMatcher
import futures.PendingResult
import futureutils.FutureHelpers
import futureutils.ImmediateFuture
import lists.ItemBuffer
import ui.DefaultValue
import ui.ItemDefaults

import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds a value and notifies observers on their executors when it changes.
 * The second constructor reuses the same fields to compare items of two buffers.
 */
class ObservableValue : ObservableSource {

    val observers: Any?
    var lock: Any?
    var version: Int
    var state: Any?
    var observerMap: Any?
    var dispatching: Boolean

    constructor(initialData: Any?) {
        lock = Any()
        version = 0
        dispatching = false
        observerMap = HashMap<Any?, Any?>()
        observers = CopyOnWriteArraySet<Any?>()
        // The value lives in an AtomicReference, so getValue reads it without taking the lock.
        state = AtomicReference<Any?>(initialData)
    }

    constructor(
        source: DiffSource?,
        matcher: ItemMatcher?,
        offset: Int,
        oldItems: ItemBuffer?,
        newItems: ItemBuffer?,
        flag: Boolean,
    ) {
        observers = source
        lock = matcher
        version = offset
        state = oldItems
        observerMap = newItems
        dispatching = flag
    }

    fun areItemsEqual(oldIndex: Int, newIndex: Int): Boolean {
        val oldItems = state as ItemBuffer
        val offset = version
        // Both indices are shifted by the same offset; for example, with offset 3, oldIndex 0
        // reads oldItems.items[3] and newIndex 1 reads newItems.items[4].
        val oldData = oldItems.items[oldIndex + offset] as DiffItem?
        val newData = (observerMap as ItemBuffer).items[offset + newIndex] as DiffItem?
        val defaults: DefaultValue = ItemDefaults.current
        // Items that are the same reference, including both null, match without consulting
        // ItemEquality.
        return oldData == newData || ItemEquality.matches(oldData, newData)
    }

    override fun addObserver(executor: Executor?, observer: ValueObserver?) {
        val wrapper: ObserverWrapper
        synchronized(lock!!) {
            // Detaching first means that adding the same observer again replaces its wrapper
            // instead of leaving two registered.
            detachObserver(observer)
            wrapper = ObserverWrapper(state as AtomicReference<Any?>, executor, observer)
            (observerMap as HashMap<Any?, Any?>)[observer] = wrapper
            (observers as CopyOnWriteArraySet<Any?>).add(wrapper)
        }
        // The first update runs after the lock is released and passes version 0.
        wrapper.update(0)
    }

    /** Deactivates and drops the observer's wrapper; the caller holds [lock]. */
    fun detachObserver(observer: ValueObserver?) {
        // Returns without effect when the observer was never registered.
        val wrapper = (observerMap as HashMap<Any?, Any?>).remove(observer) as ObserverWrapper? ?: return
        // The active flag is cleared even for a delivery loop that already holds an iterator,
        // because copy-on-write iterators keep the old snapshot that still contains this wrapper.
        wrapper.active.set(false)
        (observers as CopyOnWriteArraySet<Any?>).remove(wrapper)
    }

    override fun getValue(): PendingResult {
        val value = (state as AtomicReference<*>).get()
        if (value is ErrorValue) {
            // A stored ErrorValue yields a future failed with its error.
            return ImmediateFuture(1, value.error)
        }
        return FutureHelpers.immediate(value)
    }

    override fun removeObserver(observer: ValueObserver?) {
        synchronized(lock!!) { detachObserver(observer) }
    }

    fun setValue(value: Any?) {
        var newVersion: Int
        var iter: Iterator<*>? = null
        synchronized(lock!!) {
            // getAndSet stores the new value even when it is equal to the old one; an equal value
            // returns early, without raising the version or notifying anyone.
            if (Objects.equals((state as AtomicReference<Any?>).getAndSet(value), value)) return
            version.also { newVersion = it + 1; version = newVersion }
            // Only one caller delivers at a time; a setValue during delivery only raises the
            // version and leaves the notifying to the loop that is already running.
            if (!dispatching) {
                dispatching = true
                iter = (observers as CopyOnWriteArraySet<*>).iterator()
            }
        }
        // Second dispatch phase
        while (iter != null) {
            while (iter!!.hasNext()) {
                (iter!!.next() as ObserverWrapper).update(newVersion)
            }
            // The version is checked again under the lock. If it moved on, for example from 4 to 6
            // while delivering, the loop runs again over a fresh snapshot with 6; otherwise
            // dispatching is cleared and the loop ends.
            synchronized(lock!!) {
                if (version == newVersion) {
                    dispatching = false
                    iter = null
                } else {
                    iter = (observers as CopyOnWriteArraySet<*>).iterator()
                    newVersion = version
                }
            }
        }
    }
}
