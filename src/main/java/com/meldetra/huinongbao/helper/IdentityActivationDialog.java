/*
 * Shows a two-button prompt that cannot be cancelled, offering membership activation. The left
 * button ("继续认证") only reports to the optional listener, and the right one ("立即激活") opens
 * ServerUrls.tradePayUrl in the web screen.
 */
package com.meldetra.huinongbao.helper;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

public class IdentityActivationDialog {

    public static String titleText = "";
    public static String hintText = "";
    public static String tips = "";
    public static String cerTagUrl = "";

    public static void showIdentityActivationDialog(final Activity hostActivity, String cusHintText, @Nullable final ActivationListener listener) {
        // An empty cusHintText falls back to the built-in activation message.
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(hostActivity, "提示",
                StringUtils.isEmpty(cusHintText) ? "立即激活铂金版农批通会员身份，获取首次免费认证资格！" : cusHintText,
                "继续认证", "立即激活", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickLeftButton() {
                super.onClickLeftButton();
                if (listener != null) {
                    listener.onClickLeftButton();
                }
            }

            @Override
            public void onClickRightButton() {
                super.onClickRightButton();
                if (hostActivity != null) {
                    RedirectActivityUtil.redirectActivity(hostActivity, "web", ServerUrls.tradePayUrl);
                }
            }
        });
        // Back-press and outside-touch cancelling are both disabled, so the dialog closes only
        // through a button.
        buttonDialog.setCancelable(false);
        buttonDialog.setCanceledOnTouchOutside(false);
        // Nothing is shown without a host activity.
        if (hostActivity != null) {
            buttonDialog.show();
        }
    }

    public interface ActivationListener{
        void onClickLeftButton();
    }
}
