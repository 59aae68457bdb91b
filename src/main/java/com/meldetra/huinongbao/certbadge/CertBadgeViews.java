/*
 * Builds small badge views: image icons for certification and protection marks, and text tags
 * showing a number of years. Every view comes back with LinearLayout.LayoutParams and a right
 * margin of 3, so it suits a row in a LinearLayout. addBadges turns integer type codes into icons
 * and appends them to a container. The many differently named create and add methods forward to
 * the same few builders, so they produce identical views.
 */
package com.meldetra.huinongbao.certbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.widget.VipTagView;

import java.util.List;

public class CertBadgeViews {
    /**
     * Shared builder for the icon badges; width and height go through DensityUtils.dpToPx before
     * they size the ImageView.
     */
    private static View createIconView(Context context, int resId, int width, int height) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(DensityUtils.dpToPx(width), DensityUtils.dpToPx(height));
        // The 3 is applied as given, without dpToPx, unlike the size above.
        layoutParams.rightMargin = 3;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * The text gets a leading space and a 年 suffix, so year 3 shows " 3年"; only the height is
     * fixed, and the width wraps the content.
     */
    public static View createVipTag(Context context, int year, int textSize, int height) {
        VipTagView vipTagView = new VipTagView(context);
        vipTagView.setText(" " + year + "年");
        vipTagView.setTextColor("#653720");
        vipTagView.setTextSize(textSize);
        vipTagView.setResourceId(R.drawable.ic_member_id);
        vipTagView.setHnRadius(DensityUtils.dpToPx(2f));
        vipTagView.setHnBackgroundColor("#fce9ce");
        vipTagView.setGravity(Gravity.CENTER);
        vipTagView.setPadding(0, 0, DensityUtils.dpToPx(3f), 0);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dpToPx(height));
        layoutParams.rightMargin = 3;
        vipTagView.setLayoutParams(layoutParams);
        return vipTagView;
    }

    public static View createCompanyCertIcon(Context context, int width, int height) {
        return createIconView(context, R.drawable.person_company_advanced_cert, width, height);
    }

    public static View createLivingCertIcon(Context context, int width, int height) {
        return createIconView(context, R.drawable.img_living_cert_office, width, height);
    }

    public static View createProtectIcon(Context context, int width, int height) {
        return createIconView(context, R.drawable.ic_protect_id, width, height);
    }

    public static View createMemberIcon(Context context, int width, int height) {
        return createIconView(context, R.drawable.ic_member_id, width, height);
    }

    /**
     * Plain TextView version of the year tag: bold text such as "3年", with no leading space,
     * right-aligned over bg_viplogo in a fixed box of dpToPx(width) by dpToPx(height).
     */
    public static View createYearBadge(Context context, int year, int textSize, int width,
                                       int height) {
        TextView yearTextView = new TextView(context);
        yearTextView.setTextSize(textSize);
        yearTextView.setTextColor(Color.parseColor("#653720"));
        yearTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        yearTextView.setPadding(0, 0, DensityUtils.dpToPx(3f), 0);
        yearTextView.setText(year + "年");
        yearTextView.setTypeface(null, Typeface.BOLD);
        yearTextView.setBackgroundResource(R.drawable.bg_viplogo);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(width),
                DensityUtils.dpToPx(height));
        layoutParams.rightMargin = 3;
        yearTextView.setLayoutParams(layoutParams);
        return yearTextView;
    }

    public static View createCompanyAdvancedBadge(Context context, int width, int height) {
        return createIconView(context, R.drawable.company_advanced_cert, width, height);
    }

    public static View createPersonAdvancedBadge(Context context, int width, int height) {
        return createIconView(context, R.drawable.person_advanced_cert, width, height);
    }

    /**
     * Appends one icon per code, in list order: 11 gives the company advanced badge, 10 the person
     * advanced badge and 12 the company cert icon, while other codes add nothing. Example: [10, 5,
     * 11] adds two views. A null or empty list returns at once. Existing children stay, so a
     * second call adds the badges again.
     */
    public static void addBadges(Context context, ViewGroup container, List<Integer> types,
                                 int width, int height) {
        if (types == null || types.size() == 0) {
            return;
        }

        for (Integer type : types) {
            // Comparing the Integer with an int literal unboxes it, so this compares values.
            if (type == 11) {
                container.addView(createCompanyAdvancedBadge(context, width, height));
            } else if (type == 10) {
                container.addView(createPersonAdvancedBadge(context, width, height));
            } else if (type == 12) {
                container.addView(createCompanyCertIcon(context, width, height));
            }
        }
    }

    /**
     * createVipBadge and createVipYearTag both forward to createYearBadge.
     */
    public static View createVipBadge(Context context, int year, int textSize, int width, int height) {
        return createYearBadge(context, year, textSize, width, height);
    }

    public static View createVipYearTag(Context context, int year, int textSize, int width, int height) {
        return createYearBadge(context, year, textSize, width, height);
    }

    /**
     * Both safeguard methods return the ic_protect_id icon.
     */
    public static View createSafeguardBadge(Context context, int width, int height) {
        return createProtectIcon(context, width, height);
    }

    public static View createSafeguardTag(Context context, int width, int height) {
        return createProtectIcon(context, width, height);
    }

    /**
     * createOfficialBadge, createAnchorTypeBadge and createAnchorTypeTag all return the
     * img_living_cert_office icon.
     */
    public static View createOfficialBadge(Context context, int width, int height) {
        return createLivingCertIcon(context, width, height);
    }

    public static View createAnchorTypeBadge(Context context, int width, int height) {
        return createLivingCertIcon(context, width, height);
    }

    public static View createAnchorTypeTag(Context context, int width, int height) {
        return createLivingCertIcon(context, width, height);
    }

    /**
     * addCertBadges, addCertificationBadges and addCertificationTags forward unchanged to
     * addBadges, with its code mapping and null handling.
     */
    public static void addCertBadges(Context context, ViewGroup container, List<Integer> types, int width, int height) {
        addBadges(context, container, types, width, height);
    }

    public static void addCertificationBadges(Context context, ViewGroup container, List<Integer> types, int width, int height) {
        addBadges(context, container, types, width, height);
    }

    public static void addCertificationTags(Context context, ViewGroup container, List<Integer> types, int width, int height) {
        addBadges(context, container, types, width, height);
    }
}
