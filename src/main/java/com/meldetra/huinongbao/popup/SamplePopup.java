/*
 * Builds a simple notice popup on top of AutoHidePopup, with an icon, a title and a line of text.
 * The private constructors leave Builder2 as the only way to create one. Its setters collect the
 * values, build() inflates the layout and fills it, and show() builds the popup and then displays
 * it. The click listener is passed on only when one was set.
 */
package com.meldetra.huinongbao.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.uikit.common.ui.imageview.HeadImageView;
import com.meldetra.huinongbao.common.util.GlideApp;

/**
 * 简单的弹窗提示，有ICON、标题、内容
 */
public class SamplePopup extends AutoHidePopup {

    private SamplePopup(Activity activity) {
        super(activity);
    }

    private SamplePopup(Activity activity, boolean autoHide) {
        super(activity, autoHide);
    }

    /**
     * 简单弹窗提示构造者
     */
    public static class Builder2 {

        private Activity activity;

        private String iconUrl;
        private String title;
        private String content;

        private boolean autoHide;

        private OnPopupClickListener listener;

        public Builder2(Activity activity) {
            super();
            this.activity = activity;
        }

        public Builder2 setContent(String text) {
            this.content = text;
            return this;
        }

        public Builder2 setIconUrl(String icon) {
            this.iconUrl = icon;
            return this;
        }

        public Builder2 setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder2 setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        /**
         * build() never returns null, so the result is always shown.
         */
        public SamplePopup show() {
            SamplePopup popup = build();
            if (popup != null) {
                popup.show();
            }
            return popup;
        }

        /**
         * 设置点击监听
         */
        public Builder2 setOnPopupClickListener(OnPopupClickListener l) {
            this.listener = l;
            return this;
        }

        public SamplePopup build() {
            // autoHide goes straight to the base constructor; true stops the popup from closing
            // after the delay.
            final SamplePopup popup = new SamplePopup(this.activity, this.autoHide);

            View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_sample_floating_dialog, null);

            HeadImageView ivIcon = view.findViewById(R.id.icon);
            /*加载图标*/
            if (!TextUtils.isEmpty(iconUrl)) {
                GlideApp.with(this.activity).load(this.iconUrl).into(ivIcon);
            } else {
                // Without an icon URL the app logo is set as the view's background rather than its
                // image.
                ivIcon.setBackgroundResource(R.drawable.app_logo);
            }
            TextView tvTitle = view.findViewById(R.id.title);
            // Title and content are set as given; a null value leaves the text view empty.
            tvTitle.setText(title);

            TextView tvContent = view.findViewById(R.id.content);
            tvContent.setText(content);

            popup.setContentView(view);

            if (this.listener != null) {
                popup.setOnPopupClickListener(this.listener);
            }


            return popup;
        }
    }

}
