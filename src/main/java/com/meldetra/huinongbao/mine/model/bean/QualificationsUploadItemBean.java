/*
 * Carries one qualification upload slot between Android components as a Parcelable: the slot and
 * qualification ids, example type, caption and path, whether it is required, the uploaded picture
 * path and its group and position. writeToParcel writes seven fields in a fixed order and the
 * protected Parcel constructor reads them back in that same order through CREATOR, so the two must
 * be changed together. group and num are not written to the Parcel, so a copy rebuilt from one has
 * both at 0. toString lists the same seven fields and leaves out group and num.
 */
package com.meldetra.huinongbao.mine.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class QualificationsUploadItemBean implements Parcelable {

    /**
     * Android finds this public static CREATOR by name to rebuild instances; createFromParcel
     * delegates to the Parcel constructor and newArray returns an array of nulls.
     */
    public static final Creator<QualificationsUploadItemBean> CREATOR =
            new Creator<QualificationsUploadItemBean>() {
                @Override
                public QualificationsUploadItemBean createFromParcel(Parcel source) {
                    return new QualificationsUploadItemBean(source);
                }

                @Override
                public QualificationsUploadItemBean[] newArray(int size) {
                    return new QualificationsUploadItemBean[size];
                }
            };

    private Long id;
    private Long qualificationId;
    private Integer exampleType;
    private String exampleCaption;
    private Integer required;
    private String examplePath;
    private String picturePath;
    /**
     * group and num exist only in memory; they are lost when the object passes through a Parcel.
     */
    private int group;
    private int num;

    public String getExampleCaption() {
        return exampleCaption;
    }

    public String getExamplePath() {
        return examplePath;
    }

    public Integer getExampleType() {
        return exampleType;
    }

    public int getGroup() {
        return group;
    }

    public Long getId() {
        return id;
    }

    public int getNum() {
        return num;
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

    public void setGroup(int group) {
        this.group = group;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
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

    public QualificationsUploadItemBean() {
    }

    @Override
    public String toString() {
        // Prints the seven parcelled fields; group and num do not appear.
        return "QualificationsUploadItemBean{" +
                "id=" + id +
                ", qualificationId=" + qualificationId +
                ", exampleType=" + exampleType +
                ", exampleCaption='" + exampleCaption + '\'' +
                ", required=" + required +
                ", examplePath='" + examplePath + '\'' +
                ", picturePath='" + picturePath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before boxed values, so null ids, exampleType and required
        // survive the round trip as null.
        dest.writeValue(this.id);
        dest.writeValue(this.qualificationId);
        dest.writeValue(this.exampleType);
        // writeString also keeps null Strings, so a missing caption or path reads back as null.
        dest.writeString(this.exampleCaption);
        dest.writeValue(this.required);
        dest.writeString(this.examplePath);
        dest.writeString(this.picturePath);
    }

    protected QualificationsUploadItemBean(Parcel in) {
        // Reads must follow the write order exactly (id, qualificationId, exampleType,
        // exampleCaption, required, examplePath, picturePath); swapping two reads would assign
        // values to the wrong fields or fail the casts.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.qualificationId = (Long) in.readValue(Long.class.getClassLoader());
        this.exampleType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.exampleCaption = in.readString();
        this.required = (Integer) in.readValue(Integer.class.getClassLoader());
        this.examplePath = in.readString();
        this.picturePath = in.readString();
    }
}
