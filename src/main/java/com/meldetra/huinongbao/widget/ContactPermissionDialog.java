/*
 * Shows a notice dialog with a title, message and one button, falling back to fixed defaults when
 * any text is empty, and reports show and click events tagged by codeNumer. onCreate inflates the
 * layout and binds the views, then initView fills the texts and logs the show event before
 * setClickEvent wires the buttons. Codes "60002" and "70001" make the button open the
 * deposit-merchant web page and then dismiss; any other code only dismisses. The optional
 * BtnClickListener runs after the click event is sent, while the close icon just dismisses.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人 弹窗
 */
public class ContactPermissionDialog extends Dialog{
    private Context ctx;
    private String tips = "";
    private String content = "";
    private String buttonText = "";
    private TextView tipsTv;
    private TextView contentTv;
    private TextView btTv;
    private ImageView iv_close;
    /**
     * Compared with equals on the constant side, so a null code simply takes the ordinary-user
     * path.
     */
    private String codeNumer = "";
    private BtnClickListener btnClickListener;

    public ContactPermissionDialog(Context ctx, String codeNumer, String tips, String content, String buttonText,BtnClickListener btnClickListener) {
        super(ctx, R.style.WidgetDialog);
        this.ctx = ctx;
        this.tips = tips;
        this.content = content;
        this.buttonText = buttonText;
        this.codeNumer = codeNumer;
        this.btnClickListener = btnClickListener;
    }

    /**
     * Leaves btnClickListener null, so the button only navigates or dismisses and logs the click.
     */
    public ContactPermissionDialog(Context ctx,String codeNumer, String tips,String content,String buttonText) {
        super(ctx, R.style.WidgetDialog);
        this.ctx = ctx;
        this.tips = tips;
        this.content = content;
        this.buttonText = buttonText;
        this.codeNumer = codeNumer;
    }

    private void initView(){
        // Null or empty arguments show defaults; for example tips "" displays "提示".
        tipsTv.setText(TextUtils.isEmpty(tips)?"提示":tips);
        contentTv.setText(TextUtils.isEmpty(content)?"今日访客询盘次数已用完":content);
        btTv.setText(TextUtils.isEmpty(buttonText)?"我知道了":buttonText);
        // Codes 60002 and 70001 are labelled 买家保障 here, matching the click event.
        StatisticsHelper.sendEventWithKeyValue("enquiry_show", "type", "60002".equals(codeNumer) || "70001".equals(codeNumer)? "买家保障":"普通用户");

    }

    private void setClickEvent(){
        btTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page is started before dismissing, and the url extra names the page
                // BaseWebViewActivity should load.
                if("60002".equals(codeNumer) || "70001".equals(codeNumer)) {
                    //买家保障
                    Intent intent = new Intent(ctx, BaseWebViewActivity.class);
                    intent.putExtra("url", ServerUrls.depositMerchantUrl);
                    ctx.startActivity(intent);
                    ContactPermissionDialog.this.dismiss();
                }else{
                    ContactPermissionDialog.this.dismiss();
                }
                //买家保障 普通用户
                Map<String, String> map = new HashMap<>();
                map.put("type", "60002".equals(codeNumer) || "70001".equals(codeNumer)?"买家保障":"普通用户");
                // Sends the buttonText argument as given, which may be empty even though the default
                // button text is shown.
                map.put("btn", buttonText);
                StatisticsHelper.sendEventWithMap("enquiry_click", map);
                // The listener runs after the dialog is already dismissed and the click event
                // sent.
                if(btnClickListener!=null){
                    btnClickListener.onBtnClick();
                }
            }
        });

        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing sends no click event and does not call the listener.
                ContactPermissionDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View inViewDialog = LayoutInflater.from(ctx).inflate(R.layout.contact_permission_dialog, null);
        inViewDialog.setLayoutParams(params);
        setContentView(inViewDialog);
        tipsTv = inViewDialog.findViewById(R.id.dialog_tips);
        contentTv = inViewDialog.findViewById(R.id.dialog_content);
        btTv = inViewDialog.findViewById(R.id.dialog_bt);
        iv_close = inViewDialog.findViewById(R.id.iv_close);

        // Must follow the view binding above, since initView writes to those TextViews.
        initView();

        setClickEvent();

    }

    /**
     * Optional hook for the main button, supplied through the six-argument constructor.
     */
    public interface BtnClickListener{
        void onBtnClick();
    }
}
