/*
 * Backs the notices tab of the message screen: it fetches pages of notice messages, builds the
 * adapter, and routes a tapped notice by its jump type to a moment, a post, a short video's
 * comments or a notice detail fragment. It registers on the event bus in the constructor and
 * unregisters in detachView. A tap records the row and arms deletePending, and the next delete
 * result event consumes that flag, so a row is removed at most once per tap.
 */
package com.meldetra.huinongbao.message.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;
import com.meldetra.huinongbao.shortvideo.event.VisibilityCount;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.adapter.MessageNoticeAdapter;
import com.meldetra.huinongbao.shortvideo.bean.MessageNoticeBean;
import com.meldetra.huinongbao.shortvideo.fragment.CommentContainerFragment;
import com.meldetra.huinongbao.shortvideo.fragment.SystemOfficeNoticeFragment;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageNoticesPresenter implements MessageContract.Presenter<MessageNoticeAdapter> {
    private BaseActivity activity;
    private MessageContract.View2 pageView;
    private MessageNoticeAdapter adapter;
    /**
     * Read from the arguments and passed to the adapter; click routing in this class does not
     * consult it.
     */
    private int requestType = 1;
    private ShortVideoApi shortVideoApi=new ShortVideoApi();
    private int clickPosition;//点击的position
    /**
     * Set on each item tap and cleared by every delete result event. A result that arrives with no
     * tap since the previous one removes nothing.
     */
    private boolean deletePending;

    public MessageNoticesPresenter(BaseActivity activity) {
        this.activity = activity;
        EventBusHelper.register(this);
    }


    /**
     * Handles analytics page timing for flags whose text is "MessageInfoFragment": a disabled flag
     * starts timing and an enabled flag ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag textFlag) {

        if (textFlag != null && textFlag.getText().equals("MessageInfoFragment")) {
            Log.i("dev", "ObserverBuryingPoint: name :"+MessageNoticesPresenter.class.getSimpleName() +" onStop : " + textFlag.getEnabled());
            if (!textFlag.getEnabled()) {
                StatisticsHelper.recordPageStart(activity, "MessageNoticesPersenter");
            } else {
                StatisticsHelper.recordPageEnd(activity, "MessageNoticesPersenter");
            }
        }
    }
    /**
     * Handles a delete result. The flag is read and then cleared before branching, so even a
     * failure result consumes it. For example, tap row 1 of 2 and a success event removes row 1,
     * leaving one row; tap row 0 of 1 and a success event empties the list and finishes the
     * activity. Requires createAdapter to have run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverDelete(VisibilityCount event) {
        if(pageView!=null)
        {
            pageView.hideListLoading();
        }
        boolean isSuccess=event.visible;
        boolean pending=deletePending;
        deletePending=false;
        if(isSuccess)
        {
            UiUtil.showToast("删除成功");
            if(pending && adapter.getDataSize() >0 && clickPosition < adapter.getDataSize())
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

    @Override
    public void restoreArguments(Bundle bundle) {
        // Without a bundle, requestType stays 1.
        if (bundle != null) {
            requestType = bundle.getInt("RequestType",1);
        }
    }

    /**
     * Only success is overridden, pushing the page to an attached view; failures are left to
     * BaseHttpObserver.
     */
    @Override
    public void loadPage(int page, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        params.put("msgType", msgType);
        shortVideoApi.getNoticeMessages(params, new BaseHttpObserver<List<MessageNoticeBean>>(activity) {
            @Override
            public void onSuccess(List<MessageNoticeBean> MessageNoticeBeans) {
                if (pageView != null) {
                    pageView.showList(MessageNoticeBeans);
                }
            }
        });
    }
    @Override
    public MessageNoticeAdapter createAdapter(Context context) {
        adapter = new MessageNoticeAdapter(context, requestType);
        // deletePending is armed before the null check, so a tap on an empty slot still arms it.
        // Jump types 1, 3, 4, 5 and 6 open screens; any other type does nothing.
        adapter.setOnItemClickListener((adapt, view, position) -> {
            clickPosition=position;
            deletePending=true;
            MessageNoticeBean item = adapt.getItem(position);
            if (item == null) {
                return;
            }
            long id = adapt.getItem(position).getJumpId();
            if (item.getJumpType() == 1) {//查看朋友圈详情
                activity.startActivity(MomentsDetailsActivity.buildIntent(activity, StringUtils.valueOf(id), false));
            } else if (item.getJumpType() == 3) {//查看帖子详情
                activity.startActivity(PostDetailsActivity.buildIntent(activity, StringUtils.valueOf(id)));
            } else if (item.getJumpType() == 4) {//查看小视频详情
                openComments(id);
            } else if (item.getJumpType() == 5 || item.getJumpType() == 6) {//打开通知详情
                // A notice detail needs a positive msgId; otherwise the tap opens nothing.
                if (item.getMsgId() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("msgId", item.getMsgId());
                    FragmentContainerActivity.startWithBundle(activity, bundle, SystemOfficeNoticeFragment.class);
                }
            }
        });
        return adapter;
    }

    /**
     * Unlike the likes tab, this puts no needOpenComment value in the bundle.
     */
    private void openComments(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("shakeId", id);
        bundle.putInt("videoPlayType", 4);
        FragmentContainerActivity.startWithBundle(activity,bundle, CommentContainerFragment.class);
    }

    @Override
    public String getTitle() {
        return "通知";
    }

    @Override
    public String getNewTabTitle() {
        return "新的通知";
    }

    @Override
    public boolean isLoadEnabled() {
        return false;
    }

    @Override
    public String getEmptyText() {
        return "抱歉，还没有通知哦";
    }

    @Override
    public void onEmptyClick() {

    }


}
