/*
 * Passes the logged-in user's id and profile to the Unicorn customer-service SDK. It attaches
 * avatar, mobile and real-name entries as a JSON array, then updates the SDK's UI options so the
 * right-side avatar shows the user's picture. logout forwards to the SDK's logout.
 */
package com.meldetra.huinongbao.account;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceChatHelper {

    public static void setServiceUserInfo(String userId, String userHeadUrl,String mobile,String linkMan) {

        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        // If building the JSON throws, data stays unset, but the user id is still registered and
        // the options still updated.
        try {
            JSONArray array=new JSONArray();
            JSONObject item=new JSONObject();
            item.put("key","avatar");
            item.put("value", FilePrefixUtil.getImageUrl(userHeadUrl));
            array.put(0,item);
            JSONObject mobilePhone=new JSONObject();
            mobilePhone.put("key","mobile_phone");
            mobilePhone.put("value", mobile);
            array.put(1,mobilePhone);
            JSONObject realName=new JSONObject();
            realName.put("key","real_name");
            realName.put("value", linkMan);
            array.put(2,realName);
            userInfo.data = array.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Unicorn.setUserInfo(userInfo);
        Unicorn.updateOptions(buildOptions(FilePrefixUtil.getImageUrl(userHeadUrl)));
    }
    public static YSFOptions buildOptions(String avatar) {

        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.hideRightAvatar = false;   //显示右侧头像
        // With an empty avatar, rightAvatar keeps its default while the avatar stays visible.
        if (!TextUtils.isEmpty(avatar)) {
            uiCustomization.rightAvatar = FilePrefixUtil.getImageUrl(avatar);  //设置客户默认头像
        }

        options.uiCustomization = uiCustomization;
        return options;
    }

    public static void logout(){
        Unicorn.logout();
    }
}
