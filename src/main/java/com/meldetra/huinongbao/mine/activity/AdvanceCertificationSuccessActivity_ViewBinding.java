/*
 * Binds AdvanceCertificationSuccessActivity's annotated fields to views and hooks the three
 * @OnClick methods to their text views. The constructor looks up each id under a root view,
 * assigns the field, and for the clickable ids also stores the view and sets a debouncing listener
 * that calls the matching activity method. unbind clears the fields, removes those listeners and
 * drops its own references; it may run only once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AdvanceCertificationSuccessActivity_ViewBinding implements Unbinder {

    private AdvanceCertificationSuccessActivity target;

    /**
     * Kept only so unbind can detach the listener from this view; the same holds for the two
     * fields below.
     */
    private View viewPublishSupply;

    private View viewPublishPurchase;

    private View viewBackHome;

    @UiThread
    public AdvanceCertificationSuccessActivity_ViewBinding(AdvanceCertificationSuccessActivity target) {
        // Defaults the search root to the window's decor view, so setContentView must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvanceCertificationSuccessActivity_ViewBinding(AdvanceCertificationSuccessActivity target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", ImageView.class);
        target.layTopMore = Utils.findRequiredViewAsType(source, R.id.lay_top_more, "field 'layTopMore'", RelativeLayout.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.normalTitleLine = Utils.findRequiredView(source, R.id.normal_title_line, "field 'normalTitleLine'");
        target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
        target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
        target.msgCountOver = Utils.findRequiredViewAsType(source, R.id.msg_count_over, "field 'msgCountOver'", TextView.class);
        target.normalTitleBg = Utils.findRequiredViewAsType(source, R.id.normal_title_bg, "field 'normalTitleBg'", RelativeLayout.class);
        target.tvFailedInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_failed_info_title, "field 'tvFailedInfoTitle'", TextView.class);
        // Reused for each clickable id: fetched untyped first so the same view can be both cast
        // into its field and given a listener.
        View view;
        // The description names both the field and the method so a missing id reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.tv_publish_supply, "field 'tvPublishSupply' and method 'publishSupply'");
        target.tvPublishSupply = Utils.castView(view, R.id.tv_publish_supply, "field 'tvPublishSupply'", TextView.class);
        viewPublishSupply = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks on any such listener until
        // it re-enables itself on the next main-thread pass, so a rapid double tap runs
        // publishSupply once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter captured by the anonymous class, not
                // the field that unbind clears.
                target.publishSupply();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish_purchase, "field 'tvPublishPurchase' and method 'publishPurchase'");
        target.tvPublishPurchase = Utils.castView(view, R.id.tv_publish_purchase, "field 'tvPublishPurchase'", TextView.class);
        viewPublishPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publishPurchase();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'backHome'");
        target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceCertificationSuccessActivity target = this.target;
        // Throws on a second call; the activity only guards against a null Unbinder, so it must
        // call this once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.back = null;
        target.titleText = null;
        target.forward = null;
        target.layTopMore = null;
        target.imgSearch = null;
        target.normalTitleLine = null;
        target.filterText = null;
        target.msgCount = null;
        target.msgCountOver = null;
        target.normalTitleBg = null;
        target.tvFailedInfoTitle = null;
        target.tvPublishSupply = null;
        target.tvPublishPurchase = null;
        target.tvBackHome = null;

        // Listeners are removed after the fields are nulled; the stored views are what still reach
        // the same objects here.
        viewPublishSupply.setOnClickListener(null);
        viewPublishSupply = null;
        viewPublishPurchase.setOnClickListener(null);
        viewPublishPurchase = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
