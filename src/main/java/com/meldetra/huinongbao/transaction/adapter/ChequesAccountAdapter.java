/*
 * Binds receiving-account rows of type "ALI", "CMB" (bank card) or "WX" to one layout. For each
 * type it masks the name or card number, picks the icon, background and labels, and styles the
 * set-as-receiving-account button from receiptType. The actionType fixed in the constructor
 * decides whether a row can be swiped and whether the whole row reports clicks. The set button,
 * the delete button and, in some modes, the row root are registered as child clicks for the host
 * to handle. removeAccount drops the first listed account whose id matches, ignoring case, and
 * redraws the whole list.
 */
package com.meldetra.huinongbao.transaction.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.transaction.activity.MyChequesAccountActivity;
import com.meldetra.huinongbao.transaction.model.bean.NetBankCardListBean;
import com.meldetra.huinongbao.transaction.util.PayConstants;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.swipemenulib.SwipeMenuLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 收款账户列表适配器
 */
public class ChequesAccountAdapter extends BaseQuickAdapter2<NetBankCardListBean, BaseViewHolder2> {
    /**
     * Set once in the constructor and read on every bind to choose swipe and row-click behavior.
     */
    private MyChequesAccountActivity.ActionType actionType;

    public ChequesAccountAdapter(MyChequesAccountActivity.ActionType actionType) {
        super(R.layout.item_cheques_account_list);
        this.actionType = actionType;
    }

    /**
     * 删除账户
     *
     * @param accountBean 账户
     */
    public void removeAccount(NetBankCardListBean accountBean) {
        // Returns without change when there is no backing list or the given id is empty.
        if (mData == null || TextUtils.isEmpty(accountBean.id)) return;

        // 查找匹配的账户
        NetBankCardListBean matchedAccount = null;
        // The loop stops at the first match, so with duplicate ids each call removes only one
        // entry.
        for (NetBankCardListBean cardListBean : mData) {
            if (accountBean.id.equalsIgnoreCase(cardListBean.id)) {// 同为String类型 用equalsIgnoreCase
                matchedAccount = cardListBean;
                break;
            }
        }

        if (matchedAccount != null) {
            mData.remove(matchedAccount);
            // Refreshes the whole list instead of notifying a single removed position.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder2 helper, NetBankCardListBean item) {
        // These defaults remain wherever a branch does not overwrite them. For example, a "CMB"
        // row with no bankCard keeps typeText as "" and gets an empty accountNum.
        String typeText = "";             // 账户类型栏文本
        String accountNum = "***";        // 账号栏文本
        String tagText;                   // 条目标记
        int bankLogoRes = 0;              // 银行logo资源
        // Zero means no resource. The checks below skip setting the icon or background when these
        // stay 0.
        int bgRes = 0;                    // 背景

        int color = Color.TRANSPARENT;    // logo背景
        FrameLayout iconLayout = helper.getView(R.id.fl_icon_circle);
        TextView tv_Authentication = helper.getView(R.id.tv_Authentication);
        switch (item.accountType) {
            case "ALI":
                color = Color.parseColor("#51c3f8");
                // Masks the real name to its first character plus "**", so a three-character name
                // shows as its first character followed by two asterisks. An empty or null name
                // shows "***".
                accountNum = TextUtils.isEmpty(item.realName) ? "***" : StringUtils.safeString((Object) item.realName).substring(0, 1) + "**";
                typeText = UiUtil.getString2(R.string.alipay_account);
                tv_Authentication.setVisibility(View.GONE);
                tagText = typeText + "(" + accountNum + ")";
                bankLogoRes = R.drawable.ic_small_ali_circle;
                bgRes = R.drawable.bg_alipay_cart_radius;
                break;
            case "CMB":
                if (item.bankCard != null) {
                    final String bankName = StringUtils.safeString((Object) item.bankCard.bankName);
                    // Keeps only the last four characters of the account number:
                    // "6222000012345678" gives "5678", and the tag reads bankName(5678).
                    final String last4Num = item.bankCard.accNo.substring(
                            item.bankCard.accNo.length() - 4, item.bankCard.accNo.length());
                    tagText = bankName + "(" + last4Num + ")";
                    StringUtils.safeString((Object) item.bankCard.accNo);
                    String cardTypeText = "";
                    tv_Authentication.setVisibility(View.GONE);
                    // Card type "10" gets the card_for_person text and is the only type that shows
                    // the authentication badge, where isAuthentication 0 selects the
                    // not-authenticated text. Type "30" gets the card_for_company text and hides
                    // the badge.
                    if ("10".equalsIgnoreCase(item.bankCard.cardType)) {
                        color = Color.parseColor("#f4825f");
                        cardTypeText = UiUtil.getString2(R.string.card_for_person);
                        tv_Authentication.setVisibility(View.VISIBLE);
                        if (item.bankCard.isAuthentication == 0) {
                            tv_Authentication.setText(mContext.getString(R.string.card_noauthentication));
                        } else {
                            tv_Authentication.setText(mContext.getString(R.string.card_authentication));
                        }
                    } else if ("30".equalsIgnoreCase(item.bankCard.cardType)) {
                        cardTypeText = UiUtil.getString2(R.string.card_for_company);
                        color = Color.parseColor("#f4625f");
                        tv_Authentication.setVisibility(View.GONE);
                    }
                    // 银行卡：类型栏显示银行名及尾号，账号栏显示卡类型
                    typeText = tagText;
                    // Card types other than "10" and "30" leave the account line empty.
                    accountNum = cardTypeText;
                    bankLogoRes = R.drawable.ic_small_bank;
                } else {
                    // Without card data the row gets no logo (bankLogoRes stays 0) and empty tag
                    // and account text, but it still gets the bank background below.
                    tagText = "";
                    accountNum = "";
                }
                bgRes = R.drawable.bg_bank_cart_radius;
                break;
            case "WX":
                color = Color.parseColor("#6dc25c");
                accountNum = TextUtils.isEmpty(item.realName) ? "***" : StringUtils.safeString((Object) item.realName).substring(0, 1) + "**";
                typeText = UiUtil.getString2(R.string.wechat_account);
                tv_Authentication.setVisibility(View.GONE);
                tagText = typeText + "(" + accountNum + ")";
                bankLogoRes = R.drawable.ic_small_wx_circle;
                bgRes = R.drawable.bg_wachat_cart_radius;
                break;
            default:
                // Unknown account types return before any text, tag, button style or click
                // listener is set.
                return;
        }

        if (bankLogoRes != 0) {
            ImageView iconView = helper.getView(R.id.iv_icon);
            // "ALI" and "WX" logos are drawn as the circle's background, with the image view
            // hidden. Bank cards get a white circle, and the card's smIcon is loaded into the
            // image view with the bank logo as placeholder and error image.
            if (bankLogoRes == R.drawable.ic_small_ali_circle || bankLogoRes == R.drawable.ic_small_wx_circle) {
                iconView.setVisibility(View.INVISIBLE);
                iconLayout.setBackgroundResource(bankLogoRes);
            } else {
                iconLayout.setBackgroundResource(R.drawable.circle_white);
                iconView.setVisibility(View.VISIBLE);
                ImageLoadUtil.displayImage(StringUtils.toUrl((Object) item.bankCard.smIcon), iconView, bankLogoRes, bankLogoRes, bankLogoRes);
            }
        }
        helper.<TextView>getView(R.id.tv_cheques_account_type).setText(StringUtils.safeString((Object) typeText));
        // Stores the display label on the row root view so a click handler can read it from the
        // view.
        helper.setTag(R.id.rl_item_root, tagText);
        if (bgRes != 0) {
            helper.setBackgroundRes(R.id.rl_item_root, bgRes);
        }

        int bgResource;
        int textColor = 0;
        // When receiptType is true, the row is the current receiving account: white text on an
        // ellipse and the default-account label. Otherwise the text is light gray on a transparent
        // background and reads as the set-as-account action.
        if (PayConstants.isFlagTrue(item.receiptType)) {
            bgResource = R.drawable.shape_white_ellipse;
            textColor = Color.WHITE;
        } else {
            textColor = Color.parseColor("#DDDDDD");
            bgResource = R.color.transparent;
        }

        if (textColor != 0) {
            helper.setTextColor(R.id.tv_set_cheque_account, textColor);
        }
        helper.setBackgroundRes(R.id.tv_set_cheque_account, bgResource);

        // 设为收款账户按钮
        helper.setText(R.id.tv_set_cheque_account,
                PayConstants.isFlagTrue(item.receiptType) ? R.string.default_cheques_account : R.string.set_as_cheques_account);
        helper.addOnClickListener(R.id.tv_set_cheque_account);

        helper.setText(R.id.tv_bank_card_type, accountNum);
        // The delete click is registered on every bind. Modes 002, 003 and 004 disable swiping
        // below.
        helper.addOnClickListener(R.id.btnDelete);

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.sl_SwipeMenuLayout);
        // Modes 002 and 004 disable swiping and make the whole row clickable. Mode 003 does the
        // same and also hides the set button. Other modes change neither.
        switch (actionType) {
            case ACTIONTYPE_VALUE002:
            case ACTIONTYPE_VALUE004:
                swipeMenuLayout.setSwipeEnable(false);
                helper.addOnClickListener(R.id.rl_item_root);
                break;
            case ACTIONTYPE_VALUE003:
                swipeMenuLayout.setSwipeEnable(false);
                helper.addOnClickListener(R.id.rl_item_root);
                helper.getView(R.id.tv_set_cheque_account).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
