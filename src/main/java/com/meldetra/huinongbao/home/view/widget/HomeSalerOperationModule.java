/*
 * Shows seller notices as 42dp-high rows in a ViewFlipper taken from the home_saler_operation
 * layout. setValues rebuilds the flipper's children from the notice list and picks one of two row
 * layouts by notice type. It turns automatic flipping on only when the list holds more than one
 * entry. Tapping a row whose jump link is not empty opens that link through RedirectActivityUtil
 * and logs a "sell_roll_function" event through sendJumpLink.
 */
package com.meldetra.huinongbao.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homesalerheaderinfobean.HomeNewSalerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSalerOperationModule extends FrameLayout {


    /**
     * Used to inflate each notice row and as the redirect context in the row click handlers.
     */
    private Context context;
    private String abTest;

    public HomeSalerOperationModule(@NonNull Context context, String abTest) {
        super(context);
        this.abTest = abTest;
        initView(context);
    }

    public HomeSalerOperationModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public HomeSalerOperationModule(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    ViewFlipper viewFlipper;

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so addView supplies the full-width, wrap-content params.
        View view = LayoutInflater.from(context).inflate(R.layout.home_saler_operation, null);
        viewFlipper = view.findViewById(R.id.vf);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setValues(List<HomeNewSalerHeaderInfoBean.NoticesBean> noticesBeans) {
        // Returns early with nothing to build from; the flipper then keeps whatever rows it
        // already had.
        if (context == null) {
            return;
        }
        if (noticesBeans == null || noticesBeans.size() <= 0) {
            return;
        }
        if (viewFlipper == null) {
            return;
        }
        // Clears earlier rows so that a repeated call replaces the notices instead of appending to
        // them.
        viewFlipper.removeAllViews();
        // The count includes null and unrecognised entries, which are skipped below, so a list of
        // two with one null entry still starts flipping.
        if (noticesBeans.size() == 1) {
            viewFlipper.setAutoStart(false);
            viewFlipper.stopFlipping();
        } else {
            viewFlipper.setAutoStart(true);
            viewFlipper.startFlipping();
        }
        // One params object, 42dp high, shared by every row added below.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(42.0F));
        for (int i = 0; i < noticesBeans.size(); i++) {
            final HomeNewSalerHeaderInfoBean.NoticesBean noticesBean = noticesBeans.get(i);
            if (noticesBean == null) {
                continue;
            }
            // Type 1 uses a title-only row; type 2 adds the subtitle in status_bt; any other type
            // adds no row.
            if (noticesBean.getType() == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.saler_news_item, null, false);
                TextView tv = view.findViewById(R.id.notices_bean_tv);
                tv.setText(noticesBean.getTitle());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // noticesBean is captured per iteration, so each row opens its own
                        // notice's link; an empty link makes the tap do nothing.
                        if (noticesBean != null && !TextUtils.isEmpty(noticesBean.getJumpLink())) {
                            RedirectActivityUtil.redirectActivity(context, noticesBean.getJumpLink());
                            sendJumpLink(noticesBean.getJumpLink());
                        }
                    }
                });
                viewFlipper.addView(view, lp);
            } else if (noticesBean.getType() == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.saler_news_item1, null, false);
                TextView tv = view.findViewById(R.id.notices_bean_tv);
                TextView status_bt = view.findViewById(R.id.status_bt);
                tv.setText(noticesBean.getTitle());
                status_bt.setText(noticesBean.getSubTitle());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (noticesBean != null && !TextUtils.isEmpty(noticesBean.getJumpLink())) {
                            RedirectActivityUtil.redirectActivity(context, noticesBean.getJumpLink());
                            sendJumpLink(noticesBean.getJumpLink());
                        }
                    }
                });
                viewFlipper.addView(view, lp);
            }
        }

    }

    /**
     * Logs only the link; unlike the other home widgets, no position is sent.
     */
    private void sendJumpLink(String jumpLink) {
        Map<String, String> map = new HashMap<>();
        map.put("jumpUrl", jumpLink);
        StatisticsHelper.sendEventWithMap("sell_roll_function", map);
    }
}
