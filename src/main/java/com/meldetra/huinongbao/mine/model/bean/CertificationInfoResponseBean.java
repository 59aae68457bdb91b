/*
 * Groups one account's certification records into five slots: three company slots that share
 * CompanyCertificationDTO, one advanced record and one personal record. It only stores and returns
 * references, with no checks, so every slot is null until its setter runs.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

/**
 * des    认证信息
 */

public class CertificationInfoResponseBean implements Serializable {

    /**
     * gtComCert : {"companyName":"公司名称","personNum":"000","status":1,"modifyTime":1429077901406,"createTime":1429077901406,"reason":null,"id":713}
     * newComCert :
     * oldComCert : {"orgCodePic":"xxx","status":1,"modifyTime":1429081445980,"createTime":1429081445980,"reason":null,"id":722,"orgCode":"xxx"}
     * advancedCert : [{"cardNoOrder":10,"orderNum":126,"examineState":0,"url":"http%3A%2F%2Flocalhost%3A8080%2Fdemo%2Ffile%2Fdownload.do%2FUUID129530db18e0434ba49c23907ca698c2.jpg"}]
     * personCert : null
     */

    private CompanyCertificationDTO gtComCert;
    /**
     * newComCert and oldComCert use the same type as gtComCert, so status, reason and picUrlList
     * are read the same way whichever company slot is filled.
     */
    private CompanyCertificationDTO newComCert;
    private CompanyCertificationDTO oldComCert;
    private AdvanceCertificationBean advancedCert;
    private PersonalCertificationDTO personCert;

    public CompanyCertificationDTO getGtComCert() {
        return gtComCert;
    }

    public void setGtComCert(CompanyCertificationDTO gtComCert) {
        this.gtComCert = gtComCert;
    }

    public CompanyCertificationDTO getNewComCert() {
        return newComCert;
    }

    public void setNewComCert(CompanyCertificationDTO newComCert) {
        this.newComCert = newComCert;
    }

    public CompanyCertificationDTO getOldComCert() {
        return oldComCert;
    }

    public void setOldComCert(CompanyCertificationDTO oldComCert) {
        this.oldComCert = oldComCert;
    }

    public AdvanceCertificationBean getAdvancedCert() {
        return advancedCert;
    }

    public void setAdvancedCert(AdvanceCertificationBean advancedCert) {
        this.advancedCert = advancedCert;
    }

    /**
     * May return null, as the sample above shows for personCert, so check it before reading its
     * fields.
     */
    public PersonalCertificationDTO getPersonCert() {
        return personCert;
    }

    public void setPersonCert(PersonalCertificationDTO personCert) {
        this.personCert = personCert;
    }
}
