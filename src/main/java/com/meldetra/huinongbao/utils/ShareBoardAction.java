/*
 * Overrides how the share panel opens. When the navigation bar height is positive and the keyboard
 * is shown, open reads the parent ShareAction's private state by reflection, builds the ShareBoard
 * itself, and shows it at the bottom of the anchor view. In every other case it defers to
 * ShareAction.open unchanged.
 */
package com.meldetra.huinongbao.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.kit.common.helper.display.ReflectUtils;
import com.dalvetro.common.utils.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoard;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareBoardAction extends ShareAction {
    private Activity activity;

    public ShareBoardAction(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // 有导航栏且键盘弹出时，自行创建分享面板，并在底部补上导航栏的高度
    @Override
    public void open(ShareBoardConfig config) {
        int height = UiUtil.getNavigationBarHeight(HnApplicationLike.getAppContext());
        if (height > 0 && UiUtil.isKeyboardShown(activity)) {
            // The string names must match ShareAction's private field names exactly.
            List<SnsPlatform> platformlist = (List<SnsPlatform>) ReflectUtils.getFieldValue(this, "platformlist");
            UMShareListener mShareListener = (UMShareListener) ReflectUtils.getFieldValue(this, "mListener");
            ShareContent mShareContent = (ShareContent) ReflectUtils.getFieldValue(this, "mShareContent");
            ShareBoardlistener boardlistener = (ShareBoardlistener) ReflectUtils.getFieldValue(this, "boardlistener");
            ShareBoardlistener defaultmulshareboardlistener = (ShareBoardlistener) ReflectUtils.getFieldValue(this, "defaultmulshareboardlistener");
            ShareBoardlistener defaultshareboardlistener = (ShareBoardlistener) ReflectUtils.getFieldValue(this, "defaultshareboardlistener");
            View showatView = (View) ReflectUtils.getFieldValue(this, "showatView");
            // With no anchor set, the window's decor view is used and written back into the
            // parent's field.
            if (null == showatView) {
                showatView = activity.getWindow().getDecorView();
                ReflectUtils.setFieldValue(this, "showatView", showatView);
            }
            // With no configured platforms, a fixed list of WEIXIN, WEIXIN_CIRCLE, SINA and QQ is
            // shown. It uses defaultshareboardlistener unless a custom board listener was set.
            if (null == platformlist || platformlist.size() == 0) {
                List<SnsPlatform> defaultPlatform = new ArrayList<SnsPlatform>();
                defaultPlatform.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
                defaultPlatform.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
                defaultPlatform.add(SHARE_MEDIA.SINA.toSnsPlatform());
                defaultPlatform.add(SHARE_MEDIA.QQ.toSnsPlatform());
                HashMap<String, Object> mShareConfig = new HashMap<String, Object>();
                mShareConfig.put("listener", mShareListener);
                mShareConfig.put("content", mShareContent);
                ShareBoard shareboard = new ShareBoard(activity, defaultPlatform, config);
                if (boardlistener == null) {
                    shareboard.setShareBoardlistener(defaultshareboardlistener);
                } else {
                    shareboard.setShareBoardlistener(boardlistener);
                }

                shareboard.setFocusable(true);
                shareboard.setBackgroundDrawable(new BitmapDrawable());
                View contentView = shareboard.getContentView();
                // Adds the navigation bar height to the existing bottom padding: a padding of 20
                // with a bar of 48 gives 68 pixels.
                contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom() + height);
                shareboard.showAtLocation(showatView, Gravity.BOTTOM, 0, 0);
            } else {
                HashMap<String, Object> mShareConfig = new HashMap<String, Object>();
                mShareConfig.put("listener", mShareListener);
                mShareConfig.put("content", mShareContent);
                try {
                    ShareBoard mShareBoard = new ShareBoard(activity, platformlist, config);
                    // Only this branch stores the board in the parent's mShareBoard field; the
                    // default-list board is kept in a local variable only.
                    ReflectUtils.setFieldValue(this, "mShareBoard", mShareBoard);
                    if (boardlistener == null) {
                        // Configured platforms fall back to defaultmulshareboardlistener rather
                        // than defaultshareboardlistener.
                        mShareBoard.setShareBoardlistener(defaultmulshareboardlistener);
                    } else {
                        mShareBoard.setShareBoardlistener(boardlistener);
                    }

                    mShareBoard.setFocusable(true);
                    mShareBoard.setBackgroundDrawable(new BitmapDrawable());
                    View contentView = mShareBoard.getContentView();
                    contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), contentView.getPaddingBottom() + height);
                    mShareBoard.showAtLocation(showatView, Gravity.BOTTOM, 0, 0);
                } catch (Exception e) {
                    // A failure here is logged and no board is shown. The default-list branch has
                    // no such catch.
                    Logger.logThrowable(e);
                }
            }
        } else {
            // When there is no navigation bar or the keyboard is hidden, the library's own panel
            // opens unchanged.
            super.open(config);
        }

    }
}
