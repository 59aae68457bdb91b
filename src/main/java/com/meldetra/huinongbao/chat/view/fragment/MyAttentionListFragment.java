/*
 * Shows one of two paged user lists fetched from the server, chosen by a list type read from the
 * fragment arguments: users the current user follows (MY_ATTENTION) or users who follow them
 * (FOLLOW_ME). On creation it reads the arguments, configures the list view and adapter, then
 * starts a refresh. The list view calls back with a page number, which goes to loadAttentionPage
 * or loadFollowerPage. Their responses pass through showList into both the local attentionUsers
 * cache and the list view. Row actions follow or unfollow a user on the server, update or reload
 * the list, and post AttentionFilter events that this fragment also consumes. In forwarding mode a
 * search box is shown, non-empty keywords are sent with page requests, and tapping a row hands the
 * user id to the hosting activity instead of opening a profile.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.IMPersonalHomePageActivity;
import com.meldetra.huinongbao.chat.activity.IMSearchUserActivity;
import com.meldetra.huinongbao.chat.activity.MyAttentionListActivity;
import com.meldetra.huinongbao.chat.model.bean.AttentionUserBean;
import com.meldetra.huinongbao.chat.model.bean.MyAttentionListBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.common.model.bean.EmptyDataBean;
import com.meldetra.huinongbao.common.model.bean.InterestGoodsListBean;
import com.meldetra.huinongbao.AppConstants.RequestTag;
import com.meldetra.huinongbao.event.AttentionFilter;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.chat.adapter2.AttentionListAdapter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.widget.InterestGoodsListView;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAttentionListFragment extends BaseFragment{
    /**
     * Set only by getArgumentsData; stays null when the arguments carry no type, and then every
     * type-dependent branch below is skipped, so no page is ever requested.
     */
    MyAttentionListActivity.ListType listType;
    /**
     * Selection mode: shows the search box, hides the row buttons, sends the keyword, and makes a
     * row tap return the user id to the activity.
     */
    private boolean forwarding;
    /**
     * Starts from the arguments and is overwritten by each search; it is sent to the server only
     * in forwarding mode and only when non-empty.
     */
    private String searchKeyword;

    /**
     * Type codes handed to adapter.setType in setupList, one per list type.
     */
    public static final String MY_ATTENTION_TYPE = "1";
    public static final String FOLLOW_ME_TYPE = "2";
    /**
     * Bundle keys shared by the createArguments builders and getArgumentsData; both sides must use
     * the same key.
     */
    private static final String CURRENT_INDEX_KEY = "CURRENT_INDEX";
    private static final String IS_FORWARDING_KEY = "IS_FORWARDING";
    private static final String SEARCH_KEYWORD_KEY = "SEARCH_KEYWORD";
    @BindView(R.id.view_list)
    InterestGoodsListView viewList;
    private Unbinder unbinder;

    /**
     * Created with the fragment but only wired to the list view in setupList.
     */
    private AttentionListAdapter adapter = new AttentionListAdapter();
    /**
     * Local copy of every user loaded so far, in list order: page 1 replaces it and later pages
     * append. updateMutualState searches it to change one row without a reload.
     */
    private List<AttentionUserBean> attentionUsers = new ArrayList<>();
    /**
     * Sent as pageSize with every page request, so each page asks for 10 users.
     */
    private final int pageSize = 10;
    /**
     * Set by ExpandEvent and checked in onResume; initData clears it, so one event causes at most
     * one reload.
     */
    private boolean needRefresh = false;
    @BindView(R.id.ll_searchLayout)
    LinearLayout llSearchLayout;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;

    public MyAttentionListFragment() {
    }

    /**
     * Leaves the keyword out, so getString yields null, the search box starts empty and the
     * keyboard is raised after a delay in forwarding mode.
     */
    public static Bundle createArguments(MyAttentionListActivity.ListType listType, boolean isForwarding) {
        Bundle args = new Bundle();
        args.putSerializable(CURRENT_INDEX_KEY, listType);
        args.putBoolean(IS_FORWARDING_KEY, isForwarding);
        return args;
    }

    /**
     * Same as the two-argument form plus a preset keyword, which fills the search box and
     * suppresses the automatic keyboard.
     */
    public static Bundle createArguments(MyAttentionListActivity.ListType listType, boolean isForwarding,String keyword) {
        Bundle args = new Bundle();
        args.putSerializable(CURRENT_INDEX_KEY, listType);
        args.putBoolean(IS_FORWARDING_KEY, isForwarding);
        args.putString(SEARCH_KEYWORD_KEY, keyword);
        return args;
    }

    /**
     * The order matters: views must be bound before initView touches them, and the arguments must
     * be read before setupList branches on listType; initData comes last because its refresh calls
     * back into the loaders.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_attention_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        getArgumentsData();
        initView();
        initData();

        return rootView;
    }

    /**
     * Unregisters from the event bus and unbinds the views, which sets them to null. It then
     * cancels pending requests by tag, so their callbacks stop after the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.cancelRequest(RequestTag.GET_USER_FOLLOW_RED_POINT.tagName);
        requestManager.cancelRequest(RequestTag.GET_ATTENTION_USER_LIST.tagName);
        requestManager.cancelRequest(RequestTag.REFRESH_ATTENTION_USER_LIST.tagName);
        requestManager.cancelRequest(RequestTag.GET_BE_FOLLOW_USER_LIST.tagName);
        requestManager.cancelRequest(RequestTag.CANCEL_FOLLOW_USER.tagName);
        requestManager.cancelRequest(RequestTag.FOLLOW_USER.tagName);
        // A keyboard request still waiting on its 500 ms delay would otherwise run against
        // editSearch after unbinding has cleared it.
        handler.removeCallbacks(keyboardRunnable);
    }

    /**
     * Only marks the list as stale; the actual reload waits for onResume so nothing loads while
     * the fragment is in the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExpandEvent expandEvent) {
        needRefresh = true;
    }

    /**
     * Reloads only if an ExpandEvent arrived and the user is still logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh && HnUserInfoManager.isLoggedIn()) {
            initData();
        }
    }

    /**
     * Event registration happens here; the matching unregister is in onDestroyView.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    /**
     * Takes the current text of the search box as the keyword and reloads page 1 of whichever list
     * this fragment shows.
     */
    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                //搜索
                searchKeyword = editSearch.getText().toString();
                if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                    //我关注
                    loadAttentionPage(1);
                } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                    //关注我
                    loadFollowerPage(1);
                }
                break;
        }
    }

    /**
     * When getSelected is true, page 1 of this fragment's list is reloaded whatever the mode.
     * Otherwise the event is handled only if its mode equals this fragment's list type. The
     * MY_ATTENTION list reloads page 1, and the FOLLOW_ME list flips the mutual flag of the row
     * whose id is getSearchString to getPinned, without a request when that row is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionFilter event) {
        Logger.debug("df");
        if (event.getSelected()) {
            if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                //我关注
                loadAttentionPage(1);
            } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                //关注我
                loadFollowerPage(1);
            }
        } else {
            if (listType == MyAttentionListActivity.ListType.MY_ATTENTION
                    && event.getMode() == listType) {
                loadAttentionPage(1);
            }

            if (listType == MyAttentionListActivity.ListType.FOLLOW_ME
                    && event.getMode() == listType) {
                updateMutualState(event.getSearchString(), event.getPinned());
            }
        }
    }

    /**
     * Returns early without touching any field when there are no arguments or no list type,
     * leaving forwarding false and searchKeyword null.
     */
    private void getArgumentsData() {
        if (getArguments() == null || getArguments().getSerializable(CURRENT_INDEX_KEY) == null)
            return;
        listType = (MyAttentionListActivity.ListType) getArguments().getSerializable(CURRENT_INDEX_KEY);
        forwarding = getArguments().getBoolean(IS_FORWARDING_KEY);
        searchKeyword = getArguments().getString(SEARCH_KEYWORD_KEY);
    }

    /**
     * Builds the list first, then shows the search UI only in forwarding mode; outside forwarding
     * the search box is hidden and never read.
     */
    private void initView() {
        setupList();
        if (forwarding) {
            llSearchLayout.setVisibility(View.VISIBLE);
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME search action starts a search, but true is returned for every
                    // action, so the editor consumes all of them.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //搜索
                        searchKeyword = editSearch.getText().toString();
                        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                            //我关注
                            loadAttentionPage(1);
                        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            //关注我
                            loadFollowerPage(1);
                        }
                    }
                    return true;
                }
            });
            // toStringOrEmpty turns a null keyword into empty text, and the cursor is placed after
            // the last character.
            editSearch.setText(StringUtils.toStringOrEmpty(searchKeyword));
            editSearch.setSelection(StringUtils.toStringOrEmpty(searchKeyword).length());
            // The keyboard is raised automatically only when no keyword was preset; the posted
            // runnable is removed again in onDestroyView.
            if (StringUtils.isEmpty(searchKeyword)) {
                handler.postDelayed(keyboardRunnable, 500);
            }
        } else {
            llSearchLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Makes the search box focusable, focuses it and asks the input method service to show the
     * soft keyboard; it needs getActivity to be non-null when it runs.
     */
    private Runnable keyboardRunnable = new Runnable() {
        @Override
        public void run() {
            editSearch.setFocusable(true);
            editSearch.setFocusableInTouchMode(true);
            editSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editSearch, 0);
        }
    };

    /**
     * Clears the stale flag before refreshing so a later onResume does not reload again.
     * autoRefresh makes the list view request its content through the listener registered in
     * setupList.
     */
    private void initData() {
        needRefresh = false;
        viewList.autoRefresh();
    }

    /**
     * The FOLLOW_ME list turns off the list view's interest-goods loading and gets a white
     * background. Both types share the same adapter and listener, and each page number from the
     * list view goes to the loader for this fragment's type.
     */
    private void setupList() {
        if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
            viewList.setNeedLoadInterestGoods(false);
            viewList.setBackgroundColor(Color.WHITE);
        }

        viewList.setAdapter((BaseActivity) getActivity(), adapter, buildEmptyData(), 17,
                new InterestGoodsListView.ListEventListener() {
                    @Override
                    public void getListContent(int pageNum) {
                        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                            loadAttentionPage(pageNum);
                        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            loadFollowerPage(pageNum);
                        }
                    }
                });
        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
            adapter.setType(MY_ATTENTION_TYPE);
        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
            adapter.setType(FOLLOW_ME_TYPE);
        }
        // Row buttons are shown only outside forwarding mode, where picking a user is the only
        // action.
        adapter.setisShowButton(!forwarding);
        // The click is first forwarded to the list view. btn_centre opens the user search screen
        // before any row data is read. Other clicks need a row that wraps an AttentionUserBean and
        // are ignored otherwise.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<InterestGoodsListBean>() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter2<InterestGoodsListBean, ? extends BaseViewHolder2> adapter,
                                         final View view, int position) {
                if (null != viewList) {
                    viewList.setOnItemChildClickListener(adapter, view, position);
                }

                if (view.getId() == R.id.btn_centre) {
                    startActivity(new Intent(getActivity(), IMSearchUserActivity.class));
                    return;
                }
                InterestGoodsListBean listBean = adapter.getItem(position);
                if (listBean == null) {
                    return;
                }
                final AttentionUserBean attentionUserBean = listBean.attentionUserBean;
                if (attentionUserBean == null) {
                    return;
                }

                switch (view.getId()) {
                    // Following back is possible only from the FOLLOW_ME list; on the MY_ATTENTION
                    // list this button does nothing.
                    case R.id.btn_attention:
                        // 关注
                        if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            followUser(StringUtils.toStringOrEmpty(attentionUserBean.getMainUserId()));
                        }
                        break;
                    // The other user's id sits in a different field per list type: getFollowUserId
                    // on MY_ATTENTION rows, getMainUserId on FOLLOW_ME rows. The same choice is
                    // made for row taps below.
                    case R.id.btn_cancel:
                        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                            cancelFollow(StringUtils.toStringOrEmpty(attentionUserBean.getFollowUserId()));
                        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            cancelFollow(StringUtils.toStringOrEmpty(attentionUserBean.getMainUserId()));
                        }
                        break;
                    // A tap with no activity or an empty id does nothing. In forwarding mode the
                    // id goes back through the hosting MyAttentionListActivity; otherwise that
                    // user's home page is opened. Control then falls into default, which only
                    // breaks.
                    case R.id.lay_item_root:
                        String userId = "";
                        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                            userId = StringUtils.toStringOrEmpty(attentionUserBean.getFollowUserId());
                        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            userId = StringUtils.toStringOrEmpty(attentionUserBean.getMainUserId());
                        }
                        if (getActivity() == null || StringUtils.isEmpty(userId)) {
                            return;
                        }
                        if (forwarding) {
                            if (getActivity() instanceof MyAttentionListActivity) {
                                ((MyAttentionListActivity) getActivity()).finishWithUserId(userId);
                            }
                        } else {
                            Intent intent = IMPersonalHomePageActivity.buildIntent(getContext(), userId);
                            startActivity(intent);
                        }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Picks the empty-state texts for the list type; with no list type it returns null and that is
     * what the list view receives.
     */
    private EmptyDataBean buildEmptyData() {
        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
            return new EmptyDataBean("太低调了，还没有关注的人", "您可以试试查找手机号或名称去添加客户",
                    "去添加");
        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
            return new EmptyDataBean("暂时没有人关注你哦", "", "");
        }
        return null;
    }

    /**
     * 加载我的关注列表
     */
    private void loadAttentionPage(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("pageNum", pageIndex);
        params.put("pageSize", pageSize);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        if (forwarding && !StringUtils.isEmpty(searchKeyword)) {
            params.put("keyword",searchKeyword);
        }
        RequestManager
                .getInstance()
                .createRequestService(IMNewApiService.class)
                .listAttentions(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyAttentionListBean>(RequestTag.GET_ATTENTION_USER_LIST.tagName) {
                    @Override
                    public void onSuccess(MyAttentionListBean response) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        showList(response, pageIndex);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        showList(null, pageIndex);
                    }
                });
    }

    /**
     * 加载关注我列表
     */
    private void loadFollowerPage(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("pageNum", pageIndex);
        params.put("pageSize", pageSize);
        params.put("hnUserId", HnUserInfoManager.getUserId());
        if (forwarding && !StringUtils.isEmpty(searchKeyword)) {
            params.put("keyword",searchKeyword);
        }
        RequestManager
                .getInstance()
                .createRequestService(IMNewApiService.class)
                .listFollowedUsers(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyAttentionListBean>(RequestTag.GET_BE_FOLLOW_USER_LIST.tagName) {
                    @Override
                    public void onSuccess(MyAttentionListBean response) {
                        hideLoading();
                        showList(response, pageIndex);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        hideLoading();
                        showList(null, pageIndex);
                    }
                });
    }

    /**
     * 取消关注
     */
    private void cancelFollow(final String followeeUserId) {
        showLoading();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("ticket", HnUserInfoManager.getLoginTicket());
        requestParams.put("followUserId", followeeUserId);
        requestParams.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager
                .getInstance()
                .createRequestService(IMNewApiService.class)
                .cancelAttention(requestParams)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.CANCEL_FOLLOW_USER.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        reloadList(followeeUserId);
                        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
                            EventBusHelper.post(new AttentionFilter(MyAttentionListActivity.ListType.FOLLOW_ME, followeeUserId, false));
                        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            EventBusHelper.post(new AttentionFilter(MyAttentionListActivity.ListType.MY_ATTENTION, followeeUserId, false));
                        }
                    }
                });
    }

    /**
     * 关注
     */
    private void followUser(final String followeeUserId) {
        showLoading();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("ticket", HnUserInfoManager.getLoginTicket());
        requestParams.put("followUserId", followeeUserId);
        requestParams.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager
                .getInstance()
                .createRequestService(IMNewApiService.class)
                .addAttention(requestParams)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(RequestTag.FOLLOW_USER.tagName) {
                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        super.onFail(errorCode, errorMessage);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideLoading();
                        updateMutualState(followeeUserId, true);
                        if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
                            EventBusHelper.post(new AttentionFilter(MyAttentionListActivity.ListType.MY_ATTENTION, followeeUserId, true));
                        }
                    }
                });
    }


    /**
     * Linear search of the cached users, stopping at the first FOLLOW_ME row whose main user id
     * equals followUserId; that row's isMutual becomes 1 for true and 0 for false. For example,
     * with cached ids A and B and followUserId B, B becomes mutual and only the adapter is
     * refreshed. With followUserId C nothing matches and page 1 of the follower list is requested
     * again.
     */
    private void updateMutualState(String followUserId, Boolean result) {
        boolean matched = false;
        for (int i = 0; i < attentionUsers.size(); i++) {
            AttentionUserBean attentionUser = attentionUsers.get(i);
            if (attentionUser == null) {
                continue;
            }
            if (listType == MyAttentionListActivity.ListType.FOLLOW_ME && StringUtils.toStringOrEmpty(attentionUser.getMainUserId()).equals(followUserId)) {
                if (result) {
                    attentionUsers.get(i).setIsMutual(1);
                } else {
                    attentionUsers.get(i).setIsMutual(0);
                }
                matched = true;
                break;
            }
        }
        List<AttentionUserBean> newData = attentionUsers;
        attentionUsers = newData;
        if (!matched) {
            loadFollowerPage(1);
        } else {
            // No request is made here; the adapter is told to redraw so the changed mutual flag
            // can show.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The user id is not used: the current list is simply reloaded from page 1, which drops any
     * later pages already shown.
     */
    private void reloadList(String followeeUserId) {
        if (listType == MyAttentionListActivity.ListType.MY_ATTENTION) {
            loadAttentionPage(1);
        } else if (listType == MyAttentionListActivity.ListType.FOLLOW_ME) {
            loadFollowerPage(1);
        }
    }

    /**
     * Does nothing when the list view is unbound or the activity is missing or finishing. Page 1
     * clears the cache before appending, so loading page 1 with 10 users and then page 2 with 4
     * leaves 14 cached users. Each user is wrapped as an attention-user row, and the page index
     * tells the list view which page the data belongs to. A null response is passed on as null
     * data for that page.
     */
    private void showList(MyAttentionListBean response, int pageIndex) {
        if (null == viewList || activity == null || activity.isFinishing()) {
            return;
        }

        if (response != null) {
            List<AttentionUserBean> users = response.getDatas();
            if (pageIndex == 1) {
                attentionUsers.clear();
            }
            attentionUsers.addAll(users);

            List<InterestGoodsListBean> list = new ArrayList<>();
            for (AttentionUserBean user : users) {
                list.add(new InterestGoodsListBean(InterestGoodsListBean.TYPE_ATTENTION_USER, user));
            }

            viewList.setListData(list, pageIndex);
        } else {
            viewList.setListData(null, pageIndex);
        }
    }
}
