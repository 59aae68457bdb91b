/*
 * Shows contact-related prompt dialogs and records analytics for them. showContactPermissionDialog
 * builds a ContactPermissionDialog from a JSON string. The two tips methods pick message and
 * button texts by whether info equals "60002", then pass them to showContactTipsDialog. That
 * method logs a show event, displays a two-button dialog and logs each click with the same type
 * label. The same info value later decides where the right button navigates.
 */
package com.meldetra.huinongbao.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.activity.PurchaseListActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.ContactPermissionDialog;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContactDialogs {

    public static void showContactPermissionDialog(Context context, String info, String content, int contactType) {
        // A null context or empty content does nothing.
        if (!TextUtils.isEmpty(content) && null != context) {
            try {
                JSONObject json = new JSONObject(content);
                // optString returns an empty string for a missing key, so JSON lacking title,
                // subTitle or btnTitle still produces a dialog; only malformed JSON reaches the
                // catch.
                String title = json.optString("title");
                String subTitle = json.optString("subTitle");
                String btnText = json.optString("btnTitle");

                new ContactPermissionDialog(context, info,
                        title, subTitle, btnText).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showPurchaseContactTips(final Context context, final String info) {
        String message;
        String leftBtn;
        String rightBtn;
        String typeCategory;
        // For "60002" the right button later leads to the web page; any other value, null
        // included, takes the else branch and the purchase list screen.
        if ("60002".equals(info)) {
            message = context.getString(R.string.purchase_contact_tips_content);
            leftBtn = context.getString(R.string.visitor_contact_tips_bt);
            rightBtn = context.getString(R.string.visitor_contact_tips_up);
            typeCategory = "普通用户";
        } else {
            message = context.getString(R.string.purchase_contact_tips_buy_content);
            leftBtn = context.getString(R.string.no_quote);
            rightBtn = context.getString(R.string.visitor_contact_tips_bt);
            typeCategory = "买家保障";
        }
        showContactTipsDialog(context, info, message, leftBtn, rightBtn, typeCategory);
    }

    public static void showVisitorContactTips(final Context context, final String info) {
        String message;
        String leftBtn;
        String rightBtn;
        String typeCategory;
        if ("60002".equals(info)) {
            message = context.getString(R.string.visitor_contact_tips_content);
            leftBtn = context.getString(R.string.visitor_contact_tips_left);
            rightBtn = context.getString(R.string.visitor_contact_tips_up);
            typeCategory = "普通用户";
        } else {
            message = context.getString(R.string.visitor_contact_tips_buy_content);
            leftBtn = context.getString(R.string.no_quote);
            rightBtn = context.getString(R.string.visitor_contact_tips_send_price);
            typeCategory = "买家保障";
        }
        showContactTipsDialog(context, info, message, leftBtn, rightBtn, typeCategory);
    }

    private static void showContactTipsDialog(final Context context, final String info,
                                              String message, final String leftBt, final String
                                                      rightBt, final String typeCategory) {
        // Logged when the dialog is built, before any click, with the same type label the click
        // events carry.
        StatisticsHelper.sendEventWithKeyValue("enquiry_show", "type", typeCategory);

        ButtonDialog.createTwoButtonFull(context, context.getString(R.string.visitor_contact_tips),
                message, leftBt, rightBt, new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        // onCancel is empty in this listener, so in this code the left button only
                        // records the click.
                        onCancel();
                        Map<String, String> map = new HashMap<>();
                        map.put("type", typeCategory);
                        map.put("btn", leftBt);
                        StatisticsHelper.sendEventWithMap("enquiry_click", map);
                    }

                    @Override
                    public void onClickRightButton() {
                        // Repeats the test that chose the texts. "60002" opens BaseWebViewActivity
                        // with depositMerchantUrl as the url extra; anything else opens
                        // PurchaseListActivity.
                        if ("60002".equals(info)) {
                            Intent intent = new Intent(context, BaseWebViewActivity.class);
                            intent.putExtra("url", ServerUrls.depositMerchantUrl);
                            context.startActivity(intent);
                        } else {
                            UiUtil.startActivity(context, PurchaseListActivity.class);
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("type", typeCategory);
                        map.put("btn", rightBt);
                        StatisticsHelper.sendEventWithMap("enquiry_click", map);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }
}
