/*
 * Presents a paged list of fan rows for targetUserId, and each row's follow button changes the
 * follow state through followUser. The server's resulting state is written into the tapped row and
 * posted on the event bus as an IndexedText, whose text is this presenter's anonymous observer
 * class name. ObserverAttention drops events carrying that name and applies all others to the last
 * tapped row. Bus registration starts in the constructor and ends in detachView.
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
import com.meldetra.huinongbao.shortvideo.adapter.MessageFansAdapter;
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

public class MessageFansPresenter implements MessageContract.Presenter<MessageFansAdapter> {
    private BaseActivity activity;
    private MessageFansAdapter adapter;
    /**
     * Captured at construction; restoreArguments replaces it when a Bundle is given.
     */
    private String targetUserId = HnUserInfoManager.getUserId();
    /**
     * With 1, row taps open the profile fragment, and with 2 they open PersonMomentsListActivity.
     * It is also handed to the adapter, so restore arguments before createAdapter.
     */
    private int requestType = 1;
    private MessageContract.View2 view;

    private ShortVideoApi api = new ShortVideoApi();

    /**
     * Last tapped row, set by both listeners and edited by ObserverAttention; it is 0 until a tap.
     */
    private int position;

    public MessageFansPresenter(BaseActivity activity) {
        this.activity = activity;
        EventBusHelper.register(this);
    }

    /**
     * The event text from this presenter's own followUser is its observer class name, which is
     * this class name plus a suffix, so that echo is skipped because followUser already updated
     * the row. The bounds check skips events when position falls outside the current rows, and the
     * handler assumes createAdapter has already run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverAttention(IndexedText event) {
        if (event != null) {
            if (!event.text.contains(MessageFansPresenter.class.getName())
                    && position >= 0 && position < adapter.getData().size()) {
                adapter.getItem(position).setFollowState(event.index);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Only MessageInfoFragment flags count: false starts page timing and true ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag event) {
        if (event != null) {
            if (event.getText().equals("MessageInfoFragment")) {
                Log.i("buryingpoint", "ObserverBuryingPoint: name :" + MessageFansPresenter.class.getSimpleName() + " onStop : " + event.getEnabled());
                if (!event.getEnabled()) {
                    StatisticsHelper.recordPageStart(activity, "MessageFansPersenter");
                } else {
                    StatisticsHelper.recordPageEnd(activity, "MessageFansPersenter");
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
            // A null or empty toUserId falls back to the logged-in user's id.
            targetUserId = arguments.getString("toUserId");
            if (TextUtils.isEmpty(targetUserId)) {
                targetUserId = HnUserInfoManager.getUserId();
            }
            requestType = arguments.getInt("RequestType", 1);
        }
    }

    /**
     * msgType is not sent; the fan list is keyed only by targetUserId and the page values.
     */
    @Override
    public void loadPage(int page, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("targetUserId", targetUserId);
        api.getFansMessages(params, new BaseHttpObserver<List<MessageFansBean>>(activity) {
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
    public MessageFansAdapter createAdapter(Context context) {
        adapter = new MessageFansAdapter(context, requestType);
        // position is recorded before the request so an IndexedText from another presenter can
        // update this row. The requested state is derived from the current one: 1 or -1 sends 0,
        // and anything else, such as 0, sends 1.
        adapter.setOnItemChildClickListener((adapter1, childView, position) -> {
            if (childView.getId() == R.id.tv_attention) {
                MessageFansPresenter.this.position = position;
                int state = (adapter1.getItem(position).getFollowState() == -1
                        || adapter1.getItem(position).getFollowState() == 1) ? 0 : 1;
                if (view != null) {
                    view.showListLoading();
                }
                followUser(adapter1.getItem(position).getLinkUserId(), state, position);
            }
        });
        // Any other request type does nothing here, though position is still updated.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MessageFansPresenter.this.position = position;
            long linkUserId = baseQuickAdapter.getItem(position).getLinkUserId();
            if (requestType == 1) {
                openProfile(String.valueOf(linkUserId));
            } else if (requestType == 2) {
                activity.startActivity(PersonMomentsListActivity.buildIntent(activity, StringUtils.valueOf(linkUserId)));
            }
        });
        return adapter;
    }

    @Override
    public String getEmptyText() {
        return "抱歉，还没有任何人关注你哦";
    }


    @Override
    public String getTitle() {
        return "粉丝";
    }

    @Override
    public String getNewTabTitle() {
        return "新的粉丝";
    }

    @Override
    public void onEmptyClick() {

    }

    /**
     * Wraps the id under toUserId for the profile fragment.
     */
    private void openProfile(String userID) {
        Bundle bundle = new Bundle();
        bundle.putString("toUserId", userID);
        FragmentContainerActivity.startWithBundle(activity, bundle,
                ShortVideoMineFragment.class);
    }

    /**
     * 关注或取消关注用户
     */
    public void followUser(long followedUserId, int followState, final int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("followedUserId", followedUserId);
        params.put("state", followState);
        // onSuccess writes the server's returned state, not the requested followState, into row
        // pos, the index captured at tap time.
        api.operateShakeFollow(params, new BaseHttpObserver<Integer>(activity) {
            @Override
            public void onSuccess(Integer state) {
                if (view != null) {
                    view.hideListLoading();
                }
                adapter.getItem(pos).setFollowState(state);
                adapter.notifyItemChanged(pos);
                // AttentionListPresenter applies this state to its own last tapped row, because
                // its filter rejects only its own class name.
                EventBusHelper.post(new IndexedText(state, getClass().getName()));
            }

            @Override
            public void onFail(int errorCode, String errormsg) {
                // On failure the row keeps its old state; only the loading indicator is hidden
                // after the base class handles the error.
                super.onFail(errorCode, errormsg);
                if (view != null) {
                    view.hideListLoading();
                }
            }
        });
    }


}
