package app.audio;

import android.media.MediaPlayer;
import android.util.Log;


public final class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener
{
	public static AudioPlayer INSTANCE;

	public MediaPlayer player;
	public PlaybackManager manager;

	/**
	 * Created lazily on first call; later calls return the same player object.
	 */
	public static AudioPlayer getInstance()
	{
		if( INSTANCE == null ) {
			INSTANCE = new AudioPlayer();
		}

		return INSTANCE;
	}

	/**
	 * Ensures a manager is set, creating the shared PlaybackManager if none exists, then stops and
	 * drops the player. A second call leaves the player untouched since it is already null.
	 */
	public void release()
	{
		if( manager == null ) {
			if( PlaybackManager.instance == null ) {
				PlaybackManager.instance = new PlaybackManager();
			}
			manager = PlaybackManager.instance;
		}

		if( player != null ) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override public void onCompletion( MediaPlayer mp )
	{
		if( manager == null ) {
			if( PlaybackManager.instance == null ) {
				PlaybackManager.instance = new PlaybackManager();
			}
			manager = PlaybackManager.instance;
		}

		if( player != null ) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override public boolean onError( MediaPlayer mp, int what, int extra )
	{
		Log.d( "AudioModule", "Mediaplayer error code: " + what + "; Extra: " + extra );
		// Handled here: the player does not go on to onCompletion, whose stop() an errored player refuses.
		return true;
	}

	/**
	 * Playback can start
	 */
	@Override public void onPrepared( MediaPlayer mp )
	{
		// Playback starts before the manager is told, so the listener sees a running player.
		player.start();
		if( manager != null ) {
			manager.onPlaybackStarted();
		}
	}
}
