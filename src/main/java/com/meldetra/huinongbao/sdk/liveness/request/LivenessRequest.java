/*
 * Builds a multipart POST with two text parts and one file part, and returns the Retrofit
 * Observable without subscribing, so nothing is sent until the caller subscribes. verify wraps the
 * id number and name as text/plain bodies, and the file at the given path as an octet-stream part
 * named liveness_data_file under the file's own name.
 */
package com.meldetra.huinongbao.sdk.liveness.request;

import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.thirdparty.liveness.model.LivenessBean;
import com.dalvetro.common.http.RequestManager;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 活体核验：把活体检测的结果文件连同身份证号、姓名交给核验服务。回答 LivenessBean（code 1000 为通过）；
 * 核验不通过时服务回答 HTTP 错误，错误体是 ErrorBean。
 */
public class LivenessRequest {

    public interface LivenessService {
        String BASE_URL = ServerUrls.server + "liveness/";

        @Multipart
        @POST("identity/liveness_idnumber_verification")
        Observable<LivenessBean> verify(@Part("idnumber") RequestBody idNumber, @Part("name") RequestBody name,
                                        @Part MultipartBody.Part livenessData);
    }

    public static Observable<LivenessBean> verify(String idNumber, String name, String livenessDataPath) {
        MediaType text = MediaType.parse("text/plain");
        // The path is not checked here; a missing file fails only when OkHttp writes the body
        // during the request.
        File file = new File(livenessDataPath);
        return RequestManager.getInstance().createRequestService(LivenessService.class).verify(
                RequestBody.create(text, idNumber), RequestBody.create(text, name),
                MultipartBody.Part.createFormData("liveness_data_file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)));
    }
}
