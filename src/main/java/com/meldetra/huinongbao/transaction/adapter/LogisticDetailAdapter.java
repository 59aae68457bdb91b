/*
 * Binds one shipment record per list row. convert first hides every optional layout, then shows
 * either the carrier-company group or the private-transport group depending on the transport way
 * id. It then fills the transport type label and hands the record's voucher pictures and videos to
 * a grid. buildMediaList turns the voucher entries into LocalMedia items for that grid, and a new
 * grid adapter is made on every bind, so the grid shows only the item currently bound.
 */
package com.meldetra.huinongbao.transaction.adapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundVoucherEntity;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticDetailAdapter extends BaseQuickAdapter2<LogisticInfoBean, BaseViewHolder2> {

    public LogisticDetailAdapter() {
        super(R.layout.item_logistic_detail_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, LogisticInfoBean item) {
        // A null item skips all binding and leaves the row as it was.
        if (item == null) {
            return;
        }
        //物流信息 1 物流公司，没物流公司就代表是个人，电话和车牌号
        helper.setVisible(R.id.lay_logistic_company, false);
        helper.setVisible(R.id.lay_logistic_num, false);
        helper.setVisible(R.id.lay_company_name, false);
        helper.setVisible(R.id.lay_car_number, false);
        helper.setVisible(R.id.lay_car_phone_number, false);
        // A transport way id of 1 means a logistics company, showing its name and tracking code.
        // Any other id, including 0, is treated as individual transport, showing company name,
        // phone and vehicle.
        if (item.getTransportWayId() == 1) {
            helper.setVisible(R.id.lay_logistic_company, true);
            helper.setVisible(R.id.lay_logistic_num, true);
            helper.setVisible(R.id.lay_company_name, false);
            helper.setVisible(R.id.lay_car_number, false);
            helper.setVisible(R.id.lay_car_phone_number, false);

            helper.setText(R.id.tv_logistic_company, StringUtils.nullToEmpty((Object) item.getCompany()));
            helper.setText(R.id.tv_logistic_code, StringUtils.nullToEmpty((Object) item.getCode()));
            helper.setVisible(R.id.lay_logistic_last4Mobile, false);
        } else {
            helper.setVisible(R.id.lay_logistic_company, false);
            helper.setVisible(R.id.lay_logistic_num, false);
            helper.setVisible(R.id.lay_company_name, true);
            helper.setVisible(R.id.lay_car_number, true);
            helper.setVisible(R.id.lay_car_phone_number, true);
            helper.setVisible(R.id.lay_logistic_last4Mobile, false);

            helper.setText(R.id.tv_transport_company, StringUtils.nullToEmpty((Object) item.getCompany()));
            helper.setText(R.id.send_goods_phone_number, StringUtils.nullToEmpty((Object) item.getPhone()));
            // For individual transport the record's code field is shown as the vehicle plate
            // number.
            helper.setText(R.id.tv_car_code, StringUtils.nullToEmpty((Object) item.getCode()));
        }

        //物流类型
        if (StringUtils.isEmpty(item.getTransportWay())) {
            helper.setText(R.id.tv_logistic_type, "货运零担发货");
        } else {
            helper.setText(R.id.tv_logistic_type, StringUtils.nullToEmpty((Object) item.getTransportWay()));
        }

        // 凭证图片和视频
        GridViewExt uploadImgView = helper.getView(R.id.upload_img_view);
        PhotoVideoGridAdapter adapter = new PhotoVideoGridAdapter(mContext, buildMediaList(item));
        adapter.bindToGridView(uploadImgView);
    }

    /**
     * Each non-null voucher becomes one media entry. When its picture is non-empty the entry is an
     * image; otherwise it is a video built from the video URL. For example, a voucher with picture
     * "a.jpg" and a water logo yields an image with a watermark path, while one with an empty
     * picture and video "b.mp4" yields a video with no watermark.
     */
    private List<LocalMedia> buildMediaList(LogisticInfoBean item) {
        List<LocalMedia> localMedia = new ArrayList<>();
        List<RefundVoucherEntity> salesVouchers = item.getSalesVouchers();
        // The whole list is skipped when it is null, empty, or its first element is null; later
        // null entries are skipped one by one inside the loop.
        if (salesVouchers != null && salesVouchers.size() != 0 && salesVouchers.get(0) != null) {
            for (RefundVoucherEntity refundVoucherEntity : salesVouchers) {
                if (refundVoucherEntity == null) {
                    continue;
                }
                String picture = StringUtils.nullToEmpty((Object) refundVoucherEntity.getPicture());
                String waterLogo = StringUtils.nullToEmpty((Object) refundVoucherEntity.getWaterLogo());
                String videoUrl = StringUtils.nullToEmpty((Object) refundVoucherEntity.getVideoUrl());
                boolean pictureType = !StringUtils.isEmpty(picture);
                LocalMedia localMedia1 = new LocalMedia(
                        FilePrefixUtil.getImageUrl(pictureType ? picture : videoUrl),
                        0L,
                        pictureType ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(),
                        pictureType ? PictureMimeType.createImageType("") : PictureMimeType.createVideoType("")
                );
                // Watermarks are attached only to images, never to videos.
                if (!StringUtils.isEmpty(waterLogo) && pictureType) {
                    localMedia1.setWaterPath(FilePrefixUtil.getImageUrl(waterLogo));
                }
                localMedia.add(localMedia1);
            }
        }
        return localMedia;
    }
}
