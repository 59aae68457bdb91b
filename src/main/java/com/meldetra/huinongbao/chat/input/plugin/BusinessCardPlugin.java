/*
 * Sends the current user's business card into the chat as a custom message, once the server
 * confirms the card is complete. perform logs a click event and calls sendBusinessCard. That
 * method fetches the card on the request thread pool and handles the reply on the main thread. If
 * the identity, main categories or business address is missing, a dialog sends the user to fill it
 * in and nothing is sent. Otherwise the card gets a sale name, a type and a jump link, and goes
 * out to the current account and session.
 */
package com.meldetra.huinongbao.chat.input.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.chat.model.bean.IMBusinessCardAttachment;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.sale.model.http.PurchaseNewApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.mvvm_user.UserBusinessCardAct;
import com.meldetra.huinongbao.user.mvvm_user.UserIdentityListAct;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送名片
 */
public class BusinessCardPlugin extends BaseAction{

    public BusinessCardPlugin() {
        super(R.drawable.nim_message_plus_send_business_card, R.string.input_panel_business_card);
    }

    /**
     * Does nothing if the activity is finishing. The right button checks the stored user: with an
     * identity id above 0 and a non-empty category list it opens the card editor, otherwise the
     * identity list. If the user or the user info is null, the button opens nothing.
     */
    private void showFillInfoDialog(String message) {
        if (getActivity().isFinishing()) {
            return ;
        }
        ButtonDialog.createTwoButtonFull(getActivity(), getActivity().getString(R.string.tip), message, getActivity().getString(R.string.close), "去填写", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                HnUserBean hnUserBean = HnUserInfoManager.getCurrentUser() ;
                if (hnUserBean != null && hnUserBean.getHnUserInfo() != null) {
                    if (hnUserBean.getHnUserInfo().getIdentityId() > 0 && !hnUserBean.getHnUserInfo().getHnUserInfoCategoryList().isEmpty()) {
                        getActivity().startActivity(new Intent(getActivity() , UserBusinessCardAct.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity() , UserIdentityListAct.class));
                    }
                }
            }
        }).show();
    }

    @Override
    public void perform() {
        StatisticsHelper.sendEventWithKeyValue("im_function_list","icon","发送名片") ;
        sendBusinessCard() ;
    }

    /**
     * Requests the card with the current user id as "shopUserId". Only a successful reply can send
     * a message.
     */
    public void sendBusinessCard(){
        PurchaseNewApiService service = RequestManager.getInstance().createRequestService(PurchaseNewApiService.class);
        Map<String,Object> map = new HashMap<>();
        map.put("shopUserId", HnUserInfoManager.getUserId()) ;
        service.getMyBusinessCard(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IMBusinessCardAttachment>("QUERY_BUSINESS_CARD") {

                    @Override
                    public void onSuccess(IMBusinessCardAttachment attachment) {

                        // The checks run in a fixed order, and only the first missing field is
                        // reported. A card lacking both identity and address shows only the
                        // identity prompt.
                        if (TextUtils.isEmpty(attachment.getIdentityName())) {
                            showFillInfoDialog("请填写我的身份才能发送名片");
                            return;
                        }
                        if (CollectionUtils.isEmpty(attachment.getMainCateList())) {
                            showFillInfoDialog("请填写类目偏好才能发送名片");
                            return;
                        }
                        if (TextUtils.isEmpty(attachment.getManageAddress())) {
                            showFillInfoDialog("请填写经营地才能发送名片");
                            return;
                        }

                            // The link is the mobile base URL plus the card path. For user id 42
                            // it ends in "html/card/?d=42&type=sale".
                            String url = ServerUrls.mobileBaseUrl+"html/card/?d="+HnUserInfoManager.getUserId()+"&type=sale" ;
                                    attachment.setSaleName(attachment.getIdentityName());
                                    attachment.setBusinessCardType(1);
                            // The link is wrapped by string concatenation into a JSON object with
                            // page "web" and the URL as param. The URL is inserted as is, with no
                            // escaping.
                            String jsonString = "{\"page\":\"web\",\"param\":\""+url+"\"}" ;
                            attachment.setJumpUrl(jsonString);
                            IMMessage message=MessageBuilder.createCustomMessage(getAccount(),getSessionType(),attachment);
                            sendMessage(message);
                    }

                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        // Only defers to the base observer, so a failed request sends nothing.
                        super.onFail(errorNo, errorMsg);
                    }
                });
    }
}
