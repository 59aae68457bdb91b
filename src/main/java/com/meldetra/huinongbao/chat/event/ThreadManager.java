/*
 * Keeps one lazily started HandlerThread per name and hands out Handlers bound to its looper, plus
 * Handlers on the main looper. The map lock makes concurrent first requests for one name start a
 * single thread. Threads are never stopped here.
 */
package com.meldetra.huinongbao.chat.event;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 线程操作类，单例模式，所有的的操作皆是对此类或此类创建出来的对象操作
 */
public final class ThreadManager {
    private static ThreadManager instance;

    public static final String DEFAULT_THREAD_NAME = "Default";

    private final HashMap<String, HandlerThread> threads = new HashMap();

    private static Handler mainHandler;

    private static final String threadName(String name) {
        return "HT-"
                + (TextUtils.isEmpty(name) ? DEFAULT_THREAD_NAME: name);
    }

    public static final Handler createMainHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    public static synchronized ThreadManager getInstance() {
        if(instance == null)
            instance = new ThreadManager();
        return instance;
    }

    private ThreadManager() {
    }

    private final HandlerThread getThread(String name) {
        synchronized (threads) {
            HandlerThread thread = threads.get(name);
            if(thread == null) {
                // Null or empty names map to "HT-Default", but the map key stays as given, so
                // getHandler(null) and getHandler("Default") start two threads.
                thread = new HandlerThread(threadName(name));
                thread.start();
                threads.put(name, thread);
            }

            return thread;
        }
    }

    public final Handler getDefaultHandler() {
        return getHandler(DEFAULT_THREAD_NAME);
    }

    public final Handler getHandler(String name) {
        // Builds a new Handler on every call; getLooper waits until the started thread has
        // prepared its looper.
        return new Handler(getThread(name).getLooper());
    }

    public static final Handler getMainHandler(Context context) {
        // Cached from the first context passed, and later contexts are ignored; createMainHandler
        // builds a fresh Handler each time.
        if(mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
        return mainHandler;
    }
}
