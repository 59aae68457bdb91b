/*
 * Gzip-compresses the request bodies of URLs containing /peach/ and leaves all other requests
 * untouched. A request without a body, or one already carrying Content-Encoding, passes through as
 * it is. Otherwise the request is rebuilt with Content-Encoding: gzip and a wrapping body that
 * compresses the original while it is being written.
 */
package com.dalvetro.common.http.okhttp.interceptor;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class GzipRequestInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    String url = originalRequest.url().toString();
    if (url.contains("/peach/")){
      if (originalRequest.body() == null || (originalRequest.header("Content-Encoding") != null)){
        return chain.proceed(originalRequest);
      }

      Request compressedRequest = originalRequest.newBuilder()
              .header("Content-Encoding", "gzip")
              .method(originalRequest.method(),
                      gzip(originalRequest.body()))
              .build();
      return chain.proceed(compressedRequest);
    } else {
      return chain.proceed(originalRequest);
    }

  }

  private RequestBody gzip(final RequestBody body){
    return new RequestBody() {
      @Override
      public MediaType contentType() {
        return body.contentType();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        // Closing the gzip sink flushes the remaining data and writes the gzip trailer, which
        // completes the compressed stream.
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        body.writeTo(gzipSink);
        gzipSink.close();
      }

      @Override
      public long contentLength() {
        // A value of -1 marks the length as unknown, because the compressed size is only known
        // after writing; OkHttp then sends the body chunked.
        return -1;
      }
    };
  }
}
