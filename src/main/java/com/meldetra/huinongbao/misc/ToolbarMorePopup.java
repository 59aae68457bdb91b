package com.meldetra.huinongbao.misc;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.entity.MemberDTO;
import com.meldetra.huinongbao.home.view.fragment.HomeFragment;
import com.meldetra.huinongbao.utils.AppUtil;
import com.meldetra.huinongbao.widget.popupwindow.ToolbarMorePopupContent;

import java.util.ArrayList;
import java.util.List;

public class ToolbarMorePopup {

    /**
     * These counters are static, so every popup shares them. clearUserData resets the message and
     * order counts to 0. Volatile makes writes from other threads visible.
     */
    public static volatile int unreadMessageCount = 0;
    public static volatile int unreadOrderCount = 0;
    public static volatile int unreadNoticeCount = 0;

    private BaseActivity activity;
    protected MemberDTO member;
    protected boolean enabled = false;
    protected PopupWindow popupWindow;
    protected int menuStyle;
    protected String tag;

    private boolean popupShowing = false;
    private boolean showMsgCount = true;


    public ToolbarMorePopup(@NonNull BaseActivity activity) {
        this.activity = activity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void bindForwardButton() {
        ImageView imageButton = (ImageView) activity.findViewById(R.id.forward);
        // Nothing is bound when the forward button is missing or hidden. The badge and click
        // handler keep their previous state.
        if (imageButton == null || imageButton.getVisibility() != View.VISIBLE)
            return;

        TextView forward_img = (TextView) activity.findViewById(R.id.msg_count);
        if (forward_img != null) {
           // The badge shows only when counts are enabled and the unread count is positive.
           if (showMsgCount && unreadMessageCount > 0){

                if (forward_img.getVisibility() != View.VISIBLE) {
                    forward_img.setVisibility(View.VISIBLE);
                }

            } else {
                forward_img.setVisibility(View.GONE);
            }
        }
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No listener is passed, so clicking an item only dismisses the popup.
                showMenuWithListener(view, null, null);
            }
        });
    }

    public void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }



    public void refresh() {
        bindForwardButton();
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    public void setShowMsgCount(boolean showMsgCount) {
        this.showMsgCount = showMsgCount;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
    }


    public void showMenu(View anchor, List<MenuItemType> menuItems) {
        showMenuWithListener(anchor, menuItems, null);
    }

    public void showMenuWithListener(View anchor, List<MenuItemType> menuItems, final OnMenuItemClickListener listener) {
        if (anchor == null || activity == null || activity.isFinishing())
            return;

        // Null or empty falls back to CHAT, HOME and SELLER. A non-empty list is edited in place,
        // so it must be mutable. Reusing the same list adds CATEGORY again on each StyleA call.
        if (menuItems == null || menuItems.isEmpty()) {
            menuItems = new ArrayList<>();
            menuItems.add(MenuItemType.CHAT);
            menuItems.add(MenuItemType.HOME);
            menuItems.add(MenuItemType.SELLER);
        }

        if (AppUtil.getHomeStyleEnum() == null) {
            menuItems.remove(MenuItemType.SELLER);
        }

        if (AppUtil.getHomeStyleEnum() != null && AppUtil.getHomeStyleEnum() == HomeFragment.HomeStyleEnum.StyleA) {
            menuItems.remove(MenuItemType.SELLER);
            menuItems.add(MenuItemType.CATEGORY);
        }


        // The width fills and the height wraps.
        // The content view is replaced below.
        popupWindow = new PopupWindow(anchor, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ToolbarMorePopupContent popupContent = new ToolbarMorePopupContent(
                anchor,
                this.activity,
                menuItems,
                new ToolbarMorePopupContent.MenuItemClickListener() {
                    @Override
                    public void onItemClick(MenuItemType item) {
                        popupWindow.dismiss();
                        if (listener != null)
                            listener.onMenuItemClick(item);
                    }
            });

        popupWindow.setContentView(popupContent);
        // Older Android versions dismiss a PopupWindow on an outside touch only when it has a
        // background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.toolbarMenuAnimStyle);
        popupWindow.setClippingEnabled(false);
        if (!this.activity.isFinishing()) {
            // Shown at the top of the window's root view, not next to the anchor. Finishing is
            // checked again here, and the event below is logged even if the popup is not shown.
            popupWindow.showAtLocation(this.activity.getWindow().getDecorView().getRootView(), Gravity.TOP, 0, 0);
        }
        StatisticsHelper.sendEventWithKeyValue("fasten_trance", "from", this.activity.getClass().getSimpleName());
    }


    public interface OnMenuItemClickListener  {
        void onMenuItemClick(MenuItemType itemType);
    }

}
