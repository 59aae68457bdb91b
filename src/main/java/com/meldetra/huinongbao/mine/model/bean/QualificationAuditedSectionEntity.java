/*
 * Makes one entry of a sectioned list of qualification audit records, where each entry is either a
 * header or an audit record. The constructor used fixes the kind: the four-argument one builds a
 * header with auditing flag, category names and time, and the AuditedBean one builds a record row.
 * getItemType reports that kind so a multi-type list adapter can choose the row layout.
 */
package com.meldetra.huinongbao.mine.model.bean;

import com.dalvetro.widget.chadadapter.entity.MultiItemEntity;
public class QualificationAuditedSectionEntity implements MultiItemEntity {

    /**
     * 标题
     */
    public final static int TYPE_HEADER = 1;
    /**
     * 审核记录
     */
    public final static int TYPE_ITEM = 2;
    /**
     * Final and set only in the constructors, so an entry never changes between header and record.
     */
    private final int itemType;
    //    是否审核中
    public boolean auditing;
    //    主分类
    public String cateName;
    //    子分类
    public String breedName;
    //    时间
    public long time;

    /**
     * @param auditing 是否审核中
     * @param cateName 主分类
     * @param breedName 子分类
     * @param time 时间
     */
    public QualificationAuditedSectionEntity(boolean auditing, String cateName, String breedName,
                                             long time) {
        this.auditing = auditing;
        // A header never gets an auditedBean, so auditedBean stays null on header entries.
        itemType = TYPE_HEADER;
        this.cateName = cateName;
        this.breedName = breedName;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Set only by the record constructor; on a record entry the header fields stay at their
     * defaults (false, null, 0).
     */
    public AuditedBean auditedBean;

    public QualificationAuditedSectionEntity(AuditedBean auditedBean) {
        itemType = TYPE_ITEM;
        this.auditedBean = auditedBean;
    }
}
