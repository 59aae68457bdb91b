/*
 * Connects ReplayAudienceFragment to its inflated layout. The constructor finds each view by id in
 * source and stores it in the fragment's field. It also gives each clickable view a listener that
 * forwards to onUIClick. References to those clickable views are kept so unbind can remove their
 * listeners. Construct it after the layout is inflated and call unbind at most once; after unbind
 * the fragment's view fields are null.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

/**
 * Implements Unbinder so the fragment can release its views through a single unbind call.
 */
public class ReplayAudienceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings are already cleared.
     */
    private ReplayAudienceFragment target;

    /**
     * Views that carry click listeners, held only so unbind can detach those listeners.
     */
    private View attentionView;
    private View closeView;
    private View goodsView;
    private View shareView;
    private View playView;
    private View moreView;
    private View imView;

    @UiThread
    public ReplayAudienceFragment_ViewBinding(ReplayAudienceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.ivPauseBlurBackground = Utils.findRequiredViewAsType(source, R.id.iv_pause_blur_background, "field 'ivPauseBlurBackground'", ImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivFlagVip = Utils.findRequiredViewAsType(source, R.id.iv_flag_vip, "field 'ivFlagVip'", TextView.class);
        target.protectView = Utils.findRequiredViewAsType(source, R.id.protect_view, "field 'protectView'", ImageView.class);
        target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", ImageView.class);
        target.tvCompanyCert = Utils.findRequiredViewAsType(source, R.id.tv_company_cert, "field 'tvCompanyCert'", ImageView.class);
        target.tvPersonCert = Utils.findRequiredViewAsType(source, R.id.tv_person_cert, "field 'tvPersonCert'", ImageView.class);
        target.certifiedPersonCompany = Utils.findRequiredViewAsType(source, R.id.certified_person_company, "field 'certifiedPersonCompany'", ImageView.class);
        target.layCenter = Utils.findRequiredViewAsType(source, R.id.lay_center, "field 'layCenter'", LinearLayout.class);

        // Clickable views are found untyped first and then cast, so one lookup serves both the
        // field and the listener.
        View view = Utils.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'onUIClick'");
        target.btnAttention = Utils.castView(view, R.id.btn_attention, "field 'btnAttention'", HnUIRoundButton.class);
        attentionView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap reaches onUIClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

        target.rlHeaderInfo = Utils.findRequiredViewAsType(source, R.id.rl_header_info, "field 'rlHeaderInfo'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.ib_close_living, "field 'ibCloseLiving' and method 'onUIClick'");
        target.ibCloseLiving = Utils.castView(view, R.id.ib_close_living, "field 'ibCloseLiving'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

        target.tvLiveRoomNo = Utils.findRequiredViewAsType(source, R.id.tv_live_room_no, "field 'tvLiveRoomNo'", HnUIRoundButton.class);

        view = Utils.findRequiredView(source, R.id.tv_goods_number, "field 'tvGoodsNumber' and method 'onUIClick'");
        target.tvGoodsNumber = Utils.castView(view, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
        goodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onUIClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onUIClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

        target.tvPlayedTime = Utils.findRequiredViewAsType(source, R.id.tv_played_time, "field 'tvPlayedTime'", TextView.class);
        target.sbSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_seekbar, "field 'sbSeekbar'", SeekBar.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_replay_more, "field 'ivReplayMore' and method 'onUIClick'");
        target.ivReplayMore = Utils.castView(view, R.id.iv_replay_more, "field 'ivReplayMore'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

        // The chat button has no field in the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.iv_replay_im, "method 'onUIClick'");
        imView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUIClick(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ReplayAudienceFragment target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        // With these fields null, the fragment's null checks skip view updates that arrive after
        // unbinding.
        target.ivPauseBlurBackground = null;
        target.ivHeader = null;
        target.tvShopName = null;
        target.ivFlagVip = null;
        target.protectView = null;
        target.tvCert = null;
        target.tvCompanyCert = null;
        target.tvPersonCert = null;
        target.certifiedPersonCompany = null;
        target.layCenter = null;
        target.btnAttention = null;
        target.rlHeaderInfo = null;
        target.ibCloseLiving = null;
        target.tvLiveRoomNo = null;
        target.tvGoodsNumber = null;
        target.ivShare = null;
        target.ivPlay = null;
        target.tvPlayedTime = null;
        target.sbSeekbar = null;
        target.tvTotalTime = null;
        target.ivReplayMore = null;

        // Detaching the listeners stops these views from calling into the fragment once bindings
        // are gone.
        attentionView.setOnClickListener(null);
        attentionView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        goodsView.setOnClickListener(null);
        goodsView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        playView.setOnClickListener(null);
        playView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        imView.setOnClickListener(null);
        imView = null;

    }
}
