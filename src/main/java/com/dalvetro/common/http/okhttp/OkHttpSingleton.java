/*
 * Holds one OkHttpClient for the process, with fixed timeouts and three application interceptors.
 * OkHttp runs these in the order they were added: basic params, then gzip, then the offline cache.
 * The disk cache is attached only if RequestManager has a context when the client is first built.
 * The client is never rebuilt, so a context set later does not add a cache.
 */
package com.dalvetro.common.http.okhttp;

import android.content.Context;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.okhttp.interceptor.BasicParamsInterceptor;
import com.dalvetro.common.http.okhttp.interceptor.GzipRequestInterceptor;
import com.dalvetro.common.http.okhttp.interceptor.OfflineCacheInterceptor;
import com.dalvetro.common.utils.StorageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The shared OkHttp client: client headers and signing, gzip for "/peach/" bodies, and an HTTP
 * cache that answers offline requests.
 */
public class OkHttpSingleton {

    /**
     * volatile together with the second null check under the lock makes sure only one instance is
     * built when threads race.
     */
    private static volatile OkHttpSingleton instance;
    private final OkHttpClient okHttpClient;

    private OkHttpSingleton() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new BasicParamsInterceptor())
                .addInterceptor(new GzipRequestInterceptor())
                .addInterceptor(new OfflineCacheInterceptor());
        Context context = RequestManager.getInstance().getConext();
        if (context != null) {
            // The cache lives in an "okhttp" folder under the HTTP cache directory, with its size
            // limit taken from StorageUtils.
            builder.cache(new Cache(new File(StorageUtils.getHttpCacheDir(context), "okhttp"), StorageUtils.maxCacheSize));
        }
        okHttpClient = builder.build();
    }

    public static OkHttpSingleton getInstance() {
        if (instance == null) {
            synchronized (OkHttpSingleton.class) {
                if (instance == null) {
                    instance = new OkHttpSingleton();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
