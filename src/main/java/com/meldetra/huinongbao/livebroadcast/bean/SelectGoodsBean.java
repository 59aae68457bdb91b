/*
 * Describes one selectable goods item through public fields. Equality and hashing use supplyId
 * alone, so hash-based collections and List.contains treat items with the same supplyId as one
 * item, whatever their id, price or title. LinkSelectGoodsBean groups such items under a
 * category-names string.
 */
package com.meldetra.huinongbao.livebroadcast.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SelectGoodsBean implements Serializable{

    public String cateName;
    public String price;
    public String specification;
    public int sort;
    public String title;
    public String unit;
    public String url170;
    public String url400;
    public String jumpPage;

    public Long id;
    public String supplyId;
    public int supplyShowStyle;
    public List<LiveSpecBean> spec;
    public int idLabel;
    public HashMap<Integer,String> specName;

    // Two goods are the same when their supplyId matches
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(obj instanceof SelectGoodsBean){
            SelectGoodsBean bean = (SelectGoodsBean)obj;
            // supplyId must be non-null on this instance, or a NullPointerException is thrown
            // here. A null supplyId on the other bean only yields false.
            if(supplyId.equals(bean.supplyId)){
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // For example, supplyId "a" has hashCode 97, giving 31 * 17 + 97 = 624. Because only
        // supplyId is used, this agrees with equals. A null supplyId throws NullPointerException
        // here as well.
        hash = 31 * hash + supplyId.hashCode();
        return hash;
    }

    public static class LinkSelectGoodsBean{

        private String cateNames;
        private List<SelectGoodsBean> supplies;

        public String getCateNames() {
            return cateNames;
        }

        public List<SelectGoodsBean> getSupplies() {
            return supplies;
        }

        public void setCateNames(String cateNames) {
            this.cateNames = cateNames;
        }

        public void setSupplies(List<SelectGoodsBean> supplies) {
            this.supplies = supplies;
        }
    }
}
