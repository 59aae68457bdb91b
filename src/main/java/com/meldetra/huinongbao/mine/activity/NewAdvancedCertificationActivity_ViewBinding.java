/*
 * Binds NewAdvancedCertificationActivity's fields to views in its layout through ButterKnife, and
 * attaches click handlers to twelve of those views. The layout repeats one pattern per section: a
 * realperson block and three ad blocks named person, company and pcompany, each with an image,
 * status button and action buttons. The three ad blocks send their next button to leftButton and
 * their reset button to rightButton, both with the clicked view, so the activity must tell the
 * sections apart by that view. A plain title row and a scrolled title row both route to goGuide.
 * unbind undoes all of this exactly once: it nulls the fields, then removes the twelve listeners.
 */
package com.meldetra.huinongbao.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

/**
 * Keeps the activity and one reference per click-bound view. A non-null target marks the binding
 * as live until unbind runs.
 */
public class NewAdvancedCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which makes any repeat call throw instead of clearing twice.
     */
    private NewAdvancedCertificationActivity target;

    /**
     * One field per view given a listener, twelve in all. They are held only so unbind can detach
     * the listeners; the activity's own fields for the same views are nulled separately.
     */
    private View tvBookView;
    private View buttonRealpersonNextView;
    private View hbuttonRealpersonZfbView;
    private View buttonAdPersonNextView;
    private View hbuttonAdPersonResetView;
    private View buttonAdCompanyNextView;
    private View hbuttonAdCompanyResetView;
    private View buttonAdPcompanyNextView;
    private View hbuttonAdPcompanyResetView;
    private View tvScrolledBookView;
    private View personHistoryView;
    private View companyHistoryView;

    /**
     * Uses the window's decor view as the search root, so the activity must already have called
     * setContentView, or the required lookups throw.
     */
    @UiThread
    public NewAdvancedCertificationActivity_ViewBinding(NewAdvancedCertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below is required. A missing id, or a view that is not the stated class, throws
     * IllegalStateException, and the message uses the quoted field description. Renaming an id in
     * the layout without changing it here fails at bind time.
     */
    @UiThread
    public NewAdvancedCertificationActivity_ViewBinding(final NewAdvancedCertificationActivity target, View source) {
        this.target = target;

        View view;
        // pullImageHead is bound as a plain View with no cast, so only View methods are available
        // on it without a cast in the activity.
        target.pullImageHead = Utils.findRequiredView(source, R.id.pull_image_head, "field 'pullImageHead'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // This view and tv_scrolled_book both call goGuide, which takes no argument. A tap on
        // either does the same thing, whichever title row is showing.
        view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'goGuide'");
        target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
        this.tvBookView = view;
        // DebouncingOnClickListener ignores a second click arriving before the main thread's next
        // posted task runs, so a double tap calls goGuide once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goGuide();
            }
        });

        target.tbToobar = Utils.findRequiredViewAsType(source, R.id.tb_toobar, "field 'tbToobar'", Toolbar.class);
        target.ivRealpersonImage = Utils.findRequiredViewAsType(source, R.id.iv_realperson_image, "field 'ivRealpersonImage'", ImageView.class);
        target.hbuttonRealpersonStatus = Utils.findRequiredViewAsType(source, R.id.hbutton_realperson_status, "field 'hbuttonRealpersonStatus'", HnUIRoundButton.class);
        // toRealPerson takes no view. This handler is the only one bound to it, so it needs no id
        // check.
        view = Utils.findRequiredView(source, R.id.button_realperson_next, "field 'buttonRealpersonNext' and method 'toRealPerson'");
        target.buttonRealpersonNext = Utils.castView(view, R.id.button_realperson_next, "field 'buttonRealpersonNext'", Button.class);
        this.buttonRealpersonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRealPerson();
            }
        });

        // The realperson block has two click targets: the next button above, and this round
        // button, which calls zfbCertification.
        view = Utils.findRequiredView(source, R.id.hbutton_realperson_zfb, "field 'hbuttonRealpersonZfb' and method 'zfbCertification'");
        target.hbuttonRealpersonZfb = Utils.castView(view, R.id.hbutton_realperson_zfb, "field 'hbuttonRealpersonZfb'", HnUIRoundButton.class);
        this.hbuttonRealpersonZfbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zfbCertification();
            }
        });

        target.ivAdPersonNewFunction = Utils.findRequiredViewAsType(source, R.id.iv_ad_person_new_function, "field 'ivAdPersonNewFunction'", ImageView.class);
        target.ivAdPersonImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_person_image, "field 'ivAdPersonImage'", ImageView.class);
        target.hbuttonAdPersonStatus = Utils.findRequiredViewAsType(source, R.id.hbutton_ad_person_status, "field 'hbuttonAdPersonStatus'", HnUIRoundButton.class);
        target.tvAdPersonDate = Utils.findRequiredViewAsType(source, R.id.tv_ad_person_date, "field 'tvAdPersonDate'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // leftButton receives the clicked view. The same method also serves button_ad_company_next
        // and button_ad_pcompany_next, so it has to check the view's id to know which section was
        // tapped.
        view = Utils.findRequiredView(source, R.id.button_ad_person_next, "field 'buttonAdPersonNext' and method 'leftButton'");
        target.buttonAdPersonNext = Utils.castView(view, R.id.button_ad_person_next, "field 'buttonAdPersonNext'", Button.class);
        this.buttonAdPersonNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftButton(v);
            }
        });

        // rightButton is shared in the same way by the three reset buttons: ad_person, ad_company
        // and ad_pcompany. Only the view argument tells them apart.
        view = Utils.findRequiredView(source, R.id.hbutton_ad_person_reset, "field 'hbuttonAdPersonReset' and method 'rightButton'");
        target.hbuttonAdPersonReset = Utils.castView(view, R.id.hbutton_ad_person_reset, "field 'hbuttonAdPersonReset'", HnUIRoundButton.class);
        this.hbuttonAdPersonResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightButton(v);
            }
        });

        // The company block repeats the ad person block id for id: new-function image, image,
        // status button, date and content layout, then its next and reset buttons.
        target.ivAdCompanyNewFunction = Utils.findRequiredViewAsType(source, R.id.iv_ad_company_new_function, "field 'ivAdCompanyNewFunction'", ImageView.class);
        target.ivAdCompanyImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_company_image, "field 'ivAdCompanyImage'", ImageView.class);
        target.hbuttonAdCompanyStatus = Utils.findRequiredViewAsType(source, R.id.hbutton_ad_company_status, "field 'hbuttonAdCompanyStatus'", HnUIRoundButton.class);
        target.tvAdCompanyDate = Utils.findRequiredViewAsType(source, R.id.tv_ad_company_date, "field 'tvAdCompanyDate'", TextView.class);
        target.llCompanyContent = Utils.findRequiredViewAsType(source, R.id.ll_company_content, "field 'llCompanyContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_ad_company_next, "field 'buttonAdCompanyNext' and method 'leftButton'");
        target.buttonAdCompanyNext = Utils.castView(view, R.id.button_ad_company_next, "field 'buttonAdCompanyNext'", Button.class);
        this.buttonAdCompanyNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftButton(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.hbutton_ad_company_reset, "field 'hbuttonAdCompanyReset' and method 'rightButton'");
        target.hbuttonAdCompanyReset = Utils.castView(view, R.id.hbutton_ad_company_reset, "field 'hbuttonAdCompanyReset'", HnUIRoundButton.class);
        this.hbuttonAdCompanyResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightButton(v);
            }
        });

        // The pcompany block follows the same five-view-plus-two-button pattern, with its buttons
        // going to the same leftButton and rightButton.
        target.ivAdPcompanyNewFunction = Utils.findRequiredViewAsType(source, R.id.iv_ad_pcompany_new_function, "field 'ivAdPcompanyNewFunction'", ImageView.class);
        target.ivAdPcompanyImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_pcompany_image, "field 'ivAdPcompanyImage'", ImageView.class);
        target.hbuttonAdPcompanyStatus = Utils.findRequiredViewAsType(source, R.id.hbutton_ad_pcompany_status, "field 'hbuttonAdPcompanyStatus'", HnUIRoundButton.class);
        target.tvAdPcompanyDate = Utils.findRequiredViewAsType(source, R.id.tv_ad_pcompany_date, "field 'tvAdPcompanyDate'", TextView.class);
        target.llPcompanyContent = Utils.findRequiredViewAsType(source, R.id.ll_pcompany_content, "field 'llPcompanyContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_ad_pcompany_next, "field 'buttonAdPcompanyNext' and method 'leftButton'");
        target.buttonAdPcompanyNext = Utils.castView(view, R.id.button_ad_pcompany_next, "field 'buttonAdPcompanyNext'", Button.class);
        this.buttonAdPcompanyNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftButton(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.hbutton_ad_pcompany_reset, "field 'hbuttonAdPcompanyReset' and method 'rightButton'");
        target.hbuttonAdPcompanyReset = Utils.castView(view, R.id.hbutton_ad_pcompany_reset, "field 'hbuttonAdPcompanyReset'", HnUIRoundButton.class);
        this.hbuttonAdPcompanyResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightButton(v);
            }
        });

        // The activity receives the scroll view as the project's MyScrollView type rather than a
        // platform ScrollView, so the layout must declare that class for the typed lookup to pass.
        target.mysvScroll = Utils.findRequiredViewAsType(source, R.id.mysv_scroll, "field 'mysvScroll'", MyScrollView.class);
        target.tvScrolledTitle = Utils.findRequiredViewAsType(source, R.id.tv_scrolled_title, "field 'tvScrolledTitle'", TextView.class);
        // This second title row mirrors tv_title and tv_book with its own toolbar. It is bound to
        // goGuide like tv_book, so both rows lead to the same action.
        view = Utils.findRequiredView(source, R.id.tv_scrolled_book, "field 'tvScrolledBook' and method 'goGuide'");
        target.tvScrolledBook = Utils.castView(view, R.id.tv_scrolled_book, "field 'tvScrolledBook'", TextView.class);
        this.tvScrolledBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goGuide();
            }
        });

        target.tbScrolledToobar = Utils.findRequiredViewAsType(source, R.id.tb_scrolled_toobar, "field 'tbScrolledToobar'", Toolbar.class);
        // Four tip text views, bound with no click handling.
        target.tvOlderTip = Utils.findRequiredViewAsType(source, R.id.tv_older_advance_certification_tip, "field 'tvOlderTip'", TextView.class);
        target.tvPersonTip = Utils.findRequiredViewAsType(source, R.id.tv_advance_certification_tip, "field 'tvPersonTip'", TextView.class);
        target.tvCompanyTip = Utils.findRequiredViewAsType(source, R.id.tv_company_certification_tip, "field 'tvCompanyTip'", TextView.class);
        target.tvPersonCompanyTip = Utils.findRequiredViewAsType(source, R.id.tv_person_company_tip, "field 'tvPersonCompanyTip'", TextView.class);
        // Both history buttons call OnClick with the clicked view, so OnClick has to distinguish
        // button_ad_person_company_history from button_ad_company_history by id.
        view = Utils.findRequiredView(source, R.id.button_ad_person_company_history, "field 'btPersonHistory' and method 'OnClick'");
        target.btPersonHistory = Utils.castView(view, R.id.button_ad_person_company_history, "field 'btPersonHistory'", Button.class);
        this.personHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.button_ad_company_history, "field 'btCompanyHistory' and method 'OnClick'");
        target.btCompanyHistory = Utils.castView(view, R.id.button_ad_company_history, "field 'btCompanyHistory'", Button.class);
        this.companyHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // ll_guide and adPersonLl are bound as plain View, with no cast and no listener.
        target.ll_guide = Utils.findRequiredView(source, R.id.ll_guide, "field 'll_guide'");
        target.adPersonLl = Utils.findRequiredView(source, R.id.ad_person_ll, "field 'adPersonLl'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAdvancedCertificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above catches any later repeat call, even if a step below
        // throws.
        this.target = null;

        target.pullImageHead = null;
        target.tvTitle = null;
        target.tvBook = null;
        target.tbToobar = null;
        target.ivRealpersonImage = null;
        target.hbuttonRealpersonStatus = null;
        target.buttonRealpersonNext = null;
        target.hbuttonRealpersonZfb = null;
        target.ivAdPersonNewFunction = null;
        target.ivAdPersonImage = null;
        target.hbuttonAdPersonStatus = null;
        target.tvAdPersonDate = null;
        target.llContent = null;
        target.buttonAdPersonNext = null;
        target.hbuttonAdPersonReset = null;
        target.ivAdCompanyNewFunction = null;
        target.ivAdCompanyImage = null;
        target.hbuttonAdCompanyStatus = null;
        target.tvAdCompanyDate = null;
        target.llCompanyContent = null;
        target.buttonAdCompanyNext = null;
        target.hbuttonAdCompanyReset = null;
        target.ivAdPcompanyNewFunction = null;
        target.ivAdPcompanyImage = null;
        target.hbuttonAdPcompanyStatus = null;
        target.tvAdPcompanyDate = null;
        target.llPcompanyContent = null;
        target.buttonAdPcompanyNext = null;
        target.hbuttonAdPcompanyReset = null;
        target.mysvScroll = null;
        target.tvScrolledTitle = null;
        target.tvScrolledBook = null;
        target.tbScrolledToobar = null;
        target.tvOlderTip = null;
        target.tvPersonTip = null;
        target.tvCompanyTip = null;
        target.tvPersonCompanyTip = null;
        target.btPersonHistory = null;
        target.btCompanyHistory = null;
        target.ll_guide = null;
        target.adPersonLl = null;

        // Each listener captures the activity through the final target parameter. Clearing all
        // twelve keeps the views from holding the activity after unbinding.
        this.tvBookView.setOnClickListener(null);
        this.tvBookView = null;
        this.buttonRealpersonNextView.setOnClickListener(null);
        this.buttonRealpersonNextView = null;
        this.hbuttonRealpersonZfbView.setOnClickListener(null);
        this.hbuttonRealpersonZfbView = null;
        this.buttonAdPersonNextView.setOnClickListener(null);
        this.buttonAdPersonNextView = null;
        this.hbuttonAdPersonResetView.setOnClickListener(null);
        this.hbuttonAdPersonResetView = null;
        this.buttonAdCompanyNextView.setOnClickListener(null);
        this.buttonAdCompanyNextView = null;
        this.hbuttonAdCompanyResetView.setOnClickListener(null);
        this.hbuttonAdCompanyResetView = null;
        this.buttonAdPcompanyNextView.setOnClickListener(null);
        this.buttonAdPcompanyNextView = null;
        this.hbuttonAdPcompanyResetView.setOnClickListener(null);
        this.hbuttonAdPcompanyResetView = null;
        this.tvScrolledBookView.setOnClickListener(null);
        this.tvScrolledBookView = null;
        this.personHistoryView.setOnClickListener(null);
        this.personHistoryView = null;
        this.companyHistoryView.setOnClickListener(null);
        this.companyHistoryView = null;
    }
}
