/*
 * Shows a full-screen new-customer dialog listing coupon items from a NewCustomerPop and sends the
 * user on to its jump link. onCreate inflates the layout, finds the list and wires the close icon.
 * It then installs the touch handler and calls initView, which sizes the window, binds
 * newCustomerPop.getData() through an adapter and sends new_visitor_show. A press on the list and
 * a click on an item both reach onClick. onClick dismisses and navigates only when a jump link is
 * present, then reports new_visitor_click.
 */
package com.meldetra.huinongbao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.model.bean.homebuyerheaderinfobean.NewHomeBuyerHeaderInfoBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class NewUserActivityDialog extends Dialog {
    /**
     * Used for inflation and navigation; onClick casts it to Activity for http links, so such
     * links need an Activity here.
     */
    private Context ctx;
    private RecyclerView recyclerView;
    NewHomeBuyerHeaderInfoBean.NewCustomerPop newCustomerPop;
    private FrameLayout flNewUserDialogBG;

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UiUtil.getScreenWidth();
        lp.height = UiUtil.getScreenHeight();
        window.setAttributes(lp);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        // newCustomerPop must be non-null by onCreate, because its data list is read here to fill
        // the adapter.
        BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.CouponInfoListBean, BaseViewHolder2> baseQuickAdapter = new BaseQuickAdapter2<NewHomeBuyerHeaderInfoBean.CouponInfoListBean, BaseViewHolder2>(R.layout.item_layout_home_new_user, newCustomerPop.getData()) {
            @Override
            protected void convert(BaseViewHolder2 helper, NewHomeBuyerHeaderInfoBean.CouponInfoListBean item) {
                helper.setText(R.id.tv_couponSupplyName, StringUtils.toSafeString((Object) item.getSupplyName()));
                helper.setText(R.id.tv_couponName, StringUtils.toSafeString((Object) item.getSupplyTag()));
                TextView textView = (TextView) helper.getView(R.id.tv_couponSupplyPrice);
                SpannableString spannableString = new SpannableString(StringUtils.toSafeString((Object) item.getSupplyPrice()));
                // From the first dot to the end the price is drawn at 14dp: for "12.50" the ".50"
                // is sized 14dp while "12" keeps the view's text size.
                if (spannableString.toString().contains(".")) {
                    spannableString.setSpan(
                            new AbsoluteSizeSpan(UiUtil.dp2px(14.0F)),
                            spannableString.toString().indexOf("."), spannableString.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                textView.setText(spannableString);
                ImageLoadUtil.displayImage(StringUtils.toSafeString((Object) item.getSupplyImage()), (ImageView) helper.getView(R.id.tv_couponSupplyImage));
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                onClick();
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
        // Sent from initView, so it fires when the dialog's content is created, not on each later
        // show.
        StatisticsHelper.onEvent("new_visitor_show");
    }

    private void onClick() {
        if (newCustomerPop != null && !TextUtils.isEmpty(newCustomerPop.getJumpLink())) {
            dismiss();
            // An https link also starts with "http", so it opens in the web view too; any other
            // non-empty link goes to RedirectActivityUtil.
            if (newCustomerPop.getJumpLink().startsWith("http")) {
                ctx.startActivity(BaseWebViewActivity.buildIntent((Activity) ctx, newCustomerPop.getJumpLink()));
            } else {
                RedirectActivityUtil.redirectActivity(ctx, newCustomerPop.getJumpLink());
            }
        }
        Map<String, String> map = new HashMap<>();
        // The click event is sent even when no link was present and nothing opened, under the key
        // "ur".
        map.put("ur", newCustomerPop.getJumpLink());
        StatisticsHelper.sendEventWithMap("new_visitor_click", map);
    }

    private void setClickEvent() {
        // Acts on ACTION_DOWN, so a press anywhere on the list counts as a click before the finger
        // lifts or scrolls; returning false leaves the event unconsumed.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onClick();
            }
            return false;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(ctx).inflate(R.layout.home_new_user_dialog_layout, null);
        mView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mView);
        // Must be found before setClickEvent and initView, which both use recyclerView.
        recyclerView = mView.findViewById(R.id.recyclerView);
        flNewUserDialogBG = mView.findViewById(R.id.fl_newUserDialogBG);
        mView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setClickEvent();
        initView();
        // Back presses and outside taps cannot close the dialog; only the close icon or a click
        // with a jump link dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public NewUserActivityDialog(Context context, NewHomeBuyerHeaderInfoBean.NewCustomerPop newCustomerPop) {
        super(context, R.style.WidgetDialog);
        this.ctx = context;
        this.newCustomerPop = newCustomerPop;
    }
}
