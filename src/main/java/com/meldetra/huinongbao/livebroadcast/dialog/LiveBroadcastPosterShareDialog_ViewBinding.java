/*
 * Connects the poster dialog's fields to views found in its inflated root and sends clicks on the
 * five action views to onUIClick. The constructor fills every field and attaches the click
 * listeners. unbind reverses both steps once and uses a cleared target to detect a second call.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time instead
 * of later.
 */
package com.meldetra.huinongbao.livebroadcast.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

public class LiveBroadcastPosterShareDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. A null value marks that the bindings have
     * already been released.
     */
    private LiveBroadcastPosterShareDialog target;

    /**
     * The clickable views are kept here as well, so unbind can remove their listeners after the
     * target's fields are set to null.
     */
    private View viewTvShareFriend;
    private View viewTvShareWx;
    private View viewTvShareMessage;
    private View viewTvDownload;
    private View viewIvClose;

    @UiThread
    public LiveBroadcastPosterShareDialog_ViewBinding(
            final LiveBroadcastPosterShareDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type. The description string only
        // appears in that error message.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivHnLogo = Utils.findRequiredViewAsType(source, R.id.iv_hn_logo, "field 'ivHnLogo'", ImageView.class);
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.llBottomShare =
                Utils.findRequiredViewAsType(source, R.id.ll_bottom_share, "field 'llBottomShare'", LinearLayout.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        // The same view is fetched once and used both for the field and as the click source, which
        // is why a separate cast follows.
        view =
                Utils.findRequiredView(
                        source,
                        R.id.tv_share_friend,
                        "field 'tvShareFriend' and method 'onUIClick'");
        target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
        viewTvShareFriend = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted reset
        // runs, so a rapid double tap reaches onUIClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onUIClick(v);
                    }
                });
        view =
                Utils.findRequiredView(
                        source,
                        R.id.tv_share_wx,
                        "field 'tvShareWx' and method 'onUIClick'");
        target.tvShareWx = Utils.castView(view, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
        viewTvShareWx = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onUIClick(v);
                    }
                });
        view =
                Utils.findRequiredView(
                        source,
                        R.id.tv_share_message,
                        "field 'tvShareMessage' and method 'onUIClick'");
        target.tvShareMessage = Utils.castView(view, R.id.tv_share_message, "field 'tvShareMessage'", TextView.class);
        viewTvShareMessage = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onUIClick(v);
                    }
                });
        view =
                Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onUIClick'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        viewTvDownload = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onUIClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onUIClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onUIClick(v);
                    }
                });
        // These last two fields are plain lookups with no click handling.
        target.ivQrImage = Utils.findRequiredViewAsType(source, R.id.iv_qr_image, "field 'ivQrImage'", ImageView.class);
        target.llCertLayout = Utils.findRequiredViewAsType(source, R.id.ll_cert_layout, "field 'llCertLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBroadcastPosterShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so the binding counts as released from this
        // point.
        this.target = null;

        target.ivHeader = null;
        target.tvName = null;
        target.ivHnLogo = null;
        target.rivImage = null;
        target.tvTitle = null;
        target.tvContent1 = null;
        target.tvContent2 = null;
        target.llBottomShare = null;
        target.clContent = null;
        target.tvShareFriend = null;
        target.tvShareWx = null;
        target.tvShareMessage = null;
        target.tvDownload = null;
        target.ivClose = null;
        target.ivQrImage = null;
        target.llCertLayout = null;

        // Removing the listeners stops these views from calling back into the fragment after
        // unbinding.
        viewTvShareFriend.setOnClickListener(null);
        viewTvShareFriend = null;
        viewTvShareWx.setOnClickListener(null);
        viewTvShareWx = null;
        viewTvShareMessage.setOnClickListener(null);
        viewTvShareMessage = null;
        viewTvDownload.setOnClickListener(null);
        viewTvDownload = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
