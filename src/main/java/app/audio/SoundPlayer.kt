package app.audio

import android.media.MediaPlayer
import app.flow2.Logger2

/** One game sound: the URL, the MediaPlayer its owner prepares, and whether it can play. */
class SoundPlayer {
    var sourceUrl: String? = null
    var isReady: Boolean = true
    var mediaPlayer: MediaPlayer? = null

    fun start() {
        if (!isReady) return
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {
            Logger2.logError("SPAudioPlayer", "2-" + sourceUrl, e)
        }
    }
}
