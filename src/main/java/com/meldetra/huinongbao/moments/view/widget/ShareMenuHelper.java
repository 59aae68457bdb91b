package com.meldetra.huinongbao.moments.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.view.widget.CustomPopWindow;
import com.meldetra.huinongbao.helper.ViewClickListener;

public class ShareMenuHelper {
    /**
     * Shows the share sheet at the bottom of the activity window and returns it so the caller can
     * dismiss it. Every button, cancel included, dismisses the sheet first and then forwards its
     * view to the listener. The listener must tell the buttons apart by view id. With a null
     * listener, a button only dismisses.
     */
    public static CustomPopWindow showShareMenu(final Activity activity, int type, final ViewClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View shareView = inflater.inflate(R.layout.dou_dialog_view, null);
        // The view is inflated with no parent, so its layout params are set here by hand.
        shareView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Tapping outside dismisses the sheet, and the background is not dimmed.
        final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(shareView)
                .size(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .enableOutsideTouchableDissmiss(true)
                .create();

        ImageView wechatIv = (ImageView) shareView.findViewById(R.id.share_wechat_iv);
        wechatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        ImageView wechatTimelineIv = (ImageView) shareView.findViewById(R.id.share_wechat_timeline_iv);
        wechatTimelineIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        ImageView qqIv = (ImageView) shareView.findViewById(R.id.share_qq_iv);
        qqIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        ImageView jbIv = (ImageView) shareView.findViewById(R.id.share_jb_iv);
        TextView jb_tv = (TextView) shareView.findViewById(R.id.dou_jb_tv);
        // type 0 turns this button into delete; any other value makes it report. The view id stays
        // share_jb_iv either way, so the listener must know the type to tell the two actions
        // apart.
        if (type == 0) {
            jbIv.setImageResource(R.drawable.dou_del_icon);
            jb_tv.setText(R.string.delete);
        } else {
            jbIv.setImageResource(R.drawable.dou_jb_icon);
            jb_tv.setText(R.string.report);
        }

        jbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        ImageView copylinkIv = (ImageView) shareView.findViewById(R.id.share_copylink_iv);
        copylinkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        ImageView downloadIv = (ImageView) shareView.findViewById(R.id.share_download_iv);
        downloadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        // Cancel is forwarded too, so the listener also sees a plain cancellation.
        TextView cancelTv = (TextView) shareView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (listener != null) {
                    listener.onViewClick(v);
                }
            }
        });

        popWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popWindow;
    }
}
