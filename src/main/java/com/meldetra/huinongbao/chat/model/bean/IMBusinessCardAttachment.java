/*
 * Carries a business-card payload that is built from and turned back into a fastjson JSONObject.
 * packData writes all fifteen fields under keys named after them, and parseData reads the same
 * fifteen keys back, so parsing a packed object restores every field. The type string
 * "business_card" goes to the CustomAttachment constructor. Two derived views sit beside the plain
 * accessors: getCompleteHeadPic passes headPic through FilePrefixUtil.getImageUrl, and
 * getUserCategoryText joins mainCateList into one line.
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.dalvetro.common.utils.JsonUtil;

import java.util.List;

public class IMBusinessCardAttachment extends CustomAttachment {

    private int businessCardType;
    private String buyName;
    private String companyName;
    private String headPic;
    private int hnUserId;
    private String linkName;
    private String manageAddress;
    private String saleName;

    private String identityName;
    private String jumpUrl;
    private String address;
    private String manageYear;
    private String member;

    private List<String> mainCateList;
    private List<String> purchaseFavorList;


    /**
     * The only constructor, with no field arguments, so data arrives through the setters or
     * parseData, and every instance gets the same fixed type string.
     */
    public IMBusinessCardAttachment() {
        super("business_card");
    }


    public String getAddress() {
        return address;
    }

    public int getBusinessCardType() {
        return businessCardType;
    }

    public String getBuyName() {
        return buyName;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * 返回完整的头像
     */
    public String getCompleteHeadPic() {
        // Computed on each call from the stored headPic; getHeadPic still returns the unprocessed
        // value, and setHeadPic changes what both return.
        return FilePrefixUtil.getImageUrl(headPic);
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getHnUserId() {
        return hnUserId;
    }

    public String getIdentityName() {
        return identityName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    /**
     * 主营人分类
     */
    public List<String> getMainCateList() {
        return mainCateList;
    }

    public String getManageAddress() {
        return manageAddress;
    }

    public String getManageYear() {
        return manageYear;
    }

    public String getMember() {
        return member;
    }

    public List<String> getPurchaseFavorList() {
        return purchaseFavorList;
    }

    public String getSaleName() {
        return saleName;
    }

    /**
     * 显示的名称为用户主营分类
     */
    public String getUserCategoryText() {
        // Uses two spaces as the separator: for a mainCateList of "apple" and "pear" it returns
        // "apple  pear".
        return getUserCategoryText("  ");
    }

    @Override
    protected JSONObject packData() {
        // A new object on each call, so changes to the returned JSON do not touch this
        // attachment's fields.
        JSONObject data = new JSONObject();
        data.put("businessCardType", businessCardType);
        data.put("buyName", buyName);
        data.put("companyName", companyName);
        data.put("headPic", headPic);
        data.put("hnUserId", hnUserId);
        data.put("linkName", linkName);
        data.put("manageAddress", manageAddress);
        data.put("saleName", saleName);
        // The lists go in as List objects; parseData reads these two keys back as JSON text, so a
        // key renamed here has to be renamed there too.
        data.put("mainCateList", mainCateList);
        data.put("purchaseFavorList", purchaseFavorList);
        data.put("jumpUrl", jumpUrl);
        data.put("identityName", identityName);
        data.put("manageYear", manageYear);
        data.put("member", member);
        data.put("address", address);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getInteger gives null for a missing key, and unboxing that into the int field throws
        // NullPointerException, so the payload must carry businessCardType and hnUserId.
        businessCardType = data.getInteger("businessCardType");
        // A string key left out of the payload sets its field to null instead of keeping the
        // earlier value.
        buyName = data.getString("buyName");
        companyName = data.getString("companyName");
        headPic = data.getString("headPic");
        hnUserId = data.getInteger("hnUserId");
        linkName = data.getString("linkName");
        manageAddress = data.getString("manageAddress");
        saleName = data.getString("saleName");
        jumpUrl = data.getString("jumpUrl");
        identityName = data.getString("identityName");
        manageYear = data.getString("manageYear");
        member = data.getString("member");
        address = data.getString("address");
        // The value is taken as its JSON text and handed to JsonUtil.fromJsonArray with
        // String.class to rebuild a List of String.
        mainCateList = JsonUtil.fromJsonArray(data.getString("mainCateList"), String.class);
        purchaseFavorList = JsonUtil.fromJsonArray(data.getString("purchaseFavorList"), String.class);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessCardType(int businessCardType) {
        this.businessCardType = businessCardType;
    }

    public void setBuyName(String buyName) {
        this.buyName = buyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHnUserId(int hnUserId) {
        this.hnUserId = hnUserId;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setMainCateList(List<String> mainCateList) {
        this.mainCateList = mainCateList;
    }

    public void setManageAddress(String manageAddress) {
        this.manageAddress = manageAddress;
    }

    public void setManageYear(String manageYear) {
        this.manageYear = manageYear;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setPurchaseFavorList(List<String> purchaseFavorList) {
        this.purchaseFavorList = purchaseFavorList;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    /**
     * 带分隔符的主营文字
     */
    public String getUserCategoryText(String separator) {
        // The separator goes only between items, never before the first: with "apple", "pear" and
        // "corn" and a separator of ", " the result is "apple, pear, corn"; a null or empty list
        // gives the empty string.
        StringBuilder sb = new StringBuilder();
        if (CollectionUtils.isNotEmpty(mainCateList)) {
            for (String str : mainCateList) {
                // The test is on the builder's length, not the item's position, so a leading
                // empty-string item adds nothing and the next item gets no separator: "" followed
                // by "pear" gives just "pear".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(str);
            }
        }
        return sb.toString();
    }

}
