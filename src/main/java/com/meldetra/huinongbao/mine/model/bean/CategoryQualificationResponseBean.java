/*
 * Bundles a category's qualification record with licence and authorization upload items, category,
 * company and user details, a rejection reason and ids, all as public fields with no behavior.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 *
 * 经营范围详情实体
 */

public class CategoryQualificationResponseBean {
    public CategoryQualificationBean categoryQualification;        //品种对应的资质认证（同原认证）：品种认证1 票产销证 2
    public QualificationsUploadItemBean businesLicense; 	//营业执照：营业执照3、机构代码证+税务登记证4
    public QualificationsUploadItemBean authorizingProof; 	//授权证明5：必须
    public long qualificationId;             	//资质认证认证ID,（旧增值类型ID（正常与品种认证的资质认证ID（ccfm_manage_category_qualification表的增值类型Id，正常与品种ID一致）一致），
    public String cateName;		//类别名称oldName
    public long cateId;			//类别id
    public String companyName;		//营业执照名称
    public String regCode;			//营业执照注册号
    public long hnUserId;  		//用户id
    public String legalPersonName;
    public String rejectReason;
    /**
     * uqId is the only boxed id here and may be null, while qualificationId, cateId and hnUserId
     * default to 0.
     */
    public Long uqId;
    public QualificationsUploadItemBean latestAuthorizingProof;
}
