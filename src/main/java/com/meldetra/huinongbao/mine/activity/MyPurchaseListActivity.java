/*
 * Shows the signed-in user's purchase requests in three tabs, in progress, stopped and rejected,
 * chosen by the status code "1", "5" or "2". Every load goes through loadList, which records the
 * status and asks PurchasePresenter for a page. The presenter answers through the PurchaseView
 * callbacks; showPurchaseList, for example, wraps each PurchaseDTO in a list row for
 * InterestGoodsListView. Row buttons open the quotation list or the manage screen, or call
 * presenter actions that depend on the row's state. Views must be bound and the list built before
 * the first load, and activity results, a posted LabelPair event or a tab change reload page 1.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.mine.presenter.PurchasePresenter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.MenuItemType;
import com.meldetra.huinongbao.misc.ToolbarMorePopup;
import com.meldetra.huinongbao.contract.PurchaseContract;
import com.meldetra.huinongbao.adapter.PurchaseListAdapter;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.sale.activity.MyPurchaseDetailActivity;
import com.meldetra.huinongbao.sale.model.bean.MyPurchaseMapBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LabelPair;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 采购列表
 */

public class MyPurchaseListActivity extends BaseMVPActivity<PurchasePresenter> implements PurchaseContract.PurchaseView {
    /**
     * onActivityResult checks for this request code; an OK result with it removes the row whose id
     * matches the returned "purchaseId".
     */
    private static final int REQUEST_OBTAIN_PRICE = 1000;
    /**
     * onPurchaseSaved opens the login screen with this code, and an OK result for it reloads page
     * 1 of the current tab.
     */
    public static final int REQUEST_LOGIN = 1999;
    /**
     * onCreate uses this code to open the login screen when no user is logged in; an OK result
     * reloads page 1.
     */
    private final int REQUEST_REFRESH = 70;
    private PurchaseListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Login ticket, read once in onCreate and passed to every presenter call made from this
     * activity.
     */
    private String ticket;
    @BindView(R.id.radio1)
    RadioButton radioPurchaseIng;
    @BindView(R.id.radio2)
    RadioButton radioPurchaseStoped;
    @BindView(R.id.radio3)
    RadioButton radioPurchaseRefuse;
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;
    /**
     * Status code of the current tab: "1" in progress, "5" stopped or "2" rejected. loadList
     * overwrites it before each request, and paging reuses it.
     */
    private String status;
    /**
     * List state per status code; the confirmation dialog reads the list, the current page and the
     * total pages from it.
     */
    private ArrayMap<String, MyPurchaseMapBean> purchaseMaps = new ArrayMap<>();

    @Override
    public void onPurchaseSaved() {
        // Opens login with REQUEST_LOGIN, so an OK result reloads the current tab.
        UiUtil.startActivity(this, LoginActivity.class, REQUEST_LOGIN);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showPurchaseError(String id) {
        // Sends the given id to the presenter's status request for page 1, with loading shown; the
        // status field is left unchanged.
        mPresenter.updatePurchaseStatus(ticket, id, 1, true);
    }

    public void init() {
        // The toolbar is configured before the tab labels and the list are set up.
        initHnToolbar();
        radioPurchaseIng.setText(getString(R.string.my_purchase_ing));
        radioPurchaseStoped.setText(getString(R.string.my_purchase_stop));
        radioPurchaseRefuse.setText(getString(R.string.my_purchase_refuse));
        adapter = new PurchaseListAdapter();
        // The empty state shows a "no related data" message. When the list asks for another page,
        // the callback loads it for whichever tab is current in status. The scroll callbacks do
        // nothing.
        viewList.setAdapter(this, adapter, new EmptyDataBean("没有相关数据", "", ""),
                11, new InterestGoodsListView.ListEventListener() {
                    @Override
                    public void getListContent(int currentPage) {
                        loadList(status, currentPage, false);
                    }
                }, null, new InterestGoodsListView.ScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }
                });
        // Must run after the adapter is created, because it attaches a listener to that adapter.
        setupItemClicks();
    }

    @Override
    protected void initHnToolbar() {
        // A fresh ToolbarConfig is filled in and then applied by super.initHnToolbar(), so every
        // field set here must come before that call.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.my_purchase);
        baseHnToolbarConfig.isShowMenu = true;
        baseHnToolbarConfig.isShowMenuDot = true;
        baseHnToolbarConfig.menuClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarMorePopup menuPop = new ToolbarMorePopup(MyPurchaseListActivity.this);
                List<MenuItemType> listItems = new ArrayList<>();
                listItems.add(MenuItemType.CHAT);
                listItems.add(MenuItemType.HOME);
                listItems.add(MenuItemType.SELLER);
                listItems.add(MenuItemType.PUBLISH_PURCHASE);
                // The popup is built on each click and is shown only while the activity is not
                // finishing.
                if (!isFinishing()) {
                    menuPop.showMenu(v, listItems);
                }
            }
        };
        super.initHnToolbar();
    }

    public void setupItemClicks() {
        // Handles taps on child views inside rows. The list view is told about every tap first.
        // After that, only rows of TYPE_MY_PURCHASE_LIST that have a non-null PurchaseDTO are
        // acted on, and the action is chosen by the id of the tapped view.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter, View tempview, final int position) {
                if (null != viewList) {
                    viewList.setOnItemChildClickListener(adapter, tempview, position);
                }
                InterestGoodsListBean infoBean = adapter.getItem(position);
                if (infoBean != null && infoBean.getItemType() == InterestGoodsListBean.TYPE_MY_PURCHASE_LIST) {
                    final PurchaseDTO purchase = infoBean.purchaseBean;
                    if (null == purchase) {
                        return;
                    }
                    switch (tempview.getId()) {
                        case R.id.lay_purchase_root://采购详情
                            if (purchase.getId() != null) {
                                // Clears the new-offer flag and replaces the row before opening
                                // the quotation list. After that screen is started, the last
                                // quotation is cleared and the row is redrawn.
                                purchase.setNewOffer(false);
                                adapter.setData(position, new InterestGoodsListBean(InterestGoodsListBean.TYPE_MY_PURCHASE_LIST, purchase));
                                //跳转询盘单列表
                                Intent intent = new Intent(MyPurchaseListActivity.this, ObtainPriceListActivity.class);
                                intent.putExtra("purchaseId", StringUtils.toSafeString(purchase.getId()));
                                intent.putExtra("purchase", purchase);
                                startActivity(intent);

                                purchase.setLastQuotation(null);
                                adapter.notifyItemChanged(position);
                            }
                            break;
                        case R.id.btn_manger://管理采购详情
                            if (purchase.getId() != null) {
                                Intent it = new Intent(MyPurchaseListActivity.this,
                                        MyPurchaseDetailActivity.class);
                                // The ticket is read again from HnUserInfoManager here rather than
                                // taken from the ticket field. The current tab's status is passed
                                // as "purchaseStatus".
                                it.putExtra("ticket", HnUserInfoManager.readLoginTicket(MyPurchaseListActivity.this));
                                it.putExtra("purchaseId", purchase.getId().toString());
                                it.putExtra("purchaseStatus", status);
                                startActivity(it);
                                break;
                            }
                            break;
                        case R.id.btn_stop_purchase:
                            // This button only shows a toast asking the user to refresh once a
                            // day; no request is made.
                            UiUtil.showToast("一天刷新一次哦，明天再来刷新吧！");
                            break;
                        case R.id.btn_del_purchase://删除采购
                            if (purchase.getId() != null) {
                                // The action depends on the purchase's trimmed state string. "1"
                                // asks the presenter to delete, "5" asks it to load the purchase,
                                // and "2" first shows a type-1 confirmation dialog. Any other
                                // state does nothing.
                                switch (StringUtils.toSafeString(purchase.getState()).trim()) {
                                    case "1"://采购中
                                        mPresenter.deletePurchase(ticket, purchase.getId(), position);
                                        break;
                                    case "5"://已停止
                                        mPresenter.loadPurchase(ticket, purchase.getId(), position);
                                        break;
                                    case "2": // 审核不通过：先确认
                                        showConfirmDialog(1, purchase, getString(R.string.my_purchase_delete_dialog_tips));
                                        break;
                                }
                            }
                            break;
                        case R.id.btn__show_purchase://查看采购
                            // Same steps as tapping the row root, but without the check that the
                            // purchase id is non-null.
                            purchase.setNewOffer(false);
                            adapter.setData(position, new InterestGoodsListBean(InterestGoodsListBean.TYPE_MY_PURCHASE_LIST, purchase));
                            //跳转询盘单列表
                            Intent intent = new Intent(MyPurchaseListActivity.this, ObtainPriceListActivity.class);
                            intent.putExtra("purchaseId", StringUtils.toSafeString(purchase.getId()));
                            intent.putExtra("purchase", purchase);
                            startActivity(intent);
                            purchase.setLastQuotation(null);
                            adapter.notifyItemChanged(position);
                            break;
                    }
                }

            }
        });
    }

    /**
     * Picks the starting tab from the "segment" extra: "underway" gives status "1", "stopped"
     * gives "5" and "rejected" gives "2". The chosen radio button is checked and drawn at size 17,
     * the others at 15. If the extra is missing or unknown, status keeps the value onCreate gave
     * it.
     */
    public void initSegmentFromIntent() {
        Intent intent = getIntent();
        if (null == intent || !intent.hasExtra("segment")) {
            return;
        }
        String segment = intent.getStringExtra("segment");
        if ("underway".equals(segment)) {//采购中
            status = "1";
            radioPurchaseIng.setChecked(true);
            // This branch sets sizes on the Paint, which takes pixels, while the other branches
            // call TextView.setTextSize, which takes sp. Bold is changed only in the underway and
            // rejected branches.
            radioPurchaseIng.getPaint().setFakeBoldText(true);
            radioPurchaseIng.getPaint().setTextSize(17);
            radioPurchaseStoped.getPaint().setTextSize(15);
            radioPurchaseRefuse.getPaint().setTextSize(15);
            radioPurchaseStoped.getPaint().setFakeBoldText(false);
            radioPurchaseRefuse.getPaint().setFakeBoldText(false);
        } else if ("stopped".equals(segment)) {
            status = "5";
            radioPurchaseStoped.setChecked(true);
            radioPurchaseIng.setTextSize(15);
            radioPurchaseStoped.setTextSize(17);
            radioPurchaseRefuse.setTextSize(15);
        } else if ("rejected".equals(segment)) {
            status = "2";
            radioPurchaseRefuse.setChecked(true);
            radioPurchaseIng.setTextSize(15);
            radioPurchaseStoped.setTextSize(15);
            radioPurchaseRefuse.setTextSize(17);
            radioPurchaseIng.getPaint().setFakeBoldText(false);
            radioPurchaseStoped.getPaint().setFakeBoldText(false);
            radioPurchaseRefuse.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onPurchaseDeleted() {
        // Responds to this callback only by showing PurchaseFlowHelper's certification tips; the
        // list is not changed here.
        PurchaseFlowHelper.showCertificationTips(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set by the refresh and login codes so that one reload runs after the switch. Results
        // other than RESULT_OK are ignored.
        boolean refresh = false;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_OBTAIN_PRICE://报价
                    String purchaseId = data.getStringExtra("purchaseId");
                    // An empty or absent id ends the method and skips the reload below. A
                    // non-numeric id makes Long.valueOf throw NumberFormatException.
                    if (TextUtils.isEmpty(purchaseId)) {
                        return;
                    }
                    long id = Long.valueOf(purchaseId);
                    List<InterestGoodsListBean> listData = adapter.getData();
                    if (listData != null && listData.size() > 0) {
                        // Removes rows whose purchase id equals the returned id. The remaining
                        // rows are set back as new data; if none remain, the list view gets null
                        // for page 1, as showPurchaseList does for an empty result.
                        for (int i = 0; i < listData.size(); i++) {
                            InterestGoodsListBean infoBean = listData.get(i);
                            if (infoBean != null && infoBean.getItemType() == InterestGoodsListBean.TYPE_MY_PURCHASE_LIST) {
                                PurchaseDTO purchase = infoBean.purchaseBean;
                                if (purchase != null && purchase.getId() != null) {
                                    if (purchase.getId() == id) {
                                        listData.remove(i);
                                    }
                                }
                            }
                        }

                        if (listData.size() > 0) {
                            adapter.setNewData(listData);
                        } else {
                            viewList.setListData(null, 1);
                        }
                    }
                    break;
                case REQUEST_REFRESH:
                    refresh = true;
                    break;
                case REQUEST_LOGIN:
                    refresh = true;
                    break;
            }

            if (refresh) {
                loadList(status, 1, true);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before init() uses them, status defaults to "1" before
        // the intent can override it, and the ticket is read before the first loadList sends it.
        setContentView(R.layout.activity_my_purchase_list);
        unbinder = ButterKnife.bind(this);
        init();
        status = "1";
        initSegmentFromIntent();
        if (!HnUserInfoManager.isLoggedIn()) {
            // If no user is logged in, login opens with REQUEST_REFRESH, but the first load below
            // still runs with the stored ticket. An OK login result reloads page 1.
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_REFRESH);
        }
        ticket = HnUserInfoManager.readLoginTicket(this);
        loadList(status, 1, true);
        // Registered after the first load so that LabelPair events reach onRefreshList; onDestroy
        // unregisters it.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the event subscriber and clears the ButterKnife bindings. unbinder is set to
        // null because a second unbind would throw.
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe
    public void onRefreshList(LabelPair labelPair) {
        // Any posted LabelPair reloads page 1 of the current tab with loading shown; the event's
        // content is not read.
        loadList(status, 1, true);
    }

    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.tv_publish_purchase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio1://采购中
                if (!status.equals("1")) {
                    loadList("1", 1, true);
                    StatisticsHelper.sendEventWithKeyValue("purchase_type", "type", "采购中");
                    radioPurchaseIng.getPaint().setFakeBoldText(true);
                    radioPurchaseStoped.getPaint().setFakeBoldText(false);
                    radioPurchaseRefuse.getPaint().setFakeBoldText(false);
                    radioPurchaseIng.setTextSize(17);
                    radioPurchaseStoped.setTextSize(15);
                    radioPurchaseRefuse.setTextSize(15);
                }
                break;
            case R.id.radio2://已停止
                if (!status.equals("5")) {
                    loadList("5", 1, true);
                    StatisticsHelper.sendEventWithKeyValue("purchase_type", "type", "已停止");
                    radioPurchaseIng.getPaint().setFakeBoldText(false);
                    radioPurchaseStoped.getPaint().setFakeBoldText(true);
                    radioPurchaseRefuse.getPaint().setFakeBoldText(false);
                    radioPurchaseIng.setTextSize(15);
                    radioPurchaseStoped.setTextSize(17);
                    radioPurchaseRefuse.setTextSize(15);
                }
                break;
            case R.id.radio3://已驳回
                if (!status.equals("2")) {
                    loadList("2", 1, true);
                    StatisticsHelper.sendEventWithKeyValue("purchase_type", "type", "已驳回");
                    radioPurchaseIng.getPaint().setFakeBoldText(false);
                    radioPurchaseStoped.getPaint().setFakeBoldText(false);
                    radioPurchaseRefuse.getPaint().setFakeBoldText(true);
                    radioPurchaseIng.setTextSize(15);
                    radioPurchaseStoped.setTextSize(15);
                    radioPurchaseRefuse.setTextSize(17);

                }
                break;
            case R.id.tv_publish_purchase: //采购管理
                PurchaseFlowHelper.publishPurchase(this);
                StatisticsHelper.sendEventWithKeyValue("purchase_click", "from", "采购管理");
                break;
        }
    }

    @Override
    public void showLoading(boolean show, boolean hide) {
        super.showLoading(show, hide);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // The swipe layout may be absent, so it is checked before its refreshing state is set.
        if (viewList.getSwp() != null) {
            viewList.getSwp().setRefreshing(refresh);
        }
    }

    @Override
    public void showCount(int adapterPosition) {
        // Removes the row at the given position from the adapter.
        adapter.remove(adapterPosition);
    }

    @Override
    protected PurchasePresenter generatePresenter() {
        return new PurchasePresenter();
    }

    private void showConfirmDialog(final int type, final PurchaseDTO purchase, String tips) {
        // The right button confirms. Type 1 submits the purchase using the list state stored for
        // the current status. Any other type saves it using the state stored under "1", while
        // still passing the current status. Both read purchaseMaps, whose get returns null for a
        // status with no entry.
        ButtonDialog.createTwoButtonWithContent(this, getString(R.string.tip), tips, new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                if (type == 1) {
                    MyPurchaseMapBean purchaseMapBean = purchaseMaps.get(status);
                    mPresenter.submitPurchase(ticket, purchase, purchaseMapBean.getList(), status, purchaseMapBean.getCurrentPage(), purchaseMapBean.getTotalpage());
                } else {
                    MyPurchaseMapBean purchaseMapBean = purchaseMaps.get("1");
                    mPresenter.savePurchase(ticket, purchase, purchaseMapBean.getList(), status, purchaseMapBean.getCurrentPage(), purchaseMapBean.getTotalpage());
                }
            }
        }).show();
    }

    public void loadList(String status, int targetPage, boolean needShowLoading) {
        // Status is stored first so that later paging and tab clicks use the tab being loaded.
        this.status = status;
        mPresenter.updatePurchaseStatus(ticket, status, targetPage, needShowLoading);
    }

    @Override
    public void showPurchaseList(String status, List<PurchaseDTO> purchaseDTOList, int targetPage) {
        // A null or empty result passes null to the list view for that page. Otherwise each
        // PurchaseDTO becomes a TYPE_MY_PURCHASE_LIST row; for example, page 2 with three
        // purchases passes three rows with page 2.
        if (purchaseDTOList == null || purchaseDTOList.isEmpty()) {
            viewList.setListData(null, targetPage);
        } else {
            List<InterestGoodsListBean> data = new ArrayList<>();
            for (PurchaseDTO purchase : purchaseDTOList) {
                data.add(new InterestGoodsListBean(InterestGoodsListBean.TYPE_MY_PURCHASE_LIST, purchase));
            }
            viewList.setListData(data, targetPage);
        }
    }

    @Override
    public void showPurchaseStatus(int position, long operateTime) {
        // position indexes the adapter's data list. The purchase gets the new operate time and the
        // refresh flag and is moved to index 0. The adapter is then told of a move to the first
        // slot after the headers. With one header and position 3, this calls notifyItemMoved(3, 1)
        // and notifyItemChanged(1, 2).
        InterestGoodsListBean infoBean = adapter.getData().get(position);
        if (infoBean != null && infoBean.getItemType() == InterestGoodsListBean.TYPE_MY_PURCHASE_LIST) {
            PurchaseDTO purchase = infoBean.purchaseBean;
            if (purchase == null) {
                return;
            }
            purchase.setOperateTime(operateTime);
            purchase.setRefreshFlag(true);

            adapter.getData().remove(position);
            adapter.getData().add(0, new InterestGoodsListBean(InterestGoodsListBean.TYPE_MY_PURCHASE_LIST, purchase));

            adapter.notifyItemMoved(position, adapter.getHeaderLayoutCount());
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount(), position - adapter.getHeaderLayoutCount());
            UiUtil.showToast("已刷新\n将获得更多询盘机会");
        }
    }
}
