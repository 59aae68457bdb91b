/*
 * Connects MyAttentionListActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the permission button to the activity's onClick. A lookup throws if a view is
 * missing or has the wrong type. unbind clears everything once, and a second call throws.
 */
package com.meldetra.huinongbao.chat.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.tablayout.CommonTabLayout;

public class MyAttentionListActivity_ViewBinding implements Unbinder {
    private MyAttentionListActivity target;

    /**
     * The button is kept here so unbind can remove its click listener.
     */
    private View permissionButtonView;

    @UiThread
    public MyAttentionListActivity_ViewBinding(MyAttentionListActivity target) {
        // Views are looked up from the window's decor view, so the content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAttentionListActivity_ViewBinding(final MyAttentionListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_conet, "field 'fragmentContent'", FrameLayout.class);
        target.permissionTips = Utils.findRequiredView(source, R.id.rl_permission_tips, "field 'permissionTips'");

        View view = Utils.findRequiredView(source, R.id.btn_permission, "field 'permissionBtn' and method 'onClick'");
        target.permissionBtn = Utils.castView(view, R.id.btn_permission, "field 'permissionBtn'", HnUIRoundButton.class);

        permissionButtonView = view;
       // The listener filters out rapid repeated clicks before calling the activity's onClick.
       view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAttentionListActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.fragmentContent = null;
        target.permissionTips = null;
        target.permissionBtn = null;

        permissionButtonView.setOnClickListener(null);
        this.permissionButtonView = null;
    }
}
