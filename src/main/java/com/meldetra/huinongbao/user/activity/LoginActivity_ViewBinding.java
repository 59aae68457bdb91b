/*
 * Wires the login screen's views into LoginActivity fields and routes clicks on eight of them to
 * its single onViewClicked handler, then undoes both in unbind. The two-argument constructor does
 * every lookup against a given source view, and the one-argument form uses the activity's window
 * decor view as that source. Each clickable view is also kept in a field of this object, because
 * unbind has to remove its listener after the target's copy has been nulled. Binding must happen
 * after the layout is set, and unbind may be called once only.
 */
package com.meldetra.huinongbao.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.user.view.widget.ClearableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bindings; unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private LoginActivity target;

    /**
     * Saved so unbind can clear this view's click listener; the other seven View fields below
     * follow the same pattern.
     */
    private View viewLoginOtherType;

    private View viewThirdLoginWeixin;

    private View viewThirdLoginAlipay;

    private View viewThirdLoginQq;

    private View viewThirdLoginSina;

    private View viewGetMsgCode;

    private View viewPwdShow;

    private View viewForgetPwd;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, so setContentView must already have run or the required
        // lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused holder: each clickable view is found once, cast into the target field, saved in a
        // local field, then given its listener.
        View view;
        target.login_top_tips = Utils.findRequiredViewAsType(source, R.id.login_top_tips, "field 'login_top_tips'", TextView.class);
        target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", ClearableEditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        target.tvVoiceCode = Utils.findRequiredViewAsType(source, R.id.tv_voice_code, "field 'tvVoiceCode'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_login_other_type, "field 'btnLoginOtherType' and method 'onViewClicked'");
        target.btnLoginOtherType = Utils.castView(view, R.id.btn_login_other_type, "field 'btnLoginOtherType'", TextView.class);
        viewLoginOtherType = view;
        // The listener passes the clicked view to doClick, and every one of the eight listeners
        // calls the same onViewClicked, which must branch on the view's id. The debouncing base
        // class drops a repeat click that arrives before its re-enable post has run on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_third_login_weixin, "field 'layThirdLoginWeixin' and method 'onViewClicked'");
        target.layThirdLoginWeixin = Utils.castView(view, R.id.lay_third_login_weixin, "field 'layThirdLoginWeixin'", LinearLayout.class);
        viewThirdLoginWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_third_login_alipay, "field 'layThirdLoginAlipay' and method 'onViewClicked'");
        target.layThirdLoginAlipay = Utils.castView(view, R.id.lay_third_login_alipay, "field 'layThirdLoginAlipay'", LinearLayout.class);
        viewThirdLoginAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_third_login_qq, "field 'layThirdLoginQq' and method 'onViewClicked'");
        target.layThirdLoginQq = Utils.castView(view, R.id.lay_third_login_qq, "field 'layThirdLoginQq'", LinearLayout.class);
        viewThirdLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_third_login_sina, "field 'layThirdLoginSina' and method 'onViewClicked'");
        target.layThirdLoginSina = Utils.castView(view, R.id.lay_third_login_sina, "field 'layThirdLoginSina'", LinearLayout.class);
        viewThirdLoginSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'tvGetMsgCode' and method 'onViewClicked'");
        target.tvGetMsgCode = Utils.castView(view, R.id.tv_get_msg_code, "field 'tvGetMsgCode'", TextView.class);
        viewGetMsgCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler need only the typed lookup, and nothing for them is saved
        // for unbind.
        target.layFastLogin = Utils.findRequiredViewAsType(source, R.id.lay_fast_login, "field 'layFastLogin'", LinearLayout.class);
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", ClearableEditText.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // Bound as a CheckBox, so a click toggles its checked state before the listener passes it
        // on to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_pwd_show, "field 'imgPwdShow' and method 'onViewClicked'");
        target.imgPwdShow = Utils.castView(view, R.id.img_pwd_show, "field 'imgPwdShow'", CheckBox.class);
        viewPwdShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layAccountLogin = Utils.findRequiredViewAsType(source, R.id.lay_account_login, "field 'layAccountLogin'", LinearLayout.class);
        // Ids and field names are paired exactly as written here, so renaming either side means
        // editing this line.
        target.voice_check_text = Utils.findRequiredViewAsType(source, R.id.ll_voice_check_tips, "field 'voice_check_text'", LinearLayout.class);
        target.serviceText = Utils.findRequiredViewAsType(source, R.id.tv_login_service_text, "field 'serviceText'", TextView.class);
        target.telServer = Utils.findRequiredViewAsType(source, R.id.tv_tel400, "field 'telServer'", TextView.class);
        target.privacyView = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'privacyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // The first call nulls this.target, so any later call throws here before touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be collected even if the activity object lives
        // on; LoginActivity code must not use these fields after unbind.
        target.login_top_tips = null;
        target.editMobile = null;
        target.editCode = null;
        target.tvVoiceCode = null;
        target.btnLogin = null;
        target.btnLoginOtherType = null;
        target.layThirdLoginWeixin = null;
        target.layThirdLoginAlipay = null;
        target.layThirdLoginQq = null;
        target.layThirdLoginSina = null;
        target.tvGetMsgCode = null;
        target.layFastLogin = null;
        target.editAccount = null;
        target.editPwd = null;
        target.imgPwdShow = null;
        target.tvForgetPwd = null;
        target.layAccountLogin = null;
        target.voice_check_text = null;
        target.serviceText = null;
        target.telServer=null;
        target.privacyView = null;

        // Removing the listeners drops the anonymous listeners, each of which holds the target;
        // the saved View fields are needed because target's fields are already null.
        viewLoginOtherType.setOnClickListener(null);
        viewLoginOtherType = null;
        viewThirdLoginWeixin.setOnClickListener(null);
        viewThirdLoginWeixin = null;
        viewThirdLoginAlipay.setOnClickListener(null);
        viewThirdLoginAlipay = null;
        viewThirdLoginQq.setOnClickListener(null);
        viewThirdLoginQq = null;
        viewThirdLoginSina.setOnClickListener(null);
        viewThirdLoginSina = null;
        viewGetMsgCode.setOnClickListener(null);
        viewGetMsgCode = null;
        viewPwdShow.setOnClickListener(null);
        viewPwdShow = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
    }
}
