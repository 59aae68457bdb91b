/*
 * Turns a ToolbarConfig into an HnToolbar by filling an HnToolbarBuilder. The title-only overloads
 * build a config holding just a title (and optionally the menu flag) and pass it down to the
 * config version. configBuilder is the one place where config fields become builder calls, and
 * init() or generate() then finishes the toolbar. For the left and right slots an icon wins over
 * text. The more button falls back to a popup listener and a default icon, and its badge reads the
 * static ToolbarMorePopup.unreadMessageCount at build time.
 */
package com.meldetra.huinongbao.widget.hntoolbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.toolbar.HnToolbar;
import com.dalvetro.widget.toolbar.HnToolbarBuilder;
import com.dalvetro.widget.toolbar.ImageItem;
import com.dalvetro.widget.toolbar.MoreView;
import com.dalvetro.widget.toolbar.TextItem;
import com.dalvetro.widget.toolbar.TitleViewItem;

public class ToolbarHelper {

    public static HnToolbar initHnToolbar(final Activity activity, int strid) {

        // The string is resolved here, so an unknown resource id throws
        // Resources.NotFoundException before any toolbar work starts.
        return initHnToolbar(activity, activity.getResources().getString(strid));
    }

    public static HnToolbar initHnToolbar(final Activity activity, String title) {
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = title;
        return initHnToolbar(activity, config);
    }

    public static HnToolbar initHnToolbar(final Activity activity, String title, boolean isShowMenu) {
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = title;
        config.isShowMenu = isShowMenu;
        return initHnToolbar(activity, config);
    }

    public static HnToolbar initHnToolbar(final Activity activity, ToolbarConfig config) {
        return configBuilder(activity, config).init();
    }

    /**
     * Uses the same builder setup as initHnToolbar but finishes with generate() instead of init().
     */
    public static HnToolbar generateHnToolbar(final Activity activity, ToolbarConfig config) {
        return configBuilder(activity, config).generate();
    }

    private static HnToolbarBuilder configBuilder(final Activity activity, ToolbarConfig config) {
        HnToolbarBuilder builder = HnToolbar.builder(activity);
        // The divider line is hidden whatever the config says.
        builder.setLineVisibility(View.GONE);
        if (config.isShowBack) {
            // A backIcon of -1 selects R.drawable.title_back, and a null backClicklistener is
            // passed on unchanged.
            builder.setBack(config.backIcon == -1 ? R.drawable.title_back : config.backIcon, config.backClicklistener);
        }
        if (config.titleStr != null) {
            builder.setTitle(config.titleStr);
        }
        // Title text and title view are independent, so both reach the builder when both are set.
        if (config.titleView != null) {
            builder.setTitleView(config.titleView, TitleViewItem.builder().setClickListener(config.titleClicklistener).build());
        }
        // The icon takes priority, so leftText is ignored whenever leftIcon is not -1. The same
        // listener serves either form.
        if (-1 != config.leftIcon) {
            builder.setLeftImageItem(ImageItem.builder().setIcon(config.leftIcon).setClickListener(config.leftClicklistener).build());
        } else if (config.leftText != null) {
            builder.setLeftTextItem(TextItem.builder().setText(config.leftText).setClickListener(config.leftClicklistener).build());
        }
        if (-1 != config.rightIcon) {
            builder.setRightIcon(config.rightIcon, config.rightClicklistener);
        } else if (config.rightText != null) {
            TextItem.Builder b = TextItem.builder()
                    .setText(config.rightText)
                    .setClickListener(config.rightClicklistener);
            // rightTextColor only applies to the text form and is skipped while it is -1.
            if (-1 != config.rightTextColor) {
                b.setTextColor(config.rightTextColor);

            }
            builder.setRightTextItem(b.build());

        }
        // Any one condition is enough. For example, menuText "Edit" with isShowMenu false still
        // shows the button.
        if (config.isShowMenu
                || config.menuIcon != -1
                || !StringUtils.isEmpty(config.menuText)) {
            // With no caller listener, a default one that opens ToolbarMorePopup is stored back
            // into the passed config, so the config is changed for later reuse. The cast needs
            // activity to be a BaseActivity at click time.
            if (config.menuClicklistener == null)
                config.menuClicklistener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolbarMorePopup morePopup = new ToolbarMorePopup((BaseActivity) activity);
                        morePopup.showMenu(v, null);
                    }
                };
            MoreView moreview = new MoreView(activity);
            moreview.setOnClickListener(config.menuClicklistener);
            // Text wins over icon: a non-empty menuText means menuIcon is never used.
            if (!StringUtils.isEmpty(config.menuText)) {

                moreview.setMoreText(config.menuText);
            } else {
                moreview.setMoreImg(config.menuIcon == -1 ? R.drawable.title_more : config.menuIcon);
            }
            // The dot needs both the flag and a positive shared count. With a count of 5 and
            // isShowMenuDotNumber true it shows "5", otherwise a plain dot. A count of 0 hides it
            // even when requested.
            if (config.isShowMenuDot && ToolbarMorePopup.unreadMessageCount > 0) {
                if (config.isShowMenuDotNumber) {
                    moreview.showDotNumber(true, "" + ToolbarMorePopup.unreadMessageCount);
                } else {
                    moreview.showDot(true);
                }
            } else {
                moreview.showDot(false);
            }
            // Fills whatever slot the builder gives the more view.
            moreview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            builder.setMoreView(moreview);

        }
        return builder;
    }
}
