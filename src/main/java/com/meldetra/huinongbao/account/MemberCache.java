/*
 * Reads a serialized MemberDTO from the app's private file "member" through FileCache and converts
 * it into an HnUserBean. getMember loads the file lazily and keeps the object in the member field.
 * getUserBean relies on that field staying set while its fill helpers run, then deletes the file
 * and clears the field, so a later getMember reads the file again.
 */
package com.meldetra.huinongbao.account;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.cache.FileCache;
import com.meldetra.huinongbao.entity.DictEntity;
import com.meldetra.huinongbao.entity.HnUserDTO;
import com.meldetra.huinongbao.entity.MemberDTO;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.common.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MemberCache {
    /**
     * Resolved through getFileStreamPath, so reading and deleting use the same private file.
     */
    private String memberFileName = "member";
    private static MemberCache instance;
    private MemberDTO member;


    public static MemberCache getInstance() {
        if (instance == null) {
            instance = new MemberCache();
        }
        return instance;
    }

    public void clearMember() {
        member = null;
    }

    /**
     * The in-memory member is cleared only when the file existed; if the file is already gone, a
     * previously loaded member stays cached.
     */
    public void deleteMemberFile() {
        File file = HnApplicationLike.getAppContext().getFileStreamPath(memberFileName);
        if (file.exists()) {
            file.delete();
            clearMember();
        }
    }

    public MemberDTO getMember() {
        if (member == null) {
            // Reloads only while the field is null, so a loaded member is reused until clearMember
            // runs.
            member = (MemberDTO) FileCache.getInstance()
                .readSerializable(HnApplicationLike.getAppContext(), memberFileName);
        }
        return member;
    }

    public HnUserBean getUserBean() {
        MemberDTO mMember = getMember();
        if (mMember == null) {
            return null;
        }
        HnUserBean userBean = new HnUserBean();
        userBean.setHnUserId(mMember.getHnUserId());
        userBean.setMobile(mMember.getMobile());
        userBean.setUserAccount(mMember.getUserAccount());
        userBean.setLinkMan(mMember.getLinkMan());
        userBean.setHeadPic(mMember.getUserPic());
        // The fill helpers read the member field directly; getMember has just set it non-null, and
        // they must run before deleteMemberFile clears it.
        fillBusiness(userBean);
        // Any partner value other than 2 is copied unchanged.
        if (mMember.getPartner() == 2) {
            // partner type 2 is stored as identity 4
            userBean.setPartnerIdentity(4);
        } else {
            userBean.setPartnerIdentity(mMember.getPartner());
        }
        fillCertification(userBean);
        userBean.setShopCode(mMember.getShopCode());
        userBean.setShopName(mMember.getShopName());
        fillAddress(userBean);
        userBean.setBusinessPushNum(mMember.getBusinessOppNum());
        userBean.setNoread(mMember.getNoread());
        userBean.setVipLevel(mMember.getVipLevel());
        // the cached member file is removed once it has been converted
        deleteMemberFile();
        return userBean;
    }

    private void fillAddress(HnUserBean userBean) {
        // Without a user DTO the bean's address fields are left untouched.
        HnUserDTO dto = member.getUserDto();
        if (dto == null) {
            return;
        }
        userBean.setProvince(dto.getProvince());
        String provinceName = StringUtils.toEmptyString((Object) dto.getProviceName());
        userBean.setProvinceName(provinceName);
        userBean.setCity(dto.getCity());
        String cityName = StringUtils.toEmptyString((Object) dto.getCityName());
        userBean.setCityName(cityName);
        userBean.setArea(dto.getArea());
        String areaName = StringUtils.toEmptyString((Object) dto.getAreaName());
        userBean.setAreaName(areaName);
        String streetName = StringUtils.toEmptyString((Object) dto.getStreet());
        userBean.setStreet(streetName);

        // The names are joined with no separator, e.g. "A" + "B" + "" + "D" gives "ABD".
        userBean.setAddressFull(provinceName + cityName + areaName + streetName);

    }

    private void fillBusiness(HnUserBean userBean) {
        List<DictEntity> allBusiness = member.getAllBusiness();
        List<Long> userBusiness = member.getUserBusiness();
        List<DictEntity> identityTag = new ArrayList<>();
        // If either list is null or empty, the method returns without calling setIdentityTag, so
        // the bean keeps its default.
        if (allBusiness == null || allBusiness.size() == 0 || userBusiness == null
            || userBusiness.size() == 0) {
            return;
        }
        for (int i = 0; i < allBusiness.size(); i++) {
            DictEntity entity = allBusiness.get(i);
            if (entity != null) {
                // Null ids become 0 on one side and -1 on the other, so two null ids never match.
                long tagId = entity.getId() == null ? 0 : entity.getId();
                for (int j = 0; j < userBusiness.size(); j++) {
                    long userTag = userBusiness.get(j) == null ? -1 : userBusiness.get(j);
                    // Keeps the dictionary entries whose id is in the user list, in allBusiness
                    // order; e.g. allBusiness ids [5, 7] and userBusiness [7] give one tag with id
                    // 7. A repeated id in userBusiness adds the tag twice.
                    if (tagId == userTag) {
                        DictEntity idenTag = new DictEntity();
                        idenTag.setId(userTag);
                        idenTag.setName(StringUtils.toEmptyString((Object) entity.getName()));
                        identityTag.add(idenTag);
                    }
                }
            }
        }
        userBean.setIdentityTag(identityTag);
    }

    private void fillCertification(HnUserBean userBean) {
        // A null certification count is treated as 0.
        int personalCer =
            member.getPersonalCer() == null ? 0 : member.getPersonalCer();
        int companyCer = member.getCompanyCer() == null ? 0 : member.getCompanyCer();
        List<Integer> certificationInfo = new ArrayList<>();
        // Codes are appended in a fixed order; e.g. personalCer 2 with only the mobile check true
        // gives [1, 3]. The company code also needs companyIsType equal to 2.
        if (2 == personalCer) {
            certificationInfo.add(1);
        }
        if (2 == companyCer
            && member.getCompanyIsType() == 2) {
            certificationInfo.add(11);
        }
        if (member.isMobileCer()) {
            certificationInfo.add(3);
        }
        if (member.isEmailCer()) {
            certificationInfo.add(4);
        }
        if (member.isSpotAuthCer()) {
            certificationInfo.add(5);
        }
        userBean.setCertificationInfo(certificationInfo);
    }
}
