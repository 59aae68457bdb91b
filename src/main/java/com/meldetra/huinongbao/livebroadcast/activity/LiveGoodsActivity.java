/*
 * Shows one of two goods pages in a single container, chosen by a LiveRoomState. The state arrives
 * in the intent at start and later as EventBus events, which are received while the screen is
 * registered between onCreate and onDestroy. Each time, the state's fields are copied into a
 * LiveRoomInfo and posted as a sticky event. After that, the page fragment is replaced.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveRoomInfo;
import com.meldetra.huinongbao.event3.LiveRoomState;
import com.meldetra.huinongbao.livebroadcast.fragment.SelectGoodsFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.SortGoodsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播商品：状态 1 选择商品，状态 2 排序；两页之间以 LiveRoomState 事件切换
 */
public class LiveGoodsActivity extends BaseActivity {

    private static final String EXTRA_ROOM_STATE = "roomState";

    public static void start(Context context, LiveRoomState roomState) {
        Intent intent = new Intent(context, LiveGoodsActivity.class);
        // The LiveRoomState travels through the intent as a Serializable extra.
        intent.putExtra(EXTRA_ROOM_STATE, roomState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        EventBusHelper.register(this);
        LiveRoomState state = (LiveRoomState) getIntent().getSerializableExtra(EXTRA_ROOM_STATE);
        // With no state in the intent, the page follows the status of a freshly constructed
        // LiveRoomState.
        showPage(state == null ? new LiveRoomState() : state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomState(LiveRoomState state) {
        showPage(state);
    }

    private void showPage(LiveRoomState state) {
        // Any status other than 2, such as 1 or 0, gives the selection page.
        boolean sort = state.getStatus() == 2;
        LiveRoomInfo info = new LiveRoomInfo();
        info.setPage(sort ? "SORT" : "SELECT");
        info.setMicEnabled(state.isMicEnabled());
        info.setCameraEnabled(state.isCameraEnabled());
        info.setBeautyEnabled(state.isBeautyEnabled());
        info.setCount(state.getCount());
        info.setTitle(state.getTitle());
        info.setGoods(state.getGoods());
        // This is posted before the fragment transaction. A sticky post stays available to
        // subscribers that register afterwards.
        EventBusHelper.postSticky(info);
        Fragment fragment = sort ? new SortGoodsFragment() : new SelectGoodsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_content, fragment).commit();
    }
}
