/*
 * Describes one picture slot of a user qualification: an example caption, path and type, the
 * uploaded picture path, the owning qualification id and a required flag. Boxed fields may be
 * null, and the accessors only store and return values.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;

public class UserQualificationPicture implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * id
     */
    private Long id;

    /**
     * 图片分类
     */
    private String exampleCaption;

    /**
     * 用户证件Id
     */
    private Long qualificationId;

    /**
     * Public, yet also wrapped by getExamplePath and setExamplePath, so it can be changed without
     * going through the setter.
     */
    public String examplePath;

    /**
     * picturePath
     */
    private String picturePath;

    /**
     * Also public and boxed: an Integer that may be null, so unboxing it needs a check first.
     */
    public Integer required;

    private Integer exampleType;

    public String getExampleCaption() {
        return exampleCaption;
    }

    public String getExamplePath() {
        return examplePath;
    }

    public Integer getExampleType() {
        return exampleType;
    }

    public Long getId() {
        return id;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public Long getQualificationId() {
        return qualificationId;
    }

    public Integer getRequired() {
        return required;
    }

    public void setExampleCaption(String exampleCaption) {
        this.exampleCaption = exampleCaption;
    }

    public void setExamplePath(String examplePath) {
        this.examplePath = examplePath;
    }

    public void setExampleType(Integer exampleType) {
        this.exampleType = exampleType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setQualificationId(Long qualificationId) {
        this.qualificationId = qualificationId;
    }

    public void setRequired(Integer required) {
        this.required = required;
    }
}
