// Stand-in for the Play services wrapper that its thread factories put around each task: runs it.
package tasks;

public final class WrappedRunnable implements Runnable {
    private final Runnable runnable;

    public WrappedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
