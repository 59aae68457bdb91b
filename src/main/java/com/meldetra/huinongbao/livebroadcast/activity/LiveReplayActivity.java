/*
 * Plays a recorded live from "replayUrl" with a video-on-demand player, under a fragment whose
 * class the caller names. onCreate builds the fragment by reflection and attaches it at once, then
 * creates the player and wires its events to the fragment: play start, progress in seconds, and
 * play end. Controls on the fragment post PlaybackParams through EventBus, and this activity
 * pauses, resumes or seeks the player to match. onDestroy unregisters and stops playback.
 */
package com.meldetra.huinongbao.livebroadcast.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.PlaybackParams;
import com.meldetra.huinongbao.livebroadcast.fragment.LiveBaseFragment;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播回放：播放 "replayUrl"，页面由传入的 LiveBaseFragment（主播或观众）显示；
 * 片段以 PlaybackParams 事件控制播放（1 暂停/继续，2 跳到 progress 秒）
 */
public class LiveReplayActivity extends BaseActivity {

    /**
     * The extra holds a class name, so the class must have a public no-argument constructor for
     * newInstance to work.
     */
    private static final String EXTRA_FRAGMENT = "fragment";

    private LiveBaseFragment fragment;
    private TXVodPlayer player;

    /**
     * The class is passed by name, so the same activity serves any LiveBaseFragment subclass;
     * bundle supplies "replayUrl" and the fragment's arguments.
     */
    public static void start(Context context, Bundle bundle, Class<? extends LiveBaseFragment> fragmentClass) {
        Intent intent = new Intent(context, LiveReplayActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_replay);
        EventBusHelper.register(this);
        try {
            // If the class cannot be found or built, the activity finishes before the player
            // exists, and player stays null; onDestroy checks for that.
            fragment = (LiveBaseFragment) Class.forName(getIntent().getStringExtra(EXTRA_FRAGMENT)).newInstance();
        } catch (ReflectiveOperationException e) {
            finish();
            return;
        }
        fragment.setArguments(getIntent().getExtras());
        // commitNow attaches the fragment synchronously, so it exists before the player listener
        // or startReplay below can call it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_content, fragment).commitNow();

        TXCloudVideoView videoView = findViewById(R.id.video_view);
        player = new TXVodPlayer(this);
        player.setPlayerView(videoView);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    // On play start the fragment is told stopReplay and then resumeReplay, in that
                    // order.
                    fragment.stopReplay();
                    fragment.resumeReplay();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Milliseconds become whole seconds by integer division, so 65,900 ms gives
                    // 65; duration is rounded down the same way.
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) / 1000;
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) / 1000;
                    fragment.seekTo(progress, duration, 0);
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    // At the end of playback the fragment's reset is called.
                    fragment.reset();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
        // The fragment hears startReplay before the player is asked to play the URL.
        fragment.startReplay();
        player.startPlay(getIntent().getStringExtra("replayUrl"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayback(PlaybackParams params) {
        // The toggle follows the player's actual state, so the fragment's pause or resume display
        // stays in step even if a toggle is missed.
        if (params.type == PlaybackParams.TYPE_TOGGLE_PLAY) {
            if (player.isPlaying()) {
                player.pause();
                fragment.pauseReplay();
            } else {
                player.resume();
                fragment.resumeReplay();
            }
        } else if (params.type == PlaybackParams.TYPE_SEEK) {
            // progress is truncated to an int and passed to seek unchanged, so senders must use
            // the unit seek expects.
            player.seek((int) params.progress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // player is null when onCreate finished early on a reflection failure.
        if (player != null) {
            // Passing true to stopPlay also clears the last rendered frame.
            player.stopPlay(true);
        }
    }
}
