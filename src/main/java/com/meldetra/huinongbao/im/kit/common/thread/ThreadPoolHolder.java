/*
 * Runs IM kit background tasks on one process-wide pool of three fixed threads. Extra tasks wait
 * in a queue until a thread is free.
 */
package com.meldetra.huinongbao.im.kit.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads of the IM kit.
 */
public class ThreadPoolHolder {
    private static final ThreadPoolHolder INSTANCE = new ThreadPoolHolder();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ThreadPoolHolder getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
