package media;

import android.media.AudioManager;
import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final RevitalizationFragment owner;

    public AudioFocusListener(RevitalizationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // -3 and -2 are the transient focus losses. The player is muted rather than paused, so it
        // keeps running silently.
        if (focusChange == -3 || focusChange == -2) {
            MediaPlayer mediaPlayer = owner.mediaPlayer;
            // With no player, only the focus flag changes.
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0.0f, 0.0f);
            }
            owner.hasAudioFocus = false;
            return;
        }

        switch (focusChange) {
            case -1:
                MediaPlayer player = owner.mediaPlayer;
                if (player != null) {
                    player.setVolume(0.0f, 0.0f);
                }
                owner.hasAudioFocus = false;
                return;
            default:
                // Values 1 to 4 are the focus gain variants and restore full volume. Any other
                // value changes nothing.
                if (focusChange == 1 || focusChange == 2 || focusChange == 3 || focusChange == 4) {
                    MediaPlayer restoredPlayer = owner.mediaPlayer;
                    if (restoredPlayer != null) {
                        restoredPlayer.setVolume(1.0f, 1.0f);
                    }
                    owner.hasAudioFocus = true;
                }
        }
    }
}
