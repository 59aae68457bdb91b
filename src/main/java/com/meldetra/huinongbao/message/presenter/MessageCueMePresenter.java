/*
 * Presents a paged list of remind messages for the logged-in user and routes each tap by the
 * bean's state, relationType and jumpType. Rows whose state is 2 only get a toast. Other rows open
 * moments details, post details or the short-video comment container. This presenter never
 * registers on the event bus, so detachView has nothing to undo, and its empty-state tap opens the
 * privacy settings screen.
 */
package com.meldetra.huinongbao.message.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.setting.SettingFragmentContainerActivity;
import com.meldetra.huinongbao.mine.setting.fragment.PrivacySettingFragment;
import com.meldetra.huinongbao.moments.circle.PostDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.MomentsDetailsActivity;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.mvvm.adapter.BindingQuickAdapter;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.bean.MessageCueMeBean;
import com.meldetra.huinongbao.shortvideo.fragment.CommentContainerFragment;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.meldetra.huinongbao.shortvideo.shortvideoapi.ShortVideoApi;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCueMePresenter implements MessageContract.Presenter<BindingQuickAdapter> {
    private BaseActivity activity;
    /**
     * Only the value 2 changes avatar taps; 1 and any other value open the profile fragment.
     */
    private int requestType = 1;
    private ShortVideoApi api = new ShortVideoApi();
    /**
     * Raw type, so getItem returns Object and each listener casts it to MessageCueMeBean.
     */
    private BindingQuickAdapter adapter;
    private MessageContract.View2 view;

    public MessageCueMePresenter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens PrivacySettingFragment inside the settings container activity.
     */
    @Override
    public void onEmptyClick() {
        SettingFragmentContainerActivity.startWithClass(activity, PrivacySettingFragment.class);
    }

    @Override
    public void restoreArguments(Bundle arguments) {
        if (arguments != null) {
            requestType = arguments.getInt("RequestType", 1);
        }
    }

    @Override
    public void loadPage(int page, int pageSize, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        // The id is read on every call, so this list always targets the logged-in user; there is
        // no toUserId override.
        params.put("targetUserId", HnUserInfoManager.getUserId());
        params.put("msgType", msgType);
        api.getRemindMessages(params, new BaseHttpObserver<List<MessageCueMeBean>>(activity) {
            @Override
            public void onSuccess(List<MessageCueMeBean> message) {
                if (view != null) {
                    view.showList(message);
                }
            }
        });
    }

    /**
     * The only presenter in this package that returns true here.
     */
    @Override
    public boolean isLoadEnabled() {
        return true;
    }

    @Override
    public BindingQuickAdapter createAdapter(Context context) {
        adapter = new BindingQuickAdapter<>(R.layout.item_shortvideo_message_cue_me, 1);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MessageCueMeBean bean = (MessageCueMeBean) adapter1.getItem(position);
            // A deleted target only gets a toast chosen by relationType. Values 1, 2 and 3 have
            // their own text, and every other value, for example 7, falls to the comment text; the
            // return stops navigation.
            if (bean.getState() == 2) {//2=已被删除
                String hint = null;
                if (bean.getRelationType() == 1) {
                    hint = "该动态已删除";
                } else if (bean.getRelationType() == 2) {
                    hint = "该抖货已删除";
                } else if (bean.getRelationType() == 3) {
                    hint = "该帖子已删除";
                } else {
                    hint = "该评论已删除";
                }
                UiUtil.showToast(hint);
                return;
            }

            // Paired jumpType values share a target: 1 or 4 opens MomentsDetailsActivity with its
            // flag false, 2 or 5 opens PostDetailsActivity, and 3 or 6 opens the comment
            // container. Any other value does nothing.
            if (bean.getJumpType() == 1 || bean.getJumpType() == 4) {
                activity.startActivity(MomentsDetailsActivity.buildIntent(activity, StringUtils.valueOf(bean.getJumpId()), false));
            } else if (bean.getJumpType() == 2 || bean.getJumpType() == 5) {
                activity.startActivity(PostDetailsActivity.buildIntent(activity, StringUtils.valueOf(bean.getJumpId())));
            } else if (bean.getJumpType() == 3 || bean.getJumpType() == 6) {
                openShakeComment(bean.getJumpId());
            }


        });
        // Registers ivHead for child-click dispatch; the listener below checks for that same id.
        adapter.addChildClickViewIds(R.id.ivHead);
        adapter.setOnItemChildClickListener((adapter1, childView, position) -> {
            MessageCueMeBean bean = (MessageCueMeBean) adapter1.getItem(position);
            if (childView.getId() == R.id.ivHead) {
                // Starts from the adapter's context rather than the activity field, keyed by the
                // bean's linkUserId.
                if (requestType == 2) {
                    context.startActivity(PersonMomentsListActivity.buildIntent(context, StringUtils.valueOf(bean.getLinkUserId())));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("toUserId", StringUtils.valueOf(bean.getLinkUserId()));
                    FragmentContainerActivity.startWithBundle(context, bundle, ShortVideoMineFragment.class);
                }
            }
        });
        return adapter;
    }

    @Override
    public String getEmptyText() {
        return "抱歉，还没有任何新消息哦";
    }


    @Override
    public String getTitle() {
        return "@我的";
    }


    @Override
    public String getNewTabTitle() {
        return "新的消息";
    }

    /**
     * 打开评论页
     */
    private void openShakeComment(long shakeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("shakeId", shakeId);
        // needOpenComment is 2 here, against 1 in the comments presenter; shakeId comes from the
        // bean's jumpId.
        bundle.putInt("needOpenComment", 2);
        bundle.putInt("videoPlayType", 4);
        FragmentContainerActivity.startWithBundle(activity, bundle,
                CommentContainerFragment.class);
    }

    @Override
    public void attachView(MessageContract.View2 view) {
        this.view = view;
    }

    /**
     * Left empty because the constructor never registers this presenter on the event bus.
     */
    @Override
    public void detachView() {

    }
}
