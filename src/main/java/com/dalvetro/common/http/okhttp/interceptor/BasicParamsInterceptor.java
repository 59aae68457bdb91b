/*
 * Decorates each outgoing OkHttp request with client headers, rewrites and optionally encrypts its
 * body, and then checks the response for slow calls. Caller-set marker headers (Disable-HnSetting,
 * Gateway-Encryption, Param-Encryption) act as switches and are stripped before the request
 * leaves. URLs containing /peach/ get a short set of device headers. Other URLs get the x-client-*
 * headers and a trace id; for POST, query parameters are moved into a form body, which can then be
 * AES-encrypted with its key sent RSA-encrypted in a header. After the call, the x-client-time
 * echoed back in the response is compared with the current time, and slow calls are reported to
 * the request implementation.
 */
package com.dalvetro.common.http.okhttp.interceptor;

import android.content.Context;

import app.ui.input.DensityUtils;

import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.CryptoUtils.AesUtils;
import com.dalvetro.common.utils.CryptoUtils.Base64Utils;
import com.dalvetro.common.utils.DeviceUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.Md5Util;
import com.dalvetro.common.utils.RSAUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.sign.SignDigest;
import com.dalvetro.common.utils.sign.SignParams;

import okio.Buffer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BasicParamsInterceptor implements Interceptor {

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    // The builder is shared with paramsTransform and encryptParams, which set the URL and body on
    // it; the headers are applied to it last, from headersBuilder.
    Request.Builder requestBuilder = request.newBuilder();
    String url = request.url().toString();
    Headers.Builder headersBuilder = request.headers().newBuilder();

    // These integers are used as boolean flags; a non-zero value here means the client headers are
    // added.
    int needAddHeader = 1;

    // This only supplies a default JSON content type; a Content-Type set by the caller is kept.
    if ((request.header("Content-Type") == null)){
      addHeader(headersBuilder, "Content-Type", "application/json; charset=UTF-8");
    }

    // A Disable-HnSetting marker skips all added headers, the body rewriting and the encryption;
    // the marker itself is removed so it is not sent.
    if ((request.header("Disable-HnSetting") != null)){
      needAddHeader = 0;
      headersBuilder.removeAll("Disable-HnSetting");
    }

    int needEncryptParams = 0;

    // Gateway-Encryption only decides whether x-client-sign is added on the non-/peach/ path.
    if ((request.header("Gateway-Encryption") != null)){
      needEncryptParams = 1;
      headersBuilder.removeAll("Gateway-Encryption");
    }

    if (needAddHeader != 0){
      Context context = RequestManager.getInstance().getConext();

      if (url.contains("/peach/")){

        addHeader(headersBuilder, "deviceId", RequestManager.getInstance().getRequestImpl().getDeviceId());
        addHeader(headersBuilder, "appVersion", AppInfoUtil.getVersionName(context));
        addHeader(headersBuilder, "channel", RequestManager.getInstance().getRequestImpl().getAppChannel());
        addHeader(headersBuilder, "hnUserId", RequestManager.getInstance().getRequestImpl().getHnUserId());
        addHeader(headersBuilder, "sid", RequestManager.getInstance().getRequestImpl().getSessionId());
        addHeader(headersBuilder, "osType", "Android");

      } else {

        // The same nonce, time and device id values go into the signature and into their own
        // headers.
        String nonce = StringUtils.randomString(32);
        String requestTime = StringUtils.valueOf(System.currentTimeMillis());
        String deviceId = RequestManager.getInstance().getRequestImpl().getDeviceId();
        String requestJob = "If you see these message, I hope you dont hack us, I hope you can join us! Please visit https://www.company.example/job.html";
        String deviceToken = DensityUtils.getSignKey(context);


        if (needEncryptParams != 0){
          String clientSign = SignDigest.digest(SignParams.build(nonce, requestTime, deviceId, deviceToken));
          addHeader(headersBuilder, "x-client-sign", clientSign);
        }

        addHeader(headersBuilder, "x-client-nonce", nonce);
        addHeader(headersBuilder, "x-hn-job", requestJob);
        addHeader(headersBuilder, "x-client-id", deviceId);
        addHeader(headersBuilder, "x-client-ua", createUAStr(context));
        addHeader(headersBuilder, "x-client-time", requestTime);
        addHeader(headersBuilder, "x-client-page", RequestManager.getInstance().getRequestImpl().getFocusActivity(context));
        addHeader(headersBuilder, "x-client-ticket", RequestManager.getInstance().getRequestImpl().getHnUserTicket());
        addHeader(headersBuilder, "x-client-sid", RequestManager.getInstance().getRequestImpl().getSessionId());
        addHeader(headersBuilder, "x-client-location", RequestManager.getInstance().getRequestImpl().getLocation());
        addHeader(headersBuilder, "x-client-appid", "1");
        addHeader(headersBuilder, "x-client-environment", RequestManager.getInstance().getRequestImpl().getClientEnv());

        // One 16-character id is sent as both the trace id and the span id.
        String hn_traceId = createTraceId();

        addHeader(headersBuilder, "x-b3-traceid", hn_traceId);
        addHeader(headersBuilder, "x-b3-spanid", hn_traceId);

        // paramsTransform builds from requestBuilder, which still carries the original headers, so
        // encryptParams can still see the Param-Encryption marker. The random 16-character string
        // becomes the AES key.
        request = paramsTransform(request, requestBuilder);
        encryptParams(StringUtils.randomString(16), request, requestBuilder, headersBuilder);
      }
      // The MAC lookup needs a context, so the header is left out when there is none.
      if (RequestManager.getInstance().getConext() != null) {
        String macDevice = DeviceUtils.getMacAddress(RequestManager.getInstance().getConext());
        addHeader(headersBuilder, "x-client-mac", macDevice);
      }
    }
    // The headers are set last, so they replace the ones the builder copied from the original
    // request.
    requestBuilder.headers(headersBuilder.build());
    Response response = chain.proceed(requestBuilder.build());

    /*检测api时延*/
    try{
      // The interval is measured only when the server echoes x-client-time together with a trace
      // id and a duration. Any exception in this block is swallowed, so the response is returned
      // either way.
      String time_client = response.headers().get("x-client-time");
      String traceid_server = response.headers().get("x-server-traceid");
      String duration = response.headers().get("x-server-duration");
      if (!StringUtils.isAnyEmpty(time_client, traceid_server, duration)){
        // Example: a header value of 1000 with a current time of 1800 gives 800 ms, which is
        // reported only if it exceeds getAppNetworkInterval().
        long requestInterval = System.currentTimeMillis() - StringUtils.toLong(time_client);
        if (requestInterval > RequestManager.getInstance().getRequestImpl().getAppNetworkInterval()){
          Map<String, String> map = new HashMap<>();
          map.put("server_du", duration);
          map.put("request_id", traceid_server);
          RequestManager.getInstance().getRequestImpl().onNetworkEvent("request_api", map, (int) requestInterval);
        }
      }
    }catch (Exception e){

    }
    return response;
  }

  /**
   * OkHttp's Headers.Builder.add rejects null values, so a missing value is sent as an empty
   * header instead.
   */
  private void addHeader(Headers.Builder headerBuilder, String key, String value){
      headerBuilder.add(key, value == null ? "" : value);
  }

  /**
   * For POST only, every query parameter is moved into a form body and stripped from the URL,
   * replacing any existing body. Example: POST /a?b=2&a=1 becomes /a with the body a=1&b=2. A POST
   * without query parameters is rebuilt unchanged, and other methods get the given request back.
   */
  private Request paramsTransform(Request request, Request.Builder builder){
    if (StringUtils.isEqual(request.method(), "POST")){
      HttpUrl rawUrl = request.url();
      Map<String, String> params = getOriginUrlParams(rawUrl);
      if (params.size() > 0){
        HttpUrl newUrl = clearAllParams(rawUrl, rawUrl.newBuilder());
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (String fieldName : params.keySet()){
          formBodyBuilder.add(fieldName, params.get(fieldName));
        }
        builder.url(newUrl).post(formBodyBuilder.build());
      }
      request = builder.build();
    }

    return request;
  }

  /**
   * Each parameter name is stored once with its first value, so repeated values are dropped; the
   * TreeMap sorts the names alphabetically.
   */
  private Map<String, String> getOriginUrlParams(HttpUrl rawUrl){
    Map<String, String> map = new TreeMap<>();
    Set<String> paramsNames = rawUrl.queryParameterNames();

    for (String paramsName : paramsNames){
      String paramsValue = rawUrl.queryParameter(paramsName);
      map.put(paramsName, paramsValue);
    }
    return map;
  }

  private HttpUrl clearAllParams(HttpUrl rawUrl, HttpUrl.Builder urlBuilder){
    Set<String> paramNames = rawUrl.queryParameterNames();
    for (String paramName : paramNames){
      urlBuilder.removeAllQueryParameters(paramName);
    }
    return urlBuilder.build();
  }

  /**
   * The body is written into a buffer so it can be read as text, using the content type's charset
   * or UTF-8 when none is given.
   */
  private String getBodyParams(Request request) throws IOException{
    RequestBody requestBody = request.body();
    Buffer sink = new Buffer();
    requestBody.writeTo(sink);
    Charset charset = Charset.forName("UTF-8");
    MediaType contentType = requestBody.contentType();
    if (contentType != null){
      charset = contentType.charset(Charset.forName("UTF-8"));
    }
    return sink.readString(charset);
  }

  /**
   * This runs only when the request carries Param-Encryption. The body text is AES-encrypted with
   * rawAesKey, Base64-encoded and posted as text/plain to the same URL. An empty body or a failed
   * encryption leaves the body as it was, but the RSA-wrapped key header is still attempted.
   */
  private void encryptParams(String rawAesKey, Request request, Request.Builder builder, Headers.Builder headersBuilder){
    if (request.header("Param-Encryption") == null){
      return;
    }

    headersBuilder.removeAll("Param-Encryption");
    String bodyParamsPlain = "";

    try {
      bodyParamsPlain = getBodyParams(request);
    } catch (IOException e) {
      e.printStackTrace();
    }

    String bodyParamsEnc = "";

    if (!StringUtils.isEmpty(bodyParamsPlain)){
      Logger.debug("BasicParamsInterceptor", "encryptParams-bodyParams length = " + bodyParamsPlain.length());
      try {
        bodyParamsEnc = Base64Utils.encode(AesUtils.encrypt(rawAesKey, bodyParamsPlain), 10);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (!StringUtils.isEmpty(bodyParamsEnc)){

      HttpUrl rawPath = request.url();

      RequestBody requestBody =
              RequestBody.create(MediaType.parse("text/plain"), bodyParamsEnc);

      builder.url(rawPath).post(requestBody);
    }
    addAesEncryptByPublicKeyToHeader(rawAesKey, headersBuilder);
  }

  /**
   * The AES key is encrypted with the public key from DensityUtils; if that fails or gives an
   * empty result, no x-encrypted-key header is added.
   */
  private void addAesEncryptByPublicKeyToHeader(String rawAesKey, Headers.Builder headersBuilder){
    String clientPublicKey = DensityUtils.getPublicKey(RequestManager.getInstance().getConext());
    String encKey = "";
    try {
      encKey = RSAUtil.HttpEncryptByPublicKey(clientPublicKey, rawAesKey);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!StringUtils.isEmpty(encKey)){
      addHeader(headersBuilder, "x-encrypted-key", encKey);
    }
  }

  /**
   * A random UUID plus the current milliseconds is hashed, and characters 8 to 23 of the digest
   * string are kept, giving a 16-character id.
   */
  private String createTraceId(){
    String uuid = UUID.randomUUID().toString();
    String timeStamp = StringUtils.valueOf(System.currentTimeMillis());
    String trace = uuid + timeStamp;
    return Md5Util.md5(trace).substring(8, 24);
  }

  /**
   * Builds the x-client-ua value in the pipe-separated form Android|system version|channel or
   * unknown|version name or empty|model|device info.
   */
  private String createUAStr(Context context){
    StringBuilder sb = new StringBuilder();
    sb.append("Android|");
    sb.append(DeviceUtils.getSystemVersion() + "|");
    if (RequestManager.getInstance().getRequestImpl().getAppChannel() != null){
      sb.append(RequestManager.getInstance().getRequestImpl().getAppChannel() + "|");
    } else {
      sb.append("unknown|");
    }

    if (AppInfoUtil.getVersionName(context) != null){
      sb.append(AppInfoUtil.getVersionName(context) + "|");
    } else {
      sb.append("|");
    }

    sb.append(DeviceUtils.getDeviceModel() + "|");
    sb.append(DeviceUtils.getDeviceInfo(context));

    return sb.toString();
  }

}
