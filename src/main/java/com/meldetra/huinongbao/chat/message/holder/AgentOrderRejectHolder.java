/*
 * Shows a chat bubble for an agent pay card or a returned payment order, and decides where a tap
 * leads. bindContent first sets the root background by message direction. bindAttachment then
 * stores the attachment, fills the title, amount and button text, and shows the button only to the
 * user whose id matches the payer (pay card) or the seller (returned order). The same tap handler
 * goes on both the button and the root. On a pay card, a tap by the payer with a non-empty agent
 * key goes through checkAgentKey, which asks the server and opens a web order page or falls back
 * to the order activity. Taps by other users, and every tap on a returned order, open the order
 * activity built from the stored attachment.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.chat.model.bean.AgentOrderRejectAttachment;
import com.meldetra.huinongbao.home.model.bean.AgentKeyBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.AgencyPaymentOrderActivity;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class AgentOrderRejectHolder extends BaseMessageItem {
    private ConstraintLayout rootLayout;
    private TextView payView;
    private TextView titleView;
    private TextView moneyView;
    /**
     * Set by bindAttachment and read later by updateBubbleLayout, so a tap always works on the
     * attachment of the most recent bind.
     */
    private AgentOrderRejectAttachment attachment;

    public AgentOrderRejectHolder(MessageContext context) {
        super(context);
    }

    /**
     * Opens AgencyPaymentOrderActivity with an intent built from the stored attachment. It is
     * reached from onPayClicked for non-payers, from setReadStatus, and from checkAgentKey when
     * the server returns no bean.
     */
    private void updateBubbleLayout() {
        Intent intent = AgencyPaymentOrderActivity.createAttachmentIntent(context, attachment);
        context.startActivity(intent);
    }


    /**
     * Changes only the root background: incoming messages get the self selector and outgoing ones
     * the info selector. It runs on every bind, so a reused view does not keep the previous
     * message's background.
     */
    private void updateAvatars() {

        if (isIncoming()) {
            rootLayout.setBackgroundResource(R.drawable.nim_msg_self_bg_selector);
        } else {
            rootLayout.setBackgroundResource(R.drawable.nim_msg_info_selector);
        }

    }

    @Override
    protected void bindContent() {
        updateAvatars();
        // The cast requires the attachment to be an AgentOrderRejectAttachment; any other
        // attachment type would throw ClassCastException here.
        if (message != null && message.getAttachment() != null) {
            bindAttachment((AgentOrderRejectAttachment) message.getAttachment());
        }
    }

    @Override
    protected void findContentViews() {
        titleView = (TextView)findViewById(R.id.tv_status);
        moneyView = (TextView)findViewById(R.id.tv_money_number);
        payView = (TextView)findViewById(R.id.tv_topay);

        rootLayout = (ConstraintLayout)findViewById(R.id.cl_root);
    }

    private void bindAttachment(AgentOrderRejectAttachment attachment) {
        this.attachment = attachment;
        if (attachment.isPayCard()){
            // For example, if the current user id and the payer id are both "42", canOpen is true
            // and the button shows; any other payer id hides it.
            boolean canOpen = HnUserInfoManager.getUserId().equals(attachment.getPayerId());
            if (canOpen){
                payView.setVisibility(View.VISIBLE);
            }else{
                payView.setVisibility(View.GONE);
            }
            payView.setText("去支付");
            titleView.setText("付款单");
            // The root gets the same handler as the button, so a tap anywhere on the bubble acts
            // like the button, even when the button is hidden.
            rootLayout.setClickable(true);
            payView.setOnClickListener((view -> onPayClicked( attachment.getAgentKey(), canOpen)));
            rootLayout.setOnClickListener((view -> onPayClicked( attachment.getAgentKey(), canOpen)));


        }else {
            // On a returned order, the seller rather than the payer is the one who sees the
            // button.
            boolean canOpen = HnUserInfoManager.getUserId().equals(attachment.getSellerId());
            if (canOpen) {
                payView.setVisibility(View.VISIBLE);
            } else {
                payView.setVisibility(View.GONE);
            }
            payView.setText("去修改");
            titleView.setText("退回付款单");
            rootLayout.setClickable(true);
            payView.setOnClickListener((view -> setReadStatus( canOpen)));
            rootLayout.setOnClickListener((view -> setReadStatus(canOpen)));
        }

        // For example, a fee total of 12.5 gives "12.5元"; because %1$s formats through
        // String.valueOf, a null total prints as "null".
        moneyView.setText(String.format("%1$s元", attachment.getFeeTotal()));
    }
    /**
     * Appends orderNo as a parameter to daibanOrderDetailsUrl and opens the result in
     * BaseWebViewActivity; if buildUrl returns an empty string, no activity is started.
     */
    private void openOrderWebPage(String orderNo){
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        String url = StringUtils.buildUrl(ServerUrls.daibanOrderDetailsUrl, map);

        Intent intent = new Intent(context, BaseWebViewActivity.class);
        if (!"".equals(url)) {
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
    /**
     * For the payer, a non-empty key starts the server check and an empty or null key does
     * nothing; for anyone else, the order activity opens directly.
     */
    private void onPayClicked(String agentKey, boolean canOpen){
        if (canOpen){
            if (!TextUtils.isEmpty(agentKey)){
                checkAgentKey(agentKey);
            }
        }else{
        updateBubbleLayout();
        }
    }
    /**
     * The canOpen flag is not read here, so every tap on a returned order opens the order
     * activity.
     */
    private void setReadStatus( boolean canOpen){
        updateBubbleLayout();
    }

    /**
     * The request runs on RequestManager's thread pool and its result comes back on the main
     * thread, where the callback can start activities. A non-null bean opens the web page for its
     * order number; a null bean falls back to the order activity.
     */
    private void checkAgentKey(String agentKey) {
        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .checkAgentKey(agentKey)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AgentKeyBean>("checkAgentKey") {
                    @Override
                    public void onSuccess(AgentKeyBean agentKey) {
                        if (agentKey != null) {
                            openOrderWebPage(agentKey.getOrderNo());
                        } else{
                            updateBubbleLayout();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failures get only BaseHttpObserver's default handling under the
                        // "checkAgentKey" tag, and nothing is opened.
                        super.onFail(code, message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attachment_commission_order_reject;
    }
}
