/*
 * Loads the followed-users video feed page by page, but holds back the first request until the
 * page first becomes visible. Scrolling near the end asks for each next page once. An empty first
 * page turns the error layout into a login prompt or a retry prompt. A login-status event shows
 * loading and reloads.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.util.Log;

import com.meldetra.huinongbao.event.ExpandEvent;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.shortvideo.bean.ShortVideoBean;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.widget.HnErrorLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  关注
 */

public class AttentionVideoFragment extends BaseShortVideoPlayFragment<ShortVideoBean>{
    private boolean needLogin;
    private boolean hasLoadedOnVisible = false;
    /** List size at which the last next-page request was made, so one page is asked for once. */
    private int lastPrefetchSize = -1;
    @Override
    public void loadData() {
        noMoreData = false;
        // Starting over from page one clears the prefetch guard, so a new list that reaches the
        // same size can ask for its next page again.
        if (page == 1) {
            lastPrefetchSize = -1;
        }
        // Until the page has been visible once, this only resets flags; setUserVisibleHint makes
        // the first real request.
        if (hasLoadedOnVisible){
            presenter.loadVideos(page, PAGE_SIZE);
        }


    }

    private void checkLogin(){
        if (!HnUserInfoManager.isLoggedIn()) {
            needLogin = true;
            hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "您还未登录，请登录查看内容", "登录");
        }else {
            needLogin = false;
            hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_NETWORK, "", "您的网络不稳定", "刷新试试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ObserverLoginStatus(ExpandEvent event) {
        if (event != null && event.expanded) {
            showLoading();
            loadData();
        }
    }

    @Override
    public void onPageChanged(int position, int size) {
        // Prefetches within five items of the end: with size 20 it fires at position 15, and the
        // size check stops positions 16 to 19 from asking again until the list grows.
        if (position>=size-5&&!noMoreData&&size!=lastPrefetchSize){
            lastPrefetchSize = size;
            page++;
            loadData();
        }
    }

    @Override
    public void onDataReceived(List<ShortVideoBean> data) {
        // The empty-page text depends on login state, and needLogin records which one the centre
        // button must act on.
        if (page==1&&data!=null&&data.size()==0){
            checkLogin();
        }
    }

    @Override
    public void init() {
        hlErrorData.setOnClickCentreButtonListener(v -> {
            if (needLogin) {
                startActivity(LoginActivity.class);
            }else {
                //重新加载
                showLoading();
                loadData();
            }

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint loads; later hints just log.
        if (isVisibleToUser && !hasLoadedOnVisible){
            hasLoadedOnVisible = true;
            loadData();
        }
        Log.i("dev---", "AttentionChildFragment setUserVisibleHint: isVisibleToUser : "+isVisibleToUser);
    }


}
