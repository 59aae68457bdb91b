package com.meldetra.huinongbao.livebroadcast.liveviewmodel;

import androidx.lifecycle.h_2;
import androidx.lifecycle.o;

import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorBean;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveDeleteBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveInfoBean;
import com.meldetra.huinongbao.livebroadcast.bean.LiveReplayBean;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBean;
import com.meldetra.huinongbao.livebroadcast.bean.ReservationBeforeBean;
import com.meldetra.huinongbao.livebroadcast.bean.StartLiveBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

/**
 * 主播个人直播间页 ViewModel。
 * 管理主播视角的直播间数据：开播、关播、回放、商品等。
 */
public class MyLiveRoomViewModel implements h_2 {

    // --- 播放数据 ---
    public o<AudiencePlayBean> audiencePlay = new o<>();

    // --- 开播数据 ---
    public o<StartLiveBean> startLive = new o<>();
    public o<Object> startLiveResult = new o<>();
    public o<AnchorBean> anchorInfo = new o<>();

    public o<AnchorDetailBean> anchorDetail = new o<>();

    // --- 列表数据 ---
    public o<MyLiveRoomBean> myLiveRoom = new o<>();
    public o<String> listError = new o<>();
    public o<StartLiveBean> restartLive = new o<>();
    public o<String> restartError = new o<>();
    public o<ReservationBeforeBean> reservationBefore = new o<>();
    public o<String> startLiveError = new o<>();

    // --- 关注/预约状态 ---
    public o<Boolean> followStatus = new o<>();
    public o<Boolean> reserveStatus = new o<>();

    // --- 回放数据 ---
    public o<LiveReplayBean> liveReplay = new o<>();

    // --- 删除/开关 ---
    public o<LiveDeleteBean> deleteResult = new o<>();
    /**
     * Shared by two calls: closeLive sets true and cancelReservation sets false, so the value
     * tells observers which call finished.
     */
    public o<Boolean> toggleResult = new o<>();

    // --- 详情数据 ---
    public o<LiveInfoBean> liveInfo = new o<>();

    // --- 错误消息 ---
    public o<String> errorMessage = new o<>();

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
                anchorInfo.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // The onFail parameter shadows the field of the same name, so the field is reached
                // through MyLiveRoomViewModel.this; the same applies in the other callbacks.
                MyLiveRoomViewModel.this.errorMessage.a(errorMessage);
            }
        });
    }

    /**
     * 检查关注状态
     * 调用后通过 followStatus observable 返回结果
     */
    public void checkFollow(String followUserId) {
        api.checkFollow(followUserId, new BaseHttpObserver<Boolean>(activity) {
            @Override
            public void onSuccess(Boolean isFollow) {
                followStatus.a(isFollow);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // A failed check reaches observers as false, the same value as "not following".
                followStatus.a(false);
            }
        });
    }

    /**
     * 验证并开启/关闭直播
     * 调用后通过 startLiveResult observable 返回结果
     */
    public void startLiveSession(long liveId, boolean live) {
        String pwd = "liveRoom";
        api.verifyLive(liveId, live, pwd, new BaseHttpObserver<StartLiveBean>(activity) {
            @Override
            public void onSuccess(StartLiveBean data) {
                startLiveResult.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // 17157 skips the base handling, but errorMessage receives the message for every
                // code.
                if (errorCode != 17157) {
                    super.onFail(errorCode, errorMessage);
                }
                MyLiveRoomViewModel.this.errorMessage.a(errorMessage);
            }
        });
    }

    // ==================== 数据加载 ====================

    /**
     * 加载我的直播列表
     */
    public void loadMyLiveRooms(int pageNo, int pageSize) {
        api.getMyLiveRooms(pageNo, pageSize, new BaseHttpObserver<MyLiveRoomBean>(activity) {
            @Override
            public void onSuccess(MyLiveRoomBean data) {
                myLiveRoom.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                listError.a(errorMessage);
            }
        });
    }

    /**
     * 加载开播前预约列表
     */
    public void loadReservationBefore() {
        api.getReservationBefore(new BaseHttpObserver<ReservationBeforeBean>(activity) {
            @Override
            public void onSuccess(ReservationBeforeBean data) {
                reservationBefore.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                MyLiveRoomViewModel.this.errorMessage.a(errorMessage);
            }
        });
    }

    /**
     * 加载直播间详情
     * 调用后通过 liveInfo observable 返回结果
     */
    public void loadLiveInfo(long roomId) {
        api.getLiveInfo(roomId, new BaseHttpObserver<LiveInfoBean>(activity) {
            @Override
            public void onSuccess(LiveInfoBean data) {
                liveInfo.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // On failure liveInfo keeps its previous value.
                super.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * 重新开播
     * 调用后通过 restartLive observable 返回结果
     */
    public void restartLive(long liveId) {
        api.restartLive(liveId, new BaseHttpObserver<StartLiveBean>(activity) {
            @Override
            public void onSuccess(StartLiveBean data) {
                restartLive.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // 17157 goes to restartError instead of the base handling; errorMessage gets the
                // message in both cases.
                if (errorCode == 17157) {
                    restartError.a(errorMessage);
                } else {
                    super.onFail(errorCode, errorMessage);
                }
                MyLiveRoomViewModel.this.errorMessage.a(errorMessage);
            }
        });
    }

    /**
     * 关闭直播（关播）
     * 调用后通过 toggleResult observable 返回结果
     */
    public void closeLive(long liveId) {
        api.closeLive(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                toggleResult.a(true);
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
        api.startLive(new BaseHttpObserver<StartLiveBean>(activity) {
            @Override
            public void onSuccess(StartLiveBean data) {
                startLive.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Unlike restartLive, 17157 here reaches only startLiveError; errorMessage is set
                // just for the other codes.
                if (errorCode == 17157) {
                    startLiveError.a(errorMessage);
                } else {
                    super.onFail(errorCode, errorMessage);
                    MyLiveRoomViewModel.this.errorMessage.a(errorMessage);
                }
            }
        });
    }

    /**
     * 删除直播间
     * 调用后通过 deleteResult observable 返回结果
     */
    public void deleteLive(final int index, final long liveId) {
        // index and liveId are echoed back in the bean so the caller can locate the row to remove.
        // Failure passes null instead of a bean with deleted set to false.
        api.deleteLive(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                LiveDeleteBean bean = new LiveDeleteBean();
                bean.deleted = true;
                bean.index = index;
                bean.liveId = liveId;
                deleteResult.a(bean);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                deleteResult.a(null);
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
                liveReplay.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                // liveReplay receives null after the base failure handling, so observers must
                // accept null.
                liveReplay.a(null);
            }
        });
    }

    /**
     * 取消预约直播
     * 调用后通过 toggleResult observable 返回结果
     */
    public void cancelReservation(long liveId) {
        api.cancelLiveReservation(liveId, new BaseHttpObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                // On failure toggleResult is left untouched and only the base handling runs.
                toggleResult.a(false);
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
        api.getAnchorDetail(providerId, new BaseHttpObserver<AnchorDetailBean>(activity) {
            @Override
            public void onSuccess(AnchorDetailBean data) {
                anchorDetail.a(data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                MyLiveRoomViewModel.this.errorMessage.a(errorMessage);
            }
        });
    }

    /**
     * 预约直播
     * 调用后通过 reserveStatus observable 返回结果
     */
    public void reserveLive(long liveId) {
        api.reserveLive(liveId, new BaseHttpObserver<ReservationBean>(activity) {
            @Override
            public void onSuccess(ReservationBean data) {
                // reserveStatus is true on success and false on failure, after the base handling.
                reserveStatus.a(true);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                super.onFail(errorCode, errorMessage);
                reserveStatus.a(false);
            }
        });
    }
}
