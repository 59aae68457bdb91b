/*
 * Pairs raw image bytes with an int index, and the array is stored and returned by reference, not
 * copied.
 */
package com.meldetra.huinongbao.mine.model.bean;

import java.io.Serializable;
import java.util.Arrays;

public class CertImgByteBean implements Serializable {
    private byte[] bytes;
    private int index;

    public CertImgByteBean() {
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getIndex() {
        return index;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Arrays.toString lists every byte, so a large image gives very long output, and a null
        // array prints as null.
        return "CertImgByteBean{" +
                "index=" + index +
                ", bytes=" + Arrays.toString(bytes) +
                '}';
    }
}
