package support;

import java.util.concurrent.ThreadFactory;

/**
 * A thread factory that creates named threads.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    /**
     * @param name  the name to give newly created threads.
     * @param daemon True if the newly created threads are to be daemon threads.
     */
    public NamedThreadFactory(final String name, final boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, name);
        result.setDaemon(daemon);
        return result;
    }
}
