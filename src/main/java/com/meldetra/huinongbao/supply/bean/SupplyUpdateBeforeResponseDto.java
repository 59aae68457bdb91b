/*
 * Carries the supply listing data used by the publish and edit flow, and adapts it in place for
 * display and saving. Most members are plain fields. The methods build display text (a title, a
 * spec list, service contract text) and check listing state across the spec price entries in
 * specs. They also patch the data: clearing an invalid address, filling default spec names and
 * freight templates, and making sure a main picture exists. Service region data takes one path:
 * changeResponseRegionForShow builds a checked province and city tree in regions and sets
 * regionRange, callers may then edit it, and getRegionsForSave turns it back into request beans,
 * reading the local area database through DaoUtils on the way.
 */
package com.meldetra.huinongbao.supply.bean;

import android.text.TextUtils;

import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.entity.Entity;
import com.meldetra.huinongbao.home.model.bean.AutoSpecification;
import com.meldetra.huinongbao.home.model.bean.RegionRequestBean;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.FreightTemplate;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 发布供应前响应的Dto
 */

public class SupplyUpdateBeforeResponseDto extends Entity {

    /**
     * Read by needChangeBreed, canNoChooseBreed and isRefuresdBreed; its name is also the first
     * choice when updateFreigtTmplateDefaultSetting fills an empty spec name.
     */
    public BreedDTO breed;
    /**
     * Only while this is true do needChangeBreed and canNoChooseBreed look at breed at all.
     */
    public boolean hasBreed;

    /**
     * Its name is the fallback spec name in updateFreigtTmplateDefaultSetting when breed is null
     * or has an empty name.
     */
    public CategoryDTO category;
    public boolean hasAttr;
    public List<SupplyAttrResponseDto> requiredAttrs;
    // 老的属性
    public List<SpecificationDetailDTO> oldAttrs;
    // 规格
    public List<AttrBean> attrs;
    // 规格校验信息
    public boolean hasRequireAttr;
    public String releaseRuleByCategory;

    // 新规格
    public List<RequiredAttrBean> requiredAttrList;
    // 新规格校验信息
    public boolean allRequireOfAttr;
    public boolean selectedRequiredAttr;
    /**
     * Rebuilt from scratch by setAutoSpecifications, so it holds only the names marked selected in
     * the last list passed there.
     */
    public ArrayList<String> selectedRequireSpecs;

    private ArrayList<AutoSpecification> autoSpecifications;

    public List<SupplyOptionalAttrResponseDto> optionalAttrs;
    /**
     * Spec price entries; hasSetTemplate, hasDitoujia, hasPriceMode and needOneKeySend each return
     * true as soon as one entry matches, and false when the list is null or empty.
     */
    public ArrayList<SupplySpecPriceResponseDto> specs;
    public double minPrice;
    public SuggestCateBean suggestCate;
    public double price;
    public double maxPrice;
    public long currentTimeMillis;
    public long cityId;
    public long breedId;
    public String instruction;
    public String intro;
    public String description;
    public long supplyId;
    public long provinceId;
    public long areaId;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String lat;
    public String lng;
    public Integer sellType;
    public int marketTimeType;
    public String sellTime;
    public long marketTime;
    public int state;
    public String rejectReason;
    public String mainPicUrl;
    public long cateId;
    public int type;
    public String title;
    public String fullAddress;
    public String cateName;
    public String unit;
    public String street;
    public String breedName;
    public long hnUserId;

    public boolean needBreed;
    public boolean piece;
    public boolean syncToMoments;
    public boolean hasTag;
    public boolean mustChangeCate;

    public String detailDescPlaceHolder;
    /**
     * sureMainPic works on this list only; slavePictures and piecePictures are left untouched.
     */
    public List<SupplyPicDTO> pictures;
    public List<SupplyPicDTO> slavePictures;
    // 显示所有图片
    public List<LocalMedia> localPictures;
    // 显示详情图片
    public ArrayList<LocalMedia> detailPictures;
    public List<SupplyPicDTO> piecePictures;

    // 默认的售后描述文案
    public String afterSaleDescPlaceHolder;
    // 售后服务文案
    public String afterSaleDesc;
    public Integer deliveryTime;

    // 经纪人开关
    public boolean agent;
    // 服务承诺选中
    public List<SupplyServiceCommitmentResponseDto> commitments;
    // 我是经纪人分享
    public String forwardDesc;

    public List<ServiceContractBean.ChildrenBeanX> serviceCommitments;

    // 服务范围
    public boolean hasServiceRegion;
    public boolean safeguard;
    public String autoTitle;

    // 经济人标签
    public boolean hasTags;
    public ArrayList<ServiceModeTagDTO> tags;

    // 服务承诺详细
    public ServiceContractBean allServiceCommitments;

    // 询价单验证控制
    public ValidationBean validation;

    public boolean viewServiceRegion;
    public boolean viewGeneration;

    // 运费区域设置
    public int regionRange;
    /**
     * Province entries, each with city children; changeResponseRegionForShow fills it and sets
     * regionRange to 2 when the data already had regions, or to 1 when it builds the full list
     * itself, and getRegionsForSave reads both back.
     */
    public ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions;

    // 阶梯价格补充说明
    public ArrayList<PriceSupplementBean> pricingInstructions;

    public int nav;
    /**
     * Set on the first call of changeResponseRegionForShow so later calls return at once and keep
     * any edits made to regions since; hasRegionDoIt exposes it.
     */
    private boolean hasDoIt = false;

    /**
     * Joins cateName and breedName with one space, skipping whichever is empty: "苹果" and "红富士"
     * give "苹果 红富士", an empty cateName gives just the breed, and an empty breedName leaves a
     * trailing space after the category.
     */
    public String genearteTitle() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(cateName)) {
            builder.append(cateName);
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        if (!TextUtils.isEmpty(breedName)) {
            builder.append(breedName);
        }
        return builder.toString();
    }

    /**
     * 获取规格标题拼接信息
     */
    public String getAttrText() {
        // Each attribute contributes its field, or its definedValue when field is empty, with "、"
        // between entries, so fields 大果 and 红色 give "大果、红色". The separator is added before an
        // entry whenever text already exists, so an entry with neither value after earlier text
        // still adds one separator. Null attrs gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (attrs != null) {
            for (AttrBean bean : attrs) {
                if (builder.length() > 0) {
                    builder.append("、");
                }
                if (!TextUtils.isEmpty(bean.field)) {
                    builder.append(bean.field);
                } else {
                    if (!TextUtils.isEmpty(bean.definedValue)) {
                        builder.append(bean.definedValue);
                    }
                }
            }
        }
        return builder.toString();
    }

    public ArrayList<AutoSpecification> getAutoSpecifications() {
        return autoSpecifications;
    }

    /**
     * 判断地址是否有效
     */
    public boolean validAddress() {
        // All three ids must be positive. If any is zero or negative, every id, name and
        // fullAddress is cleared as a side effect: province 5 with city 0 leaves all of them reset
        // and returns false. street, lat and lng are not touched.
        if (provinceId <= 0 || areaId <= 0 || cityId <= 0) {
            provinceId = 0;
            areaId = 0;
            cityId = 0;
            provinceName = "";
            cityName = "";
            areaName = "";
            fullAddress = "";
            return false;
        }
        return true;
    }

    public boolean hasSetTemplate() {
        // True as soon as one spec entry reports a freight template set; null specs gives false.
        if (specs != null) {
            for (SupplySpecPriceResponseDto dto : specs) {
                if (dto.hasSetFreitemplate()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain holder for a suggested category path over three levels, each with its id and
     * CategoryDTO, plus a names string; it has no logic of its own.
     */
    public static class SuggestCateBean {

        private long cate1Id;
        private String names;
        private long cate2Id;
        private long cate3Id;
        private CategoryDTO cate1;
        private CategoryDTO cate2;
        private CategoryDTO cate3;

        public CategoryDTO getCate1() {
            return cate1;
        }

        public long getCate1Id() {
            return cate1Id;
        }

        public CategoryDTO getCate2() {
            return cate2;
        }

        public long getCate2Id() {
            return cate2Id;
        }

        public CategoryDTO getCate3() {
            return cate3;
        }

        public long getCate3Id() {
            return cate3Id;
        }

        public String getNames() {
            return names;
        }

        public void setCate1(CategoryDTO cate1) {
            this.cate1 = cate1;
        }

        public void setCate1Id(long cate1Id) {
            this.cate1Id = cate1Id;
        }

        public void setCate2(CategoryDTO cate2) {
            this.cate2 = cate2;
        }

        public void setCate2Id(long cate2Id) {
            this.cate2Id = cate2Id;
        }

        public void setCate3(CategoryDTO cate3) {
            this.cate3 = cate3;
        }

        public void setCate3Id(long cate3Id) {
            this.cate3Id = cate3Id;
        }

        public void setNames(String names) {
            this.names = names;
        }
    }

    /**
     * Plain holder for one service commitment entry, with its selected flag stored as an int.
     */
    public static class SupplyServiceCommitmentResponseDto {
        private String commitmentDesc;
        private int commitmentId;
        private String commitmentName;
        private String icon;
        private int id;
        private int selected;
        private int supplyId;
        private String tag;

        public String getCommitmentDesc() {
            return commitmentDesc;
        }

        public int getCommitmentId() {
            return commitmentId;
        }

        public String getCommitmentName() {
            return commitmentName;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public int getSelected() {
            return selected;
        }

        public int getSupplyId() {
            return supplyId;
        }

        public String getTag() {
            return tag;
        }

        public void setCommitmentDesc(String commitmentDesc) {
            this.commitmentDesc = commitmentDesc;
        }

        public void setCommitmentId(int commitmentId) {
            this.commitmentId = commitmentId;
        }

        public void setCommitmentName(String commitmentName) {
            this.commitmentName = commitmentName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setSupplyId(int supplyId) {
            this.supplyId = supplyId;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }


    /**
     * Serializable holder for one optional specification and the list of values that can be chosen
     * for it.
     */
    public static class SupplyOptionalAttrResponseDto implements Serializable {
        private Long specificId;
        private String specificName;
        private List<SupplyOptionalAttrValueResponseDto> values;

        public Long getSpecificId() {
            return specificId;
        }

        public String getSpecificName() {
            return specificName;
        }

        public List<SupplyOptionalAttrValueResponseDto> getValues() {
            return values;
        }

        public void setSpecificId(Long specificId) {
            this.specificId = specificId;
        }

        public void setSpecificName(String specificName) {
            this.specificName = specificName;
        }

        public void setValues(List<SupplyOptionalAttrValueResponseDto> values) {
            this.values = values;
        }
    }


    // 可选属性的children
    public static class SupplyOptionalAttrValueResponseDto implements Serializable {
        private String control;
        private String definedValue;
        private String field;
        private Long fieldId;

        public String getControl() {
            return control;
        }

        public String getDefinedValue() {
            return definedValue;
        }

        public String getField() {
            return field;
        }

        public Long getFieldId() {
            return fieldId;
        }

        public void setControl(String control) {
            this.control = control;
        }

        public void setDefinedValue(String definedValue) {
            this.definedValue = definedValue;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setFieldId(Long fieldId) {
            this.fieldId = fieldId;
        }
    }


    /**
     * Plain holder for a required attribute, carrying its field value, a control kind, a selected
     * flag, optional begin and end dates and optional region ids.
     */
    public static class SupplyAttrResponseDto {

        private Long areaId;
        private String beginDate;
        private Long cityId;
        private int control;
        private String definedValue;
        private String endDate;
        private String field;
        private Long fieldId;
        private Long provinceId;
        private int selected;
        private Long specificId;
        private String specificName;

        public Long getAreaId() {
            return areaId;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public Long getCityId() {
            return cityId;
        }

        public int getControl() {
            return control;
        }

        public String getDefinedValue() {
            return definedValue;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getField() {
            return field;
        }

        public Long getFieldId() {
            return fieldId;
        }

        public Long getProvinceId() {
            return provinceId;
        }

        public int getSelected() {
            return selected;
        }

        public Long getSpecificId() {
            return specificId;
        }

        public String getSpecificName() {
            return specificName;
        }

        public void setAreaId(Long areaId) {
            this.areaId = areaId;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setCityId(Long cityId) {
            this.cityId = cityId;
        }

        public void setControl(int control) {
            this.control = control;
        }

        public void setDefinedValue(String definedValue) {
            this.definedValue = definedValue;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setFieldId(Long fieldId) {
            this.fieldId = fieldId;
        }

        public void setProvinceId(Long provinceId) {
            this.provinceId = provinceId;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setSpecificId(Long specificId) {
            this.specificId = specificId;
        }

        public void setSpecificName(String specificName) {
            this.specificName = specificName;
        }
    }

    // 收集已选中的必填规格名称
    public void setAutoSpecifications(ArrayList<RequiredAttrBean> requiredAttrList) {
        // Replaces selectedRequireSpecs with a new list of the attrName of every entry whose
        // selected is 1, so a null argument leaves it empty rather than null; autoSpecifications
        // is not changed here.
        selectedRequireSpecs = new ArrayList<>();
        if (requiredAttrList != null) {
            for (RequiredAttrBean bean : requiredAttrList) {
                if (bean.selected == 1) {
                    selectedRequireSpecs.add(bean.attrName);
                }
            }
        }
    }

    /**
     * The service contract methods from here on all delegate to allServiceCommitments and fall
     * back to an empty string, an empty list or false when it is null; updateServiceContractor
     * does nothing in that case.
     */
    public String getServiceContractText() {
        if (allServiceCommitments != null) {
            return allServiceCommitments.getText();
        }
        return "";
    }

    public void updateServiceContractor() {
        if (allServiceCommitments != null) {
            allServiceCommitments.updateChecked(serviceCommitments);
        }
    }

    public List<HashMap<String, Object>> getServiceCommitments() {
        List<HashMap<String, Object>> list = new ArrayList<>();
        if (allServiceCommitments != null) {
            return allServiceCommitments.checkedServiceCommitments();
        }
        return list;
    }

    public boolean hasServiceContract() {
        if (allServiceCommitments != null) {
            return allServiceCommitments.exists();
        }
        return false;
    }

    public boolean hasServiceTags() {
        return tags != null && tags.size() > 0;
    }

    /**
     * Builds the city children of one province from the local area database, each enabled and
     * checked, so a province filled this way starts fully selected. Ids are converted with
     * StringUtils.toInt, and a null city list from the database gives an empty list.
     */
    private ArrayList<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> getProviceChildren(int provinceId) {
        ArrayList<FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean> list = new ArrayList<>();
        ArrayList<AreaBean> citys = DaoUtils.getAreaDbManager().getCitys(provinceId + "");
        if (citys != null) {
            for (AreaBean city : citys) {
                FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean cbean = new FreightDetailBean
                        .DetailsBean.RegionsBean.ChildrenBean();
                cbean.setAreaId(StringUtils.toInt(city.getAreaId()));
                cbean.setAreaParentId(StringUtils.toInt(city.getParentId()));
                cbean.setAreaName(city.getAreaName());
                cbean.setEnable(true);
                cbean.setChecked(true);
                list.add(cbean);
            }
        }
        return list;
    }

    /**
     * 显示服务范围做一点旧数据兼容
     */
    public void changeResponseRegionForShow() {
        // Runs once per object, so a second call cannot overwrite regionRange or rebuild regions
        // after they have been edited.
        if (hasDoIt) {
            return;
        }
        hasDoIt = true;
        // With stored regions, every province is marked checked and partial, except one with no
        // children, which is treated as whole and gets all its cities, checked, from the database.
        if (regions != null && regions.size() > 0) {
            regionRange = 2;  // 指定区域
            for (FreightDetailBean.DetailsBean.RegionsBean bean : regions) {
                bean.setChecked(true);
                bean.setNotAll(true);
                if (bean.getChildren() == null || bean.getChildren().isEmpty()) {
                    bean.setNotAll(false);
                    bean.setChildren(getProviceChildren(bean.getAreaId()));
                }
            }
        } else {
            // With no stored regions, regions is rebuilt as every province with all its cities
            // checked; if the database returns no provinces it stays an empty list.
            regionRange = 1; // 全国
            regions = new ArrayList<>();
            ArrayList<AreaBean> provinces = DaoUtils.getAreaDbManager().getProvinces();
            if (provinces != null) {
                for (AreaBean area : provinces) {
                    FreightDetailBean.DetailsBean.RegionsBean rBean = new FreightDetailBean
                            .DetailsBean.RegionsBean();
                    rBean.setAreaId(StringUtils.toInt(area.getAreaId()));
                    rBean.setAreaParentId(StringUtils.toInt(area.getParentId()));
                    rBean.setAreaName(area.getAreaName());
                    rBean.setEnable(true);
                    rBean.setChecked(true);
                    rBean.setNotAll(false);
                    rBean.setChildren(getProviceChildren(rBean.getAreaId()));
                    regions.add(rBean);
                }
            }
        }
    }

    /**
     * 是否需要换品种
     */
    public boolean needChangeBreed() {
        // && binds tighter than ||, so this is true when hasBreed holds and breed has status 2 or
        // 3, or when canNoChooseBreed holds; a null status never matches the first part.
        return hasBreed && breed != null && breed.getStatus() != null
                && (breed.getStatus() == 2 || breed.getStatus() == 3) || canNoChooseBreed();
    }

    /**
     * 允许没有选品种
     */
    public boolean canNoChooseBreed() {
        return hasBreed && breed == null;
    }

    /**
     * 是否是被驳回的
     */
    public boolean isRefuresdBreed() {
        // Unlike needChangeBreed, it ignores hasBreed and reads getStatusValue rather than
        // getStatus, matching the same values 2 and 3.
        return breed != null && (breed.getStatusValue() == 2
                || breed.getStatusValue() == 3);
    }


    /**
     * The result depends on regionRange. For 2 there is one bean per province, whose children hold
     * only the checked cities when the province is partial and are empty when it is whole. For 1
     * it returns null, and any other value gives an empty list. Example: a partial province with 3
     * cities, 2 of them checked, yields one bean with 2 children.
     */
    public List<RegionRequestBean> getRegionsForSave() {
        List<RegionRequestBean> list = new ArrayList<>();
        if (regionRange == 2) {
            // 指定区域
            if (regions != null) {
                for (FreightDetailBean.DetailsBean.RegionsBean bean : regions) {
                    RegionRequestBean reqbean = new RegionRequestBean(bean.getAreaId(), bean.getAreaParentId());
                    List<RegionRequestBean> citys = new ArrayList<>();
                    Logger.error("******: provice: " + bean.getAreaName() + ": " + bean.getAreaId());
                    if (bean.isNotAll() && bean.getChildren() != null) {
                        for (FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean cchild : bean.getChildren()) {
                            if (cchild.isChecked()) {
                                Logger.error("******: provice: " + cchild.getAreaName() + ": " +
                                        "" + cchild.getAreaId() + ", pid: " + cchild.getAreaParentId());
                                citys.add(new RegionRequestBean(cchild.getAreaId(), cchild.getAreaParentId()));
                            }
                        }
                    }
                    reqbean.children = citys;
                    list.add(reqbean);
                }
            }
        } else if (regionRange == 1) {
            // 全国
            list = null;
        }
        return list;
    }

    /**
     * 更改运费默认设置
     */
    public void updateFreigtTmplateDefaultSetting() {
        if (specs != null) {
            for (SupplySpecPriceResponseDto specPriceResponseDto : specs) {
                // An empty spec name becomes the breed name, or the category name when the breed
                // has none, or an empty string when neither has one.
                if (TextUtils.isEmpty(specPriceResponseDto.spec)) {
                    String breedName = StringUtils.nullToEmpty(breed != null ? breed.getName() : "");
                    if (TextUtils.isEmpty(breedName)) {
                        breedName = StringUtils.nullToEmpty(category != null ? category.getName() : "");
                    }
                    specPriceResponseDto.spec = breedName;
                }
                if (specPriceResponseDto.prices != null) {
                    for (SpecPriceResponseDto specPriceDto : specPriceResponseDto.prices) {
                        // A price tier with no freight template gets a placeholder with freight id
                        // -1, the negotiable-freight title and setup true;
                        // TradeWayItemBean.getSettingText shows the same text for any id not above
                        // zero.
                        if (specPriceDto.freightTemplateInfo == null) {
                            specPriceDto.freightTemplateInfo = new FreightTemplate();
                            specPriceDto.freightTemplateInfo.setFreightId(-1L);
                            specPriceDto.freightTemplateInfo.setTitle("运费待协商，确认订单后再付款");
                            specPriceDto.freightTemplateInfo.setSetup(true);
                        }
                    }
                }
            }
        }
    }

    public boolean hasDitoujia() {
        if (specs != null) {
            for (SupplySpecPriceResponseDto dto : specs) {
                if (dto.prices != null) {
                    for (SpecPriceResponseDto price : dto.prices) {
                        // Returns on the first price tier of any spec whose getAns2Id is 3; null
                        // prices lists are skipped.
                        if (price.getAns2Id() == 3) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean hasPriceMode() {
        if (specs != null) {
            for (SupplySpecPriceResponseDto dto : specs) {
                if (dto.hasPriceMode()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean needOneKeySend() {
        if (specs != null) {
            for (SupplySpecPriceResponseDto dto : specs) {
                if (dto.hasMinNumWithOne()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasPriceInstraction() {
        return pricingInstructions != null && pricingInstructions.size() > 0;
    }

    /**
     * Clears each instruction's value but keeps the entries, so hasPriceInstraction still returns
     * true afterwards.
     */
    public void resetPricingInstructions() {
        if (pricingInstructions != null) {
            for (PriceSupplementBean bean : pricingInstructions) {
                bean.value = null;
            }
        }
    }

    public boolean hasRegionDoIt() {
        return hasDoIt;
    }

    /**
     * 打印公售时间打印
     */
    public void printSellTime() {
        String string = "sellType: " + sellType + ", marketTimeType: " + marketTimeType + ", marketTime: " + marketTime;
    }

    /**
     * Makes sure pictures holds an entry with pictureType 1: if none does, the first entry with
     * pictureType 2 is changed to 1. Other entries are left alone, and nothing changes when
     * neither type is present.
     */
    public void sureMainPic() {
        boolean has = false;
        if (pictures != null) {
            for (SupplyPicDTO dto : pictures) {
                if (dto.pictureType == 1) {
                    has = true;
                    break;
                }
            }
        }

        if (has)
            return;

        if (pictures != null) {
            for (SupplyPicDTO dto : pictures) {
                if (dto.pictureType == 2) {
                    dto.pictureType = 1;
                    break;
                }
            }
        }
    }

}
