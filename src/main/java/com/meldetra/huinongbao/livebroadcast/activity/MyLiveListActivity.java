/*
 * Lists the signed-in user's live rooms so that one can be sent in a chat as a live card. onCreate
 * asks for one page of up to 50 rooms and shows a tips view when none come back. Tapping a row's
 * tv_immediately_start copies that room's live info into a LiveCardAttachment, returns it under
 * "liveCard" with RESULT_OK, and closes. The back button closes without setting a result.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.goods.adapter.MyLiveRoomAdapter;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.MyLiveRoomBean;

/**
 * 选择我的一场直播发给对方：点"发送给TA"后以 "liveCard"（LiveCardAttachment）返回
 */
public class MyLiveListActivity extends BaseActivity {

    /**
     * Only page 1 is ever requested, so at most 50 rooms are shown.
     */
    private static final int PAGE_SIZE = 50;

    private final LiveBroadcastApi api = new LiveBroadcastApi();
    private MyLiveRoomAdapter adapter;
    private View tvTips;

    /**
     * The caller must start this intent for a result to receive "liveCard".
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, MyLiveListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_live_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTips = findViewById(R.id.tv_tips);
        RecyclerView recyclerView = findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyLiveRoomAdapter();
        recyclerView.setAdapter(adapter);
        // Only the tv_immediately_start child reacts; clicks on other children of a row are
        // ignored.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_immediately_start) {
                sendLiveCard(adapter.getItem(position).getLiveInfo());
            }
        });
        api.listMyLiveRooms(1, PAGE_SIZE, new BaseHttpObserver<MyLiveRoomBean>(this) {
            @Override
            public void onSuccess(MyLiveRoomBean data) {
                // A null response, a null list or an empty list all show the tips; with 0 rooms
                // the adapter keeps its empty data.
                boolean empty = data == null || data.getDatas() == null || data.getDatas().isEmpty();
                tvTips.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    // setNewData replaces the adapter's list with this page.
                    adapter.setNewData(data.getDatas());
                }
            }
        });
    }

    /**
     * id, image, status, title, start time and end time are copied from the room into the card.
     */
    private void sendLiveCard(MyLiveRoomBean.DatasBean.LiveInfoBean liveInfo) {
        LiveCardAttachment attachment = new LiveCardAttachment();
        attachment.setId(liveInfo.getId());
        attachment.setImage(liveInfo.getImage());
        attachment.setStatus(liveInfo.getStatus());
        attachment.setTitle(liveInfo.getTitle());
        attachment.setStartTime(liveInfo.getStartTime());
        attachment.setEndTime(liveInfo.getEndTime());
        // The result goes back under the "liveCard" key with RESULT_OK, and finish returns at once
        // to the caller.
        setResult(RESULT_OK, new Intent().putExtra("liveCard", attachment));
        finish();
    }
}
