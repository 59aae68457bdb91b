/*
 * Presenter for one chat screen: each method builds a request from the chat partner's id, sends it
 * through ImRequestService or a service created by RequestManager, and passes the result to the
 * ChatDataCallback view. Requests built with RequestManager run on its request thread pool and
 * deliver on the Android main thread. Several methods remove ServerUrls.hnwKey from the partner id
 * before sending it. showSessionState loads the partner's profile and the menu config, and stores
 * the config JSON in preferences under configCacheKey so that restoreMenuFromCache can still show
 * a menu when a later load fails. The follow and shield requests flip flags on the user object
 * held by ImKit instead of reloading it.
 */
package com.meldetra.huinongbao.chat.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.call.CallPhoneHelper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.chat.model.bean.IMCheckMsgBean;
import com.meldetra.huinongbao.chat.model.bean.IMEvaluationMenuBean;
import com.meldetra.huinongbao.chat.model.bean.IMMenuBean;
import com.meldetra.huinongbao.chat.model.bean.InitAfterBean;
import com.meldetra.huinongbao.chat.model.bean.MessageUserInfoDTO;
import com.meldetra.huinongbao.chat.model.bean.OrderInfoBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.service.ImRequestService;
import com.meldetra.huinongbao.entity.CallPhoneDTO;
import com.meldetra.huinongbao.chat.callback.ChatCallbacks;
import com.meldetra.huinongbao.livebroadcast.apimanager.LiveBroadcastService;
import com.meldetra.huinongbao.livebroadcast.bean.AudiencePlayBean.LiveInfoBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the ChatView entry points and reports each result through the ChatDataCallback it was
 * built with.
 */
public class ChatInfoPresenter extends BasePresenter implements ChatCallbacks.ChatView {
    private ChatCallbacks.ChatDataCallback view;
    private Context context;
    /**
     * Failure codes for which onFail in showSessionState shows the network error tip; any other
     * code calls showUserInfo(null). Both are used only when no cached menu could be restored.
     */
    private final int errorCodeNetwork = -97;
    private final int errorCodeTimeout = -99;
    /**
     * Preferences key for the last config JSON from showSessionState. An empty string means no
     * cache, and restoreMenuFromCache treats it as a miss.
     */
    private final String configCacheKey = "im_config_cache";

    public ChatInfoPresenter(ChatCallbacks.ChatDataCallback view, Context context) {
        this.view = view;
        this.context = context;
        // The view receives this presenter as soon as it is built, so it can call the entry points
        // right away.
        view.attachPresenter(this);
    }

    @Override
    public void showWarning(String targetUserId) {

        // toSafeString keeps a null id from throwing, and a blank or whitespace-only id sends no
        // request.
        if ("".equals(StringUtils.toSafeString(targetUserId).trim())) {

            return;
        }

        // The request goes out only for a logged-in user, because the ticket below is read from
        // the stored login.
        if (HnUserInfoManager.isLoggedIn()) {

            Map<String, Object> params = new HashMap<>();
            // Every occurrence of ServerUrls.hnwKey is removed from the id, not only a leading
            // one.
            params.put("toHnUserId", targetUserId.replace(ServerUrls.hnwKey, ""));
            params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));

            // Both callbacks are empty, so the response is neither shown nor stored.
            ImRequestService.getInstance().getNotifyList(params, new BaseHttpObserver(AppConstants.RequestTag.IM_CLOSE_DIALOG.tagName){

                @Override
                public void onFail(int code, String msg) {

                }

                @Override
                public void onSuccess(Object data) {

                }
            });

        }
    }

    /**
     * Sends type and the receiver id to ImRequestService.getUnreadCount. The id has both
     * ServerUrls.hnwKey and ServerUrls.proxyKey removed and is then trimmed, and a null sendId is
     * passed through toSafeString first instead of throwing. A success result is ignored.
     */
    public void requestWelcomeTips(String type, String sendId) {

        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("receiveId", StringUtils.toSafeString(sendId).replace(ServerUrls.hnwKey, "").replace(ServerUrls.proxyKey, "").trim());
        params.put("type", type);

        ImRequestService.getInstance().getUnreadCount(params, new BaseHttpObserver(AppConstants.RequestTag.IM_SEND_WELCOME_TIPS.tagName) {

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

    @Override
    public void showToast(String targetUserId) {

        if ("".equals(StringUtils.toSafeString(targetUserId).trim())) {
            return;
        }

        // The id is cleaned and trimmed only after the blank check above, so a value made only of
        // hnwKey passes the check and is sent as an empty id.
        ImRequestService.getInstance().followUser(StringUtils.toSafeString(targetUserId).replace(ServerUrls.hnwKey, "").trim(), new BaseHttpObserver(AppConstants.RequestTag.IM_ATTENTION.tagName) {

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object data) {

                // The response body is not read. Success only flips isConcerns on the user object
                // cached in ImKit, and a null cache leaves everything unchanged.
                MessageUserInfoDTO userInfoBean = ImKit.getCurrentUserInfo();

                if (userInfoBean != null) {

                    // 0 becomes 1, and any other value becomes 0; for example 1 gives 0 and 2
                    // gives 0. The view is refreshed with the same object in both branches.
                    if (userInfoBean.getIsConcerns() == 0) {
                        userInfoBean.setIsConcerns(1);
                        view.showUserDetail(userInfoBean);

                    } else {
                        userInfoBean.setIsConcerns(0);
                        view.showUserDetail(userInfoBean);
                    }

                    // Writes the changed object back, so later calls to ImKit.getCurrentUserInfo
                    // return the new flag.
                    ImKit.setCurrentUserInfo(userInfoBean);
                }

            }
        });
    }

    /**
     * 加载用户订单
     *
     * @param receiverId
     */
    public void loadUserOrders(String receiverId) {

        // stateList holds only the order state 0. The request pairs the current user as buyer with
        // receiverId as seller, and sends num 10. Unlike most ids here, receiverId is sent as
        // given, with no key removed.
        List<Integer> stateList = new ArrayList<>();
        stateList.add(0);

        Map<String, Object> params = new HashMap<>();
        params.put("buyUserId", HnUserInfoManager.getUserId());
        params.put("saleUserId", receiverId);
        params.put("num", 10);
        params.put("stateList", stateList);

        // showOrder runs on the main thread because of the observeOn below.
        RequestManager.getInstance().createRequestService(OrderNewApiService.class).getUserOrderInfo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<OrderInfoBean>("getUserOrderInfo") {
                    @Override
                    public void onSuccess(OrderInfoBean data) {
                        if (view != null) {
                            view.showOrder(data);
                        }
                    }


                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }

    /**
     * Requests initAfterDialog with receiverId unchanged, with no hnwKey removal, and passes the
     * result to showInitData.
     */
    public void loadInitAfter(String receiverId) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class).initAfterDialog(receiverId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<InitAfterBean>("initAfter") {
                    @Override
                    public void onSuccess(InitAfterBean data) {
                        if (view != null) {
                            view.showInitData(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }

    @Override
    public void showTime(long userId) {

        // Loads live broadcast info for the numeric userId through LiveBroadcastService and shows
        // it with showLiveInfo.
        RequestManager.getInstance().createRequestService(LiveBroadcastService.class).getSupplyLiveByUser(userId)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LiveInfoBean>("getSupplyLiveByUser") {

                    @Override
                    public void onSuccess(LiveInfoBean data) {
                        if (view != null) {
                            view.showLiveInfo(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                    }
                });
    }

    @Override
    public void showSessionState(String targetUserId, boolean initState, String goodsId, String goodsType) {

        // accountId is final because the observer callbacks below use it later in applyUserInfo.
        final String accountId = StringUtils.toSafeString(targetUserId).replace(ServerUrls.hnwKey, "").trim();

        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.getLoginTicket());
        params.put("toHnUserId", accountId);

        // initFlag is sent only when initState is true. When it is false, the key is left out of
        // the map rather than sent as 0.
        if (initState) {
            params.put("initFlag", 1);
        }

        // The goods id and type are added only for a non-blank goodsId, so a blank goodsId sends
        // neither key.
        if (!StringUtils.toSafeString(goodsId).trim().isEmpty()) {
            params.put("id", goodsId);
            params.put("type", StringUtils.toSafeString(goodsType));
        }

        ImRequestService.getInstance().getFriendInfo(params, new BaseHttpObserver<MessageUserInfoDTO>(AppConstants.RequestTag.GET_IM_USER_INFO.tagName) {
            @Override
            public void onRisk(MessageUserInfoDTO data) {
                // Data from onRisk is applied just like a success, but the cached config is left
                // as it is.
                applyUserInfo(data, accountId);

            }

            @Override
            public void onSuccess(MessageUserInfoDTO data) {
                applyUserInfo(data, accountId);
                // A successful load also clears the cached config by writing an empty string.
                PrefsUtils2.putValue(context, configCacheKey, "");
            }

            @Override
            public void onConfig(int code, String config) {
                // Every branch ends by showing some menu. The parsed appMenu is shown when it
                // exists; otherwise an empty IMMenuBean is shown and the cache is cleared.
                if (!TextUtils.isEmpty(config)) {
                    try {
                        // Any exception from parsing config or appMenu is caught below, which
                        // shows an empty menu and clears the cache.
                        JSONObject cacheObject = JSON.parseObject(config);

                        IMMenuBean menuBean = JSON.parseObject(cacheObject.getString("appMenu"), IMMenuBean.class);
                        if (menuBean != null) {
                            view.showMenu(menuBean);
                            Map<String, String> maps = new HashMap<>();
                            maps.put("pageAuth", menuBean.toString());
                            // The menu's toString goes to analytics under im_page_auth. After
                            // that, the whole raw config string is cached so that
                            // restoreMenuFromCache can parse appMenu from it later.
                            StatisticsHelper.sendEventWithMap("im_page_auth", maps);
                            PrefsUtils2.putValue(context, configCacheKey, config);

                        } else {
                            view.showMenu(new IMMenuBean());
                            PrefsUtils2.putValue(context, configCacheKey, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showMenu(new IMMenuBean());
                        PrefsUtils2.putValue(context, configCacheKey, "");
                    }
                } else {
                    view.showMenu(new IMMenuBean());
                    PrefsUtils2.putValue(context, configCacheKey, "");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A menu restored from the cache hides both error outcomes. Only on a cache miss
                // does the code choose between the network tip and showUserInfo(null). Example:
                // code -99 with an empty cache shows the tip, while code 500 with an empty cache
                // shows null user info.
                if (!restoreMenuFromCache(context)) {
                    if (code == errorCodeNetwork || code == errorCodeTimeout) {
                        view.showTip(context.getString(R.string.nim_message_fragment_network_error));
                    } else {
                        view.showUserInfo(null);
                    }
                }

                // The failure is sent to analytics every time, even when a cached menu hid it from
                // the user.
                Map<String, String> maps = new HashMap<>();
                maps.put("message", msg);
                maps.put("code", code + "");
                StatisticsHelper.sendEventWithMap("im_init_error", maps);
            }
        });
    }

    @Override
    public void showPrompt(String sendId, String type) {
        // The arguments are reordered when delegating, because requestWelcomeTips takes type
        // first.
        requestWelcomeTips(type, StringUtils.toSafeString(sendId));
    }

    @Override
    public void dismissDialog() {

        // Fetches the comment map under a tag that includes the current time, so each call gets
        // its own tag. On failure the view receives an empty string, so showAlert is called in
        // both outcomes.
        RequestManager.getInstance().createRequestService(IMNewApiService.class).fetchCommentMap()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("COMMENT_MAP" + System.currentTimeMillis()) {

                    @Override
                    public void onFail(int code, String msg) {

                        if (view != null) {
                            view.showAlert("");
                        }
                    }

                    @Override
                    public void onSuccess(String data) {

                        if (view != null) {
                            view.showAlert(data);
                        }
                    }
                });
    }

    /**
     * 从本地缓存中获取消息菜单
     */
    private boolean restoreMenuFromCache(Context context) {
        // Returns true only when the cached string parses and contains an appMenu object; in that
        // case that menu is shown. An empty cache, a null parse or a missing appMenu return false
        // and show nothing. Parse exceptions are not caught in this method, so they reach its
        // caller, onFail.
        String cacheInfo = (String) PrefsUtils2.getValue(context, configCacheKey, "");
        if (!TextUtils.isEmpty(cacheInfo)) {
            JSONObject cacheObject = JSON.parseObject(cacheInfo);
            if (cacheObject != null) {
                IMMenuBean cacheMenuBean = JSON.parseObject(cacheObject.getString("appMenu"), IMMenuBean.class);
                if (cacheMenuBean != null) {
                    view.showMenu(cacheMenuBean);
                    return true;
                }
            }
        }
        return false;
    }

    private void applyUserInfo(MessageUserInfoDTO targetUserInfoDTO, String accountId) {
        // When StringUtils.isNumeric accepts accountId, its int value is stored as receiveId
        // before the view receives the DTO. A non-numeric id leaves receiveId as delivered.
        if (StringUtils.isNumeric(accountId)) {
            targetUserInfoDTO.setReceiveId(StringUtils.toInt(accountId));
        }
        view.showUserInfo(targetUserInfoDTO);
    }

    @Override
    public void showErrorCode(int code, String targetUserId) {

        if ("".equals(StringUtils.toSafeString(targetUserId).trim())) {
            return;
        }

        // Sends the code as status, together with targetUserId unchanged and the current user's
        // id, to clearHistory.
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        params.put("targetUserId", targetUserId);
        params.put("status", code);
        params.put("hnUserId", HnUserInfoManager.getUserId());

        ImRequestService.getInstance().clearHistory(params, new BaseHttpObserver(AppConstants.RequestTag.IM_SHIELD.tagName) {

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object data) {

                // On success the response is not read. Only the isShield flag of the user cached
                // in ImKit is flipped.
                MessageUserInfoDTO userInfoBean = ImKit.getCurrentUserInfo();

                if (userInfoBean == null) {
                    return;
                }

                // i keeps the value from before the flip, and that old value is what
                // showUnreadCount receives. Example: isShield 0 becomes 1 and the view gets 0,
                // while 1 or any other value becomes 0 and the view gets that old value.
                int i = userInfoBean.getIsShield();

                if (i == 0) {
                    userInfoBean.setIsShield(1);
                } else {
                    userInfoBean.setIsShield(0);
                }

                view.showUnreadCount(i);
            }
        });
    }

    @Override
    public void showNotice(String hnUserId, String type, String id) {

        // The hnUserId parameter becomes businessId and the id parameter becomes the DTO's
        // hnUserId, in that crossed order.
        CallPhoneDTO callPhoneDTO = new CallPhoneDTO();
        callPhoneDTO.setBusinessId(hnUserId);
        callPhoneDTO.setBusinessType(type);
        callPhoneDTO.setHnUserId(id);

        CallPhoneHelper callPhone = new CallPhoneHelper(context, callPhoneDTO, "");
        callPhone.start();
    }

    @Override
    public void showMessage(final IMMessage message, final String targetUserId) {

        Map<String, Object> params = new HashMap<>();
        params.put("ticket", HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext()));
        // Only the message text and the partner id are checked. The original IMMessage is kept for
        // the callbacks.
        params.put("text", message.getContent());
        params.put("toUserId", StringUtils.toSafeString(targetUserId).replace(ServerUrls.hnwKey, ""));
        // The tag includes the current time, so each check is tracked on its own.
        RequestManager.getInstance().createRequestService(IMNewApiService.class).checkMsg(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IMCheckMsgBean>("CHECKMSG_" + System.currentTimeMillis()) {
                    @Override
                    public void onSuccess(IMCheckMsgBean data) {
                        if (view != null) {
                            // The view receives the same IMMessage with the check result, or with
                            // null on failure, so it can match the outcome to the message it sent.
                            view.showCheckResult(message, data);
                            Logger.error("checkMsg     onSuccess：" + message.getContent());
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {

                        if (view != null) {
                            view.showCheckResult(message, null);
                            Logger.error("checkMsg     onFail：" + message.getContent());
                        }
                    }
                });

    }

    @Override
    public void showEvaluationMenu(String targetUserId, List<IMEvaluationMenuBean> list) {

        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", StringUtils.toSafeString(targetUserId).replace(ServerUrls.hnwKey, ""));

        String type = "";
        String content = "";
        // type is taken from the first checked item's parent content, and content joins the menu
        // content of each checked item, each followed by a comma. Example: checked items A and B
        // under parent P give type P and content "A,B," before trimming.
        for (IMEvaluationMenuBean evaluationMenuBean : list) {
            if (evaluationMenuBean.isChecked()) {
                if (TextUtils.isEmpty(type)) {
                    type = evaluationMenuBean.getParentMenuContent();
                }
                content += evaluationMenuBean.getMenuContent() + ",";
            }
        }

        // Removes the trailing comma, so "A,B," becomes "A,B". A single checked item with empty
        // content leaves "," of length 1, which is kept.
        if (content.length() > 1) {
            content = content.substring(0, content.length() - 1);
        }

        params.put("type", type);
        params.put("content", content);

        RequestManager.getInstance().createRequestService(IMNewApiService.class).saveComment(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>("SAVE_COMMENT" + System.currentTimeMillis()) {

                    @Override
                    public void onFail(int code, String msg) {

                        if (view != null) {
                            view.showCallResult(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {

                        if (view != null) {

                            // Success is reported as code 0 with the response string; failure is
                            // reported with its own code and message.
                            view.showCallResult(0, data);
                        }
                    }
                });

    }

}
