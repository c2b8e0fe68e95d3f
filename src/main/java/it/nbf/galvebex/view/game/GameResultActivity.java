/*
 * Shows a game result. It requires a GameItem extra under GAME_PARAM and creates a SoundPlayer
 * with an empty name and enabled set to true. It keeps that player in audioPlayer and passes it,
 * with the item, into the Game screen content. onStop releases the player's MediaPlayer and clears
 * the reference. Any exception during that release is logged rather than thrown.
 */
package it.nbf.galvebex.view.game;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.IntentCompat;

import app.audio.SoundPlayer;
import app.flow3.BaseActivity;
import app.game.GameItem;
import app.forms.Screen;
import app.premi.ScreenContent;
import app.pdv.compose.SwitchSupplier;
import app.flow2.Logger;
import app.flow2.UtilsKt;

public final class GameResultActivity extends BaseActivity {
    public SoundPlayer audioPlayer;

    public GameResultActivity() {
        super(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Parcelable parcelable = (Parcelable) IntentCompat.getParcelableExtra(intent, "GAME_PARAM", GameItem.class);
        if (parcelable == null) {
            String tag = UtilsKt.getTag(intent);
            Logger.logAndRethrow(new IllegalArgumentException("Missing required param: GAME_PARAM"), tag);
            // logAndRethrow never returns
            throw null;
        }
        GameItem gameItem = (GameItem) parcelable;

        // A new player is made on each onCreate and replaces audioPlayer. The screen receives this
        // same object, so the player that onStop releases is the one the screen played through.
        SoundPlayer playerAudio = new SoundPlayer(7);
        playerAudio.name = "";
        playerAudio.enabled = true;
        audioPlayer = playerAudio;

        setupSwipeableContent(
                Screen.Game,
                new SwitchSupplier(23),
                new ComposableLambdaImpl(842756805, true, new ScreenContent(gameItem, this, playerAudio, 14))
        );
    }

    @Override
    public final void onStop() {
        super.onStop();
        SoundPlayer player = this.audioPlayer;
        // audioPlayer is still null if onCreate never reached the assignment.
        if (player != null) {
            try {
                MediaPlayer mediaPlayer = (MediaPlayer) player.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    // Cleared after release so that a second onStop finds null and does not
                    // release the same MediaPlayer again.
                    player.mediaPlayer = null;
                }
            } catch (Exception e) {
                // The log text is "3-" followed by the player's name, which onCreate set to the
                // empty string, giving just "3-".
                Logger.logError("SPAudioPlayer", "3-" + (String) player.name, e);
            }
        }
    }
}
