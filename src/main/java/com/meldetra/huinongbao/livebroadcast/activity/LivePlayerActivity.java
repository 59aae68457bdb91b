package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.livebroadcast.bean.LiveControlBean;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveCouponDialogFragment;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveReplayGoodsDialog;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众看直播：拉流播放 "pullUrl"，显示直播标题、点赞数与观看人数；"商品" 打开直播货品（liveGoods）
 */
public class LivePlayerActivity extends BaseActivity {

    private TXLivePlayer player;
    private String couponCover;
    private boolean couponOff;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvLike = findViewById(R.id.tv_like);
        TextView tvWatchPeople = findViewById(R.id.tv_watch_people);
        tvTitle.setText(bundle.getString("liveTitle"));
        tvLike.setText(getString(R.string.live_like_count, bundle.getInt("likeCount")));
        tvWatchPeople.setText(getString(R.string.live_watched_count, bundle.getInt("peopleWatchedCount")));
        findViewById(R.id.ib_close_living).setOnClickListener(v -> finish());
        long liveId = Long.parseLong(bundle.getString("liveId", "0"));
        TextView tvGoods = findViewById(R.id.tv_goods_number);
        tvGoods.setText(getString(R.string.live_goods_count, bundle.getInt("linkNums")));
        tvGoods.setOnClickListener(v -> new LiveBroadcastApi().getLiveGoods(liveId,
                new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(this) {
                    @Override
                    public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                        LiveReplayGoodsDialog.start(LivePlayerActivity.this, false, liveId, data == null ? null : data.getSupplies());
                    }
                }));
        initCoupon(bundle, liveId);
        EventBusHelper.register(this);

        player = new TXLivePlayer(this);
        player.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        player.startPlay(bundle.getString("pullUrl"), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /**
     * The live's coupon cover ("couponIcon") shows while "couponOff" is true and opens the live's coupons for the
     * anchor ("hnUserId"); the control's "controlCoupon" (LiveEvent 64) changes it.
     */
    private void initCoupon(Bundle bundle, long liveId) {
        couponCover = bundle.getString("couponIcon");
        couponOff = bundle.getBoolean("couponOff");
        String anchorUserId = String.valueOf(bundle.getLong("hnUserId"));
        findViewById(R.id.ll_coupon_cover).setOnClickListener(v -> {
            LiveCouponDialogFragment couponDialog = new LiveCouponDialogFragment();
            Bundle args = new Bundle();
            args.putLong("liveId", liveId);
            args.putString("anchorUserId", anchorUserId);
            couponDialog.setArguments(args);
            couponDialog.show(getSupportFragmentManager(), "LiveCouponDialogFragment");
        });
        refreshCouponCover();
    }

    private void refreshCouponCover() {
        if (!TextUtils.isEmpty(couponCover))
            ImageLoadUtil.displayImage(couponCover, (ImageView) findViewById(R.id.riv_coupon_cover));
        findViewById(R.id.ll_coupon_cover).setVisibility(couponOff ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(LiveEvent event) {
        switch (event.type) {
            case 64:
                if (!TextUtils.isEmpty(event.content)) {
                    LiveControlBean control = new Gson().fromJson(event.content, LiveControlBean.class);
                    if (control != null && "controlCoupon".equals(control.getControl())) {
                        couponCover = control.getCouponCover();
                        couponOff = control.isCouponOff();
                        refreshCouponCover();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
