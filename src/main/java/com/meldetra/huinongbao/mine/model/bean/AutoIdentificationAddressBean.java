/*
 * Serializable result of recognising an address: flat contact fields plus a flat list of area
 * entries, each tagged with its level. A caller rebuilds province, city and district by reading
 * each entry's level, not its position in the list.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An address recognised from pasted text: contact name, mobile, street part and the areas found
 * (level 1 province, 2 city, 3 district).
 */
public class AutoIdentificationAddressBean implements Serializable {

    private String name;
    private String cellphone;
    private String abbreviation;
    /**
     * This class fixes no order and no size, so pick an entry by its level; the list stays null
     * unless something sets it.
     */
    private List<AreaDetailBean> areas;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public List<AreaDetailBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaDetailBean> areas) {
        this.areas = areas;
    }

    public static class AreaDetailBean implements Serializable {

        private long id;
        private String name;
        /**
         * One of the levels named in the class comment; nothing here checks the range.
         */
        private int level;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
