/*
 * Holds a serializable pair of an int and a list of ListBean items, each a plain record of three
 * strings, an image string and two ints. Nothing is computed, so every getter returns exactly what
 * its setter stored, and the int fields read 0 until set.
 */
package com.meldetra.huinongbao.moments.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：圈子-首页-热门圈子实体类
 */
public class HomeCircleHotBean implements Serializable {

    private int after;
    /**
     * Stays null until setList is called, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public int getAfter() {
        return after;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setAfter(int after) {
        this.after = after;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so items can be built and serialized without an outer instance. It implements
     * Serializable itself because serializing the outer bean also serializes every element of its
     * list.
     */
    public static class ListBean implements Serializable {

        private String circleName;
        private String id;
        private String image;
        private int scriptType;
        private int superscript;

        public String getCircleName() {
            return circleName;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getScriptType() {
            return scriptType;
        }

        public int getSuperscript() {
            return superscript;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setScriptType(int scriptType) {
            this.scriptType = scriptType;
        }

        public void setSuperscript(int superscript) {
            this.superscript = superscript;
        }
    }
}
