/*
 * Holds one record made of a model string, an integer pk and a nested ObjFieldsEntity with display
 * data. That data covers a title, subtitle and description, desktop and mobile pictures, a click
 * URL and count, availability and expiry times, an order index, a content position and a deleted
 * flag. Both classes extend Entity and only store values through getters and setters, with no
 * parsing or checks. Each toString prints every field, and the outer one embeds the nested
 * object's string.
 */
package com.meldetra.huinongbao.sale.model.bean;

import com.meldetra.huinongbao.entity.Entity;

public class HomeObjEntity extends Entity {
    /**
     * Null until set; nothing here creates a default instance.
     */
    private ObjFieldsEntity fields;
    private String model;
    /**
     * An int, so it defaults to 0 when never set.
     */
    private int pk;

    public ObjFieldsEntity getFields() {
        return fields;
    }

    public String getModel() {
        return model;
    }

    public int getPk() {
        return pk;
    }

    public void setFields(ObjFieldsEntity fields) {
        this.fields = fields;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    /**
     * String concatenation calls fields.toString; a null fields prints as fields=null and does not
     * throw.
     */
    @Override
    public String toString() {
        return "HomeObjEntity{" +
                "fields=" + fields +
                ", model='" + model + '\'' +
                ", pk=" + pk +
                '}';
    }

    /**
     * Static nested, so unlike the inner classes of HomeAgriculturalSchool it can be created on
     * its own without an outer HomeObjEntity.
     */
    public static class ObjFieldsEntity extends Entity{
        /**
         * Kept as a String along with available_until and sys_expiry_time; this class never parses
         * or compares these times.
         */
        private String available_from;
        private String entity_type;
        /**
         * Defaults to false; nothing here filters out records with deleted set.
         */
        private boolean deleted;
        private String desc;
        private String available_until;
        /**
         * The name is spelled as it stands. Both int fields here default to 0 when absent.
         */
        private int oder_index;
        private int entity_content_pos;
        private String entity_id;
        private String sys_expiry_time;
        private String title;
        private String sub_title;
        private String desktop_picture;
        private String mobile_picture;
        /**
         * A String, not a number, so any arithmetic needs parsing elsewhere.
         */
        private String click_count;
        private String click_url;

        public String getAvailable_from() {
            return available_from;
        }

        public String getAvailable_until() {
            return available_until;
        }

        public String getClick_count() {
            return click_count;
        }

        public String getClick_url() {
            return click_url;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesktop_picture() {
            return desktop_picture;
        }

        public int getEntity_content_pos() {
            return entity_content_pos;
        }

        public String getEntity_id() {
            return entity_id;
        }

        public String getEntity_type() {
            return entity_type;
        }

        public String getMobile_picture() {
            return mobile_picture;
        }

        public int getOder_index() {
            return oder_index;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getSys_expiry_time() {
            return sys_expiry_time;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setAvailable_from(String available_from) {
            this.available_from = available_from;
        }

        public void setAvailable_until(String available_until) {
            this.available_until = available_until;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDesktop_picture(String desktop_picture) {
            this.desktop_picture = desktop_picture;
        }

        public void setEntity_content_pos(int entity_content_pos) {
            this.entity_content_pos = entity_content_pos;
        }

        public void setEntity_id(String entity_id) {
            this.entity_id = entity_id;
        }

        public void setEntity_type(String entity_type) {
            this.entity_type = entity_type;
        }

        public void setMobile_picture(String mobile_picture) {
            this.mobile_picture = mobile_picture;
        }

        public void setOder_index(int oder_index) {
            this.oder_index = oder_index;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setSys_expiry_time(String sys_expiry_time) {
            this.sys_expiry_time = sys_expiry_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints desc after sub_title, not in its declared place, and quotes every String
            // field while leaving deleted and the ints unquoted.
            return "ObjFieldsEntity{" +
                    "available_from='" + available_from + '\'' +
                    ", entity_type='" + entity_type + '\'' +
                    ", deleted=" + deleted +
                    ", available_until='" + available_until + '\'' +
                    ", oder_index=" + oder_index +
                    ", entity_content_pos=" + entity_content_pos +
                    ", entity_id='" + entity_id + '\'' +
                    ", sys_expiry_time='" + sys_expiry_time + '\'' +
                    ", title='" + title + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", desktop_picture='" + desktop_picture + '\'' +
                    ", mobile_picture='" + mobile_picture + '\'' +
                    ", click_count='" + click_count + '\'' +
                    ", click_url='" + click_url + '\'' +
                    '}';
        }
    }
}
