package com.meldetra.huinongbao.module.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single thread that builds, stores and uploads analytics records, in order.
 */
public class AnalyticsExecutors {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
