/*
 * Custom LinearLayout that inflates a coupon card, wires its close, tips and add actions, and
 * fills the card from an AdvCouponBean. The two shorter constructors delegate to the
 * three-argument one, which runs init, so every view field is set before setViewData can be
 * called. Tips and add open web pages through RedirectActivityUtil. setViewData overwrites only
 * the fields whose source values are present and leaves the inflated defaults otherwise.
 */
package com.meldetra.huinongbao.mine.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.model.bean.AdvCouponBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * des：带红包浮窗开通认证会员要更换的样式
 */
public class CertCouponViewLayout extends LinearLayout {
    /**
     * Kept so the click handlers created in init can reach it later.
     */
    private Context context;
    private TextView validityText;
    private TextView tipsText;
    private TextView priceText;
    private TextView typeText;
    private TextView titleText;
    private ImageView rightImage;
    private HnUIRoundButton platformButton;

    public CertCouponViewLayout(@NonNull Context context) {
        this(context, null);
    }

    public CertCouponViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertCouponViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化UI
    private void init(Context context) {
        this.context=context;
        // Inflated with attachToRoot false, so contentView is the layout's own root; it is
        // attached explicitly by the addView call at the end of init.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_cert_coupon_view, this, false);
        View close = contentView.findViewById(R.id.layer_main);
        platformButton = (HnUIRoundButton) contentView.findViewById(R.id.tv_left_tag);
        tipsText = (TextView) contentView.findViewById(R.id.top_tips);
        priceText = (TextView) contentView.findViewById(R.id.price_num);
        titleText = (TextView) contentView.findViewById(R.id.coupon_tittle);
        validityText = (TextView) contentView.findViewById(R.id.coupon_time);
        typeText = (TextView) contentView.findViewById(R.id.coupon_type);
        rightImage = (ImageView) contentView.findViewById(R.id.right_image);
        //点击加号跳转页面
        View addBt = contentView.findViewById(R.id.add_bt);
        //关闭按钮
        View closeButton = contentView.findViewById(R.id.close_iv);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides only the inner layer_main view; this LinearLayout itself stays attached
                // and visible.
                close.setVisibility(GONE);
            }
        });
        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedirectActivityUtil.redirectActivity(CertCouponViewLayout.this.context, "web", ServerUrls.couponBuyerUrl);
            }
        });
        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedirectActivityUtil.redirectActivity(CertCouponViewLayout.this.context, "web", ServerUrls.tradePayUrl);
            }
        });
        addView(contentView);
    }

    /**
     * 数据填充
     */
    public void setViewData(AdvCouponBean advCouponBean) {
        // With a null bean, every view keeps the text it had from inflation.
        if (null == advCouponBean) {
            return;
        }

        // 如果红包金额大于0，则显示红包金额
        if (advCouponBean.amount > 0) {
            // An amount of 0 or below keeps the layout's default price text.
            priceText.setText(StringUtils.toSafeString(Integer.valueOf(advCouponBean.amount)));
        }
        if (!StringUtils.isEmpty(advCouponBean.couponTips)) {
            tipsText.setText(advCouponBean.couponTips);
        } else {
            // With no tips, only the arrow image is hidden; tipsText keeps its inflated text and
            // its click listener.
            rightImage.setVisibility(GONE);
        }
        if (!StringUtils.isEmpty(advCouponBean.platformString)) {
            platformButton.setText(advCouponBean.platformString);
        }
        if (!StringUtils.isEmpty(advCouponBean.typeString)) {
            typeText.setText(advCouponBean.typeString);
        }
        if (!StringUtils.isEmpty(advCouponBean.name)) {
            // Both branches prefix the same run of spaces, so the title always starts with that
            // fixed indent.
            titleText.setText("              " + advCouponBean.name);
        } else {
            titleText.setText("              农批通铂金版会员抵扣券");
        }
        if (!StringUtils.isEmpty(formatDate(advCouponBean.startTime))) {
            // Reads "有效期：" followed by the start and end dates, each formatted by formatDate as
            // yyyy.MM.dd and joined with a hyphen.
            validityText.setText("有效期：" + formatDate(advCouponBean.startTime) + "-" + formatDate(advCouponBean.endTime));
        }
    }


    /**
     * Converts epoch milliseconds through java.util.Date, using the device's default time zone and
     * locale. It builds a new SimpleDateFormat on each call, so no formatter state is shared
     * between calls.
     */
    public String formatDate(long millisSecond) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(millisSecond));

    }
}
