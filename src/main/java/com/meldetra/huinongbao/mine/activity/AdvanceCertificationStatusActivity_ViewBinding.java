/*
 * Wires AdvanceCertificationStatusActivity's annotated fields to the views of its layout and
 * clears them again. Construction looks up every id under a root view and assigns the field,
 * failing if the id is missing or has the wrong type; unbind nulls the same fields so the activity
 * no longer holds its views. An instance binds once and can be unbound once.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class AdvanceCertificationStatusActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; set in the constructor and cleared by unbind, which uses null here
     * to detect a second unbind call.
     */
    private AdvanceCertificationStatusActivity target;

    @UiThread
    public AdvanceCertificationStatusActivity_ViewBinding(AdvanceCertificationStatusActivity target) {
        // Searches from the window's decor view, so any id in the activity's content or window
        // decoration can be found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs on the UI thread; each of the eighteen fields is looked up in source, so the view tree
     * must contain all of their ids.
     */
    @UiThread
    public AdvanceCertificationStatusActivity_ViewBinding(AdvanceCertificationStatusActivity target, View source) {
        this.target = target;
        // The quoted description only feeds the error message thrown when R.id.back is absent or
        // not an ImageView.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.forward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'forward'", ImageView.class);
        target.layTopMore = Utils.findRequiredViewAsType(source, R.id.lay_top_more, "field 'layTopMore'", RelativeLayout.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        // No type cast here because the field is declared as a plain View.
        target.normalTitleLine = Utils.findRequiredView(source, R.id.normal_title_line, "field 'normalTitleLine'");
        target.filterText = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'filterText'", TextView.class);
        target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
        target.msgCountOver = Utils.findRequiredViewAsType(source, R.id.msg_count_over, "field 'msgCountOver'", TextView.class);
        target.normalTitleBg = Utils.findRequiredViewAsType(source, R.id.normal_title_bg, "field 'normalTitleBg'", RelativeLayout.class);
        target.tvRealNameTip = Utils.findRequiredViewAsType(source, R.id.tv_real_name_tip, "field 'tvRealNameTip'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvPersonIdTip = Utils.findRequiredViewAsType(source, R.id.tv_person_id_tip, "field 'tvPersonIdTip'", TextView.class);
        target.tvPersonId = Utils.findRequiredViewAsType(source, R.id.tv_person_id, "field 'tvPersonId'", TextView.class);
        target.tvCertificationStatusTip = Utils.findRequiredViewAsType(source, R.id.tv_certification_status_tip, "field 'tvCertificationStatusTip'", TextView.class);
        target.tvCertificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_certification_status, "field 'tvCertificationStatus'", TextView.class);
        target.tvCertificationTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_certification_time_tip, "field 'tvCertificationTimeTip'", TextView.class);
        target.tvCertificationTime = Utils.findRequiredViewAsType(source, R.id.tv_certification_time, "field 'tvCertificationTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceCertificationStatusActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, so callers must call it
        // exactly once, as the activity's onDestroy does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its target before clearing fields, so after this point it holds no
        // reference to the activity.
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
        target.tvRealNameTip = null;
        target.tvRealName = null;
        target.tvPersonIdTip = null;
        target.tvPersonId = null;
        target.tvCertificationStatusTip = null;
        target.tvCertificationStatus = null;
        target.tvCertificationTimeTip = null;
        target.tvCertificationTime = null;
    }
}
