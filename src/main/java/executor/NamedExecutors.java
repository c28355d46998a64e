/*
 * Builds fixed-size thread pools with caller-named threads.
 */
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程名带前缀的线程池
 */
public abstract class NamedExecutors {

    public static ExecutorService newFixedThreadPool(int threads, String prefix) {
        // Each worker is named exactly prefix; no index is appended.
        return Executors.newFixedThreadPool(threads, runnable -> new Thread(runnable, prefix));
    }
}
