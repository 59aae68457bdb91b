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
import com.meldetra.huinongbao.livebroadcast.dialog.PlayerExplainDialog;
import com.meldetra.huinongbao.livebroadcast.liveviewmodel.LivePlayViewModel;
import com.meldetra.huinongbao.live.util.LiveRedirectHelper;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众看直播：拉流播放 "pullUrl"，显示直播标题、点赞数与观看人数；"商品" 打开直播货品（PlayerExplainDialog：购买、求讲解）；关注主播；直播优惠券
 */
public class LivePlayerActivity extends BaseActivity {

    private TXLivePlayer player;
    private LivePlayViewModel viewModel;
    private long liveId;
    /** The goods (supplyIds) the viewer asked to be explained; PlayerExplainDialog adds to it and shows them 已申请. */
    private final List<String> wishedIds = new ArrayList<>();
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
        liveId = Long.parseLong(bundle.getString("liveId", "0"));
        viewModel = new LivePlayViewModel(this);
        initGoods(bundle);
        initFollow(bundle);
        initCoupon(bundle);
        EventBusHelper.register(this);

        player = new TXLivePlayer(this);
        player.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        player.startPlay(bundle.getString("pullUrl"), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /** 商品: the live's goods, each with 购买 and 求讲解; the room's goods update reloads the count. */
    private void initGoods(Bundle bundle) {
        TextView tvGoods = findViewById(R.id.tv_goods_number);
        tvGoods.setText(getString(R.string.live_goods_count, bundle.getInt("linkNums")));
        tvGoods.setOnClickListener(v -> new LiveBroadcastApi().getLiveGoods(liveId,
                new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>(this) {
                    @Override
                    public void onSuccess(SelectGoodsBean.LinkSelectGoodsBean data) {
                        new PlayerExplainDialog(LivePlayerActivity.this, data == null ? new ArrayList<>() : data.getSupplies(), wishedIds).show();
                    }
                }));
        viewModel.selectedGoods.observe(this, data -> {
            if (data != null && data.getSupplies() != null) {
                tvGoods.setText(getString(R.string.live_goods_count, data.getSupplies().size()));
            }
        });
    }

    /** 关注: follows the live's anchor ("anchorId"), then shows him followed. */
    private void initFollow(Bundle bundle) {
        TextView btnAttention = findViewById(R.id.btn_attention);
        showFollow(btnAttention, bundle.getBoolean("follow"));
        btnAttention.setOnClickListener(v -> viewModel.followAnchor(bundle.getInt("anchorId"), 1));
        viewModel.subscribeResult.observe(this, followed -> showFollow(btnAttention, followed));
    }

    private void showFollow(TextView btnAttention, boolean followed) {
        btnAttention.setText(followed ? R.string.has_focus : R.string.im_follow);
        btnAttention.setEnabled(!followed);
    }

    /**
     * The live's coupon cover ("couponIcon") shows while "couponOff" is true and opens the live's coupons for the
     * anchor ("hnUserId"); the control's "controlCoupon" (LiveEvent 64) changes it.
     */
    private void initCoupon(Bundle bundle) {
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
            case 36: // 购买: the goods' page, and the room hears of it
                LiveRedirectHelper.redirectByJson(this, event.data, String.valueOf(liveId));
                EventBusHelper.post(new LiveEvent(55));
                break;
            case 35: // 求讲解
                viewModel.saveGoods(liveId, event.data, getIntent().getStringExtra("chatRoomId"));
                break;
            case 49: // the room's goods update
                viewModel.loadSelectedGoods(liveId);
                break;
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
