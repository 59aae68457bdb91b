/*
 * Lets cached responses serve requests while the device is offline. When offline, the request is
 * forced to use the cache and the response is marked usable for up to 28 days of staleness. When
 * online, the response's Cache-Control is replaced with the request's own directives, defaulting
 * to a 60-second max-age.
 */
package com.dalvetro.common.http.okhttp.interceptor;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    boolean isOnline = NetworkUtils.isConnected(RequestManager.getInstance().getConext());

    Request request = chain.request();

    if (!isOnline){
        request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();
    }
    Response response = chain.proceed(request);

    /*   网络不可用 设置为4周  */
    if (isOnline){
        // CacheControl.toString() is empty when the request set no directives, and that case
        // triggers the 60-second default.
        String cache = request.cacheControl().toString();
        cache = StringUtils.isEmpty(cache) ? "public, max-age= 60": cache;
        return response.newBuilder()
                .header("Cache-Control", cache)
                .removeHeader("Pragma")
                .build();
    } else {
      // This is 28 days in seconds: 60*60*24*28 = 2,419,200.
      int maxStale = 60 * 60 * 24 *28;
      return response.newBuilder()
              .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
              .removeHeader("Pragma")
              .build();
    }

  }
}
