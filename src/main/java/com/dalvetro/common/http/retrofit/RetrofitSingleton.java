/*
 * Holds one process-wide Retrofit.Builder wired to the shared OkHttp client, a string and a JSON
 * converter, and the RxJava 2 call adapter. Callers call getInstance, then init once, after which
 * getRetrofitBuilder hands out that shared builder; before init it returns null. newBuilder
 * returns a fresh, unshared builder with the same setup on every call.
 */
package com.dalvetro.common.http.retrofit;

import android.content.Context;

import com.dalvetro.common.http.okhttp.OkHttpSingleton;
import com.dalvetro.common.http.retrofit.converfactory.JsonConverterFactory;
import com.dalvetro.common.http.retrofit.converfactory.StringConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitSingleton {
    private static RetrofitSingleton mRetrofitSingleton;
    private Retrofit.Builder retrofitBuilder;

    private RetrofitSingleton() {

    }

    public static RetrofitSingleton getInstance() {
        if (mRetrofitSingleton == null) {
            synchronized (RetrofitSingleton.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from creating another instance.
                if (mRetrofitSingleton == null) {
                    mRetrofitSingleton = new RetrofitSingleton();
                }
            }
        }
        return mRetrofitSingleton;
    }

    public Retrofit.Builder getRetrofitBuilder() {
        if (retrofitBuilder != null) {
            return retrofitBuilder;
        }
        return null;
    }

    public void init(Context mContext) {
        // Later calls keep the first builder.
        if (retrofitBuilder == null) {
            retrofitBuilder = newBuilder();
        }
    }

    public Retrofit.Builder newBuilder() {
        // Retrofit asks converter factories in the order they are added, so the string converter
        // gets the first chance at each type and the JSON converter handles what it declines.
        return new Retrofit.Builder()
                .client(OkHttpSingleton.getInstance().getOkHttpClient())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
