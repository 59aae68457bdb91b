/*
 * Binds the activity's view fields by id, sends clicks on the template and save views to
 * onViewClicked, and clears everything again in unbind. The one-argument constructor searches from
 * the window's decor view. The two-argument constructor looks up each required view, casts it to
 * the field's type, and keeps the two clickable views so that unbind can remove their listeners.
 * After unbind, target is null and a second call throws.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.HnMarkColorEditText;

/**
 * 聊天 - 欢迎语设置界面
 */
public class IMWelcomeSpeechSettingActivity_ViewBinding implements Unbinder {
    private IMWelcomeSpeechSettingActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View applyDemoView;
    private View saveView;

    @UiThread
    public IMWelcomeSpeechSettingActivity_ViewBinding(IMWelcomeSpeechSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMWelcomeSpeechSettingActivity_ViewBinding(final IMWelcomeSpeechSettingActivity activity, View source) {
        this.target = activity;

        // Each lookup names its field in the description, so a missing or wrongly typed view
        // reports which binding failed.
        activity.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        activity.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        activity.signatureDesc = Utils.findRequiredViewAsType(source, R.id.signature_desc, "field 'signatureDesc'", HnMarkColorEditText.class);
        activity.signatureCount = Utils.findRequiredViewAsType(source, R.id.signature_count, "field 'signatureCount'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.tv_applyTemplateDemo, "field 'tvApplyTemplateDemo' and method 'onViewClicked'");
        activity.tvApplyTemplateDemo = Utils.castView(view, R.id.tv_applyTemplateDemo, "field 'tvApplyTemplateDemo'", TextView.class);
        applyDemoView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before passing the click
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked(source);
            }
        });

        activity.tvTemplateDemo = Utils.findRequiredViewAsType(source, R.id.tv_templateDemo, "field 'tvTemplateDemo'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        activity.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClicked(source);
            }
        });

        activity.rlIsOpen = Utils.findRequiredViewAsType(source, R.id.rl_is_open, "field 'rlIsOpen'", RelativeLayout.class);
        activity.checkBoxOpen = Utils.findRequiredViewAsType(source, R.id.is_open, "field 'checkBoxOpen'", CheckBox.class);
    }

    @Override
    @CallSuper public void unbind() {
        IMWelcomeSpeechSettingActivity activity = this.target;
        // A null target means unbind already ran. Clearing it right after the check makes any
        // later call fail the same way.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.llTip = null;
        activity.tvTips = null;
        activity.signatureDesc = null;
        activity.signatureCount = null;
        activity.tvApplyTemplateDemo = null;
        activity.tvTemplateDemo = null;
        activity.tvSave = null;
        activity.rlIsOpen = null;
        activity.checkBoxOpen = null;

        // Removing the listeners drops the anonymous listeners' reference to the activity.
        applyDemoView.setOnClickListener(null);
        applyDemoView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
