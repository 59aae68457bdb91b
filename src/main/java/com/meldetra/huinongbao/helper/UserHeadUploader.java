/*
 * Sets the user's avatar in two steps: uploadAndSaveHead uploads a local file, and saveUserHead
 * sends the returned URL to the profile service. On server success the cached current user gets
 * the new avatar and contact name and is stored back. Both steps run asynchronously, and the
 * cached user changes only after the server accepts the update.
 */
package com.meldetra.huinongbao.helper;

import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserHeadUploader {

    public static void saveUserHead(final String headUrl, final String linkMan) {
        // An empty URL returns at once, so the contact name is not saved either on this path.
        if (StringUtils.isEmpty(headUrl)) {
            return;
        }
        UserBasicApiService service = RequestManager.getInstance().createRequestService(UserBasicApiService.class);
        // The login ticket identifies the user to the profile service and is sent with the new
        // avatar URL.
        String loginTicket = HnUserInfoManager.readLoginTicket(HnApplicationLike.getAppContext());
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", loginTicket);
        params.put("headUrl", headUrl);

        // The request runs on the shared request thread pool, and the result is delivered on the
        // main thread, where the cached user is updated.
        service.updateHeadPic(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SAVE_USER_HEAD_IMG.tagName) {
                    @Override
                    public void onSuccess(Object o) {
                        // The cached user is changed only after the server accepts the update, and
                        // only when a current user exists.
                        HnUserBean user = HnUserInfoManager.getCurrentUser();
                        if (user != null) {
                            if (!TextUtils.isEmpty(headUrl)) {
                                user.setHeadPic(headUrl);
                            }
                            if (!TextUtils.isEmpty(linkMan)) {
                                user.setLinkMan(linkMan);
                            }
                            // Writing the updated user back stores the new avatar and contact name
                            // as the current user.
                            HnUserInfoManager.setCurrentUser(user);
                        }
                    }
                });
    }


    /**
     * Uploads the file, then saves the returned URL. With no path, or on upload failure, it calls
     * saveUserHead with an empty URL, which returns without a request.
     */
    public static void uploadAndSaveHead(final String fpath, final String linkMan) {
        if (!TextUtils.isEmpty(fpath)) {
            UploadFileUtil.getInstance().requestFileTokenWithTimestamp(fpath,
                    1, 0, new UploadFileUtil.UploadCallback() {

                        @Override
                        public void onSuccess(String key, String url) {
                            //上传头像成功
                            saveUserHead(url, linkMan);
                        }

                        @Override
                        public void onFail(String errMsg) {
                            //图片上传失败
                            saveUserHead("", linkMan);
                        }

                        @Override
                        public void onProgress(double percent) {
                            // The progress fraction is logged as a whole percent; for example
                            // 0.427 logs "42%".
                            Logger.error("qiniu", "byte-progress:" + (int) (percent * 100) + "%");
                        }

                    });
        } else {
            saveUserHead("", linkMan);
        }
    }

}
