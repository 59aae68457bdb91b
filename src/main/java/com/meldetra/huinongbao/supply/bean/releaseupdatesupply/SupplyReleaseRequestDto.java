/*
 * Carries the fields of a supply listing as a request object: title, breed, category and location
 * ids, market time, pictures, tags, attributes and per-spec pricing. The top-level fields are
 * public and set directly, while the nested parameter classes use getters and setters. Boxed
 * fields stay null until assigned, whereas the int fields syncToMoments and sellType default to 0,
 * so they hold a value even if never set.
 */
package com.meldetra.huinongbao.supply.bean.releaseupdatesupply;

import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;

import java.io.Serializable;
import java.util.List;

public class SupplyReleaseRequestDto {
    public String title;//标题
    public String breedName;

    public Long breedId;//品种id
    public String description;
    /**
     * One entry per spec. Each entry can hold a tier price list, a piece price and an agent price
     * range.
     */
    public List<RequestSpecsParam> specs;
    /**
     * Required and optional attributes share one element type; only the list an entry sits in
     * tells them apart.
     */
    public List<RequestRequiredAttrsParam> requiredAttrs;
    public List<RequestRequiredAttrsParam> optionalAttrs;
    public String intro;
    public String afterSaleDesc;
    /**
     * Three picture lists of the same SupplyPicDTO type, kept in separate lists.
     */
    public List<SupplyPicDTO> slavePictures;
    public List<SupplyPicDTO> piecePictures;
    public List<SupplyPicDTO> pictures;
    /**
     * Reuses the region type nested in the logistics freight detail bean, so a change to that type
     * changes the shape of this request.
     */
    public List<FreightDetailBean.DetailsBean.RegionsBean> regions;
    public List<Long> tagIds;

    public Long cateId;//类目id
    public Long areaId;//区id
    public Long provinceId;//省id
    public Long cityId;//市id
    public String marketTime;//上市时间


    /**
     * Boxed, so it stays null when no type is given, separately from the marketTime string.
     */
    public Integer marketTimeType;
    public String lng;//定位经度
    public String lat;//定位纬度
    public String street;//街道
    public String instruction; // 备注
    public String forwardDesc;
    /**
     * Plain int, so it is 0 unless set.
     */
    public int syncToMoments; // 是否同步到朋友圈
    public int sellType; // 出售方式
    public Integer agreePackagedPromise; //同意打包承诺
    public List<Integer> commitmentIds;

    /**
     * state and supplyId are boxed so they can be left null when not given.
     */
    public Integer state;
    public Long supplyId;

    /**
     * Describes one spec: its name, unit, optional enhanced unit and value, picture, and up to
     * three pricing forms. directPayment and enhanceUnitValue are boxed and may be null, while
     * enabled and type are ints that default to 0.
     */
    public static class RequestSpecsParam {

        private Long specId;
        private String spec;
        private String picture;
        private String unit;
        private Integer directPayment;
        private String enhanceUnit;
        /**
         * Double here, whereas the spec bean in UpdateMySupplyPriceListBean keeps enhanceUnitValue
         * as an int.
         */
        private Double enhanceUnitValue;
        private int enabled;
        private int type;

        private RequestAgentPriceParam agentPrice; // 代办价格
        private List<RequestPricesParam> prices;
        private RequestPiecePriceParam piecePrice;

        public RequestAgentPriceParam getAgentPrice() {
            return agentPrice;
        }

        public Integer getDirectPayment() {
            return directPayment;
        }

        public int getEnabled() {
            return enabled;
        }

        public String getEnhanceUnit() {
            return enhanceUnit;
        }

        public Double getEnhanceUnitValue() {
            return enhanceUnitValue;
        }

        public String getPicture() {
            return picture;
        }

        public RequestPiecePriceParam getPiecePrice() {
            return piecePrice;
        }

        public List<RequestPricesParam> getPrices() {
            return prices;
        }

        public String getSpec() {
            return spec;
        }

        public Long getSpecId() {
            return specId;
        }

        public int getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public void setAgentPrice(RequestAgentPriceParam agentPrice) {
            this.agentPrice = agentPrice;
        }

        public void setDirectPayment(Integer directPayment) {
            this.directPayment = directPayment;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setEnhanceUnit(String enhanceUnit) {
            this.enhanceUnit = enhanceUnit;
        }

        public void setEnhanceUnitValue(Double enhanceUnitValue) {
            this.enhanceUnitValue = enhanceUnitValue;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPiecePrice(RequestPiecePriceParam piecePrice) {
            this.piecePrice = piecePrice;
        }

        public void setPrices(List<RequestPricesParam> prices) {
            this.prices = prices;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setSpecId(Long specId) {
            this.specId = specId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Price bounds are strings, so number format and ordering of minPrice and maxPrice are
         * left to whoever fills or reads them.
         */
        public static class RequestAgentPriceParam {
            private String desc;
            private String maxPrice;
            private String minPrice;
            public String getDesc() {
                return desc;
            }

            public String getMaxPrice() {
                return maxPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setMaxPrice(String maxPrice) {
                this.maxPrice = maxPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }
        }

        /**
         * One price tier: a Long minimum and a price kept as a string, linked to a freight entry
         * by a boxed freightId that may be null.
         */
        public static class RequestPricesParam {
            private Long freightId;
            private Long minimum;
            private String price;

            public Long getFreightId() {
                return freightId;
            }

            public Long getMinimum() {
                return minimum;
            }

            public String getPrice() {
                return price;
            }

            public void setFreightId(Long freightId) {
                this.freightId = freightId;
            }

            public void setMinimum(Long minimum) {
                this.minimum = minimum;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * freightId is an int here, unlike the Long in RequestPricesParam, so it defaults to 0
         * rather than null.
         */
        public static class RequestPiecePriceParam {
            private String price;
            private String suggestPrice;
            private int freightId;

            public int getFreightId() {
                return freightId;
            }

            public String getPrice() {
                return price;
            }

            public String getSuggestPrice() {
                return suggestPrice;
            }

            public void setFreightId(int freightId) {
                this.freightId = freightId;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSuggestPrice(String suggestPrice) {
                this.suggestPrice = suggestPrice;
            }


        }
    }

    /**
     * One attribute value: a field id plus slots for a chosen specific (id and name), a free-text
     * definedValue, a begin and end date as strings, and a province, city and area location. Which
     * slots are filled is not enforced here. Implements Serializable, unlike the enclosing request
     * class.
     */
    public static class RequestRequiredAttrsParam implements Serializable {

        private Long areaId;//区id
        private String beginDate;
        private Long cityId;//市id
        private String definedValue;
        private String endDate;
        private Long fieldId;
        private Long provinceId;//省id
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

        public String getDefinedValue() {
            return definedValue;
        }

        public String getEndDate() {
            return endDate;
        }

        public Long getFieldId() {
            return fieldId;
        }

        public Long getProvinceId() {
            return provinceId;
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

        public void setDefinedValue(String definedValue) {
            this.definedValue = definedValue;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setFieldId(Long fieldId) {
            this.fieldId = fieldId;
        }

        public void setProvinceId(Long provinceId) {
            this.provinceId = provinceId;
        }

        public void setSpecificId(Long specificId) {
            this.specificId = specificId;
        }

        public void setSpecificName(String specificName) {
            this.specificName = specificName;
        }
    }


}
