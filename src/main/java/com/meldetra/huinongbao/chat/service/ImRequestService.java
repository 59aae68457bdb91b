/*
 * Wraps the app's HTTP endpoints for chat, home and search behind one lazily created singleton.
 * Each method gets an API interface from RequestManager and calls one endpoint. The request runs
 * on a scheduler backed by RequestManager's request thread pool, and results reach the given
 * BaseHttpObserver on the Android main thread. Most methods pass the caller's map through
 * unchanged, while getTicketInfo, followUser and loadContacts build their own map carrying the
 * user's ticket. The endpoint actually called is the one in each chain, which may not match the
 * method name.
 */
package com.meldetra.huinongbao.chat.service;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.SearchApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImRequestService {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ImRequestService instance = null;

    private ImRequestService() {
    }

    public static ImRequestService getInstance() {
        if (instance == null) {
            instance = new ImRequestService();
        }
        return instance;
    }

    /**
     * Sends a one-entry immutable map holding only the ticket read with the application context to
     * refreshToken, the same endpoint getNimToken uses with a caller-built map.
     */
    public void getTicketInfo(BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .refreshToken(Collections.<String, Object>singletonMap("ticket", HnUserInfoManager.getTicket(HnApplicationLike.getAppContext())))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Forwards param unchanged to the closeDialog endpoint.
     */
    public void getNotifyList(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .closeDialog(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    public void getChatHistory(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .searchMessages(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * Forwards param unchanged to the updateQuickReply endpoint.
     */
    public void getSessionList(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .updateQuickReply(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * Forwards param unchanged to the listFollowedUsers endpoint.
     */
    public void getTeamList(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listFollowedUsers(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    public void getMemberList(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listIntendedCustomers(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Forwards param unchanged to the listAttentions endpoint.
     */
    public void getRecentContacts(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listAttentions(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Takes a String-valued map and uses HomeNewApiService.mySupplyInfoNew rather than the chat
     * API.
     */
    public void getSupplyInfo(Map<String, String> param, BaseHttpObserver httpObserver) {
        RequestManager.getInstance().createRequestService(HomeNewApiService.class)
                .mySupplyInfoNew(param).subscribeOn(Schedulers.from(RequestManager
                .getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpObserver);
    }

    /**
     * Forwards param unchanged to the listUserDialogs endpoint.
     */
    public void getMessageList(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listUserDialogs(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Forwards param unchanged to the initDialog endpoint.
     */
    public void getFriendInfo(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .initDialog(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Uses SearchApiService.searchUser rather than the chat API.
     */
    public void searchUsers(Map<String, Object> param, BaseHttpObserver httpObserver) {
        RequestManager.getInstance().createRequestService(SearchApiService.class)
                .searchUser(param).subscribeOn(Schedulers.from(RequestManager
                .getInstance().getRequestThreadPool())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpObserver);
    }

    /**
     * Forwards param unchanged to the sendWelcomeMsg endpoint.
     */
    public void getUnreadCount(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .sendWelcomeMsg(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    public void markRead(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .setMessageRead(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * Forwards param unchanged to the addToBlacklist endpoint.
     */
    public void clearHistory(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .addToBlacklist(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * The caller supplies only the followed user's id. The map also carries the ticket from
     * getCurrentTicket and the current hnUserId, and is sent to addAttention.
     */
    public void followUser(String userId, BaseHttpObserver api) {
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", HnUserInfoManager.getCurrentTicket());
        map.put("followUserId", userId);
        map.put("hnUserId",HnUserInfoManager.getHnUserId());

        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .addAttention(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Forwards param unchanged to cancelAttention; unlike followUser, the caller must put the
     * ticket and ids in the map.
     */
    public void unfollowUser(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .cancelAttention(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * Sends a ticket-only map to the listQuickReplies endpoint.
     */
    public void loadContacts(BaseHttpObserver api){
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", HnUserInfoManager.getTicket(HnApplicationLike.getAppContext()));
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listQuickReplies(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * Forwards param unchanged to the saveQuickReply endpoint.
     */
    public void addFriend(Map<String, Object> param, BaseHttpObserver api){
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .saveQuickReply(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
    /**
     * Takes no parameters; calls listUserSettings.
     */
    public void loadSessions(BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listUserSettings()
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }

    /**
     * Forwards param unchanged to refreshToken, so the caller must supply the ticket itself.
     */
    public void getNimToken(Map<String, Object> param, BaseHttpObserver api) {
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .refreshToken(param)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(api);
    }
}
