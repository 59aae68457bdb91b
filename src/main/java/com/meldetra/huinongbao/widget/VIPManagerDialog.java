/*
 * Full-screen dialog that cannot be cancelled, showing an optional header image, title and content
 * and either one or two buttons. Callers fill a Builder and call build with a type. build passes
 * the values through a private static factory to one of two private constructors, which fix the
 * type and store the texts and the listener. onCreate inflates the layout, looks up the views,
 * applies the shared setup in initView and then wires the button row for the stored type. The
 * single button and the close icon dismiss the dialog themselves; the two side buttons leave
 * dismissal to their listener.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

public class VIPManagerDialog extends Dialog {
   /**
    * 1个按钮
    */
   public static final int TYPE_1_BUTTON = 1;
   /**
    * 2个按钮
    */
   public static final int TYPE_2_BUTTON = 2;

   private Context ctx;

   /**
    * Set by the constructor. onCreate uses it to choose which button row to wire, and the close
    * icon uses it to choose whose onCancel to call.
    */
   private int type = TYPE_1_BUTTON;

   private Drawable iconImage;
   private String title;
   private String content;

   /**
    * Each constructor sets only the listener that matches its type; the other stays null.
    */
   private onClickOneButtonListener oneButtonListener;
   private onClickTwoButtonListener twoButtonListener;
   private String mBtnText;

   private String lBtnText;
   private String rBtnText;
   private ImageView ivDialogImage;
   private ImageView ivClose;
   private TextView tv_title;
   private TextView tv_content;
   private FrameLayout flButton;
   private TextView tv_mBtnTextView;
   private TextView tv_leftBtnTextView;
   private TextView tv_rightBtnTextView;

   /**
    * With this constructor, type keeps its default of TYPE_1_BUTTON, and every text, the image and
    * both listeners stay null.
    */
   private VIPManagerDialog(Context ctx) {
      super(ctx, R.style.WidgetDialog);
      this.ctx = ctx;
   }

   /**
    * Called only from Builder.build; it forwards its arguments to the one-button constructor
    * unchanged.
    */
   private static VIPManagerDialog createDialog1Button(@NonNull Context context,
                                                       Drawable iconImage,
                                                       String title,
                                                       String content,
                                                       String mBtnText,
                                                       onClickOneButtonListener onClickOneButtonListener) {
      return new VIPManagerDialog(context, iconImage, title, content, mBtnText, onClickOneButtonListener);
   }


   private static VIPManagerDialog createDialog2Button(@NonNull Context context,
                                                       Drawable iconImage,
                                                       String title,
                                                       String content,
                                                       String lBtnText,
                                                       String rBtnText,
                                                       onClickTwoButtonListener onClickTwoButtonListener) {
      return new VIPManagerDialog(context, iconImage, title, content, lBtnText, rBtnText, onClickTwoButtonListener);
   }


   /**
    * Hides both side buttons and shows the single-button frame. A tap calls onClickButton first
    * and then dismisses, so the listener still sees the dialog showing.
    */
   private void initButton1View() {
      tv_leftBtnTextView.setVisibility(View.GONE);
      tv_rightBtnTextView.setVisibility(View.GONE);
      flButton.setVisibility(View.VISIBLE);
      tv_mBtnTextView.setText(StringUtils.asString(mBtnText));
      flButton.setOnClickListener(view -> {
         if (oneButtonListener != null) {
            oneButtonListener.onClickButton(this);
         }
         this.dismiss();
      });
   }

   /**
    * Hides the single-button frame. Side-button taps only call the listener, and the dialog stays
    * open until the listener dismisses it or the close icon is tapped.
    */
   private void initButton2View() {
      flButton.setVisibility(View.GONE);
      tv_leftBtnTextView.setVisibility(View.VISIBLE);
      tv_rightBtnTextView.setVisibility(View.VISIBLE);
      tv_leftBtnTextView.setText(StringUtils.asString(lBtnText));
      tv_rightBtnTextView.setText(StringUtils.asString(rBtnText));
      tv_leftBtnTextView.setOnClickListener(view -> {
         if (twoButtonListener != null) {
            twoButtonListener.onClickLeftButton(this);
         }
      });
      tv_rightBtnTextView.setOnClickListener(view -> {
         if (twoButtonListener != null) {
            twoButtonListener.onClickRightButton(this);
         }
      });
   }

   /**
    * Sizes the window to the screen dimensions UiUtil reports and turns off back-press and
    * outside-tap cancelling. After that, the dialog closes only through the close icon, the single
    * button, or a dismiss call from code.
    */
   private void initView() {
      Window window = getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      params.width = UiUtil.getScreenWidth();
      params.height = UiUtil.getScreenHeight();
      window.setAttributes(params);
      int screenWidth = UiUtil.getScreenWidth();
      this.setCancelable(false);
      this.setCanceledOnTouchOutside(false);
      //dialog头部图片
      if (iconImage != null) {
         ivDialogImage.setImageDrawable(iconImage);
      }
      //标题
      if (!StringUtils.isEmpty(title)) {
         tv_title.setText(title);
         tv_title.setVisibility(View.VISIBLE);
      } else {
         tv_title.setVisibility(View.GONE);
      }
      //内容
      if (!StringUtils.isEmpty(content)) {
         tv_content.setText(content);
         tv_content.setVisibility(View.VISIBLE);
      } else {
         tv_content.setVisibility(View.GONE);
      }

      // Calls onCancel on the listener for the current type, if one is set, and then always
      // dismisses. Closing therefore never depends on a listener being present.
      ivClose.setOnClickListener(view -> {
         if (type == TYPE_1_BUTTON && oneButtonListener != null) {
            oneButtonListener.onCancel(this);
         } else if (type == TYPE_2_BUTTON) {
            if (twoButtonListener != null) {
               twoButtonListener.onCancel(this);
            }
         }
         this.dismiss();
      });
   }

   /**
    * The views are looked up before initView and the button setup run, because both write to them
    * and would otherwise find null fields.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_vip_manager, null);
      view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      setContentView(view);

      ivDialogImage = findViewById(R.id.iv_1);
      ivClose = findViewById(R.id.iv_close);
      tv_title = findViewById(R.id.tv_title);
      tv_content = findViewById(R.id.tv_content);


      flButton = findViewById(R.id.fl_button);
      tv_mBtnTextView = findViewById(R.id.tv_mBtnTextView);
      tv_leftBtnTextView = findViewById(R.id.tv_leftBtnTextView);
      tv_rightBtnTextView = findViewById(R.id.tv_rightBtnTextView);
      initView();
      if (type == TYPE_1_BUTTON) {
         initButton1View();
      } else if (type == TYPE_2_BUTTON) {
         initButton2View();
      }
   }

   /**
    * 一个按钮
    */
   private VIPManagerDialog(@NonNull Context ctx,
                            Drawable iconImage,
                            String title,
                            String content,
                            String mBtnText,
                            onClickOneButtonListener oneButtonListener) {
      // One-button form. lBtnText, rBtnText and twoButtonListener stay null.
      super(ctx, R.style.WidgetDialog);
      this.type = TYPE_1_BUTTON;
      this.ctx = ctx;

      this.iconImage = iconImage;
      this.title = title;
      this.content = content;
      this.mBtnText = mBtnText;
      this.oneButtonListener = oneButtonListener;
   }

   /**
    * 两个个按钮
    */
   private VIPManagerDialog(@NonNull Context ctx,
                            Drawable iconImage,
                            String title,
                            String content,
                            String lBtnText,
                            String rBtnText,
                            onClickTwoButtonListener twoButtonListener) {
      // Two-button form. mBtnText and oneButtonListener stay null.
      super(ctx, R.style.WidgetDialog);
      this.type = TYPE_2_BUTTON;

      this.iconImage = iconImage;
      this.ctx = ctx;
      this.title = title;
      this.content = content;
      this.lBtnText = lBtnText;
      this.rBtnText = rBtnText;
      this.twoButtonListener = twoButtonListener;
   }

   /**
    * Collects the values for both layouts, and build uses only those of the chosen type. The
    * setters return the builder for chaining, and each build call makes a new dialog.
    */
   public static class Builder {
      private Context context;
      private Drawable iconImage;
      private String title;
      private String content;

      private String mBtnText;

      private String lBtnText;
      private String rBtnText;

      private onClickTwoButtonListener twoButtonListener;
      private onClickOneButtonListener oneButtonListener;

      public Builder(Context context) {
         this.context = context;
      }

      /**
       * Any type other than TYPE_1_BUTTON, an unknown value included, produces a two-button
       * dialog.
       */
      public VIPManagerDialog build(int type) {
         if (type == VIPManagerDialog.TYPE_1_BUTTON) {
            return createDialog1Button(context, iconImage, title, content, mBtnText, oneButtonListener);
         } else {
            return createDialog2Button(context, iconImage, title, content, lBtnText, rBtnText, twoButtonListener);
         }
      }

      public Builder setIconImage(Drawable iconImage) {
         this.iconImage = iconImage;
         return this;
      }

      public Builder setTitle(String title) {
         this.title = title;
         return this;
      }

      public Builder setContent(String content) {
         this.content = content;
         return this;
      }

      public Builder setmBtnText(String mBtnText) {
         this.mBtnText = mBtnText;
         return this;
      }

      public Builder setlBtnText(String lBtnText) {
         this.lBtnText = lBtnText;
         return this;
      }

      public Builder setrBtnText(String rBtnText) {
         this.rBtnText = rBtnText;
         return this;
      }

      public Builder setOneButtonListener(onClickOneButtonListener oneButtonListener) {
         this.oneButtonListener = oneButtonListener;
         return this;
      }

      public Builder setTwoButtonListener(onClickTwoButtonListener twoButtonListener) {
         this.twoButtonListener = twoButtonListener;
         return this;
      }
   }

   /**
    * onClickButton runs just before the automatic dismiss. onCancel runs when the close icon is
    * tapped, just before the dialog dismisses.
    */
   public interface onClickOneButtonListener {
      void onClickButton(Dialog dialog);

      void onCancel(Dialog dialog);
   }

   /**
    * The left and right callbacks do not dismiss the dialog. onCancel runs from the close icon,
    * after which the dialog dismisses itself.
    */
   public interface onClickTwoButtonListener {
      void onClickLeftButton(Dialog dialog);

      void onClickRightButton(Dialog dialog);

      void onCancel(Dialog dialog);
   }
}
