/*
 * Builds a full-screen notice from an OverlayBean, wrapped in an AutoHidePopup: an icon, a title,
 * a list of key/value rows and a row of buttons. Both constructors are private, so Builder2 is the
 * only way to create one. Builder2.build() inflates and fills the layout and returns the popup,
 * and Builder2.show() also displays it. Analytics events go through StatisticsHelper once when the
 * layout is built and again on each button tap. Every button tap hides the popup and passes the
 * button's jump link to RedirectActivityUtil.
 */
package com.meldetra.huinongbao.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.push.bean.OverlayBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全屏弹窗提示，有图标、标题、多条内容、多个按钮
 */
public class OverlayPopup extends AutoHidePopup {


    private OverlayPopup(Activity activity) {
        super(activity);
    }

    private OverlayPopup(Activity activity, boolean autoHide) {
        super(activity, autoHide);
    }

    /**
     * 全屏弹窗提示构造者
     */
    public static class Builder2 {

        private Activity activity;

        private OverlayBean overlayBean;

        /**
         * Passed to the AutoHidePopup constructor; true stops the popup from closing itself after
         * the delay.
         */
        private boolean autoHide;

        private OnPopupClickListener listener;

        public Builder2(Activity activity) {
            super();
            this.activity = activity;
        }

        public Builder2 setOverlayBean(OverlayBean overlayBean) {
            this.overlayBean = overlayBean;
            return this;
        }

        /**
         * build() never returns null, so the popup is always shown and returned.
         */
        public OverlayPopup show() {
            OverlayPopup popup = build();
            if (popup != null) {
                popup.show();
            }
            return popup;
        }

        public Builder2 setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        /**
         * 设置点击监听
         */
        public Builder2 setOnPopupClickListener(OnPopupClickListener l) {
            this.listener = l;
            return this;
        }

        public OverlayPopup build() {
            // Final so the button click listeners created below can hide this same popup.
            final OverlayPopup popup = new OverlayPopup(this.activity, this.autoHide);

            View view = LayoutInflater.from(this.activity).inflate(R.layout.overlay_new_user_notify, null);

            ImageView ivIcon = view.findViewById(R.id.icon);
            TextView tvTitle = view.findViewById(R.id.title);
            RecyclerView recyclerView = view.findViewById(R.id.price_unit_recycleView);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));

            LinearLayout containButton = view.findViewById(R.id.container_button);

            // With a null bean the inflated layout is used as it is: no bean icon or title, no
            // rows, no buttons and no statistics event.
            if(overlayBean != null) {

                // Falls back to the bundled icon when the bean has no icon URL.
                if(!StringUtils.isEmpty(overlayBean.getIcon())) {
                    GlideApp.with(activity).load(overlayBean.getIcon()).into(ivIcon);
                }else {
                    ivIcon.setImageResource(R.drawable.icon);
                }

                tvTitle.setText(overlayBean.getTitle());

                //统计弹窗出现
                Map<String, String> extra = new HashMap<>();
                // The appearance event is sent while building, not when the popup is shown, and it
                // reports the title under the jumpUrl key.
                extra.put("jumpUrl", StringUtils.toSafeString(overlayBean.getTitle()));
                extra.put("type", "1");
                extra.put("msgId", overlayBean.getMsgId() + "");
                StatisticsHelper.sendEventWithMap("push_notice", extra);

                List<OverlayBean.ContentBean> contentData = overlayBean.getContent();

                // Rows come straight from getContent(), and ContentAdapter renders each one.
                recyclerView.setAdapter(new ContentAdapter(R.layout.item_overlay_notify, contentData));

                //构建按钮
                List<OverlayBean.ButtonBean> buttonBeans = overlayBean.getButton();
                // A missing button list becomes an empty one so the fixed dismiss button can still
                // be added.
                if (buttonBeans == null) {

                    buttonBeans = new ArrayList<>();
                }
                //固定添加我知道了
                OverlayBean.ButtonBean ignoreButton = new OverlayBean.ButtonBean();
                ignoreButton.setTitle("我知道了");
                ignoreButton.setJumpLink("我知道了");
                // The dismiss button is inserted at the front of the list returned by getButton().
                // Index 0 therefore gets the white style and the bean's own buttons follow in
                // green; e.g. two bean buttons give three buttons in total.
                buttonBeans.add(0, ignoreButton);

                final int itemSize = buttonBeans.size();

                //按钮的宽高
                LinearLayout.LayoutParams buttonLayoutParam = new LinearLayout.LayoutParams(0, UiUtil.dpToPx(35.0F));
                // Zero width with weight 1 shares the row equally among all buttons; the same
                // params object is reused for each button.
                buttonLayoutParam.weight = 1;
                for (int i = 0; i < itemSize; i++) {

                    final OverlayBean.ButtonBean buttonBean = buttonBeans.get(i);

                    TextView buttonTextView = new TextView(this.activity);
                    buttonTextView.setLayoutParams(buttonLayoutParam);

                    if (i == 0) {
                        buttonTextView.setBackgroundResource(R.drawable.shape_white_rect_corner_20);
                        buttonTextView.setTextColor(Color.parseColor("#222222"));
                    } else {
                        buttonTextView.setBackgroundResource(R.drawable.green_btn_radius_bg);
                        buttonTextView.setTextColor(Color.parseColor("#FFFFFFFF"));
                    }
                    buttonTextView.setText(buttonBean.getTitle());
                    buttonTextView.setTextSize(15);
                    buttonTextView.setGravity(Gravity.CENTER);

                    containButton.addView(buttonTextView);

                    buttonTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (popup != null) {
                                popup.hide();
                            }

                            // When a button has no jump link, the title is reported as jumpUrl
                            // instead.
                            String jumpUrl = StringUtils.toSafeString(StringUtils.isEmpty(buttonBean.getJumpLink())? overlayBean.getTitle() : buttonBean.getJumpLink());
                            Map<String, String> extra =  new HashMap<>();
                            extra.put("jumpUrl", jumpUrl );
                            extra.put("title", StringUtils.toSafeString(overlayBean.getTitle()));
                            extra.put("type", "1");
                            extra.put("msgId", overlayBean.getMsgId() + "");

                            // The dismiss button is recognised by its jump link text, so a bean
                            // button whose link equals that same text is also counted as ignored.
                            if(StringUtils.toSafeString(buttonBean.getJumpLink()).equals("我知道了")) {
                                if(overlayBean != null) {
                                    StatisticsHelper.sendEventWithMap("push_notice_ignore", extra);
                                }
                            } else {
                                if(overlayBean != null) {

                                    StatisticsHelper.sendEventWithMap("push_notice_click", extra);
                                }

                            }
                            // Runs for every button, the dismiss button included, after the popup
                            // has been hidden and the event sent.
                            RedirectActivityUtil.redirectActivity(activity, buttonBean.getJumpLink());

                        }
                    });

                    // A 45-pixel spacer follows every button except the last, so n buttons get n -
                    // 1 gaps; the three buttons above get two.
                    if (i != (itemSize - 1)) {
                        LinearLayout.LayoutParams spaceLayoutParam = new LinearLayout.LayoutParams(45, LinearLayout.LayoutParams.MATCH_PARENT);
                        Space space = new Space(activity);
                        space.setLayoutParams(spaceLayoutParam);
                        containButton.addView(space);
                    }

                }
            }

            popup.setContentView(view);

            if (this.listener != null) {
                popup.setOnPopupClickListener(this.listener);
            }


            return popup;
        }


        /**
         * Binds one key/value row: the key label is hidden when the key is empty, and the value
         * text takes the row's own colour.
         */
        public class ContentAdapter extends BaseQuickAdapter2<OverlayBean.ContentBean, BaseViewHolder2> {

            public ContentAdapter(int layoutResId, @Nullable List<OverlayBean.ContentBean> data) {
                super(layoutResId, data);
            }

            @Override
            protected void convert(BaseViewHolder2 helper, OverlayBean.ContentBean item) {
                if (TextUtils.isEmpty(item.getKey())) {
                    helper.setVisible(R.id.tv_title, false);
                } else {
                    helper.setText(R.id.tv_title, item.getKey());
                    helper.setVisible(R.id.tv_title, true);
                }

                helper.setText(R.id.tv_desc, item.getValue());

                // If the row's colour string cannot be parsed, for example because it is empty or
                // malformed, the value falls back to dark grey instead of failing the bind.
                try {
                    helper.setTextColor(R.id.tv_desc, Color.parseColor(item.getValueColor()));
                }catch (Exception include) {
                    helper.setTextColor(R.id.tv_desc, Color.parseColor("#FF222222"));
                }


            }
        }

    }

}
