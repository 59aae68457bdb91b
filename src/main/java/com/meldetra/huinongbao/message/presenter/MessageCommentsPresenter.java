/*
 * Presents a paged list of comment messages filtered by msgType, and opens the commented content
 * or the commenter's page on taps. A row tap also records position and arms deletePending. A later
 * VisibilityCount event on the bus reports whether a delete succeeded; on success the armed row is
 * removed, and the activity closes once the list is empty. Bus registration starts in the
 * constructor and ends in detachView, and TextFlag events start or end analytics page timing.
 */
package com.meldetra.huinongbao.message.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.MessageCommentAdapter;
import com.meldetra.huinongbao.shortvideo.bean.MessageCommentBean;
import com.meldetra.huinongbao.shortvideo.fragment.CommentContainerFragment;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.event.VisibilityCount;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCommentsPresenter implements MessageContract.Presenter<MessageCommentAdapter> {
    private BaseActivity activity;
    private int requestType = 1;
    private MessageContract.View2 view;
    private ShortVideoApi api = new ShortVideoApi();
    private MessageCommentAdapter adapter;
    private int position;
    /**
     * Set by each row tap and cleared by the next VisibilityCount event, so one tap allows at most
     * one row removal.
     */
    private boolean deletePending;

    public MessageCommentsPresenter(BaseActivity activity) {
        this.activity = activity;
        EventBusHelper.register(this);
    }

    /**
     * Reacts only to MessageInfoFragment flags: false starts page timing and true ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag event) {
        if (event != null) {
            if (event.getText().equals("MessageInfoFragment")) {
                Log.i("buryingpoint", "ObserverBuryingPoint: name :" + MessageCommentsPresenter.class.getSimpleName() + " onStop : " + event.getEnabled());
                if (!event.getEnabled()) {
                    StatisticsHelper.recordPageStart(activity, "MessageCommentsPersenter");
                } else {
                    StatisticsHelper.recordPageEnd(activity, "MessageCommentsPersenter");
                }
            }
        }
    }

    /**
     * Every VisibilityCount event hides the loading indicator and shows a toast, whether or not a
     * tap armed it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverDelete(VisibilityCount event) {
        if (view != null) {
            view.hideListLoading();
        }
        // The flag is copied and then cleared before branching, so a failed delete also disarms it
        // and the next success needs a fresh tap.
        boolean pending = deletePending;
        deletePending = false;
        if (event.visible) {
            UiUtil.showToast("删除成功");
            // The row is removed only after a tap on this tab and when position is inside the
            // current data. Once the last row is gone, the activity is closed.
            if (pending && adapter.getDataSize() > 0 && position < adapter.getDataSize()) {
                adapter.remove(position);
                if (adapter.getDataSize() == 0 && activity != null) {
                    activity.finish();
                }
            }
        } else {
            UiUtil.showToast("删除失败");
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
            // Only RequestType is read, and a missing key keeps 1. It must be restored before
            // createAdapter, which passes it to the adapter.
            requestType = arguments.getInt("RequestType", 1);
        }
    }

    /**
     * Sends the page values and msgType with no user id, unlike the fans and follow presenters.
     */
    @Override
    public void loadPage(int page, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("msgType", msgType);
        api.getCommentMessages(params, new BaseHttpObserver<List<MessageCommentBean>>(activity) {
            @Override
            public void onSuccess(List<MessageCommentBean> message) {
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
    public MessageCommentAdapter createAdapter(Context context) {
        adapter = new MessageCommentAdapter(context, requestType);
        // position and deletePending are set before the null check, so a tap on a null item still
        // arms the next delete event.
        adapter.setOnItemClickListener((adapter1, itemView, position) -> {
            MessageCommentsPresenter.this.position = position;
            deletePending = true;
            MessageCommentBean bean = adapter1.getItem(position);
            if (bean == null) {
                return;
            }
            // topicId is the target id for every branch below.
            long shakeId = adapter1.getItem(position).getTopicId();
            // With request type 1 the comment container opens. With 2, a topicType of 9 opens
            // PostDetailsActivity and any other type opens MomentsDetailsActivity with its flag
            // set to true. Other request types do nothing.
            if (requestType == 1) {
                openComments(shakeId);
            } else if (requestType == 2) {
                if (bean.getTopicType() == 9) {
                    activity.startActivity(PostDetailsActivity.buildIntent(activity, StringUtils.valueOf(shakeId)));
                } else {
                    activity.startActivity(MomentsDetailsActivity.buildIntent(activity, StringUtils.valueOf(shakeId), true));
                }
            }
        });
        // Only the avatar view navigates: type 1 opens the profile fragment and type 2 opens
        // PersonMomentsListActivity, both keyed by the commenter's fromUid.
        adapter.setOnItemChildClickListener((adapter1, childView, position) -> {
            if (childView.getId() == R.id.civ_head_image) {
                if (requestType == 1) {
                    openProfile(adapter1.getItem(position).getFromUid());
                } else if (requestType == 2) {
                    activity.startActivity(PersonMomentsListActivity.buildIntent(activity, StringUtils.valueOf(adapter1.getItem(position).getFromUid())));
                }
            }
        });
        return adapter;
    }

    @Override
    public String getEmptyText() {
        return "抱歉，还没有任何评论哦";
    }

    @Override
    public String getTitle() {
        return "评论";
    }

    @Override
    public String getNewTabTitle() {
        return "新的评论";
    }

    @Override
    public void onEmptyClick() {

    }

    /**
     * needOpenComment is 1 here, while the remind-message presenter passes 2 to the same fragment;
     * videoPlayType is 4 in both.
     */
    private void openComments(long shakeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("shakeId", shakeId);
        bundle.putInt("needOpenComment", 1);
        bundle.putInt("videoPlayType", 4);
        FragmentContainerActivity.startWithBundle(activity, bundle, CommentContainerFragment.class);
    }

    /**
     * Passes the id as a string under toUserId, the same key the follow and fans presenters read
     * in restoreArguments.
     */
    private void openProfile(long uid) {
        Bundle bundle = new Bundle();
        bundle.putString("toUserId", StringUtils.valueOf(uid));
        FragmentContainerActivity.startWithBundle(activity, bundle, ShortVideoMineFragment.class);
    }
}
