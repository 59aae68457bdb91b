/*
 * Shows the signed-in user's own supplies in status tabs, with paging, keyword search, a
 * batch-refresh header, an ad banner and per-row action buttons. A tab click or the launch segment
 * sets statusCode, and reloadData then starts a page-1 load, either through the swipe layout or by
 * calling the presenter's loadSupplyList with statusCode, keyword and page. The presenter answers
 * through SupplyView callbacks such as showSupplyList, updateSupplyFilter, loadOtherInfo and
 * showReleaseCheck. On the pending tab, a locally stored draft is put at the head of page 1.
 * EventBus events, registered in onStart and unregistered in onDestroy, reload or patch the list
 * when drafts, qualifications, certification or membership change elsewhere.
 */
package com.meldetra.huinongbao.mine.activity;

import com.dalvetro.widget.misc.DividerBuilder;


import app.ui.input.DensityUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.model.bean.SupplyInfo;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.event.CartClearEvent;
import com.meldetra.huinongbao.event.EntityEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.RefreshListEvent;
import com.meldetra.huinongbao.event.Spacer;
import com.meldetra.huinongbao.core.event.SupplyDraftChangedEvent;
import com.meldetra.huinongbao.event.TextStyle;
import com.meldetra.huinongbao.entity.ReleaseBeforeCheckBean;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.model.bean.MineSupplyListOtherInfoRequestDto;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemButtonBean;
import com.meldetra.huinongbao.mine.model.bean.MySupplyTabBean;
import com.meldetra.huinongbao.mine.model.bean.OwnListDialogResponseDtoOwnListDialogResponseDto;
import com.meldetra.huinongbao.mine.model.bean.UserVipDaysBean;
import com.meldetra.huinongbao.mine.presenter.MineSupplyListPresenter;
import com.meldetra.huinongbao.mine.view.widget.AddPowerFailDialog;
import com.meldetra.huinongbao.mine.view.widget.BottomDialog;
import com.meldetra.huinongbao.mine.view.widget.ConfirmDialog;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mvvm.dialog.BaseDataBindingDialog;
import com.meldetra.huinongbao.samples.activity.SampleSettingActivity;
import com.meldetra.huinongbao.contract.SupplyContract;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.helper.QualificationGuard;
import com.meldetra.huinongbao.adapter.MySupplyAdapter;
import com.meldetra.huinongbao.adapter.MySupplyTabAdapter;
import com.meldetra.huinongbao.supply.activity.FastModifyPriceActivity;
import com.meldetra.huinongbao.supply.activity.FreightTemplateManagerActivity;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyBakupInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplySingleRefreshResponseBean;
import com.meldetra.huinongbao.supply.bean.UserQualificationByCateIdResponseDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.user.view.widget.ClearableSearchIconEditText;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.ImageDialog;
import com.meldetra.huinongbao.widget.adapter.DialogTextIMageAdapter;
import com.meldetra.huinongbao.widget.dialog.SupplyBuyCoinDialog;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.GuideDialog;
import com.dalvetro.widget.misc.RatioRoundImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SupplyView for the MineSupplyListPresenter built in generatePresenter. Every
 * presenter call goes through the inherited mPresenter field.
 */
public class MySupplyListActivity extends BaseMVPActivity<MineSupplyListPresenter> implements SupplyContract.SupplyView {

    /**
     * Intent extra read once in init. The values underway, stopped, rejected, uncomplete and power
     * each pick a statusCode and a tab index. Any other value keeps the default status and only
     * hides the reject tip.
     */
    private static final String EXTRA_SEGMENT = "segment";
    /**
     * Request codes matched in onActivityResult, which acts only on RESULT_OK. The sample and
     * login codes are passed to startActivityForResult from this class.
     */
    private static final int REQUEST_SAMPLE_SETTING = 1;
    private static final int REQUEST_LOGIN = 100;
    private static final int REQUEST_MODIFY_PRICE = 2333;


    @BindView(R.id.im_imageIco)
    ImageView imImageIco;

    @BindView(R.id.im_imageRight)
    ImageView imImageRight;

    @BindView(R.id.banner_rootLayout)
    ConstraintLayout bannerRootLayout;

    private com.dalvetro.widget.misc.SpaceItemDecoration2 itemDecoration;

    @BindView(R.id.tv_bannerTitle)
    TextView tvBannerTitle;

    /**
     * 副标题
     */
    @BindView(R.id.tv_bannerContent)
    TextView tvBannerContent;

    /**
     * Pending count from the last updateSupplyFilter call. The draft events reuse it to recompute
     * the pending-tab badge without asking the server again.
     */
    private int draftCount;

    @BindView(R.id.ratio_bannerRoundImageView)
    RatioRoundImageView ratioBannerRoundImageView;

    private Unbinder unbinder;
    private MySupplyAdapter adapter;
    @BindView(R.id.iv_close_reject_tip)
    ImageView ivRejectTip;
    @BindView(R.id.ll_reject_tip)
    LinearLayout llRejectTip;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R.id.ivBuyCoinTips)
    ImageView ivBuyCoinTips;

    @BindView(R.id.ll_toolbar_search)
    LinearLayout llToolbarSearch;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Keyword passed to every presenter list request. It stays null until the first search action,
     * is set from the search field on the IME search action, and is reset to an empty string by
     * cancelSearch.
     */
    private String searchKeyword;

    /**
     * Header with the batch-refresh button and a flipper. It is inflated once in initHeaderView
     * and then added to or removed from the adapter, so it shows only while the on-sale tab is
     * active.
     */
    private View headerView;
    private View flipperFirstView;
    private View flipperSecondView;
    private ViewFlipper headerFlipper;
    private TextView refreshContentView;
    private ImageView headerQuestionView;
    private HnUIRoundButton refreshButton;
    /**
     * One-shot timer that hides the guide tip 2000 ms after it appears. saveGuide and onDestroy
     * both cancel it and set it to null.
     */
    private Timer guideTimer;
    /**
     * Created on first use by showForceStrategyDialog and reused after that, so the sheet keeps
     * its content view between openings.
     */
    private BottomDialog forceStrategyDialog;

    private MySupplyTabAdapter tabAdapter;

    private View footerView;
    private TextView footerLinkView;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.link_tv)
    TextView link_tv;

    @BindView(R.id.ll_empty)
    LinearLayout layNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_sub_ips)
    TextView tv_sub_ips;//副标题

    @BindView(R.id.rv_recyclerview)
    RecyclerView rvTabRecyclerView;//tab

    @BindView(R.id.view_linef5)
    View viewLinef5; //线

    @BindView(R.id.et_search)
    ClearableSearchIconEditText editSearch;//搜索框

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_guide)
    TextView tvGuide;

    /**
     * Shared by showRefreshRule and showQualificationDialog. Their listeners dismiss whatever this
     * field holds when clicked, which is the dialog created most recently.
     */
    private ButtonDialog tipDialog;

    private ButtonDialog tutorialDialog;

    // 当前供应缓存对象
    MineSupplyListResponseDto currentSupply;
    /**
     * Starts as the server count from updateSupplyFilter. updateWeightedCount then raises or
     * lowers it locally and never lets it go below zero.
     */
    private int weightedCount;
    /**
     * When non-null, a TextStyle event with neither toggle nor arrow opens the edit page for this
     * supply.
     */
    private MineSupplyListResponseDto pendingQualificationSupply;

    /**
     * The list last given to the adapter by renderSupplies. removeSupplyItem and updateSupplyItem
     * locate rows in it with indexOf, so a row matches by equals on the object the presenter
     * passes back.
     */
    private List<MineSupplyListResponseDto> supplyList = new ArrayList<>();
    /**
     * Status filter sent with each list request. The values "0", "5", "2,4", "1" and "10086"
     * belong to tab positions 0 to 4 in showTabByStatus, and refreshEmptyState picks its
     * empty-state text by the same values.
     */
    private String statusCode = "";
    /**
     * One-based page number. reloadData resets it to 1 and pull-up adds 1 before loading.
     * renderSupplies compares the item count against pageIndex times PAGE_SIZE to decide whether
     * more pages exist.
     */
    private int pageIndex = 1;  //分页初始化页码
    /**
     * The order here fixes the index-to-status mapping used in showTabByStatus and init.
     * updateTabTitle later appends counts, so a title such as 销售中 becomes 销售中(5).
     */
    private String[] tabTitles = new String[]{"销售中", "待上架", "被驳回", "已下架", "加权中"}; //供应状态分类名称
    /**
     * True while the search bar replaces the toolbar. The scroll listener then leaves the bottom
     * bar alone, because showSearch has already hidden it.
     */
    private boolean searchMode = false;

    /**
     * 上架操作对应的提示内容
     */
    public enum SupplyAction {
        /**
         * Each type is compared with the statusNum the presenter passes to showSupplyTab, and the
         * matching label becomes the toast text.
         */
        ON_SHELF(1, "已上架"),
        OFF_SHELF(2, "已下架"),
        REFRESH(3, "已刷新！\n将获得更多生意机会");

        private int type;
        private String label;

        SupplyAction(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 显示认证提示
     */
    private void showAdvanceCertificationDialog() {
        // The left button only closes the prompt. The right button opens the advanced
        // certification screen.
        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                UiUtil.startActivity(MySupplyListActivity.this, AdvanceCertificationActivity.class);
            }
        }).show();
    }

    /**
     * Asks the server for a one-time operation dialog, but only while at least one of the three
     * per-ticket keys (ticket plus _1, _2 or _3) is still missing from preferences. For example,
     * ticket abc and dialog type 2 give the key abc_2, which is written once that image has been
     * shown.
     */
    private void checkOperationDialog() {
        if (!PrefsUtils2.contains(this, HnUserInfoManager.getLoginTicket() + "_3")
                || !PrefsUtils2.contains(this, HnUserInfoManager.getLoginTicket() + "_1")
                || !PrefsUtils2.contains(this, HnUserInfoManager.getLoginTicket() + "_2")) {
            RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                    .getOwnListDialog()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<OwnListDialogResponseDtoOwnListDialogResponseDto>(this) {
                        @Override
                        public void onSuccess(OwnListDialogResponseDtoOwnListDialogResponseDto own) {
                            // A null response or dialog type 0 means there is nothing to show.
                            if (own == null || own.dialog == 0) {
                                return;
                            }
                            String url = own.dialogPicPath;
                            String jumpUrl = ServerUrls.BUY_VIP_URL;
                            String key = HnUserInfoManager.getLoginTicket() + "_" + own.dialog;
                            // With no server image, types 1 and 2 fall back to bundled images and
                            // send their own analytics event. Type 3 shows the certification
                            // prompt and returns before its key is written, so it is not marked as
                            // shown.
                            if (TextUtils.isEmpty(url)) {
                                if (1 == own.dialog) {
                                    url = UiUtil.getResourceUri(R.drawable.ic_seven_permission);//加权弹窗
                                    StatisticsHelper.onEvent("gain_privilege");

                                } else if (2 == own.dialog) {
                                    url = UiUtil.getResourceUri(R.drawable.ic_seven_permission_canceld);//取消加权弹窗
                                    StatisticsHelper.onEvent("cancel_privilege");
                                } else if (3 == own.dialog) {
                                    showAdvanceCertificationDialog();
                                    return;
                                }
                            }
                            // The shown-once key is written right after the image dialog opens, so
                            // later entries skip this dialog type for the same login ticket.
                            if (!PrefsUtils2.contains(HnApplicationLike.getAppContext(), key)) {
                                ImageDialog imageDialog = new ImageDialog(MySupplyListActivity.this, url, jumpUrl);
                                // Only the weighted-grant and weighted-cancel dialogs record a
                                // click event. Any other type shows the image with no click
                                // tracking.
                                if (1 == own.dialog || 2 == own.dialog) {
                                    imageDialog.setOnClickListener(() -> {
                                        StatisticsHelper.onEvent(1 == own.dialog ? "gain_privilege_partner" : "cancel_privilege_partner");
                                    });
                                }
                                imageDialog.show();
                                PrefsUtils2.putValue(HnApplicationLike.getAppContext(), key, true);

                            }
                        }

                        // Failures are ignored, so no dialog appears and no key is written. The
                        // next launch asks again.
                        @Override
                        public void onFail(int errCode, String errText) {

                        }
                    });
        }
    }

    private String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * 获取游离供应
     * @return supply
     */
    private MineSupplyListResponseDto getDraftSupply() {
        // The draft source depends on ServerConfig. When it is enabled, the SupplyUtil draft is
        // converted. Otherwise the encrypted supplyInfo preference is used, but only when its
        // supply has a non-empty category name. The method returns null when there is no usable
        // draft.
        boolean serverDraftEnd = ServerConfig.isEnabled(this);
        MineSupplyListResponseDto mineSupply = null;
        if (serverDraftEnd) {
            SupplyBakupInfoBean supplyInfo = SupplyUtil.getSupplyDraft(this);
            if (supplyInfo != null) {
                mineSupply = supplyInfo.toMySupplyBean();
            }
        } else {
            Object obj = PrefsUtils2.getEncrypted(this, "supplyInfo");
            if (obj != null) {
                SupplyInfo supplyInfo = (SupplyInfo) obj;
                if (supplyInfo.getSupply() != null && !TextUtils.isEmpty(supplyInfo.getSupply().getCateName())) {
                    mineSupply = supplyInfo.toMySupplyItemBean();
                }
            }
        }
        return mineSupply;
    }

    /**
     * tabAdapter中对加权中的显示处理：
     * 1. 当前是会员
     * 1.1 如果当前tab没有"加权中"，加进去
     * 1.2 如果已经有了就显示，不做处理
     * 2 当前不是会员
     * 2.1 如果当前tab有"加权中"，把"加权中"删掉
     * 2.2 如若当前tab没有"加权中"，无需操作
     */
    private void refreshVipTabs() {
        // Changes the adapter's own list in place and then hands it back with setNewData. Titles
        // are matched with contains because they may carry a count suffix, so 加权中(3) still counts
        // as the weighted tab. A tab added here has no count until the next updateTabTitle call.
        if (null == tabAdapter) {
            return;
        }
        List<MySupplyTabBean> tabs = tabAdapter.getData();
        if (tabs == null || tabs.size() <= 0) {
            return;
        }
        if (HnUserInfoManager.isVip()) {
            boolean hasWeightedTab = false;
            Iterator<MySupplyTabBean> iterator = tabs.iterator();
            while (iterator.hasNext()) {
                MySupplyTabBean tab = iterator.next();
                if (tab.title.contains("加权中")) {
                    hasWeightedTab = true;
                    break;
                }
            }
            if (!hasWeightedTab) {
                MySupplyTabBean tab = new MySupplyTabBean();
                tab.title = "加权中";
                tabs.add(tab);
                tabAdapter.setNewData(tabs);
            }
        } else {
            // For non-members every weighted tab is removed. The weighted position 4 then no
            // longer exists, and showTabByStatus can no longer be reached with it.
            Iterator<MySupplyTabBean> iterator = tabs.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().title.contains("加权中")) {
                    iterator.remove();
                }
            }
            tabAdapter.setNewData(tabs);
        }
    }

    /**
     * Builds the launch intent. The segment string decides which tab and status init selects
     * first.
     */
    public static Intent buildIntent(Context context, String segment) {
        Intent intent = new Intent(context, MySupplyListActivity.class);
        intent.putExtra(EXTRA_SEGMENT, segment);
        return intent;
    }

    /**
     * Makes the list visible before loading. The true argument sends the load through the swipe
     * layout's autoRefresh rather than a direct presenter call.
     */
    private void reloadFirstPage() {
        swp.setVisibility(View.VISIBLE);
        layNoData.setVisibility(View.GONE);
        reloadData(true, false);
    }

    /**
     * The second flipper view is added before the first. A ViewFlipper starts on child 0, so the
     * second view shows first. loadOtherInfo removes flipperFirstView once no first-refresh offer
     * applies.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_supply_item, null);
        headerFlipper = headerView.findViewById(R.id.vf_flipper);
        flipperFirstView = LayoutInflater.from(this).inflate(R.layout.header_my_supply_flipper_first_view, null);
        flipperSecondView = LayoutInflater.from(this).inflate(R.layout.header_my_supply_flipper_second_view, null);
        headerFlipper.addView(flipperSecondView);
        headerFlipper.addView(flipperFirstView);
        refreshContentView = headerView.findViewById(R.id.tv_refresh_content);
        headerQuestionView = headerView.findViewById(R.id.iv_header_question);
        refreshButton = headerView.findViewById(R.id.hrb_refresh);

        headerQuestionView.setOnClickListener(v -> showRefreshRule());
        refreshButton.setOnClickListener(v -> showRefreshConfirm());
    }

    /**
     * 初始化RecyclerView的ItemDecoration
     */
    private void initItemDecoration() {
        // Sets side and item spacing on a SpaceItemDecoration2 with edges turned off.
        itemDecoration = new com.dalvetro.widget.misc.SpaceItemDecoration2(this);
        itemDecoration.setEdge(false, 0, 0, 0, 0);
        itemDecoration.setSpace(10, 20, 10, 10);
    }

    /**
     * Acts only while the guide tip is visible. Writing the preference flag stops renderSupplies
     * from ever showing the tip again, and the pending timer is cancelled so it does not fire
     * later.
     */
    private void saveGuide() {
        if (tvGuide != null && tvGuide.getVisibility() == View.VISIBLE) {
            tvGuide.setVisibility(View.GONE);
            PrefsUtils2.putValue(this, "GUIDE_DIALOG_MY_SUPPLY_IS_FIRST_SHOW", "isShowed");
            if (null != guideTimer) {
                guideTimer.cancel();
                guideTimer = null;
            }
        }
    }

    /**
     * The presenter's answer arrives in loadOtherInfo, which sets up the refresh header and the
     * banner.
     */
    private void requestVipInfo() {
        if (null != mPresenter) {
            mPresenter.loadOtherInfo();
        }
    }

    /**
     * Four columns, so the fifth tab wraps to a second row. The first tab starts checked. A click
     * first moves the checked state and then switches status and reloads.
     */
    private void initTabs() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvTabRecyclerView.setLayoutManager(manager);
        List<MySupplyTabBean> datas = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            MySupplyTabBean tab = new MySupplyTabBean();
            tab.title = tabTitles[i];
            if (i == 0) {
                tab.isChecked = true;
            }
            datas.add(tab);
        }
        tabAdapter = new MySupplyTabAdapter(datas);
        rvTabRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTab(position);
            showTabByStatus(position);
        });
    }

    /**
     * 刷新确认
     */
    private void showRefreshConfirm() {
        // The right button asks the presenter to refresh all supplies. The left button goes
        // through the same cancel handling as dismissing the dialog.
        ButtonDialog.createTwoButtonWithTitle(MySupplyListActivity.this, "是否全部刷新", "取消", "确定", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onClickLeftButton() {
                onCancel();
            }

            @Override
            public void onClickRightButton() {
                mPresenter.refreshAll();
            }
        }).show();
    }

    /**
     * 刷新规则说明
     */
    private void showRefreshRule() {
        // Fixed rule text shown in a one-button dialog whose button and cancel both close it.
        String message = "1、每个供应每天可刷新3次，2次间间隔2小时；\n" +
                "2、批量刷新跟单个刷新规则一致，如某供应今天单个；刷新已达3次，则批量刷新不会生效；\n" +
                "3、每日首次刷新供应可得30粮票，刷新后在“粮票中心”领取；\n" +
                "4、保持供应刷新状态可以增加供应曝光量。";
        tipDialog = ButtonDialog.createOneButtonWithTitle(MySupplyListActivity.this, "供应刷新规则", message, "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onCancel() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickButton() {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    private void initItemButtons() {
        // The button bean carries only a supply id, so the full row is found by comparing ids over
        // the adapter data. A click whose id is not in the current data is ignored.
        adapter.setOnButtonClickListener(new MySupplyAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(MySupplyItemButtonBean buttonBean) {
                MineSupplyListResponseDto supply = null;
                if (adapter != null && adapter.getDataSize() > 0) {
                    List<MineSupplyListResponseDto> dataSource = adapter.getData();
                    for (MineSupplyListResponseDto item : dataSource) {
                        if (item.getSupplyId().longValue() == buttonBean.getSupplyId().longValue()) {
                            supply = item;
                            break;
                        }
                    }
                }
                if (supply == null) {
                    return;
                }
                saveGuide();

                // The button key is converted to ButtonEnum by name. A key with no matching
                // constant leaves buttonType null and the click does nothing.
                MineSupplyListResponseDto.ButtonEnum buttonType = null;
                try {
                    buttonType = MineSupplyListResponseDto.ButtonEnum.valueOf(buttonBean.getKey());
                } catch (IllegalArgumentException e) {
                    // Keys without a matching constant are ignored.
                }
                if (buttonType == null) {
                    return;
                }
                switch (buttonType) {
                    case EDIT_SUPPLY://编辑供应,跳到详情页
                        if (!HnUserInfoManager.isLoggedIn()) {
                            UiUtil.startActivity(MySupplyListActivity.this, LoginActivity.class);
                        } else {
                            SupplyUtil.gotoSupplyDetail(MySupplyListActivity.this, StringUtils.longToString(supply.getSupplyId()));
                        }
                        break;
                    case UPDATE_SUPPLY://编辑草稿，未完成
                        // On the pending tab, a row with id 0 is the local draft that the server
                        // does not hold yet, so it goes to the draft editing flow. Any row with a
                        // real id opens the edit page.
                        if (MySupplyListActivity.this.statusCode.contains("5")) {//未完成
                            if(supply.getSupplyId().longValue() != 0L){
                                //编辑草稿，未完成，跳转编辑页面
                                gotoReleasePage(supply);
                            }else {
                                SupplyUtil.getInstance().releaseBefore504EditDraft(MySupplyListActivity.this);
                            }
                        }else{
                            //编辑草稿，未完成，跳转编辑页面
                            gotoReleasePage(supply);
                        }
                        break;
                    // Both keys share one handler, which chooses add or cancel from the row's
                    // current weighted flag rather than from which button was tapped.
                    case POWER_ADD://加权
                    case POWER_CANCEL://取消加权
                        checkWeightedAndRefresh(supply);
                        break;
                    case SAMPLE://设置是否提供样品
                        openSampleSetting(supply);
                        break;
                    case DELETE://删除供应
                        showSupplyItem(supply);
                        break;
                    case REFRESH:
                        // Refreshing, going on shelf and quick price edits all require real-name
                        // certification. Without it the user is sent to the certification screen
                        // instead.
                        if(!CertificationHelper.getInstance().hasRealNameCertification()){
                            UiUtil.startActivity(MySupplyListActivity.this, AdvanceCertificationActivity.class);
                        }else{
                            if(supply.getSupplyId() != null){
                                mPresenter.refreshSupply(supply);
                            }
                        }

                        break;
                    case ON_SHELF://上架
                        if(!CertificationHelper.getInstance().hasRealNameCertification()){
                            UiUtil.startActivity(MySupplyListActivity.this, AdvanceCertificationActivity.class);
                        }else{
                            // Loading stays visible through the chain checkBeforeRelease,
                            // showReleaseCheck, checkQualification and showQualification, and is
                            // hidden where that chain ends in a dialog.
                            showLoading(true);
                            mPresenter.checkBeforeRelease(supply, getSearchKeyword());
                        }
                        break;
                    case QUALIFICATION://资质
                        long cateId = StringUtils.toLong(supply.getCateId());
                        long breedId = StringUtils.toLong(supply.getBreedId());
                        QualificationGuard.start(MySupplyListActivity.this, cateId, breedId, -1L);
                        break;
                    case DEMETER:
                        StatisticsHelper.sendEventWithKeyValue("supply_coin", "supplyid",
                                ""+supply.getSupplyId());
                        RedirectActivityUtil.redirectActivity(MySupplyListActivity.this, "web", ServerUrls.SUPPLY_COIN_URL);
                        break;
                    case EDIT_PRICE:
                        if(!CertificationHelper.getInstance().hasRealNameCertification()){
                            UiUtil.startActivity(MySupplyListActivity.this, AdvanceCertificationActivity.class);
                        }else{
                            FastModifyPriceActivity.start(MySupplyListActivity.this, supply.getSupplyId());
                        }
                        break;
                    // A supply that already has the piece identity gets the setup tutorial, using
                    // the button's subtitle as the message. Otherwise the user is sent to the
                    // drop-shipping application page.
                    case PIECE://一件代发设置
                        if (supply.isPieceIdentity()) {
                            showSetupTutorial(supply.getSupplyId(), buttonBean.getSubTitle());
                        } else {
                            RedirectActivityUtil.redirectActivity(MySupplyListActivity.this, "web", ServerUrls.DROP_SHIPPING_APPLY_URL);
                        }
                        break;
                    case VIEW_PIECE_PIC:
                        if (supply.getSupplyId() != null) {
                            // The supply id is formatted into the material list URL as a long.
                            RedirectActivityUtil.redirectActivity(MySupplyListActivity.this, "web",
                                    String.format(ServerUrls.PIECE_MATERIAL_LIST_URL, StringUtils.toLong(supply.getSupplyId())));
                        }
                        break;
                    case PIECE_PIC:
                        showPublishMaterialSheet(supply.getSupplyId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initItemClicks() {
        // Only rows with a positive id open the detail page, so taps on the local draft row, whose
        // id is null or zero, do nothing. Users who are not logged in are sent to login first.
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<MineSupplyListResponseDto>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<MineSupplyListResponseDto, ? extends BaseViewHolder2> adapter, View view, int position) {
                saveGuide();
                MineSupplyListResponseDto supply = adapter.getItem(position);
                if (supply != null && supply.getSupplyId() != null && supply.getSupplyId() > 0) {
                    if (!HnUserInfoManager.isLoggedIn()) {
                        UiUtil.startActivity(MySupplyListActivity.this, LoginActivity.class);
                    } else {
                        SupplyUtil.gotoSupplyDetail(MySupplyListActivity.this, StringUtils.longToString(supply.getSupplyId()));
                    }
                }
            }
        });

        // Only the deal-layout child view reacts, opening the strategy bottom sheet.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<MineSupplyListResponseDto>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<MineSupplyListResponseDto, ? extends BaseViewHolder2> adapter, View view, int position) {
                if (view.getId() == R.id.fl_deal_layout) {
                    showForceStrategyDialog();
                }
            }
        });
    }

    private void initListeners() {
        // Pull-down reloads page 1 with a direct presenter call. Pull-up first advances pageIndex
        // and then loads the next page.
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                swp.setHasMoreData(true);
                reloadData(false, false);
            }

            @Override
            public void onPullUpToLoadMore() {
                swp.setLoadMore(false);
                swp.setHasMoreData(true);
                pageIndex += 1;
                loadSupplies(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 滑动的累计距离（dy）
            private long scrolledDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (null == llBottom) {
                    return;
                }

                // The decision is made only when scrolling settles and only outside
                // search mode, where the bar is already hidden. The net dy since the last settle
                // decides it: more than 100 px down hides the bar and less than 100 shows it.
                // Upward scrolling gives a negative total. Exactly 100 leaves the bar as it is.
                // For example, 250 down then 80 up totals 170, so the bar is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !searchMode) {
                    if (scrolledDistance > 100) {
                        llBottom.setVisibility(View.GONE);
                    } else if (scrolledDistance < 100) {
                        llBottom.setVisibility(View.VISIBLE);
                    }
                    //重置滑动距离
                    scrolledDistance = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 移动距离
                scrolledDistance += dy;
            }

            public void onScrolledDown() {
                if(null == llBottom){
                    return;
                }
                llBottom.clearAnimation();
                Animation animation = null;
                animation = AnimationUtils.loadAnimation(MySupplyListActivity.this, R.anim.slide_out_bottom_home);
                llBottom.startAnimation(animation);
                llBottom.setVisibility(View.GONE);
            }

            public void onScrolledUp() {
                if(null == llBottom){
                    return;
                }
                if(llBottom.getVisibility() != View.VISIBLE){
                    llBottom.clearAnimation();
                    Animation animation = null;
                    animation = AnimationUtils.loadAnimation(MySupplyListActivity.this, R.anim.slide_in_bottom_home);
                    llBottom.startAnimation(animation);
                    llBottom.setVisibility(View.VISIBLE);
                }

            }

            public void onScrollIdle() {

            }

            public void onScrollBusy() {
            }

        });
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // This list has no submit button.
    }

    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.VISIBLE);
        layNoData.setVisibility(View.GONE);
        viewLinef5.setVisibility(View.GONE);
        link_tv.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMore() {
        // The dialog has no listener, and it is shown only while the activity is not finishing.
        ButtonDialog alertDialog = ButtonDialog.createOneButtonWithTitle(MySupplyListActivity.this, getString(R.string.tip),
                getString(R.string.member_refresh), getString(R.string.i_known), null);
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshVipSuccess(CartClearEvent event) {
        if (null == event) {
            return;
        }
        refreshVipTabs();
        if (HnUserInfoManager.isVip() && "0".equals(statusCode)) {
            reloadFirstPage();
        }
    }

    @OnClick(R.id.tv_cancel_search)
    public void cancelSearch() {
        searchMode = false;
        llBottom.setVisibility(View.VISIBLE);
        llToolbarSearch.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        editSearch.setText("");
        searchKeyword = "";
        reloadFirstPage();

    }

    @OnClick(R.id.iv_close_reject_tip)
    public void closeRejctTip() {
        llRejectTip.setVisibility(View.GONE);
        rejectTipDismissed = true;
    }

    /**
     * 控制被驳回提示
     */
    private boolean rejectTipDismissed = false;

    /**
     * 显示或隐藏被驳回提示
     */
    private void updateRejectTip() {
        // Called only when switching to the rejected tab, after showTabByStatus has already hidden
        // the tip.
        if (!rejectTipDismissed) {
            llRejectTip.setVisibility(View.VISIBLE);
        } else {
            llRejectTip.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters. The adapter must exist before the click listeners are set on it, and
     * initTabs and initHeaderView must run before the segment is handled because selectTab uses
     * tabAdapter. onCreate calls this before the first load, so the chosen statusCode is used for
     * that load.
     */
    public void init() {
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_supply_list, null);
        footerLinkView = footerView.findViewById(R.id.footer_link_tv);
        footerLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySupplyListActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", ServerUrls.SUPPLY_GUIDE_URL);
                startActivity(intent);
            }
        });

        // Every editor action is consumed, but only IME_ACTION_SEARCH starts a search. An empty
        // field searches with an empty keyword.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtil.hideKeyboard(this);
                searchKeyword = editSearch.getText().toString();
                reloadFirstPage();
            }
            return true;
        });

        ivBack.setClickable(true);
        ivBack.setOnClickListener(v -> finish());

        tv_sub_ips.setText("发条供应，开始卖货");
        tv_sub_ips.setVisibility(View.VISIBLE);

        link_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        link_tv.getPaint().setAntiAlias(true);// 抗锯齿

        adapter = new MySupplyAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        swp.setPushUpLoadMoreEnable(true);
        initListeners();
        initItemClicks();
        initItemButtons();
        initItemDecoration();
        initTabs();
        initHeaderView();

        //针对不同状态供应初始化
        if (getIntent() != null && getIntent().hasExtra(EXTRA_SEGMENT)) {
            String segment = getIntent().getStringExtra(EXTRA_SEGMENT);
            if ("underway".equals(segment)) {
                statusCode = "0";
                if (tabAdapter.getDataSize() > 0) {
                    selectTab(0);
                }
            } else if ("stopped".equals(segment)) {
                statusCode = "1";
                if ( 3 < tabAdapter.getDataSize()) {
                    selectTab(3);
                }
            } else if ("rejected".equals(segment)) {
                statusCode = "2";
                if ( 2 < tabAdapter.getDataSize()) {
                    selectTab(2);
                }
            } else if ("uncomplete".equals(segment)) {
                statusCode = "5";
                if (1 < tabAdapter.getDataSize()) {
                    selectTab(1);
                }
            } else if ("power".equals(segment)) {
                statusCode = "10086";
                if ( 4 < tabAdapter.getDataSize()) {
                    selectTab(4);
                }
            }
            // The reject tip shows only when the activity was launched on the rejected segment.
            llRejectTip.setVisibility("rejected".equals(segment) ? View.VISIBLE : View.GONE);
        }

        // Requests header and banner data, then aligns the weighted tab with the current
        // membership.
        requestVipInfo();
        refreshVipTabs();
    }

    public void showPopupDemo() {
        Dialog guideDialog = new GuideDialog(this, R.drawable.guide_arrow_in_bottom_left,
                "弹窗测试", 80, 42, 100, new GuideDialog.GuideDialogListener() {
            @Override
            public void onGuideNextClick(Dialog dialog) {
            }

            @Override
            public void onGuideMessageClick(Dialog dialog) {
                UiUtil.showToast("");
            }
        });
        guideDialog.show();
    }

    public void showBalanceInsufficient() {
        // Offers recharge when buying weighting fails. The right button opens the recharge web
        // page and the other buttons do nothing.
        ButtonDialog.createTwoButtonFull(this, "农币余额不足", "您的农币余额不足，立马充值，曝光流量轻松获取！", "取消", "去充值",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onClickLeftButton() {
                    }

                    @Override
                    public void onClickRightButton() {
                        RedirectActivityUtil.redirectActivity(MySupplyListActivity.this, "web", ServerUrls.RECHARGE_URL);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    reloadFirstPage();
                    break;
                case REQUEST_SAMPLE_SETTING://样品返回
                    if (currentSupply != null) {
                        currentSupply.setIsSample(data.getBooleanExtra("status",false) ? 1 : 0);
                    }
                    break;
                case REQUEST_MODIFY_PRICE:
                    reloadFirstPage();
                    UiUtil.showToast("刷新价格成功");
                    break;
                default:
                    // Do nothing
            }

        }
    }

    /**
     * Expected page size. renderSupplies uses it to decide whether the last page has been reached.
     */
    private static final int PAGE_SIZE = 10;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertificationChangeEvent(Spacer event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onRefreshList(new RefreshListEvent());
                }
            }
        }, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusCode = "0";//默认供应类型
        setContentView(R.layout.activity_my_supply_list);
        unbinder = ButterKnife.bind(this);
        init();
        reloadFirstPage();
        hideKeyboard();
        checkOperationDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteDraftEvent(EntityEvent event) {
        if ("5".equals(statusCode)) {
            adapter.removeSoldOut();
            updateWaitingBadge(draftCount - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBusHelper.unregister(this);
        if (guideTimer != null) {
            guideTimer.cancel();
            guideTimer = null;//手动回收
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQualificationUploadSuccessEvent(TextStyle textStyle) {
        loadSupplies(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshListEvent event) {
        reloadFirstPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSupplyDraftChanged(SupplyDraftChangedEvent event) {
        if ("5".equals(statusCode)) {
            MineSupplyListResponseDto draft = getDraftSupply();
            updateWaitingBadge(draftCount);
            if (draft != null) {
                if (adapter.getDataSize() > 0) {
                    adapter.addData(draft);
                } else {
                    showEmpty();
                    showEmptyState();
                }
            }
            loadSupplies(true);
        }
    }

    @Override
    protected MineSupplyListPresenter generatePresenter() {
        return new MineSupplyListPresenter(this);
    }

    public void refreshEmptyState(boolean isNetWorkError) {
        // Clears the adapter and builds a list that holds only the local draft, which exists only
        // on the pending tab and page 1. If that list has an entry and there was no network error,
        // the draft is rendered with the flag that stops renderSupplies from adding it again.
        // Otherwise the empty view shows the text for the current status.
        adapter.setNewData(null);
        List<MineSupplyListResponseDto> dataList = null;
        dataList = appendDraftSupply(dataList);
        if (!isNetWorkError && dataList != null && !dataList.isEmpty()) {
            showEmpty();
            renderSupplies(dataList, true);
        } else {
            recyclerView.setVisibility(View.GONE);
            layNoData.setVisibility(View.VISIBLE);
            viewLinef5.setVisibility(View.VISIBLE);
            link_tv.setVisibility(View.VISIBLE);
            // Only the rejected status hides the reject tip here.
            if (statusCode.contains("2,4")) {
                llRejectTip.setVisibility(View.GONE);
            }

            String message = "";
            String subMessage = "";
            // A statusCode with no case leaves both texts empty. The weighted status "10086" also
            // clears the subtitle.
            switch (statusCode) {
                case "0":
                    message = "暂无销售中供应";
                    subMessage = "发条供应，开始卖货";
                    break;
                case "1":
                    subMessage = "发条供应，开始卖货";
                    message = "暂无已下架供应";
                    break;
                case "2,4":
                    subMessage = "发条供应，开始卖货";
                    message = "暂无被驳回供应";
                    break;
                case "5":
                    subMessage = "发条供应，开始卖货";
                    message = "暂无待上架供应";
                    break;

                case "10086":
                    subMessage = "";
                    message = "暂无加权中供应";
                    break;
            }
            tv_tips.setText(message);
            tv_sub_ips.setText(subMessage);
        }
    }

    @OnClick({R.id.btn_fee_manager, R.id.to_publish, R.id.link_tv, R.id.ivBuyCoinTips, R.id.tvBottom})
    public void onViewClicked(View view) {
        saveGuide();
        llRejectTip.setVisibility(View.GONE);
        HashMap<String, String> supplyEmptyMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.to_publish:
            case R.id.tvBottom:
                //跳转供应发布页
                SupplyUtil.getInstance().releaseBefore504(MySupplyListActivity.this);
                supplyEmptyMap.put("from", "供应管理");
                StatisticsHelper.sendEventWithMap("supply_click", supplyEmptyMap);
                break;
            case R.id.link_tv:
                Intent intent = new Intent(MySupplyListActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", ServerUrls.SUPPLY_GUIDE_URL);
                startActivity(intent);
                break;
            case R.id.ivBuyCoinTips:
                mPresenter.checkVipSurplus("");
                break;
            case R.id.btn_fee_manager:
                showFeeManagerSheet();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qualificationUploadSuccess(TextStyle textStyle) {
        if (!textStyle.hasToggle) {
            if (pendingQualificationSupply != null && !textStyle.hasArrow) {
                gotoReleasePage(pendingQualificationSupply);
            }
        }
    }

    @Override
    public void refreshSupplyList() {
        swp.setHasMoreData(false);
        UiUtil.showToast(getString(R.string.last_page));
    }

    @OnClick(R.id.iv_search)
    public void showSearch() {
        searchMode = true;
        editSearch.setText("");
        llBottom.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        llToolbarSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        reloadFirstPage();
    }

    @Override
    public void showEmptyState() {
        refreshEmptyState(false);
    }

    @Override
    public void onSupplyDeleted() {
        // The right button dials the default phone number through NavigationUtils, using the
        // application context.
        ButtonDialog alertDialog = ButtonDialog.createTwoButtonFull(MySupplyListActivity.this, getString(R.string.tip),
                getString(R.string.refresh_over), getString(R.string.i_known), getString(R.string
                        .call_customer_service), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {

                        NavigationUtils.dialDefaultPhone(HnApplicationLike.getAppContext());
                    }
                });
        if (!this.isFinishing()) {
            alertDialog.show();
        }

    }

    /**
     * 状态切换完成后，重新加载数据
     *
     * @param position
     */
    private void showTabByStatus(int position) {
        // Maps the tab position to a status. Only the on-sale tab keeps the header, and it starts
        // the flipper only while firstRefresh is true. The other tabs remove the header and stop
        // the flipper. The reject tip is hidden first, so only the rejected tab can show it again.
        llRejectTip.setVisibility(View.GONE);
        switch (position) {
            case 0:
                statusCode = "0";
                if (adapter.getHeaderLayoutCount() == 0) {
                    adapter.addHeaderView(headerView);
                    if (!headerFlipper.isFlipping() && firstRefresh) {
                        headerFlipper.startFlipping();
                    }
                }
                break;
            case 1:
                statusCode = "5";
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeHeaderView(headerView);
                    if (headerFlipper.isFlipping()) {
                        headerFlipper.stopFlipping();
                    }
                }
                break;
            case 2:
                statusCode = "2,4";
                updateRejectTip();
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeHeaderView(headerView);
                    if (headerFlipper.isFlipping()) {
                        headerFlipper.stopFlipping();
                    }
                }
                break;
            case 3:
                statusCode = "1";
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeHeaderView(headerView);
                    if (headerFlipper.isFlipping()) {
                        headerFlipper.stopFlipping();
                    }
                }
                break;

            case 4:
                statusCode = "10086";
                if (adapter.getHeaderLayoutCount() > 0) {
                    adapter.removeHeaderView(headerView);
                    if (headerFlipper.isFlipping()) {
                        headerFlipper.stopFlipping();
                    }
                }
                break;
            default:
                break;
        }
        reloadFirstPage();
    }

    /**
     * 补偿草稿箱状态中是否包含游离供应
     * @param list
     * @return
     */
    private List<MineSupplyListResponseDto> appendDraftSupply(List<MineSupplyListResponseDto> list) {
        // Applies only on the pending tab's first page. The draft goes to index 0 of the given
        // list, or of a new list when null is passed, and the same list is returned.
        if ("5".equals(statusCode) && pageIndex == 1) {
            MineSupplyListResponseDto mineSupply = getDraftSupply();
            if (mineSupply != null) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(0, mineSupply);
            }
        }
        return list;
    }


    private void showFeeManagerSheet() {
        // Two fixed options, each 44 dp tall, so the list height is set to exactly two rows. The
        // sheet's parent background is made transparent so the inflated layout's own background
        // shows. Option 0 opens freight templates; any other option opens the drop-shipping fee
        // page with an empty format argument.
        List<String> dataList = Arrays.asList("现货批发", "一件代发");
        DialogTextIMageAdapter adapter = new DialogTextIMageAdapter();
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View cusView = LayoutInflater.from(this).inflate(R.layout.dialog_text_image_bottom_cancel_layout, null);
        dialog.setContentView(cusView);
        ((View) cusView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView recyclerView = cusView.findViewById(R.id.recyclerview_id);
        View closeView = cusView.findViewById(R.id.close_iv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.height = UiUtil.dpToPx(44.0f) * 2;
        recyclerView.setLayoutParams(lp);
        recyclerView.addItemDecoration(DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .size(UiUtil.dpToPx(0.5f)).hideLastDivider().build());
        recyclerView.setAdapter(adapter);

        adapter.setNewDataList(dataList, null);
        dialog.show();

        closeView.setOnClickListener(v -> dialog.dismiss());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 0) {
                startActivity(FreightTemplateManagerActivity.buildIntent(this));
            } else {
                RedirectActivityUtil.redirectActivity(this, "web", String.format(ServerUrls.DROP_SHIPPING_FEE_URL, ""));
            }
            dialog.dismiss();
        });
    }

    private void showForceStrategyDialog() {
        // Does nothing while finishing. The height is integer screen height divided by 3, then
        // times 2; for example, 2400 px gives 800 and then 1600. A second call while the sheet is
        // open does not show it again.
        if (isFinishing()) {
            return;
        }
        if (forceStrategyDialog == null) {
            forceStrategyDialog = new BottomDialog(this);
            View contentView = LayoutInflater.from(this).inflate(R.layout.single_force_strategy_layout, null);
            forceStrategyDialog.setContentView(contentView);
            forceStrategyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.getScreenHeight() / 3 * 2);
            ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            contentView.findViewById(R.id.close_iv).setOnClickListener(v -> {
                Dialog dialog = forceStrategyDialog;
                if (dialog != null && dialog.isShowing()) {
                    forceStrategyDialog.dismiss();
                }
            });
        }
        if (!forceStrategyDialog.isShowing()) {
            forceStrategyDialog.show();
        }
    }

    /**
     * 更新加权中的数量
     * @param add true标识加数量，false标识减数量
     */
    @Override
    public void updateWeightedCount(boolean add) {
        // Adjusts the count locally without a server round trip. Unlike updateSupplyFilter there
        // is no 99+ cap, so 120 shows as 120. When a count drops on the weighted tab, rows no
        // longer weighted are removed from the adapter.
        if (add) {
            weightedCount++;
            updateTabTitle("加权中", String.valueOf(weightedCount));
        } else {
            weightedCount--;
            weightedCount = Math.max(0, weightedCount);
            updateTabTitle("加权中", String.valueOf(weightedCount));
            if ("10086".equals(statusCode)) {
                adapter.removeNotWeighted();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 控制操作后弹出的tip信息
     * @param statusNum
     */
    @Override
    public void showSupplyTab(int statusNum) {
        // A statusNum that matches no action still shows a toast, with empty text.
        hideLoading();
        String content = "";
        if (statusNum == SupplyAction.ON_SHELF.getType()) {
            content = SupplyAction.ON_SHELF.getLabel();
        } else if (statusNum == SupplyAction.OFF_SHELF.getType()) {
            content = SupplyAction.OFF_SHELF.getLabel();
        } else if (statusNum == SupplyAction.REFRESH.getType()) {
            content = SupplyAction.REFRESH.getLabel();
        }
        UiUtil.showToast(content);

    }

    public SpannableString colorText(String original, String colorValue) {
        // Colors the whole string. Color.parseColor throws IllegalArgumentException for a color
        // string it cannot parse.
        SpannableString span = new SpannableString(original);
        span.setSpan(new ForegroundColorSpan(Color.parseColor(colorValue)), 0, span.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void showSupplyList(List<MineSupplyListResponseDto> itemList) {
        renderSupplies(itemList, false);
    }

    /**
     * 加载数据
     * @param isRefresh 是否刷新状态
     */
    private void loadSupplies(boolean isRefresh) {
        // Uses the current pageIndex, statusCode and keyword. Callers set pageIndex first.
        mPresenter.loadSupplyList(isRefresh, statusCode, getSearchKeyword(), pageIndex);
    }

    /**
     * 渲染列表信息
     * @param supplies
     * @param isNetWorkError 为true时列表已包含游离供应
     */
    private void renderSupplies(List<MineSupplyListResponseDto> supplies, boolean isNetWorkError) {
        // True means the list already contains the local draft, so it is not added twice.
        if (!isNetWorkError) {
            // 游离供应补偿
            supplies = appendDraftSupply(supplies);
        }
        // An empty or null result returns before anything changes, leaving the adapter and the
        // refreshing indicator as they were.
        if (supplies == null || supplies.size() == 0) {
            return;
        }

        supplyList = supplies;
        adapter.setNewData(supplies);
        if (pageIndex == 1)
            recyclerView.scrollToPosition(0);

        Logger.error(TAG, "mstatus: " + statusCode + ", showSupplyListData, size: " + adapter.getDataSize());
        swp.setRefreshing(false);
        adapter.removeFooterView(footerView);
        // The item count is checked against the total expected up to the current page. On page 2,
        // 17 items are fewer than 20, so the footer is added and load-more ends. On the pending
        // tab's page 1, 9 server rows plus the draft make 10, which counts as a full page.
        if (supplies.size() < pageIndex * PAGE_SIZE) {
            if(adapter.getFooterLayoutCount() == 0){
                adapter.addFooterView(footerView);
            }
            adapter.loadMoreEnd(false);
            swp.setHasMoreData(false);
        } else {
            swp.setHasMoreData(true);
        }
        //弹窗
        if (!PrefsUtils2.contains(MySupplyListActivity.this, "GUIDE_DIALOG_MY_SUPPLY_IS_FIRST_SHOW")
                && supplies.get(0).getState() == 0) {
            tvGuide.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvGuide.getLayoutParams();
            params.setMargins(DensityUtils.dp2px(this, 40.0f), DensityUtils.dp2px(this, 80.0f), 0, 0);
            tvGuide.setLayoutParams(params);
            tvGuide.setText("点击快速发布大宗");

            tvGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveGuide();
                }
            });
            if (null != guideTimer) {
                guideTimer.cancel();
            }
            guideTimer = new Timer();
            if(null != guideTimer){
                guideTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MySupplyListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveGuide();
                            }
                        });
                    }
                }, 2000);
            }

        }
        Logger.debug("status: " + statusCode + ", size: " + adapter.getDataSize() + ", item size: " + adapter
                .getItemCount());
    }

    private void checkWeightedAndRefresh(MineSupplyListResponseDto supply) {
        // A weighted value of 1 means the supply is currently weighted, so the presenter cancels
        // it. Any other value adds weighting.
        if (supply.getWeighted() == 1) {//加权中,取消加权
            mPresenter.cancelPower(supply);
        } else {//加权
            mPresenter.addPower(supply);
        }
    }

    private void openSampleSetting(MineSupplyListResponseDto supply) {
        // Caches the row before starting the settings screen, so the result can be written back.
        // The current flag is passed as true only when isSample equals 1.
        currentSupply = supply;
        StatisticsHelper.sendEventWithKeyValue("sample_setting", "supply_id", "" + supply.getSupplyId());
        startActivityForResult(SampleSettingActivity.buildIntent(this, supply.getSupplyId().longValue(),
                Boolean.valueOf(supply.getIsSample() == 1)), REQUEST_SAMPLE_SETTING);
    }

    private void gotoReleasePage(MineSupplyListResponseDto supply) {
        // Only supplies with a positive id can be edited here. The local draft, with id 0 or null,
        // is ignored.
        if (supply != null && supply.getSupplyId() != null && supply.getSupplyId() > 0L) {
            startActivity(ReleaseSupplyPageActivity.buildEditIntent(this, String.valueOf(supply.getSupplyId())));
        }
    }

    /**
     * 更新待上架数量
     * @param number
     */
    private void updateWaitingBadge(int number) {
        // Adds one for a local draft, floors the total at zero and caps the label at 99+. For
        // example, 99 server drafts plus a local draft make 100, which shows 99+.
        MineSupplyListResponseDto dto = getDraftSupply();
        int allNum = number;
        if (dto != null) {//草稿箱是否存在
            allNum += 1;
        }
        allNum = Math.max(0, allNum);
        if (allNum > 0) {
            if (allNum >= 100) {
                updateTabTitle("待上架", "99+");
            } else {
                updateTabTitle("待上架", String.valueOf(allNum));
            }
        } else {
            updateTabTitle("待上架", String.valueOf(0));
        }
    }

    @Override
    public void removeSupplyItem(MineSupplyListResponseDto supply) {
        // Marks the row's REFRESH button as disabled with the refreshed title and writes the row
        // back. Nothing changes when the row is not in supplyList or has no buttons.
        if (supply == null || supplyList == null || supplyList.size() == 0)
            return;
        int index = supplyList.indexOf(supply);
        if (index == -1)
            return;


        if (supply.getButtons() != null && supply.getButtons().size() > 0) {
            for(MineSupplyListResponseDto.ButtonsBean buttonsBean : supply.getButtons()){
                if(MineSupplyListResponseDto.ButtonEnum.valueOf(buttonsBean.getKey()).equals(MineSupplyListResponseDto.ButtonEnum.REFRESH)){
                    buttonsBean.setEnabled(false);
                    buttonsBean.setTitle("已刷新");
                    break;
                }
            }
            supplyList.set(index, supply);
            adapter.setData(index, supply);
        }
    }

    /**
     * Comes from loadOtherInfo. While true, switching to the on-sale tab starts the header
     * flipper.
     */
    private boolean firstRefresh = true;

    private boolean hasOnSale = false;

    private void reserveHook() {

    }

    /**
     * 更新各tab的供应数量
     */
    @Override
    public void updateSupplyFilter(int rejectedCount, int pendingCount, int onSaleCount, int offShelfCount, int weightedCount) {
        // Both counts are kept for the later incremental updates in updateWeightedCount and the draft
        // events.
        this.weightedCount = weightedCount;
        // Each tab count shows 0 when zero, the number from 1 to 99, and 99+ from 100 up. The
        // pending badge goes through updateWaitingBadge so a local draft adds one.
        draftCount = pendingCount;
        updateWaitingBadge(pendingCount);
        hasOnSale = onSaleCount > 0;
        reserveHook();
        if (onSaleCount > 0) {
            if (onSaleCount >= 100) {
                updateTabTitle("销售中", "99+");
            } else {
                updateTabTitle("销售中", String.valueOf(onSaleCount));
            }
        } else {
            updateTabTitle("销售中", String.valueOf(0));
        }
        if (rejectedCount > 0) {
            if (rejectedCount >= 100) {
                updateTabTitle("被驳回", "99+");
            } else {
                updateTabTitle("被驳回", String.valueOf(rejectedCount));
            }
        } else {
            updateTabTitle("被驳回", String.valueOf(0));
        }
        if (offShelfCount > 0) {
            if (offShelfCount >= 100) {
                updateTabTitle("已下架", "99+");
            } else {
                updateTabTitle("已下架", String.valueOf(offShelfCount));
            }
        } else {
            updateTabTitle("已下架", String.valueOf(0));
        }
        if (weightedCount > 0) {
            if (weightedCount >= 100) {
                updateTabTitle("加权中", "99+");
            } else {
                updateTabTitle("加权中", String.valueOf(weightedCount));
            }
        } else {
            updateTabTitle("加权中", String.valueOf(0));
        }
    }


    @Override
    public void loadOtherInfo(MineSupplyListOtherInfoRequestDto otherInfoRequestDto) {
        if (otherInfoRequestDto == null) {
            return;
        }
        // The header text depends on the server values. On a first refresh it shows the remaining
        // count and starts the flipper. A non-zero subTitle stops the flipper and shows the count,
        // plus the time from subTitle2 (epoch millis formatted as HH:mm) when present. Any other
        // case shows the used-up message. Enabled state and colors of the refresh button come from
        // isEnabled.
        MineSupplyListOtherInfoRequestDto.RefreshAllBean refreshAll = otherInfoRequestDto.getRefreshAll();
        if (refreshAll != null) {
            firstRefresh = refreshAll.isFirstRefresh();
            if (refreshAll.isEnabled()) {
                refreshButton.setClickable(true);
                refreshButton.setBgData(getResources().getColorStateList(R.color.color_ff862c));
                refreshButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                refreshButton.setClickable(false);
                refreshButton.setBgData(getResources().getColorStateList(R.color.color_eeeeee));
                refreshButton.setTextColor(Color.parseColor("#BBBBBB"));
            }
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
            if (firstRefresh) {
                contentBuilder.append(colorText("今日剩余", "#222222"))
                        .append(colorText(refreshAll.getSubTitle(), "#FF7700"))
                        .append(colorText("次", "#222222"));
                if (!headerFlipper.isFlipping()) {
                    headerFlipper.startFlipping();
                }
            } else if (refreshAll.getSubTitle() != null && Integer.valueOf(refreshAll.getSubTitle()) != 0) {
                headerFlipper.stopFlipping();
                headerFlipper.removeView(flipperFirstView);
                if (refreshAll.getSubTitle2() != null) {
                    String formattedTime = DateUtils2.formatTime("HH:mm", Long.valueOf(refreshAll.getSubTitle2()));
                    contentBuilder.append(colorText("只剩下", "#222222"))
                            .append(colorText(refreshAll.getSubTitle(), "#FF7700"))
                            .append(colorText("次，", "#222222"))
                            .append(colorText(formattedTime, "#FF7700"))
                            .append(colorText("后可刷新", "#222222"));
                } else {
                    contentBuilder.append(colorText("今日剩余", "#222222"))
                            .append(colorText(refreshAll.getSubTitle(), "#FF7700"))
                            .append(colorText("次", "#222222"));
                }

                headerQuestionView.setVisibility(View.GONE);
            } else {
                contentBuilder.append(colorText("今日刷新次数已用完，请明日再来！", "#222222"));
                headerFlipper.stopFlipping();
                headerFlipper.removeView(flipperFirstView);
                headerQuestionView.setVisibility(View.GONE);
            }
            refreshContentView.setText(contentBuilder);
        }
        // Ad type 0 fills the banner, setting only the images and texts that are non-empty. Type 1
        // hides the banner and shows the coin tip image if a background image is given. With no ad
        // or another type, both are hidden.
        if (otherInfoRequestDto.isHasAd() &&
                otherInfoRequestDto.getType() == 0) {
            bannerRootLayout.setVisibility(View.VISIBLE);
            ivBuyCoinTips.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(otherInfoRequestDto.getBackgroundImg())) {
                ImageLoadUtil.loadBannerImage(otherInfoRequestDto.getBackgroundImg(), ratioBannerRoundImageView);
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getIconImg())) {
                imImageIco.setVisibility(View.VISIBLE);
                ImageLoadUtil.displayImage(otherInfoRequestDto.getIconImg(), imImageIco);
            } else {
                imImageIco.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getTitle())) {
                tvBannerTitle.setText(otherInfoRequestDto.getTitle());
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getTitleColor())) {
                int colorInt = UiUtil.parseColor(otherInfoRequestDto.getTitleColor());
                tvBannerTitle.setTextColor(colorInt);
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getSubTitle())) {
                tvBannerContent.setText(otherInfoRequestDto.getSubTitle());
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getSubTitleColor())) {
                int colorInt = UiUtil.parseColor(otherInfoRequestDto.getSubTitleColor());
                tvBannerContent.setTextColor(colorInt);
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getButtonImg())) {
                imImageRight.setVisibility(View.VISIBLE);
                ImageLoadUtil.displayImage(otherInfoRequestDto.getButtonImg(), imImageRight);
            } else {
                imImageRight.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(otherInfoRequestDto.getJumpUrl())) {
                // The click listener is attached only when a jump URL exists. The click opens the
                // URL and records the join_click event.
                bannerRootLayout.setOnClickListener(v -> {
                    if (otherInfoRequestDto != null) {
                        RedirectActivityUtil.redirectActivity(this, otherInfoRequestDto.getJumpUrl());
                        Map<String, String> event = new HashMap<>();
                        event.put("from", "我的供应");
                        event.put("jumpUrl", otherInfoRequestDto.getJumpUrl());
                        StatisticsHelper.sendEventWithMap("join_click", event);
                    }
                });
            }
        } else if (otherInfoRequestDto.isHasAd() &&
                otherInfoRequestDto.getType() == 1) {
            bannerRootLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(otherInfoRequestDto.getBackgroundImg())) {
                ivBuyCoinTips.setVisibility(View.VISIBLE);
                ImageLoadUtil.displayImage(otherInfoRequestDto.getBackgroundImg(), ivBuyCoinTips);
            }
        } else {
            bannerRootLayout.setVisibility(View.GONE);
            ivBuyCoinTips.setVisibility(View.GONE);
        }
    }

    public void checkLogin(boolean z) {
        // Starts login for a result. A RESULT_OK return reloads page 1 through onActivityResult.
        UiUtil.startActivityForResult2(this, LoginActivity.class, REQUEST_LOGIN);
    }

    public void showSupplyInfo(int errCode, String errInfo) {
        // Shows the real-name prompt using the server's message text.
        showRealNameDialog(errInfo);
    }

    @Override
    public void showReleaseCheck(ReleaseBeforeCheckBean result, MineSupplyListResponseDto supply, String action) {
        // A null result does nothing. Error code 716719 stops the chain with the release cap
        // dialog. Any other result moves on to the qualification check.
        if (result != null) {
            if (result.getErrorMessage() != null && result.getErrorMessage().getErrorCode() == 716719) {
                hideLoading();
                SupplyUtil.getInstance();
                SupplyUtil.showReleaseSupplyCap(this, result.getErrorMessage().getData());
            } else {
                mPresenter.checkQualification(supply, action);
            }
        }
    }

    @Override
    public void showQualification(UserQualificationByCateIdResponseDto qualification, MineSupplyListResponseDto supply, String action) {
        // Blocks the action with the qualification dialog when the valid flag is non-zero or the
        // license state is neither 3 nor 5. For example, flag 0 with state 3 proceeds and flag 0
        // with state 1 is blocked. A null qualification also proceeds.
        if (qualification != null && (qualification.getOtherLicenseValid() != 0 ||
                (qualification.getOtherLicenseState() != 3 && qualification.getOtherLicenseState() !=
                        5))) {
            hideLoading();
            showQualificationDialog(supply.getCateId(), supply.getBreedId());
        } else {
            mPresenter.onSupplyCanceled(supply, action);

        }
    }

    private void showQualificationDialog(Long cateId, Long breedId) {
        // The right button goes to the qualification screen only when a category id exists. The
        // breed id is converted as given.
        tipDialog = ButtonDialog.createTwoButtonWithTitle(MySupplyListActivity.this,
                "当前供应资质不完整，暂不能上架销售，请补全相关资质后再试",
                "取消", "去补全", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickLeftButton() {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        tipDialog.dismiss();
                        if (cateId == null) {
                            return;
                        }
                        QualificationGuard.start(MySupplyListActivity.this,
                                StringUtils.toLong(cateId),
                                StringUtils.toLong(breedId),
                                -1L);
                    }
                });
        tipDialog.show();

    }

    @Override
    public void showSupplyDetail(int position, MineSupplyListResponseDto supply) {


    }

    @Override
    public void showSupplyItem(final MineSupplyListResponseDto supply) {
        // After confirmation, a local draft (state 5 with no positive id) is cleared from
        // whichever store getDraftSupply reads, server-config draft or preferences, and then
        // passed to removeSupply. Every other supply goes to onSupplyConfirmed.
        ButtonDialog alertDialog = ButtonDialog.createTwoButtonWithContent(this, getString(R.string.tip),
                getString(R.string.ask_delete_supply), new ButtonDialog.EmptyTwoButtonListener()
                {
                    @Override
                    public void onClickRightButton() {
                        if(supply.getState() == 5 &&(supply.getSupplyId() == null || supply.getSupplyId() <= 0 )){
                            if(ServerConfig.isEnabled(MySupplyListActivity.this)){
                                SupplyUtil.removeSupplyDraft(MySupplyListActivity.this);
                            }else{
                                PrefsUtils2.remove(MySupplyListActivity.this, "supplyInfo");
                                PrefsUtils2.remove(MySupplyListActivity.this, "breedAndSpecificationResponseDTO");
                            }

                            mPresenter.removeSupply(supply, getSearchKeyword());
                        }else{
                            mPresenter.onSupplyConfirmed(supply, getSearchKeyword());
                        }
                    }
                });
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }

    private void showSetupTutorial(Long supplyId, String subTitle) {
        // The confirm button opens the edit page only for a positive supply id. All three handlers
        // dismiss the dialog through the field.
        tutorialDialog = ButtonDialog.createTwoButtonFull(this, "一件代发设置教程", subTitle,
                "取消", "去设置", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        tutorialDialog.dismiss();
                    }

                    @Override
                    public void onClickLeftButton() {
                        tutorialDialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        tutorialDialog.dismiss();
                        if (supplyId != null && supplyId > 0) {
                            Intent intent = ReleaseSupplyPageActivity.buildEditIntent(MySupplyListActivity.this,
                                    String.valueOf(supplyId));
                            startActivity(intent);
                        }
                    }
                });
        tutorialDialog.show();
    }

    @Override
    public void showSupplyStatus(MineSupplyListResponseDto supply, String errCode) {
        // A null supply or a blank error code shows nothing. Codes 716807 and 716808 switch to the
        // variety message; every other code gets the price message.
        if (supply == null || "".equals(StringUtils.toNonNullString(errCode).trim()))
            return;

        String alertMessage = "完善价格后再刷新会更吸引买家哦！";
        if ("716807".equals(errCode) || "716808".equals(errCode)) {
            alertMessage = "完善品种后再刷新排名会更靠前哦！";
        }
        ButtonDialog alertDialog = ButtonDialog.createTwoButtonFull(this, MySupplyListActivity.this.getString(R.string.tip),
                alertMessage, MySupplyListActivity.this.getString(R.string.next_time), MySupplyListActivity
                        .this.getString(R.string.to_complete), new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        if (supply.getSupplyId() != null) {
                            Intent intent = ReleaseSupplyPageActivity.buildEditIntent(MySupplyListActivity.this,
                                    String.valueOf(supply.getSupplyId()));
                            startActivity(intent);
                        }
                    }
                });
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public void updateSupplyItem(MineSupplyListResponseDto supply, SupplySingleRefreshResponseBean result) {

        // Copies the power values from the refresh result, then disables the REFRESH button. The
        // key is compared with ButtonEnum.REFRESH.getValue() ignoring case. The size checks keep
        // the writes inside both lists.
        if (supply == null || supplyList == null || supplyList.size() == 0){
            return;
        }
        int index = supplyList.indexOf(supply);
       if(index == -1){
           return;
       }

        if(result != null){
            supply.setPower(result.getPower());
            supply.setPowerConfig(result.getPowerConfig());
        }

        if (supply.getButtons() != null && supply.getButtons().size() > 0) {
            for(MineSupplyListResponseDto.ButtonsBean buttonsBean : supply.getButtons()){
                if(buttonsBean.getKey().equalsIgnoreCase(MineSupplyListResponseDto.ButtonEnum.REFRESH.getValue())){
                    buttonsBean.setEnabled(false);
                    buttonsBean.setTitle("已刷新");
                    break;
                }
            }
            if(supplyList.size() > index) {
                supplyList.set(index, supply);
            }
            if(adapter.getDataSize() > index) {
                adapter.setData(index, supply);
            }
        }
    }



    @Override
    public void showSupplyTip(String message) {
        // The right button opens the membership purchase page in the web view.
        ButtonDialog alertDialog = ButtonDialog.createTwoButtonFull(this, getString(R.string.tip), message,
                getString(R.string.cancel),
                getString(R.string.buy_vip), new ButtonDialog.EmptyTwoButtonListener
                        () {
                    @Override
                    public void onClickRightButton() {
                        Intent intent = new Intent(MySupplyListActivity.this, BaseWebViewActivity.class);
                        intent.putExtra("url", ServerUrls.BUY_VIP_URL);
                        startActivity(intent);
                    }
                });
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * 操作后对供应数据的重新加载
     */
    private void reloadData(boolean byFilter, boolean smoothly) {
        // smoothly reaches the presenter as isRefresh only when byFilter is false. The filter path
        // goes through the swipe layout instead.
        pageIndex = 1;
        if (byFilter) {
            swp.autoRefresh();
        } else {
            loadSupplies(smoothly);
        }
    }

    @Override
    public void showSupplyInfo(String tag, Object value) {
        if (TextUtils.equals(tag, AppConstants.RequestTag.GET_VIP_SURPLUS.tagName)) {
            UserVipDaysBean vipDaysBean = (UserVipDaysBean) value;
            if (null == vipDaysBean) {
                UiUtil.showToast("正在加载加权信息...");
            } else {
                BaseDataBindingDialog dialog = SupplyBuyCoinDialog.newInstance(vipDaysBean);
                dialog.show(this);
                dialog.setButtonClickListener((dialog1, selectedCoin) -> {
                    dialog1.close();
                    mPresenter.buyWeight(String.valueOf(selectedCoin));
                });
            }
        } else if (TextUtils.equals(tag, AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName)) {
            swp.setRefreshing(false);
            if (adapter.getHeaderLayoutCount() == 0 && statusCode.equals("0")) {
                adapter.addHeaderView(headerView);
            }
        }
    }

    @Override
    public void showSupplyExtra(String tag, Object object) {
        // The list-info tag only stops the spinner. The weight purchase tag is treated as
        // insufficient balance.
        if(TextUtils.equals(tag, AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName)){
            swp.setRefreshing(false);
        } else if (TextUtils.equals(tag, AppConstants.RequestTag.BUY_SUPPLY_WEIGHTE.tagName)){
            showBalanceInsufficient();
        }
    }


    private void selectTab(int index){
        // Out-of-range indices are ignored. Only the checked flags change; statusCode and the list
        // are left as they are.
        if(tabAdapter == null || tabAdapter.getDataSize() <= index){
            return;
        }
        for(int i = 0; i < tabAdapter.getDataSize(); i++){
            MySupplyTabBean tabBean = tabAdapter.getItem(i);
            tabBean.isChecked = false;
        }


        MySupplyTabBean tabBean = tabAdapter.getItem(index);
        tabBean.isChecked = true;
        tabAdapter.notifyDataSetChanged();

    }

    private void showRealNameDialog(String message) {
        // The right button opens the advanced certification screen. The dialog is shown only while
        // the activity is not finishing.
        ButtonDialog alertDialog = ButtonDialog.createTwoButtonFull(this, "请尽快完成实人认证", message,
                "取消", " 立即认证",
                new ButtonDialog.EmptyTwoButtonListener
                        () {
                    @Override
                    public void onClickRightButton() {
                        UiUtil.startActivity(MySupplyListActivity.this, AdvanceCertificationActivity.class);
                    }

                });
        if (!this.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Tab title
     * @param title tab标题名称
     * @param isZero Tab标题后显示的数值
     */
    private void updateTabTitle(String title, String isZero) {
        // Rewrites every tab whose title contains the given text, so repeated calls replace the
        // old count rather than adding another one. For example, 销售中(5) becomes 销售中(7). If no tab
        // matches, as with the weighted tab for non-members, nothing changes.
        List<MySupplyTabBean> tabs = tabAdapter.getData();
        for (MySupplyTabBean item : tabs) {
            if (item.title.contains(title)) {
                item.title = title + "(" + isZero + ")";
            }
        }
        tabAdapter.notifyDataSetChanged();
    }



    /**
     * 素材操作底部弹窗
     * @param supplyId
     */
    private void showPublishMaterialSheet(Long supplyId) {
        // Same two-row bottom sheet layout as the fee sheet. Option 0 opens the material publish
        // page and option 1 the material list, each with the supply id formatted as a long.
        if(supplyId == null){
            return;
        }
        List<String> dataList = Arrays.asList("发布新素材", "查看所有素材");
        DialogTextIMageAdapter adapter = new DialogTextIMageAdapter();
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View cusView = LayoutInflater.from(this).inflate(R.layout.dialog_text_image_bottom_cancel_layout, null);
        dialog.setContentView(cusView);
        ((View) cusView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        RecyclerView recyclerView = cusView.findViewById(R.id.recyclerview_id);
        View closeView = cusView.findViewById(R.id.close_iv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        lp.height = UiUtil.dpToPx(44.0f) * 2;
        recyclerView.setLayoutParams(lp);
        recyclerView.addItemDecoration(DividerBuilder.with(this)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .size(UiUtil.dpToPx(0.5f)).hideLastDivider().build());
        recyclerView.setAdapter(adapter);

        adapter.setNewDataList(dataList, null);
        dialog.show();

        closeView.setOnClickListener(v -> dialog.dismiss());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 0) {
                RedirectActivityUtil.redirectActivity(this, "web", String.format(ServerUrls.PIECE_MATERIAL_PUBLISH_URL, StringUtils.toLong(supplyId)));
            } else {
                RedirectActivityUtil.redirectActivity(this, "web", String.format(ServerUrls.PIECE_MATERIAL_LIST_URL, StringUtils.toLong(supplyId)));
            }
            dialog.dismiss();
        });
    }

    @Override
    public void showSupplyStatusText(int errCode, String errMessage) {
        showSupplyError(errCode, errMessage);
    }

    /**
     * 根据错误码弹出提示
     * @param errCode
     * @param errMessage
     */
    @Override
    public void showSupplyError(int errCode, String errMessage){
        // The two codes are checked independently, and any other code shows nothing. The second
        // code also records the vip_dialog event before showing the failure dialog with the
        // message, or an empty string when the message is null.
        if(716416 == errCode){
            ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, "提示", "您的会员身份暂未生效，具体请查看会员中心",
                    "关闭", "会员中心",
                    new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            RedirectActivityUtil.redirectActivity(MySupplyListActivity.this, "web", ServerUrls.MEMBER_CENTER_URL);
                        }
                    });
            dialog.show();
        }
        if (errCode == 716417) {
            StatisticsHelper.sendEventWithKeyValue("vip_dialog", "from", "我的供应");
            new AddPowerFailDialog(this, StringUtils.toNonNullString(errMessage)).show();
        }
    }
}
