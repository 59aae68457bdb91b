/*
 * Carries a request code and a raw parameter map, plus optional extras: an AdvCompanyParamBean, a
 * content string, and selected, loaded and price state. Each constructor fills code and params and
 * at most one of advParam or content. Everything can be changed later through setters.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.mine.model.bean.AdvCompanyParamBean;

import java.util.HashMap;

public class AdvRequestEvent {

    private int code;
    /**
     * Raw HashMap with no key or value types, so readers must cast what they take out.
     */
    private HashMap params;
    private AdvCompanyParamBean advParam;
    /**
     * selected, loaded and price start as false, false and 0.0, since no constructor sets them.
     */
    private boolean selected;
    private boolean loaded;
    private double price;
    private String content;

    /**
     * Leaves advParam and content null.
     */
    public AdvRequestEvent(int code, HashMap params) {
        this.code = code;
        this.params = params;
    }

    /**
     * Leaves advParam null.
     */
    public AdvRequestEvent(int code, HashMap params, String content) {
        this.code = code;
        this.params = params;
        this.content = content;
    }

    /**
     * Leaves content null.
     */
    public AdvRequestEvent(int code, HashMap params, AdvCompanyParamBean advParam) {
        this.code = code;
        this.params = params;
        this.advParam = advParam;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public HashMap getParams() {
        return params;
    }

    public int getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public AdvCompanyParamBean getAdvParam() {
        return advParam;
    }

    public void setAdvParam(AdvCompanyParamBean advParam) {
        this.advParam = advParam;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setParams(HashMap params) {
        this.params = params;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
