/*
 * Reacts to audio-focus changes for a RevitalizationFragment by adjusting its player's volume and
 * recording the outcome in the fragment's hasAudioFocus flag. Every loss, transient or permanent,
 * mutes the player without pausing, stopping or releasing it, and every gain variant sets both
 * channels back to 1.0. A null player is skipped, but the flag is still updated.
 */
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
        // Throws if owner is null, before any focus value is examined.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The transient focus losses: the player is muted rather than paused, so it keeps running
        // silently.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            MediaPlayer mediaPlayer = owner.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(0.0f, 0.0f);
            }
            owner.hasAudioFocus = false;
            return;
        }

        switch (focusChange) {
            // A permanent loss is handled like the transient ones: volume 0 and the flag cleared,
            // with playback left running.
            case AudioManager.AUDIOFOCUS_LOSS:
                MediaPlayer player = owner.mediaPlayer;
                if (player != null) {
                    player.setVolume(0.0f, 0.0f);
                }
                owner.hasAudioFocus = false;
                return;
            default:
                // The focus gain variants restore full volume. Any other value changes nothing.
                if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
                    MediaPlayer restoredPlayer = owner.mediaPlayer;
                    if (restoredPlayer != null) {
                        restoredPlayer.setVolume(1.0f, 1.0f);
                    }
                    owner.hasAudioFocus = true;
                }
        }
    }
}
