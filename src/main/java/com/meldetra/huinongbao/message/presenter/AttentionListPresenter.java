/*
 * Presents a paged list of follow-relation rows for targetUserId, with row taps opening that
 * user's page and follow-button taps going to followUser. A follow change is sent to the server,
 * and the state the server returns is written into the tapped row. That state is also posted on
 * the event bus so other registered list presenters can update their own rows. Bus registration
 * starts in the constructor and ends in detachView, and TextFlag events start or end analytics
 * page timing.
 */
package com.meldetra.huinongbao.message.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.OfficialFansAdapter;
import com.meldetra.huinongbao.shortvideo.bean.MessageFansBean;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.shortvideo.event.IndexedText;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListPresenter implements MessageContract.Presenter<OfficialFansAdapter> {
    private BaseActivity activity;
    /**
     * Read once at construction. restoreArguments replaces it only when a Bundle is supplied, so
     * without arguments the list belongs to the logged-in user.
     */
    private String targetUserId = HnUserInfoManager.getUserId();
    /**
     * With 1, row taps open the short-video profile fragment, and with 2 they open
     * PersonMomentsListActivity; any other value leaves row taps inert. It is also handed to the
     * adapter, so restore arguments before createAdapter.
     */
    private int requestType = 1;
    private MessageContract.View2 view;
    /**
     * Last tapped row, written by both click listeners and read by ObserverAttention; it stays 0
     * until the first tap.
     */
    private int position;

    private ShortVideoApi api = new ShortVideoApi();
    private OfficialFansAdapter adapter;

    public AttentionListPresenter(BaseActivity activity) {
        this.activity = activity;
        // The bus handlers below stay live from here until detachView unregisters this instance.
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverAttention(IndexedText event) {
        // Skips events whose text contains this class name. followUser posts the class name of its
        // anonymous observer, which is this name plus a suffix, so this presenter ignores its own
        // broadcasts. The handler assumes createAdapter has already run; a position outside the
        // current rows is skipped.
        if (event != null) {
            if (!event.text.contains(AttentionListPresenter.class.getName())
                    && position >= 0 && position < adapter.getData().size()) {
                // event.index is the state the server returned to the presenter that posted it,
                // applied here to this presenter's last tapped row.
                adapter.getItem(position).setFollowState(event.index);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Only TextFlag events whose text is MessageInfoFragment count: a false flag starts page
     * timing under this presenter's analytics name and a true flag ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag event) {
        if (event != null) {
            if (event.getText().equals("MessageInfoFragment")) {
                Log.i("buryingpoint", "ObserverBuryingPoint: name :" + AttentionListPresenter.class.getSimpleName() + " onStop : " + event.getEnabled());
                if (!event.getEnabled()) {
                    StatisticsHelper.recordPageStart(activity, "AttentionListsPersenter");
                } else {
                    StatisticsHelper.recordPageEnd(activity, "AttentionListsPersenter");
                }
            }
        }
    }


    @Override
    public void attachView(MessageContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        EventBusHelper.unregister(this);
    }

    @Override
    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank toUserId falls
            // back to the logged-in user's id.
            targetUserId = arguments.getString("toUserId");
            if (TextUtils.isEmpty(targetUserId)) {
                targetUserId = HnUserInfoManager.getUserId();
            }
            requestType = arguments.getInt("RequestType", 1);
        }
    }

    /**
     * msgType is ignored; only pageNum, pageSize and targetUserId are sent, and rows reach the
     * view only when one is attached.
     */
    @Override
    public void loadPage(int page, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("targetUserId", targetUserId);
        api.getFocusMessages(params, new BaseHttpObserver<List<MessageFansBean>>(activity) {
            @Override
            public void onSuccess(List<MessageFansBean> message) {
                if (view != null) {
                    view.showList(message);
                }
            }
        });
    }

    @Override
    public boolean isLoadEnabled() {
        return false;
    }

    @Override
    public OfficialFansAdapter createAdapter(Context context) {
        adapter = new OfficialFansAdapter(context, requestType);
        // The requested state is derived from the row's current one: a row at 1 or -1 sends 0, and
        // any other value, for example 0, sends 1. The loading indicator shown here stays up until
        // one of followUser's callbacks hides it.
        adapter.setOnItemChildClickListener((adapter1, childView, position) -> {
            if (childView.getId() == R.id.tv_attention) {
                AttentionListPresenter.this.position = position;
                int state = (adapter1.getItem(position).getFollowState() == -1
                        || adapter1.getItem(position).getFollowState() == 1) ? 0 : 1;
                if (view != null) {
                    view.showListLoading();
                }
                followUser(adapter1.getItem(position).getLinkUserId(), state, position);
            }
        });
        // Row taps also record position, so a later IndexedText event updates this row.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            AttentionListPresenter.this.position = position;
            long linkUserId = baseQuickAdapter.getItem(position).getLinkUserId();
            if (requestType == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("toUserId", StringUtils.valueOf(linkUserId));
                FragmentContainerActivity.startWithBundle(activity, bundle, ShortVideoMineFragment.class);
            } else if (requestType == 2) {
                activity.startActivity(PersonMomentsListActivity.buildIntent(activity, StringUtils.valueOf(linkUserId)));
            }
        });

        return adapter;
    }

    @Override
    public String getEmptyText() {
        return "抱歉，您还未关注任何人";
    }

    @Override
    public String getTitle() {
        return "关注";
    }

    @Override
    public String getNewTabTitle() {
        return "新的关注";
    }

    @Override
    public void onEmptyClick() {

    }

    /**
     * 关注或取消关注用户
     */
    public void followUser(long followedUserId, int followState, final int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", followedUserId);
        params.put("state", followState);
        // onSuccess receives the state the server settled on, which replaces the row's state
        // instead of the requested followState.
        api.operateShakeFollow(params, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onSuccess(Integer state) {
                if (view != null) {
                    view.hideListLoading();
                }
                adapter.getItem(pos).setFollowState(state);
                adapter.notifyItemChanged(pos);
                // Posting after the local update lets other subscribers, such as the fans
                // presenter whose filter checks only its own class name, mirror the new state.
                EventBusHelper.post(new IndexedText(state, getClass().getName()));
            }

            @Override
            public void onFail(int errorCode, String errormsg) {
                // On failure the row keeps its old state; only the loading indicator is hidden
                // after the base handling.
                super.onFail(errorCode, errormsg);
                if (view != null) {
                    view.hideListLoading();
                }
            }
        });
    }


}
