/*
 * Drives a viewer's controls for a live-stream replay. These are the anchor header with badges,
 * the play button, a seek bar with elapsed and total time, and the goods, share, chat, follow and
 * report actions. User actions leave as PlaybackParams events on the event bus, or as calls into
 * helpers and inherited share methods. Player state comes back through the overridden callbacks
 * such as startReplay, pauseReplay, resumeReplay and renderGoodsSummary, which only repaint views.
 * The seeking flag links the seek bar listener to renderGoodsSummary, so incoming progress cannot
 * move the thumb while the user drags it.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveReplayGoodsDialog;
import com.meldetra.huinongbao.event3.PlaybackParams;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.utils.TipNavigationUtils;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.List;

/**
 * Description: 直播回放的画布
 */
public class ReplayAudienceFragment extends LiveBaseFragment {
    /**
     * View fields are filled by ReplayAudienceFragment_ViewBinding and set back to null by its
     * unbind, which is why most callbacks below check them for null before use.
     */
    @BindView(R.id.iv_pause_blur_background)
    ImageView ivPauseBlurBackground;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_flag_vip)
    TextView ivFlagVip;
    @BindView(R.id.protect_view)
    ImageView protectView;
    @BindView(R.id.tv_cert)
    ImageView tvCert;
    @BindView(R.id.tv_company_cert)
    ImageView tvCompanyCert;
    @BindView(R.id.tv_person_cert)
    ImageView tvPersonCert;
    @BindView(R.id.certified_person_company)
    ImageView certifiedPersonCompany;
    @BindView(R.id.lay_center)
    LinearLayout layCenter;
    @BindView(R.id.btn_attention)
    HnUIRoundButton btnAttention;
    @BindView(R.id.rl_header_info)
    RelativeLayout rlHeaderInfo;
    @BindView(R.id.ib_close_living)
    ImageView ibCloseLiving;
    @BindView(R.id.tv_live_room_no)
    HnUIRoundButton tvLiveRoomNo;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_played_time)
    TextView tvPlayedTime;
    @BindView(R.id.sb_seekbar)
    SeekBar sbSeekbar;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;

    @BindView(R.id.iv_replay_more)
    ImageView ivReplayMore;
    /**
     * Kept so a later tap on the more button can tell whether a popup is already showing, and so
     * the popup's own item can dismiss it.
     */
    private PopupWindow reportPopup;

    /**
     * True from the moment the user touches the seek bar until 500 ms after release;
     * renderGoodsSummary ignores player progress while it is set.
     */
    private boolean seeking;

    /**
     * Opens the report tip flow for this replay, passing the anchor id and live id with
     * ServerUrls.idPrefix removed from each.
     */
    private void reportAnchor() {
        TipNavigationUtils.requestAndOpenTip((BaseActivity) activity, TipNavigationUtils.SOURCE_LIVE_REPLAY,
                StringUtils.valueOf(anchorUserId).replace(ServerUrls.idPrefix, ""),
                StringUtils.valueOf(liveId).replace(ServerUrls.idPrefix, ""));
    }

    /**
     * Builds a fresh one-item popup each time none is showing; a tap while one is already showing
     * does nothing.
     */
    private void showReportPopup(View view) {
        if (reportPopup == null || !reportPopup.isShowing()) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setGravity(Gravity.CENTER);
            TextView reportView = new TextView(activity);
            reportView.setText("举报");
            reportView.setTextColor(Color.WHITE);
            reportView.setTextSize(12);
            reportView.setGravity(Gravity.CENTER);
            reportView.setBackgroundResource(R.drawable.radius_black_alpha30_360);
            layout.addView(reportView);

            // The true flag makes the popup focusable, so it takes focus while shown.
            reportPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

            // The cast holds because addView above gave reportView LinearLayout.LayoutParams; the
            // item is then fixed to a 36 dp square.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reportView.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(36.0f);
            layoutParams.height = DensityUtils.dip2px(36.0f);
            reportView.setLayoutParams(layoutParams);

            // The item closes the popup first, then starts the report flow.
            reportView.setOnClickListener(v -> {
                if (reportPopup != null && reportPopup.isShowing()) {
                    reportPopup.dismiss();
                }
                reportAnchor();
            });
            reportPopup.setOutsideTouchable(false);

            // Centres the popup on the anchor view and lifts it by the anchor's height plus 3 dp,
            // using the anchor's own measured size for w and h. For an anchor at screen (900,
            // 1600) that is 60 px square, with 3 dp = 9 px, x = 900 + 30 - 30 = 900 and y = 1600 -
            // 60 - 9 = 1531.
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            reportPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                    location[0] + view.getWidth() / 2 - w / 2,
                    location[1] - h - DensityUtils.dip2px(3.0f));

            reportPopup.showAsDropDown(view);
            reportPopup.update();
        }
    }

    /**
     * A true "follow" argument hides the follow button; with no arguments at all, the button keeps
     * whatever visibility the layout gives it.
     */
    private void initView() {
        if (getArguments() != null) {
            if (getArguments().getBoolean("follow")) {
                btnAttention.setVisibility(View.GONE);

            } else {
                btnAttention.setVisibility(View.VISIBLE);
            }
        }
        sbSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows progress as minutes and seconds, e.g. 125 gives "02:05"; minutes are not
                // wrapped into hours, so 3725 gives "62:05".
                tvPlayedTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops renderGoodsSummary from moving the thumb while the user drags it.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // command 2: seek to the chosen position
                PlaybackParams params = new PlaybackParams(PlaybackParams.TYPE_SEEK);
                // The target is the released thumb position, in the same units as the max that
                // renderGoodsSummary sets.
                params.progress = seekBar.getProgress();
                EventBusHelper.post(params);

                if (sbSeekbar != null) {
                    // Clears the flag after a delay rather than at once, so progress from before
                    // the jump is not applied over the new position; the null check covers
                    // bindings already cleared.
                    sbSeekbar.postDelayed(() -> seeking = false, 500);

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_replay_audience;
    }

    /**
     * Returns the play button to the pause drawable, the same one resumeReplay shows while
     * playing.
     */
    @Override
    public void reset() {
        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.img_live_replay_pause);
        }
    }

    /**
     * Callback for the share panel's image item; passes the chosen session on to the inherited
     * sendLiveCard.
     */
    public void onSessionSelected(String message) {
        sendLiveCard(message);
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * Sends a follow request for the anchor id with ServerUrls.idPrefix removed. The button is
     * hidden only on success, and failures get the observer's default handling.
     */
    public void followAnchor(long anchorUserId) {
        String userId = StringUtils.valueOf(anchorUserId).replace(ServerUrls.idPrefix, "").trim();
        if (!"".equals(StringUtils.valueOf(anchorUserId).trim())) {
            ImRequestService.getInstance().followUser(userId, new BaseHttpObserver("attention") {
                @Override
                public void onFail(int code, String msg) {
                    super.onFail(code, msg);
                }

                @Override
                public void onSuccess(Object o) {
                    btnAttention.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Single handler for every button the binding class wires up; that class already drops quick
     * repeat clicks.
     */
    @OnClick({R.id.iv_share, R.id.tv_goods_number,
            R.id.ib_close_living, R.id.iv_play,
            R.id.iv_replay_im, R.id.iv_replay_more,
            R.id.btn_attention})
    public void onUIClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close_living:
                if (activity != null) {
                    activity.finish();
                }
                break;
            case R.id.tv_goods_number:
                // A missing or empty goods list shows a toast and opens no dialog.
                if (goodsList == null || goodsList.size() <= 0) {
                    ToastUtils.show(activity, "暂无商品");
                    return;
                }
                LiveReplayGoodsDialog.start(activity, false, liveId, goodsList);
                break;
            case R.id.iv_share:
                shareLive(14, String.valueOf(liveId));
                break;
            // The icon is not changed here; it changes when the player answers through pauseReplay
            // or resumeReplay.
            case R.id.iv_play:
                // command 1: toggle playback
                EventBusHelper.post(new PlaybackParams(PlaybackParams.TYPE_TOGGLE_PLAY));
                break;
            case R.id.iv_replay_im:
                ImSessionHelper.startConsultFrom(activity, String.valueOf(anchorUserId), null, "直播回放");
                break;
            case R.id.iv_replay_more:
                showReportPopup(ivReplayMore);
                break;
            case R.id.btn_attention:
                followAnchor(anchorUserId);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the resume drawable on the play button while playback is paused.
     */
    @Override
    public void pauseReplay() {
        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.img_live_replay_resume);

        }
    }

    @Override
    public void resumeReplay() {
        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.img_live_replay_pause);

        }
    }

    /**
     * Resets the display to 00:00 with the resume drawable, and shows the blur background until
     * stopReplay hides it.
     */
    @Override
    public void startReplay() {
        if (tvPlayedTime != null) {
            tvPlayedTime.setText(String.format("%02d:%02d", 0, 0));
        }
        if (sbSeekbar != null) {
            sbSeekbar.setProgress(0);
        }
        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.img_live_replay_resume);
        }
        if (ivPauseBlurBackground != null) {
            ivPauseBlurBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopReplay() {
        if (ivPauseBlurBackground != null) {
            ivPauseBlurBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar with the default photo as both placeholder and error image, then fills in
     * room number and name and sets the three certification badges from one shared certification
     * list.
     */
    @Override
    public void showAnchorDetail(AnchorDetailBean anchorDetail) {
        if (anchorDetail != null) {
            Glide.with(this)
                    .load(FilePrefixUtil.getImageUrl(anchorDetail.getUserBaseInfo().getHeadPic()))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_member_photo)
                            .error(R.drawable.default_member_photo))
                    .into(ivHeader);

            String liveRoomNo = String.valueOf(anchorDetail.getAnchor().getRoomId());
            tvLiveRoomNo.setText(liveRoomNo);
            tvShopName.setText(anchorDetail.getUserBaseInfo().getLinkMan());
            List<Integer> certs = anchorDetail.getUserBaseInfo().getCertificationInfo();
            CertificationHelper.getInstance().showCompanyCertBadge(tvCompanyCert, certs);
            CertificationHelper.getInstance().showAdvancedCertBadge(tvPersonCert, certs);
            CertificationHelper.getInstance().showPersonCompanyCertBadge(certifiedPersonCompany, certs);
            AnchorDetailBean.UserBaseInfoBean.HnUserVipInfoBean hnUserVip = anchorDetail.getUserBaseInfo().getHnUserVipInfo();
            // The VIP badge shows the year count followed by the year suffix; the protection view
            // is checked only when the user is not VIP. Neither view is hidden again here, so each
            // keeps whatever state the layout or an earlier call left it in.
            if (hnUserVip != null && hnUserVip.isVip()) {
                ivFlagVip.setVisibility(View.VISIBLE);
                String s = hnUserVip.getYear() + "年";
                ivFlagVip.setText(s);
            } else if (anchorDetail.getUserBaseInfo() != null && anchorDetail.getUserBaseInfo().isSafeguard()) {
                protectView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showShareInfo(ShareBean shareBean) {
        // The panel offers a WeChat item, an image item that reports back through
        // onSessionSelected, and a poster item built from the inherited posterInfo.
        if (shareBean != null) {
            CustomSharePanel sharePanel = new CustomSharePanel.Builder(shareBean)
                    .addWechatItem()
                    .addImageItem(this::onSessionSelected)
                    .addLivePosterItem(posterInfo)
                    .build();
            sharePanel.show(getFragmentManager());
        }
    }

    /**
     * Shows the first argument as the count on the goods button.
     */
    @Override
    public void renderGoodsCategories(int category, String message) {
        if (tvGoodsNumber != null) {
            tvGoodsNumber.setText(String.valueOf(category));
        }
    }

    /**
     * Player progress callback, in seconds: progress 95 with max 600 shows "01:35" of "10:00".
     * Skipped entirely while seeking, so a dragged thumb is not pulled back.
     */
    @Override
    public void renderGoodsSummary(int progress, int max, int secondary) {
        if (seeking) {
            return;
        }
        if (sbSeekbar != null) {
            sbSeekbar.setProgress(progress);
        }
        if (sbSeekbar != null) {
            sbSeekbar.setMax(max);
        }
        if (tvPlayedTime != null) {
            tvPlayedTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
        }
        if (tvTotalTime != null) {
            tvTotalTime.setText(String.format("%02d:%02d", max / 60, max % 60));
        }
    }
}
