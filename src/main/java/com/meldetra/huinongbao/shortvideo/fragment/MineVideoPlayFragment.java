/*
 * Plays one of the user's own short videos by handing the shakeId from the fragment arguments to
 * the presenter, and shows a no-videos message when page one comes back empty. Refresh and
 * load-more are turned off before the load in init.
 */
package com.meldetra.huinongbao.shortvideo.fragment;

import android.os.Bundle;

import com.meldetra.huinongbao.shortvideo.bean.MineVideoInfoBean;
import com.meldetra.huinongbao.widget.HnErrorLayout;

import java.util.List;

/**
 * 单条短视频播放的
 */

public class MineVideoPlayFragment extends BaseShortVideoPlayFragment<MineVideoInfoBean> {

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so such a bundle requests id 0.
            long shakeId = bundle.getLong("shakeId");
            presenter.loadMineVideoInfo(shakeId);
        }
    }

    @Override
    public void onDataReceived(List<MineVideoInfoBean> data) {
        if (page==1) {
            if (data == null || data.size() == 0) {
                hlErrorData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "暂无短视频哦");
            }
        }

    }

    @Override
    public void init() {
        swp.setPushUpLoadMoreEnable(false);
        swp.setPullDownRefreshEnable(false);
        loadData();
    }

}
