/*
 * Connects the replay layout to ReplayAnchorFragment. The constructor finds each required view in
 * source, assigns 23 fragment fields and sets debounced click listeners on five of them, all of
 * which call onUIClick. The five private view fields hold those clickable views so unbind can
 * detach their listeners. The fragment's null checks rely on unbind nulling its fields, and unbind
 * may run only once.
 */
package com.meldetra.huinongbao.livebroadcast.fragment;

import android.view.View;
import android.widget.FrameLayout;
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

public class ReplayAnchorFragment_ViewBinding implements Unbinder {
    private ReplayAnchorFragment target;
    private View viewIbCloseLiving;
    private View viewIvPlay;
    private View viewFlGoods;
    private View viewIvShare;
    private View viewIvDelete;

    @UiThread
    public ReplayAnchorFragment_ViewBinding(final ReplayAnchorFragment target, View source) {
        this.target = target;
        // Each required lookup throws when source lacks the id, so every bound id must exist in
        // the layout, and the view's type must match the field's declared type.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivFlagVip = Utils.findRequiredViewAsType(source, R.id.iv_flag_vip, "field 'ivFlagVip'", TextView.class);
        target.protectView = Utils.findRequiredViewAsType(source, R.id.protect_view, "field 'protectView'", ImageView.class);
        target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", ImageView.class);
        target.tvCompanyCert = Utils.findRequiredViewAsType(source, R.id.tv_company_cert, "field 'tvCompanyCert'", ImageView.class);
        target.tvPersonCert = Utils.findRequiredViewAsType(source, R.id.tv_person_cert, "field 'tvPersonCert'", ImageView.class);
        target.certifiedPersonCompany = Utils.findRequiredViewAsType(source, R.id.certified_person_company, "field 'certifiedPersonCompany'", ImageView.class);
        target.layCenter = Utils.findRequiredViewAsType(source, R.id.lay_center, "field 'layCenter'", LinearLayout.class);
        target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", HnUIRoundButton.class);
        target.rlHeaderInfo = Utils.findRequiredViewAsType(source, R.id.rl_header_info, "field 'rlHeaderInfo'", RelativeLayout.class);
        // The close, play, goods, share and delete views are each looked up once and used both for
        // the field and for the click listener.
        View view = Utils.findRequiredView(source, R.id.ib_close_living, "field 'ibCloseLiving' and method 'onUIClick'");
        target.ibCloseLiving = Utils.castView(view, R.id.ib_close_living, "field 'ibCloseLiving'", ImageView.class);
        this.viewIbCloseLiving = view;
        // Debounced, so a repeat tap that arrives before the first has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.tvLiveId = Utils.findRequiredViewAsType(source, R.id.tv_live_id, "field 'tvLiveId'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onUIClick'");
        target.ivPlay = Utils.castView(view2, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        this.viewIvPlay = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });
        target.tvPlayedTime = Utils.findRequiredViewAsType(source, R.id.tv_played_time, "field 'tvPlayedTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        // The seek listener is attached later by the fragment's initView, which reads this field.
        target.sbSeekbar = Utils.findRequiredViewAsType(source, R.id.sb_seekbar, "field 'sbSeekbar'", SeekBar.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.ivPauseBlurBackground = Utils.findRequiredViewAsType(source, R.id.iv_pause_blur_background, "field 'ivPauseBlurBackground'", ImageView.class);
        // flGoods is the tap area for goods; the count badge tvGoodsCount is a separate field
        // bound above.
        View view3 = Utils.findRequiredView(source, R.id.fl_goods, "field 'flGoods' and method 'onUIClick'");
        target.flGoods = Utils.castView(view3, R.id.fl_goods, "field 'flGoods'", FrameLayout.class);
        this.viewFlGoods = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onUIClick'");
        target.ivShare = Utils.castView(view4, R.id.iv_share, "field 'ivShare'", ImageView.class);
        this.viewIvShare = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });

        // ivDelete routes to onUIClick like the others, which opens the delete confirmation.
        View view5 = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onUIClick'");
        target.ivDelete = Utils.castView(view5, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        this.viewIvDelete = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing means a second unbind fails at the check instead of
        // touching the views twice.
        ReplayAnchorFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After these, the fragment's callbacks see null views and skip their work through their
        // null checks.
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
        target.tvLike = null;
        target.tvLiveId = null;
        target.ivPlay = null;
        target.tvPlayedTime = null;
        target.tvTotalTime = null;
        target.sbSeekbar = null;
        target.tvGoodsCount = null;
        target.ivPauseBlurBackground = null;
        target.flGoods = null;
        target.ivShare = null;
        target.ivDelete = null;
        // Detaching the listeners removes the views' references to the anonymous listeners that
        // capture target.
        this.viewIbCloseLiving.setOnClickListener(null);
        this.viewIbCloseLiving = null;
        this.viewIvPlay.setOnClickListener(null);
        this.viewIvPlay = null;
        this.viewFlGoods.setOnClickListener(null);
        this.viewFlGoods = null;
        this.viewIvShare.setOnClickListener(null);
        this.viewIvShare = null;
        this.viewIvDelete.setOnClickListener(null);
        this.viewIvDelete = null;
    }
}
