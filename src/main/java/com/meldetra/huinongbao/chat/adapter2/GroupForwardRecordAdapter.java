/*
 * Renders the history of group-forwarded messages as a list mixing record rows with time-group
 * header rows; the constructor gives each type its own layout. A record row shows the delivery
 * count, the recipient names and a preview chosen by msgCategory: plain text, a coupon card, a
 * supply card or a live card. Card previews are decoded with JsonUtil from the contentJson of the
 * first msgDetails entry; a missing entry or a null decode result hides that card. Each category
 * branch hides the other three preview containers, so only one shows.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.GroupForwardRecordBean;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import app.ui.input.DensityUtils;

import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.Locale;

public class GroupForwardRecordAdapter extends BaseMultiItemQuickAdapter2<GroupForwardRecordBean, BaseViewHolder2> {

    public GroupForwardRecordAdapter() {
        super(new ArrayList<>());
        addItemType(GroupForwardRecordBean.TYPE_INFO, R.layout.layout_item_group_forward_records);
        addItemType(GroupForwardRecordBean.TYPE_TIME, R.layout.item_group_forward_records_time);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, GroupForwardRecordBean bean) {
        // Dispatches on the holder's view type rather than a bean field, so the branch always
        // matches the layout inflated for the row.
        switch (helper.getItemViewType()) {
            case GroupForwardRecordBean.TYPE_INFO:
                // Shows successes over total. Example: sucessNum 3 and totalNum 5 give 接收对象：3/5.
                helper.setText(R.id.tv_forward_count, String.format("接收对象：%d/%d", bean.sucessNum, bean.totalNum));
                helper.setText(R.id.tv_forward_names, StringUtils.toStringSafe((Object) bean.recNames));
                switch (bean.msgCategory) {
                    // Categories 0 and 1 both render msgContent as plain text. A msgCategory
                    // outside 0 to 4 changes no preview visibility.
                    case 0:
                    case 1:
                        helper.setText(R.id.tv_forward_title, StringUtils.toStringSafe((Object) bean.msgContent));
                        helper.setVisible(R.id.tv_forward_title, true);
                        helper.setVisible(R.id.ll_coupon, false);
                        helper.setVisible(R.id.rl_supply, false);
                        helper.setVisible(R.id.rl_live, false);
                        break;
                    case 2:
                        helper.setVisible(R.id.rl_supply, false);
                        helper.setVisible(R.id.tv_forward_title, false);
                        helper.setVisible(R.id.rl_live, false);
                        // 优惠券显示
                        if (bean.msgDetails != null && bean.msgDetails.length > 0) {
                            helper.setVisible(R.id.ll_coupon, true);
                            // Only the first detail entry is read, and a null decode result hides
                            // the coupon card.
                            SendCouponBean.CouponBean couponBean = JsonUtil.fromJson(bean.msgDetails[0].contentJson, SendCouponBean.CouponBean.class);
                            if (couponBean != null) {
                                helper.setText(R.id.tv_coupon_condition, "满" + couponBean.getMinPoint() + "元可用");
                                TextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
                                // Example: amount 20 gives "¥20". The span from 0 to 1 sets only
                                // the ¥ sign to 17dp, converted to pixels for the view's context,
                                // while the digits keep the layout's size.
                                SpannableStringBuilder ss = new SpannableStringBuilder("¥" + StringUtils.toStringSafe(Integer.valueOf(couponBean.getAmount())));
                                ss.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(tvCouponPrice.getContext(), 17.0F)), 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvCouponPrice.setText(ss);
                                helper.setText(R.id.tv_coupon_name, couponBean.getName());
                                helper.setText(R.id.tv_coupon_title, "发送了”" + couponBean.getName() + "“");
                                // The validity text is the start and end times formatted as
                                // yyyy.MM.dd and joined with a hyphen.
                                helper.setText(R.id.tv_coupon_date, "有效期 " + DateUtils2.formatTime("yyyy.MM.dd", couponBean.getStartTime()) + "-" + DateUtils2.formatTime("yyyy.MM.dd", couponBean.getEndTime()));

                            } else {
                                helper.setVisible(R.id.ll_coupon, false);
                            }
                        } else {
                            helper.setVisible(R.id.ll_coupon, false);
                        }
                        break;
                    case 3:
                        helper.setVisible(R.id.ll_coupon, false);
                        helper.setVisible(R.id.tv_forward_title, false);
                        helper.setVisible(R.id.rl_live, false);
                        if (bean.msgDetails != null && bean.msgDetails.length > 0) {
                            helper.setVisible(R.id.rl_supply, true);
                            MySupplyItemBeanNew supplyBean = JsonUtil.fromJson(bean.msgDetails[0].contentJson, MySupplyItemBeanNew.class);
                            if (supplyBean != null) {
                                // The picture URL falls back to the mianPicUrl field when
                                // mainPicUrl is empty.
                                ImageLoadUtil.displayImage(StringUtils.toStringSafe(TextUtils.isEmpty(supplyBean.mainPicUrl) ? (Object) supplyBean.mianPicUrl : (Object) supplyBean.mainPicUrl),
                                        (ImageView) helper.getView(R.id.ri_supply_image));
                                helper.setText(R.id.tv_supply_name, supplyBean.title);
                                // A positive maxPrice that differs from price shows a two-decimal
                                // range and hides the unit. The return then exits convert, since
                                // no later step in this row has work to do.
                                if (supplyBean.maxPrice > 0 && supplyBean.maxPrice != supplyBean.price) {
                                    helper.setText(R.id.tv_supply_money, String.format(Locale.ENGLISH, "%.2f~%.2f", supplyBean.price, supplyBean.maxPrice));
                                    helper.setVisible(R.id.tv_supply_unit, false);
                                    return;
                                }
                                // A zero price shows 面议 with no unit. Otherwise the unit view
                                // shows 元/ followed by the unit.
                                if (supplyBean.price == 0) {
                                    helper.setText(R.id.tv_supply_money, "面议");
                                    helper.setVisible(R.id.tv_supply_unit, false);
                                } else {
                                    helper.setText(R.id.tv_supply_money, StringUtils.toStringSafe(Double.valueOf(supplyBean.price)));
                                    helper.setVisible(R.id.tv_supply_unit, true);
                                    helper.setText(R.id.tv_supply_unit, "元/" + supplyBean.unit);
                                }
                            } else {
                                helper.setVisible(R.id.rl_supply, false);
                            }
                        } else {
                            helper.setVisible(R.id.rl_supply, false);
                        }
                        break;
                    case 4:
                        helper.setVisible(R.id.ll_coupon, false);
                        helper.setVisible(R.id.tv_forward_title, false);
                        helper.setVisible(R.id.rl_supply, false);
                        if (bean.msgDetails != null && bean.msgDetails.length > 0) {
                            helper.setVisible(R.id.rl_live, true);
                            // The live card takes its image, title and start time from the decoded
                            // attachment.
                            LiveCardAttachment liveCardAttachment = JsonUtil.fromJson(bean.msgDetails[0].contentJson, LiveCardAttachment.class);
                            if (liveCardAttachment != null) {
                                ImageLoadUtil.displayImage(StringUtils.toStringSafe((Object) liveCardAttachment.getImage()), (ImageView) helper.getView(R.id.ri_live_image));
                                TextView tvName = helper.getView(R.id.tv_live_name);
                                TextView tvTime = helper.getView(R.id.tv_live_time);
                                tvName.setText(liveCardAttachment.getTitle());
                                String time = "";
                                // startTime is parsed as a long. If the parse or the formatting
                                // throws, time stays empty and the row shows only the 直播时间 prefix.
                                try {
                                    time = DateUtils2.formatMinute(Long.valueOf(liveCardAttachment.getStartTime()));
                                } catch (Exception e) {
                                }
                                tvTime.setText("直播时间 " + time);
                            } else {
                                helper.setVisible(R.id.rl_live, false);
                            }
                        } else {
                            helper.setVisible(R.id.rl_live, false);
                        }
                        break;
                }
                break;
            case GroupForwardRecordBean.TYPE_TIME:
                // Time headers show the precomputed groupTime text unchanged.
                helper.setText(R.id.tv_group_time, bean.groupTime);
                break;
        }
    }
}
