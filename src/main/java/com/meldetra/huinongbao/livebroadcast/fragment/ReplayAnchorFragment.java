/*
 * Drives the replay screen of a recorded live: the anchor header with profile and badges, a seek
 * bar with played and total time, a play button, a goods entry, share and delete. Playback is not
 * controlled here; taps and seeks become PlaybackParams events posted through EventBusHelper, and
 * overrides such as startReplay, renderGoodsSummary, pauseReplay and resumeReplay only update
 * views. seekingByUser is shared by the seek bar listener and renderGoodsSummary, so progress
 * updates do not move the thumb during a drag. Deleting goes through a confirmation dialog, then
 * deleteLive, then closes the activity on success.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.livebroadcast.bean.AnchorDetailBean;
import com.meldetra.huinongbao.livebroadcast.bean.SelectGoodsBean;
import com.meldetra.huinongbao.livebroadcast.dialog.LiveReplayGoodsDialog;
import com.meldetra.huinongbao.event3.PlaybackParams;
import com.meldetra.huinongbao.share.CustomSharePanel;
import com.meldetra.huinongbao.share.bean.ShareBean;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.List;

public class ReplayAnchorFragment extends LiveBaseFragment {

    @BindView(R.id.btn_attention)
    HnUIRoundButton btnAttention;

    @BindView(R.id.certified_person_company)
    ImageView certifiedPersonCompany;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it; each showDeleteDialog
     * call replaces it with a new dialog.
     */
    private ButtonDialog deleteDialog;

    @BindView(R.id.fl_goods)
    FrameLayout flGoods;
    /**
     * Read once from the countLike argument in initView; stays 0 when there are no arguments.
     */
    private int likeCount;

    @BindView(R.id.ib_close_living)
    ImageView ibCloseLiving;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.iv_flag_vip)
    TextView ivFlagVip;

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;

    @BindView(R.id.iv_pause_blur_background)
    ImageView ivPauseBlurBackground;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.lay_center)
    LinearLayout layCenter;

    @BindView(R.id.protect_view)
    ImageView protectView;

    @BindView(R.id.rl_header_info)
    RelativeLayout rlHeaderInfo;

    @BindView(R.id.sb_seekbar)
    SeekBar sbSeekbar;

    @BindView(R.id.tv_cert)
    ImageView tvCert;

    @BindView(R.id.tv_company_cert)
    ImageView tvCompanyCert;

    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;

    @BindView(R.id.tv_like)
    TextView tvLike;

    @BindView(R.id.tv_live_id)
    TextView tvLiveId;

    @BindView(R.id.tv_person_cert)
    ImageView tvPersonCert;

    @BindView(R.id.tv_played_time)
    TextView tvPlayedTime;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    /**
     * True from the moment the user touches the seek bar until 500 ms after release; while it is
     * true, renderGoodsSummary ignores progress updates.
     */
    private boolean seekingByUser;

    private void showDeleteDialog(){
        // The left button only dismisses. The right button dismisses first and then deletes the
        // replay for the current liveId.
        deleteDialog = ButtonDialog.createTwoButtonFull(activity, "提示",
                "确定要删除视频吗？", "取消", "删除", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        deleteDialog.dismiss();
                        deleteReplay(liveId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        deleteDialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_replay_anchor;
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // Without arguments likeCount keeps its default of 0, so the label reads 0点赞.
        if (getArguments() != null) {
            this.likeCount = getArguments().getInt("countLike");
        }
        this.tvLike.setText(this.likeCount + "点赞");
        this.sbSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress counts seconds and this fires for both drags and programmatic
                // setProgress calls. For example, 125 gives 02:05; past 99 minutes the minutes
                // just widen, so 6000 gives 100:00.
                ReplayAnchorFragment.this.tvPlayedTime.setText(String.format("%02d:%02d", Integer.valueOf(progress / 60), Integer.valueOf(progress % 60)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Raised at touch start so renderGoodsSummary stops overriding the thumb while the
                // finger is down.
                ReplayAnchorFragment.this.seekingByUser = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the position at release is sent as a TYPE_SEEK event; positions during the
                // drag only change the played-time label.
                PlaybackParams event = new PlaybackParams(PlaybackParams.TYPE_SEEK);
                event.progress = seekBar.getProgress();
                EventBusHelper.post(event);
                // Guards against the field having been nulled by unbind before this listener
                // fires.
                if (ReplayAnchorFragment.this.sbSeekbar != null) {
                    // let progress updates through again shortly after the seek was sent
                    ReplayAnchorFragment.this.sbSeekbar.postDelayed(() -> ReplayAnchorFragment.this.seekingByUser = false, 500L);
                }
            }
        });
    }

    @Override
    public void startReplay() {
        // Resets the label to 00:00 and the bar to 0, and shows the resume icon and the blurred
        // background, so the screen starts in the paused look.
        Integer zero = 0;
        // Each view may be null once the binding is cleared, so every callback here checks before
        // touching it.
        if (this.tvPlayedTime != null) {
            this.tvPlayedTime.setText(String.format("%02d:%02d", zero, zero));
        }
        if (this.sbSeekbar != null) {
            this.sbSeekbar.setProgress(0);
        }
        if (this.ivPlay != null) {
            this.ivPlay.setImageResource(R.drawable.img_live_replay_resume);
        }
        if (this.ivPauseBlurBackground != null) {
            this.ivPauseBlurBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopReplay() {
        // Only hides the blur background; the play icon is left to pauseReplay, resumeReplay and
        // reset.
        if (this.ivPauseBlurBackground != null) {
            this.ivPauseBlurBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public void reset() {
        // Sets the same pause drawable that resumeReplay uses.
        if (this.ivPlay != null) {
            this.ivPlay.setImageResource(R.drawable.img_live_replay_pause);
        }
    }

    @Override
    public void showAnchorDetail(AnchorDetailBean anchorDetailBean) {
        // A null bean is ignored. Glide shows the default photo both while loading and when
        // loading fails.
        if (anchorDetailBean != null) {
            Glide.with(this).load(FilePrefixUtil.getImageUrl(anchorDetailBean.getUserBaseInfo().getHeadPic())).apply(new RequestOptions().placeholder(R.drawable.default_member_photo).error(R.drawable.default_member_photo)).into(this.ivHeader);
            String roomId = String.valueOf(anchorDetailBean.getAnchor().getRoomId());
            this.tvLiveId.setText("房间号: " + roomId);
            this.tvShopName.setText(anchorDetailBean.getUserBaseInfo().getLinkMan());
            // One certification list drives three badges through CertificationHelper; tvCert is
            // not updated here.
            List<Integer> certificationInfo = anchorDetailBean.getUserBaseInfo().getCertificationInfo();
            CertificationHelper.getInstance().showCompanyCertBadge(this.tvCompanyCert, certificationInfo);
            CertificationHelper.getInstance().showAdvancedCertBadge(this.tvPersonCert, certificationInfo);
            CertificationHelper.getInstance().showPersonCompanyCertBadge(this.certifiedPersonCompany, certificationInfo);
            AnchorDetailBean.UserBaseInfoBean.HnUserVipInfoBean hnUserVipInfo = anchorDetailBean.getUserBaseInfo().getHnUserVipInfo();
            // The VIP label takes priority: protectView is shown only when the user is not a VIP
            // and isSafeguard is true. A year of 3 gives 3年. Neither view is hidden in this
            // method, so one shown by an earlier call stays visible.
            if (hnUserVipInfo != null && hnUserVipInfo.isVip()) {
                this.ivFlagVip.setVisibility(View.VISIBLE);
                this.ivFlagVip.setText(hnUserVipInfo.getYear() + "年");
            } else if (anchorDetailBean.getUserBaseInfo() != null && anchorDetailBean.getUserBaseInfo().isSafeguard()) {
                this.protectView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void renderGoodsCategories(int haGoods, String serviceTime) {
        if (this.tvGoodsCount != null) {
            // A count above 0 shows the number. A count of 0 or below makes the badge INVISIBLE,
            // which keeps its space in the layout.
            if (haGoods > 0) {
                this.tvGoodsCount.setVisibility(View.VISIBLE);
                this.tvGoodsCount.setText(String.valueOf(haGoods));
            } else {
                this.tvGoodsCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void renderGoodsSummary(int playedTime, int totalTime, int like) {
        // Skips the whole update while the user drags and for 500 ms after release, so an update
        // arriving then cannot snap the thumb back before the seek takes effect.
        if (this.seekingByUser) {
            return;
        }
        if (this.sbSeekbar != null) {
            this.sbSeekbar.setProgress(playedTime);
        }
        if (this.sbSeekbar != null) {
            this.sbSeekbar.setMax(totalTime);
        }
        if (this.tvPlayedTime != null) {
            // Both times are seconds shown as minutes and seconds with no hour field; for example,
            // 3725 gives 62:05.
            this.tvPlayedTime.setText(String.format("%02d:%02d", Integer.valueOf(playedTime / 60), Integer.valueOf(playedTime % 60)));
        }
        if (this.tvTotalTime != null) {
            this.tvTotalTime.setText(String.format("%02d:%02d", Integer.valueOf(totalTime / 60), Integer.valueOf(totalTime % 60)));
        }
    }

    @Override
    public void pauseReplay() {
        if (this.ivPlay != null) {
            // The resume drawable marks the paused state; resumeReplay puts back the pause
            // drawable.
            this.ivPlay.setImageResource(R.drawable.img_live_replay_resume);
        }
    }

    @Override
    public void resumeReplay() {
        if (this.ivPlay != null) {
            this.ivPlay.setImageResource(R.drawable.img_live_replay_pause);
        }
    }

    @OnClick({R.id.iv_share, R.id.ib_close_living, R.id.fl_goods, R.id.iv_play, R.id.iv_delete})
    public void onUIClick(View v) {
        // Goods is handled first and returns early; the other ids go through an else-if chain.
        int id = v.getId();
        if (id == R.id.fl_goods) {
            List<SelectGoodsBean> selectGoods = this.goodsList;
            // A null or empty goodsList shows the 暂无商品 toast instead of opening the goods dialog.
            if (selectGoods != null && selectGoods.size() > 0) {
                LiveReplayGoodsDialog.start(this.activity, true, this.liveId, this.goodsList);
                return;
            } else {
                ToastUtils.showToast(this.activity, "暂无商品");
                return;
            }
        }
        if (id == R.id.iv_play) {
            // Only posts the toggle event; the icon changes only when pauseReplay, resumeReplay or
            // the other state callbacks run.
            EventBusHelper.post(new PlaybackParams(PlaybackParams.TYPE_TOGGLE_PLAY));
        }else if (id == R.id.iv_delete) {
            showDeleteDialog();
        } else if (id == R.id.iv_share) {
            // Passes 14 and the liveId as text to shareLive.
            shareLive(14, String.valueOf(this.liveId));
        } else if (id == R.id.ib_close_living && this.activity != null) {
            this.activity.finish();
        }
    }

    @Override
    public void showShareInfo(ShareBean shareBean) {
        // A null share bean shows nothing. Otherwise the panel's image item calls back
        // onCustomShareMessage, and the poster item is built from posterInfo.
        if (null != shareBean) {
            new CustomSharePanel.Builder(shareBean).addWechatItem().addImageItem(this::onCustomShareMessage).addLivePosterItem(super.posterInfo).build().show(getFragmentManager());
        }
    }

    public void onCustomShareMessage(String data) {
        // Forwards the image item's data to sendLiveCard unchanged.
        sendLiveCard(data);
    }

    public void deleteReplay(long id){
        // On failure a toast asks the user to retry and the screen stays open; on success a toast
        // is shown and the activity is finished if it is still set.
        apiManager.deleteLive(id, new BaseHttpObserver<Object>("deleteReservation") {
            @Override
            public void onFail(int errCode, String errMsg) {
                UiUtil.showToast("删除失败，请重试！");
            }

            @Override
            public void onSuccess(Object o) {
                UiUtil.showToast("删除成功");
                if (activity != null){
                    activity.finish();
                }
            }
        });
    }

}
