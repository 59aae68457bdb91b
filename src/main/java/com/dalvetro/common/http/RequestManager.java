/*
 * Process-wide holder for network requests: it keeps in-flight RxJava Disposables by tag so they
 * can be cancelled, and caches Retrofit service proxies by class name. init must run first, since
 * it creates both maps, and setRequestImpl must be given before the default Retrofit is built,
 * because its base URL comes from RequestInterface.getDefaultBaseUrl. Services declaring their own
 * BASE_URL get a separate Retrofit built from RetrofitSingleton's builder; all others share one
 * lazily created instance.
 */
package com.dalvetro.common.http;

import android.content.Context;

import com.dalvetro.common.http.retrofit.RetrofitSingleton;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;

public class RequestManager {

    private static RequestManager sInstance;
    /**
     * Fixed pool of 20 threads, handed out by getRequestThreadPool; this class does not submit
     * work to it.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(20);//请求线程池

    private Map<String, Disposable> maps;//储存每个请求
    private Map<String, Object> mServiceMaps; //储存每个服务
    private Retrofit retrofit = null;
    private Context mContext;
    private RequestInterface requestImpl;

    /**
     * Creates the instance lazily, taking the class lock only while sInstance is still null.
     */
    public static RequestManager getInstance() {
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null tag is ignored; a repeated tag replaces the stored Disposable without disposing the
     * earlier one.
     */
    public void addRequest(String tag, Disposable disposable) {
        if (tag != null) {
            maps.put(tag, disposable);
        }
    }

    public void cancelAllRequest() {
        if (maps.isEmpty()) {
            return;
        }
        // Removing through the iterator lets entries go while the map is walked, which a direct
        // maps.remove inside the loop would break with ConcurrentModificationException.
        Iterator<Map.Entry<String, Disposable>> iterator = maps.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().dispose();
            iterator.remove();
        }
    }

    public void cancelRequest(String tag) {
        if (tag != null) {
            if (maps.isEmpty()) {
                return;
            }
            Disposable disposable = maps.get(tag);
            if (disposable == null) {
                return;
            }
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            maps.remove(tag);
        }
    }

    /**
     * Example: the first call for a service class builds and caches its proxy under
     * clazz.getName(); later calls return that cached object until removeServices drops it.
     */
    public <S> S createRequestService(Class<S> clazz) {
        String serviceName = clazz.getName();
        if (!mServiceMaps.isEmpty()) {
            Object service = mServiceMaps.get(serviceName);
            if (service != null) {
                return (S) service;
            }
        }

        String baseUrl = "";
        try {
            // getField finds only a public field; if none exists baseUrl stays empty and the
            // shared default Retrofit is used.
            Field ServiceBaseUrl = clazz.getField("BASE_URL");
            baseUrl = (String) ServiceBaseUrl.get(clazz);
        } catch (NoSuchFieldException e) {
            //如果不在service类中，加入baseUrl的字符串常量，就使用默认的基类地址
        } catch (IllegalAccessException e) {
        }
        Retrofit tmpRetrofit;
        if (StringUtils.isEmpty(baseUrl)) {
            if (retrofit == null) {
                tmpRetrofit = retrofit();
            } else {
                tmpRetrofit = retrofit;
            }
        } else {
            tmpRetrofit = RetrofitSingleton.getInstance().newBuilder().baseUrl(baseUrl).build();
        }

        LogUtil.debug("===================tmpRetrofit: " + tmpRetrofit + ", retrofit: " + retrofit);

        S services = tmpRetrofit.create(clazz);
        mServiceMaps.put(serviceName, services);
        return services;
    }

    public Context getConext() {
        return mContext;
    }

    public Map<String, Disposable> getMaps() {
        return maps;
    }

    public RequestInterface getRequestImpl() {
        return requestImpl;
    }

    public ExecutorService getRequestThreadPool() {
        return executor;
    }

    public void init(Context context) {
        this.mContext = context;
        if (maps == null) {
            maps = new HashMap<>();
        }
        if (mServiceMaps == null) {
            mServiceMaps = new HashMap<>();
        }
        RetrofitSingleton.getInstance().init(context);
    }

    public void removeServices(Class cls) {
        String serviceName = cls.getName();
        if (mServiceMaps != null) {
            mServiceMaps.remove(serviceName);
        }
    }

    /**
     * synchronized keeps concurrent first calls from building two default Retrofit instances.
     */
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            String baseUrl = requestImpl.getDefaultBaseUrl();
            retrofit = RetrofitSingleton.getInstance().getRetrofitBuilder()
                    .baseUrl(baseUrl).build();
            LogUtil.debug("cute boy, baseUrl: " + baseUrl + "retrofit: " + retrofit);
        }
        return retrofit;
    }

    public RequestManager setRequestImpl(RequestInterface requestImpl) {
        this.requestImpl = requestImpl;
        return this;
    }
}
