/*
 * Binds a sectioned list of certificates that are under review or already reviewed. Type 1 rows
 * are section headers showing the category and breed name, the time and the review status. Type 2
 * rows show one certificate's picture and title. Headers are stretched across the full width when
 * the list uses a staggered grid.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.QualificationAuditedSectionEntity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 审核中/已审核证件的证件列表
 */
public class AuditedQualificationAdapter extends BaseMultiItemQuickAdapter2<QualificationAuditedSectionEntity, BaseViewHolder2> {
    /**
     * Starts with an empty list and maps type code 1 to the header layout and 2 to the certificate
     * layout, so each entity's getItemType must return one of these two codes.
     */
    public AuditedQualificationAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_header_audited_qualifications);
        addItemType(2, R.layout.item_audited_qualifications);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, QualificationAuditedSectionEntity item) {
        // Only code 1 is treated as a header; any other type is bound as a certificate row.
        if (item.getItemType() == 1) {
            // Under a staggered grid the header must span every column, or it would sit in a
            // single column beside certificates; other layout managers skip this.
            if (helper.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) helper.itemView.getLayoutParams()).setFullSpan(true);
            }
            bindHeader(helper, item);
        } else {
            // A certificate row without auditedBean is left as it is, so a recycled view keeps its
            // previous picture and title.
            if (item.auditedBean == null)
                return;
            ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
            ImageLoadUtil.displayImage(item.auditedBean.picUrl, imageView);
            helper.setText(R.id.tv_cert_name, StringUtils.nullToEmpty((Object) item.auditedBean.title));
        }
    }


    protected void bindHeader(BaseViewHolder2 helper, QualificationAuditedSectionEntity item) {
        // With an empty breed the title is category plus suffix, so cateName "A" gives "A"
        // followed by the suffix; with breed "B" it becomes "A-B" followed by the suffix.
        if (TextUtils.isEmpty(StringUtils.nullToEmpty((Object) item.breedName))) {
            helper.setText(R.id.tv_qualification_name, StringUtils.nullToEmpty((Object) item.cateName) + UiUtil.getString2(R.string.qualification));
        } else
            helper.setText(R.id.tv_qualification_name, StringUtils.nullToEmpty((Object) item.cateName) + "-" + StringUtils.nullToEmpty((Object) item.breedName) + UiUtil.getString2(R.string.qualification));
        // time is passed on as a millisecond value.
        helper.setText(R.id.tv_time, DateUtils2.formatDateTimeMillis(Long.valueOf(item.time)));
        helper.setText(R.id.tv_qualification_status, UiUtil.getString2(item.auditing ? R.string.auditing : R.string.has_audited));
    }
}
