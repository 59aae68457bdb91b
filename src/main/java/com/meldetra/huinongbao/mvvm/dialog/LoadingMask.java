/*
 * A full-screen loading overlay that is added straight into an activity's decor view and shows an
 * animated GIF. The constructor picks the host activity, either the context passed in or the top
 * of the activity stack, and inflates the overlay. show() attaches the overlay, saves the
 * immersion bar's full-screen flag and forces it on; hide() removes the overlay and restores that
 * saved flag. The back icon and the back key both finish the host activity.
 */
package com.meldetra.huinongbao.mvvm.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

public class LoadingMask {
    private Activity activity;
    /**
     * The full-screen flag from before the last show(), which hide() restores.
     */
    private boolean wasFullScreen = false;
    private View maskView;

    public LoadingMask(Context context) {
        if(context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // A context that is not an Activity, such as the application context, falls back to
            // the activity on top of the stack.
            activity = ActivityStackManager.getInstance().getTopActivity();
        }
        initView();
    }

    private void initView() {
        // Inflated without a parent; show() supplies the layout params when it attaches the view.
        maskView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading_mask, null);
        View backView = maskView.findViewById(R.id.ivBack);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(view -> {
            close();
        });
        // A back key press finishes the activity on ACTION_DOWN. Returning false leaves the event
        // unconsumed, so normal back handling still runs.
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        close();
                    }
                }
                return false;
            }
        });

        // A GIF loading error is only printed, so the overlay is still built without the
        // animation.
        try {
            loadGif((ImageView) maskView.findViewById(R.id.image_loading_mask));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the host activity instead of removing the overlay. The isFinishing check avoids
     * calling finish on an activity that is already closing.
     */
    public void close() {
        // 关闭当前的Activity
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public boolean isShowing() {
        // The overlay counts as showing while it has a parent, which is true from show() until
        // hide().
        return maskView != null && maskView.getParent() != null;
    }


    public void show() {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The decor view is a FrameLayout, so MATCH_PARENT in both directions covers the whole
        // window.
        decorView.addView(maskView, lp);

        // 保存并修改沉浸式状态栏参数
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        BarParams barParams = immersionBar.getBarParams();
        // The old value is saved before it is overridden, so hide() can restore it.
        wasFullScreen = barParams.fullScreen;
        barParams.fullScreen = true;
        immersionBar.init();
    }

    private void loadGif(ImageView imageView) {
        if(imageView == null) return;
        Drawable pDrawable = imageView.getDrawable();
        // A GIF that is already running is left alone, so it does not restart.
        if (pDrawable instanceof GifDrawable) {
            GifDrawable pGif = (GifDrawable) pDrawable;
            if (pGif.isRunning()) {//如果正在运行
                return;
            }
        }
        // Glide is tied to the activity's lifecycle, and disk caching is off for this bundled
        // resource.
        Glide.with(activity)
                .asGif()
                .load(R.drawable.ico_progress)
                //图片格式，不使用磁盘缓存
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    // Both callbacks return false, so Glide still applies the result or error to
                    // the ImageView.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        //加载失败
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        //加载成功
                        return false;
                    }
                }).into(imageView);
    }

    public void hide() {
        // 从Activity的DecorView中移除遮罩
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.removeView(maskView);

        // 恢复之前的沉浸式状态栏参数
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.getBarParams().fullScreen = wasFullScreen;
        immersionBar.init();
    }
}
