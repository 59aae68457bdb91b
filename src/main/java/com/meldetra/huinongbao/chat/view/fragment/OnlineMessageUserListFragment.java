/*
 * Home message tab listing recent instant-messaging conversations. Once the views are bound it
 * subscribes to the SDK's recent-contact changes; each change, each resume while logged in and
 * each pull-to-refresh reloads the whole list, puts pinned conversations first and hands the
 * result to the adapter. Row buttons open a chat, toggle the pin tag or delete the conversation.
 * Two server calls drive the red dots on the follow and settings entries. Every callback checks
 * unbinder first, because onDestroyView unbinds the views and sets it to null while queries and
 * requests may still answer.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.IMMailListActivity;
import com.meldetra.huinongbao.chat.activity.IMSearchActivity;
import com.meldetra.huinongbao.chat.activity.MyAttentionListActivity;
import com.meldetra.huinongbao.chat.activity.setting.IMSettingActivity;
import com.meldetra.huinongbao.chat.adapter2.RecentContactAdapter2;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.meldetra.huinongbao.transaction.model.bean.MineRedInfoBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息列表（首页消息tab）：云信最近会话，置顶、删除，关注和设置红点。
 */
public class OnlineMessageUserListFragment extends BaseFragment {
    /**
     * Argument key for whether the list is the home tab (no back arrow) or a screen of its own.
     */
    private static final String IS_HOME_KEY = "IS_HOME";
    /** 置顶会话的tag */
    private static final long TOP_TAG = 10;

    /**
     * Views are bound by ButterKnife in onCreateView and must not be touched after onDestroyView
     * has unbound them.
     */
    View imStatusBar;
    ConstraintLayout clTitleLayout;
    ImageView titleBack;
    TextView tvTitleLeft;
    TextView tvTitleCenter;
    HnUIRoundLinearLayout llTitleSearch;
    TextView tvFollowRedDot;
    TextView tvFollowredNum;
    FrameLayout flFollow;
    ImageView ivFollow;
    TextView tvImsetRedDot;
    FrameLayout flSet;
    ImageView ivSet;
    FrameLayout flSearch;
    ImageView ivSearch;
    NestedScrollView scrollView;
    RecyclerView userListRecyclerView;
    HnSwipeRefreshLayout swp;
    ImageView ivLeft;
    TextView tvClickBack;
    TextView tvGoAllMessage;

    /**
     * Non-null only while the views are bound; asynchronous callbacks test it before touching any
     * view.
     */
    private Unbinder unbinder;
    /**
     * Stays true when no arguments were given.
     */
    private boolean isHome = true;
    private RecentContactAdapter2 adapter;

    /**
     * Ignores the changed contacts it receives and queries the full list again, so ordering and
     * pinning follow a single path.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            loadRecentContacts();
        }
    };

    /**
     * The flag travels in the arguments Bundle, so it survives the system recreating the fragment.
     */
    public static OnlineMessageUserListFragment newInstance(boolean isHome) {
        OnlineMessageUserListFragment fragment = new OnlineMessageUserListFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_HOME_KEY, isHome);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_online_message_user_list, container, false);
        // Binding comes before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            // A missing key also reads as home.
            isHome = getArguments().getBoolean(IS_HOME_KEY, true);
        }
        initView();
        // Registered with true here and unregistered with false in onDestroyView, so the observer
        // lives exactly as long as the view.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        return rootView;
    }

    private void initView() {
        // As a home tab the back arrow is hidden; otherwise it finishes the host activity.
        titleBack.setVisibility(isHome ? View.GONE : View.VISIBLE);
        titleBack.setOnClickListener(v -> getActivity().finish());
        tvTitleCenter.setText(R.string.im_message_title);
        flFollow.setOnClickListener(v -> startActivity(MyAttentionListActivity.createIntent(getActivity(),
                MyAttentionListActivity.ListType.MY_ATTENTION, true, false, null)));
        flSet.setOnClickListener(v -> startActivity(IMSettingActivity.buildIntent(getActivity())));
        flSearch.setOnClickListener(v -> startActivity(IMSearchActivity.buildIntent(getActivity())));
        llTitleSearch.setOnClickListener(v -> startActivity(IMSearchActivity.buildIntent(getActivity())));

        adapter = new RecentContactAdapter2(new ArrayList<>());
        userListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls together with the surrounding
        // NestedScrollView.
        userListRecyclerView.setNestedScrollingEnabled(false);
        userListRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<RecentContact>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<RecentContact, ? extends BaseViewHolder2> quickAdapter, View view, int position) {
                RecentContact contact = adapter.getItem(position);
                // A null item for the tapped position is ignored.
                if (contact == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_item_root:
                        ImSessionHelper.openChat(getActivity(), contact.getContactId());
                        break;
                    case R.id.tv_menuRead:
                        // Toggles pinning: tag 10 becomes 0, and any other tag, not only 0,
                        // becomes 10; e.g. a contact tagged 3 is pinned and later unpins to 0.
                        contact.setTag(contact.getTag() == TOP_TAG ? 0 : TOP_TAG);
                        NIMClient.getService(MsgService.class).updateRecent(contact);
                        break;
                    case R.id.tv_menuDelete:
                        NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                        // Reloads at once so the deleted row disappears without waiting for an
                        // observer event.
                        loadRecentContacts();
                        break;
                }
            }
        });
        swp.setOnRefreshListener(new HnSwipeRefreshLayout.SimpleOnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is loaded when logged out, so the list and dots keep whatever they last showed.
        if (HnUserInfoManager.isLoggedIn()) {
            refresh();
        }
    }

    /**
     * Three independent loads; each one updates only its own views when it answers.
     */
    private void refresh() {
        loadRecentContacts();
        requestFollowRedPoint();
        requestSetRedPoint();
    }

    /**
     * 置顶会话在前，其余保持最近时间顺序。
     */
    private void loadRecentContacts() {
        ImSessionHelper.queryAllRecentContacts(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                List<RecentContact> sorted = new ArrayList<>(recents);
                // Comparing b before a puts pinned (true) ahead of unpinned, and the sort is
                // stable, so each group keeps the query's order; e.g. A, B, C, D tagged 0, 10, 0,
                // 10 give B, D, A, C.
                Collections.sort(sorted, (a, b) -> Boolean.compare(b.getTag() == TOP_TAG, a.getTag() == TOP_TAG));
                showContacts(sorted);
            }

            @Override
            public void onFailed(int code) {
                // A failed query shows an empty list and still stops the refresh spinner.
                showContacts(new ArrayList<>());
            }

            @Override
            public void onException(Throwable exception) {
                showContacts(new ArrayList<>());
            }
        });
    }

    private void showContacts(List<RecentContact> contacts) {
        // Drops results that arrive after onDestroyView.
        if (unbinder == null) {
            return;
        }
        // Stops the pull-to-refresh spinner however the load ended.
        swp.setRefreshing(false);
        adapter.refreshContacts(contacts);
    }

    private void requestFollowRedPoint() {
        // Tagged with the request tag plus this class name so onDestroyView can cancel it; the
        // network call runs on the request pool and the answer is handled on the main thread.
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .getFollowRedPoint()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Boolean>(RequestTag.GET_USER_FOLLOW_RED_POINT.tagName + getClass().getSimpleName()) {
                    @Override
                    public void onSuccess(Boolean redPoint) {
                        if (unbinder != null) {
                            // Only an explicit true shows the dot; false or null hide it.
                            tvFollowRedDot.setVisibility(Boolean.TRUE.equals(redPoint) ? View.VISIBLE : View.GONE);
                        }
                    }

                    // On failure the dot keeps its current state.
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * 设置入口红点：欢迎语或常问语有一个有红点就显示。
     */
    private void requestSetRedPoint() {
        IMNewApiService service = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        // merge subscribes to both requests at once and passes each answer as it arrives, so
        // onSuccess can run twice, in either order.
        Observable.merge(service.getWelcomeMsgRedPoint(), service.getAutoMsgRedPoint())
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MineRedInfoBean.MenuRedPointBean>(RequestTag.IM_GET_WELCOME_MSG_RED_POINT.tagName + getClass().getSimpleName()) {
                    // OR of the answers seen so far in this subscription; once either says true
                    // the dot stays shown, e.g. welcome false then auto true shows hidden, then
                    // shown.
                    private boolean redPoint;

                    @Override
                    public void onSuccess(MineRedInfoBean.MenuRedPointBean bean) {
                        redPoint |= bean != null && bean.isRedPoint();
                        if (unbinder != null) {
                            tvImsetRedDot.setVisibility(redPoint ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                });
    }

    public void goAllMessage() {
        // Opens the full message list screen.
        startActivity(IMMailListActivity.buildIntent(getActivity()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the observer registered in onCreateView, so the SDK stops calling into this
        // fragment.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        // Cancels with the same tags the requests were made with; the settings call uses the
        // welcome-message tag for both merged requests.
        RequestManager.getInstance().cancelRequest(RequestTag.GET_USER_FOLLOW_RED_POINT.tagName + getClass().getSimpleName());
        RequestManager.getInstance().cancelRequest(RequestTag.IM_GET_WELCOME_MSG_RED_POINT.tagName + getClass().getSimpleName());
        if (unbinder != null) {
            unbinder.unbind();
            // Null marks the views as gone for any callback that arrives later.
            unbinder = null;
        }
    }
}
