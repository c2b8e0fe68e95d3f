/*
 * Loads the audio named by a GameResultData into a SoundPlayer and may start playback. invoke
 * first records the URL. An empty URL marks the player not ready. Otherwise it builds a
 * MediaPlayer with sonification attributes and prepares it synchronously, and a failure there is
 * logged and also marks the player not ready.
 */
package app.game

import android.media.AudioAttributes
import android.media.MediaPlayer

import app.audio.SoundPlayer
import app.booking.item.GameResultData
import app.flow2.Logger.logError

class CoroutineAudioPlayer(val audioPlayer: SoundPlayer, val request: GameResultData, val params: GameItem)
{
    suspend operator fun invoke()
    {
        val audio = request.audio
        audioPlayer.sourceUrl = audio
        if (audio.isEmpty())
        {
            audioPlayer.isReady = false
        }
        else
        {
            try
            {
                val player = MediaPlayer()
                audioPlayer.mediaPlayer = player
                player.setAudioAttributes(AudioAttributes.Builder()
                                                  .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                                  .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                                                  .build())
                (audioPlayer.mediaPlayer as MediaPlayer).setDataSource(audioPlayer.sourceUrl as String)
                (audioPlayer.mediaPlayer as MediaPlayer).prepare()
            }
            catch (e: Exception)
            {
                audioPlayer.isReady = false
                logError("SPAudioPlayer", "1-" + audioPlayer.sourceUrl as String, e)
            }
        }
        // Only items of kind "01" start playback here; other kinds leave the player as loaded.
        if (params.kind == "01")
            audioPlayer.start()
    }
}
