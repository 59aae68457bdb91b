/*
 * Shows one visitor's profile: the header, badges and tags, a grid of behavior items, the people
 * this visitor brought in, and a paged history list split into tabs. onCreate reads the visitor
 * from the intent extras and asks the presenter for the details, then initView binds the adapters
 * and listeners. The presenter answers through the view callbacks: showVisitorUser,
 * showBehaviorList, showContributionList, showDetailTabs and showDetailTabData. Selecting a tab
 * and pulling up to load more both call loadVisitorTabs with the shared businessType and pageIndex
 * fields. showDetailTabData then reads pageIndex to decide whether to replace or append rows.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.adapter.NewVisitorAdapter;
import com.meldetra.huinongbao.adapter.VisitorBehaviorAdapter;
import com.meldetra.huinongbao.adapter.VisitorDetailsAdapter;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.contract.VisitorDetailContract;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.entity.PageType;
import com.meldetra.huinongbao.helper.ContactDialogs;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.VisitoDetailUserBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorContributionVisitorsListBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabBean;
import com.meldetra.huinongbao.mine.model.bean.VisitorDetailsTabDataBean;
import com.meldetra.huinongbao.mine.presenter.VisitorDetailsPresenter;
import com.meldetra.huinongbao.mine.view.widget.CustomGridLayoutManager;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 访客详情
 */
public class MyVisitorDetailsActivity extends BaseMVPActivity<VisitorDetailsPresenter> implements VisitorDetailContract.VisitorDetailView {

    /**
     * Set by ButterKnife.bind in onCreate, then released and set to null in onDestroy.
     */
    private Unbinder unbinder;
    //人脉行为数据
    private VisitorBehaviorAdapter behaviorAdapter;
    /**
     * Adapter for the paged history list in mRecyclerView; only showDetailTabData gives it rows.
     */
    private VisitorDetailsAdapter tabDataAdapter;
    /**
     * Shows either the first two contributors or the full list, switched by the show-all and
     * hide-all buttons.
     */
    private NewVisitorAdapter visitorAdapter;
    //参数
    private String visitorAccount;
    /**
     * Read from the extras, defaulting to 0, only when both visitorAccount and visitorAccountType
     * are present; passed to loadVisitorDetail.
     */
    private int visitorAccountType;
    private int shareVisitorsCount;

    /**
     * Business type of the selected tab, starting at the int default 0, and sent with every
     * loadVisitorTabs request.
     */
    private int businessType;
    /**
     * Tabs from the last showDetailTabs call; a tab's position indexes straight into this list.
     */
    private List<VisitorDetailsTabBean> tabList;

    /**
     * 1-based page of the current tab; set to 1 on a tab change and incremented on each pull-up
     * load.
     */
    private int pageIndex = 1;
    /**
     * Filled by showVisitorUser and opened when showDetailError receives the "shop" type.
     */
    private String jumpLink;
    //数据源
    List<VisitorDetailsTabDataBean> historyList = new ArrayList<VisitorDetailsTabDataBean>();
    /**
     * Full contributor list, used by show-all; visibleVisitorList holds only its first two
     * entries.
     */
    List<VisitorContributionVisitorsListBean> visitorList = new ArrayList<>();
    List<VisitorContributionVisitorsListBean> visibleVisitorList = new ArrayList<>();

    //分类标签
    @BindView(R.id.new_cate_ll)
    View cateView;
    @BindView(R.id.cl_tbLayout)
    CollapsingToolbarLayout cl_tbLayout;

    @BindView(R.id.flow_layout_tags)
    FlowTagLayout tags;
    @BindView(R.id.reg_days_tv)
    TextView regdaysTv;

    @BindView(R.id.authentication_company)
    HnUIRoundButton authenticationCompany;
    @BindView(R.id.authentication_people)
    HnUIRoundButton authenticationPeople;
    @BindView(R.id.authentication_name)
    HnUIRoundButton authenticationName;
    @BindView(R.id.authentication_buy)
    HnUIRoundButton authenticationBuy;

    @BindView(R.id.ll_melinketext)
    LinearLayout ll_melinketext;
    @BindView(R.id.ll_showHistory)
    LinearLayout ll_showHistory;
    @BindView(R.id.ll_op)
    LinearLayout ll_op;

    @BindView(R.id.gridRecyclerView)
    RecyclerView gridView;
    //人气贡献数量
    @BindView(R.id.visitor_number_tv)
    TextView mVisitorTv;
    @BindView(R.id.bt_show_all)
    View showAll;
    @BindView(R.id.bt_show_rl)
    View showRl;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.tv_im)
    TextView tv_im;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_attention)
    TextView tv_attention;


    @BindView(R.id.bt_hide_all)
    View hideAll;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.name_flag)
    TextView nameFlag;

    @BindView(R.id.new_visitor_ll)
    View visitorView;
    @BindView(R.id.list_visitor_recyclerView)
    RecyclerView mVisitorRecyclerView;
    @BindView(R.id.rel_opl)
    RelativeLayout rel_opl;
    @BindView(R.id.hnSwipeRefreshLayout)
    HnSwipeRefreshLayout hnSwipeRefreshLayout;
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;

    /**
     * Uses the views bound by ButterKnife, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {


        // Two-column grid with scrolling turned off on its layout manager, so the grid does not
        // scroll by itself.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(this, 2);
        manager.setScrollEnabled(false);
        gridView.setLayoutManager(manager);
        behaviorAdapter = new VisitorBehaviorAdapter();
        gridView.setHasFixedSize(true);
        gridView.setAdapter(behaviorAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVisitorRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        visitorAdapter = new NewVisitorAdapter();
        mVisitorRecyclerView.setAdapter(visitorAdapter);

        showAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll.setVisibility(View.GONE);
                hideAll.setVisibility(View.VISIBLE);
                // Show-all swaps in the full list; hide-all below swaps back to the two-item list.
                visitorAdapter.setNewData(visitorList);
            }
        });
        hideAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll.setVisibility(View.VISIBLE);
                hideAll.setVisibility(View.GONE);
                visitorAdapter.setNewData(visibleVisitorList);
            }
        });

        // Opens a new instance of this activity for the clicked contributor, passing the two
        // extras onCreate checks for; shareVisitorsCount is not passed, so it reads as 0 there.
        visitorAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<VisitorContributionVisitorsListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<VisitorContributionVisitorsListBean, ? extends BaseViewHolder2> adapter, View view, int i) {
                VisitorContributionVisitorsListBean bean = adapter.getItem(i);
                if (bean == null) return;
                Intent intent = new Intent(MyVisitorDetailsActivity.this, MyVisitorDetailsActivity.class);
                intent.putExtra("visitorAccount", bean.visitorAccount);
                intent.putExtra("visitorAccountType", bean.visitorAccountType);
                startActivity(intent);
            }


        });

        tabDataAdapter = new VisitorDetailsAdapter();


        //下拉刷新的控件构建
        hnSwipeRefreshLayout.setPushUpLoadMoreEnable(true);
        // Only pull-up loading is enabled, which is why onPullDownToRefresh is left empty.
        hnSwipeRefreshLayout.setPullDownRefreshEnable(false);
        mRecyclerView.setHasFixedSize(true);
        hnSwipeRefreshLayout.setOnRefreshListener(new com.dalvetro.widget.refresh.HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {

            }

            @Override
            public void onPullUpToLoadMore() {
                // Incremented before the request, so showDetailTabData sees a page above 1 and
                // appends. Example: after the first page, pageIndex becomes 2.
                pageIndex++;
                mPresenter.loadVisitorTabs(MyVisitorDetailsActivity.this, HnUserInfoManager.getLoginTicket(), visitorAccount, businessType, pageIndex);
            }

        });

        tabDataAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<VisitorDetailsTabDataBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<VisitorDetailsTabDataBean, ?
                    extends BaseViewHolder2> adapter, View view, int position) {
                //跳转详情页
                VisitorDetailsTabDataBean bean = adapter.getItem(position);
                RedirectActivityUtil.redirectActivity(MyVisitorDetailsActivity.this, bean.getJumpLink());

            }
        });
        mRecyclerView.setAdapter(tabDataAdapter);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // showDetailTabs adds one tab per bean in list order, so the tab position matches
                // the list index.
                VisitorDetailsTabBean bean = tabList.get(tab.getPosition());
                //确保切换Tag后不相同时执行
                if (businessType != bean.getBusinessType()) {

                    // If the selected tab's type already equals businessType (0 at start), nothing
                    // is loaded. Otherwise load-more is turned back on and paging restarts at page
                    // 1, even if an earlier tab had run out of data.
                    businessType = bean.getBusinessType();
                    hnSwipeRefreshLayout.setHasMoreData(true);
                    pageIndex = 1;
                    mPresenter.loadVisitorTabs(MyVisitorDetailsActivity.this, HnUserInfoManager.getLoginTicket(), visitorAccount, businessType, pageIndex);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each code 2, 8 or 5 makes its own badge visible, and other codes are ignored. Badges are
     * never hidden here, so repeated codes are harmless and earlier badges stay visible.
     */
    private void setCertificateBadges(List<Integer> InfoLabelList) {

        for (int j = 0; j < InfoLabelList.size(); j++) {
            switch (InfoLabelList.get(j)) {


                //企业认证
                case 2:
                    authenticationCompany.setVisibility(View.VISIBLE);
                    break;
                //个人认证
                case 8:
                    authenticationPeople.setVisibility(View.VISIBLE);
                    break;
                //实名认证
                case 5:
                    authenticationName.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }


    /**
     * @param list 刷新时间头
     */
    private void updateDayHeaders(List<VisitorDetailsTabDataBean> list) {
        // Sets isShow on the first item and on each item whose day differs from the one before, so
        // one day header shows per run of equal days. Example: days A, A, B give true, false,
        // true. An exception, such as a null day, is printed and stops the loop, leaving the
        // remaining flags as they were.
        try {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.get(0).isShow = true;
                } else {

                    if (list.get(i).getdayTime().equals(list.get(i - 1).getdayTime())) {
                        list.get(i).isShow = false;
                    } else {
                        list.get(i).isShow = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideDetailLoading() {
        // Only sets the follow button text to the has_focus string.
        tv_attention.setText(R.string.has_focus);
    }

    @Override
    public void showDetailEmpty() {
        // Ends the loading indicator and shows the collapsing header.
        hideLoading();
        cl_tbLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetailFinished() {
        // Hides the contributor section.
        visitorView.setVisibility(View.GONE);
    }

    /**
     * Uses visitorAccount as both the business id and the user id, with the SHOPFLOW page code as
     * the business type. It starts the call helper and then logs a "call_click" event.
     */
    public void callVisitor() {
        CallPhoneDTO dto = new CallPhoneDTO();
        dto.setBusinessId(visitorAccount);
        dto.setBusinessType(PageType.SHOPFLOW.getCode());
        dto.setHnUserId(visitorAccount);
        CallPhoneHelper helper = new CallPhoneHelper(this, dto, "");
        helper.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("from", PageType.SHOPFLOW.getCode());
        params.put("targetUser", visitorAccount);
        StatisticsHelper.sendEventWithMap("call_click", params);
    }

    public void startChat() {
        // The account goes through toNonNullString before the chat opens. The event's "from" value
        // here is a fixed text, not the PageType code that callVisitor uses.
        ImSessionHelper.openChatWithMessage(this, StringUtils.toNonNullString((Object) visitorAccount), null);
        HashMap<String, String> params = new HashMap<>();
        params.put("from", "店铺流量");
        params.put("targetUser", visitorAccount);
        StatisticsHelper.sendEventWithMap("chat_click", params);
    }

    @Override
    public void showBehaviorList(List<VisitoDetailUserBean.VisitorBehaviorListBean> data) {
        // Shows the section header and the grid before filling the behavior adapter.
        ll_melinketext.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        behaviorAdapter.setNewData(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_details);
        unbinder = ButterKnife.bind(this);

        // Without both extras the fields stay null or 0, and the detail request below is still
        // sent with those values.
        if (getIntent().hasExtra("visitorAccount") && getIntent().hasExtra("visitorAccountType")) {
            visitorAccount = getIntent().getStringExtra("visitorAccount");
            visitorAccountType = getIntent().getIntExtra("visitorAccountType", 0);
            shareVisitorsCount = getIntent().getIntExtra("shareVisitorsCount", 0);
        }
        ToolbarHelper.initHnToolbar(this, "访客详情");
        // The detail load is requested before initView wires the adapters and listeners.
        mPresenter.loadVisitorDetail(this, HnUserInfoManager.getLoginTicket(), visitorAccount, visitorAccountType, shareVisitorsCount);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.tv_im, R.id.tv_call, R.id.tv_attention, R.id.image_head})
    public void setViewOnClickListener(View view) {
        // Chat, call and avatar clicks send the keys "chat", "call" and "shop" to followVisitor,
        // the same keys showDetailError switches on. The follow button uses followUser instead.
        switch (view.getId()) {


            case R.id.tv_im:
                mPresenter.followVisitor("chat", visitorAccount);

                break;
            case R.id.tv_call:
                mPresenter.followVisitor("call", visitorAccount);
                break;
            case R.id.tv_attention:
                mPresenter.followUser(this, visitorAccount, HnUserInfoManager.getLoginTicket());
                break;
            case R.id.image_head:
                mPresenter.followVisitor("shop", visitorAccount);
                break;

        }
    }

    @Override
    public void showContributionList(List<VisitorContributionVisitorsListBean> data) {


        // The label counts the whole list, even when only two rows are shown.
        mVisitorTv.setText("人脉贡献" + data.size() + "人");
        // One or two contributors show every row with no toggle. More than two keep the full list
        // and show its first two. Example: 5 give visitorList 5 items and visibleVisitorList 2,
        // with the toggle row shown. An empty list hides the section.
        if (data.size() > 0 && data.size() <= 2) {
            visitorView.setVisibility(View.VISIBLE);
            showRl.setVisibility(View.GONE);
            visitorAdapter.setNewData(data);
        } else if (data.size() > 0 && data.size() > 2) {
            showRl.setVisibility(View.VISIBLE);
            visitorView.setVisibility(View.VISIBLE);
            visitorList.addAll(data);
            for (int i = 0; i < 2; i++) {
                visibleVisitorList.add(data.get(i));
            }
            visitorAdapter.setNewData(visibleVisitorList);
        } else {
            visitorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailTabData(List<VisitorDetailsTabDataBean> data) {
        // Both the load-more and refresh indicators stop whatever page came back.
        hnSwipeRefreshLayout.setLoadMore(false);
        hnSwipeRefreshLayout.setRefreshing(false);
        // On the first page, an empty result stops load-more and clears the current rows. A
        // non-empty result replaces historyList and the adapter data.
        if (pageIndex == 1) {
            // An empty first page turns off load-more and clears the rows left from the previous
            // tab.
            if (data.size() == 0) {
                hnSwipeRefreshLayout.setHasMoreData(false);
                historyList.clear();
                tabDataAdapter.setNewData(historyList);
            } else {

                ll_showHistory.setVisibility(View.VISIBLE);
                rel_opl.setVisibility(View.VISIBLE);

                // A non-empty first page replaces historyList. The adapter gets data itself, while
                // later pages append to historyList and pass that list.
                historyList.clear();
                historyList.addAll(data);
                tabDataAdapter.setNewData(data);
            }
        } else {
            // Later pages are appended. An empty later page only turns off load-more, and
            // pageIndex keeps its incremented value.
            rel_opl.setVisibility(View.VISIBLE);
            if (data.size() > 0) {
                historyList.addAll(data);
                tabDataAdapter.setNewData(historyList);
            } else {
                hnSwipeRefreshLayout.setHasMoreData(false);
            }

        }

    }

    @Override
    public void showDetailTabs(List<VisitorDetailsTabBean> data) {
        // Kept so onTabSelected can map a tab position back to its bean.
        tabList = data;

        ll_showHistory.setVisibility(View.VISIBLE);
        //清空所有的Tab
        tabLayout.removeAllTabs();

        //添加tab
        for (VisitorDetailsTabBean bean : tabList) {
            if (bean.getCount() > 0) {
                // A positive count is added to the label, for example a count of 3 gives
                // "text(3)". Tabs are added with false, so adding them selects nothing.
                tabLayout.addTab(
                        tabLayout.newTab().setText(String.format("%s(%d)", bean.getBusinessTypeText(), bean.getCount())),
                        false);
            } else {
                tabLayout.addTab(
                        tabLayout.newTab().setText(String.format("%s", bean.getBusinessTypeText())),
                        false);
            }
        }
        //调用默认点击第一个Tab进行查询
        if (tabLayout.getTabCount() > 0) {
            // Selecting the first tab runs onTabSelected, which loads page 1 when that tab's type
            // differs from businessType.
            tabLayout.getTabAt(0).select();
        }

    }

    @Override
    protected VisitorDetailsPresenter generatePresenter() {
        return new VisitorDetailsPresenter();
    }

    @Override
    public void showDetailError(String type, String params) {
        // Types other than these three do nothing. "shop" redirects only when showVisitorUser has
        // stored a non-empty jumpLink.
        switch (type) {
            case "shop":
                if (!TextUtils.isEmpty(jumpLink)) {
                    RedirectActivityUtil.redirectActivity(MyVisitorDetailsActivity.this, jumpLink);
                }
                break;
            case "call":
                callVisitor();
                break;
            case "chat":
                startChat();
                break;
        }
    }

    /**
     * A null list returns before the layout is touched. Each entry is copied through
     * toNonNullString, and an exception is printed while the entries copied so far are still set
     * as tags.
     */
    private void fillTags(FlowTagLayout tagLayout, List<String> tagList, boolean isShowTag) {
        ArrayList<String> list = new ArrayList<>();
        if (tagList == null) {
            return;
        }
        try {
            for (int i = 0; i < tagList.size(); i++) {

                list.add(StringUtils.toNonNullString((Object) tagList.get(i)));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tagLayout.setTags(list);

    }

    //初始化数据
    @Override
    public void showVisitorUser(VisitoDetailUserBean data) {
        // The loading indicator is hidden before the null check, so it ends even when no data
        // arrives.
        hideLoading();
        if (data == null) {
            return;
        }
        List<String> cateName = data.cateName;
        // A non-empty category list fills the tag layout; otherwise the whole category section is
        // hidden.
        if (cateName != null && cateName.size() > 0) {
            fillTags(tags, data.cateName, true);
        } else {
            //分类标签设置为不可见
            cateView.setVisibility(View.GONE);
        }
        //填充身份标签
        List<Integer> certList = data.certList;
        if (certList != null) {
            setCertificateBadges(certList);

        }
        //注册天数
        if (!TextUtils.isEmpty(data.regDays)) {
            regdaysTv.setText("加入惠农网" + data.regDays + "天");
        }
        // Unlike the certificate badges, this badge is turned both on and off.
        if (data.safeguard) {
            authenticationBuy.setVisibility(View.VISIBLE);
        } else {
            authenticationBuy.setVisibility(View.GONE);
        }

        imageHead.setVisibility(View.VISIBLE);
        // Stored for the "shop" case in showDetailError.
        jumpLink = data.getJumpLink();
        ImageLoadUtil.displayImage(data.getVisitorHeadPic(), imageHead, R.drawable.default_member_photo, R.drawable.default_member_photo
                , R.drawable.default_member_photo);

        //姓名
        if (!StringUtils.isEmpty(data.getVisitorLinkMan())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(StringUtils.toNonNullString((Object) data.getVisitorLinkMan()));
        } else {
            tvName.setVisibility(View.GONE);
        }
        //备注姓名
        if (!StringUtils.isEmpty(data.getRemarkText())) {
            nameFlag.setVisibility(View.VISIBLE);
            nameFlag.setText(StringUtils.toNonNullString((Object) data.getRemarkText()));
        } else {
            nameFlag.setVisibility(View.GONE);
        }

        // Only account types 1, 2 and 3 change ll_op. It is shown unless visitorAccount is empty
        // or "0", and other types leave ll_op in its layout state.
        if (data.getVisitorAccountType() == 1 || data.getVisitorAccountType() == 2
                || data.getVisitorAccountType() == 3) {//具备查看商铺和IM资格
            if (TextUtils.isEmpty(visitorAccount) || "0".equals(visitorAccount))
                ll_op.setVisibility(View.GONE);
            else {
                ll_op.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showFollowState(String type, String params) {
        // Passes the type and params on to the contact dialog, with the fixed argument 1.
        ContactDialogs.showContactPermissionDialog(this, type, params,1);
    }

    /**
     * Builds an intent with the two extras onCreate requires; shareVisitorsCount is left out, so
     * it reads as 0.
     */
    public static Intent createIntent(BaseActivity curContext, String account, int type) {
        Intent intent = new Intent();
        intent.setClass(curContext, MyVisitorDetailsActivity.class);
        intent.putExtra("visitorAccount", account);
        intent.putExtra("visitorAccountType", type);
        return intent;
    }
}
