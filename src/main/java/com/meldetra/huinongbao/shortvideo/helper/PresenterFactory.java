/*
 * Maps integer codes to new objects. createPresenter picks a MessageContract.Presenter for a
 * message tab position, and createDelegate picks a VideoListModel for a video list scene. Each
 * call builds a fresh instance, and codes outside the listed cases return null, so callers must
 * check the result.
 */
package com.meldetra.huinongbao.shortvideo.helper;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.FeedVideoModel;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.LocationVideoModel;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.TopicHotVideoModel;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.TopicLatestVideoModel;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.UserVideoModel;
import com.meldetra.huinongbao.shortvideo.viewmodel.videolist.VideoListModel;
import com.meldetra.huinongbao.message.presenter.AttentionListPresenter;
import com.meldetra.huinongbao.message.presenter.MessageCommentsPresenter;
import com.meldetra.huinongbao.message.presenter.MessageContract;
import com.meldetra.huinongbao.message.presenter.MessageCueMePresenter;
import com.meldetra.huinongbao.message.presenter.MessageFansPresenter;
import com.meldetra.huinongbao.message.presenter.MessageLikesPresenter;
import com.meldetra.huinongbao.message.presenter.MessageNoticesPresenter;


public class PresenterFactory {

    /**
     * Only tab positions 0 through 4 and 10 have presenters; 5 to 9 and anything else fall to
     * default. For example, position 7 returns null.
     */
    public static MessageContract.Presenter createPresenter(BaseActivity activity, int tabPosition) {
        switch (tabPosition) {
            case 0:
                return new MessageLikesPresenter(activity);
            case 1:
                return new MessageCommentsPresenter(activity);
            case 2:
                return new MessageFansPresenter(activity);
            case 3:
                return new MessageNoticesPresenter(activity);
            case 4:
                return new AttentionListPresenter(activity);
            case 10:
                return new MessageCueMePresenter(activity);
            default:
                return null;
        }
    }


    /**
     * Only scenes 5 to 9 are mapped, each to its own VideoListModel subclass; scene 0 or 10
     * returns null.
     */
    public static VideoListModel createDelegate(int scene) {
        switch (scene) {
            case 5:
                return new LocationVideoModel();
            case 6:
                return new TopicLatestVideoModel();
            case 7:
                return new TopicHotVideoModel();
            case 8:
                return new UserVideoModel();
            case 9:
                return new FeedVideoModel();
            default:
                return null;
        }
    }


}
