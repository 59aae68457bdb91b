/*
 * Holds one supply listing for display: pricing, units, category ids, certification and tag
 * fields, media, seller and shop details, plus the nested Billboard. Fields are public and are
 * read and written directly. The few methods only derive simple values from them: isLiveEx from
 * live, getFirstVideos from videos, and toString for a readable dump. Because the class implements
 * Serializable, serializing an instance needs every non-null object it references, including
 * ColorValueBean values and list contents, to be serializable as well.
 */
package com.meldetra.huinongbao.home.model.bean;

import com.meldetra.huinongbao.supply.bean.ServiceContractBean;
import com.meldetra.huinongbao.supply.bean.SupplyPicBean;
import com.meldetra.huinongbao.transaction.model.bean.ActivitySupplyBean;
import com.meldetra.huinongbao.transaction.model.bean.FoodStampsRuleBean;

import java.io.Serializable;
import java.util.List;

public class SupplyBean implements Serializable {

    public String adMatch;
    public String adType;
    /**
     * ad_ch is a boxed Integer and reads null when unset, unlike the primitive int fields beside
     * it.
     */
    public Integer ad_ch;
    public boolean showContactBtn;
    public long activitieId;
    public String intro;
    public String enhanceUnit;//信息单位
    public double enhanceUnitValue;//单位价格
    public double score;//总分
    public Billboard billboard;

    public String tradeType;//交易类型
    public boolean vipSelect; //选中合作商
    public ColorValueBean freightTag;//运费/代收标签
    /**
     * brTag, bcTag and tradeGradeTag are single ColorValueBean values, while each list field on
     * the next line can hold several; any of them may be null.
     */
    public ColorValueBean brTag, bcTag,tradeGradeTag;
    public List<ColorValueBean> copywriteTag, operateTag, certifitionTag, titleTag, activityTag;
    public List<ServiceContractBean.ChildrenBeanX> serviceCommitments;

    public String linkSizeTag;
    public FoodStampsRuleBean bonus;//卖家红包
    public List<SupplySpecsBean> specs;//规格列表
    public int dataType;

    public String title;//标题
    public String customTitle; //自定义标题
    public int state;//上下架
    public String mobile;//联系电话

    public List<String> videos;
    public List<SupplyPicBean> pictures;//图片列表

    public String linkMan;//联系人
    public String shopName;//店铺名称
    public String sname;//店铺名称
    /**
     * cityId, provinceId and areaId are Strings here, unlike the numeric ids elsewhere, so compare
     * them as text.
     */
    public String cityId;//地区
    public String provinceId;
    public String areaId;
    public String productPicUrl;//用户头像
    public String biddingImage;//用户头像
    public int type;

    public String unit;//计量单位
    public String amount;//数量
    public String buyContact;  //联系卖家的权限

    public long hnUserId;
    public long breedId;
    public String breedName;

    /**
     * The three category ids are independent longs that default to 0 when unset. No code ties
     * cateName to any one of them.
     */
    public long cateId3;//三级分类id
    public long cateId2;//二级分类id
    public long cateId1;//一级分类id
    public String cateName;//当前级别分类

    public long supplyId;
    public int sellType;
    public int sourceFrom;
    public long createTime;
    public long updateTime;

    public int companyCertifition;//公司认证
    public int personCertifition;//个人认证
    public int fieldCertifition;//实地认证
    public String specification; //规格
    public String specificationName; //规格数量
    public String contactRatio;  //联系概率

    public String updateTimeStr;   //更新时间

    public String url400;
    public String url170;

    public String address;//详细地址
    /**
     * price is a primitive double, so an unset price reads 0.0 and cannot be told apart from a
     * real zero.
     */
    public double price;//价格

    public int isCollect;
    public String jumpUrl;

    /**
     * 商铺id
     */
    public long shopId;
    public int idLabel;
    public String visitorCnt;
    public String videoCover;
    public String videoDuration;
    public String timeStr;

    public int sellerIdentity;

    public int bestMall; //是否精选商城
    public ActivitySupplyBean activitySupply;


    public int live; //直播

    /**
     * Returns true only when live equals 1; any other value, including the default 0, gives false.
     */
    public boolean isLiveEx() {
        if (live == 1)
            return true;
        else
            return false;
    }

    public long liveId;

    public int partner;

    public ColorValueBean vipTag;//合作商标签

    public int isCarrier;

    public long totalOrder;//总订单量

    public boolean undercarriage, delete, disable; //下架、删除、是否启用

    public String distStr;  //距离

    public int minimum;

    public boolean bw;

    public int vipLevel;

    public boolean safeguard;
    public List<SupplyPriceBean> prices;

    /**
     * Returns the first entry of videos, or null when the list is null or empty, so callers must
     * handle null.
     */
    public String getFirstVideos() {
        if (videos != null && videos.size() > 0)
            return videos.get(0);
        else
            return null;
    }

    /**
     * Nested and Serializable, so a Billboard stored in billboard can be serialized with its
     * SupplyBean. It holds a name and a link with plain accessors.
     */
    public static class Billboard implements Serializable {
        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * nav is initialized to -1 instead of the int default of 0, so code that reads it sees -1
     * until it is assigned.
     */
    public int nav = -1;

    public boolean back;

    public String mainPicUrl;

    @Override
    public String toString() {
        return "SupplyBean{" +
                "supplyId=" + supplyId +
                ", hnUserId=" + hnUserId +
                ", title='" + title + '\'' +
                ", customTitle='" + customTitle + '\'' +
                ", sellType=" + sellType +
                ", unit='" + unit + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", sourceFrom=" + sourceFrom +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", updateTimeStr='" + updateTimeStr + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", url400='" + url400 + '\'' +
                ", url170='" + url170 + '\'' +
                ", cateName='" + cateName + '\'' +
                ", vipLevel=" + vipLevel +
                ", bw=" + bw +
                ", sname='" + sname + '\'' +
                ", isCarrier=" + isCarrier +
                ", tradeType='" + tradeType + '\'' +
                ", biddingImage='" + biddingImage + '\'' +
                ", productPicUrl='" + productPicUrl + '\'' +
                ", isCollect=" + isCollect +
                ", price=" + price +
                ", shopCode=" + shopCode +
                ", address='" + address + '\'' +
                ", cateId3=" + cateId3 +
                ", cateId2=" + cateId2 +
                ", cateId1=" + cateId1 +
                ", breedId=" + breedId +
                ", breedName='" + breedName + '\'' +
                ", specification='" + specification + '\'' +
                ", specificationName='" + specificationName + '\'' +
                ", partner=" + partner +
                ", personCertifition=" + personCertifition +
                ", companyCertifition=" + companyCertifition +
                ", fieldCertifition=" + fieldCertifition +
                ", shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", linkMan='" + linkMan + '\'' +
                ", score=" + score +
                ", tradeGradeTag=" + tradeGradeTag +
                ", certifitionTag=" + certifitionTag +
                ", copywriteTag=" + copywriteTag +
                ", linkSizeTag='" + linkSizeTag + '\'' +
                ", tagTypeNames=" + tagTypeNames +
                ", mobile='" + mobile + '\'' +
                ", prices=" + prices +
                ", safeguard=" + safeguard +
                ", dataType=" + dataType +
                ", state=" + state +
                ", type=" + type +
                ", operateTag=" + operateTag +
                ", freightTag=" + freightTag +
                ", enhanceUnit='" + enhanceUnit + '\'' +
                ", enhanceUnitValue=" + enhanceUnitValue +
                ", totalOrder=" + totalOrder +
                ", nav=" + nav +
                ", mainPicUrl='" + mainPicUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", back=" + back +
                ", undercarriage=" + undercarriage +
                ", delete=" + delete +
                ", disable=" + disable +
                ", specs=" + specs +
                ", videoNum=" + videoNum +
                '}';
    }

    /**
     * shopCode and videoNum are ints that default to 0; both appear in toString.
     */
    public int shopCode;

    public int videoNum;  //视频数量
    /**
     * pageNmber is not part of the toString output.
     */
    public int pageNmber;//排序页位置

    /**
     * tagTypeNames may be null; toString then prints it as null.
     */
    public List<String> tagTypeNames;

}
