/*
 * Displays one image from a URL passed in the launching intent, with an optional watermark and
 * toolbar title. onCreate sets the layout and shows a loading indicator, then initView reads the
 * extras, sets up the toolbar and picks one of two layouts by title. It passes that layout's
 * SubsamplingScaleImageView to setLongImage. setLongImage uses the url field, so it must run after
 * the extras are read. It downloads the image to a file with Glide, hands the file URI to the
 * view, and hides the loading indicator.
 */
package com.meldetra.huinongbao.widget.photoview;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.widget.longimage.ImageSource;
import com.dalvetro.widget.luckpicture.widget.longimage.ImageViewState;
import com.dalvetro.widget.luckpicture.widget.longimage.SubsamplingScaleImageView;

import java.io.File;

public class PhotoLongViewActivity extends BaseActivity {
    public static final String TAG = PhotoLongViewActivity.class.getSimpleName();
    private String url;
    private String text;
    private String title;

    private void initView() {

        Intent _intent = getIntent();
        if (_intent != null) {
            // Extras are read under the keys "urlList", "waterMark" and "titile"; a missing extra
            // leaves its field null.
            url = _intent.getStringExtra("urlList");
            text = _intent.getStringExtra("waterMark");
            title = _intent.getStringExtra("titile");
        }

        ToolbarConfig _config = new ToolbarConfig();
        // A null or empty title falls back to a default label.
        _config.titleStr = StringUtils.isEmpty(title) ? "图片" : title;
        ToolbarHelper.initHnToolbar(this, _config);

        final TextView mWaterTv = (TextView) findViewById(R.id.item_water_mark);
        if (!TextUtils.isEmpty(text)) {
            mWaterTv.setText(text);
            mWaterTv.setVisibility(View.VISIBLE);
        } else {
            mWaterTv.setVisibility(View.GONE);
        }

        View longLayout = findViewById(R.id.long_pic_rl);
        View bPicLayout = findViewById(R.id.b_pic_rl);
        View bTips = findViewById(R.id.b_tv_tips);
        //长图模式和分块的模式
        if (!StringUtils.isEmpty(title) && title.equals("企业年报信息")) {
            longLayout.setVisibility(View.VISIBLE);
            bPicLayout.setVisibility(View.GONE);
            bTips.setVisibility(View.GONE);
            final SubsamplingScaleImageView mPhotoView = (SubsamplingScaleImageView) findViewById(R.id.item_photo_view);
            // Both branches apply the same scale settings with a zoom range of 1 to 10; only the
            // view and its surrounding layout differ.
            mPhotoView.setMinimumScaleType(3);
            mPhotoView.setMinScale(1);
            mPhotoView.setMaxScale(10);
            setLongImage(mPhotoView);
        } else {
            longLayout.setVisibility(View.GONE);
            bPicLayout.setVisibility(View.VISIBLE);
            bTips.setVisibility(View.VISIBLE);
            final SubsamplingScaleImageView mPhotoViewB = (SubsamplingScaleImageView) findViewById(R.id.item_photo_b_view);
            mPhotoViewB.setMinimumScaleType(3);
            mPhotoViewB.setMinScale(1);
            mPhotoViewB.setMaxScale(10);
            setLongImage(mPhotoViewB);
        }

    }

    private void setLongImage(final SubsamplingScaleImageView mPhotoView) {
        try {
            // downloadOnly yields a File on disk rather than a decoded bitmap, so the view can
            // decode the image from a file URI.
            Glide.with(this).load(url).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    hideLoading();
                }

                @Override
                public void onResourceReady(File image, Transition<? super File> transition) {
                    if (image != null) {
                        if (mPhotoView != null) {
                            // The initial state is scale 1, centre at source point (0,0) and
                            // orientation 0; hideLoading runs only after the image has been set.
                            mPhotoView.setImage(ImageSource.uri(Uri.fromFile(image)), new ImageViewState(1f, new PointF(0, 0), 0));
                            hideLoading();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // The exception is only printed and the activity stays open.
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls look up views in this layout.
        setContentView(R.layout.activity_long_photo_view);

        // Shown before initView starts the download, so the hideLoading calls in the Glide
        // callbacks always come after it.
        showLoading(true);
        initView();
    }
}
