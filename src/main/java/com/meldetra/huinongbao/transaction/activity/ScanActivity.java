/*
 * Shows a full-screen camera barcode scanner from the HMS Scan Kit and returns the first non-empty
 * decode to the caller as an activity result. onCreate builds the RemoteView, attaches the result
 * callback, starts the view's lifecycle and adds it to the frame with ID rim. Every later activity
 * lifecycle method forwards to that same view. The back icon finishes without setting a result.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

public class ScanActivity extends BaseActivity {

    /**
     * Extra key under which the whole HmsScan object is placed in the result intent; callers must
     * read it back with this same key.
     */
    public static String SCAN_RESULT_KEY = "SCAN_RESULT";
    private RemoteView scanView;

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Content draws under transparent status and navigation bars with light status-bar icons,
        // so the camera preview can cover the whole screen.
        mImmersionBar.fitsSystemWindows(false).transparentBar().navigationBarEnable(false).statusBarDarkFont(false).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_layout);

        ButterKnife.bind(ScanActivity.this);

        // isImmersionBarEnabled returns false, yet the bar is still set up here, after the layout
        // is bound.
        initImmersionBar();

        // 初始化扫描控件
        scanView = new RemoteView.Builder().setContext(this).setFormat(HmsScanBase.EAN8_SCAN_TYPE
                ,HmsScanBase.EAN13_SCAN_TYPE
                ,HmsScanBase.UPCCODE_A_SCAN_TYPE// UPCCODE_A特定码
                ,HmsScanBase.UPCCODE_E_SCAN_TYPE// UPCCODE_E特定码
                ,HmsScanBase.CODABAR_SCAN_TYPE// CODABAR特定码
                ,HmsScanBase.CODE39_SCAN_TYPE// CODE 39特定码
                ,HmsScanBase.CODE93_SCAN_TYPE// CODE 93特定码
                ,HmsScanBase.CODE128_SCAN_TYPE// CODE 128特定码
                ,HmsScanBase.ITF14_SCAN_TYPE// ITF14特定码
        ).build();

        // 设置识别结果回调
        scanView.setOnResultCallback(new OnResultCallback() {
            // Runs for each decode attempt. A null or empty array, a null first entry or an empty
            // original value is ignored, and scanning goes on. The first valid entry is sent back
            // with RESULT_OK and the activity closes, so later entries in the array are dropped.
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有识别到数据,返回到上一个页面
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {

                    Intent intent = new Intent();
                    intent.putExtra(ScanActivity.SCAN_RESULT_KEY, result[0]);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

        // 设置生命周期回调
        scanView.onCreate(savedInstanceState);

        // 扫描控件铺满容器
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The layout must contain a FrameLayout with ID rim; the scanner is added to it, filling
        // both dimensions.
        FrameLayout frameLayout = findViewById(R.id.rim);
        // 添加扫描控件
        frameLayout.addView(scanView, params);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 生命周期回调
        scanView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 生命周期回调
        scanView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 生命周期回调
        scanView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 生命周期回调
        scanView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 生命周期回调
        scanView.onStop();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }


    @OnClick(R.id.module_common_activity_logistic_scan_iv_back)
    public void onViewClicked() {
        finish();
    }
}
