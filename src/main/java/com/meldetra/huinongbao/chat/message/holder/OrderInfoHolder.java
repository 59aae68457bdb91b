/*
 * Renders an order card inside a chat message and opens the order's detail page when tapped.
 * bindContent first runs bindOrder, which stores the sale code, the source type and whether the
 * current user is the buyer in fields. bindCard then fills the card's image, a title with an
 * optional tag label, and the spec, order time, status and tip rows. onContentClick reads the
 * stored fields, so a tap acts on the order most recently bound to this holder. findContentViews
 * wraps convertView in the BaseViewHolder2 that bindCard uses for every view lookup.
 */
package com.meldetra.huinongbao.chat.message.holder;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.TagColors;
import com.meldetra.huinongbao.cache.MemoryCache;
import com.meldetra.huinongbao.chat.model.bean.OrderAttachment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.im.kit.common.ui.list.adapter.MessageContext;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.transaction.activity.OrderDetailActivity;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
/**
 * 订单信息消息
 */

public class OrderInfoHolder  extends BaseMessageItem {
    /**
     * Filled by bindOrder and read by onContentClick; they keep their previous values when the
     * attachment is null.
     */
    private String intentId;
    private int fromType;
    private String saleCode;
    /**
     * Decides both which detail page a click opens and the flag passed to the native page.
     */
    private boolean isBuyer;// 是不是买家
    BaseViewHolder2 cardView;

    /*****************************构造方法*******************************/
    public OrderInfoHolder(MessageContext contact) {
        super(contact);
    }

    /*****************************重写方法*******************************/
    @Override
    protected int getLayoutId() {
        return R.layout.online_message_order_info_layout;
    }

    @Override
    protected int getBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected int getRightBubbleBackgroundRes() {
        return 0;
    }

    @Override
    protected void bindContent() {
        if (message != null && message.getAttachment() !=null) {
            // The attachment is cast straight to OrderAttachment, so this holder expects order
            // messages only.
            OrderAttachment attachment= (OrderAttachment) message.getAttachment();
            bindOrder(attachment);
            bindCard(cardView,attachment);
        }
    }

    @Override
    protected boolean isCentered() {
        return true;
    }

    @Override
    protected void findContentViews() {
        cardView=new BaseViewHolder2(convertView);
    }

    /**
     * 解析订单信息，并判断当前用户是否为买家
     */
    private void bindOrder(OrderAttachment orderAttachment) {
        if (orderAttachment == null) {
            return;
        }
        // The sale code is trimmed, so a code of only spaces becomes empty and later turns the
        // click into a no-op.
        intentId = StringUtils.valueOf(Long.valueOf(orderAttachment.getIntentId())).trim();
        saleCode = StringUtils.valueOf((Object) orderAttachment.getSaleCode()).trim();
        fromType = orderAttachment.getFromType();
        // 判断当前用户是否为买家
        if (HnUserInfoManager.isLoggedIn()){
            if (StringUtils.valueOf((Object) HnUserInfoManager.getUserId()).equals(StringUtils.valueOf(orderAttachment.getBuyUserId()))) {
                isBuyer = true;
            } else {
                isBuyer = false;
            }
        }else {
            isBuyer=true;
        }
    }

    @Override
    protected void onContentClick() {
        // The base click handling runs first, then the order navigation.
        super.onContentClick();
        if (StringUtils.isEmpty(saleCode)){
            return;
        }
        // Source type 10 viewed by the buyer opens a web page at dropShippingOrderDetailsUrl
        // formatted with the sale code; every other case, including a seller viewing a type-10
        // order, opens OrderDetailActivity with the buyer flag.
        if (fromType== 10&&isBuyer) {
            RedirectActivityUtil.redirectActivity(context, "web", String.format(ServerUrls.dropShippingOrderDetailsUrl, saleCode));
        } else {
            Intent intent = OrderDetailActivity.newIntent(context,saleCode, isBuyer);
            context.startActivity(intent);
        }
    }

    public void bindCard(BaseViewHolder2 cardView, OrderAttachment attachment){
        if (cardView==null||attachment==null){
            return;
        }
        cardView.setVisible(R.id.visit_card_lay,true);
        ImageView iv_card_logo_card = (ImageView) cardView.getView(R.id.iv_card_logo);
        String picUrl = StringUtils.valueOf((Object) attachment.getPicUrl());
        // URLs containing imageBaseUrl go through loadImage, and all others go through
        // displayImage.
        if (picUrl.contains(ServerUrls.imageBaseUrl)
                || picUrl.contains(ServerUrls.imageBaseUrl)) {
            ImageLoadUtil.loadImage(picUrl, iv_card_logo_card);
        } else {
            ImageLoadUtil.displayImage(picUrl, iv_card_logo_card);
        }
        //供应信息名称
        TextView tv_card_title_card = (TextView) cardView.getView(R.id.tv_card_title);
        // The title is cleared first so that the tag span and product name below are appended to
        // empty text rather than to an earlier title.
        tv_card_title_card.setText("");
        if(!StringUtils.isEmpty(attachment.getTagName())){
            // The tag named 优选 gets a bundled icon, shown only while the cached
            // youxuan_icon_switch value is true; any other non-empty tag name is drawn as a
            // rounded label bitmap.
            if("优选".equals(StringUtils.valueOf((Object) attachment.getTagName()))){
                boolean switchOn=(boolean)MemoryCache.getInstance().getPermanent("youxuan_icon_switch",true);//优选图标开关
                if(switchOn){
                    // getText() is empty after the clear above, so this string is two spaces, and
                    // the span covers only the first, leaving one space between the icon and the
                    // product name.
                    SpannableString spannableString= new SpannableString("  "+tv_card_title_card.getText());
                    Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_yx_tag_for_supplylist);
                    VerticalImageSpan2 imageSpan=new VerticalImageSpan2(context,bitmap,1);
                    spannableString.setSpan(imageSpan,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_card_title_card.append(spannableString);
                }
            }else{
                SpannableString spannableString=new SpannableString(" ");
                // The label uses entries 2 and 0 of the TAG003 color array; if that array is null,
                // no label is added and the title shows only the product name.
                int [] array=TagColors.TagType.TAG003.getColors();
                if(array!=null){
                    ImageSpan imageSpan=new ImageSpan(context, UiUtil.createRoundLabelBitmap(attachment.getTagName(),array[2],array[0],true,11,20));
                    spannableString.setSpan(imageSpan,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_card_title_card.append(spannableString);
                }
            }
        }
        // The product name is always appended last, after any tag span.
        tv_card_title_card.append(new SpannableString(StringUtils.valueOf((Object) attachment.getProductName())));

        //品种规格
        TextView tv_card_describe0_card = (TextView) cardView.getView(R.id.tv_card_describe0);
        // The spec row is hidden when the spec name is empty and shown with the 规格： prefix
        // otherwise.
        if (!TextUtils.isEmpty(attachment.getSpecName())){
            tv_card_describe0_card.setVisibility(View.VISIBLE);
            tv_card_describe0_card.setText("规格：" + attachment.getSpecName());
        }else {
            tv_card_describe0_card.setVisibility(View.GONE);
        }

        //下单时间
        cardView.setText(R.id.tv_card_describe1, "下单时间：" + StringUtils.valueOf((Object) attachment.getOrderTime()));

        //订单状态
        TextView tv_card_describe2 = (TextView) cardView.getView(R.id.tv_card_describe2);
        if (!StringUtils.isEmpty(attachment.getOrderStatus())){
            tv_card_describe2.setText("订单状态：");
            String orderStatus =StringUtils.valueOf((Object) attachment.getOrderStatus());
            SpannableStringBuilder stringBuilder=new SpannableStringBuilder(orderStatus);
            // Only the status text gets the #FF6F1C color; the 订单状态： label before it keeps the
            // view's own color.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6F1C")),0,orderStatus.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_card_describe2.append(stringBuilder);
        }else {
            // An empty status clears the row but leaves it visible, unlike the spec row, which is
            // hidden.
            tv_card_describe2.setText("");
        }

        //提示
        String you="您";
        String ta="TA";
        // Incoming messages fill the tip with "TA" and outgoing ones with "您", together with the
        // word 订单.
        cardView.setText(R.id.tv_card_tips,context.getString(R.string.im_visit_card_tip,isIncoming()?ta:you, "订单"));
    }
}
