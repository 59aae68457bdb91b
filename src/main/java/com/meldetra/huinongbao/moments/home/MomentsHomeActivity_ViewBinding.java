/*
 * Fills the activity's view fields by looking up each id in a view tree, failing when a view is
 * missing or has the wrong type, and sets them back to null on unbind.
 */
package com.meldetra.huinongbao.moments.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.RadioBadgeButton;

/**
 * Holds the bound activity until unbind, which uses a null target to detect a second call.
 */
public class MomentsHomeActivity_ViewBinding implements Unbinder {
    private MomentsHomeActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must be set before this
     * runs.
     */
    @UiThread
    public MomentsHomeActivity_ViewBinding(MomentsHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes its field's name for the message reported when the view cannot be found
     * or cast.
     */
    @UiThread
    public MomentsHomeActivity_ViewBinding(MomentsHomeActivity target, View source) {
        this.target = target;

        target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
        target.rbMomentsHome = Utils.findRequiredViewAsType(source, R.id.rb_moments_home, "field 'rbMomentsHome'", RadioBadgeButton.class);
        target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'rbCircle'", RadioBadgeButton.class);
        target.rbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", RadioBadgeButton.class);
        target.rbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'rbMe'", RadioBadgeButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
        target.postMoment = Utils.findRequiredView(source, R.id.post_moment, "field 'postMoment'");
        target.ll_guide_circle = Utils.findRequiredView(source, R.id.ll_guide_circle, "field 'll_guide_circle'");
        target.ll_guide_message = Utils.findRequiredView(source, R.id.ll_guide_message, "field 'll_guide_message'");
        target.ll_guide_follow = Utils.findRequiredView(source, R.id.ll_guide_follow, "field 'll_guide_follow'");
        target.search_title = Utils.findRequiredView(source, R.id.search_title, "field 'search_title'");
        target.title_back = Utils.findRequiredView(source, R.id.title_back, "field 'title_back'");
        target.title_search_ev = Utils.findRequiredView(source, R.id.title_search_ev, "field 'title_search_ev'");
        target.purchase_lottie_view = Utils.findRequiredViewAsType(source, R.id.purchase_lottie_view, "field 'purchase_lottie_view'", LottieAnimationView.class);
    }

    /**
     * A second call throws IllegalStateException. Otherwise the target is cleared first and every
     * bound field is set to null, so the activity no longer holds these views.
     */
    @CallSuper
    @Override
    public void unbind() {
        MomentsHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flFragmentContainer = null;
        target.rbMomentsHome = null;
        target.rbCircle = null;
        target.rbVideo = null;
        target.rbMe = null;
        target.radioGroup = null;
        target.layoutMain = null;
        target.postMoment = null;
        target.ll_guide_circle = null;
        target.ll_guide_message = null;
        target.ll_guide_follow = null;
        target.search_title = null;
        target.title_back = null;
        target.title_search_ev = null;
        target.purchase_lottie_view = null;
    }
}
