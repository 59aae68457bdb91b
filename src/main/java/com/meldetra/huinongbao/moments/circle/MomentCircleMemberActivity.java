/*
 * Shows a paged list of a circle's members with follow buttons and badges, and lets the user
 * refresh, load further pages, open a member's moments page and follow members. onCreate binds
 * views, builds the list with a header that shows the member count, then registers for
 * follow-status events. loadMembers fetches one page per call using the shared pageNum, and its
 * main-thread callback either appends to members or shows the empty-state view. A successful
 * followUser posts a follow event that onEvent, in this same activity, applies to members before
 * rebinding every row; pending requests are cancelled by tag in onDestroy.
 */
package com.meldetra.huinongbao.moments.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.MemberListBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.model.PostFollowStatusBean;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈-圈子成员列表
 */
public class MomentCircleMemberActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared through unbinder in onDestroy, as are swp
     * and lay_no_data.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Unbinder unbinder;

    private MemberAdapter adapter;

    /**
     * Page of the next request, counted from 1; the load-more listener increments it before
     * requesting and pull-to-refresh resets it, so two load-more calls after a fresh start request
     * page 3.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    /**
     * Lives in headerView and is rewritten from the total in each successful response.
     */
    private TextView memberNumView;
    private String circleId;
    private View headerView;
    /**
     * True once a further page has been requested since the last refresh; while set, an empty or
     * failed response does not show the empty-state view, so an exhausted list keeps its rows,
     * e.g. page 4 coming back empty only ends load-more.
     */
    private boolean isLoadingMore = false;
    @BindView(R.id.swp)
    HnSwipeRefreshLayout swp;
    @BindView(R.id.lay_no_data)
    View lay_no_data;
    private List<MemberListBean.MemberBean> members = new ArrayList<>();// 成员列表数据

    /**
     * The extra key must match the one initView reads; without the extra, circleId stays null for
     * every request.
     */
    public static Intent buildIntent(Context context, String circleId) {
        Intent intent = new Intent(context, MomentCircleMemberActivity.class);
        intent.putExtra("circleId", circleId);
        return intent;
    }

    private void initView() {
        ToolbarHelper.initHnToolbar(this, "圈子成员");

        if (getIntent() != null) {
            circleId = getIntent().getStringExtra("circleId");
        }

        // Inflated without a parent because the adapter attaches it as a header row above the
        // member rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_member_list, null, false);
        memberNumView = headerView.findViewById(R.id.member_num);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new MemberAdapter();
        adapter.addHeaderView(headerView);

        // The first page is requested before the adapter is attached, but its result is delivered
        // later on the main thread, by which time the adapter is set.
        loadMembers(circleId, true);

        recyclerView.setAdapter(adapter);

        setListeners();
    }

    private void setListeners() {

        // Each load-more request advances to the next page and marks the session as paging, so
        // empty pages do not reveal the empty-state view.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadingMore = true;
                pageNum++;
                loadMembers(circleId, false);
            }
        }, recyclerView);

        swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Refresh starts over at page 1 and clears the paging flag so an empty first page
                // shows the empty-state view again; the old members are cleared only when the
                // response succeeds.
                pageNum = 1;
                isLoadingMore = false;
                loadMembers(circleId, true);
            }

            // Left empty; paging is driven by the adapter's load-more listener instead.
            @Override
            public void onPullUpToLoadMore() {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments_message_list);
        unbinder = ButterKnife.bind(this);
        initView();
        // Registered after initView; follow events reach onEvent until onDestroy unregisters.
        EventBusHelper.register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
        // Cancels by the same tags the member-list and follow observers were created with, so
        // pending requests from this screen are dropped.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.POST_MOMENT_VERIFY.tagName + "member");
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.BATCH_FOLLOW.tagName);
    }


    /**
     * Receives follow events, including those posted by followUser here, and maps them onto
     * followState: follow 1 becomes 0, which bindMemberView shows as "已关注", and follow 0 becomes
     * -1, which shows the follow button again. Every member with the matching id is updated, then
     * all rows are rebound; any other follow value changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFollowStatusBean postFollowStatusBean) {
        if (postFollowStatusBean != null) {
            try {
                int followedUserId = postFollowStatusBean.userId;
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getHnUserId() == followedUserId) {
                        if (postFollowStatusBean.follow == 1)
                            members.get(i).setFollowState(0);
                        if (postFollowStatusBean.follow == 0)
                            members.get(i).setFollowState(-1);
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 分页加载圈子成员，isRefresh 为 true 时先清空已有数据
     */
    private void loadMembers(String circleId, boolean isRefresh) {
        showLoading(true);
        final MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        // pageNum is read when the request is built, so the page asked for is whatever the
        // listeners set just before this call.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        service.getCircleMemberList(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MemberListBean>(
                        AppConstants.RequestTag.POST_MOMENT_VERIFY.tagName + "member") {
                    @Override
                    public void onSuccess(MemberListBean bean) {
                        // Callbacks can arrive after the user leaves; returning while finishing
                        // keeps the views of a closing screen untouched.
                        if (MomentCircleMemberActivity.this.isFinishing()) {
                            return;
                        }
                        if (swp != null) {
                            // Both the pull-down spinner and the load-more indicator are stopped
                            // whichever kind of request finished.
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        hideLoading();
                        // A refresh replaces the list only once its response succeeds, so on
                        // failure the old rows stay.
                        if (isRefresh && members != null) {
                            members.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (bean != null) {
                            lay_no_data.setVisibility(View.GONE);
                            // A total of 25, for example, shows "圈子共25名成员(按活跃度排序)"; zero or less
                            // falls back to the plain title.
                            if (bean.getTotal() > 0) {
                                memberNumView.setText("圈子共" + bean.getTotal() + "名成员(按活跃度排序)");
                            } else {
                                memberNumView.setText("圈子成员");
                            }
                            // Non-empty pages are appended to members and handed to the adapter;
                            // an empty page ends load-more and, unless paging, reveals the
                            // empty-state view.
                            if (bean.getList() != null && bean.getList().size() > 0) {
                                members.addAll(bean.getList());
                                adapter.setNewData(members);
                            } else {
                                adapter.loadMoreEnd();
                                if (!isLoadingMore)
                                    lay_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!isLoadingMore)
                                lay_no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (MomentCircleMemberActivity.this.isFinishing()) {
                            return;
                        }
                        if (swp != null) {
                            swp.setRefreshing(false);
                            swp.setLoadMore(false);
                        }
                        // Failure ends load-more as an empty page would, and pageNum keeps the
                        // value of the page that failed.
                        adapter.loadMoreEnd();
                        if (!isLoadingMore)
                            lay_no_data.setVisibility(View.VISIBLE);
                        hideLoading();
                    }
                });
    }

    /**
     * Fills a row's name, first identity tag only, follow controls and avatar.
     */
    private void bindMemberView(final MemberListBean.MemberBean item, TextView tv_name, TextView tv_identity,
                                final TextView btn_attention, final TextView tv_attention, CircleImageView iv_avatar) {
        tv_name.setText(StringUtils.toNonNullString((Object) item.getUserName()));
        if (item.getIdentityTag() != null && item.getIdentityTag().size() > 0)
            tv_identity.setText(StringUtils.toNonNullString((Object) item.getIdentityTag().get(0).getName()));
        else
            tv_identity.setText("");
        // Own row: the logged-in user's id string equals the member id, e.g. "1024" and 1024, so
        // neither follow control appears.
        if (HnUserInfoManager.getUserId().equals(String.valueOf(item.getHnUserId()))) {
            btn_attention.setVisibility(View.GONE);
            tv_attention.setVisibility(View.GONE);
        } else if (item.getFollowState() == -1 || item.getFollowState() == 1) {
            btn_attention.setVisibility(View.VISIBLE);
            tv_attention.setVisibility(View.GONE);
        } else if (item.getFollowState() == 0) {
            btn_attention.setVisibility(View.GONE);
            tv_attention.setVisibility(View.VISIBLE);
            tv_attention.setText("已关注");
        } else if (item.getFollowState() == 2) {
            btn_attention.setVisibility(View.GONE);
            tv_attention.setVisibility(View.VISIBLE);
            tv_attention.setText("互相关注");
        }
        // The same default drawable serves as placeholder, error and empty image.
        ImageLoadUtil.displayImage(item.getHeadPic(), iv_avatar,
                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
    }

    /**
     * Shows the verification badge chosen by MomentsHelper from the member's certification codes,
     * and the VIP badge.
     */
    private void bindBadges(MemberListBean.MemberBean item, ImageView iv_cert, ImageView iv_buyer_protection) {
        int verifiedBadgeResource = 0;
        List<Integer> tempList = new ArrayList<>();
        try {
            if (item.getCertificationInfo() != null) {
                for (int j = 0; j < item.getCertificationInfo().size(); j++) {
                    // Each entry is cast to int to build the list getVerifiedBadge reads; a result
                    // of -1 from it hides the badge.
                    tempList.add((int) item.getCertificationInfo().get(j));
                }
            }
            verifiedBadgeResource = MomentsHelper.getVerifiedBadge(tempList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (verifiedBadgeResource != -1) {
            iv_cert.setVisibility(View.VISIBLE);
            iv_cert.setImageResource(verifiedBadgeResource);
        } else {
            iv_cert.setVisibility(View.GONE);
        }
        if (item.getHnUserVipInfo() != null && item.getHnUserVipInfo().isVip()) {
            // vip
            iv_buyer_protection.setVisibility(View.VISIBLE);
        } else {
            iv_buyer_protection.setVisibility(View.GONE);
        }
    }

    /**
     * Rows are laid out from item_member_list; the header added in initView sits above them.
     */
    public class MemberAdapter extends BaseQuickAdapter2<MemberListBean.MemberBean, BaseViewHolder2> {

        public MemberAdapter() {
            super(R.layout.item_member_list);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, final MemberListBean.MemberBean item) {
            // Null items are skipped without binding, so such a recycled row keeps its previous
            // contents.
            if (item == null) {
                return;
            }
            TextView tv_name = helper.getView(R.id.tv_link_man);
            TextView tv_identity = helper.getView(R.id.tv_identity);
            final TextView btn_attention = helper.getView(R.id.btn_attention);
            final TextView tv_attention = helper.getView(R.id.tv_has_attention);
            CircleImageView iv_avatar = helper.getView(R.id.iv_header);
            ImageView iv_cert = helper.getView(R.id.iv_cert);
            ImageView iv_buyer_protection = helper.getView(R.id.iv_buyer_protection);
            View memberItem = helper.getView(R.id.member_item);

            // Listeners are reattached on every bind so a recycled row acts on the item it now
            // shows; the follow click ignores negative ids, while the row click opens the member's
            // moments only for ids above 0.
            btn_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int hnUserId = item.getHnUserId();
                    if (hnUserId < 0) return;
                    followUser(hnUserId, btn_attention, tv_attention);
                }
            });
            memberItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getHnUserId() > 0)
                        mContext.startActivity(PersonMomentsListActivity
                                .buildIntent(mContext, (item.getHnUserId() + "")));
                }
            });
            bindMemberView(item, tv_name, tv_identity, btn_attention, tv_attention, iv_avatar);
            bindBadges(item, iv_cert, iv_buyer_protection);
        }
    }

    /**
     * 关注用户
     */
    public void followUser(final int followedUserId, final TextView btn_attention, final TextView tv_attention) {
        // 1.检查用户是否登录
        if (!HnUserInfoManager.isLogin()) {
            // Not logged in: the login screen opens and no request is sent.
            RedirectActivityUtil.redirectActivity(MomentCircleMemberActivity.this, "login", null);
            return;
        }
        // 2.关注用户
        final MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        // The body names the target user and sends state 0 with this follow request.
        Map<String, Object> body = new HashMap<>();
        body.put("followedUserId", followedUserId);
        body.put("state", 0);
        service.operateShakeFollow(body)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.BATCH_FOLLOW.tagName) {
                    @Override
                    public void onSuccess(String result) {
                        if (MomentCircleMemberActivity.this.isFinishing()) {
                            return;
                        }
                        // The row switches to the label at once; the event posted next makes
                        // onEvent set the member's followState to 0, so the rebind fills in "已关注".
                        btn_attention.setVisibility(View.GONE);
                        tv_attention.setVisibility(View.VISIBLE);

                        PostFollowStatusBean postFollowStatusBean = new PostFollowStatusBean();
                        postFollowStatusBean.userId = followedUserId;
                        postFollowStatusBean.follow = 1;
                        EventBusHelper.post(postFollowStatusBean);
                        UiUtil.showToast("关注成功");
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // On failure the server's message is shown and the row is left unchanged.
                        UiUtil.showToast(msg);
                    }
                });
    }

}
