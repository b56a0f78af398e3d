/*
 * Once the MediaPlayer finishes preparing, sets the owning fragment's shouldPlay flag and then
 * calls its schedulePulse, so the flag is already true when scheduling starts.
 */
package media;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final RevitalizationFragment owner;

    public PreparedListener(RevitalizationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.shouldPlay = true;
        owner.schedulePulse();
    }
}
