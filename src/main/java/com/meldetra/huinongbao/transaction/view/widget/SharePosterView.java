/*
 * Builds an off-screen FrameLayout from the share layout so it can be captured as a bitmap for a
 * share poster. The constructor inflates the layout and sets its width to the screen width minus
 * 70 dp. It then switches to software rendering, enables the drawing cache, looks up the logo
 * image and requests the share configuration for the source id. getBitmap returns the drawing
 * cache, and isImageLoaded reports whether a Glide load for the logo has ended, whether it
 * succeeded or failed. Any key event removes the view from its parent before normal dispatch.
 */
package com.meldetra.huinongbao.transaction.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.supply.bean.SupplyDetaileShareBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class SharePosterView extends FrameLayout {

    /**
     * Passed through String.valueOf to the share request, so a null id is sent as the text "null".
     */
    private String sourceId;
    private RoundedImageView imageView;
    /**
     * Set from the Glide callbacks when a load ends. A capture taken before it becomes true may
     * show the placeholder image.
     */
    private boolean imageLoaded = false;

    public SharePosterView(@NonNull Context context, String sourceId) {
        super(context, null);
        this.sourceId = sourceId;
        LayoutInflater.from(context).inflate(R.layout.share_payment_order_layout, this, true);
        // For example, on a 1080-pixel-wide screen where 70 dp is 245 pixels, the poster is 835
        // pixels wide, and its height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels - UiUtil.dpToPx(70.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        setLayoutParams(params);

        //屏蔽硬件加速，以生成完美的分享图
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //允许截屏（生成分享图）
        setDrawingCacheEnabled(true);

        getViews();
        getData();
    }

    private void detachFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    private void getData() {
        ShareLauncher.requestShareConfig(25, String.valueOf(sourceId), new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean data) {
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {

                }
            }

            @Override
            public void onFail(int code, String msg) {}
        });
    }

    private void getViews() {
        imageView = findViewById(R.id.supply_logo);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key, including back, detaches the view first; the event is still dispatched
        // afterwards.
        detachFromParent();
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the cached drawing, which depends on the drawing cache being enabled in the
     * constructor.
     */
    public Bitmap getBitmap() {
        return getDrawingCache();
    }

    private void loadImage(SupplyDetaileShareBean bean) {
        // The default options give a common image for loading, null model and error. They also
        // disallow hardware bitmaps, so the image can be drawn into the software-rendered cache.
        GlideApp.with(getContext())
                .applyDefaultRequestOptions(RequestOptions.noTransformation()
                        .placeholder(R.drawable.common_photo)
                        .fallback(R.drawable.common_photo)
                        .error(R.drawable.common_photo)
                        .disallowHardwareConfig()
                )
                .load(FilePrefixUtil.getImageUrl(bean.supplyImage))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // A failure also marks loading as done, so isImageLoaded signals
                        // completion, not success. Returning false lets Glide show the error
                        // drawable.
                        imageLoaded = true;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Returning false lets Glide set the drawable into the image view as
                        // usual.
                        imageLoaded = true;
                        return false;
                    }
                })
                .disallowHardwareConfig()
                .into(imageView);

    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }
}
