/*
 * Binds each business invitation message to a list row, showing one of four content areas chosen
 * by message category: plain text, a coupon card, a supply card or a live-stream card. Card data
 * comes from parsing the first detail entry's contentJson into the matching bean. When details are
 * missing or parsing yields null, that card is hidden. Check mode and row width are adapter-wide
 * settings read on every bind. setCheckMode rebinds all rows, while setWidth takes effect as rows
 * are next bound.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.model.bean.BusinessInviteBean;
import com.meldetra.huinongbao.chat.model.bean.LiveCardAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.MySupplyItemBeanNew;
import com.meldetra.huinongbao.mine.model.bean.SendCouponBean;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.CircleImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;
import java.util.Locale;

public class BusinessInviteAdapter extends BaseQuickAdapter2<BusinessInviteBean, BaseViewHolder2> {

    /**
     * Row content width in pixels; 0 means the width from the layout is kept.
     */
    private int mWidth;
    /**
     * When true, every row shows its check icon; toggled through setCheckMode.
     */
    boolean mCheckMode = false;

    public BusinessInviteAdapter() {
        super(R.layout.item_business_invitation);

    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public boolean isCheckMode() {
        return mCheckMode;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, BusinessInviteBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) constraintLayout.getLayoutParams();
        // The params are rewritten only when a width was set and differs from the current one, so
        // repeated binds skip a relayout. The cast requires cl_content to sit inside a
        // LinearLayout.
        if (layoutParams.width != mWidth && mWidth != 0) {
            layoutParams.width = mWidth;
            constraintLayout.setLayoutParams(layoutParams);
        }
        if (!mCheckMode) {
            helper.setVisible(R.id.im_check, false);
        } else {
            helper.setVisible(R.id.im_check, true);
        }

        // State 0 tints the row green; any other state gives the grey background.
        helper.setBackgroundColor(R.id.lay_item, item.getState() == 0 ? ContextCompat.getColor(mContext, R.color.color_green_ten_percent) : ContextCompat.getColor(mContext, R.color.color_f5f5f5));

        CircleImageView headerView = helper.getView(R.id.iv_header);


        ImageView imCheck = helper.getView(R.id.im_check);

        // The icon follows the item's own check flag, whether or not check mode currently shows
        // it.
        imCheck.setImageResource(item.isCheck() ? R.drawable.date_select : R.drawable.date_defaut);
        ImageLoadUtil.displayImage(StringUtils.toSafeString(item.getHeadPic()),
                headerView,
                R.drawable.default_member_photo,
                R.drawable.default_member_photo,
                R.drawable.default_member_photo);

        helper.setText(R.id.tv_userName, StringUtils.toSafeString(item.getSenderName()));

        // sendTime must hold a string that parseLong accepts. A message sent on the same day as
        // systemTime shows only HH:mm, and older ones show the date in yyyy/MM/dd form.
        if (DateUtils2.isSameDay(item.getSystemTime(), Long.parseLong(item.getSendTime()))) {
            helper.setText(R.id.tv_time, DateUtils2.formatTime("HH:mm", Long.parseLong(item.getSendTime())));
        } else {
            helper.setText(R.id.tv_time, DateUtils2.formatTime("yyyy/MM/dd", Long.parseLong(item.getSendTime())));
        }

        helper.setText(R.id.tv_describe, StringUtils.toSafeString(item.getMsgContent()));
        //正常会话
        if (item.getMsgCategory() == 0 || item.getMsgCategory() == 1) {
            helper.setVisible(R.id.tv_describe, true);
            helper.setVisible(R.id.rl_supply, false);
            helper.setVisible(R.id.rl_coupon, false);
            helper.setVisible(R.id.rl_live, false);
            helper.setText(R.id.tv_describe, StringUtils.toSafeString(item.getMsgContent()));

        } else if (item.getMsgCategory() == 2) {//优惠券
            helper.setVisible(R.id.tv_describe, false);
            helper.setVisible(R.id.rl_supply, false);
            helper.setVisible(R.id.rl_live, false);
            if (item.getUserMsgDetails() != null && item.getUserMsgDetails().length > 0) {
                helper.setVisible(R.id.rl_coupon, true);

                // Only the first detail entry is read, and its contentJson is parsed as a coupon.
                SendCouponBean.CouponBean couponBean = JsonUtil.fromJson(item.getUserMsgDetails()[0].contentJson, SendCouponBean.CouponBean.class);
                if (couponBean != null) {

                    helper.setText(R.id.tv_coupon_condition, "满" + couponBean.getMinPoint() + "元可用");
                    TextView tvPrice = helper.getView(R.id.tv_coupon_price);
                    //价格特殊显示
                    SpannableStringBuilder builder = new SpannableStringBuilder("¥" + StringUtils.toSafeString(couponBean.getAmount()));
                    // The span covers index 0 to 1, which is only the currency sign. For an amount
                    // of 20 the text is ¥20, with ¥ at 17sp and 20 at the view's own size.
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtils.sp2px(tvPrice.getContext(), 17));
                    builder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(builder);

                    helper.setText(R.id.tv_coupon_name,couponBean.getName());
                    helper.setText(R.id.tv_coupon_title, "发送了”" + couponBean.getName() + "“");
                    // Start and end times are each formatted as yyyy.MM.dd and joined by a hyphen
                    // after the validity prefix.
                    helper.setText(R.id.tv_coupon_date, "有效期 " + DateUtils2.formatTime("yyyy.MM.dd", couponBean.getStartTime()) + "-" + DateUtils2.formatTime("yyyy.MM.dd", couponBean.getEndTime()));
                } else {
                    helper.setVisible(R.id.rl_coupon, false);
                }
            } else {//数据缺失的时候
                // With no detail entries, the message falls back to its plain text.
                helper.setVisible(R.id.tv_describe, true);
                helper.setVisible(R.id.rl_coupon, false);
                helper.setText(R.id.tv_describe, StringUtils.toSafeString(item.getMsgContent()));
            }

        } else if (item.getMsgCategory() == 3) {//供应
            helper.setVisible(R.id.tv_describe, false);
            helper.setVisible(R.id.rl_coupon, false);
            helper.setVisible(R.id.rl_live, false);
            if (item.getUserMsgDetails() != null && item.getUserMsgDetails().length > 0) {
                helper.setVisible(R.id.rl_supply, true);

                // As with coupons, only the first detail entry's contentJson is parsed, here as a
                // supply item.
                MySupplyItemBeanNew supplyBean = JsonUtil.fromJson(item.getUserMsgDetails()[0].contentJson, MySupplyItemBeanNew.class);

                if (supplyBean != null) {

                    String mainPicture = supplyBean.mainPicUrl; //字段的问题
                    // mianPicUrl is used when mainPicUrl is empty.
                    ImageLoadUtil.displayImage(StringUtils.toSafeString(TextUtils.isEmpty(mainPicture) ? supplyBean.mianPicUrl : mainPicture), helper.getView(R.id.ri_supply_image));
                    helper.setText(R.id.tv_supply_name, supplyBean.title);
                    // A range is shown when maxPrice is positive and differs from price. For
                    // example, price 3.5 and maxPrice 5 give 3.50~5.00, with the unit hidden.
                    if (supplyBean.maxPrice > 0 && supplyBean.maxPrice != supplyBean.price) {
                        helper.setText(R.id.tv_supply_money, String.format(Locale.ENGLISH, "%.2f~%.2f", supplyBean.price, supplyBean.maxPrice));
                        helper.setVisible(R.id.tv_supply_unit, false);
                    } else {
                        // Without a range, a zero price shows the fixed 面议 label and no unit.
                        // Otherwise the price is followed by 元/ and the unit.
                        if (supplyBean.price == 0) {
                            helper.setText(R.id.tv_supply_money, "面议");
                            helper.setVisible(R.id.tv_supply_unit, false);
                        } else {
                            helper.setText(R.id.tv_supply_money, StringUtils.toSafeString(supplyBean.price));
                            helper.setVisible(R.id.tv_supply_unit, true);
                            helper.setText(R.id.tv_supply_unit, "元/" + supplyBean.unit);
                        }

                    }

                } else {
                    helper.setVisible(R.id.rl_supply, false);
                }
            } else {
                helper.setVisible(R.id.rl_supply, false);
            }


        } else if (item.getMsgCategory() == 4) {//直播
            helper.setVisible(R.id.tv_describe, false);
            helper.setVisible(R.id.rl_coupon, false);
            helper.setVisible(R.id.rl_supply, false);
            if (item.getUserMsgDetails() != null && item.getUserMsgDetails().length > 0) {
                helper.setVisible(R.id.rl_live, true);
                // Only the first detail entry is parsed, here as a live card.
                LiveCardAttachment liveCard = JsonUtil.fromJson(item.getUserMsgDetails()[0].contentJson, LiveCardAttachment.class);
                if (liveCard != null) {

                    ImageLoadUtil.displayImage(StringUtils.toSafeString(liveCard.getImage()),
                            helper.getView(R.id.ri_live_image));

                    TextView tvName = helper.getView(R.id.tv_live_name);
                    TextView tv = helper.getView(R.id.tv_live_time);
                    tvName.setText(liveCard.getTitle());
                    String time = "";
                    // startTime must parse as a long. Any failure is swallowed, and the label is
                    // then shown with an empty time.
                    try {
                        time = DateUtils2.formatMinute(Long.valueOf(liveCard.getStartTime()));
                    } catch (Exception e) {
                    }
                    tv.setText("直播时间 " + time);
                } else {
                    helper.setVisible(R.id.rl_live, false);
                }
            } else {
                helper.setVisible(R.id.rl_live, false);
            }
        }

    }

    /**
     * Rebinds every row so the check icons appear or disappear at once.
     */
    public void setCheckMode(boolean checkMode) {
        mCheckMode = checkMode;
        notifyDataSetChanged();
    }
}
