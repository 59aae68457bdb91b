/*
 * Holds the LiveData that an anchor's own live-room screen observes, and fills it from
 * LiveBroadcastApi calls, each wrapped in a BaseHttpObserver bound to the constructor's activity.
 * Each method posts its success result into its own field. Most failures go to the base error
 * handler, and many also go into the shared errorMessage field. The three start paths,
 * startLiveSession, restartLive and startLiveNow, each treat errorCode 17157 apart from the
 * default handling. closeLive and cancelReservation share toggleResult and are told apart only by
 * the value they post.
 */
package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorBean;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDeleteBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean.DatasBean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBeforeBean;
import com.meldetra.huinongbao.livebroadcast.bean.StartLiveBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

/**
 * 主播个人直播间页 ViewModel。
 * 管理主播视角的直播间数据：开播、关播、回放、商品等。
 */
public class MyLiveRoomViewModel implements LifecycleObserver {

    // --- 播放数据 ---
    public MutableLiveData<AudiencePlayBean> audiencePlay = new MutableLiveData<>();

    // --- 开播数据 ---
    public MutableLiveData<StartLiveBean> startLive = new MutableLiveData<>();
    /**
     * Filled by startLiveSession, while startLive is filled by startLiveNow, so the two start
     * paths report to different observers.
     */
    public MutableLiveData<StartLiveBean> startLiveResult = new MutableLiveData<>();
    public MutableLiveData<AnchorBean> anchorInfo = new MutableLiveData<>();

    public MutableLiveData<AnchorDetailBean> anchorDetail = new MutableLiveData<>();

    // --- 列表数据 ---
    public MutableLiveData<MyLiveRoomBean> myLiveRoom = new MutableLiveData<>();
    /**
     * Receives only list-load failures from loadMyLiveRooms, separate from the shared
     * errorMessage.
     */
    public MutableLiveData<String> listError = new MutableLiveData<>();
    public MutableLiveData<StartLiveBean> restartLive = new MutableLiveData<>();
    /**
     * Set only by restartLive, and only for errorCode 17157.
     */
    public MutableLiveData<String> restartError = new MutableLiveData<>();
    public MutableLiveData<ReservationBeforeBean> reservationBefore = new MutableLiveData<>();
    /**
     * Set only by startLiveNow, and only for errorCode 17157.
     */
    public MutableLiveData<String> startLiveError = new MutableLiveData<>();

    // --- 关注/预约状态 ---
    public MutableLiveData<Boolean> followStatus = new MutableLiveData<>();
    /**
     * Carries true or false from reserveLive; checkFollow reports to followStatus instead.
     */
    public MutableLiveData<Boolean> reserveStatus = new MutableLiveData<>();

    // --- 回放数据 ---
    public MutableLiveData<LiveReplayBean> liveReplay = new MutableLiveData<>();

    // --- 删除/开关 ---
    public MutableLiveData<LiveDeleteBean> deleteResult = new MutableLiveData<>();
    /**
     * true after closeLive succeeds and false after cancelReservation succeeds; failures of either
     * post nothing.
     */
    public MutableLiveData<Boolean> toggleResult = new MutableLiveData<>();

    // --- 详情数据 ---
    public MutableLiveData<LiveInfoBean> liveInfo = new MutableLiveData<>();

    // --- 错误消息 ---
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private LiveBroadcastApi api;
    private BaseActivity activity;

    public MyLiveRoomViewModel(BaseActivity activity) {
        api = new LiveBroadcastApi();
        this.activity = activity;
    }

    // ==================== 接口调用 ====================

    /**
     * 加载主播信息
     * 调用后通过 anchorInfo observable 返回结果
     */
    public void loadAnchor() {
        api.getAnchor(new BaseHttpObserver<AnchorBean>(activity) {
            @Override
            public void onSuccess(AnchorBean data) {
                anchorInfo.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // MyLiveRoomViewModel.this is needed because the errorMessage parameter shadows
                // the field of the same name.
                MyLiveRoomViewModel.this.errorMessage.postValue(errorMessage);
            }
        });
    }

    /**
     * 检查关注状态
     * 调用后通过 followStatus observable 返回结果
     */
    public void checkFollow(String followUserId) {
        api.getUserLiveStatus(followUserId, new BaseHttpObserver<Boolean>(activity) {
            @Override
            public void onSuccess(Boolean isFollow) {
                followStatus.postValue(isFollow);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // A failure is reported as not following (false), after the base handling.
                followStatus.postValue(false);
            }
        });
    }

    /**
     * 验证并开启/关闭直播
     * 调用后通过 startLiveResult observable 返回结果
     */
    public void startLiveSession(long liveId, boolean live) {
        // A fixed string is passed as the password argument, together with the live flag, to
        // api.stopLive.
        String pwd = "liveRoom";
        api.stopLive(liveId, live, pwd, new BaseHttpObserver<StartLiveBean>(activity) {
            @Override
            public void onSuccess(StartLiveBean data) {
                startLiveResult.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // 17157 skips the base handling. Every code, 17157 included, still reaches
                // errorMessage.
                if (errorCode != 17157) {
                    super.onFail(errorCode, errorMessage);
                }
                MyLiveRoomViewModel.this.errorMessage.postValue(errorMessage);
            }
        });
    }

    // ==================== 数据加载 ====================

    /**
     * 加载我的直播列表
     */
    public void loadMyLiveRooms(int pageNo, int pageSize) {
        api.listMyLiveRooms(pageNo, pageSize, new BaseHttpObserver<MyLiveRoomBean>(activity) {
            @Override
            public void onSuccess(MyLiveRoomBean data) {
                myLiveRoom.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // A failure also posts the message to listError, separate from the shared
                // errorMessage.
                listError.postValue(errorMessage);
            }
        });
    }

    /**
     * 加载开播前预约列表
     */
    public void loadReservationBefore() {
        api.checkReservation(new BaseHttpObserver<ReservationBeforeBean>(activity) {
            @Override
            public void onSuccess(ReservationBeforeBean data) {
                reservationBefore.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                MyLiveRoomViewModel.this.errorMessage.postValue(errorMessage);
            }
        });
    }

    /**
     * 加载该用户正在进行的直播
     * 调用后通过 liveInfo observable 返回结果
     */
    public void loadLiveInfo(long hnUserId) {
        api.getSupplyLiveByUser(hnUserId, new BaseHttpObserver<LiveInfoBean>(activity) {
            @Override
            public void onSuccess(LiveInfoBean data) {
                liveInfo.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Nothing is posted on failure, so liveInfo keeps any earlier value.
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * 重新开播
     * 调用后通过 restartLive observable 返回结果
     */
    public void restartLive(long liveId) {
        api.startReservationLive(liveId, new BaseHttpObserver<StartLiveBean>(activity) {
            @Override
            public void onSuccess(StartLiveBean data) {
                restartLive.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // 17157 goes to restartError, and other codes go to the base handler. Both paths
                // then post to errorMessage, so a 17157 failure updates two LiveData.
                if (errorCode == 17157) {
                    restartError.postValue(errorMessage);
                } else {
                    super.onFail(errorCode, errorMessage);
                }
                MyLiveRoomViewModel.this.errorMessage.postValue(errorMessage);
            }
        });
    }

    /**
     * 关闭直播（关播）
     * 调用后通过 toggleResult observable 返回结果
     */
    public void closeLive(long liveId) {
        // Success sets toggleResult to true; a failure posts nothing.
        api.topRecord(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                toggleResult.postValue(true);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * 开始直播（立即开播）
     * 调用后通过 startLive observable 返回结果
     */
    public void startLiveNow() {
        api.getOnlineLiveInfo(new BaseHttpObserver<StartLiveBean>(activity) {
            @Override
            public void onSuccess(StartLiveBean data) {
                startLive.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Unlike restartLive, 17157 here posts only to startLiveError; errorMessage is set
                // only for other codes.
                if (errorCode == 17157) {
                    startLiveError.postValue(errorMessage);
                } else {
                    super.onFail(errorCode, errorMessage);
                    MyLiveRoomViewModel.this.errorMessage.postValue(errorMessage);
                }
            }
        });
    }

    /**
     * 删除直播间
     * 调用后通过 deleteResult observable 返回结果
     */
    public void deleteLive(final int index, final long liveId) {
        api.deleteLive(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                // Builds the result locally with deleted=true; the index and liveId captured by
                // the inner class are echoed back so the observer knows which list position was
                // removed.
                LiveDeleteBean bean = new LiveDeleteBean();
                bean.deleted = true;
                bean.index = index;
                bean.liveId = liveId;
                deleteResult.postValue(bean);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // null signals failure after the base handling.
                deleteResult.postValue(null);
            }
        });
    }

    /**
     * 加载直播回放数据
     * 调用后通过 liveReplay observable 返回结果
     */
    public void loadLiveReplay(long liveId) {
        api.getLiveReplay(liveId, new BaseHttpObserver<LiveReplayBean>(activity) {
            @Override
            public void onSuccess(LiveReplayBean data) {
                liveReplay.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                liveReplay.postValue(null);
            }
        });
    }

    /**
     * 取消预约直播
     * 调用后通过 toggleResult observable 返回结果
     */
    public void cancelReservation(long liveId) {
        api.cancelTopRecord(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                // Posts false to the same toggleResult that closeLive sets to true; a failure
                // posts nothing.
                toggleResult.postValue(false);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * 加载主播详情
     * 调用后通过 anchorDetail observable 返回结果
     */
    public void loadAnchorDetail(String providerId) {
        api.getAnchorUserDetail(providerId, new BaseHttpObserver<AnchorDetailBean>(activity) {
            @Override
            public void onSuccess(AnchorDetailBean data) {
                anchorDetail.postValue(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                MyLiveRoomViewModel.this.errorMessage.postValue(errorMessage);
            }
        });
    }

    /**
     * 预约直播
     * 调用后通过 reserveStatus observable 返回结果
     */
    public void reserveLive(long liveId) {
        // reserveStatus reports only whether api.cancelReservation succeeded; the returned bean is
        // not used.
        api.cancelReservation(liveId, new BaseHttpObserver<ReservationBean>(activity) {
            @Override
            public void onSuccess(ReservationBean data) {
                reserveStatus.postValue(true);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reserveStatus.postValue(false);
            }
        });
    }
}
