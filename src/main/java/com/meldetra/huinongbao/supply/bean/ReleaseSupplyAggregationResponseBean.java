/*
 * Holds the publish-page configuration returned for a supply release: flags for breed, service
 * regions, tags and optional attributes, an example link, warning text, an instruction
 * placeholder, the service commitment tree and the list of pricing modes. It is a plain
 * Serializable holder whose getters and setters read and write the fields directly, with no
 * checks. Unset booleans therefore read false and unset objects read null. The nested
 * SpecPriceTypes describes one pricing mode by caption, numeric type and an enabled code.
 */
package com.meldetra.huinongbao.supply.bean;

import java.io.Serializable;
import java.util.List;

public class ReleaseSupplyAggregationResponseBean implements Serializable {


    /**
     * needBreed : true
     * hasServiceRegions : true
     * hasTags : true
     * specTypes : [{"caption":"大宗定价","type":3,"enabled":1},{"caption":"自定义规格","type":1,"enabled":0},{"caption":"按美包","type":2,"enabled":0}]
     * releaseExampleUrl : https://www.baidu.com/
     * warning : 警示文本
     * optionAttrSwitch: true
     * allServiceCommitments : {"type":"SERVICE_COMMITMENTS","caption":"服务承诺","children":null,"requiredService":{"type":"REQUIRED_COMMITMENTS","caption":"必选承诺","children":[]},"optionalService":{"type":"OPTIONAL_COMMITMENTS","caption":"可选承诺","children":[{"id":"768868","caption":"谷物干燥","desc":"谷物干燥服务","multiple":1,"children":[{"id":"907730","commitmentName":"烘干容量承诺"},{"id":"46744","commitmentName":"承诺意向"}]}]}}
     * instructionPlaceholder : 商品说明placeholder
     */


    private boolean needBreed;
    private boolean hasServiceRegions;
    private boolean hasTags;
    private String releaseExampleUrl;
    private String warning;
    private boolean optionAttrSwitch;      //是否开启可选属性
    /**
     * Tree of required and optional commitment groups; ServiceContractBean decides which leaves
     * count as checked and how they are rendered and sent.
     */
    private ServiceContractBean allServiceCommitments;
    private String instructionPlaceholder;

    /**
     * Pricing modes in the order received; the sample holds three, each with its own type code and
     * enabled value.
     */
    private List<SpecPriceTypes> specTypes;

    public ServiceContractBean getAllServiceCommitments() {
        return allServiceCommitments;
    }

    public String getInstructionPlaceholder() {
        return instructionPlaceholder;
    }

    public String getReleaseExampleUrl() {
        return releaseExampleUrl;
    }

    /**
     * Returns the stored list itself, or null when the response had none, so it must be checked
     * before iterating.
     */
    public List<SpecPriceTypes> getSpecTypes() {
        return specTypes;
    }

    public String getWarning() {
        return warning;
    }

    /**
     * Boolean getters put the is- prefix on the field name, giving names such as
     * isHasServiceRegions and isHasTags.
     */
    public boolean isHasServiceRegions() {
        return hasServiceRegions;
    }

    public boolean isHasTags() {
        return hasTags;
    }

    public boolean isNeedBreed() {
        return needBreed;
    }

    public boolean isOptionAttrSwitch() {
        return optionAttrSwitch;
    }

    public void setAllServiceCommitments(ServiceContractBean allServiceCommitments) {
        this.allServiceCommitments = allServiceCommitments;
    }

    public void setHasServiceRegions(boolean hasServiceRegions) {
        this.hasServiceRegions = hasServiceRegions;
    }

    public void setHasTags(boolean hasTags) {
        this.hasTags = hasTags;
    }

    public void setInstructionPlaceholder(String instructionPlaceholder) {
        this.instructionPlaceholder = instructionPlaceholder;
    }

    public void setNeedBreed(boolean needBreed) {
        this.needBreed = needBreed;
    }

    public void setOptionAttrSwitch(boolean optionAttrSwitch) {
        this.optionAttrSwitch = optionAttrSwitch;
    }

    public void setReleaseExampleUrl(String releaseExampleUrl) {
        this.releaseExampleUrl = releaseExampleUrl;
    }

    public void setSpecTypes(List<SpecPriceTypes> specTypes) {
        this.specTypes = specTypes;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    /**
     * One pricing mode. The enabled value is an int code rather than a boolean, so any value other
     * than the two listed on the field has no meaning given here.
     */
    public static class SpecPriceTypes implements Serializable {
        /**
         * caption : 大宗定价
         * type : 3
         * enabled : 1
         */

        private String caption;
        private int type;
        private int enabled; //0 不可用  1 可用

        public String getCaption() {
            return caption;
        }

        public int getEnabled() {
            return enabled;
        }

        public int getType() {
            return type;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
