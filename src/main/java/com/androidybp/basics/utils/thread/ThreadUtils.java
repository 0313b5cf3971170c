/*
 * Runs tasks off the calling thread on one shared cached pool, which reuses idle threads and adds
 * new ones when all are busy.
 */
package com.androidybp.basics.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs runnable on a background thread. */
    public static void openSonThread(Runnable runnable) {
        POOL.execute(runnable);
    }
}
