package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a short video through the Qiniu uploader and receives both its progress and its result
 * callbacks.
 */
public class DouVideoPublishActivity extends BaseActivity implements View.OnClickListener,
        PLUploadResultListener,
        PLUploadProgressListener{

    private TextView publishButton;
    private ImageView thumbView;
    private ImageView backButton;
    private TextView titleView;

    private String filePath;
    /**
     * Decides whether the publish button starts or cancels an upload.
     */
    private boolean uploading = false;

    private PLShortVideoUploader uploader;



    private void initData() {

        filePath = getIntent().getStringExtra("filePath");
    }

    private void initView() {
        PLUploadSetting setting = new PLUploadSetting();
        // Built with the application context, so the uploader does not hold this activity through
        // its context.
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

        // Runs after the views are found; filePath is only read when publish is tapped.
        initData();
    }

    /**
     * The first tap starts the upload and shows loading; the next tap hides loading and cancels.
     */
    private void togglePublish() {
        if(!uploading){
            // The second argument is the upload token, passed exactly as written.
            uploader.startUpload(filePath, "6Ma6Sd8fkGHbGxszpqTSBLvjxnYj6FhoTgzl2-Aq:OIMvkf1pMmu-2J-__hbwrk8IeCE=:eyJpbnNlcnRPbmx5IjoxLCJwZXJzaXN0ZW50UGlwZWxpbmUiOiJ2aWRlb18yX21wNCIsImNhbGxiYWNrQm9keVR5cGUiOiJhcHBsaWNhdGlvbi9qc29uIiwic2NvcGUiOiJkZXYtdmlkZW86dmlkZW8vbXA0L2hlYWQvMjAxOC8wNy8yNC83MDZlODM2YjBkNDk0NTg5ODkwY2U2MTk5MGQ2YTgxZi5tcDQiLCJwZXJzaXN0ZW50Tm90aWZ5VXJsIjoiaHR0cDovL2dhdGV3YXkuY25obmtqLmNuL21vbmsvZmlsZS9jYWxsYmFjay92MS90cmFuc2NvZGUiLCJyZXR1cm5Cb2R5IjoiJCh4OmlkKSIsImNhbGxiYWNrVXJsIjoiaHR0cDovL2dhdGV3YXkuY25obmtqLmNuL21vbmsvZmlsZS9jYWxsYmFjay92MS91cGxvYWQiLCJwZXJzaXN0ZW50T3BzIjoiYXZ0aHVtYi9tcDQvYXIvNDQxMDAvYWIvMTkyay92Y29kZWMvbGlieDI2NC9hY29kZWMvYWFjL2gyNjRDcmYvMjQvd21JbWFnZS9hSFIwY0hNNkx5OXBiV0ZuWlM1amJtaHVZaTVqYjIwdmFXMWhaMlZmYUc1ZmQyRjBaWEpmYldGeWExOXViMTlzYjJkdkxuQnVad1x1MDAzZFx1MDAzZC93bUdyYXZpdHkvTm9ydGhFYXN0L3dtUGFyYW1zLzF8c2F2ZWFzL1pHVjJMWFpwWkdWdk9uUnlZVzV6WTI5a1pTOTJhV1JsYnk5dGNEUXZhR1ZoWkM4eU1ERTRMekEzTHpJMEx6Y3dObVU0TXpaaU1HUTBPVFExT0RrNE9UQmpaVFl4T1Rrd1pEWmhPREZtTG0xd05BXHUwMDNkXHUwMDNkO3ZmcmFtZS9qcGcvb2Zmc2V0LzEvdy8yNDAvaC8yNDB8c2F2ZWFzL1pHVjJMWFpwWkdWdk9uUnlZVzV6WTI5a1pTOTJhV1JsYnk5dGNEUXZhR1ZoWkM4eU1ERTRMekEzTHpJMEx6Y3dObVU0TXpaaU1HUTBPVFExT0RrNE9UQmpaVFl4T1Rrd1pEWmhPREZtTG1wd1p3XHUwMDNkXHUwMDNkO3ZzYW1wbGUvanBnL3NzLzEvdC8xMC9zLzI0MHgyNDAvaW50ZXJ2YWwvNC9wYXR0ZXJuL2RISmhibk5qYjJSbEwzWnBaR1Z2TDIxd05DOW9aV0ZrTHpJd01UZ3ZNRGN2TWpRdk56QTJaVGd6Tm1Jd1pEUTVORFU0T1RnNU1HTmxOakU1T1RCa05tRTRNV1l0SkNoamIzVnVkQ2t1YW5CbiIsImRlYWRsaW5lIjoxNTMyNDI3NzQyLCJjYWxsYmFja0JvZHkiOiJ7XCJrZXlcIjpcIiQoa2V5KVwiLFwiZm5hbWVcIjpcIiQoZm5hbWUpXCIsXCJtaW1lVHlwZVwiOlwiJChtaW1lVHlwZSlcIixcInBlcnNpc3RlbnRJZFwiOlwiJChwZXJzaXN0ZW50SWQpXCIsXCJoYXNoXCI6XCIkKGhhc2gpXCIsXCJidWNrZXRcIjpcIiQoYnVja2V0KVwiLFwiaWRcIjpcIiQoeDppZClcIixcImZzaXplXCI6JChmc2l6ZSl9In0=");
            uploading = true;
            showLoading(true);
        }else{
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
        // Posted through runOnUiThread, so the toast is shown on the main thread whichever thread
        // calls back.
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
            // This local filePath shadows the field; it is the upload host prefix plus the
            // response's "key", and it is only logged.
            String filePath = "http://upload-z2.qiniup.com/" + response.getString("key");
            Logger.error("====="+"filePath=" + "=========" +filePath);
        } catch (JSONException e) {
            // A response without "key" only ends in this stack trace; the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadProgress(String uploadKey, double percent) {

    }

    @Override
    protected void onDestroy() {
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
