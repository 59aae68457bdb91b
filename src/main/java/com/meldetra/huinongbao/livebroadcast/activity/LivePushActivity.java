/*
 * Runs the broadcaster's camera preview and push stream, and swaps the screen's single content
 * fragment as EventBus events arrive. onCreate registers for events, calls init on the push
 * manager and starts the preview before it picks the first fragment from "fragmentType".
 * CountdownEvent moves the screen to the countdown or live fragment. LiveEvent drives the pusher:
 * camera switch, mute, flash, pause, resume, start and stop. BeautyState sets or clears the beauty
 * filter, and onDestroy unregisters, then stops the preview and the push.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.BeautyState;
import com.meldetra.huinongbao.event3.CountdownEvent;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.live.util.LivePushManager;
import com.meldetra.huinongbao.livebroadcast.bean.BeautyBean;
import com.meldetra.huinongbao.livebroadcast.fragment.CountdownLiveFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveEndFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.PushLivingFragment;
import com.meldetra.huinongbao.livebroadcast.fragment.ReadyLiveFragment;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播推流页：相机预览与推流；"fragmentType" 1 先进入开播准备，2 直接回到直播中。
 * 准备 -> 倒计时 -> 直播中 -> 结束 由 CountdownEvent / LiveEvent 推进
 */
public class LivePushActivity extends BaseActivity {

    /**
     * One manager per activity instance; every handler below goes through this object, so its
     * state (preview, push, mute, flash) lasts only as long as this screen.
     */
    private final LivePushManager pushManager = new LivePushManager();

    /**
     * The caller's bundle becomes the intent extras, and later the first fragment's arguments, so
     * "fragmentType" and anything the fragments read must be in it.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, LivePushActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push);
        // Registration lasts until onDestroy, so events are still handled while the activity is in
        // the background.
        EventBusHelper.register(this);
        // init is called here, before startPreview and before any event handler can use the
        // manager.
        pushManager.init(this);
        pushManager.startPreview((TXCloudVideoView) findViewById(R.id.video_view));
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or any value other than 2 opens the ready screen. A missing key
        // defaults to 1, and fragmentType 2 goes straight to the live fragment.
        if (bundle != null && bundle.getInt("fragmentType", 1) == 2) {
            showFragment(new PushLivingFragment(), bundle);
        } else {
            showFragment(new ReadyLiveFragment(), bundle);
        }
    }

    /**
     * replace leaves one fragment in the container. commitAllowingStateLoss lets an event that
     * arrives after state is saved still switch the screen, though the change may be lost if the
     * activity is restored.
     */
    private void showFragment(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_content, fragment)
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountdown(CountdownEvent event) {
        // Only types 2 and 3 switch screens; any other CountdownEvent type is ignored here.
        if (event.type == 2) {
            showFragment(new CountdownLiveFragment(), event.bundle);
        } else if (event.type == 3) {
            showFragment(new PushLivingFragment(), event.bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(LiveEvent event) {
        // Types with no case, such as 21, do nothing here. That matters because case 9 posts a
        // type 21 event that is also delivered back to this subscriber.
        switch (event.type) {
            case 1:
                pushManager.switchCamera();
                break;
            case 3:
                // The muted and flashOn values come from event.extra, so senders of types 3 and 4
                // must fill it.
                pushManager.setMute(event.extra.muted);
                break;
            case 4:
                pushManager.setFlashEnabled(event.extra.flashOn);
                break;
            case 6:
                pushManager.pause();
                break;
            case 7:
            // Types 7 and 54 both resume the push.
            case 54:
                pushManager.resume();
                break;
            case 8:
                // event.content is passed to the manager as the push target.
                pushManager.startPush(event.content);
                break;
            case 9:
                pushManager.stop();
                // The push is stopped before the end screen is shown, and the end screen gets
                // event.extras as its arguments.
                showFragment(new LiveEndFragment(), event.extras);
                // The end screen stops the live (stopLive) on LiveEvent 21: the live, whether to save a record, and why
                getSupportFragmentManager().executePendingTransactions();
                LiveEvent stop = new LiveEvent(21, event.payload);
                stop.id = event.liveId;
                stop.flag = event.flag;
                EventBusHelper.post(stop);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBeauty(BeautyState state) {
        BeautyBean beauty = state.getBeauty();
        // A null bean or disabled beauty sets style and all three levels to 0.
        if (beauty != null && beauty.isUseBeauty()) {
            pushManager.setBeautyFilter(beauty.getStyle(), beauty.getBeautyLevel(), beauty.getWhiteningLevel(), beauty.getRuddyLevel());
        } else {
            pushManager.setBeautyFilter(0, 0, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy unregisters first, so no event reaches the manager after it is stopped; the
        // preview stops before the push.
        super.onDestroy();
        EventBusHelper.unregister(this);
        pushManager.stopPreview();
        pushManager.stop();
    }
}
