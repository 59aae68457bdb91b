/*
 * Holds the data binding adapters and conversions that let layout XML attributes drive view state:
 * throttled clicks, compound drawables, text color, strike-through, visibility tied to text, and
 * image loading. Each adapter is a static method that the generated binding code calls whenever a
 * bound expression changes, so each one either sets the view state fully or leaves it alone on
 * every call. Some attributes, such as android:src and imageSrc, have more than one adapter, and
 * the type of the bound expression decides which one runs. The two conversions turn int resource
 * ids and numeric strings into drawables where a Drawable is expected.
 */
package com.meldetra.huinongbao.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.mvvm.utils.RoundCornerTransform;
import com.meldetra.huinongbao.mvvm.utils.RoundCornerTransform.CornerType;
import com.meldetra.huinongbao.mvvm.utils.RoundCornerTransform.ImageScaleType;
import com.meldetra.huinongbao.mvvm.utils.RxViewUtil;

import java.util.concurrent.TimeUnit;

public class BindingAdapters {
    /**
     * Window in milliseconds during which repeat clicks are dropped; it applies to every view
     * bound through android:onClick.
     */
    public static final long clickThrottleMillis = 800;

    @SuppressLint("CheckResult")
    @BindingAdapter("android:onClick")
    public static void setOnClickThrottled(final View view, final View.OnClickListener listener) {
        // throttleFirst passes the first click and drops any others for the next 800 ms. Taps at 0
        // ms and 300 ms call the listener once, and a tap at 900 ms calls it again.
        RxViewUtil.clicks(view)
                .throttleFirst(clickThrottleMillis, TimeUnit.MILLISECONDS)
                .subscribe(o -> listener.onClick(view));
    }

    @BindingAdapter("drawableLeft") // 在XML中给TextView设置drawableLeft属性
    public static void setDrawableLeft(TextView tv, int resId) {
        // An id of 0 or below clears all four compound drawables, not just the left one, so
        // binding 0 also removes any top, right or bottom icon.
        if (resId > 0) {
            // setCompoundDrawables uses the bounds already set on the drawable, so they are set
            // before it is attached.
            Drawable drawable = tv.getResources().getDrawable(resId);
            // 直接使用 getMinimumWidth() 和 getMinimumHeight() 作为边界尺寸
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);// 设置左边的图标
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    @BindingAdapter("drawableRight") // 在XML中给TextView设置drawableRight属性
    public static void setDrawableRight(TextView tv, int resId) {
        // Same as the left variant but fills only the right slot; an id of 0 or below still clears
        // every slot.
        if (resId > 0) {
            Drawable drawable = tv.getResources().getDrawable(resId);
            // 直接使用 getMinimumWidth() 和 getMinimumHeight() 作为边界尺寸
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);// 设置右边的图标
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    @BindingAdapter("drawableTop") // 在XML中给TextView设置drawableTop属性
    public static void setDrawableTop(TextView tv, int resId) {
        // Same pattern for the top slot; a non-positive id clears every slot.
        if (resId > 0) {
            Drawable drawable = tv.getResources().getDrawable(resId);
            // 直接使用 getMinimumWidth() 和 getMinimumHeight() 作为边界尺寸
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);// 设置上边的图标
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    @BindingAdapter("textColor")
    public static void setTextColorRes(TextView tv, int colorRes) {
        // A non-positive id leaves the current color untouched, so a binding that changes from a
        // valid id to 0 keeps the previous color.
        if (colorRes > 0) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), colorRes));
        }
    }

    /**
     * Because requireAll is false, unbound attributes arrive as null, 0 or false. A positive
     * imageIntRes wins over everything, then a non-null imageRes, and only when both are absent is
     * the URL loaded with Glide. On the Glide path a circle crop takes precedence over
     * imageRadius, and a radius of 0 falls back to centerCrop.
     */
    @SuppressLint("CheckResult")
    @BindingAdapter(requireAll = false,value = {
            "imageUrl",
            "imageError", // 错误占位符
            "imageDefault", // 默认占位符
            "imageRes", // 图片资源
            "imageIntRes",//图片资源Int类型
            "imageIsCircle", // 是否显示圆型图片
            "imageIsBlur", // 是否显示模糊图片
            "imageRadius", // 圆角处理
            "centerCrop", // 是否采用CenterCrop处理
            "fitCenter" // 是否采用FitCenter处理
    })
    public static void loadImage(ImageView imageView,
                                 String imageUrl,
                                 Drawable imageError,
                                 Drawable imageDefault,
                                 Drawable imageRes,
                                 int imageIntRes,
                                 boolean imageIsCircle,
                                 boolean imageIsBlur,
                                 int imageRadius,
                                 boolean centerCrop,
                                 boolean fitCenter) {
        // 有图片直接显示图片
        if (!TextUtils.isEmpty(imageUrl) && !"http".contains(imageUrl)) {
            // The URL is rewritten through FilePrefixUtil before the resource checks, but it is
            // only used on the Glide path.
            imageUrl = FilePrefixUtil.getImageUrl(imageUrl);
        }
        if (imageIntRes > 0) {
            imageView.setImageResource(imageIntRes);
            return;
        }
        if (imageRes != null) {
            imageView.setImageDrawable(imageRes);
            return;
        }
        // Placeholder and error drawables go into these options, while the thumbnail and error
        // requests chained at the end load circle-cropped copies of the same drawables, even for
        // non-circular images.
        RequestOptions options = new RequestOptions()
                .placeholder(imageDefault)
                .error(imageError);
        // The scale type only reaches RoundCornerTransform. When both centerCrop and fitCenter are
        // true, centerCrop wins; with neither set it stays CENTER_CROP.
        ImageScaleType imageScaleType = ImageScaleType.CENTER_CROP;
        if (centerCrop) {
            imageScaleType = ImageScaleType.CENTER_CROP;
        } else if (fitCenter) {
            imageScaleType = ImageScaleType.FIT_CENTER;
        } else {
            imageScaleType = ImageScaleType.CENTER_CROP;
        }
        // 处理圆形图片
        if (imageIsCircle) {
            // With imageIsCircle true, imageRadius and the scale flags have no effect.
            options.apply(RequestOptions.bitmapTransform(new CircleCrop()));
        } else {
            // 处理圆角图片
            if (imageRadius > 0) {
                options.apply(RequestOptions.bitmapTransform(new RoundCornerTransform(imageRadius, 0, CornerType.ALL, imageScaleType)));
            } else {
                // 默认填充imageView
                options.centerCrop();
            }
        }
        // 使用Glide框架加载图片
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .apply(options)
                .thumbnail(loadCircleDrawable(imageView.getContext(), imageDefault))
                .error(loadCircleDrawable(imageView.getContext(), imageError))
                .into(imageView);
    }

    /**
     * 设置textview添加中横线（一般为原价格）
     */
    @BindingAdapter("textHaveMiddleLine")
    public static void setStrikeThrough(TextView tv, boolean strike) {
        // setFlags replaces the whole flag set, which clears anti-aliasing, so it is turned back
        // on right after. Passing false leaves the paint as it was.
        if (strike) {
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv.getPaint().setAntiAlias(true);// 抗锯齿
        }
    }

    /**
     * Shares the imageSrc attribute with the Drawable adapter further down: an int expression
     * selects this one, and ids of 0 or below keep the current image.
     */
    @BindingAdapter("imageSrc")
    public static void setImageRes(ImageView imageView, int resId) {
        if (resId > 0) {
            imageView.setImageResource(resId);
        }
    }

    @BindingAdapter("textOldGray")
    public static void setOldPriceText(TextView tv, String text) {
        // Always strikes the text through, whatever its content, and replaces the paint flags with
        // just anti-aliasing and strike-through.
        tv.setText(text);
        tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @BindingAdapter("android:src")
    public static void setImageResId(ImageView view, int resId) {
        // One of four android:src adapters, picked by bound type (int, String, Uri, Drawable);
        // this one skips non-positive ids and keeps the current image.
        if (resId > 0) view.setImageResource(resId);
    }

    @BindingAdapter("imageSrc")
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @BindingAdapter("textNullGone")
    public static void setTextOrGone(TextView textView, String text) {
        // Null and empty strings hide the view with GONE. The text is still set, so an empty value
        // also clears the old text.
        int visible = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        textView.setVisibility(visible);
        textView.setText(text);
    }

    private static RequestBuilder<Drawable> loadCircleDrawable(Context context, Drawable drawable) {
        return Glide.with(context).load(drawable).apply(new RequestOptions().centerCrop().transform(new CircleCrop()));
    }

    @BindingAdapter(value = {"imageUnSelect", "imageSelectPath"})
    public static void loadSelectImage(
            ImageView imageView, Drawable imageUnSelect, String url) {
        // A null, empty or whitespace-only path shows imageUnSelect; otherwise the URL loads with
        // the shared placeholder for both loading and error. Both attributes must be bound, since
        // requireAll defaults to true.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim())) {
            GlideApp.with(imageView.getContext()).load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).into(imageView);
        } else {
            imageView.setImageDrawable(imageUnSelect);
        }
    }

    @BindingAdapter(requireAll = false, value = {"visibilityGone", "visibilityInvisible"})
    public static void setVisibilityState(View view, boolean gone, boolean invisible) {
        // Resetting to VISIBLE first lets a rebind with both flags false show the view again; gone
        // wins when both are true.
        view.setVisibility(View.VISIBLE);
        if (gone) {
            view.setVisibility(View.GONE);
        } else if (invisible) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @BindingAdapter("drawableBottom")
    public static void setDrawableBottom(TextView tv, int resId) {
        // Same pattern for the bottom slot; a non-positive id clears all four slots.
        if (resId > 0) {
            Drawable drawable = tv.getResources().getDrawable(resId);
            // 直接使用 getMinimumWidth() 和 getMinimumHeight() 作为边界尺寸
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, null, drawable);// 设置下边的图标
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    @BindingAdapter("background")
    public static void setBackgroundRes(View view, int resId) {
        // A non-positive id keeps whatever background the view already has.
        if (resId > 0) {
            view.setBackgroundResource(resId);
        }
    }

    @BindingAdapter("srcRes")
    public static void setSrcRes(ImageView iv, int resId) {
        if (resId > 0) {
            iv.setImageResource(resId);
        }
    }

    @BindingAdapter("android:src")
    public static void setImageUrl(ImageView view, String url) {
        // A null string clears the image; any other value is parsed with Uri.parse and passed to
        // setImageURI.
        if (url == null) {
            view.setImageURI(null);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    @BindingAdapter("android:src")
    public static void setImageUri(ImageView view, Uri uri) {
        view.setImageURI(uri);
    }

    @BindingAdapter("android:src")
    public static void setSrcDrawable(ImageView view, Drawable res) {
        view.setImageDrawable(res);
    }

    /**
     * 给不为空，并且数值不为0的控件做显示，否则隐藏
     */
    @BindingAdapter("textNull0Gone")
    public static void setTextOrGoneIfZero(TextView textView, String text) {
        // "0" and "0.00" parse to zero and give GONE, while "12.5" stays VISIBLE. For "abc" the
        // parse throws, the exception is printed and isNonZero stays true, so the view is VISIBLE.
        // Null or empty text gives GONE.
        boolean hasText = !TextUtils.isEmpty(text);
        boolean isNonZero = true;
        try {
            if (hasText) {
                isNonZero = Float.parseFloat(text) != 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int visible = (hasText && isNonZero) ? View.VISIBLE : View.GONE;

        textView.setVisibility(visible);
        textView.setText(text);
    }


    /**
     * 根据 textContent为空，强制textShow=""
     *
     * @param textContent 控制条件
     * @param textShow    实际显示文本
     */
    @BindingAdapter(value = {"textContent", "textShow"})
    public static void setTextContent(TextView textView, String textContent, String textShow) {
        // textContent only decides whether textShow is displayed; its own value is never shown.
        if (TextUtils.isEmpty(textContent)) {
            textView.setText("");
        } else {
            textView.setText(textShow);
        }
    }

    @BindingConversion
    public static Drawable convertResToDrawable(int resId) {
        // Resolved against the application context from HnApplicationLike, so no view is needed;
        // an id that names no drawable makes the resource lookup throw.
        return ContextCompat.getDrawable(HnApplicationLike.getAppContext(), resId);
    }

    @BindingConversion
    public static ColorDrawable convertStringToColorDrawable(String color) {
        // The string must be a decimal ARGB integer: "-16777216" is 0xFF000000, opaque black.
        // Anything else, such as a hex string, throws NumberFormatException.
        return new ColorDrawable(Integer.parseInt(color));
    }

    @BindingAdapter(value = "isSelected",requireAll = false)
    public static void setSelectedState(View view, boolean selected) {
        view.setSelected(selected);
    }
    @BindingAdapter(value = "textBold",requireAll = false)
    public static void setBold(TextView view, boolean selected) {
        // Fake bold thickens strokes on the paint without switching typeface; false turns it off
        // again, so a rebind restores normal weight.
        view.getPaint().setFakeBoldText(selected);
    }
}
