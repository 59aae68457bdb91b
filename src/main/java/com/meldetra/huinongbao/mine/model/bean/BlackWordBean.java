/*
 * Marks one keyword match by its start and end positions, with a replaceability flag.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class BlackWordBean {
    /**
     * 可替换内容起始位置
     */
    public int start;

    /**
     * 可替换内容结束位置
     */
    public int end;

    /**
     * 是否可替换，0：不可替换， 1：可替换
     */
    public int wordType;

    public String keyword;
}
