package app.net2;

import com.badlogic.gdx.utils.C_2;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetManager {
    private final ThreadPoolExecutor executor;
    final C_2<Object, HttpURLConnection> connections;
    final C_2<Object, Object> cache;
    final C_2<Object, Future<?>> pending;

    /**
     * Integer.MAX_VALUE gives a pool with no core threads and a SynchronousQueue, so each task
     * runs on an idle or new thread. Any other value gives a fixed pool with an unbounded queue.
     */
    public NetManager(int maxThreads) {
        // Integer.MAX_VALUE means an unbounded pool that hands tasks straight to threads
        boolean cachedPool = maxThreads == Integer.MAX_VALUE;
        executor =
            new ThreadPoolExecutor(
                cachedPool ? 0 : maxThreads,
                maxThreads,
                60,
                TimeUnit.SECONDS,
                cachedPool ? new SynchronousQueue<>() :
                    new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                    AtomicInteger counter = new AtomicInteger();

                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t =
                            new Thread(
                                r,
                                "NetThread" +
                                    counter.getAndIncrement());
                        // Daemon threads let the JVM exit while requests are still running.
                        t.setDaemon(true);
                        return t;
                    }
                });
        // Fixed pools let core threads expire too, so every idle thread ends after 60 seconds
        // instead of maxThreads threads staying alive.
        executor.allowCoreThreadTimeOut(!cachedPool);
        connections = new C_2<>();
        cache = new C_2<>();
        pending = new C_2<>();
    }
}
