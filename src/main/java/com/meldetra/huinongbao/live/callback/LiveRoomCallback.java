/*
 * Abstract callback for live-room events: subclasses must handle the end of the live broadcast and
 * the result of receiving coupons.
 */
package com.meldetra.huinongbao.live.callback;

import com.meldetra.huinongbao.livebroadcast.bean.LiveCouponBean;

import java.util.List;

/**
 * @class LiveRoomCallback
 * @package com.meldetra.huinongbao.live.callback
 * @description 直播间回调
 */
public abstract class LiveRoomCallback {

    /**
     * @method onLiveFinished
     * @description 直播结束回调
     */
    public abstract void onLiveFinished();

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean onFragmentIntercept(androidx.fragment.app.DialogFragment fragment) {
        return false;
    }


    public abstract void onCouponsReceived(boolean result, String reason, List<LiveCouponBean> liveCouponBeans);
}
