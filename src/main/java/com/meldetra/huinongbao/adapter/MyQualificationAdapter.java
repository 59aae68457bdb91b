/*
 * Lists qualifications that still need an upload, either a business license or a category/breed
 * sale qualification. It also wires each row's upload button. convert sets the title, the
 * description or update time, and status-dependent button styling. A click on a license row opens
 * UpLoadBusinessLicenseActivity. Any other row goes through
 * QualificationGuard.checkQualificationAndNavigate with its category, breed and qualification ids,
 * which casts the adapter's context to BaseActivity.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.helper.QualificationGuard;
import com.meldetra.huinongbao.mine.activity.UpLoadBusinessLicenseActivity;
import com.meldetra.huinongbao.mine.model.bean.QualificationNewResponseBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 我的资质
 */
public class MyQualificationAdapter extends BaseQuickAdapter2<QualificationNewResponseBean.AuditingBean, BaseViewHolder2> {

    public MyQualificationAdapter() {
        super(R.layout.item_my_qualifications);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, QualificationNewResponseBean.AuditingBean item) {
        // Rows with a null item or holder are skipped and keep whatever a recycled view last
        // showed.
        if (item == null || holder == null)
            return;
        TextView tv_upload = (TextView) holder.getView(R.id.tv_upload);
        TextView tv_qualification_no_upload = (TextView) holder.getView(R.id.tv_qualification_no_upload);

        TextView tv_qualification_no_pass = (TextView) holder.getView(R.id.tv_qualification_no_pass);
        TextView tv_qualification_desc = (TextView) holder.getView(R.id.tv_qualification_desc);
        // The intro is shown by default on every bind, because the license branch may replace it
        // with a time or hide it and recycled views would otherwise stay hidden.
        tv_qualification_desc.setText(StringUtils.nullToEmpty((Object) item.getIntro()));
        tv_qualification_desc.setVisibility(View.VISIBLE);

        if (item.isLicense) {
            holder.setText(R.id.tv_qualification_name, StringUtils.nullToEmpty((Object) item.getCateName()));
            // For licenses, only a positive updateTime is shown, formatted in place of the intro;
            // zero or a negative value hides the description line.
            if (item.getUpdateTime() > 0)
                holder.setText(R.id.tv_qualification_desc, DateUtils2.formatDateTimeMillis(Long.valueOf(item.getUpdateTime())));
            else
                tv_qualification_desc.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(StringUtils.nullToEmpty((Object) item.getBreedName()))) {
            // Non-license titles are category plus the for-sale suffix, or "category-breed" plus
            // the suffix when the breed is non-empty.
            holder.setText(R.id.tv_qualification_name, StringUtils.nullToEmpty((Object) item.getCateName()) + UiUtil.getString2(R.string.qualification_for_sale));
        } else
            holder.setText(R.id.tv_qualification_name, StringUtils.nullToEmpty((Object) item.getCateName()) + "-" + StringUtils.nullToEmpty((Object) item.getBreedName()) + UiUtil.getString2(R.string.qualification_for_sale));
        // Only status 4 gets the rejected styling with the red re-upload button; every other
        // status is styled as not yet uploaded, with the green button.
        boolean is_not_pass = item.getStatus() == 4;
        if (is_not_pass) {//审核不通过
            tv_upload.setText(R.string.reupload);
            tv_upload.setBackgroundResource(R.drawable.red_btn_radius_bg);
            tv_qualification_no_upload.setVisibility(View.GONE);
            tv_qualification_no_pass.setVisibility(View.VISIBLE);
        } else {//未上传
            tv_upload.setText("立即上传");
            tv_upload.setBackgroundResource(R.drawable.green_btn_radius_bg);
            tv_qualification_no_upload.setVisibility(View.VISIBLE);
            tv_qualification_no_pass.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so it always captures the item currently bound to
        // this row.
        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //经营执照上传
                if (item.isLicense) {
                    // License rows return early, so the qualification guard is never consulted for
                    // them.
                    UiUtil.startActivity(mContext, UpLoadBusinessLicenseActivity.class);
                    return;
                }
                //资质
                QualificationGuard.checkQualificationAndNavigate((BaseActivity) mContext, StringUtils.nullToEmpty(Long.valueOf(item.getCateId())), StringUtils.nullToEmpty(Long.valueOf(item.getBreedId())), item.getQualificationId());
            }
        });
    }
}
