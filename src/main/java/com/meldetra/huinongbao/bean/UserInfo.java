/*
 * Keeps the signed-in user's profile and session values in Android SharedPreferences, one string
 * key per value. Each getter reads its key with an empty-string default, stores the result in the
 * matching field and returns it. Each setter opens an editor, puts the value and commits it. The
 * fields only mirror the last value read, because setters never update them, so reading a field
 * instead of calling its getter can give a stale or initial value. Instances built over the same
 * preferences see each other's writes.
 */
package com.meldetra.huinongbao.bean;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 
 * UserInfo  
 * 类描述： 存储用户信息
 */
public class UserInfo {
    
    /* 登录名 */
    private String loginName = "";
    
    /* 名称 */
    private String name = "";
    
    /* 联系电话 */
    private String telephone = "";
    
    /* 地址 */
    private String address = "";
    
    /* 用户身份标识 */
    private String identity = "";
    
    /* 认证标识 */
    private String attestation = "";
    
    /* 密码 */
    private String passWord = "";
    
    /* 用户Id */
    private String userId = "";
    
    /* 登录模式 */
    private String operateModel = "";
    
    /* 令牌 */
    private String token;
    
    /*店铺Id shopId*/
    private String shopId;
    
    /*未读消息数量 unReadNum*/
    private String unReadNum = "";
    
    /**
     * Backing store for every accessor. It is never null-checked, so a null passed to the
     * constructor makes each later get or set throw NullPointerException.
     */
    SharedPreferences sharedPrefs;
    
    public UserInfo(SharedPreferences sharedPrefs){
        this.sharedPrefs = sharedPrefs;
    }
    
    public String getShopId(){
        // The key is the field name. With nothing stored the result is "", so this getter never
        // returns null, even though shopId and token start as null.
        shopId = sharedPrefs.getString("shopId", "");
        return shopId;
    }
    
    public void setShopId(String shopId){
        // A new editor per call means each setter commits its one key alone. commit writes
        // synchronously on the calling thread before returning, so a getter called right after
        // sees the new value.
        Editor editor = sharedPrefs.edit();
        editor.putString("shopId", shopId);
        editor.commit();
    }
    
    public String getUnReadNum(){
        unReadNum = sharedPrefs.getString("unReadNum", "");
        return unReadNum;
    }
    
    /**
     * The unread count is stored as a string, so an unset count reads back as "" rather than 0.
     */
    public void setUnReadNum(String unReadNum){
        Editor editor = sharedPrefs.edit();
        editor.putString("unReadNum", unReadNum);
        editor.commit();
    }
    
    public String getOperateModel(){
        operateModel = sharedPrefs.getString("operateModel", "");
        return operateModel;
    }
    
    public void setOperateModel(String operateModel){
        Editor editor = sharedPrefs.edit();
        editor.putString("operateModel", operateModel);
        editor.commit();
    }
    
    public String getToken(){
        token = sharedPrefs.getString("token", "");
        return token;
    }
    
    /**
     * In SharedPreferences, putString with null removes the key, so a later getToken returns ""
     * again.
     */
    public void setToken(String token){
        Editor editor = sharedPrefs.edit();
        editor.putString("token", token);
        editor.commit();
    }
    
    public String getUserId(){
        userId = sharedPrefs.getString("userId", "");
        return userId;
    }
    
    public void setUserId(String userId){
        Editor editor = sharedPrefs.edit();
        editor.putString("userId", userId);
        editor.commit();
    }
    
    public String getPassWord(){
        passWord = sharedPrefs.getString("passWord", "");
        return passWord;
    }
    
    public void setPassWord(String passWord){
        Editor editor = sharedPrefs.edit();
        editor.putString("passWord", passWord);
        editor.commit();
    }
    
    /**
     * These accessors use lowercase property names such as getloginName and setname, while the
     * preference keys keep the field spelling, for example "loginName".
     */
    public String getloginName(){
        loginName = sharedPrefs.getString("loginName", "");
        return loginName;
    }
    
    public void setloginName(String loginName){
        Editor editor = sharedPrefs.edit();
        editor.putString("loginName", loginName);
        editor.commit();
    }
    
    public String getname(){
        name = sharedPrefs.getString("name", "");
        return name;
    }
    
    public void setname(String name){
        Editor editor = sharedPrefs.edit();
        editor.putString("name", name);
        editor.commit();
    }
    
    public String gettelephone(){
        telephone = sharedPrefs.getString("telephone", "");
        return telephone;
    }
    
    public void settelephone(String telephone){
        Editor editor = sharedPrefs.edit();
        editor.putString("telephone", telephone);
        editor.commit();
    }
    
    public String getaddress(){
        address = sharedPrefs.getString("address", "");
        return address;
    }
    
    public void setaddress(String address){
        Editor editor = sharedPrefs.edit();
        editor.putString("address", address);
        editor.commit();
    }
    
    public String getidentity(){
        identity = sharedPrefs.getString("identity", "");
        return identity;
    }
    
    public void setidentity(String identity){
        Editor editor = sharedPrefs.edit();
        editor.putString("identity", identity);
        editor.commit();
    }
    
    public String getattestation(){
        attestation = sharedPrefs.getString("attestation", "");
        return attestation;
    }
    
    public void setattestation(String attestation){
        Editor editor = sharedPrefs.edit();
        editor.putString("attestation", attestation);
        editor.commit();
    }
    
}
