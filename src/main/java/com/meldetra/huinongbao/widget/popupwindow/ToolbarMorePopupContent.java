/*
 * Builds the body of a toolbar popup menu: it inflates a layout with a close button and a grid,
 * fills the grid from the given list of menu types through PopupMenuAdapter, and blurs the parent
 * view's root behind it when a parent is given. On a tap, the optional listener hears of it first
 * (null for the close button, the item otherwise), then the grid path sends an analytics event and
 * starts the screen chosen by the item's type from the stored context. Only the four-argument
 * constructor sets the fields and calls init; the other two build an empty frame.
 */
package com.meldetra.huinongbao.widget.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.activity.IMSearchUserActivity;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.mine.activity.BrowsingHistoryActivity;
import com.meldetra.huinongbao.mine.activity.MyPurchaseListActivity;
import com.meldetra.huinongbao.mine.activity.OtherActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.sale.activity.PurchaseListSettingActivity;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.BlurUtil;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.dalvetro.common.utils.StringUtils;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Content view of the toolbar's more-menu popup.
 */
public class ToolbarMorePopupContent extends FrameLayout {

    /**
     * Context used for inflation and for every navigation call; assigned only after the delegating
     * constructor chain has returned.
     */
    private Context context;
    /**
     * Created at field initialization and shared by the grid and the tap handler, which reads
     * items back from it by position.
     */
    private PopupMenuAdapter adapter = new PopupMenuAdapter();

    private List<MenuItemType> menuList = new ArrayList<>();
    private View popupParentView;

    /**
     * Optional; every call site checks it for null first.
     */
    private MenuItemClickListener itemClickListener;

    /**
     * Delegates to the two-argument constructor for the FrameLayout setup, then stores its
     * arguments; the parent view may be null, in which case no blur is applied.
     */
    public ToolbarMorePopupContent(View popupParentView, Context context, List<MenuItemType> menuList, MenuItemClickListener itemClickListener) {
        this(context, null);
        this.menuList = menuList;
        this.context = context;
        this.popupParentView = popupParentView;
        this.itemClickListener = itemClickListener;
        // Must come after the assignments above, since init reads the context, the list, the
        // parent view and the listener.
        init();
    }


    private void init() {
        // Passing this as root attaches the inflated layout directly inside this frame, so the
        // views found below are children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.toolbar_more_popup_content_layout, this);

        ImageView cIv = view.findViewById(R.id.iv_close);
        cIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    // Null tells the listener the popup was closed rather than an item chosen, so
                    // implementations must accept null.
                    itemClickListener.onItemClick(null);
                }
            }
        });

        GridViewExt menuListView = view.findViewById(R.id.grid_menu);
        menuListView.setAdapter(adapter);
        // The adapter is attached to the grid before its data is set.
        adapter.setNewData(menuList);

        if(popupParentView != null){
            // The blur source is the whole window root of the parent view, drawn into this view
            // before it is drawn; with no parent view the background is left as the layout defines
            // it.
            BlurUtil.blurOnPreDraw(context,popupParentView.getRootView(),this);
        }

        adapter.setOnItemClickListener(new HnBaseAdapter.OnItemClickListener<MenuItemType>() {
            @Override
            public void onItemClick(MenuItemType item,int position) {
                // The item is looked up again by position from the adapter; if that yields null,
                // nothing is reported, logged or started.
                MenuItemType menuItem = adapter.getItem(position);
                if (menuItem != null) {
                    // Without a context no listener call, event or navigation happens.
                    if (ToolbarMorePopupContent.this.context == null) return;
                    if (itemClickListener != null){
                        // The listener runs before the event and navigation, so the caller hears
                        // of the tap before any screen is started.
                        itemClickListener.onItemClick(menuItem);
                    }
                    //此处统计fastentrance_menu事件
                    StatisticsHelper.sendEventWithKeyValue("fastentrance_menu","menu_type",menuItem.label);
                    // Each case starts at most one screen; types not listed here do nothing beyond
                    // the listener call and the event.
                    switch (menuItem) {
                        case HOME:
                            Intent homeIntent = new Intent(ToolbarMorePopupContent.this.context, HomeActivity.class);
                            // HomeActivity is opened with an "id" extra: HOME passes 0, SELLER and
                            // CATEGORY both pass 1, and MINE passes 3.
                            homeIntent.putExtra("id",0);
                            ToolbarMorePopupContent.this.context.startActivity(homeIntent);
                            break;
                        case MINE:
                            Intent mineIntent = new Intent(ToolbarMorePopupContent.this.context, HomeActivity.class);
                            mineIntent.putExtra("id",3);
                            ToolbarMorePopupContent.this.context.startActivity(mineIntent);
                            break;
                        case FOOTPRINT:
                            ToolbarMorePopupContent.this.context.startActivity(BrowsingHistoryActivity.createIntent(ToolbarMorePopupContent.this.context, BrowsingHistoryActivity.Segment.SUPPLY));
                            break;
                        case SEARCH_USER:
                            UiUtil.startActivity(ToolbarMorePopupContent.this.context, IMSearchUserActivity.class);
                            break;
                        case CHAT:
                            // When logged out, this shows a toast and opens the login screen
                            // instead of the chat redirect.
                            if (HnUserInfoManager.isLoggedIn()) {
                                RedirectActivityUtil.redirectActivity(ToolbarMorePopupContent.this.context, "homePage",
                                        "chatPage", "app_internal");
                            } else {
                                UiUtil.showToast("登录信息失效，请重新登录");
                                UiUtil.startActivity(ToolbarMorePopupContent.this.context, LoginActivity.class);
                            }
                            break;

                        case SELLER:
                            Intent sellerIntent = new Intent(ToolbarMorePopupContent.this.context, HomeActivity.class);
                            sellerIntent.putExtra("id",1);
                            ToolbarMorePopupContent.this.context.startActivity(sellerIntent);
                            break;
                        case REPORT:
                            if (!HnUserInfoManager.isLoggedIn()) {
                                // When logged out, login is started for a result with request code
                                // 1234 and the handler returns; when logged in, this case only
                                // breaks.
                                UiUtil.startActivityForResult2(ToolbarMorePopupContent.this.context, LoginActivity.class, 1234);
                                return;
                            }
                            break;
                        case OTHER:
                            UiUtil.startActivity(ToolbarMorePopupContent.this.context, OtherActivity.class);
                            break;
                        case SET_FREQUENCY://设置频率
                            // Same login rule as CHAT: logged-out users get the toast and the
                            // login screen.
                            if (HnUserInfoManager.isLoggedIn()) {
                                UiUtil.startActivity(ToolbarMorePopupContent.this.context, PurchaseListSettingActivity.class);
                            } else {
                                UiUtil.showToast("登录信息失效，请重新登录");
                                UiUtil.startActivity(ToolbarMorePopupContent.this.context, LoginActivity.class);
                            }
                            break;
                        case PURCHASE_LIST://求购列表
                            UiUtil.startActivity(ToolbarMorePopupContent.this.context, PurchaseListActivity.class);
                            break;
                        case CATEGORY:
                            Intent categoryIntent = new Intent(ToolbarMorePopupContent.this.context, HomeActivity.class);
                            categoryIntent.putExtra("id",1);
                            ToolbarMorePopupContent.this.context.startActivity(categoryIntent);
                            break;
                        case ARG:
                            // ARG, SELL and MARKET each open the "web" redirect with a different
                            // ServerUrls address.
                            RedirectActivityUtil.redirectActivity(ToolbarMorePopupContent.this.context, "web", ServerUrls.hammerIndexUrl);
                            break;
                        case PUBLISH_PURCHASE:
                            // The context must be a BaseActivity here; any other Context makes
                            // this cast throw ClassCastException.
                            PurchaseFlowHelper.publishPurchase((BaseActivity) ToolbarMorePopupContent.this.context);
                            break;
                        case SELL:
                            RedirectActivityUtil.redirectActivity(ToolbarMorePopupContent.this.context, "web", ServerUrls.sellIndexDetailUrl);
                            break;
                        case MARKET:
                            RedirectActivityUtil.redirectActivity(ToolbarMorePopupContent.this.context, "web", ServerUrls.marketIndexDetailUrl);
                            break;
                        case MY_PURCHASE:
                            UiUtil.startActivity(ToolbarMorePopupContent.this.context, MyPurchaseListActivity.class);
                            break;
                    }
                }
            }
        });
    }

    public ToolbarMorePopupContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarMorePopupContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Binds each MenuItemType to one grid cell with its label, icon and, for chat only, an unread
     * badge.
     */
    public static class PopupMenuAdapter extends HnBaseAdapter<MenuItemType> {

        PopupMenuAdapter() {
            super(R.layout.item_toolbar_menu_layout);
        }

        @Override
        public void convert(VH holder, MenuItemType item, int position) {
            // A null entry leaves the recycled cell as it was.
            if(item == null){
                return;
            }
            TextView titleTv = holder.getView(R.id.tv_menu_title);
            titleTv.setText(StringUtils.toText((Object) item.label));
            ImageView iconIv = holder.getView(R.id.iv_icon);
            iconIv.setImageResource(item.iconRes);
            TextView msgNumTv = holder.getView(R.id.tv_msg_num);
            HnUIRoundLinearLayout msgLay = holder.getView(R.id.lay_msg);
            // The badge reads the shared static count on ToolbarMorePopup: with CHAT and a count
            // of 5 it is shown with "5", with a count of 0 it is hidden, and every other type
            // hides it.
            if(item == MenuItemType.CHAT && ToolbarMorePopup.unreadMessageCount > 0){
                msgLay.setVisibility(View.VISIBLE);
            }else {
                msgLay.setVisibility(View.GONE);
            }
            // The count text is set for CHAT even when the badge is hidden, so a later bind with a
            // positive count shows a current number.
            if(item == MenuItemType.CHAT){
                msgNumTv.setText(StringUtils.toText(ToolbarMorePopup.unreadMessageCount));
            }
        }
    }

    /**
     * Receives the tapped menu type, or null when the close button is pressed.
     */
    public interface MenuItemClickListener{

        void onItemClick(MenuItemType menuItemType);
    }
}
