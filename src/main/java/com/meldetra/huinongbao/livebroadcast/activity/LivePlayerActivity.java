package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveReplayGoodsDialog;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 观众看直播：拉流播放 "pullUrl"，显示直播标题、点赞数与观看人数；"商品" 打开直播货品（liveGoods）
 */
public class LivePlayerActivity extends BaseActivity {

    private TXLivePlayer player;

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

        player = new TXLivePlayer(this);
        player.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        player.startPlay(bundle.getString("pullUrl"), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(true);
        }
    }
}
