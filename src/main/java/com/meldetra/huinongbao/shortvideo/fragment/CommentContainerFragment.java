/*
 * Hosts a short video play screen beneath a toolbar with back, comment and search actions. On view
 * creation it registers for events and applies the status bar style and toolbar margin. It then
 * reads videoPlayType from its arguments to choose a child fragment: 4 gives
 * MineVideoPlayFragment, and 5 or a missing value gives VideosPlayFragment. The child is placed in
 * the content container with the same arguments. Tapping comment posts an EmptyEvent only for
 * logged-in users. TextFlag events carrying this class's simple name start or end page statistics.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.search.MomentSearchActivity;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.shortvideo.helper.ShortVideoUtils;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.shortvideo.event.EmptyEvent;
import com.meldetra.huinongbao.shortvideo.event.TextFlag;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频播放和评论Fragment
 */
public class CommentContainerFragment<T extends ShortVideoBean> extends BaseFragment {

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;
    private Unbinder unbinder;
    /**
     * Defaults to 5, so the VideosPlayFragment child is shown when no arguments are given.
     */
    private int videoPlayType = 5;

    private void loadComments() {
        // Only resets the status bar style. It is called on creation and again whenever the
        // fragment is unhidden, so the style is reapplied each time the screen returns.
        ShortVideoUtils.setStatusBarStyle(activity, false);
    }

    /**
     * Returns false when the user is logged out, opening login unless the click is a fast
     * repeat.
     */
    private boolean checkLogin() {
        if (!HnUserInfoManager.isLoggedIn()) {
            if (!ClickThrottle.isFastClick()) {
                startActivity(LoginActivity.class);
            }
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_comment_container, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration here pairs with the unregister call in onDestroyView, so TextFlag events
        // are received only while the view exists.
        EventBusHelper.register(this);
        loadComments();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverBuryingPoint(TextFlag textString) {
        // Only flags whose text equals this class's simple name are handled. An enabled value of
        // false records a page start, and true records a page end.
        if (textString != null && textString.getText().equals(CommentContainerFragment.class.getSimpleName())) {
            Log.i("tracker", "ObserverBuryingPoint: name :" + textString.getText() + " onStop : " + textString.getEnabled());
            if (!textString.getEnabled()) {
                StatisticsHelper.recordPageStart(activity, CommentContainerFragment.class.getSimpleName());
            } else {
                StatisticsHelper.recordPageEnd(activity, CommentContainerFragment.class.getSimpleName());
            }
        }
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // The id check ties this overload to the back button, and a null activity makes the tap do
        // nothing.
        if (view.getId() == R.id.tv_back) {
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        // When the user is logged out, no EmptyEvent is posted, and checkLogin opens login unless
        // the tap is a fast repeat.
        if (checkLogin()) {
            EventBusHelper.post(new EmptyEvent());
        }

    }

    /**
     * 搜索
     */
    @OnClick(R.id.iv_search)
    public void onSearch() {
        startActivity(MomentSearchActivity.buildIntent(getActivity(), true));
    }

    private void showChildFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // replace removes any child already in the container. commit is asynchronous, so the child
        // is not yet attached when initView returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_fragment_content, fragment).commit();

    }

    private void initView() {
        // Posted so the margin is applied on a later main-thread pass, once the toolbar is
        // attached.
        clToolbar.post(() -> {
            ShortVideoUtils.applyToolbarMargin(this, clToolbar);
        });
        Bundle bundle = getArguments();
        Fragment fragment = null;
        if (bundle != null) {
            videoPlayType = bundle.getInt("videoPlayType", 5);
        }
        // Any other videoPlayType leaves fragment null, and showChildFragment then adds nothing.
        if (videoPlayType == 4) {
            fragment = new MineVideoPlayFragment();
        } else if (videoPlayType == 5) {
            fragment = new VideosPlayFragment<T>();
        }
        if (fragment != null) {
            // The child receives this same Bundle, so it sees videoPlayType and any other
            // arguments passed to this fragment.
            fragment.setArguments(bundle);
        }
        showChildFragment(fragment);
    }


}
