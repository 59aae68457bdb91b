/*
 * Shows the signed-in user's saved shops and saved supply products in two tabs. Each tab is a
 * pull-to-refresh list whose rows come from a synchronized list of holder objects. getShopFromNet
 * and getSupplyFromNet post paged requests through NetFunction tagged 1 and 3, and the two delete
 * methods post tagged 2 and 4. Every reply lands in mHandler, which reads the tag as Who, appends
 * or removes rows, sets the end-of-list flags, rolls page numbers back on failure and refreshes
 * the adapters. The refresh listeners move the page numbers before each request, and
 * refreshHandler only stops the pull animations when no request is sent.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.sellbuy.SellInfoActivity;
import com.meldetra.huinongbao.activity.shop.ShopInfoActivity;
import com.meldetra.huinongbao.bean.UserInfo;
import com.meldetra.huinongbao.common.Constants;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;
import com.meldetra.huinongbao.view.PullToRefreshBase;
import com.meldetra.huinongbao.view.PullToRefreshBase.Mode;
import com.meldetra.huinongbao.view.PullToRefreshBase.OnRefreshListener;
import com.meldetra.huinongbao.view.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的收藏
 *
 */
public class MyEnshrineActivity extends BaseActivity implements OnClickListener {

    Button btPublis = null;

    /**
     * Bound to R.id.goBack in onCreate; its clicks reach onClick here, which hands them to
     * BaseActivity.
     */
    Button btGoBack = null;// 返回按钮

    EditText edtPhone = null;

    EditText edtSecurity = null;

    /**
     * Pull-to-refresh wrapper for the shop tab; onCreate takes its inner ListView with
     * getRefreshableView and keeps it in storeListView.
     */
    PullToRefreshListView storeLst = null;
    /**
     * Pull-to-refresh wrapper for the supply tab; its inner ListView is kept in suppleListView.
     */
    PullToRefreshListView suppleLst = null;

    // 适配器
    SupplyAdapter supplyAdapter = null;
    /**
     * Both adapters read the shared holder lists directly and keep no copy, so every change to
     * lstStoreHolder or lstSupplyHolder must be followed by notifyDataSetChanged on the matching
     * adapter.
     */
    StoreAdapter storeAdapter = null;

    /**
     * End-of-list flag for shops: mHandler sets it true when a successful page holds fewer than
     * Constants.PAGESIZE rows and false otherwise; while it is true a pull-up undoes its page
     * increment and sends no request.
     */
    Boolean shopFlag = false;
    /**
     * End-of-list flag for supply rows, set by mHandler under the same rule as shopFlag.
     */
    Boolean supplyFlag = false;

    /**
     * True when the last shop request came from a pull-down at page 1. mHandler uses it to know
     * which way to roll the page number back.
     */
    Boolean shopModeFlag = false;
    /**
     * Same role as shopModeFlag for the supply list, but a pull-down above page 1 leaves it true,
     * because that path steps back one page instead of resetting to page 1.
     */
    Boolean supplyModeFlag = false;

    /** 商铺列表当前页数 */
    private int shopPageNo = 1;

    /**
     * 供应列表当前页数
     */
    private int supplyPageNo = 1;
    /**
     * Cleared by the first getShopFromNet call, so only the opening load swaps the shop list for
     * the loading panel.
     */
    private boolean isFirst = true;

    /**
     * ListView的StoreHolder集合
     */
    private List<StoreHolder> lstStoreHolder = Collections
            .synchronizedList(new ArrayList<StoreHolder>());

    /**
     * ListView的实体Bean集合
     */
    private List<SupplyHolder> lstSupplyHolder = Collections
            .synchronizedList(new ArrayList<SupplyHolder>());

    // TabView
    private TabHost tabHost;
    /**
     * Inner ListViews of the two tabs; mHandler switches each background between white and the
     * not_found drawable by whether its holder list has any rows.
     */
    private ListView suppleListView;
    private ListView storeListView;

    /**
     * Loading panel shown in place of the shop list during the first shop request; mHandler hides
     * it again on every reply of any kind.
     */
    private LinearLayout loading;

    /**
     * what 1 ends the shop list's pull animation and what 2 the supply list's; the refresh
     * listeners send here on the paths where no request is made, so the animation still stops.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                storeLst.onRefreshComplete();
            } else if (msg.what == 2) {
                suppleLst.onRefreshComplete();
            }
        }
    };

    /**
     * 下拉刷新事件
     */
    OnRefreshListener<ListView> ShoprefreshListener = new OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            // The branch is chosen by which edge started the pull: PULL_FROM_END asks for the next
            // page, PULL_FROM_START reloads from page 1.
            Mode mode = refreshView.getCurrentMode();
            // Sent to refreshHandler only on the paths that make no request.
            Message msg = new Message();
            // For a pull-up the page number is raised before the end-of-list check. If the last
            // page was already reached, the raise is undone and only the animation is stopped,
            // through refreshHandler.
            if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
                shopModeFlag = false;
                shopPageNo = shopPageNo + 1;
                if (!shopFlag) {
                    // The label, fading edge and drawing cache calls precede every request made
                    // from both refresh listeners.
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
                    refreshView.setFadingEdgeLength(0);
                    refreshView.setDrawingCacheEnabled(false);
                    // The reply returns to mHandler as Who 1. Example: at page 2 with shopFlag
                    // false a pull-up asks for page 3; if that page comes back empty, mHandler
                    // steps shopPageNo back to 2.
                    getShopFromNet();
                } else {
                    // Example: at page 4 with shopFlag true the page goes to 5 and back to 4, so
                    // later pulls and failure handling still see page 4.
                    shopPageNo = shopPageNo - 1;
                    msg.what = 1;// 停止刷新动画
                    refreshHandler.sendMessage(msg);
                }

            } else if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                shopModeFlag = true;
                // Above page 1, a pull-down reloads the list from page 1. The rows are cleared
                // first, and a false mode flag keeps a failure at page 1.
                if (shopPageNo > 1) {
                    shopModeFlag = false;
                    shopPageNo = 1;
                    // The old rows are dropped before the reply arrives, because mHandler always
                    // appends and page 1 would otherwise land below the rows already shown.
                    lstStoreHolder.clear();
                    storeAdapter.notifyDataSetChanged();
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
                    refreshView.setFadingEdgeLength(0);
                    refreshView.setDrawingCacheEnabled(false);
                    getShopFromNet();
                } else {
                    // At page 1 the animation is stopped at once, and a request goes out only when
                    // the list is empty; reloading a filled first page would append its rows a
                    // second time.
                    msg.what = 1;
                    refreshHandler.sendMessage(msg);
                    shopPageNo = 1;
                    if (lstStoreHolder.isEmpty()) {
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
                        refreshView.setFadingEdgeLength(0);
                        refreshView.setDrawingCacheEnabled(false);
                        getShopFromNet();
                    }
                }
            }
        }
    };

    /**
     * Same paging rules as ShoprefreshListener but on supplyPageNo, supplyFlag and what 2, and a
     * toast tells the user the last page is reached. onCreate sets this list to PULL_FROM_END
     * only.
     */
    OnRefreshListener<ListView> SupplyrefreshListener = new OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            Mode mode = refreshView.getCurrentMode();
            Message msg = new Message();
            if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
                // The increment comes before the flag check and is undone when supplyFlag is set,
                // e.g. page 3 becomes 4 and then 3 again.
                supplyPageNo = supplyPageNo + 1;
                supplyModeFlag = false;
                if (!supplyFlag) {
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
                    refreshView.setFadingEdgeLength(0);
                    refreshView.setDrawingCacheEnabled(false);
                    getSupplyFromNet();
                } else {
                    supplyPageNo = supplyPageNo - 1;
                    showShortToast("目前已是最后一页数据");
                    msg.what = 2;// 停止刷新动画
                    refreshHandler.sendMessage(msg);
                }

            } else if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
                supplyModeFlag = true;

                if (supplyPageNo > 1) {// pageNo大于1时开始上一页事件
                    // No rows are cleared on this path, and supplyModeFlag stays true so mHandler
                    // adds the page back if the request fails.
                    supplyPageNo = (supplyPageNo - 1);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
                    refreshView.setFadingEdgeLength(0);
                    refreshView.setDrawingCacheEnabled(false);
                    getSupplyFromNet();

                } else {
                    // At page 1 only the animation is stopped, unless the list is empty, in which
                    // case page 1 is requested.
                    msg.what = 2;
                    refreshHandler.sendMessage(msg);
                    supplyPageNo = 1;
                    if (lstSupplyHolder.isEmpty()) {
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(getRefreshLable());
                        refreshView.setFadingEdgeLength(0);
                        refreshView.setDrawingCacheEnabled(false);
                        getSupplyFromNet();
                    }
                }
            }
        }
    };

    /**
     * Receives every NetFunction reply of this screen: the bundle's "string" holds the response
     * text and "Who" the tag passed to the NetFunction constructor, where 1 is the shop list, 2 a
     * shop delete, 3 the supply list and 4 a product delete.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            super.handleMessage(msg);
            String result = bundle.getString("string");
            int Who = bundle.getInt("Who");

            // Runs on success and failure alike, undoing what the first getShopFromNet call did to
            // the loading panel and the shop list.
            loading.setVisibility(View.GONE);
            storeLst.setVisibility(View.VISIBLE);
            // On a network error the page number moved before the request is put back. Who 1 is
            // the shop list and Who 3 the supply list; the delete replies change nothing here. A
            // pull-up (mode flag false) had added one, so one is taken off again, but never below
            // 1. A pull-down (mode flag true) had taken one off, so one is added back. For
            // example, at page 3 a supply pull-down asks for page 2, and a failure restores 3.
            if (isNetError(msg)) {// 网络连接出错
                if (Who == 1) {// 商铺列表的网络访问;
                    if (!shopModeFlag) {
                        if (shopPageNo > 1) {
                            shopPageNo = shopPageNo - 1;
                            storeLst.onRefreshComplete();
                        }
                    } else {
                        shopPageNo = shopPageNo + 1;
                        storeLst.onRefreshComplete();
                    }
                } else if (Who == 3) {// 供应;
                    if (!supplyModeFlag) {
                        if (supplyPageNo > 1) {
                            supplyPageNo = supplyPageNo - 1;
                            suppleLst.onRefreshComplete();
                        }
                    } else {
                        supplyPageNo = supplyPageNo + 1;
                        suppleLst.onRefreshComplete();
                    }
                }
            } else {
                try {
                    // Each reply is read as JSON with replyCode and replyMsg, and replyCode "0"
                    // means success. Bad JSON or a missing key throws into the catch below, which
                    // leaves the lists and page numbers as they were.
                    JSONObject jObject = new JSONObject(result);
                    String replyCode = jObject.get("replyCode").toString();
                    String replyMsg = jObject.get("replyMsg").toString();
                    switch (Who) {
                    case 1:// 获取商铺列表
                        // The animation is stopped before parsing, so it ends even when replyCode
                        // is not "0".
                        storeLst.onRefreshComplete();
                        if (replyCode.equalsIgnoreCase("0")) {
                            JSONObject resultData = jObject.getJSONObject("ResultData");
                            // ResultData.ShopItems holds one page of shops; each item becomes a
                            // StoreHolder appended to the end of lstStoreHolder.
                            JSONArray jsonArray = (JSONArray) resultData.get("ShopItems");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                String shopName = object.getString("shopName");
                                String address = object.getString("address");
                                String realnameAuthStatus = object.getString("realnameAuthStatus")
                                        .toString();
                                String tmpAuditStatus = "";
                                // realnameAuthStatus "2" gives the verified label; any other
                                // value, including an empty one, gives the unverified label.
                                if (realnameAuthStatus.equalsIgnoreCase("2")) {
                                    tmpAuditStatus = "【已认证】";
                                } else {
                                    tmpAuditStatus = "【未认证】";
                                }
                                // collectId names the saved entry and is what a delete sends;
                                // shopId is only used to open ShopInfoActivity.
                                String shopId = object.getString("shopId");
                                String collectId = object.getString("collectId");
                                StoreHolder msgHolder = new StoreHolder(shopName, tmpAuditStatus,
                                        address, shopId, collectId);
                                lstStoreHolder.add(msgHolder);
                            }
                            // Reset before the size checks so a full page reopens paging. If
                            // PAGESIZE were 10: 10 rows keep shopFlag false, 4 rows set it true,
                            // and 0 rows keep it false but step shopPageNo back so the next
                            // pull-up asks for the same page again.
                            shopFlag = false;
                            if (len == 0) {// 加载完毕一条数据都没有才显示最后更新时间
                                storeLst.getLoadingLayoutProxy().setLastUpdatedLabel(
                                        getRefreshLable());
                                if (shopPageNo > 1) {
                                    shopPageNo = shopPageNo - 1;
                                }
                            } else if (len < Constants.PAGESIZE) {
                                shopFlag = true;
                            }
                            storeAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero replyCode rolls the page number back by the same rule as
                            // the network-error path above.
                            if (!shopModeFlag) {
                                if (shopPageNo > 1) {
                                    shopPageNo = shopPageNo - 1;
                                }
                            } else {
                                shopPageNo = shopPageNo + 1;
                            }
                        }

                        // The background follows the whole list rather than this page, so an empty
                        // later page keeps the white background when earlier rows exist.
                        if (lstStoreHolder.size() > 0) {
                            storeListView.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            storeListView.setBackgroundResource(R.drawable.not_found);
                        }

                        break;
                    case 2:// 商铺删除
                        // A successful delete echoes the collect id in ResultData.shopCollectIds,
                        // and the first holder whose collect id matches, ignoring case, is
                        // removed.
                        if (replyCode.equalsIgnoreCase("0")) {
                            JSONObject resultData = jObject.getJSONObject("ResultData");
                            String shopCollectIds = resultData.get("shopCollectIds").toString();
                            // With an empty echoed id nothing is removed and no toast is shown.
                            if (shopCollectIds.equalsIgnoreCase("") || shopCollectIds == null) {
                            } else {
                                for (StoreHolder holder : lstStoreHolder) {
                                    if (holder.getTxt_collectId().equalsIgnoreCase(shopCollectIds)) {
                                        lstStoreHolder.remove(holder);
                                        // Leaving the loop right after the remove keeps the list
                                        // from being changed while its iteration continues.
                                        break;
                                    }
                                }
                                if (lstStoreHolder.size() > 0) {
                                    storeListView.setBackgroundColor(getResources().getColor(
                                            R.color.white));
                                } else {
                                    storeListView.setBackgroundResource(R.drawable.not_found);
                                }
                                storeAdapter.notifyDataSetChanged();
                                showLongToast("商铺删除成功！");
                            }
                        } else {
                            // A failed delete only shows the server's replyMsg; the row stays.
                            showLongToast(replyMsg);
                        }
                        break;
                    case 3:// 供应

                        suppleLst.onRefreshComplete();
                        if (replyCode.equalsIgnoreCase("0")) {

                            JSONObject resultData = jObject.getJSONObject("ResultData");
                            // ResultData.productItems holds one page of products; relativePath is
                            // stored as the image path that SupplyAdapter hands to the image
                            // loader.
                            JSONArray jsonArray = (JSONArray) resultData.get("productItems");
                            int len = jsonArray.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                String productName = object.getString("productName");
                                String mobilephone = object.getString("mobilephone");
                                String price = object.getString("price");
                                String productId = object.getString("productId");
                                String collectId = object.getString("collectId");
                                String relative_path = object.getString("relativePath");

                                SupplyHolder msgHolder = new SupplyHolder(productName, mobilephone,
                                        price, relative_path, productId, collectId);
                                lstSupplyHolder.add(msgHolder);
                            }
                            // Same end-of-list rule as the shop case: a short page sets
                            // supplyFlag, and an empty page steps supplyPageNo back to the last
                            // page that had rows.
                            supplyFlag = false;
                            if (len == 0) {
                                suppleLst.getLoadingLayoutProxy().setLastUpdatedLabel(
                                        getRefreshLable());
                                if (supplyPageNo > 1) {
                                    supplyPageNo = supplyPageNo - 1;
                                }
                            } else if (len < Constants.PAGESIZE) {
                                supplyFlag = true;
                            }

                            // In this case the background is updated only on a successful reply.
                            if (lstSupplyHolder.size() > 0) {
                                suppleListView
                                        .setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                suppleListView.setBackgroundResource(R.drawable.not_found);
                            }
                            supplyAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero replyCode rolls supplyPageNo back by the same rule as the
                            // network-error path.
                            if (!supplyModeFlag) {
                                if (supplyPageNo > 1) {
                                    supplyPageNo = supplyPageNo - 1;
                                }
                            } else {
                                supplyPageNo = supplyPageNo + 1;
                            }
                        }

                        break;
                    case 4:// 删除供求信息
                        if (replyCode.equalsIgnoreCase("0")) {
                            // A successful product delete echoes the collect id in
                            // ResultData.productCollectIds; the first supply row whose collect id
                            // matches, ignoring case, is removed.
                            JSONObject resultData = jObject.getJSONObject("ResultData");
                            String productCollectIds = resultData.get("productCollectIds")
                                    .toString();
                            // An empty echoed id removes nothing and shows no toast.
                            if (productCollectIds.equalsIgnoreCase("") || productCollectIds == null) {
                            } else {
                                for (SupplyHolder holder : lstSupplyHolder) {
                                    if (holder.getTxt_collect_Id()
                                            .equalsIgnoreCase(productCollectIds)) {
                                        lstSupplyHolder.remove(holder);
                                        // Leaving the loop right after the remove keeps the list
                                        // from being changed mid-iteration.
                                        break;
                                    }
                                }
                                if (lstSupplyHolder.size() > 0) {
                                    suppleListView.setBackgroundColor(getResources().getColor(
                                            R.color.white));
                                } else {
                                    suppleListView.setBackgroundResource(R.drawable.not_found);
                                }
                                supplyAdapter.notifyDataSetChanged();
                                showLongToast("产品删除成功！");
                            }
                        } else {
                            // A failed delete only shows the server's replyMsg.
                            showLongToast(replyMsg);
                        }

                        break;
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Display options handed to imageLoader.displayImage for each supply row image.
     */
    DisplayImageOptions options;

    /**
     * Binds the views, builds both tabs, then gives each list its loading drawable, refresh
     * listener, mode and adapter, and sends the first request for each. Both replies reach the
     * same mHandler and are told apart by Who.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_enshrine_activity);
        initializeView();

        loading = (LinearLayout) findViewById(R.id.loadingMsg);
        // titleTxt is used only after initializeView has run.
        titleTxt.setText(R.string.my_enshrine);

        storeLst = (PullToRefreshListView) findViewById(R.id.lstMyEnshrine_Store);
        suppleLst = (PullToRefreshListView) findViewById(R.id.lstMyEnshrine_Supply);

        btGoBack = (Button) findViewById(R.id.goBack);
        btGoBack.setOnClickListener(this);

        // Tab代码
        tabHost = (TabHost) findViewById(R.id.TabHost01);
        // setup must run before addTab when the TabHost is taken from the layout by id.
        tabHost.setup();
        // 商铺Tab
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(createTabView("商铺"))
                .setContent(R.id.LinearLayout3));
        // 供应信息Tab
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(createTabView("供应"))
                .setContent(R.id.LinearLayout4));

        // 设置默认Tab
        tabHost.setCurrentTab(0);
        // Colors the tab bar for the default tab; the listener set next repaints it on every later
        // switch.
        updateTab(tabHost);
        tabHost.setOnTabChangedListener(new OnTabChangedListener());

        // 设置刷新背景资源
        Drawable d = mContext.getResources().getDrawable(R.drawable.loading_bg);// 背景文件
        // The same loading drawable is given to both lists.
        storeLst.getLoadingLayoutProxy().setLoadingDrawable(d);
        storeLst.setOnRefreshListener(ShoprefreshListener);
        // On the shop list a pull-up loads the next page and a pull-down reloads from page 1.
        storeLst.setMode(Mode.BOTH);// 设置下拉和上拉都有效果
        // 为商铺列表增加适配器
        storeListView = storeLst.getRefreshableView();
        // 为listView增加StoreAdapter适配器
        storeAdapter = new StoreAdapter(this, mHandler);
        storeListView.setAdapter(storeAdapter);
        // First shop request at page 1; isFirst is still true, so it shows the loading panel.
        getShopFromNet();

        // 设置刷新背景资源
        suppleLst.getLoadingLayoutProxy().setLoadingDrawable(d);
        suppleLst.setOnRefreshListener(SupplyrefreshListener);
        suppleLst.setMode(Mode.PULL_FROM_END);// 只设置上拉有效果
        // 为供应信息列表增加适配器
        suppleListView = suppleLst.getRefreshableView();
        // 为listView增加SupplyAdapter适配器
        supplyAdapter = new SupplyAdapter(this, mHandler);
        // The supply adapter is set before the first supply request is sent.
        suppleListView.setAdapter(supplyAdapter);
        // 加载供应信息
        getSupplyFromNet();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 商铺
    private void getShopFromNet() {
        // Only the first call hides the list behind the loading panel; later calls keep the list
        // visible while its pull animation runs.
        if (isFirst) {
            loading.setVisibility(View.VISIBLE);
            storeLst.setVisibility(View.GONE);
            isFirst = false;
        } else {
            loading.setVisibility(View.GONE);
            storeLst.setVisibility(View.VISIBLE);
        }
        // Uses the signed-in user's id from the application object.
        UserInfo ui = HnApplicationLike.getInstance().userInfo;
        // Tag 1 routes the reply to the shop-list case of mHandler; the new NetFunction replaces
        // the one held in netFunction.
        netFunction = new NetFunction(mContext, mHandler, 1);
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ui.getUserId());
        logInfo("商铺页数：shopPageNo : " + shopPageNo);
        // currentPage is 1-based and is whatever the refresh listeners or mHandler last left in
        // shopPageNo.
        map.put("currentPage", String.valueOf(shopPageNo));
        /** 显示的条数 */
        map.put("pageSize", String.valueOf(Constants.PAGESIZE));

        // The map of userId, currentPage and pageSize is sent as one JSON string under
        // requestJsonStr.
        String reqStr = netFunction.getRegReqJsonStr(map);
        params.put("requestJsonStr", reqStr);
        netFunction.postStringRequest(NetRequest.getShopCollectList, params);
    }

    // 供应
    private void getSupplyFromNet() {
        // Same request shape as getShopFromNet, tagged 3 and sent to getProductCollectList; it
        // leaves the loading panel alone.
        UserInfo ui = HnApplicationLike.getInstance().userInfo;
        netFunction = new NetFunction(mContext, mHandler, 3);
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", ui.getUserId());
        logInfo("我的消息列表请求：supplyPageNo : " + supplyPageNo);
        map.put("currentPage", String.valueOf(supplyPageNo));
        /** 显示的条数 */
        map.put("pageSize", String.valueOf(Constants.PAGESIZE));

        String reqStr = netFunction.getRegReqJsonStr(map);
        params.put("requestJsonStr", reqStr);
        netFunction.postStringRequest(NetRequest.getProductCollectList, params);
    }

    @SuppressLint("ResourceAsColor")
    private void updateTab(TabHost tabHost) {
        // Paints the current tab light green and every other tab dark gray, with the tab strip
        // turned off.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            tabHost.getTabWidget().setStripEnabled(false);
            if (tabHost.getCurrentTab() == i) {
                view.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.darkgray));
            }

        }
    }

    @Override
    public void onClick(View v) {
        // All clicks, the back button included, are passed to BaseActivity.
        super.onClick(v);
    }

    // 删除商铺收藏
    private void deleteShopEnshrine(String shopCollectIds) {
        // Sends one shop collect id under shopCollectIds, tagged 2; the row leaves the list only
        // after mHandler sees replyCode "0".
        netFunction = new NetFunction(mContext, mHandler, 2);
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopCollectIds", shopCollectIds);
        String reqStr = netFunction.getRegReqJsonStr(map);
        params.put("requestJsonStr", reqStr);
        netFunction.postStringRequest(NetRequest.delShopCollect, params);

    }

    // 删除产品收藏
    private void deleteProductEnshrine(String productId) {
        // The argument is a collect id, since the supply adapter passes getTxt_collect_Id; tag 4
        // routes the reply to the product-delete case.
        netFunction = new NetFunction(mContext, mHandler, 4);
        RequestParams params = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("productCollectIds", productId);
        String reqStr = netFunction.getRegReqJsonStr(map);
        params.put("requestJsonStr", reqStr);
        netFunction.postStringRequest(NetRequest.delProductCollect, params);

    }

    /**
     * Fades an image in over 500 ms only the first time its URI finishes loading; later loads of
     * the same URI, as on recycled rows, show at once. The URI list is static and synchronized, so
     * every instance shares it and it keeps growing for the life of the process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that yields no bitmap is not recorded, so a later successful load of that URI
            // still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    // 供应适配器
    public class SupplyAdapter extends BaseAdapter {
        private Handler MyHandler = null;
        Context context;
        LayoutInflater inflater;
        int pt = 0;

        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public SupplyAdapter(Context context, Handler h) {
            MyHandler = h;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Count, items and ids come straight from lstSupplyHolder, and an item's id is its
         * position.
         */
        public int getCount() {
            return lstSupplyHolder.size();
        }

        public Object getItem(int position) {
            return lstSupplyHolder.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row brings its HolderControl in its tag; a new row inflates
            // supply_item_list_image and caches its child views in a new HolderControl.
            HolderControl holderControl;
            if (convertView != null) {
                holderControl = (HolderControl) convertView.getTag();
            } else {
                holderControl = new HolderControl();
                convertView = inflater.inflate(R.layout.supply_item_list_image, null);

                holderControl.txt_product_name = (TextView) convertView
                        .findViewById(R.id.txt_product_name);

                holderControl.txt_price = (TextView) convertView.findViewById(R.id.txt_price);

                holderControl.Bt_DeleteEnshrine = (Button) convertView
                        .findViewById(R.id.bt_deleteEnshrine);

                holderControl.txt_telephone = (TextView) convertView.findViewById(R.id.txt_telephone);

                holderControl.supply_image = (ImageView) convertView
                        .findViewById(R.id.supply_image);

                convertView.setTag(holderControl);
            }
            SupplyHolder tmpDel = lstSupplyHolder.get(position);
            String tmpPrice = tmpDel.gettxt_price();
            // Price strings "0" and "0.00" are shown as 面议; any other value, such as "0.0", is
            // shown as given.
            if ("0".equals(tmpPrice) || "0.00".equals(tmpPrice)) {
                tmpPrice = "面议";
            }
            holderControl.txt_product_name.setText(tmpDel.gettxt_product_name());
            holderControl.txt_price.setText("单价:" + tmpPrice);
            holderControl.txt_telephone.setText("电话:" + tmpDel.gettxt_telephone());
            // The image path is handed to the image loader as stored; the listener fades it in on
            // first display.
            imageLoader.displayImage(tmpDel.getimg_Path(), holderControl.supply_image, options,
                    animateFirstListener);

            holderControl.Bt_DeleteEnshrine.setText("删除收藏");
            // The confirm action reads the button's tag, which is reset to the current position at
            // every bind, so a recycled row deletes the entry it now shows.
            final HolderControl control = holderControl;
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == control.Bt_DeleteEnshrine) {
                        final View tmpV = v;
                        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
                        dialog.setContentView(R.layout.phone_question);
                        TextView textContent = (TextView) dialog.findViewById(R.id.telephoneask);
                        Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
                        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
                        textContent.setText(R.string.delete_tip);
                        callBtn.setText(R.string.sure);
                        cancelBtn.setText(R.string.cancel);
                        callBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The Integer tag is turned into a string and back into an index,
                                // e.g. tag 3 gives "3" and lstSupplyHolder.get(3).
                                String position = String.valueOf(tmpV.getTag());
                                SupplyHolder sh = null;
                                if (position != null || position != "") {
                                    sh = lstSupplyHolder.get(Integer.valueOf(position));
                                }
                                // Only sends the request; the row stays until mHandler sees
                                // replyCode "0" for tag 4.
                                deleteProductEnshrine(sh.getTxt_collect_Id());
                                dialog.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            };
            holderControl.Bt_DeleteEnshrine.setTag(position);
            holderControl.Bt_DeleteEnshrine.setOnClickListener(listener);

            // The row's view id is set to its position so the row click below can find its holder;
            // this replaces any id the layout gave the root view.
            convertView.setId(position);
            // 点击事件
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String position = String.valueOf(v.getId());
                    SupplyHolder sh = null;
                    if (position != null || position != "") {
                        sh = lstSupplyHolder.get(Integer.valueOf(position));
                    }
                    // Opens SellInfoActivity with the product id under "pId".
                    Intent intent = new Intent(context, SellInfoActivity.class);
                    intent.putExtra("pId", sh.getTxt_product_Id());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * Child views found once per inflated row and kept in the row's tag.
         */
        class HolderControl {
            public TextView txt_product_name;
            public TextView txt_price;
            public TextView txt_telephone;
            public Button Bt_DeleteEnshrine;// 取消供应信息关注
            public ImageView supply_image;
        }
    }

    // 商铺适配器
    public class StoreAdapter extends BaseAdapter {
        private Handler MyHandler = null;
        Context context;
        LayoutInflater inflater;
        int pt = 0;

        public StoreAdapter(Context context, Handler h) {
            MyHandler = h;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Mirrors SupplyAdapter over lstStoreHolder, with no image and with shop rows.
         */
        public int getCount() {
            return lstStoreHolder.size();
        }

        public Object getItem(int position) {
            return lstStoreHolder.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            // A recycled row brings its HolderControl in its tag; a new row inflates
            // store_item_list_image and caches its child views.
            HolderControl holderControl;
            if (convertView != null) {
                holderControl = (HolderControl) convertView.getTag();
            } else {
                holderControl = new HolderControl();
                convertView = inflater.inflate(R.layout.store_item_list_image, null);

                holderControl.txt_company_name = (TextView) convertView
                        .findViewById(R.id.txt_company_name);

                holderControl.txt_attestation_state = (TextView) convertView
                        .findViewById(R.id.txt_attestation_state);

                holderControl.txt_address = (TextView) convertView.findViewById(R.id.txt_address);

                holderControl.Bt_DeleteEnshrine = (Button) convertView
                        .findViewById(R.id.bt_deleteEnshrine);

                convertView.setTag(holderControl);
            }
            StoreHolder tmpDel = lstStoreHolder.get(position);

            holderControl.txt_company_name.setText(tmpDel.getTxt_company_name());
            // Shows the verification label built in mHandler, not the raw status.
            holderControl.txt_attestation_state.setText(tmpDel.getTxt_attestation_state());
            holderControl.txt_address.setText("地址:" + tmpDel.getTxt_address());
            holderControl.Bt_DeleteEnshrine.setText("删除收藏");

            final HolderControl control = holderControl;
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == control.Bt_DeleteEnshrine) {
                        final View tmpV = v;
                        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
                        dialog.setContentView(R.layout.phone_question);
                        TextView textContent = (TextView) dialog.findViewById(R.id.telephoneask);
                        Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
                        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
                        textContent.setText(R.string.delete_tip);
                        callBtn.setText(R.string.sure);
                        cancelBtn.setText(R.string.cancel);
                        callBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String position = String.valueOf(tmpV.getTag());
                                StoreHolder sh = null;
                                if (position != null || position != "") {
                                    sh = lstStoreHolder.get(Integer.valueOf(position));
                                }
                                // Deletes by the shop collect id; mHandler matches the echoed id
                                // against getTxt_collectId.
                                deleteShopEnshrine(sh.getTxt_collectId());
                                dialog.dismiss();
                            }
                        });
                        cancelBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                }
            };

            // Reset at each bind so the confirm action reads the position this recycled row now
            // shows.
            holderControl.Bt_DeleteEnshrine.setTag(position);
            holderControl.Bt_DeleteEnshrine.setOnClickListener(listener);

            // The position doubles as the view id so the row click can look up its holder.
            convertView.setId(position);
            // 点击事件
            convertView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    String position = String.valueOf(v.getId());
                    StoreHolder sh = null;
                    if (position != null || position != "") {
                        sh = lstStoreHolder.get(Integer.valueOf(position));
                    }
                    // Opens ShopInfoActivity with shopId and shopName extras.
                    Intent intent = new Intent(context, ShopInfoActivity.class);
                    intent.putExtra("shopId", sh.getTxt_shopId());
                    intent.putExtra("shopName", sh.getTxt_company_name());
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class HolderControl {
            public TextView txt_company_name;
            public TextView txt_attestation_state;
            public TextView txt_address;
            public Button Bt_DeleteEnshrine;
        }
    }

    // 商铺Holder
    class StoreHolder implements Parcelable {
        public String getTxt_shopId() {
            return txt_shopId;
        }

        public void setTxt_shopId(String txt_shopId) {
            this.txt_shopId = txt_shopId;
        }

        public String getTxt_collectId() {
            return txt_collectId;
        }

        public void setTxt_collectId(String txt_collectId) {
            this.txt_collectId = txt_collectId;
        }

        /**
         * Row data for one saved shop.
         */
        public String txt_company_name;// 商铺名称
        public String txt_attestation_state;// 认证状态未认证 / 已认证
        public String txt_address;// 商铺地址
        public String txt_shopId;
        /**
         * Collect id of the saved entry, sent by the delete request and matched against the delete
         * reply.
         */
        public String txt_collectId;

        public StoreHolder(String txt_company_name, String txt_attestation_state,
                String txt_address, String txt_shopId, String txt_collectId) {
            this.txt_company_name = txt_company_name;
            this.txt_attestation_state = txt_attestation_state;
            this.txt_address = txt_address;
            this.txt_shopId = txt_shopId;
            this.txt_collectId = txt_collectId;

        }

        public String getTxt_company_name() {
            return txt_company_name;
        }

        public void setTxt_company_name(String txt_company_name) {
            this.txt_company_name = txt_company_name;
        }

        public String getTxt_attestation_state() {
            return txt_attestation_state;
        }

        public void setTxt_attestation_state(String txt_attestation_state) {
            this.txt_attestation_state = txt_attestation_state;
        }

        public String getTxt_address() {
            return txt_address;
        }

        public void setTxt_address(String txt_address) {
            this.txt_address = txt_address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five strings are written in constructor argument order so createFromParcel can
            // pass the reads straight to the constructor.
            dest.writeString(this.txt_company_name);
            dest.writeString(this.txt_attestation_state);
            dest.writeString(this.txt_address);
            dest.writeString(this.txt_shopId);
            dest.writeString(this.txt_collectId);
        }

        // 必须按写入顺序读取数据，不然会出现获取数据出错
        public final Parcelable.Creator<StoreHolder> creator = new Parcelable.Creator<StoreHolder>() {
            @Override
            public StoreHolder[] newArray(int size) {
                return new StoreHolder[size];
            }

            @Override
            public StoreHolder createFromParcel(Parcel source) {// 按照顺序读取
                // Java evaluates the arguments left to right, so the five reads come back in the
                // order they were written.
                return new StoreHolder(source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readString());
            }
        };
    }

    // 供应Holder
    class SupplyHolder implements Parcelable {
        /**
         * Row data for one saved product.
         */
        public String txt_product_name;// 产品标题名称

        public String getTxt_collect_Id() {
            return txt_collect_Id;
        }

        public void setTxt_collect_Id(String txt_collect_Id) {
            this.txt_collect_Id = txt_collect_Id;
        }

        public String txt_product_Id;// 产品ID

        public String getTxt_product_Id() {
            return txt_product_Id;
        }

        public void setTxt_product_Id(String txt_product_Id) {
            this.txt_product_Id = txt_product_Id;
        }

        public String txt_telephone;// 手机号码

        public String txt_price;// 单价

        public String img_Path;// 图片

        /**
         * Collect id of the saved entry, sent by the delete request; the product id is only used
         * to open SellInfoActivity.
         */
        public String txt_collect_Id;

        public SupplyHolder(String txt_product_name, String txt_telephone, String txt_price,
                String img_Pathr, String txt_product_Id, String collect_id) {
            this.txt_product_name = txt_product_name;
            this.txt_telephone = txt_telephone;
            this.txt_product_Id = txt_product_Id;
            this.txt_price = txt_price;
            this.img_Path = img_Pathr;

            this.txt_collect_Id = collect_id;
        }

        public String gettxt_product_name() {
            return txt_product_name;
        }

        public void settxt_product_name(String txt_product_name) {
            this.txt_product_name = txt_product_name;
        }

        public String gettxt_telephone() {
            return txt_telephone;
        }

        public void settxt_telephone(String txt_telephone) {
            this.txt_telephone = txt_telephone;
        }

        public String gettxt_price() {
            return txt_price;
        }

        public void settxt_price(String txt_price) {
            this.txt_price = txt_price;
        }

        public String getimg_Path() {
            return img_Path;
        }

        public void setimg_Path(String txt_relative_path) {
            this.img_Path = txt_relative_path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order equals constructor argument order: name, phone, price, image path,
            // product id, collect id, which createFromParcel relies on.
            dest.writeString(this.txt_product_name);
            dest.writeString(this.txt_telephone);
            dest.writeString(this.txt_price);
            dest.writeString(this.img_Path);
            dest.writeString(this.txt_product_Id);// 产品id
            dest.writeString(this.txt_collect_Id);
        }

        // 必须按写入顺序读取数据，不然会出现获取数据出错
        public final Parcelable.Creator<SupplyHolder> creator = new Parcelable.Creator<SupplyHolder>() {
            @Override
            public SupplyHolder[] newArray(int size) {
                return new SupplyHolder[size];
            }

            @Override
            public SupplyHolder createFromParcel(Parcel source) {// 按照顺序读取
                // Arguments are evaluated left to right, matching the six writes.
                return new SupplyHolder(source.readString(), source.readString(),
                        source.readString(), source.readString(), source.readString(), source
                                .readString());
            }
        };
    }

    /**
     * Called when the user switches tabs; it reselects the tab by its tag ("tab1" or "tab2") and
     * repaints the tab bar through updateTab.
     */
    class OnTabChangedListener implements OnTabChangeListener {
        // tab切换
        @Override
        public void onTabChanged(String tabId) {
            tabHost.setCurrentTabByTag(tabId);
            updateTab(tabHost);

        }
    }
}
