/*
 * Renders the refund log timeline. Each RefundLogBean row shows the operator avatar, name, time
 * and state, plus a refusal reason, a remark, an evidence media grid, a return address and the
 * first logistics record. Two setters supply state shared by all rows: refundDetail and userId.
 * While refundDetail is null, every detail-based section is skipped. The row at adapter position
 * getDataSize() - 1 also shows the refund summary taken from refundDetail: code, type, reasons,
 * amount, grain tickets and coupons. That row takes its remark from refundDetail instead of from
 * its own item. Most sections reset their visibility before deciding, so recycled rows start
 * hidden. Copy, logistics and contact-service views are registered for child clicks.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.model.bean.LogisticsProgressBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderRefundStatus;
import com.meldetra.huinongbao.transaction.model.bean.RefundDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundLogBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundVoucherEntity;
import com.meldetra.huinongbao.transaction.util.RefundReasonUtils;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class RefundLogAdapter extends BaseQuickAdapter2<RefundLogBean, BaseViewHolder2> {

	/**
	 * The refund summary read on every bind. It is null until setRefundDetail is called.
	 */
	private RefundDetailBean refundDetail;
	/**
	 * Compared as a string with HnUserInfoManager.getUserId() to gate the buyer-only hints. It
	 * stays 0 until setUserId is called.
	 */
	private long userId;

	public RefundLogAdapter() {
		super(R.layout.item_refund_records_lay);
	}

	@Override
	protected void convert(BaseViewHolder2 helper, RefundLogBean item) {
		if (item == null) return;
		//照片
		final String headImg = StringUtils.safeString((Object) item.getPicUrl());
		// The same default drawable fills all three fallback slots of displayImage.
		ImageLoadUtil.displayImage(headImg, (ImageView) helper.getView(R.id.iv_user)
				, R.drawable.default_member_photo
				, R.drawable.default_member_photo
				, R.drawable.default_member_photo);

		helper.setText(R.id.tv_link_man, StringUtils.safeString((Object) item.getUserName()));
		helper.setText(R.id.tv_operate_time, StringUtils.safeString((Object) item.getOperateTime()));
		helper.setText(R.id.tv_refund_state, StringUtils.safeString((Object) item.getDesc()));

		// Both views start hidden and are shown only when the checks below pass.
		helper.setVisible(R.id.tv_return_goods_time, false);
		helper.setVisible(R.id.btn_contact_server, false);
		if (refundDetail != null) {
			//退款超时，当前用户可以联系平台客服
			if (refundDetail.isRefundTimeOut()
					&& HnUserInfoManager.getUserId().equals(StringUtils.safeString(userId))) {
				// Shown only when the refund has timed out and the logged-in user id equals userId
				// after StringUtils.safeString converts it.
				helper.setVisible(R.id.btn_contact_server, true);
			}

		}

		if (refundDetail != null) {
			//退款成功且有平台优惠券时显示返还提示
			helper.setVisible(R.id.tv_back_coupon_tips
					, HnUserInfoManager.getUserId().equals(StringUtils.safeString(userId))
							&& refundDetail.getSaleBackState() == OrderRefundStatus.REFUND_SUCCESS.getStatus()
							&& !StringUtils.isEmpty(refundDetail.getPlatformCouponName())
			);
		}

		if (refundDetail != null) {
			//卖家同意退货，显示买家退货剩余时间
			long diff = refundDetail.getAutoCancelGoodsTime() - refundDetail.getServerTime();
			if (HnUserInfoManager.getUserId().equals(StringUtils.safeString(userId))
				&& refundDetail.getSaleBackState() == OrderRefundStatus.SELLER_AGREE.getStatus()
				&& refundDetail.getAutoCancelGoodsTime() > 0 && diff > 0) {
				helper.setVisible(R.id.tv_return_goods_time, true);
				helper.setText(R.id.tv_return_goods_time, "剩余时间：" + DateUtils2.getDurationText(diff));
			}
		}

		//拒绝原因
		final String refuseReason = StringUtils.safeString((Object) item.getRefuseReason());
		helper.setVisible(R.id.lay_refuse_reason, !StringUtils.isEmpty(refuseReason));
		helper.setText(R.id.tv_refuse_reason, refuseReason);

		//售后退款
		helper.setVisible(R.id.lay_refund_code, false);
		helper.setVisible(R.id.tv_refund_des, false);
		helper.setVisible(R.id.lay_after_service_type, false);
		helper.setVisible(R.id.lay_refund_reason, false);
		helper.setVisible(R.id.lay_detail_reason, false);
		helper.setVisible(R.id.lay_refund_amt, false);
		helper.setVisible(R.id.lay_refund_grain_ticket, false);
		helper.setVisible(R.id.lay_refund_coupon, false);
		String backRemark;
		// Only the last row gets the summary, so it appears once, at the end of the log.
		if (refundDetail != null
				&& helper.getAdapterPosition() == getDataSize() - 1) {
			helper.setVisible(R.id.lay_refund_code, true);
			helper.setText(R.id.tv_refund_code, StringUtils.safeString((Object) refundDetail.getSalebackCode()));

			helper.setVisible(R.id.lay_after_service_type, refundDetail.isSale());
			// A backType of 3 means return and refund. Any other value is shown as refund only.
			helper.setText(R.id.tv_after_service_type, refundDetail.getBackType() == 3 ? "退货退款" : "仅退款");

			final String backReason = StringUtils.safeString((Object) refundDetail.getBackReason());
			helper.setVisible(R.id.lay_refund_reason, !StringUtils.isEmpty(backReason));
			helper.setText(R.id.tv_reason, backReason);

			final String backDetailReason = StringUtils.safeString((Object) refundDetail.getBackDetailReason());
			helper.setVisible(R.id.lay_detail_reason, !StringUtils.isEmpty(backDetailReason));
			helper.setText(R.id.tv_detail_reason, backDetailReason);

			double buyerRefundAmount = refundDetail.getBuyerRefundAmount();
			helper.setVisible(R.id.lay_refund_amt, buyerRefundAmount > 0);
			// The text is set even while hidden. For example, 12.5 formats as "12.50" after the
			// R.string.money prefix.
			helper.setText(R.id.tv_refund_amt, mContext.getString(R.string.money) + new DecimalFormat("0.00").format(buyerRefundAmount));

			//粮票退款
			int grainNum = refundDetail.getGrainNum();
			if(grainNum > 0){
				helper.setVisible(R.id.lay_refund_grain_ticket, true);
				// Locale.US keeps a dot as the decimal separator. For example, grainNum 3 and
				// grainAmount 1.5 give "3张（抵用1.50元）".
				helper.setText(R.id.tv_refund_grain_ticket
						, String.format(Locale.US,"%s张（抵用%.2f元）"
								, grainNum, refundDetail.getGrainAmount()));
			}
			//优惠券
			String couponText = RefundReasonUtils.buildCouponText(refundDetail);
			helper.setVisible(R.id.lay_refund_coupon, !StringUtils.isEmpty(couponText));
			helper.setText(R.id.tv_refund_coupon, couponText);

			// On the last row, the summary's remark replaces the row's own remark.
			backRemark = refundDetail.getBackRemark();
		} else {
			//补充说明
			backRemark = item.getBackRemark();
		}
		// An empty remark leaves the view hidden, as set by the reset above.
		if (!StringUtils.isEmpty(backRemark)) {
			helper.setVisible(R.id.tv_refund_des, true);
			String text = "补充说明：" + backRemark;
			SpannableStringBuilder builder = new SpannableStringBuilder(text);
			// The span covers characters 0 to 5, which is exactly the five-character prefix
			// "补充说明：". It colors that prefix #444444 and leaves the remark in the view's own
			// color.
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			helper.setText(R.id.tv_refund_des, builder);
		}
		//凭证
		GridView gvEvidence = (GridViewExt)helper.getView(R.id.gv_evidence);
		List<LocalMedia> mediaListData = buildLocalMedia(item);
		// A new grid adapter is built on every bind from this row's vouchers. The grid is hidden
		// when there are none.
		if (mediaListData.size() > 0) {
			gvEvidence.setVisibility(View.VISIBLE);
			PhotoVideoGridAdapter mediaAdapter = new PhotoVideoGridAdapter(mContext, mediaListData);
			mediaAdapter.bindToGridView(gvEvidence);
		} else {
			gvEvidence.setVisibility(View.GONE);
		}
		//收货地址
		RefundLogBean.RefundAddressBean refundAddressDto = item.getRefundAddressDto();
		// The address block and its copy button are shown only when the row has an address DTO.
		if (refundAddressDto != null) {
			helper.setVisible(R.id.lay_receive_address, true);
			helper.setText(R.id.tv_receive_name, StringUtils.safeString((Object) refundAddressDto.getName()));
			helper.setText(R.id.tv_mobile, StringUtils.safeString((Object) refundAddressDto.getMobile()));
			helper.setText(R.id.tv_receive_address, StringUtils.safeString((Object) refundAddressDto.getAddress()));
			helper.setVisible(R.id.btn_copy_address, true);
		} else {
			helper.setVisible(R.id.lay_receive_address, false);
		}

		// Logistics views go back to their defaults: hidden, with the bottom divider shown. Only a
		// non-empty transport list changes them.
		helper.setVisible(R.id.lay_logistics,false);
		helper.setVisible(R.id.lay_more_logistics,false);
		helper.setVisible(R.id.view_bottom,true);

		if(item.getTransportDtoList() != null && !item.getTransportDtoList().isEmpty()){

			// Only the first transport record is shown. The "more" link appears when there is more
			// than one.
			LogisticsProgressBean logisticsProgressBean = item.getTransportDtoList().get(0);
			// A null first record returns here, so the click registrations at the end of convert
			// are skipped for this row.
			if (logisticsProgressBean == null) return;

			helper.setVisible(R.id.lay_more_logistics,item.getTransportDtoList().size() > 1);
			helper.setVisible(R.id.lay_logistics,true);
			helper.setVisible(R.id.view_bottom,false);

			View view_Progress_bar = helper.getView(R.id.view_Progress_bar);
			RelativeLayout.LayoutParams barParam = (RelativeLayout.LayoutParams) view_Progress_bar.getLayoutParams();
			// The bar's height from the first bind is cached in the view's tag under its own id
			// and restored on each bind. This keeps the shortening below from adding up on
			// recycled rows. For example, a 78dp bar cut to 33dp is back at 78dp on the next bind.
			Object barHeight = view_Progress_bar.getTag(R.id.view_Progress_bar);
			if (barHeight == null) {
				barHeight = barParam.height;
				view_Progress_bar.setTag(R.id.view_Progress_bar, barHeight);
			}
			barParam.height = (Integer) barHeight;

			// A transportWayId of 1 is treated as courier logistics with a tracking number. Any
			// other value is shown as a freight carrier with a phone number.
			if(logisticsProgressBean.getTransportWayId() == 1){
				//物流
				helper.setText(R.id.tv_logistics_company, "物流公司：" + StringUtils.safeString((Object) logisticsProgressBean.getCompany()));
				helper.setText(R.id.tv_code, "物流单号：" + StringUtils.safeString((Object) logisticsProgressBean.getCode()));

				if(logisticsProgressBean.getTraces() != null
						&& logisticsProgressBean.getTraces().size() > 0){
					// Only the first trace is shown: its station text and its time.
					helper.setText(R.id.tv_logistic_des
							, StringUtils.safeString((Object) logisticsProgressBean.getTraces().get(0).getAcceptStation()));
					helper.setText(R.id.tv_time
							, StringUtils.safeString((Object) logisticsProgressBean.getTraces().get(0).getAcceptTime()));
					helper.setVisible(R.id.tv_time,true);
				} else {
					helper.setText(R.id.tv_logistic_des, "暂无详细物流信息");
					helper.setVisible(R.id.tv_time,false);

					RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams)view_Progress_bar.getLayoutParams();
					// The bar is shortened in place. Negative MATCH_PARENT or WRAP_CONTENT values
					// never pass the check. For example, a 78dp bar becomes 33dp.
					if(layParam.height >= UiUtil.dp2px(78f)){
						layParam.height = layParam.height - UiUtil.dp2px(45f);
					}
				}

			} else {

				helper.setText(R.id.tv_logistics_company, "承运公司/个人：" + StringUtils.safeString((Object) logisticsProgressBean.getCompany()));
				helper.setText(R.id.tv_code, "联系电话：" + StringUtils.safeString((Object) logisticsProgressBean.getPhone()));

				helper.setText(R.id.tv_logistic_des, StringUtils.safeString((Object) "由于卖家选择的物流方式为货运零担发货，\n请联系卖家查看运输情况"));
				helper.setVisible(R.id.tv_time,false);

				// The freight layout removes one line. A bar of at least 78dp is cut by 25dp, so
				// 78dp becomes 53dp.
				RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams)view_Progress_bar.getLayoutParams();
				if(layParam.height >= UiUtil.dp2px(78f)){
					layParam.height = layParam.height - UiUtil.dp2px(25f);
				}

			}

			helper.setVisible(R.id.iv_logistics_right,true);
		}

		// Registered on every bind so the adapter's child-click listener gets these views from
		// whichever row they are on.
		helper.addOnClickListener(R.id.btn_copy_address);
		helper.addOnClickListener(R.id.tv_copy);
		helper.addOnClickListener(R.id.lay_logistics);
		helper.addOnClickListener(R.id.lay_more_logistics);
		helper.addOnClickListener(R.id.btn_contact_server);
	}

	/**
	 * Turns each sales voucher into a LocalMedia. It becomes a photo when its picture is non-empty
	 * and otherwise a video built from videoUrl. Every path goes through
	 * FilePrefixUtil.getImageUrl. A null item or an empty voucher list gives an empty list.
	 */
	private List<LocalMedia> buildLocalMedia(RefundLogBean item) {
		List<LocalMedia> data = new ArrayList<>();
		if (item == null) return data;
		List<RefundVoucherEntity> salesVouchers = item.getSalesVouchers();
		if (salesVouchers == null || salesVouchers.isEmpty()) {
			return data;
		}
		for (RefundVoucherEntity entity : salesVouchers) {
			String picture = StringUtils.safeString((Object) entity.getPicture());
			String waterLogo = StringUtils.safeString((Object) entity.getWaterLogo());
			String videoUrl = StringUtils.safeString((Object) entity.getVideoUrl());
			boolean isPhoto = !StringUtils.isEmpty(picture);
			String mediaPath = isPhoto ? picture : videoUrl;
			LocalMedia media = new LocalMedia(
					FilePrefixUtil.getImageUrl(mediaPath),
					0,
					isPhoto ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(),
					isPhoto ? PictureMimeType.createImageType("") : PictureMimeType.createVideoType(""));

			// Only photos get a watermark path, even when a video voucher carries a waterLogo.
			if (!StringUtils.isEmpty(waterLogo) && isPhoto) {
				media.setWaterPath(FilePrefixUtil.getImageUrl(waterLogo));
			}
			data.add(media);
		}
		return data;
	}

	/**
	 * This only stores the detail. Rows already bound show it only after they bind again.
	 */
	public void setRefundDetail(RefundDetailBean refundDetail) {
		this.refundDetail = refundDetail;
	}

	/**
	 * This only stores the id that the buyer-only checks in convert compare against.
	 */
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
