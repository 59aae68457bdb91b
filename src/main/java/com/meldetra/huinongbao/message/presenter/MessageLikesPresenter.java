/*
 * Backs the likes tab of the message screen: it fetches pages of like messages, builds the list
 * adapter, and turns taps into navigation to a video's comments, a post, a moment or a user's
 * page. The constructor registers on the event bus and detachView unregisters, so detachView must
 * run for event delivery to stop. restoreArguments must run before createAdapter, since the
 * adapter is built with requestType. The tapped position is remembered so that a later delete
 * result event can remove that row.
 */
package com.meldetra.huinongbao.message.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.event.VisibilityCount;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.MessageLikesAdapter;
import com.meldetra.huinongbao.shortvideo.bean.MessageLikesBean;
import com.meldetra.huinongbao.shortvideo.fragment.CommentContainerFragment;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageLikesPresenter implements MessageContract.Presenter<MessageLikesAdapter> {
    private BaseActivity activity;
    private MessageContract.View2 pageView;
    private MessageLikesAdapter adapter;
    /**
     * Defaults to 1. A value of 1 routes taps to short-video screens, 2 routes them to post and
     * moment screens, and any other value makes item taps do nothing.
     */
    private int requestType = 1;
    private ShortVideoApi shortVideoApi=new ShortVideoApi();
    /**
     * ObserverDelete reads this to pick the row to remove. It is set on every item tap, before the
     * null item check.
     */
    private int clickPosition;//点击的position

    public MessageLikesPresenter(BaseActivity activity) {
        this.activity = activity;
        EventBusHelper.register(this);
    }


    /**
     * Handles analytics page timing, counting only flags whose text is "MessageInfoFragment". A
     * disabled flag starts timing and an enabled flag ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag textFlag) {
        if (textFlag != null && textFlag.getText().equals("MessageInfoFragment")) {
            Log.i("dev", "ObserverBuryingPoint: name :"+MessageLikesPresenter.class.getSimpleName() +" onStop : " + textFlag.getEnabled());
            if (!textFlag.getEnabled()) {
                StatisticsHelper.recordPageStart(activity, "MessageLikesPersenter");
            } else {
                StatisticsHelper.recordPageEnd(activity, "MessageLikesPersenter");
            }
        }
    }
    /**
     * Handles a delete result from the bus, where visible means success. On success the last
     * tapped row is removed only if it still lies in range. For example, with 3 rows and
     * clickPosition 2 the third row goes; with 1 row and clickPosition 0 the list empties and the
     * host activity finishes. Requires createAdapter to have run, since adapter is read directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverDelete(VisibilityCount event) {
        // Stops the list loading indicator whether the delete succeeded or failed.
        if(pageView!=null)
        {
            pageView.hideListLoading();
        }
        boolean isSuccess=event.visible;
        if(isSuccess)
        {
           UiUtil.showToast("删除成功");
           if(adapter.getDataSize() >0 && clickPosition < adapter.getDataSize())
           {
               adapter.remove(clickPosition);
               if(adapter.getDataSize()==0)
               {
                   if (activity != null) {
                       activity.finish();
                   }
               }
           }
        }else
        {
            UiUtil.showToast("删除失败");
        }
    }

    @Override
    public void attachView(MessageContract.View2 pageView) {
        this.pageView = pageView;
    }

    @Override
    public void detachView() {
        EventBusHelper.unregister(this);
    }
    /**
     * Opens the comment container for short video id, putting needOpenComment 2 and videoPlayType
     * 4 in the bundle.
     */
    private void openComments(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("shakeId", id);
        bundle.putInt("needOpenComment", 2);
        bundle.putInt("videoPlayType", 4);
        FragmentContainerActivity.startWithBundle(activity,bundle, CommentContainerFragment.class);
    }
    /**
     * A missing bundle or key leaves requestType at 1.
     */
    @Override
    public void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            requestType = bundle.getInt("RequestType",1);
        }
    }

    /**
     * Only success is overridden here, and it pushes the page to an attached view; failures are
     * left to BaseHttpObserver.
     */
    @Override
    public void loadPage(int page, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("msgType", msgType);
        shortVideoApi.getLikeMessages(params, new BaseHttpObserver<List<MessageLikesBean>>(activity) {
            @Override
            public void onSuccess(List<MessageLikesBean> MessageLikesBeans) {
                if (pageView != null) {
                    pageView.showList(MessageLikesBeans);
                }
            }
        });
    }
    @Override
    public MessageLikesAdapter createAdapter(Context context) {
        adapter = new MessageLikesAdapter(context, requestType);
        // Taps are routed by requestType. The position is stored before the null check, so a tap
        // on an empty slot still updates clickPosition.
        adapter.setOnItemClickListener((adapt, view, position) -> {
            clickPosition=position;
            MessageLikesBean item = adapt.getItem(position);
            if (item == null) {
                return;
            }
            long id = adapt.getItem(position).getJumpId();
            if (requestType == 1) {
                openComments(id);
            } else if (requestType == 2) {
                // relationType 为 3 时查看帖子详情，其余查看说说详情
                if (item.getRelationType() == 3) {
                    activity.startActivity(PostDetailsActivity.buildIntent(activity, StringUtils.valueOf(id)));
                } else {
                    // The boolean passed is true only when relationType is 2.
                    activity.startActivity(MomentsDetailsActivity.buildIntent(activity, StringUtils.valueOf(id), item.getRelationType() == 2 ? true : false));
                }
            }
        });
        // Only the avatar view reacts. requestType 1 opens the user's profile fragment and 2 opens
        // the user's moments list, both keyed by linkUserId.
        adapter.setOnItemChildClickListener((adapt, view, position) -> {
            if (view.getId() == R.id.civ_head_image) {//头像
                if (requestType == 1) {
                    openUserProfile(adapt.getItem(position).getLinkUserId());
                } else if (requestType == 2) {
                    activity.startActivity(PersonMomentsListActivity.buildIntent(activity, StringUtils.valueOf((adapt.getItem(position).getLinkUserId()))));
                }
            }
        });
        return adapter;
    }

    /**
     * Passes the user id as a string under toUserId to the profile fragment hosted in the
     * container activity.
     */
    private void openUserProfile(long toUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("toUserId", StringUtils.valueOf(toUserId));
        FragmentContainerActivity.startWithBundle(activity,bundle,ShortVideoMineFragment.class);
    }

    @Override
    public String getTitle() {
        return "赞";
    }

    @Override
    public String getNewTabTitle() {
        return "新的点赞";
    }

    @Override
    public boolean isLoadEnabled() {
        return false;
    }

    @Override
    public String getEmptyText() {
        return "抱歉，还没有点赞哦";
    }

    @Override
    public void onEmptyClick() {

    }
}
