/*
 * A vertical tip box with a bold title line above a content line. Both lines use the same colour
 * and 13sp text, on a tinted background with 15dp horizontal and 10dp vertical padding. The texts
 * come from XML attributes or from the public setters, and an empty text hides its line.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

public class TipsLayout extends LinearLayout {

    private Context context;
   TextView contentView;
   TextView titleView;

   String title;
   String content;
   public TipsLayout(@NonNull Context context) {
      this(context,null,0);
   }

   public TipsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs,0);
   }

   /**
    * The views are built before the attributes are read, because readAttributes calls the setters
    * that use them.
    */
   public TipsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      initViews();
      readAttributes(attrs);
   }

   private void readAttributes(AttributeSet attrs) {
      final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TipsLayout);
      // Attributes are read by styleable index. The fields keep the XML values for the later
      // margin check.
      title = t.getString(1);
      content = t.getString(0);
      t.recycle();
      if (!StringUtils.isEmpty(title)) {
         setTipsTitleView(title);
      }
      if (!StringUtils.isEmpty(content)) {
         setTipsContentView(content);
      }
   }

   private void initViews() {

      setOrientation(VERTICAL);
      setBackgroundColor(ContextCompat.getColor(context, R.color.tips_layout_bg));

      int paddingH = UiUtil.dpToPx(15.0F);
      int paddingV = UiUtil.dpToPx(10.0F);
      setPadding(paddingH, paddingV, paddingH, paddingV);

      titleView = new TextView(context);
      titleView.setTextColor(ContextCompat.getColor(context, R.color.color_price_orange));
      titleView.setTextSize(13);
      titleView.getPaint().setFakeBoldText(true);
      LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      this.addView(titleView, titleLayoutParams);

      contentView = new TextView(context);
      contentView.setTextColor(ContextCompat.getColor(context, R.color.color_price_orange));
      contentView.setTextSize(13);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // This runs before readAttributes, so title is still null here during construction.
      if (!StringUtils.isEmpty(title)) {
         layoutParams.topMargin = UiUtil.dpToPx(4.0F);
      }
      this.addView(contentView, layoutParams);
   }

   /**
    * An empty title hides the title line. This setter does not update the title field that
    * setTipsContentView checks.
    */
   public void setTipsTitleView(String title) {
      if (context == null || StringUtils.isEmpty(title)) {
         titleView.setVisibility(GONE);
      } else {
         titleView.setVisibility(VISIBLE);
         titleView.setText(title);
      }
   }

   public void setTipsContentView(String content) {
      if (context == null || StringUtils.isEmpty(content)) {
         contentView.setVisibility(GONE);
         // Resets the margin so that a hidden content line leaves no gap.
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
         layoutParams.topMargin = 0;
      } else {
         contentView.setVisibility(VISIBLE);
         contentView.setText(content);

         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
         // The 4dp gap below the title is added only when the XML title is non-empty; otherwise
         // the previous margin stays.
         if (!StringUtils.isEmpty(title)) {
            layoutParams.topMargin = UiUtil.dpToPx(4.0F);
         }
      }
   }

}
