/*
 * Loads remote images and video frames into ImageViews through GlideApp, with placeholder, error
 * and fallback drawables chosen per call. Most public methods only pick drawables and decide
 * whether to pass the path through FilePrefixUtil.getImageUrl, then delegate to the six-argument
 * loadImage2View. That method does the shared lifecycle check, mp4 detection, rounded corners and
 * cache setup. The watermark variants append a query string from WaterMarkUtil before delegating.
 * loadBannerImage2View, loadPicValidation, loadScaleImage and loadGIFImage repeat a lifecycle
 * check but build their own requests: the banner one without frame or corner handling, the
 * validation one with caching off, and the last two with custom targets.
 */
package com.meldetra.huinongbao.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.LogUtil;

public class ImageLoadUtil {
    private static final String TAG = "ImageLoadUtil";

    /**
     * 加载图片
     *
     */
    public static void loadImage(String url, ImageView imageView) {
        // The url is used as given, not prefixed, and a corner radius of 0 means no rounding.
        loadImage2View(url, imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo, 0);
    }

    public static void loadBannerImage(String url, ImageView imageView) {
        // Goes through loadBannerImage2View, so mp4 frame extraction and corner rounding do not
        // apply here.
        loadBannerImage2View(url, imageView, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo, R.drawable.banner_comm_photo);
    }

    public static void loadHomeCateImage(String url, ImageView imageView) {
        loadImage2View(url, imageView, R.drawable.cate_comm_photo, R.drawable.cate_comm_photo, R.drawable.cate_comm_photo);
    }

    /**
     * 显示图片
     *
     */
    public static void displayImage(String serverPath, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int erroImg) {
        loadImage2View(serverPath, imageView, placeHolder, placeHolder, placeHolder, erroImg);
    }

    /**
     * 显示图片
     *
     */
    public static void displayImage(String serverPath, ImageView imageView, @DrawableRes int defaultImg) {
        displayImage(serverPath, imageView, defaultImg, 0);
    }

    /**
     * 显示图片
     *
     */
    public static void displayImage(String serverPath, ImageView imageView, int placeHolder, int erro, int fallback) {
        // The only displayImage overload that takes separate error and fallback drawables; the
        // path is prefixed by FilePrefixUtil first.
        loadImage2View(FilePrefixUtil.getImageUrl(serverPath), imageView, placeHolder, erro, fallback);
    }

    /**
     * 显示图片(不用加判断)
     *
     */
    public static void displayImage(String serverPath, ImageView imageView) {
        // Same as displayCommonImage except that the server path is first turned into a full URL.
        loadImage2View(FilePrefixUtil.getImageUrl(serverPath), imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    /**
     * 显示图片(不用加判断)
     *
     */
    public static void displayCommonImage(String serverPath, ImageView imageView) {
        loadImage2View(serverPath, imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    /**
     * 显示头像图片(不用加判断)
     *
     */
    public static void displayHeadImage(String serverPath, ImageView imageView) {
        // The default member drawable is used for loading, failure and a null path alike.
        loadImage2View(FilePrefixUtil.getImageUrl(serverPath), imageView, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
    }

    /**
     * 显示圆角图片(不用加判断)
     *
     */
    public static void displayImageWithCorner(String serverPath, ImageView imageView, int cornerRadius) {
        // Any radius above 0 makes loadImage2View add a RoundedCorners transformation.
        loadImage2View(FilePrefixUtil.getImageUrl(serverPath), imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo, cornerRadius);
    }

    /**
     * 加载图片
     *
     */
    public static void loadImage2View(String imgPath, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int erro, @DrawableRes int fallback, int cornerRadius) {
        // A null view is logged and ignored rather than throwing.
        if (imageView == null) {
            LogUtil.error(TAG, "loadImage's parameter(image) is null");
            return;
        }
        Context context = imageView.getContext();
        // Skips the load when the owning Activity is finishing or destroyed, so no request is
        // started for a screen that is going away.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
            // check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        } else {
            // Any context that is not an Activity is swapped for the application context, so the
            // request follows the application's lifetime.
            context = HnApplicationLike.getAppContext();
        }
        // With no radius, noTransformation stops Glide from adding its own transformation; with a
        // radius, a plain object is started so RoundedCorners can be added below.
        RequestOptions options = cornerRadius > 0 ? new RequestOptions() : RequestOptions.noTransformation();
        if (imgPath != null) {
            // The query string is cut off only for the extension test: "a.MP4?x=1" becomes "a.MP4"
            // and matches. indexOf returns -1 when there is no '?', and a '?' at index 0 also
            // falls back to the full length.
            int endIndex = imgPath.indexOf("?");
            if (endIndex <= 0) {
                endIndex = imgPath.length();
            }
            String url = imgPath.substring(0, endIndex);
            // 视频取第一帧
            if (url.toLowerCase().endsWith("mp4")) {
                // frameOf(0) asks for the frame at time 0. It replaces the options built so far,
                // so an mp4 request starts from this fresh object.
                options = RequestOptions.frameOf(0);
            }
        }
        if (cornerRadius > 0) {
            options = options.transform(new RoundedCorners(cornerRadius));
        }
        // A value of 0 means "none", because 0 is never a valid resource id; only nonzero
        // drawables are set.
        if (placeHolder != 0) {
            options = options.placeholder(placeHolder);
        }
        if (erro != 0) {
            options = options.error(erro);
        }
        if (fallback != 0) {
            options = options.fallback(fallback);
        }
        // The full imgPath, query included, is what gets loaded. Memory caching stays on, hardware
        // bitmaps are disallowed, and ALL caches both source and transformed data on disk. A null
        // path shows the fallback drawable.
        GlideApp.with(context).load(imgPath).apply(options.skipMemoryCache(false).disallowHardwareConfig().
                diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    /**
     * 加载图片
     *
     */
    public static void loadBannerImage2View(String imgPath, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int erro, @DrawableRes int fallback) {
        if (imageView == null) {
            LogUtil.error(TAG, "loadImage's parameter(image) is null");
            return;
        }
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        } else {
            context = HnApplicationLike.getAppContext();
        }
        // A plain RequestOptions with no noTransformation, frame or corner handling, unlike
        // loadImage2View.
        RequestOptions options = new RequestOptions();
        if (placeHolder != 0) {
            options = options.placeholder(placeHolder);
        }
        if (erro != 0) {
            options = options.error(erro);
        }
        if (fallback != 0) {
            options = options.fallback(fallback);
        }
        GlideApp.with(context).load(imgPath).apply(options.skipMemoryCache(false).disallowHardwareConfig().
                diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    /**
     * 显示水印图片
     */
    public static void displayImageWithPicWaterMark(String serverPath, ImageView imageView) {
        // The watermark parameters reach the server as a query string; loadImage2View strips them
        // only for its mp4 check.
        String imgPath = FilePrefixUtil.getImageUrl(serverPath) + "?" + WaterMarkUtil.displayImageWaterMark();
        loadImage2View(imgPath, imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    /**
     * 显示水印图片
     */
    public static void displayCommonImageWithPicWaterMark(String imgUrl, ImageView imageView) {
        // Same as displayImageWithPicWaterMark, but imgUrl is used as given without the prefix
        // step.
        String imgPath = imgUrl + "?" + WaterMarkUtil.displayImageWaterMark();
        loadImage2View(imgPath, imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    /**
     * 显示图片水印文字
     */
    public static void displayImageWithTextWaterMark(String serverPath, ImageView imageView) {
        String imgPath = FilePrefixUtil.getImageUrl(serverPath) + "?" + WaterMarkUtil.displayTextWaterMark();
        loadImage2View(imgPath, imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    /**
     * 显示图片水印文字
     */
    public static void displayCommonImageWithTextWaterMark(String imgUrl, ImageView imageView) {
        String imgPath = imgUrl + "?" + WaterMarkUtil.displayTextWaterMark();
        loadImage2View(imgPath, imageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    public static void loadPicValidation(String picUrl, ImageView imageView) {
        if (imageView == null) {
            LogUtil.error(TAG, "loadImage's parameter(image) is null");
            return;
        }
        Context context = imageView.getContext();
        // A null context falls back to the application context, and only isFinishing is checked
        // here, not isDestroyed.
        if (context == null) {
            context = HnApplicationLike.getAppContext();
        } else {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
            }
        }
        // Memory caching and disk caching are both off, so a repeated load of the same URL is
        // never served from cache.
        GlideApp.with(context).load(picUrl).apply(new RequestOptions().error(R.drawable.default_member_photo)
                .placeholder(R.drawable.default_member_photo)
                .fallback(R.drawable.default_member_photo)
                .skipMemoryCache(true).disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    /**
     * 加载图片
     *
     */
    public static void loadScaleImage(String url, ImageView imageView, @DrawableRes int placeholder, @DrawableRes int error, @DrawableRes int fallback) {
        if (imageView == null) {
            return;
        }
        // Unlike loadImage, the url is prefixed here before loading.
        String imgUrl = FilePrefixUtil.getImageUrl(url);
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        } else {
            context = HnApplicationLike.getAppContext();
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (fallback != 0) {
            options = options.fallback(fallback);
        }
        // asBitmap guarantees a Bitmap with real width and height for the resize below.
        // SimpleTarget's no-argument form asks for the original size.
        GlideApp.with(context).asBitmap()
                .load(imgUrl)
                .disallowHardwareConfig()
                .apply(options
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new SimpleTarget<Bitmap>() {
                    // Only the base target's behaviour runs here, so on failure the view keeps
                    // whatever it already showed; the error drawable is not applied to it.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        double scaleWidthHeight = 0.1;
                        // The 0.1 factors cancel, so height = bitmap height × screen width /
                        // bitmap width. Screen width 1080 with a 1000×500 bitmap gives 540.
                        float howScale = (float) (UiUtil.getScreenWidth() * scaleWidthHeight) / (float) (resource.getWidth() * scaleWidthHeight);
                        // The height is truncated to an int; with the 1000×500 example, 540.0
                        // becomes 540.
                        int resultHeight = (int) (resource.getHeight() * howScale);
                        imageView.getLayoutParams().height = resultHeight;
                        // Setting the same LayoutParams object back requests a new layout so the
                        // changed height takes effect.
                        imageView.setLayoutParams(imageView.getLayoutParams());
                    }
                });
    }

    /**
     * 加载图片
     *
     */
    public static void loadImage2View(String imgPath, ImageView imageView, @DrawableRes int placeHolder, @DrawableRes int erro, @DrawableRes int fallback) {
        // Five-argument form that passes a corner radius of 0.
        loadImage2View(imgPath, imageView, placeHolder, erro, fallback, 0);
    }

    /**
     * playNumber above 0 sets how many times a GIF plays; 0 or less leaves the loop count unset.
     */
    public static void loadGIFImage(String url, final ImageView imageView, final int playNumber) {
        if (imageView == null) {
            return;
        }
        String imgUrl = FilePrefixUtil.getImageUrl(url);
        Context context = imageView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
        } else {
            context = HnApplicationLike.getAppContext();
        }
        // The common drawable serves as placeholder, error and fallback; there is no way to pass
        // custom ones.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.common_photo)
                .error(R.drawable.common_photo)
                .fallback(R.drawable.common_photo);
        // Loading as a Drawable lets an animated source arrive as a GifDrawable, while other
        // images arrive as ordinary drawables.
        GlideApp.with(context)
                .load(imgUrl).apply(requestOptions.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new CustomTarget<Drawable>() {
                    // A custom target does not touch the view on its own, so the error and
                    // placeholder drawables are put on it by hand.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (imageView == null) {
                            return;
                        }
                        imageView.setImageDrawable(resource);
                        // Only an animated result with a positive playNumber gets a loop count and
                        // start(); a still image is just shown.
                        if (playNumber > 0) {
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = ((GifDrawable) resource);
                                gifDrawable.setLoopCount(playNumber);
                                gifDrawable.start();
                            }
                        }
                    }

                    // Left empty, so the view keeps its current drawable when the request is
                    // cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
