/*
 * Static helpers for the moments feed that fill views from moment beans. They lay out overlapping
 * avatars, pick badge drawables from code lists, fill tag and label views, and build spanned post
 * and relay text. setDynamicContent takes its leading label from getStatusLabel and its colored
 * box from buildStatusTag, so those two read the same audit and ad/best fields. scaleByScreenWidth
 * maps sizes given for a 720-pixel-wide design onto the current display and sizes the avatars.
 * showUserProtocol shows a bottom dialog and then turns the agreement titles in its text into
 * links.
 */
package com.meldetra.huinongbao.moments.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.dalvetro.widget.misc.CircleImageView;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.moments.aitmanager.AitManager;
import com.meldetra.huinongbao.moments.model.bean.LabelBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsListResponseBean;
import com.meldetra.huinongbao.moments.model.bean.MomentsNewDataBean;
import com.meldetra.huinongbao.moments.model.bean.SocialTagBean;
import com.meldetra.huinongbao.moments.topic.MomentTopicDetailsListActivity;
import com.meldetra.huinongbao.moments.topic.MomentsTopic1TabActivity;
import com.meldetra.huinongbao.moments.view.widget.BottomDialog;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MomentsHelper {

    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;

    /**
     * Replaces any children of the group with one circular, white-bordered avatar per URL. The
     * group must be a RelativeLayout because layoutAvatar casts its layout params. A null context
     * or a null or empty list leaves the group as it was.
     */
    public static void showAvatars(List<String> avatarUrls, ViewGroup viewGroup, Context context) {
        if (context == null || avatarUrls == null || avatarUrls.size() <= 0) {
            return;
        }
        // Reverses a copy of the caller's list, so the caller's list keeps its order. After
        // reversal the first given URL is added last, gets the largest
        // offset and is drawn on top.
        avatarUrls = new ArrayList<>(avatarUrls);
        Collections.reverse(avatarUrls);
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
        for (int i = 0; i < avatarUrls.size(); i++) {
            CircleImageView thumbView = new CircleImageView(context);
            thumbView.setBorderWidth(MomentsHelper.scaleByScreenWidth(context, 2));
            thumbView.setBorderColor(ContextCompat.getColor(context, R.color.white));
            layoutAvatar(viewGroup, thumbView, i, context);

            ImageLoadUtil.displayImage(avatarUrls.get(i), thumbView, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        }
    }

    /**
     * Returns a drawable id, or -1 for a null list or when neither code is present. Code 10 wins
     * when both are present, and VALUE_TWO * 4 evaluates to 8.
     */
    public static int getVerifiedBadge(List<Integer> icons) {
        if (icons == null) {
            return -1;
        }
        if (icons.contains(10)) {
            return R.drawable.certification_shirencer;
        } else if (icons.contains(VALUE_TWO * 4)) {
            return R.drawable.ic_quoalification;
        }
        return -1;
    }

    /**
     * A null or empty list returns before touching the layout, so tags from an earlier bind stay
     * shown. The names are passed with an empty boolean list, and if reading an item throws, the
     * names gathered so far are still set.
     */
    public static void setSocialTags(FlowTagLayout flowTagLayout, List<SocialTagBean> list) {
        List<String> tagList = new ArrayList<>();
        List<Boolean> tags = new ArrayList<>();

        if (list == null || list.size() == 0) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                tagList.add(StringUtils.toSafeString(list.get(i).getTagName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flowTagLayout.setTags(tagList, tags);
    }

    /**
     * builds the text tag at the beginning of content
     *
     * @param item moment data
     * @return RoundTagSpan
     */
    public static RoundTagSpan buildStatusTag(MomentsNewDataBean item) {
        String hex = "#FF442F";
        int bgColor = Color.parseColor("#FF862C");
        int txtColor = Color.parseColor("#FFFFFF");
        // Ad or best items with data type 2 keep the orange default; all others turn red. The
        // audit checks come afterwards, so state 1 or state 3 overrides these colors.
        if (item.isAd() || item.isBest()) {
            bgColor = Color.parseColor(item.getDataType() != 2 ? hex : "#FF862C");
            txtColor = Color.parseColor("#FFFFFF");
        }
        if (item.getAuditState() == 1) {
            bgColor = Color.parseColor("#FFFFEBDF");
            txtColor = Color.parseColor("#FFFF6F1C");
        } else if (item.getAuditState() == 3) {
            bgColor = Color.parseColor("#FFFFE5E2");
            txtColor = Color.parseColor("#FFFF442F");
        }
        // Passes text size 10 (VALUE_THREE * 3 + 1), which RoundTagSpan treats as sp.
        return new RoundTagSpan(bgColor, txtColor, VALUE_THREE * 3 + 1);
    }

    /**
     * Scales r against a 720-pixel-wide design, truncating toward zero. For example, r = 56 on a
     * 1080-pixel-wide display gives 1080 / 720 * 56 = 84.
     */
    public static int scaleByScreenWidth(Context context, int r) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dis = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dis);
        return (int) (dis.widthPixels / 720f * r);
    }

    /**
     * The view is added at position index, then the params the group assigned are edited. Each
     * avatar is 56 design pixels square and shifted right by 40 * index, so neighbours overlap by
     * 16; index 2, for example, starts at 80. Children added later draw above earlier ones.
     */
    private static void layoutAvatar(ViewGroup viewGroup, View itemView, int index, Context context) {
        viewGroup.addView(itemView, index);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        params.height = scaleByScreenWidth(context, 56);
        params.width = scaleByScreenWidth(context, 56);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.leftMargin = scaleByScreenWidth(context, 40) * index;
        itemView.setLayoutParams(params);
    }

    public static void redirectToLogin(Context context) {
        RedirectActivityUtil.redirectActivity(context, "login", null);
    }

    /**
     * Keeps the icon of the highest rank seen, whatever the list order: type 1 ranks 1, type 2
     * ranks 2, type 8 ranks 3 and type 5 ranks 5. For example, [1, 8, 2] yields the type 8 icon.
     * Unknown types are skipped, and a null list or no known type gives -1.
     */
    public static int getCertificationIcon(List<Integer> cerTypeList) {
        int icon = -1;
        if (cerTypeList == null) {
            return -1;
        }
        int maxIndex = -1;
        for (int i = 0; i < cerTypeList.size(); i++) {
            switch (cerTypeList.get(i)) {
                case 2:
                    if (maxIndex < VALUE_TWO) {
                        maxIndex = 2;
                        icon = R.drawable.certified_company;
                    }
                    break;
                case 1:
                    if (maxIndex < VALUE_ONE) {
                        maxIndex = 1;
                        icon = R.drawable.certified_person;
                    }
                    break;
                case 8:
                    if (maxIndex < VALUE_THREE) {
                        maxIndex = 3;
                        icon = R.drawable.certification_shirencer;
                    }
                    break;
                case 5:
                    if (maxIndex < 5) {
                        maxIndex = 5;
                        icon = R.drawable.certified_area;
                    }
                    break;
            }
        }
        return icon;
    }

    /**
     * One label uses the plain text view; two or three use the round buttons. For any other size,
     * including zero, no view is changed, so visibility from an earlier bind remains. labelBeans
     * must not be null.
     */
    public static void showLabels(TextView singleTag, HnUIRoundButton firstTag, HnUIRoundButton secondTag, HnUIRoundButton thirdTag, List<LabelBean> labelBeans) {
        if (labelBeans.size() == 1) {
            singleTag.setVisibility(View.VISIBLE);
            singleTag.setText(labelBeans.get(0).lableName);
            firstTag.setVisibility(View.GONE);
            secondTag.setVisibility(View.GONE);
            thirdTag.setVisibility(View.GONE);
        } else if (labelBeans.size() == 2) {
            singleTag.setVisibility(View.GONE);
            firstTag.setVisibility(View.VISIBLE);
            secondTag.setVisibility(View.VISIBLE);
            thirdTag.setVisibility(View.GONE);
            firstTag.setText(labelBeans.get(0).lableName);
            secondTag.setText(labelBeans.get(1).lableName);
        } else if (labelBeans.size() == 3) {
            singleTag.setVisibility(View.GONE);
            firstTag.setVisibility(View.VISIBLE);
            secondTag.setVisibility(View.VISIBLE);
            thirdTag.setVisibility(View.VISIBLE);
            firstTag.setText(labelBeans.get(0).lableName);
            secondTag.setText(labelBeans.get(1).lableName);
            thirdTag.setText(labelBeans.get(2).lableName);
        }
    }

    /**
     * Null or empty content does nothing; otherwise the primary clip is replaced with the plain
     * text and a toast is shown.
     */
    public static void copyToClipboard(String content, Context context) {
        if (!TextUtils.isEmpty(content)) {
            ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("EZB", content);
            myClipboard.setPrimaryClip(myClip);

            UiUtil.showToast("复制成功");
        }
    }

    /**
     * Scales both axes together through the keyframes over 1500 ms. The view dips to 0.2,
     * overshoots to 1.5 and settles at 1.0, so it ends at normal size.
     */
    public static void playBounceAnimation(View view) {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 0.2f, 0.7f, 1.0f, 1.2f, 1.5f, 1.2f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 0.2f, 0.7f, 1.0f, 1.2f, 1.5f, 1.2f, 1.0f);
        animSet.play(scaleXAnim).with(scaleYAnim);
        animSet.setDuration(1500);
        animSet.start();
    }

    /**
     * Shows the status label, the separator and the content (with its relay chain) in the given text view.
     */
    public static void setDynamicContent(final Context context, final MomentsNewDataBean data, TextView content, String split) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //tag
        String label = MomentsHelper.getStatusLabel(data);
        // Any exception on either path hides the text view instead of leaving partial text.
        try {
            content.setVisibility(View.VISIBLE);
            // With more than one relay entry, the moment's own content follows the split. Each
            // relay from the last down to index 1 is then appended as "//@name" plus its content,
            // so index 0 is never appended here.
            if (data.getRelayDynamicInfos() != null && data.getRelayDynamicInfos().size() > 1) {
                SpannableString spannableString = AitManager.addAitColorAndSetClick(context, content, UnicodeEscapeUtil.INSTANCE.escape(data.getDynamicContent()), true, data.getRemindResponseList());

                builder.append(label).append(split).append(spannableString);

                // The search starts at the label's length so a split occurring inside the label
                // cannot match. With a 2-character label and a 2-character split, the colored
                // range is 2 to 4.
                int sSpace = builder.toString().indexOf(split, 0 + label.length());
                int eSpace = sSpace + split.length();

                if (!TextUtils.isEmpty(label)) {
                    builder.setSpan(MomentsHelper.buildStatusTag(data), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF971C")), sSpace, eSpace, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                for (int i = data.getRelayDynamicInfos().size() - 1; i >= 1; i--) {

                    SpannableString relaySpannableString = AitManager.addAitColorAndSetClick(context, content, UnicodeEscapeUtil.INSTANCE.escape(data.getRelayDynamicInfos().get(i).relayContent), true, data.getRelayDynamicInfos().get(i).remindResponseList);
                    SpannableString relayNameText = new SpannableString("@" + data.getRelayDynamicInfos().get(i).relayName);
                    relayNameText.setSpan(new ForegroundColorSpan(Color.parseColor("#2587EC")), 0, relayNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("//").append(relayNameText)
                            .append(relaySpannableString);
                }

                content.setText(builder);
            } else {
                // A non-empty label gets a space before the split, so the split range below starts
                // at label.length() and includes that space.
                if (!TextUtils.isEmpty(label)) {
                    split = " " + split;
                }
                SpannableString spannableString = AitManager.addAitColorAndSetClick(context, content, UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(data.getDynamicContent())), true, data.getRemindResponseList());
                SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
                contentBuilder.append(label);
                contentBuilder.append(split);
                contentBuilder.append(spannableString);
                if (!TextUtils.isEmpty(label)) {
                    contentBuilder.setSpan(MomentsHelper.buildStatusTag(data), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Topic 2 takes precedence over topic 1. The split text becomes a link that opens
                // that topic's list, adding the circle id and name only when both are set.
                if (data.getTopic2Id() > 0 && !StringUtils.isEmpty(data.getTopic2Name())) {

                    contentBuilder.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            if (data != null && data.getTopic2Id() != 0) {

                                Intent in = MomentTopicDetailsListActivity
                                        .buildIntent(context, (int) data.getTopic2Id(), data.getTopic2Name());
                                if (data.getCircleId() != null && !android.text.TextUtils.isEmpty(data.getCircleName())) {
                                    in.putExtra("circleId", data.getCircleId());
                                    in.putExtra("circleName", data.getCircleName());
                                }
                                context.startActivity(in);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) { // 覆盖父类方法
                            ds.setUnderlineText(false); // 取消超链接的下划线
                        }

                    }, label.length(), label.length() + split.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                } else if (data.getTopic1Id() > 0 && !StringUtils.isEmpty(data.getTopic1Name())) {
                    // Reached only without a usable topic 2. The split then opens the topic 1 tab
                    // screen instead.
                    contentBuilder.setSpan(new ClickableSpan() {

                        @Override
                        public void onClick(@NonNull View widget) {
                            if (data != null && data.getTopic1Id() != 0 && data != null && data.getTopic1Id() > 0) {

                                Intent in = MomentsTopic1TabActivity
                                        .buildIntent(context, String.valueOf(data.getTopic1Id()));
                                context.startActivity(in);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) { // 覆盖父类方法
                            ds.setUnderlineText(false); // 取消超链接的下划线
                        }

                    }, label.length(), label.length() + split.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                // The split is colored whether or not a topic link was attached to it.
                contentBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF971C")), label.length(), label.length() + split.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                content.setText(contentBuilder);
                // Required so the clickable spans on the split receive taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            content.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Joins the relay chain into one text: the separator before each post content and "//@nickname" before each relay.
     */
    public static String buildRelayText(MomentsListResponseBean.ItemBean itemData, String separator) {
        // StringBuffer is returned directly only on the exception path, unescaped.
        StringBuffer content = new StringBuffer();
        if (separator == null) {
            separator = "";
        }
        try {
            // With more than one relay, relay 0 contributes the separator and its content, and
            // every later relay contributes "//@nickname", the separator and its content. For
            // example, contents "hi" and "ok", a second nickname "Bo" and separator ":" give
            // ":hi//@Bo:ok" before escaping.
            if (itemData.relays != null && itemData.relays.size() > 1) {
                for (int i = 0; i < itemData.relays.size(); i++) {
                    if (i == 0) {
                        content.append(separator);
                        content.append(itemData.relays.get(0).postContent);
                    } else {
                        content.append("//")
                                .append("@" + itemData.relays.get(i).nickName)
                                .append(separator)
                                .append(itemData.relays.get(i).postContent);
                    }
                }
                return UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(content));
            } else {
                // Zero or one relay uses the item's own postContent; the separator is prepended
                // unescaped.
                return separator + UnicodeEscapeUtil.INSTANCE.escape(StringUtils.toSafeString(itemData.postContent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Unlike setSocialTags, an empty list still reaches the layout and clears its tags; only null
     * returns early.
     */
    public static void setTags(FlowTagLayout flowTagLayout, List<String> list) {
        List<String> tagList = new ArrayList<>();
        List<Boolean> tags = new ArrayList<>();

        if (list == null) {
            return;
        }
        try {
            for (int i = 0; i < list.size(); i++) {
                tagList.add(StringUtils.toSafeString(list.get(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        flowTagLayout.setTags(tagList, tags);
    }

    /**
     * The dialog is configured even when the activity is null or finishing, but shown only for a
     * live one. Back presses and outside touches cannot close it. Tapping the myKnow view stores
     * the agreement flag in preferences and dismisses it.
     */
    public static void showUserProtocol(Activity activity) {
        List<Integer> clickIds = new ArrayList<>();
        clickIds.add(R.id.myKnow);

        final BottomDialog dialog = new BottomDialog(activity, R.layout.dialog_user_protocol, clickIds);
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setItemClickListener(new BottomDialog.ItemClickListener() {

            @Override
            public void onItemClick(View view) {
                if (view.getId() == R.id.myKnow) {
                    PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "is_agree_user_protocol", true);
                    dialog.dismiss();
                }
            }
        });
        // The link spans are applied to the text already inflated from the dialog layout.
        TextView tipsView = (TextView) dialog.findViewCached(R.id.text1);
        highlightProtocolLinks(activity, tipsView);
    }

    /**
     * Each of the three bracketed titles must appear in the text. A missing one gives index -1,
     * which setSpan rejects as an invalid range. All three links open the same agreement list
     * page.
     */
    private static void highlightProtocolLinks(Activity activity, TextView view) {

        String splashPageNotice = view.getText().toString();

        SpannableString spannableString = new SpannableString(splashPageNotice);

        int iProtocolStrStart = splashPageNotice.indexOf("《用户服务协议》");
        int iProtocolUserStart = splashPageNotice.indexOf("《用户授权协议》");
        int iProtocolPrivacyStart = splashPageNotice.indexOf("《隐私政策》");

        TextAppearanceSpan serviceAppearance = new TextAppearanceSpan(activity.getApplicationContext(), R.style.user_protocol);
        spannableString.setSpan(serviceAppearance, iProtocolStrStart, iProtocolStrStart + "《用户服务协议》".length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new WebLinkSpan(activity), iProtocolStrStart, iProtocolStrStart + "《用户服务协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan authorizationAppearance = new TextAppearanceSpan(activity.getApplicationContext(), R.style.user_protocol);
        spannableString.setSpan(authorizationAppearance, iProtocolUserStart, iProtocolUserStart + "《用户授权协议》".length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new WebLinkSpan(activity), iProtocolUserStart, iProtocolUserStart + "《用户授权协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私
        TextAppearanceSpan privacyAppearance = new TextAppearanceSpan(activity.getApplicationContext(), R.style.user_protocol);
        spannableString.setSpan(privacyAppearance, iProtocolPrivacyStart, iProtocolPrivacyStart + "《隐私政策》".length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new WebLinkSpan(activity), iProtocolPrivacyStart, iProtocolPrivacyStart + "《隐私政策》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without a link movement method, the WebLinkSpans would draw but ignore taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());

        view.setHighlightColor(Color.parseColor("#36969696"));
        view.setText(spannableString);
    }

    /**
     * Holds the activity passed in and opens the agreement list URL in the web view screen from
     * it. The link is drawn without an underline.
     */
    static class WebLinkSpan extends ClickableSpan {
        private Activity activity;

        public WebLinkSpan(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View widget) {
            activity.startActivity(BaseWebViewActivity.buildIntent(activity, ServerUrls.AGREEMENT_LIST_URL));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * A best item takes precedence over an ad. Either one gets a 36 by 15 dp baseline-aligned
     * image span; a null context, a null item or neither flag returns null.
     */
    @NonNull
    public static ImageSpan getTagSpan(MomentsListResponseBean.ItemBean dataItem, Context ctx) {
        ImageSpan newItemImgSpan = null;
        if (ctx == null || dataItem == null) {
            return newItemImgSpan;
        }
        Drawable drawable;
        if (dataItem.isBest == 1) {//精选
            drawable = ctx.getResources().getDrawable(R.drawable.essence_tag);
            drawable.setBounds(0, 0, UiUtil.dpToPx(36), UiUtil.dpToPx(15));
            newItemImgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        } else if (dataItem.isAd == 1) {//广告
            drawable = ctx.getResources().getDrawable(R.drawable.moment_tag);
            drawable.setBounds(0, 0, UiUtil.dpToPx(36), UiUtil.dpToPx(15));
            newItemImgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        }
        return newItemImgSpan;
    }

    /***
     * 内容前面的标签
     */
    public static String getStatusLabel(MomentsNewDataBean data) {
        // Best items pick between two labels by data type, and ad overrides best. Any audit state
        // other than 2 overrides both, using the bean's audit state name when present, else a
        // fixed label for states 1 and 3. An ad in state 1 with no state name, for example, gets
        // the state 1 label.
        String label = data.isBest() ? data.getDataType() == 2 ? "精华" : "精选" : "";
        if (data.isAd()) {
            label = "广告";
        }
        if (data.getAuditState() != 2) {
            if (!TextUtils.isEmpty(data.getAuditStateName())) {
                label = data.getAuditStateName();
            } else if (data.getAuditState() == 1) {
                label = "审核中";
            } else if (data.getAuditState() == 3) {
                label = "被驳回";
            }
        }
        return label;
    }
}
