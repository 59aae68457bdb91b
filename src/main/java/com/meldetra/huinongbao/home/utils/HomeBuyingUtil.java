/*
 * Binds home-feed supply and advert beans to list and grid item views, and prepares related data.
 * The view binders build titles by putting image-span labels in front of the text, format prices
 * with a smaller unit part, load thumbnails and tag logos through ImageLoadUtil, and fill
 * FlowTagLayout rows with tag texts and colour arrays. The data helpers convert a Cate to a
 * CategoryDTO, split categories into rows of five with a trailing "+" entry, and drop supply
 * entries whose supplyId repeats, either against an existing list or within one list.
 * OnSupplyRnquiryClick wraps a supply in a custom chat attachment and opens a peer-to-peer session
 * with it. The only state shared between calls is the constant palette read by cates2ShowList.
 */
package com.meldetra.huinongbao.home.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.TagColors;
import com.meldetra.huinongbao.chat.model.bean.SupplyLinkAttachment;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.AdvertsBean;
import com.meldetra.huinongbao.home.model.bean.Cate;
import com.meldetra.huinongbao.home.model.bean.CateShowBean;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.HomeFregmentSupplyBean;
import com.meldetra.huinongbao.home.model.bean.SupplyBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.DrawableBuilder;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.utils.VerticalImageSpan2;
import com.meldetra.huinongbao.widget.VerticalImageSpan;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.ui.input.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and one constant palette, so nothing is kept between calls. Several
 * methods write back into the beans passed to them: tag ratios, videoNum and default tag colours.
 */
public class HomeBuyingUtil {

    public static void doClickCateItem(Context context, CateShowBean item) {
    }

    /**
     * Returns false without side effects when the bean or context is null, the title is empty, or
     * hnUserId is not positive. Otherwise it builds the attachment, opens the chat and returns
     * true, so the caller can tell whether a chat was opened.
     */
    public static boolean OnSupplyRnquiryClick(SupplyBean supplyBean, Context context) {
        if (supplyBean == null || context == null || StringUtils.isEmpty(supplyBean.title) || supplyBean.hnUserId <= 0) {
            return false;
        }

        SupplyLinkAttachment attachment = new SupplyLinkAttachment();
        // This is a static field on the chat activity, so setting it affects that screen as a
        // whole, not just this one message.
        P2PMessageActivity.evaluationEnabled = true;
        attachment.setSupplyId(supplyBean.supplyId);
        // The attachment's url170 slot is filled from the bean's url400 image, not from its url170
        // field.
        attachment.setUrl170(StringUtils.nullToEmpty((Object) supplyBean.url400));
        attachment.setIsShow(1);
        attachment.setLinkType(1);
        attachment.setTitle(StringUtils.nullToEmpty((Object) supplyBean.title));
        attachment.setPrice(supplyBean.price);
        attachment.setUnit(StringUtils.nullToEmpty((Object) supplyBean.unit));
        attachment.setSupplyType(0);
        // The chat account is the hnwKey prefix followed by the numeric user id. For example,
        // hnUserId 42 gives hnwKey + "42". The guard above ensures the id is positive.
        String account = ServerUrls.hnwKey + supplyBean.hnUserId;
        // The message is only built here. It is passed to openChatWithMessage together with the
        // same account, so the session and the message target the same peer.
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
        ImSessionHelper.openChatWithMessage(context, account, message);
        return true;
    }

    /**
     * Rebuilds the badge row. Old views are removed first so a recycled row never keeps the
     * previous item's badges; with null data the row is simply left empty. One 14dp-high ImageView
     * is added per tag, in this order: vip, trade grade, then the certification list.
     */
    public static void addImageViewTAG(Context context, LinearLayout linearLayout, SupplyBean data) {
        linearLayout.removeAllViews();
        if (data == null) {
            return;
        }

        List<ColorValueBean> list = new ArrayList<>();
        if (data.vipTag != null) {
            list.add(data.vipTag);
            // The ratio is written into the bean itself, and the sizing step below reads it from
            // there. Vip badges therefore get 2.4 × 14 = 33.6, truncated to 33dp wide.
            data.vipTag.magicRatio = 2.4f;
        }
        if (data.tradeGradeTag != null) {
            list.add(data.tradeGradeTag);
            data.tradeGradeTag.magicRatio = 2.2f;
        }

        // Certification tags keep whatever magicRatio they carry. A ratio of zero or below falls
        // back to a square 14dp badge.
        if (data.certifitionTag != null && data.certifitionTag.size() > 0) {
            list.addAll(data.certifitionTag);
        }

        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ColorValueBean imageItemBean = list.get(i);
                ImageView imageView = new ImageView(context);
                // width is the tag's ratio times the 14dp height
                int w = 14;
                if (imageItemBean.magicRatio > 0f) {
                    // intValue truncates toward zero. The trade-grade ratio gives 2.2 × 14 = 30.8,
                    // so the badge is 30dp wide.
                    w = new Double(imageItemBean.magicRatio * 14f).intValue();
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtil.dpToPx((float) w), UiUtil.dpToPx(14f));// 根据密度将dp转化成像素 px
                layoutParams.rightMargin = UiUtil.dpToPx(1f);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);//居中显示

                String logoUrl = imageItemBean.logo;
                // Relative logo paths get the supplyIconUrl prefix, and absolute http or https
                // URLs are used as they are. An empty or null logo is passed to the loader
                // unchanged.
                if (!TextUtils.isEmpty(logoUrl) && !logoUrl.startsWith("https://") && !logoUrl.startsWith("http://")) {
                    logoUrl = ServerUrls.supplyIconUrl + logoUrl;
                }
                ImageLoadUtil.displayImage(logoUrl, imageView);
                linearLayout.addView(imageView);
            }
        }
    }

    /**
     * Returns null for a null cate. Each numeric field is converted in its own try block, so a
     * value that fails to convert leaves only that field unset, while the other fields and the
     * three string fields are still copied.
     */
    public static CategoryDTO cate2categoryDTO(Cate cate) {
        if (null == cate) {
            return null;
        }
        CategoryDTO categoryDTO = new CategoryDTO();
        try {
            // The DTO's level is one higher than the Cate's: a level of 1 becomes 2.
            categoryDTO.setLevel(Integer.valueOf(cate.getLevel()) + 1);
        } catch (Exception ignore) {
        }
        try {
            categoryDTO.setParentId(Long.valueOf(cate.getParentId()));
        } catch (Exception e) {
        }
        try {
            categoryDTO.setId(Long.valueOf(cate.getCateId()));
        } catch (Exception ignore) {
        }

        categoryDTO.setName(cate.getCateName());
        categoryDTO.setPictureUrl(cate.getCatePicUrl());
        categoryDTO.setPinyin(cate.getCatePinyin());

        return categoryDTO;
    }

    /**
     * Two nulls count as equal. A null a against a non-null b is false, and a non-null a defers to
     * Long.equals, which is false for a null b.
     */
    private static boolean longEqual(Long a, Long b) {
        if (a == null && b == null) {
            return true;
        } else if (a != null) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * Ten colours, parsed once when the class loads. cates2ShowList cycles through them by the
     * overall position of each category.
     */
    private static final int[] colors = new int[]{
            Color.parseColor("#21CE98"),
            Color.parseColor("#FDA67C"),
            Color.parseColor("#9CA1F9"),
            Color.parseColor("#8CDA52"),
            Color.parseColor("#4EC7EF"),
            Color.parseColor("#FA89C3"),
            Color.parseColor("#FFB34F"),
            Color.parseColor("#6BCCEC"),
            Color.parseColor("#FA8989"),
            Color.parseColor("#96B7F1")
    };

    /**
     * Chunks categories into rows of five, colouring each by its index modulo 10, and always ends
     * with a "+" entry labelled "改品类". With 7 categories the rows are [5] and [2 + "+"]. With 10,
     * there are two full rows and a third row holding only "+". An empty list gives a single row
     * with just "+".
     */
    public static List<List<CateShowBean>> cates2ShowList(@NonNull List<Cate> all_cate) {
        int count = 5;//一行有5个标签
        List<List<CateShowBean>> bigList = new ArrayList<>();
        List<CateShowBean> smallList = new ArrayList<>();

        int i = 0;
        for (Cate cate : all_cate) {
            smallList.add(new CateShowBean(cate, colors[i % colors.length]));
            i++;
            // A row is closed right after its fifth category, so the list that receives "+" is
            // always the one still open.
            if (i % count == 0) {
                bigList.add(smallList);
                smallList = new ArrayList<>();
            }
        }
        // The "+" entry continues the palette sequence: after 7 categories it takes colors[7].
        smallList.add(new CateShowBean("+", colors[i % colors.length], "改品类"));
        bigList.add(smallList);
        return bigList;
    }

    /**
     * Keeps the entries of newData that don't repeat a supply already in items. If either list is
     * null, no filtering happens: a null newData gives a new empty list, otherwise newData itself
     * is returned, not a copy. The check compares every new entry with every existing one.
     */
    public static List<HomeFregmentSupplyBean> filterSameSupplyDataForList(List<HomeFregmentSupplyBean> items, List<HomeFregmentSupplyBean> newData) {
        List<HomeFregmentSupplyBean> list = new ArrayList<>();

        if (null == items || null == newData) {

            if (null == newData) {
                return new ArrayList<>();
            }

            return newData;
        }

        for (HomeFregmentSupplyBean item : newData) {

            // Only entries of type 0 are checked for duplicates. Every other type is kept as it
            // is.
            if (item.getItemType() != 0) {
                list.add(item);
                continue;
            }

            boolean find = false;
            for (HomeFregmentSupplyBean citem : items) {
                // Matches on supplyId, and only against existing TYPE_SUPPLY entries. The entries
                // compared must return non-null supply beans.
                if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_SUPPLY
                        && item.getSupplyBean().supplyId == citem.getSupplyBean().supplyId) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * De-duplicates one list, keeping the first entry for each supplyId, so supply ids 5, 7, 5
     * become 5, 7. Ad and staggered-card types A to E are kept as they are, and entries of any
     * other type are dropped. A null list gives an empty list.
     */
    public static List<HomeFregmentSupplyBean> filterSelfSameSupplyData(List<HomeFregmentSupplyBean> items) {

        List<HomeFregmentSupplyBean> list = new ArrayList<>();

        if (null == items) {
            return list;
        }


        for (HomeFregmentSupplyBean citem : items) {
            if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_SUPPLY) {

                boolean find = false;
                for (HomeFregmentSupplyBean item : list) {
                    // Each new supply is compared only with the type-0 entries already kept, so
                    // the first occurrence wins.
                    if (item.getItemType() == 0
                            && citem.getSupplyBean().supplyId == item.getSupplyBean().supplyId) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    list.add(citem);
                }
            } else if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_AD) {
                list.add(citem);
            } else if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_A) {
                list.add(citem);
            } else if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_B) {
                list.add(citem);
            } else if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_C) {
                list.add(citem);
            } else if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_D) {
                list.add(citem);
            } else if (citem.getItemType() == HomeFregmentSupplyBean.TYPE_STAGGERED_CARD_E) {
                list.add(citem);
            }
        }

        return list;
    }


    /**
     * Binds a supply to a list row. There is no null guard, so item must not be null. The title is
     * set first because the label step below reads it back from the TextView.
     */
    public static void initSupplyView(Context context, BaseViewHolder2 helper, SupplyBean item) {
        helper.setText(R.id.tv_product_name, StringUtils.nullToEmpty((Object) item.title));
        TextView tvTitle = helper.getView(R.id.tv_product_name);

        // Spans are collected in display order: a "预售" label when sellType is 1, the bitmap badge
        // when bestMall is 1, then one rounded text label for each operateTag that has text but no
        // logo. Tags that have a logo go to ivTag further down instead.
        List<Object> listRoud = new ArrayList<>();
        if (item.sellType == 1) {
            ColorValueBean presellTag = new ColorValueBean();
            presellTag.setValue("预售");
            presellTag.setColor("#FFFFFF");
            presellTag.setBackgroundColor("#FF442F");
            ImageSpan presellSpan = new ImageSpan(helper.getConvertView().getContext(), UiUtil.createRoundLabelBitmap(presellTag.value, UiUtil.parseColor(presellTag.color), UiUtil.parseColor(presellTag.backgroundColor), true));
            listRoud.add(presellSpan);
        }
        if (item.bestMall == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_yx_tag_for_supplylist);
            VerticalImageSpan2 isyx = new VerticalImageSpan2(helper.getConvertView().getContext(), bitmap, 1);
            listRoud.add(isyx);
        }

        if (item.operateTag != null && item.operateTag.size() > 0) {
            List<ColorValueBean> operateTags = item.operateTag;
            for (ColorValueBean tag : operateTags) {
                if (tag != null && !StringUtils.isEmpty(tag.value) && StringUtils.isEmpty(tag.logo)) {
                    ImageSpan tagSpan = new ImageSpan(helper.getConvertView().getContext(), UiUtil.createRoundLabelBitmap(tag.value, UiUtil.parseColor(tag.color), UiUtil.parseColor(tag.backgroundColor), true));
                    listRoud.add(tagSpan);
                }
            }
        }

        // One leading space is added per span, and span i covers character i. With three spans the
        // text becomes "   title", and the spans cover 0–1, 1–2 and 2–3, so each image replaces
        // exactly one space.
        if (listRoud.size() > 0) {
            String text = tvTitle.getText().toString();
            for (int i = 0; i < listRoud.size(); i++) {
                text = " " + text;
            }
            SpannableString sp = new SpannableString(text);
            for (int i = 0; i < listRoud.size(); i++) {
                sp.setSpan(listRoud.get(i), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(sp);
        }


        String url170 = item.url170;
        ImageLoadUtil.displayImage(url170 == null ? "" : url170, (ImageView) helper.getView(R.id.iv_image), R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        // Shows the first operateTag that has a logo and stops there. Earlier tags without a logo
        // hide ivTag on the way, so ivTag ends visible only if some tag had a logo. Here the logo
        // always gets the supplyIconUrl prefix.
        if (item.operateTag != null && item.operateTag.size() > 0) {
            int size = item.operateTag.size();
            for (int i = 0; i < size; i++) {
                ColorValueBean tag = item.operateTag.get(i);
                if (tag != null && !StringUtils.isEmpty(tag.getLogo())) {
                    ImageLoadUtil.loadImage(ServerUrls.supplyIconUrl + tag.getLogo(), (ImageView) helper.getView(R.id.ivTag));
                    helper.getView(R.id.ivTag).setVisibility(View.VISIBLE);
                    break;
                } else {
                    helper.getView(R.id.ivTag).setVisibility(View.GONE);
                }
            }
        } else {
            helper.getView(R.id.ivTag).setVisibility(View.GONE);
        }

        helper.getView(R.id.iv_video).setVisibility(item.videoNum > 0 ? View.VISIBLE : View.GONE);

        // A price of exactly 0 shows the b01_string_19 text. Any other price is formatted with two
        // decimals in the default locale. For example, 12.5 with unit "kg" shows "12.50 元/kg".
        if (item.price == 0) {
            helper.setText(R.id.tv_price, R.string.b01_string_19);
        } else {
            String unit = "";
            if (!TextUtils.isEmpty(item.unit)) {
                unit = " 元/" + StringUtils.nullToEmpty((Object) item.unit);
            } else {
                unit = " 元";
            }

            String priceText = String.format("%.2f", item.price);
            final TextView tv = helper.getView(R.id.tv_price);
            SpannableString ss = new SpannableString(priceText + unit);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(tv.getContext(), 12f));
            // The span starts where the number ends, so only the unit part shrinks to 12sp and the
            // number keeps the view's own size.
            ss.setSpan(absoluteSizeSpan, priceText.length(), priceText.length() + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(ss);
        }

        helper.setText(R.id.tv_publish_time, StringUtils.toDisplayString((Object) item.timeStr));
        FlowTagLayout ftLayout = (FlowTagLayout) helper.getView(R.id.flow_layout_tags);
        initTags(ftLayout, item.copywriteTag);
        // An empty amount clears the text. Otherwise the amount is shown with the "成交" prefix.
        helper.setText(R.id.tv_volume, StringUtils.isEmpty(item.amount) ? "" : "成交" + item.amount);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_ImageTagLayout);
        addImageViewTAG(context, linearLayout, item);

        String address = StringUtils.toDisplayString((Object) item.address);
        // Every "null" substring is removed from the address, so "nullCity" becomes "City".
        if (address != null && !"".equals(address)) {
            address = address.replace("null", "");
        }
        helper.setText(R.id.tv_address, address);

        helper.setText(R.id.tv_seller, StringUtils.nullToEmpty((Object) item.linkMan));
    }

    /**
     * Binds an advert grid card, and does nothing if any argument is null. The title and subtitle
     * colours pass resource colours as the default to parseColorWithDefault.
     */
    public static void initGridADView(Context context, BaseViewHolder2 helper, AdvertsBean bean) {
        if (bean == null || context == null || helper == null) {
            return;
        }
        TextView adContentTextView = helper.getView(R.id.tv_ad_name);
        TextView adGridcontentTextView = helper.getView(R.id.tv_ad_grid_content);
        TextView adBtnTextView = helper.getView(R.id.ad_btn);
        ImageView bottom_bg = helper.getView(R.id.bottom_bg);

        ImageLoadUtil.displayImage(bean.coverImg, (ImageView) helper.getView(R.id.iv_grid_image), R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);

        FlowTagLayout ftGridLayout = (FlowTagLayout) helper.getView(R.id.flow_layout_grid_tags);
        if (bean.tags != null && bean.tags.size() > 0) {
            initADTags(ftGridLayout, bean.tags);
            ftGridLayout.setVisibility(View.VISIBLE);
        } else {
            ftGridLayout.setVisibility(View.GONE);
        }
        adContentTextView.setText(StringUtils.nullToEmpty((Object) bean.title));
        adContentTextView.setTextColor(UiUtil.parseColorWithDefault(bean.titleColor, ContextCompat.getColor(context, R.color.color_black_222222)));
        adGridcontentTextView.setText(StringUtils.nullToEmpty((Object) bean.subtitle));
        adGridcontentTextView.setTextColor(UiUtil.parseColorWithDefault(bean.subtitleColor, ContextCompat.getColor(context, R.color.color_gray_646464)));
        // Both branches load into bottom_bg, so the view is reloaded on every bind, with
        // home_ad_item_bg as placeholder, error and fallback image.
        if (!StringUtils.isEmpty(bean.bgImg)) {
            ImageLoadUtil.displayImage(bean.bgImg, bottom_bg, R.drawable.home_ad_item_bg, R.drawable.home_ad_item_bg, R.drawable.home_ad_item_bg);
        } else {
            ImageLoadUtil.displayImage("", bottom_bg, R.drawable.home_ad_item_bg, R.drawable.home_ad_item_bg, R.drawable.home_ad_item_bg);
        }

        //按钮属性
        AdvertsBean.AdBtInfo btInfo = bean.btn;
        // Falls back to the "点击查看" label when there is no button info or its name is empty.
        if (btInfo != null && !StringUtils.isEmpty(btInfo.name)) {
            adBtnTextView.setText(StringUtils.nullToEmpty((Object) bean.btn.name));
        } else {
            adBtnTextView.setText("点击查看");
        }

        // The button styling runs inside one try block. A colour that fails to parse only prints a
        // stack trace, and the steps already applied remain, for example the text colour set but
        // the background left unchanged.
        try {
            if (btInfo != null && !StringUtils.isEmpty(btInfo.fontColor)) {

                adBtnTextView.setTextColor(UiUtil.parseColorWithDefault(btInfo.fontColor, Color.BLACK));
            } else {

                adBtnTextView.setTextColor(UiUtil.parseColor("#FF442F"));
            }

            DrawableBuilder build = new DrawableBuilder();
            // Corner radius is 25dp. The 1-wide stroke takes bgColor when it is given, otherwise
            // the fixed fallback colour.
            build.setCornerRadius(UiUtil.dpToPx(25f));


            if (btInfo != null && !TextUtils.isEmpty(btInfo.bgColor)) {
                build.setStroke(1, UiUtil.parseColor(btInfo.bgColor));
            } else {
                build.setStroke(1, UiUtil.parseColor("#FF442F"));
            }


            // The length of gradientColor chooses the fill. Two entries give a left-to-right
            // gradient and one gives a solid colour. A null array, an empty one or more than two
            // entries give fully transparent "#00000000".
            if (btInfo != null && btInfo.gradientColor != null) {
                String bgColorStr[] = btInfo.gradientColor;
                if (btInfo.gradientColor.length == 2) {
                    build.setGradientColors(GradientDrawable.Orientation.LEFT_RIGHT,
                            new int[]{UiUtil.parseColor(bgColorStr[0]), UiUtil.parseColor(bgColorStr[1])});
                } else if (btInfo.gradientColor.length == 1) {
                    build.setSolidColor(UiUtil.parseColor(bgColorStr[0]));
                } else {
                    build.setSolidColor(UiUtil.parseColor("#00000000"));
                }
            } else {
                build.setSolidColor(UiUtil.parseColor("#00000000"));
            }
            // The drawable is applied only after the radius, stroke and fill have all been set on
            // the builder.
            DrawableBuilder.applyBackground(build.getDrawable(), adBtnTextView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isShowYX 是否显示优选标签
     */
    public static void initGridSupplyView(Context context, BaseViewHolder2 helper, SupplyBean bean, boolean isShowYX) {
        if (bean == null || context == null || helper == null) {
            return;
        }
        String title = StringUtils.nullToEmpty((Object) bean.title).trim();
        TextView titleTextView = helper.getView(R.id.tv_product_grid_name);
        TextView textView = helper.getView(R.id.item_pic_tag);
        List<ImageSpan> listRoud = new ArrayList<>();

        View convertView = helper.getConvertView();
        Context itemContext = convertView.getContext();
        Resources resources = itemContext.getResources();
        // idLabel picks at most one badge: 10 (only when isShowYX is set) gives
        // ic_yx_tag_for_supplylist, 20 gives ic_vip, and 30 gives ic_protect_id. Any other value
        // leaves the title plain.
        if (bean.idLabel == 10 && isShowYX) {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_yx_tag_for_supplylist);
            VerticalImageSpan isyx = new VerticalImageSpan(itemContext, bitmap);
            listRoud.add(isyx);
        } else if (bean.idLabel == 20) {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_vip);
            VerticalImageSpan isyx = new VerticalImageSpan(itemContext, bitmap);
            listRoud.add(isyx);
        } else if (bean.idLabel == 30) {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_protect_id);
            VerticalImageSpan isyx = new VerticalImageSpan(itemContext, bitmap);
            listRoud.add(isyx);
        }
        if (listRoud.size() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < listRoud.size(); i++) {
                ImageSpan imageSpan = listRoud.get(i);
                int spanStart = spannableStringBuilder.length();
                // Two spaces are appended per badge, but the span covers only the first. The
                // second space stays as a gap before the title, so one badge gives "  title" with
                // the span on 0–1.
                spannableStringBuilder.append("  ");
                spannableStringBuilder.setSpan(imageSpan, spanStart, spanStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(title);
            titleTextView.setText(spannableStringBuilder);
            titleTextView.setText(spannableStringBuilder);
        } else {
            titleTextView.setText(StringUtils.nullToEmpty((Object) title));
        }

        // Only the first operateTag is used. Its text is shown in item_pic_tag, and the view is
        // hidden when that tag is null or has empty text.
        if (bean.operateTag != null && bean.operateTag.size() > 0) {
            ColorValueBean magicText = bean.operateTag.get(0);
            if (magicText != null && !StringUtils.isEmpty(magicText.value)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(magicText.value);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }


        ImageLoadUtil.displayImage(bean.url400 == null ? "" : bean.url400, (ImageView) helper.getView(R.id.iv_grid_image), R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
        int tag = View.GONE;
        // Only the first activityTag's logo is used, and it is loaded as a full URL without the
        // supplyIconUrl prefix.
        if (bean.activityTag != null && bean.activityTag.size() > 0 && !StringUtils.isEmpty(bean.activityTag.get(0).getLogo())) {
            ImageLoadUtil.loadImage(bean.activityTag.get(0).getLogo(), (ImageView) helper.getView(R.id.iv_grid_tag));
            tag = View.VISIBLE;
        }
        helper.getView(R.id.iv_grid_tag).setVisibility(tag);

        if (bean.brTag != null && !StringUtils.isEmpty(bean.brTag.getLogo())) {
            // A bottom-right or bottom-center logo sets videoNum to 0, which hides the video icon
            // below. Because the bean itself is changed, later binds of the same bean keep the
            // icon hidden.
            bean.videoNum = 0;
            helper.getView(R.id.iv_bottomRight).setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(bean.brTag.getLogo(), (ImageView) helper.getView(R.id.iv_bottomRight));
        } else {
            helper.getView(R.id.iv_bottomRight).setVisibility(View.GONE);
        }

        if (bean.bcTag != null && !StringUtils.isEmpty(bean.bcTag.getLogo())) {
            bean.videoNum = 0;
            helper.getView(R.id.iv_bottomCenter).setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(bean.bcTag.getLogo(), (ImageView) helper.getView(R.id.iv_bottomCenter));
        } else {
            helper.getView(R.id.iv_bottomCenter).setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_grid_video).setVisibility(bean.videoNum > 0 ? View.VISIBLE : View.GONE);
        // Any price of 0 or below shows the b01_string_19 text. Otherwise the price keeps its
        // default string form, without two-decimal formatting: 8.5 with unit "kg" shows the
        // leading symbol, then "8.5 /kg", with the symbol and " /kg" at 13sp.
        if (bean.price <= 0) {
            helper.setText(R.id.tv_grid_price, R.string.b01_string_19);
        } else {
            String unit = "";
            if (!TextUtils.isEmpty(bean.unit)) {
                unit = " /" + StringUtils.nullToEmpty((Object) bean.unit);
            }
            final TextView tv = helper.getView(R.id.tv_grid_price);
            SpannableString ss = new SpannableString("\u00A5" + bean.price + unit);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(tv.getContext(), 13f));
            ss.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!StringUtils.isEmpty(unit)) {
                absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.spToPx(tv.getContext(), 13f));
                // The unit span is measured back from the end of the text, so it still covers
                // exactly the unit whatever the length of the number.
                ss.setSpan(absoluteSizeSpan, ss.length() - unit.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(ss);
        }

        // 处理文案标签
        if (bean.copywriteTag != null && bean.copywriteTag.size() > 0) {
            // When copy-write tags are present, the title is limited to one line and the tag row
            // shows under it. Without them the title gets two lines and the row is hidden.
            titleTextView.setLines(1);
            FlowTagLayout layout = (FlowTagLayout) helper.getView(R.id.flow_layout_grid_tags);
            initFlowTagsByTagId(layout, bean.copywriteTag);
            helper.getView(R.id.flow_layout_grid_tags).setVisibility(View.VISIBLE);
        } else {
            titleTextView.setLines(2);
            helper.getView(R.id.flow_layout_grid_tags).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_grid_volume, StringUtils.isEmpty(bean.amount) ? "" : "成交" + bean.amount);
        //是否显示 询价
        if (bean.showContactBtn) {
            helper.setVisible(R.id.btn_enquiry, true);
            helper.addOnClickListener(R.id.btn_enquiry);
        } else {
            helper.setVisible(R.id.btn_enquiry, false);
        }
    }


    /**
     * 初始化标签
     */
    public static void initTags(FlowTagLayout flowTagLayout, List<ColorValueBean> tags) {
        // A null list returns before the layout is touched, so the layout keeps its previous tags,
        // while an empty list clears them. If the loop throws, for example on a null entry, the
        // stack trace is printed and the values gathered so far are still set.
        ArrayList<String> tagsTemp = new ArrayList<>();
        if (tags == null) return;
        try {
            for (int i = 0; i < tags.size(); i++) {
                tagsTemp.add(tags.get(i).value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flowTagLayout.setTags(tagsTemp);
    }

    /**
     * 初始化标签
     */
    public static void initFlowTags(FlowTagLayout flowTagLayout, List<ColorValueBean> tags) {
        // Each kept tag gets the array white, colour, colour. A tag whose colour fails to parse is
        // skipped along with its text, so the two lists stay paired. A null or empty input sets
        // empty lists and clears the layout.
        List<String> tagsTemp = new ArrayList<>();
        List<int[]> colorarrays = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                ColorValueBean bean = tags.get(i);
                if (!TextUtils.isEmpty(bean.color) && !TextUtils.isEmpty(bean.value)) {
                    try {
                        int colorNumber = UiUtil.parseColor(bean.color);
                        colorarrays.add(new int[]{Color.WHITE, colorNumber, colorNumber});
                        tagsTemp.add(bean.value);
                    } catch (Exception e) {
                    }
                }
            }
            try {
                // When both "实名" and "实人" are present, the first "实名" is removed from both lists
                // at the same index, which keeps texts and colours aligned.
                if (tagsTemp.contains("实名") && tagsTemp.contains("实人")) {
                    int i = tagsTemp.indexOf("实名");
                    tagsTemp.remove(i);
                    colorarrays.remove(i);
                }
            } catch (Exception e) {
            }
        }
        flowTagLayout.setColoredTags(tagsTemp, colorarrays);
    }

    /**
     * 根据标签ID,文案，生成所对于颜色的标签
     */
    public static void initFlowTagsByTagId(FlowTagLayout flowTagLayout, List<ColorValueBean> tags) {
        // Keeps only tags whose tagStyleId is non-empty and passes isValidTag, and that check runs
        // before valueOf looks the style up. The colours come from the matched TagType, and the
        // value is added even if it is empty.
        List<String> tagsTemp = new ArrayList<>();
        List<int[]> colorarrays = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                ColorValueBean bean = tags.get(i);
                if (!StringUtils.isEmpty(bean.tagStyleId)) {
                    if (TagColors.TagType.isValidTag(bean.tagStyleId)) {
                        colorarrays.add(TagColors.TagType.valueOf(bean.tagStyleId).getColors());
                        tagsTemp.add(bean.value);
                    }
                }
            }
        }
        flowTagLayout.setColoredTags(tagsTemp, colorarrays);
    }

    public static void initADTags(FlowTagLayout flowTagLayout, List<ColorValueBean> tags) {
        // A null list returns without touching the layout. Tags with empty text are skipped.
        // Missing colours are written into the bean itself, so the defaults persist, and they are
        // stored without a leading "#".
        ArrayList<String> tagsTemp = new ArrayList<>();
        List<int[]> colorarrays = new ArrayList<>();
        if (tags == null || tags.size() < 0) return;
        try {
            for (int i = 0; i < tags.size(); i++) {
                ColorValueBean bean = tags.get(i);
                if (!TextUtils.isEmpty(bean.value)) {
                    tagsTemp.add(bean.value);
                    if (TextUtils.isEmpty(bean.color)) {
                        bean.color = "FF442F";
                    }
                    if (TextUtils.isEmpty(bean.backgroundColor)) {
                        bean.backgroundColor = "FFE9E9";
                    }
                }
                // Once the defaults are filled in, this holds exactly when the value is non-empty,
                // so each kept text gets one array: background, background, text colour. A parse
                // failure aborts the whole call before setColoredTags, leaving the layout
                // unchanged.
                if (!TextUtils.isEmpty(bean.value) && !TextUtils.isEmpty(bean.color) && !TextUtils.isEmpty(bean.backgroundColor)) {
                    int colorNumber = UiUtil.parseColor(bean.color);
                    int backgroundColorNumber = UiUtil.parseColor(bean.backgroundColor);
                    colorarrays.add(new int[]{backgroundColorNumber, backgroundColorNumber, colorNumber});
                }
            }
            flowTagLayout.setColoredTags(tagsTemp, colorarrays);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
