/*
 * Connects CompleteIdentitySuccessActivity's annotated fields and click handler to the views in
 * its layout. The constructor looks up each required id in a root view, assigns the view to the
 * matching activity field, and gives the seven clickable views listeners that call onViewClicked.
 * It keeps its own references to those seven views so unbind can detach their listeners later.
 * unbind clears the activity fields and the listeners and may run only once per instance.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CompleteIdentitySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound-or-not flag: it is non-null from construction until unbind sets it to
     * null.
     */
    private CompleteIdentitySuccessActivity target;

    /**
     * Only clickable views are stored here, because unbind needs them to remove their listeners.
     */
    private View homepageView;

    private View cardPurchaseView;

    private View publishPurchaseView;

    private View cardSupplyView;

    private View homesupplyView;

    private View publishSupplyView;

    private View homepage1View;

    @UiThread
    public CompleteIdentitySuccessActivity_ViewBinding(final CompleteIdentitySuccessActivity target) {
        // The convenience constructor uses the window's decor view as the root, so every id in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteIdentitySuccessActivity_ViewBinding(final CompleteIdentitySuccessActivity activity, View source) {

        this.target = activity;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.back_to_homepage, "field 'backToHomepage' and method 'onViewClicked'");
        activity.backToHomepage = Utils.castView(view, R.id.back_to_homepage, "field 'backToHomepage'", TextView.class);
        homepageView = view;
        // ButterKnife's DebouncingOnClickListener ignores further taps until its re-enable runs on
        // the main thread, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_publish_purchase, "field 'backPublishPurchase' and method 'onViewClicked'");
        activity.backPublishPurchase = Utils.castView(view, R.id.back_publish_purchase, "field 'backPublishPurchase'", TextView.class);
        publishPurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_card_purchase, "field 'backCardPurchase' and method 'onViewClicked'");
        activity.backCardPurchase = Utils.castView(view, R.id.back_card_purchase, "field 'backCardPurchase'", TextView.class);
        cardPurchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The two group containers are only looked up and cast; they get no listener and so are
        // not kept for unbind.
        activity.llPurchase = Utils.findRequiredViewAsType(source, R.id.ll_purchase, "field 'llPurchase'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_to_homesupply, "field 'backToHomesupply' and method 'onViewClicked'");
        activity.backToHomesupply = Utils.castView(view, R.id.back_to_homesupply, "field 'backToHomesupply'", TextView.class);
        homesupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_publish_supply, "field 'backPublishSupply' and method 'onViewClicked'");
        activity.backPublishSupply = Utils.castView(view, R.id.back_publish_supply, "field 'backPublishSupply'", TextView.class);
        publishSupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_card_supply, "field 'backCardSupply' and method 'onViewClicked'");
        activity.backCardSupply = Utils.castView(view, R.id.back_card_supply, "field 'backCardSupply'", TextView.class);
        cardSupplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.llSupply = Utils.findRequiredViewAsType(source, R.id.ll_supply, "field 'llSupply'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_to_homepage1, "field 'back_to_homepage1' and method 'onViewClicked'");
        // No cast is needed here because the activity field is declared as a plain View.
        activity.back_to_homepage1 = view;
        homepage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteIdentitySuccessActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the fields to null stops the activity from holding the view hierarchy after
        // unbind.
        target.backToHomepage = null;
        target.backPublishPurchase = null;
        target.backCardPurchase = null;
        target.llPurchase = null;
        target.backToHomesupply = null;
        target.backPublishSupply = null;
        target.backCardSupply = null;
        target.llSupply = null;
        target.back_to_homepage1 = null;

        // Removing each listener drops the anonymous class's reference to the activity, so a view
        // that outlives this binding cannot call onViewClicked.
        homepageView.setOnClickListener(null);
        homepageView = null;
        publishPurchaseView.setOnClickListener(null);
        publishPurchaseView = null;
        cardPurchaseView.setOnClickListener(null);
        cardPurchaseView = null;
        homesupplyView.setOnClickListener(null);
        homesupplyView = null;
        publishSupplyView.setOnClickListener(null);
        publishSupplyView = null;
        cardSupplyView.setOnClickListener(null);
        cardSupplyView = null;
        homepage1View.setOnClickListener(null);
        homepage1View = null;
    }
}
