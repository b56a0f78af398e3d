package threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.WrappedRunnable;

/**
 * {@link ThreadFactory} that allows the specification of a prefix for thread names. Internally names
 * will be appended with the thread number that has been created with this thread factory.
 */
public final class NamedThreadFactory implements ThreadFactory {

    /** Prefix for the name of the created threads. */
    public final String namePrefix;
    /** {@link AtomicInteger} holding the counter used to create the thread number. */
    public final AtomicInteger threadCounter = new AtomicInteger();
    /** Default thread factory. */
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    /**
     * Creates a new {@link NamedThreadFactory} object with a prefix for the created threads.
     *
     * @param namePrefix {@link String} to be used as prefix for created threads.
     */
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Each runnable is wrapped before it reaches the default factory, so the created thread
        // runs the WrappedRunnable around it, not the runnable itself.
        final Thread thread = defaultFactory.newThread(new WrappedRunnable(runnable));
        // The atomic counter numbers threads from zero in creation order and stays unique across
        // concurrent calls, so prefix "io" gives "io[0]", then "io[1]".
        thread.setName(namePrefix + '[' + String.valueOf(threadCounter.getAndIncrement()) + ']');
        return thread;
    }

}
