/*
 * Builds an off-screen share card for one supply listing, meant to be captured as a bitmap. The
 * constructor inflates the layout, sizes the card, caches its child views and then requests the
 * share config. The success callback fills in the product image, name, tag label, QR code and the
 * price or activity block. The product image loads asynchronously through Glide, so
 * isPicLoadFinished lets a caller wait for it before reading getBitmap. Any key event detaches the
 * card from its parent.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.supply.bean.SupplyDetaileShareBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SupplyDetailShareView extends FrameLayout {

    ImageView ivMask;
    ImageView ivProduct;
    TextView tvActivityName;

    LinearLayout llActivityTime;
    TextView tvStartTime;

    TextView tvProduct;

    LinearLayout llPrice;
    TextView tvPrice;
    TextView tvOriginPrice;
    TextView tvUnit;

    ImageView ivQr;
    LinearLayout llRight;
    HnUIRoundButton tv_activity_time_label;
    /**
     * Sent as a string id when the share config is requested.
     */
    long supplyId = 0;
    /**
     * Set by both Glide callbacks and never reset, so it only means the product image request has
     * completed, whether it succeeded or failed.
     */
    private boolean picLoadFinished = false;

    public SupplyDetailShareView(@NonNull Context context, long supplyId) {
        super(context, null);
        this.supplyId = supplyId;
        LayoutInflater.from(context).inflate(R.layout.dialog_detail_share, this, true);
        // Width is screen width minus 70 dp; height wraps content. For example, a 1080 px screen
        // width at density 3 gives 1080 - 210 = 870 px.
        setLayoutParams(new ViewGroup.LayoutParams(UiUtil.getScreenWidth() - UiUtil.dpToPx(70.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Software layering, together with disallowHardwareConfig on the Glide requests, keeps
        // rendering in software so the drawing cache holds readable pixels; hardware bitmaps
        // cannot be drawn onto a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setDrawingCacheEnabled(true);
        // Child views are looked up before the request starts, so the fields are set by the time
        // the callback reaches initView.
        getViews();
        getData();
    }

    private void getData() {
        // Requests the share config with type 15 and the supply id; onFail does nothing, so on
        // failure the card keeps its layout defaults.
        ShareLauncher.requestShareConfig(15, String.valueOf(supplyId), new ShareResultListener() {
            @Override
            public void onSuccess(ShareBean bean) {
                // Content is only filled when the context is an Activity that is not finishing;
                // any other context skips the update.
                if (getContext() instanceof Activity) {
                    if (!((Activity) getContext()).isFinishing()) {
                        // The converter may yield null, in which case nothing is filled in.
                        SupplyDetaileShareBean data = SupplyDetaileShareBean.ShareBeanToSupplyDetaileShareBean(bean);
                        if (data != null) {
                            initView(data);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void getViews() {
        ivMask = findViewById(R.id.iv_mask);
        ivProduct = findViewById(R.id.iv_product);
        tvActivityName = findViewById(R.id.tv_activity_name);
        llActivityTime = findViewById(R.id.ll_activity_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvProduct = findViewById(R.id.tv_product);
        llPrice = findViewById(R.id.ll_price);
        tvPrice = findViewById(R.id.tv_price);
        tvOriginPrice = findViewById(R.id.tv_origin_price);
        tvUnit = findViewById(R.id.tv_unit);
        ivQr = findViewById(R.id.iv_qr);
        llRight = findViewById(R.id.ll_right);
        tv_activity_time_label = findViewById(R.id.tv_activity_time_label);
    }

    private void initView(SupplyDetaileShareBean data) {
        // The default options show common_photo while loading, for a null model and on error. Both
        // listener methods return false, so Glide still puts the image or error drawable into
        // ivProduct.
        GlideApp.with(getContext())
                .applyDefaultRequestOptions(RequestOptions.noTransformation()
                        .placeholder(R.drawable.common_photo)
                        .fallback(R.drawable.common_photo)
                        .error(R.drawable.common_photo)
                        .disallowHardwareConfig())
                .load(FilePrefixUtil.getImageUrl(data.supplyImage))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Marked finished on failure too, so a caller waiting on the flag is not
                        // left waiting.
                        picLoadFinished = true;
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        picLoadFinished = true;
                        return false;
                    }
                })
                .disallowHardwareConfig()
                .into(ivProduct);

        tvProduct.setText(StringUtils.toSafeString((Object) data.supplyName));

        if (!TextUtils.isEmpty(data.tagName)) {
            // The tag is drawn as a rounded white-on-red label bitmap and shown through an
            // ImageSpan.
            ImageSpan imageSpan = new ImageSpan(getContext(), UiUtil.createRoundLabelBitmap(data.tagName, Color.WHITE, UiUtil.parseColor("#fc1702"), true));
            // A leading space is added as the span's anchor, so tag "新" with name "Apple" gives "
            // Apple" with index 0 replaced by the label image.
            SpannableString spannableString = new SpannableString(" " + tvProduct.getText().toString());
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProduct.setText(spannableString);
        }

        GlideApp.with(getContext())
                .load(data.qrCode)
                .fitCenter()
                .disallowHardwareConfig()
                .into(ivQr);

        // Without an activity name the plain layout is used: normal background, black price text
        // and a 35 dp top padding.
        if (TextUtils.isEmpty(data.activitieName)) {
            ivMask.setImageResource(R.drawable.ic_normal_bg);
            if (data.price > 0) {
                // Two decimals in the default locale, so 12.5 becomes "12.50"; zero or negative
                // prices show nothing.
                tvPrice.setText(String.format("%.2f", data.price));
            } else {
                tvPrice.setText("");
            }

            tvUnit.setText(String.format("元/%s", StringUtils.toSafeString((Object) data.unit)));
            tvPrice.setTextColor(Color.BLACK);
            tvUnit.setTextColor(Color.BLACK);
            llPrice.setPadding(0, UiUtil.dpToPx(35.0F), 0, 0);
        } else {
            // In the activity layout data.price goes to tvOriginPrice with a 元 suffix, while
            // data.originPrice fills the main tvPrice.
            if (data.price > 0) {
                tvOriginPrice.setText(String.format("%.2f元", data.price));
            } else {
                tvOriginPrice.setText("");
            }
            tvUnit.setText(String.format("元/%s", StringUtils.toSafeString((Object) data.unit)));
            if (data.originPrice > 0) {
                tvPrice.setText(String.format("%.2f", data.originPrice));
            } else {
                tvPrice.setText("");
            }
            tvActivityName.setText(data.activitieName);
            ivMask.setImageResource(R.drawable.ic_activity_bg);
            // The time row is only set up when at least one of start or end time is present.
            if (!TextUtils.isEmpty(data.startTime) || !TextUtils.isEmpty(data.endTime)) {
                String startTime = "";
                if (!StringUtils.isEmpty(data.startTime)) {
                    // The string is parsed as epoch milliseconds and formatted by getGroupTime.
                    startTime = getGroupTime(StringUtils.parseLong(data.startTime));
                }
                String endTime = "";
                if (!StringUtils.isEmpty(data.endTime)) {
                    endTime = getGroupTime(StringUtils.parseLong(data.endTime));
                }
                llActivityTime.setVisibility(VISIBLE);
                // With both times, the row is widened to 335 dp, given the 活动时间 label and shows
                // "start 至 end", and the price block's padding is adjusted to fit.
                if (!TextUtils.isEmpty(data.startTime) && !TextUtils.isEmpty(data.endTime)) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llActivityTime.getLayoutParams();
                    layoutParams.width = UiUtil.dpToPx(335.0F);
                    llActivityTime.setLayoutParams(layoutParams);
                    tv_activity_time_label.setText("活动时间");
                    tvStartTime.setText(startTime + " 至 " + endTime);
                    llRight.setPadding(0, UiUtil.dpToPx(36.0F), 0, 0);
                    llPrice.setPadding(0, UiUtil.dpToPx(30.0F), 0, 0);
                } else {
                    // With only a start time, that time is shown alone. With only an end time, the
                    // row is hidden, even though endTime was formatted.
                    if (!TextUtils.isEmpty(data.startTime)) {
                        tvStartTime.setText(startTime);
                    } else {
                        llActivityTime.setVisibility(GONE);
                    }
                }
            }

        }
    }

    /**
     * Does nothing when the card is not attached.
     */
    private void removeSelf() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event, including key-up and keys other than back, detaches the card before the
        // normal dispatch.
        removeSelf();
        return super.dispatchKeyEvent(event);
    }

    public Bitmap getBitmap() {
        return getDrawingCache();
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the default time zone, using a new
     * formatter on each call.
     */
    public String getGroupTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        return sdf.format(date);
    }

    public boolean isPicLoadFinished() {
        return picLoadFinished;
    }
}
