/*
 * Builds the screen shown after a live broadcast ends. onCreateView reads the anchor id, live id
 * and record flag from the fragment arguments, starts two tagged requests (anchor detail and goods
 * categories) and shows a loading state. The stop request is sent only when a LiveEvent of type 21
 * arrives on the main thread. Its success hides the loading state, fills in the duration and
 * title, and can run a timed replay-status sequence. Every callback checks that the activity is
 * still alive before it touches views. onDestroyView unregisters from the event bus, cancels the
 * three request tags and unbinds the views.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.kit.common.util.display.TimeFormatter;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event3.LiveEvent;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastApi;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.bean.StartLiveBean;
import com.meldetra.huinongbao.widget.BlurTransformation;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.misc.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEndFragment extends BaseFragment {


    @BindView(R.id.iv_background_head)
    ImageView ivBackgroundHead;
    @BindView(R.id.civ_head_image)
    CircleImageView civHeadImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lived_time)
    TextView tvLivedTime;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.button_go_liveroom)
    Button buttonGoLiveroom;
    @BindView(R.id.iv_record_status)
    ImageView ivRecordStatus;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    Unbinder unbinder;

    private LiveBroadcastApi liveApi;
    private Bundle arguments;
    private long anchorId;
    private long liveId;
    private boolean haveRecord;

    /**
     * Spins the status icon around its own centre, one turn per 500 ms, with no end. The spin runs
     * until the delayed task in stopLive calls clearAnimation.
     */
    private void startRecordAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        ivRecordStatus.startAnimation(rotateAnimation);
    }

    /**
     * Both requests are only started here, and their callbacks fill views later. The record row's
     * visibility follows the argument flag, so the row is hidden from the start when no recording
     * was requested.
     */
    private void initView() {
        loadAnchorDetail(String.valueOf(anchorId));
        loadSupplies(liveId);
        if (haveRecord) {
            llRecord.setVisibility(View.VISIBLE);
        } else {
            llRecord.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView sets llRecord's visibility
        // right away.
        View inflate = inflater.inflate(R.layout.fragment_live_end, null);
        unbinder = ButterKnife.bind(this, inflate);
        EventBusHelper.register(this);
        liveApi = new LiveBroadcastApi();
        // Assumes the fragment was created with arguments, since the getLong calls below
        // dereference the Bundle. The live id and record flag default to 0 and false when their
        // keys are absent.
        arguments = getArguments();
        anchorId = arguments.getLong("AnchorId", 0);
        liveId = arguments.getLong("LiveId");
        haveRecord = arguments.getBoolean("HaveRecord");
        initView();
        // The loading state is shown after the requests start and is cleared only by the stopLive
        // callbacks. It stays up until a type-21 event triggers the stop request.
        showLoading();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
        // These tags must match the strings passed to each BaseHttpObserver below, or those
        // requests would outlive the view.
        RequestManager.getInstance().cancelRequest("stopLive");
        RequestManager.getInstance().cancelRequest("getAnchorUserDetail");
        RequestManager.getInstance().cancelRequest("supplies");
        // Unbinding nulls the bound view fields, which the delayed record tasks in stopLive check
        // before they touch views.
        unbinder.unbind();
    }

    @OnClick(R.id.button_go_liveroom)
    public void onGoLiveRoom() {
        activity.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviceEvent(LiveEvent event) {
        // Every other event type is ignored. The event's flag and content are passed through as
        // the stop request's record flag and stop text.
        if (event.type == 21) {
            stopLive(Long.valueOf(event.id), event.flag, event.content);
        }
    }

    private void loadSupplies(final long id) {
        liveApi.getLiveGoods(id,
                new BaseHttpObserver<SelectGoodsBean.LinkSelectGoodsBean>("supplies") {
                    @Override
                    public void onSuccess(final SelectGoodsBean.LinkSelectGoodsBean linkSelectGoodsBean) {
                        if (activity != null && !activity.isFinishing()) {
                            // A null bean or an empty category string leaves the goods text at its
                            // layout default.
                            if (linkSelectGoodsBean != null && !TextUtils.isEmpty(linkSelectGoodsBean.getCateNames())) {
                                tvGoodsName.setText(linkSelectGoodsBean.getCateNames());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String des) {
                        super.onFail(code, des);
                    }
                });
    }


    private void loadAnchorDetail(String anchorId) {
        liveApi.getAnchorUserDetail(anchorId,
                new BaseHttpObserver<AnchorDetailBean>("getAnchorUserDetail") {
                    @Override
                    public void onSuccess(final AnchorDetailBean detail) {
                        if (activity != null && !activity.isFinishing()) {
                            if (detail != null) {
                                // The same head picture is loaded twice: here blurred with
                                // BlurTransformation(25, 8) as the background, and below unblurred
                                // into the round avatar. Both loads use the icon drawable as a
                                // placeholder.
                                Glide.with(LiveEndFragment.this)
                                        .load(FilePrefixUtil.getImageUrl(detail.getUserBaseInfo().getHeadPic()))
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8))
                                                .error(R.drawable.icon))
                                        .apply(RequestOptions.placeholderOf(R.drawable.icon))
                                        .into(ivBackgroundHead);
                                Glide.with(LiveEndFragment.this)
                                        .load(FilePrefixUtil.getImageUrl(detail.getUserBaseInfo().getHeadPic()))
                                        .apply(RequestOptions.placeholderOf(R.drawable.icon))
                                        .into(civHeadImage);
                                tvName.setText(detail.getUserBaseInfo().getLinkMan());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String des) {
                        super.onFail(code, des);
                    }
                });
    }

    /**
     * The record sequence on success is driven by the fragment's haveRecord field from the
     * arguments. The haveRecord parameter is only forwarded to the API.
     */
    public void stopLive(long liveId, boolean haveRecord, String stopContent) {
        liveApi.stopLive(liveId, haveRecord, stopContent,
                new BaseHttpObserver<StartLiveBean>("stopLive") {
                    @Override
                    public void onSuccess(StartLiveBean startLiveBean) {
                        if (activity != null && !activity.isFinishing()) {
                            // hideLoading is inside the activity check, so a success that arrives
                            // after the activity starts finishing leaves the loading state alone.
                            hideLoading();
                            if (startLiveBean != null) {
                                Log.i("zxy--", "onSuccess: getEndTime:" + startLiveBean.getEndTime());
                                Log.i("zxy--", "onSuccess: getRealStartTime:" + startLiveBean.getRealStartTime());


                                // A null end time falls back to now. Example: start 1000000 and
                                // end 1600000 (ms) pass 600 seconds to formatDuration. A null or
                                // non-numeric real start time throws.
                                long endTime = startLiveBean.getEndTime() != null ? Long.valueOf(startLiveBean.getEndTime()) : System.currentTimeMillis();
                                String lived_time = TimeFormatter.formatDuration(TimeFormatter.toSeconds(endTime - Long.valueOf(startLiveBean.getRealStartTime())));
                                tvLivedTime.setText("直播时长：共" + lived_time);
                                tvLiveTitle.setText(startLiveBean.getTitle());

                                // LiveEndFragment.this is needed because the stopLive parameter
                                // with the same name shadows the field.
                                if (LiveEndFragment.this.haveRecord) {
                                    // Spin while the replay is generated, then show the saved state and hide the row
                                    startRecordAnimation();
                                    tvRecord.setText("录制正在生成回放");
                                    // The record row changes three times. On success the icon
                                    // spins with the generating text. About 3000 ms later it shows
                                    // the success icon and the saved text, and about 1000 ms after
                                    // that the row is hidden. The null checks skip these steps
                                    // once unbind has cleared the views.
                                    ivRecordStatus.postDelayed(() -> {
                                        ImageView imageView = ivRecordStatus;
                                        if (imageView != null) {
                                            imageView.clearAnimation();
                                            ivRecordStatus.setImageResource(R.drawable.img_end_keep_record_success);
                                            tvRecord.setText("回放已保存至我的直播间");
                                            tvRecord.postDelayed(() -> {
                                                LinearLayout linearLayout = llRecord;
                                                if (linearLayout != null) {
                                                    llRecord.setVisibility(View.GONE);
                                                }
                                            }, 1000);
                                        }
                                    }, 3000);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String des) {
                        // Code 17157 skips the base observer's failure handling. Every other code
                        // goes through it. In both cases the loading state is cleared.
                        if (code != 17157) {
                            super.onFail(code, des);
                        }
                        hideLoading();
                    }
                });
    }
}
