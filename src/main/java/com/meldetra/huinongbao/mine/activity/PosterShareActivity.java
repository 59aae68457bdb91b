/*
 * Decodes the image at the "path" extra once in onCreate and shows it. The two share buttons send
 * that bitmap to WeChat chat or Moments through ShareNewUtils. A successful share closes the
 * screen, and a failed one shows a toast and leaves it open.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.share.ShareNewUtils;
import com.meldetra.huinongbao.thirdparty.share.listener.ShareListener;
import com.meldetra.huinongbao.utils.UiUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shows a web page's screenshot (extra "path") as a poster and shares it to WeChat friends or
 * Moments; "data" and "defaultParams" carry the page's share settings.
 */
public class PosterShareActivity extends BaseActivity {
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_DEFAULT_PARAMS = "defaultParams";
    private static final String EXTRA_PATH = "path";
    /**
     * Null when BitmapFactory cannot decode the file, for example when the path is missing or the
     * file is not an image.
     */
    private Bitmap poster;

    public static Intent createIntent(Activity activity, String data, String defaultParams, String path) {
        return new Intent(activity, PosterShareActivity.class)
                .putExtra(EXTRA_DATA, data)
                .putExtra(EXTRA_DEFAULT_PARAMS, defaultParams)
                .putExtra(EXTRA_PATH, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_share);
        poster = BitmapFactory.decodeFile(getIntent().getStringExtra(EXTRA_PATH));
        ((ImageView) findViewById(R.id.iv_poster)).setImageBitmap(poster);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_share_wx).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_share_friend).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    private void share(SHARE_MEDIA platform) {
        // Guards the case where decoding failed, so nothing is handed to the share call without a
        // bitmap.
        if (poster == null) {
            UiUtil.showToast("分享失败");
            return;
        }
        new ShareNewUtils(this, null, new ShareListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // The screen closes only on success; onStart does nothing and failure keeps the
                // poster open for another try.
                finish();
            }

            @Override
            public void onFailure() {
                UiUtil.showToast("分享失败");
            }
        }).shareBitmap(platform, poster);
    }
}
