/*
 * Stand-in for the Umeng share SDK (not served by any registry): the share board, a popup along
 * the bottom with one entry per platform; picking one closes it and tells the listener.
 */
package com.umeng.socialize.shareboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

public class ShareBoard extends PopupWindow {
    private ShareBoardlistener listener;

    public ShareBoard(Activity activity, List<SnsPlatform> platforms, ShareBoardConfig config) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout row = new LinearLayout(activity);
        int pad = (int) (15 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(config == null ? 0xFFFFFFFF : config.backgroundColor);
        for (final SnsPlatform platform : platforms) {
            TextView item = new TextView(activity);
            item.setText(platform.mShowWord);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onclick(platform, platform.mPlatform);
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(row);
        setOutsideTouchable(true);
    }

    public void setShareBoardlistener(ShareBoardlistener listener) {
        this.listener = listener;
    }
}
