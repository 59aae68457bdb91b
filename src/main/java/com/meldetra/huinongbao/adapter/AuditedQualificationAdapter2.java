/*
 * Binds one reviewed-qualification card per item, showing a name built from category and breed, an
 * update time, a status chosen by the adapter-wide auditing flag, and a three-column grid of the
 * item's picture paths. In approved mode, items that allow it show a supplement button, and
 * tapping it passes the item's category, breed and qualification ids to QualificationGuard. Every
 * optional view is reset on each bind, so recycled rows do not carry state over from an earlier
 * item.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.helper.QualificationGuard;
import com.meldetra.huinongbao.mine.model.bean.QualificationNewResponseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 已审核资质
 */
public class AuditedQualificationAdapter2 extends BaseQuickAdapter2<QualificationNewResponseBean.AuditingBean, BaseViewHolder2> {

    /**
     * The flag applies to every row at once, so set it before supplying data or refresh the
     * adapter afterwards; rows already bound keep their old status until they are rebound.
     */
    public void setAuditing(boolean auditing) {
        this.auditing = auditing;
    }

    /**
     * True switches every row to the under-review status; false shows the approved status and the
     * optional supplement button.
     */
    private boolean auditing;

    public AuditedQualificationAdapter2() {
        super(R.layout.item_header_audited_qualifications);
    }

    @Override
    protected void convert(BaseViewHolder2 baseViewHolder, QualificationNewResponseBean.AuditingBean item) {
        if (item == null) {
            return;
        }

        if (mContext == null) {
            return;
        }
        // --------------------------------------------- 绑定赋值 ---------------------------------------------

        TextView tvQualificationStatus = baseViewHolder.getView(R.id.tv_qualification_status); // 认证审核中
        TextView tvQualificationStatus1 = baseViewHolder.getView(R.id.tv_qualification_status1); // 认证审核通过
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvAddUpload = baseViewHolder.getView(R.id.tv_add_upload);
        View tvAddTips = baseViewHolder.getView(R.id.tv_add_tips);
        View tvLicenseTips = baseViewHolder.getView(R.id.tv_license_tips);

        // A license item is titled with the category name alone; other items also get the
        // qualification suffix string, with the breed joined by a hyphen when it is present.
        if (item.isLicense) {
            baseViewHolder.setText(R.id.tv_qualification_name, StringUtils.toSafeString(item.getCateName()));
        } else {
            if (TextUtils.isEmpty(StringUtils.toSafeString(item.getBreedName()))) {
                baseViewHolder.setText(R.id.tv_qualification_name, StringUtils.toSafeString(item.getCateName()) + UiUtil.getString(R.string.qualification));
            } else {
                // For example, category "A" and breed "B" give "A-B" followed by the qualification
                // string.
                baseViewHolder.setText(R.id.tv_qualification_name, StringUtils.toSafeString(item.getCateName()) + "-" + StringUtils.toSafeString(item.getBreedName()) + UiUtil.getString(R.string.qualification));
            }
        }

        // A zero or negative update time hides the time view rather than formatting it.
        if (item.getUpdateTime() > 0) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtils2.formatTime(Long.valueOf(item.getUpdateTime())));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // These three views are hidden first and only re-shown by the branches below, so a
        // recycled row never keeps tips or buttons from a previous item.
        tvAddTips.setVisibility(View.GONE);
        tvAddUpload.setVisibility(View.GONE);
        tvLicenseTips.setVisibility(View.GONE);

        if (auditing) {
            // The license tip is shown only for license items while under review.
            if (item.isLicense) {
                tvLicenseTips.setVisibility(View.VISIBLE);
            }
            tvQualificationStatus.setText(R.string.auditing);
            tvQualificationStatus.setVisibility(View.VISIBLE);
            tvQualificationStatus1.setVisibility(View.GONE);
        } else {
            tvQualificationStatus1.setText("审核已通过");
            tvQualificationStatus1.setVisibility(View.VISIBLE);
            tvQualificationStatus.setVisibility(View.GONE);
            // The supplement tip and button appear only on approved items whose replenish flag is
            // set.
            if (item.isHasReplenishBtn()) {
                tvAddTips.setVisibility(View.VISIBLE);
                tvAddUpload.setVisibility(View.VISIBLE);
            }
        }

        List<QualificationNewResponseBean.AuditingBean.PicturesBean> pictures = item.getPictures();
        List<String> list = new ArrayList<>();
        // Null lists and entries with empty paths are skipped, so the grid only receives usable
        // paths.
        if (pictures != null && pictures.size() > 0) {
            for (int i = 0; i < pictures.size(); i++) {
                if (!StringUtils.isEmpty(pictures.get(i).getPicturePath())) {
                    list.add(pictures.get(i).getPicturePath());
                }
            }
        }


        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv);
        // Each bind installs a fresh three-column grid and a new picture adapter; nested scrolling
        // is off so the outer list handles scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);

        MomentsPicAdapter picAdapter = new MomentsPicAdapter();
        recyclerView.setAdapter(picAdapter);
        picAdapter.setNewData(list);

        tvAddUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is replaced on every bind and captures this row's item; it casts
                // mContext to BaseActivity, so the adapter must be hosted in one. Category and
                // breed ids are passed as strings.
                QualificationGuard.checkQualificationAndNavigate((BaseActivity) mContext,
                        StringUtils.toSafeString(Long.valueOf(item.getCateId())),
                        StringUtils.toSafeString(Long.valueOf(item.getBreedId())),
                        item.getQualificationId());
            }

        });
    }
}
