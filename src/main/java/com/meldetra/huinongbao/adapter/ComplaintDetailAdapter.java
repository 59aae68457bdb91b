/*
 * Shows the entries of an appeal's detail in two row layouts chosen by item type. Type-one rows
 * are appeal entries whose label visibility depends on isAppealCustomer, and type-two rows are
 * complaint entries. Both types bind the same avatar, name, time and description from
 * infoDomainBean, and both pass the proof list to bindProofs. bindProofs turns the proofs into
 * media entries for a photo/video grid built with the stored context.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.AppealDetailBean;
import com.meldetra.huinongbao.mine.model.bean.ComplaintDetailListItemBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * description：申诉订单的详情信息
 */
public class ComplaintDetailAdapter extends BaseMultiItemQuickAdapter2<ComplaintDetailListItemBean, BaseViewHolder2> {
    /**
     * Used only by bindProofs, to construct the grid adapter.
     */
    private Context context;

    public ComplaintDetailAdapter(Context context) {
        super(new ArrayList<ComplaintDetailListItemBean>());
        // Each type constant maps to its own layout, and convert dispatches on the same constants.
        addItemType(ComplaintDetailListItemBean.TYPE_ONE, R.layout.item_complaint_detail_type1);
        addItemType(ComplaintDetailListItemBean.TYPE_TWO, R.layout.item_complaint_detail_type2);
        this.context = context;
    }

    /**
     * The caller must ensure infoDomainBean is non-null, and both callers check it first. Each
     * bind creates a new grid adapter over the current proofs. A null or empty list hides the grid
     * instead.
     */
    private void bindProofs(BaseViewHolder2 helper, ComplaintDetailListItemBean item, GridView gridView) {
        if (item.infoDomainBean.proofs != null && item.infoDomainBean.proofs.size() > 0) {
            List<LocalMedia> imgs = new ArrayList<>();
            for (AppealDetailBean.ProofsBean evidence : item.infoDomainBean.proofs) {
                // The path goes through FilePrefixUtil, but the watermark path set below is used
                // as given. A proof type of 1 becomes an image, and any other value becomes a
                // video; for example, type 2 is treated as video.
                LocalMedia localMedia = new LocalMedia(FilePrefixUtil.getImageUrl(StringUtils.nullToEmpty((Object) evidence.path)), 0,
                        evidence.type == 1 ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(), evidence.type == 1 ?
                        PictureMimeType.createImageType("") : PictureMimeType.createVideoType(""));
                localMedia.setWaterPath(StringUtils.nullToEmpty((Object) evidence.pathWith));
                imgs.add(localMedia);
            }
            PhotoVideoGridAdapter photoVideoGridAdapter = new PhotoVideoGridAdapter(context, imgs);
            photoVideoGridAdapter.bindToGridView(gridView);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds nothing when infoDomainBean is null.
     */
    private void bindAppealItem(BaseViewHolder2 holder, ComplaintDetailListItemBean item) {
        if (item.infoDomainBean != null) {
            ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) item.infoDomainBean.headUrl),
                (RoundedImageView) holder.getView(R.id.civ_portrait));
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty((Object) item.infoDomainBean.linkMan));
            // createTime is rendered in the "yyyy-MM-dd HH:mm" pattern.
            holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.infoDomainBean.createTime));

            // For the appeal customer the label is hidden, keeping its text. In
            // every other case it is made visible.
            if (item.infoDomainBean.isAppealCustomer == 1) {
                holder.setVisible(R.id.tv_complaint_desc_label, false);
            } else {
                holder.setVisible(R.id.tv_complaint_desc_label, true);
            }

            // 申诉描述
            holder.setText(R.id.tv_complaint_desc,
                StringUtils.nullToEmpty((Object) item.infoDomainBean.description));

            //申诉证据信息
            if (item.infoDomainBean.isAppealCustomer == 1 || (item.infoDomainBean.proofs == null
                || item.infoDomainBean.proofs.isEmpty())) {
                // The proof label is shown only for a non-appeal-customer entry that has at least
                // one proof.
                holder.setVisible(R.id.tv_complaint_proof_label, false);
            } else {
                holder.setVisible(R.id.tv_complaint_proof_label, true);
            }

            // 绑定图片
            bindProofs(holder, item, holder.getView(R.id.gridview_evaluate));
        }
    }

    /**
     * Binds the same header, description and proofs as an appeal row, but changes no label
     * visibility.
     */
    private void bindComplaintItem(BaseViewHolder2 holder, ComplaintDetailListItemBean item) {
        // 申诉投诉
        if (item.infoDomainBean != null) {
            ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) item.infoDomainBean.headUrl), (RoundedImageView) holder.getView(R.id.civ_portrait));
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty((Object) item.infoDomainBean.linkMan));
            holder.setText(R.id.tv_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.infoDomainBean.createTime));
            holder.setText(R.id.tv_complaint_desc, StringUtils.nullToEmpty((Object) item.infoDomainBean.description));
            bindProofs(holder, item, holder.getView(R.id.gridview_evaluate));
        }
    }

    @Override
    protected void convert(BaseViewHolder2 helper, ComplaintDetailListItemBean item) {
        // Unknown item types leave the row unbound.
        switch (item.getItemType()) {
            case ComplaintDetailListItemBean.TYPE_ONE:
                bindAppealItem(helper, item);
                break;
            case ComplaintDetailListItemBean.TYPE_TWO:
                bindComplaintItem(helper, item);
                break;
            default:
                break;
        }
    }
}
