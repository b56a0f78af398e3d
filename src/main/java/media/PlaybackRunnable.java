/*
 * Singleton Runnable with an empty run method, shared through INSTANCE.
 */
package media;

public final class PlaybackRunnable implements Runnable {
    public static final PlaybackRunnable INSTANCE = new PlaybackRunnable();

    @Override
    public final void run() {
    }
}
