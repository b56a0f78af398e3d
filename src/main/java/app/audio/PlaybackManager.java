/*
 * Holds one shared flag, which is set once playback starts and is never cleared here. instance is
 * never assigned in this class.
 */
package app.audio;

/**
 * The shared audio manager that AudioPlayer attaches to: created on first use and told when
 * playback has started.
 */
public final class PlaybackManager
{
	public static PlaybackManager instance;

	/** True once a player has reported that playback started. */
	public boolean playbackStarted;

	public void onPlaybackStarted()
	{
		playbackStarted = true;
	}
}
