/*
 * Shows the screen that follows a successful supply post. It reads the posted supply from the
 * launching Intent and asks the server for matching purchase requests and the supply's score and
 * completeness. It then fills the list, the score badge and the button area from that reply.
 * supplyId and supplyInfo are set once in init and read later by the share action and the button
 * handlers, which leave for the home page, a new post, the supply detail or edit page, or the
 * user's supply list. Views are bound in onCreate before init runs, and onDestroy unbinds them and
 * cancels this screen's tagged requests.
 */
package com.meldetra.huinongbao.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.core.event.SupplyUpdateEvent;
import com.meldetra.huinongbao.home.model.bean.PublishSupplySuccessResponseDTO;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.home.model.bean.SupplyNewDTO;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.home.view.adapter.InterestPurchaseLlistAdapter;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.ShareLauncher;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.meldetra.huinongbao.share.callback.ShareResultListener;
import com.meldetra.huinongbao.supply.activity.ReleaseSupplyPageActivity;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.listview.FillListView;
import com.dalvetro.widget.misc.RatioRoundImageView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound view fields are set by ButterKnife in onCreate and set to null in onDestroy, so they
 * can be used only between those two calls.
 */
public class PublishSupplySuccessActivity extends BaseActivity {

    /**
     * Filled only when the server reply carries a non-null purchase list.
     */
    @BindView(R.id.list_view)
    FillListView mListView;

    @BindView(R.id.iv_buyer_protect)
    RatioRoundImageView vBuyerProtect;

    @BindView(R.id.view_bg2)
    View vLine;

    @BindView(R.id.ll_tag_container)
    View llTagContainer;

    @BindView(R.id.fl_memberLayout)
    FrameLayout flMemberLayout;
    @BindView(R.id.iv_member)
    ImageView ivMember;
    @BindView(R.id.divide_line_member)
    View divideLineMember;
    /**
     * Shows the points still missing, as "+N分", and only when the supply is below its maximum
     * completeness.
     */
    @BindView(R.id.red_num)
    TextView redNum;
    @BindView(R.id.supply_success_tips)
    TextView supply_success_tips;
    /**
     * Shows the power score from the reply; a negative power leaves the text as the layout defines
     * it.
     */
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.iv_progress_bg)
    ImageView iv_progress_bg;
    @BindView(R.id.tv_progress_unit)
    TextView tv_progress_unit;

    /**
     * Only one group is visible at a time: the detail and edit buttons together while the supply
     * is incomplete, or the refresh button alone once it is complete.
     */
    @BindView(R.id.btn_my_supply)
    View btn_my_supply;

    @BindView(R.id.btn_my_supply_add)
    View btn_my_supply_add;

    @BindView(R.id.btn_my_supply_fresh)
    View btn_my_supply_fresh;

    @BindView(R.id.success_scrollView)
    ScrollView scrollView;

    /**
     * 供应ID
     */
    private String supplyId;

    /**
     * 供应信息
     */
    private SupplyNewDTO supplyInfo;

    /**
     * 是否修改了特质
     */
    private boolean editQualication;

    /**
     * Set by ButterKnife.bind in onCreate; the null check in onDestroy covers a destroy that
     * happens before binding.
     */
    private Unbinder unbinder;


    /**
     * init reads the supply back with getSerializableExtra under the same "supplyDto" key, so the
     * key and the extra type must stay in step with it.
     */
    public static Intent buildIntent(Context context, SupplyNewDTO dto) {
        Intent intent = new Intent(context, PublishSupplySuccessActivity.class);
        intent.putExtra("supplyDto", dto);
        return intent;
    }

    /**
     * Replaced by a new adapter on each successful reply.
     */
    private InterestPurchaseLlistAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so that shares started from the panel in share()
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_supply_success);
        unbinder = ButterKnife.bind(this);
        // Must run after bind, because init reads and changes the bound views.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Cancels pending requests by tag, so their callbacks do not reach views that unbind has
        // already set to null; GET_SUPPLY_SUCCESS_DATA is the tag used by getInterestPurchase.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_SPECIFICATIONS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SUPPLY_SUCCESS_DATA.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SUPPLY_SUCCESS_SHOW_MEMBER.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_SHARE_CONFIG.tagName);
    }

    /**
     * Without an Intent, only the toolbar is set up. With an Intent but no supplyDto, supplyId
     * stays null, the request is still sent with a null id, and share() does nothing.
     */
    private void init() {
        initBar();
        Intent intent = getIntent();
        if (intent != null) {
            supplyInfo = (SupplyNewDTO) intent.getSerializableExtra("supplyDto");
            if (supplyInfo != null) {
                supplyId = StringUtils.valueOf(supplyInfo.getSupplyId());
            }
            mListView.setFocusable(false);
            getInterestPurchase();
            initMemberView();
            mListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The toolbar's right share icon is the entry point for share().
     */
    private void initBar() {
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = "发布成功";
        config.rightIcon = R.drawable.title_share;
        config.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        };
        ToolbarHelper.initHnToolbar(this, config);
    }

    /**
     * 初始化是否显示会员层
     */
    private void initMemberView() {
        // The member layer appears only when the user needs a VIP upgrade, and tapping its image
        // opens the trade pay page in a web view.
        flMemberLayout.setVisibility(HnUserInfoManager.needsVipUpgrade() ? View.VISIBLE : View.GONE);
        ivMember.setOnClickListener(v ->
                startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.tradePayUrl)));
        //供应买家保障
        vBuyerProtect.setVisibility(HnUserInfoManager.getUserInfo().isSafeguard() ? View.GONE : View.VISIBLE);

    }


    /**
     * Does nothing until init has set both supplyId and supplyInfo. It passes 2 and the supply id
     * to the share-config request. On success it opens the share panel with its default items and
     * logs the share URL; on failure nothing happens.
     */
    private void share() {
        if (supplyId != null && supplyInfo != null) {
            ShareLauncher.requestShareConfig(2, supplyId, new ShareResultListener() {
                @Override
                public void onSuccess(ShareBean entity) {
                    new CustomSharePanel.Builder(entity).addDefaultItems().build()
                            .show(getSupportFragmentManager());
                    StatisticsHelper.sendEventWithKeyValue("share_click", "from", entity.getShareContentUrl());
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    //申请供应买家保障
    @OnClick(R.id.iv_buyer_protect)
    public void applyBuyerProtect() {
        // Opens the deposit merchant page and logs the click with this screen as its source.
        startActivity(BaseWebViewActivity.buildIntent(this, ServerUrls.depositMerchantUrl));
        StatisticsHelper.sendEventWithKeyValue("partner_join", "from", "发布成功");

    }


    /**
     * Shows the loading state, posts supplyId to getReleaseSuccess and runs the call on the
     * request thread pool. The reply is delivered on the main thread, where views can be changed.
     * The observer carries the GET_SUPPLY_SUCCESS_DATA tag, which onDestroy cancels.
     */
    public void getInterestPurchase() {
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("supplyId", supplyId);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getReleaseSuccess(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PublishSupplySuccessResponseDTO>(AppConstants.RequestTag.GET_SUPPLY_SUCCESS_DATA.tagName) {
            @Override
            public void onFail(int errorcode, String message) {
                super.onFail(errorcode, message);

                hideLoading();
            }

            @Override
            public void onSuccess(PublishSupplySuccessResponseDTO dto) {
                // Skips every view update once the activity is finishing, including hideLoading.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (null != dto) {
                    List<PurchaseWebEntity> purchases = dto.getPurchases();
                    if (purchases != null && mListView != null) {
                        adapter = new InterestPurchaseLlistAdapter(PublishSupplySuccessActivity.this, purchases);
                        mListView.setAdapter(adapter);
                    }
                    if (dto.getPower() >= 0) {
                        tv_progress.setText(dto.getPower() + "");
                        tv_progress_unit.setText("分");
                    }

                    // Full completeness means perfection is non-negative and equal to the maximum,
                    // for example 10 of 10. In that case only the refresh button shows, together
                    // with the daily-refresh tip.
                    if (dto.getPerfection() >= 0 && dto.getPerfection() == dto.getMaxPerfection()) {
                        btn_my_supply.setVisibility(View.GONE);
                        btn_my_supply_add.setVisibility(View.GONE);
                        btn_my_supply_fresh.setVisibility(View.VISIBLE);
                        supply_success_tips.setText("每日刷新供应，成单力还可继续提高哦");

                    } else {
                        // Points still available. For example, perfection 6 and maximum 10 give
                        // dvt 4 and the badge "+4分". A negative perfection also lands in this
                        // branch, so perfection -1 with maximum 10 gives dvt 11.
                        int dvt = dto.getMaxPerfection() - dto.getPerfection();
                        btn_my_supply.setVisibility(View.VISIBLE);
                        btn_my_supply_add.setVisibility(View.VISIBLE);
                        btn_my_supply_fresh.setVisibility(View.GONE);
                        supply_success_tips.setText("货品信息越完善，吸引力评级越高，获得流量越多，成单率将大幅提升");

                        // A gap of zero or less, as when perfection is above the maximum, hides
                        // the badge.
                        if (dvt > 0) {
                            redNum.setVisibility(View.VISIBLE);
                            redNum.setText("+" + dvt + "分");
                        } else {
                            redNum.setVisibility(View.GONE);
                        }
                    }

                    // The server-styled background image and text colour are applied only when the
                    // config has a non-empty URL.
                    if (dto.getPerfectionConfig() != null && !StringUtils.isEmpty(dto.getPerfectionConfig().getUrl())) {
                        ImageLoadUtil.displayImage(dto.getPerfectionConfig().getUrl(), iv_progress_bg);
                        // Color.parseColor throws on a null or malformed colour string. Catching
                        // that keeps the layout's colours, while the image set just above still
                        // loads.
                        try {
                            tv_progress.setTextColor(Color.parseColor(dto.getPerfectionConfig().getColor()));
                            tv_progress_unit.setTextColor(Color.parseColor(dto.getPerfectionConfig().getColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        });

    }


    /**
     * 返回首页
     */
    @OnClick(R.id.lay_back_home)
    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Passes "id" 0 to HomeActivity, logs the click and then finishes, so this screen does not
        // remain behind the home page.
        intent.putExtra("id", 0);
        startActivity(intent);
        StatisticsHelper.onEvent("gohome_click");
        finish();
    }

    /**
     * 再发一条
     */
    @OnClick(R.id.btn_publish)
    public void goToPublish() {
        // Hands the new-post flow to SupplyUtil, then finishes this screen right after logging.
        SupplyUtil.getInstance().releaseBefore504(this);
        StatisticsHelper.sendEventWithKeyValue("supply_click", "from", "再发一条");

        finish();
    }

    @OnClick({R.id.btn_my_supply, R.id.btn_my_supply_add, R.id.btn_my_supply_fresh})
    public void onViewClicked(View view) {
        // Each branch finishes this screen after it navigates.
        switch (view.getId()) {
            case R.id.btn_my_supply:
                //去供应详情
                if (!StringUtils.isEmpty(supplyId)) {
                    EventBusHelper.post(new SupplyUpdateEvent());
                    SupplyUtil.gotoSupplyDetail(this, supplyId);
                    finish();
                }
                break;
            case R.id.btn_my_supply_add:
                // Unlike the detail branch, this branch finishes even when supplyId is empty, in
                // which case no edit page is opened.
                if (!StringUtils.isEmpty(supplyId)) {
                    startActivity(ReleaseSupplyPageActivity.buildEditIntent(this, supplyId));
                }
                finish();

                break;
            case R.id.btn_my_supply_fresh:
                // Opens the supply list whatever supplyId holds.
                startActivity(new Intent(this, MySupplyListActivity.class));
                finish();
                break;
        }

    }
}
