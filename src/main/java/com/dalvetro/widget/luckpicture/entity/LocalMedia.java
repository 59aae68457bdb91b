/*
 * Data holder for one media item that moves between the selector and its callers both as a
 * Serializable result extra and as a Parcelable. Per-item flags such as uid, main and cover are
 * stored as string entries in exMap and read by the helper methods. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both together.
 */
package com.dalvetro.widget.luckpicture.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One picked or shot picture / video: its local path (or url), the cut, compressed, watermarked and
 * uploaded variants, and its type (mimeType 1 image, 2 video, 3 audio; pictureType e.g. "image/jpeg").
 */
public class LocalMedia implements Serializable, Parcelable {
    private String path;
    private String compressPath;
    private String cutPath;
    private String waterPath;
    private String uploadPath;
    private long duration;
    private boolean isChecked;
    private boolean isCut;
    private int position;
    private int num;
    /**
     * mimeType and pictureType are set independently and can disagree; isPicture checks both.
     */
    private int mimeType;
    private String pictureType;
    private boolean compressed;
    private int width;
    private int height;
    /**
     * Starts at 100 and has only a getter here; only the Parcel constructor replaces it.
     */
    private int percent = 100;
    private Map<String, String> exMap;

    public LocalMedia() {
    }

    /**
     * All fields not passed in keep their defaults: null paths and exMap, 0 sizes, false flags and
     * percent 100.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public String getCutPath() { return cutPath; }
    public void setCutPath(String cutPath) { this.cutPath = cutPath; }
    public String getWaterPath() { return waterPath; }
    public void setWaterPath(String waterPath) { this.waterPath = waterPath; }
    public String getUploadPath() { return uploadPath; }
    public void setUploadPath(String uploadPath) { this.uploadPath = uploadPath; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public boolean isChecked() { return isChecked; }
    public void setChecked(boolean checked) { isChecked = checked; }
    public boolean isCut() { return isCut; }
    public void setCut(boolean cut) { isCut = cut; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public int getMimeType() { return mimeType; }
    public void setMimeType(int mimeType) { this.mimeType = mimeType; }
    public String getPictureType() { return pictureType; }
    public void setPictureType(String pictureType) { this.pictureType = pictureType; }
    public boolean isCompressed() { return compressed; }
    public void setCompressed(boolean compressed) { this.compressed = compressed; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getPercent() { return percent; }
    public Map<String, String> getExMap() { return exMap; }
    public void setExMap(Map<String, String> exMap) { this.exMap = exMap; }

    /** True for a picture (not a video or audio). */
    public boolean isPicture() {
        // Either signal marks a non-picture: mimeType 2 or 3, or a pictureType starting with
        // "video". For example, mimeType 1 with "video/mp4" gives false, while mimeType 0 with a
        // null type gives true.
        return mimeType != 2 && mimeType != 3 && (pictureType == null || !pictureType.startsWith("video"));
    }

    /** True when both carry the same "uid" in their ex maps (the preview tags items with it), or neither has one. */
    public boolean exUidSame(LocalMedia other) {
        String mine = exMap == null ? null : exMap.get("uid");
        String theirs = other == null || other.exMap == null ? null : other.exMap.get("uid");
        // The comparison tolerates nulls: two items without a uid count as the same, and a null
        // other counts as having no uid.
        return mine == null ? theirs == null : mine.equals(theirs);
    }

    /** True when the ex map marks this video as the main one. */
    public boolean isMain() {
        // Boolean.parseBoolean treats a missing entry, or any text other than "true" in any case,
        // as false.
        return exMap != null && Boolean.parseBoolean(exMap.get("isMain"));
    }

    /** The cover a video carries in its ex map (see GridImageAdapter), else null. */
    public String getCover() {
        return exMap == null ? null : exMap.get("cover");
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        cutPath = in.readString();
        waterPath = in.readString();
        uploadPath = in.readString();
        duration = in.readLong();
        // Booleans travel as single bytes, 1 for true, matching writeToParcel.
        isChecked = in.readByte() != 0;
        isCut = in.readByte() != 0;
        position = in.readInt();
        num = in.readInt();
        mimeType = in.readInt();
        pictureType = in.readString();
        compressed = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        percent = in.readInt();
        // The map is read last because it is written last; a null map comes back as null.
        exMap = readMap(in);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> readMap(Parcel in) {
        // The cast holds because writeToParcel stores either a HashMap of strings or null here.
        return (Map<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(cutPath);
        dest.writeString(waterPath);
        dest.writeString(uploadPath);
        dest.writeLong(duration);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isCut ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(num);
        dest.writeInt(mimeType);
        dest.writeString(pictureType);
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(percent);
        // The map is copied into a HashMap, which is Serializable, so whatever Map implementation
        // was set can be written.
        dest.writeSerializable(exMap == null ? null : new HashMap<>(exMap));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild items from a Parcel, through the protected Parcel constructor.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
