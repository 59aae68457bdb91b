package com.dalvetro.widget.chadadapter.entity;

/**
 * A row of a {@link com.dalvetro.widget.chadadapter.BaseSectionQuickAdapter2}: either a section header or an item t.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
