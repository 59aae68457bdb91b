/*
 * Publishes a local video whose path comes from the "filePath" extra. The toolbar's right button
 * asks the server for an upload token, then hands the file and token to PLShortVideoUploader; a
 * tap while uploading cancels. The uploading flag is shared by the button handler, the token
 * observer, the uploader callbacks and onDestroy. It decides whether a tap starts or cancels, and
 * whether a token that arrives late still starts the upload. Uploader results reset the flag and
 * the loading view on the UI thread.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.base.ApiService;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.UploadTokenDTO;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DouVideoPublishActivity extends BaseActivity implements View.OnClickListener,
        PLUploadResultListener,
        PLUploadProgressListener{

    private TextView publishButton;
    private ImageView thumbView;
    private ImageView backButton;
    private TextView titleView;

    /**
     * Local path of the video read from the intent; the success callback's variable of the same
     * name shadows it and does not change it.
     */
    private String filePath;
    /**
     * True from the token request until a success, failure or cancel clears it.
     */
    private boolean uploading = false;

    private PLShortVideoUploader uploader;



    private void initData() {

        filePath = getIntent().getStringExtra("filePath");
    }

    private void initView() {
        // The activity is registered as both listeners; onDestroy removes them.
        PLUploadSetting setting = new PLUploadSetting();
        uploader = new PLShortVideoUploader(getApplicationContext(), setting);
        uploader.setUploadProgressListener(this);
        uploader.setUploadResultListener(this);

        titleView = findViewById(R.id.tv_toolbar_title);
        titleView.setText("发布抖货视频");
        backButton = findViewById(R.id.iv_toolbar_back);
        backButton.setOnClickListener(this);
        publishButton = findViewById(R.id.tv_toolbar_right);
        publishButton.setText("发布");
        findViewById(R.id.iv_toolbar_icon).setVisibility(View.GONE);
        publishButton.setVisibility(View.VISIBLE);
        publishButton.setOnClickListener(this);

        thumbView = findViewById(R.id.thumb_iv);

        initData();
    }

    private void togglePublish() {
        if(!uploading){
            // The upload token is asked of the server for this file, as for the app's other video uploads.
            Map<String, Object> data = new HashMap<>();
            // Prefixing the current milliseconds makes each upload of the same file use a new
            // name; for time T and "clip.mp4" the name is T followed by "clip.mp4".
            data.put("fname", System.currentTimeMillis() + new File(filePath).getName());
            data.put("busType", 7);
            data.put("submitType", 0);
            data.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
            RequestManager.getInstance().createRequestService(ApiService.class)
                    .getUploadToken(data)
                    .compose(RxSchedulers.<BaseHttpResult<UploadTokenDTO>>requestTransformer())
                    .subscribe(new BaseHttpObserver<UploadTokenDTO>(this) {
                        @Override
                        public void onSuccess(UploadTokenDTO result) {
                            // A cancel tap before the token arrives starts no upload.
                            if (uploading) {
                                uploader.startUpload(filePath, result.getToken());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            super.onFail(errorCode, msg);
                            hideLoading();
                            uploading = false;
                        }
                    });
            // Set after subscribing; the token observer's onSuccess reads it to decide whether to
            // start the upload.
            uploading = true;
            showLoading(true);
        }else{
            // Cancel path; if the token has not arrived yet, clearing the flag makes that
            // onSuccess skip the upload.
            hideLoading();
            uploader.cancelUpload();
            uploading = false;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_right:
                togglePublish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dou_video_publish);
        initView();
    }

    @Override
    public void onUploadVideoFailed(final int statusCode, final String error) {
        // Result callbacks post their work with runOnUiThread, so the loading view, toast and flag
        // are changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                uploading = false;
                ToastUtils.show(DouVideoPublishActivity.this, "Upload failed, statusCode = " + statusCode + " error = " + error);
            }
        });
    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                uploading = false;
                ToastUtils.show(DouVideoPublishActivity.this, "Upload succeeded");
            }
        });
        try {
            // The address built from the response key is only logged here.
            String filePath = "http://upload-z2.qiniup.com/" + response.getString("key");
            Logger.error("====="+"filePath=" + "=========" +filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadProgress(String uploadKey, double percent) {

    }

    @Override
    protected void onDestroy() {
        // An upload still running is cancelled and both listeners are cleared, so no result
        // reaches the destroyed activity.
        if (uploader != null) {
            if (uploading) {
                uploader.cancelUpload();
                uploading = false;
            }
            uploader.setUploadProgressListener(null);
            uploader.setUploadResultListener(null);
        }
        super.onDestroy();
    }
}
