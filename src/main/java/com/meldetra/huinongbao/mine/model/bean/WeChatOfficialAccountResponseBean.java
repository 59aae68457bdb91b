/*
 * Response holder for the WeChat workspace list: an annotation string plus a list of entries, each
 * describing one item with display texts, a link, a status code, a VIP flag and a list of codes.
 * Both levels use plain getters and setters with no checks, and neither class implements
 * Serializable.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.util.List;

/**
 * 工作间微信 bean
 */
public class WeChatOfficialAccountResponseBean {

    /**
     * 注释
     */
    private String annotation;
    /**
     * Null until set; the setter stores the caller's list as given.
     */
    private List<WeChatOfficialAccountBean> txtsList;

    public String getAnnotation() {
        return annotation;
    }

    public List<WeChatOfficialAccountBean> getTxtsList() {
        return txtsList;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setTxtsList(List<WeChatOfficialAccountBean> txtsList) {
        this.txtsList = txtsList;
    }

    /**
     * Static, so entries can be built without an outer response object.
     */
    public static class WeChatOfficialAccountBean {

        private String button;
        private String intro;
        private String name;
        private String sign;
        /**
         * Raw int status; no values are checked here.
         */
        private int status;
        private String tagName;
        private String url;
        /**
         * The field is named isVIPOPen while its accessors are isVIPOPen() and setVIPOPen, so
         * JavaBean introspection reports the property as VIPOPen; tools that map by field name see
         * isVIPOPen instead.
         */
        private boolean isVIPOPen;
        private List<String> codes;

        public String getButton() {
            return button;
        }

        public List<String> getCodes() {
            return codes;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public String getSign() {
            return sign;
        }

        public int getStatus() {
            return status;
        }

        public String getTagName() {
            return tagName;
        }

        public String getUrl() {
            return url;
        }

        public boolean isVIPOPen() {
            return isVIPOPen;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setCodes(List<String> codes) {
            this.codes = codes;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVIPOPen(boolean VIPOPen) {
            isVIPOPen = VIPOPen;
        }
    }
}
