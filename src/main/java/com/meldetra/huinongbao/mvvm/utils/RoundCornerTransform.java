package com.meldetra.huinongbao.mvvm.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先按缩放方式裁剪/适配到目标尺寸，再按 radius 画圆角（margin 为四周留白）
 */
public class RoundCornerTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    public enum ImageScaleType {
        CENTER_CROP, FIT_CENTER
    }

    private static final String ID = "com.meldetra.huinongbao.mvvm.utils.RoundCornerTransform";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;
    private final ImageScaleType scaleType;

    public RoundCornerTransform(int radius, int margin, CornerType cornerType, ImageScaleType scaleType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
        this.scaleType = scaleType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = scaleType == ImageScaleType.FIT_CENTER
                ? TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
                : TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundCornerTransform)) {
            return false;
        }
        RoundCornerTransform other = (RoundCornerTransform) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType && other.scaleType == scaleType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10 + scaleType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "|" + radius + "|" + margin + "|" + cornerType + "|" + scaleType).getBytes(Charset.forName("UTF-8")));
    }
}
