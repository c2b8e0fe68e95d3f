package app.audio

import android.media.MediaPlayer
import app.flow2.Logger

/**
 * One game sound: its URL ([name], Kotlin callers' [sourceUrl]), the MediaPlayer its owner prepares, and whether it
 * can play ([enabled], Kotlin callers' [isReady]). [kind] is the tag its Java creator passes.
 */
class SoundPlayer(@JvmField val kind: Int = 0) {
    @JvmField var name: String? = null
    @JvmField var enabled: Boolean = true
    @JvmField var mediaPlayer: MediaPlayer? = null

    var sourceUrl: String?
        get() = name
        set(value) { name = value }

    var isReady: Boolean
        get() = enabled
        set(value) { enabled = value }

    fun start() {
        if (!isReady) return
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {
            Logger.logError("SPAudioPlayer", "2-" + sourceUrl, e)
        }
    }
}
