/*
 * Keeps one SessionEventQueue per access-token/app-id key and routes batches of events into those
 * queues. The map is seeded from SessionHolder pairs and then filled lazily by getOrCreateSession
 * when a batch names a new key. The count and lookup methods only read it. Every public method
 * synchronizes on the store, so map changes and reads do not interleave.
 */
package app.graphics

import app.context.AppContextHolder

import app.events.AccessTokenAppIdPair
import app.events.AppEvent
import app.events.AppEventsBatch
import app.events.SessionEventQueue

import app.settings.ConfigRepository

import app.device.DeviceInfoProvider

import app.errors.ErrorHandler

import java.util.HashMap

class AppEventStore(
    sessionHolders: Set<SessionHolder> = setOf(),
) {

    val stateMap = HashMap<Any, SessionEventQueue>()

    init {
        sessionHolders.forEach { sessionHolder ->
            val s = sessionHolder.pair
            val q = sessionHolder.queue
            stateMap[s] = q
        }
    }

    @Synchronized
    fun handleEvents(events: AppEventsBatch) {
        // Events are only read while the error handler has not flagged the batch.
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        if (!ErrorHandler.isObjectCrashing(events)) {
            try {
                entries = events.events.entries
            } catch (e: Throwable) {
                ErrorHandler.handleThrowable(e, events)
            }
        }
        // If the batch was flagged or reading it threw, entries stays null and the method returns
        // without adding anything.
        for ((k, v) in entries ?: return) {
            val sess = getOrCreateSession(k)
            // Keys whose queue cannot be created are skipped and their events are dropped.
            if (sess != null) {
                for (e in v) {
                    sess.addEvent(e)
                }
            }
        }
    }

    @Synchronized
    fun getSession(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventQueue? = stateMap[accessTokenAppIdPair]

    @Synchronized
    fun getEventCount(): Int {
        var ec = 0
        for (sem in stateMap.values) {
            var size = 0
            // Each queue is also locked while its size is read; a flagged or failing queue counts
            // as zero.
            synchronized(sem) {
                if (!ErrorHandler.isObjectCrashing(sem)) {
                    try {
                        size = sem.events.size
                    } catch (e: Throwable) {
                        ErrorHandler.handleThrowable(e, sem)
                    }
                }
            }
            ec += size
        }
        return ec
    }

    @Synchronized
    fun getOrCreateSession(pair: AccessTokenAppIdPair): SessionEventQueue? {
        var sess: SessionEventQueue? = stateMap[pair]
        // A missing queue is built from the loaded config and device info; if loadConfig returns
        // null, nothing is stored and the caller gets null.
        if (sess == null) {
            val ctx = AppContextHolder.get()
            val conf = ConfigRepository.loadConfig(ctx)
            if (conf != null) {
                sess = SessionEventQueue(conf, DeviceInfoProvider.get(ctx))
            }
        }
        if (sess == null) {
            return null
        }
        stateMap[pair] = sess
        return sess
    }

    /**
     * This is the map's live key set, not a copy, so later additions show through it.
     */
    @Synchronized
    fun getAccessTokenAppIds(): Set<Any> = stateMap.keys
}
