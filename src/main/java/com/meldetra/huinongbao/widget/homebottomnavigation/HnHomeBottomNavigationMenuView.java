/*
 * Builds one bottom navigation tab in code: an icon above a title, inside a centered FrameLayout a
 * fifth of the screen wide, plus a red badge TextView on top. Styled attributes are read before
 * init() so sizes, drawables, colors and the initial checked state are ready when the children are
 * created. Clicking the tab only reports it to the listener set by HnHomeBottomNavigation, which
 * then calls setChecked. selectedStyle switches between a static image with the normal text color
 * and a once-played GIF with the checked color.
 */
package com.meldetra.huinongbao.widget.homebottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

public class HnHomeBottomNavigationMenuView extends FrameLayout {

    private Context context;
    /**
     * 添加进容器的所有View，上下结构（ImageView 上面和 TextView 下面）
     */
    private LinearLayout imAndTvLinearLayout;
    private ImageView menuImageView;
    private TextView menuTextView;
    private TextView menuBadgeView;
    /**
     * Drawable resource ids where 0 means unset, and selectedStyle then leaves the image alone.
     */
    private int menuImageDrawable;
    private int menuImageSelectedDrawable;
    private String menuTextTitle;
    private float menuTextSize;
    /**
     * A value of 0 means unset and is replaced in addMenuItemChild by the TextView's default
     * color.
     */
    private int menuTextColor;
    private int menuTextCheckedColor;
    /**
     * Pixel size from getDimension, truncated to int for the square ImageView.
     */
    private float menuImageWidthAndHeight;
    private float menuBadgeViewMinWidthAndHeight;
    private HnHomeBottomNavigation.OnNavigationItemSelectedListener onNavigationItemSelectedListener;
    /**
     * Checked flag kept apart from View's own selected state and returned by the isSelected
     * override.
     */
    private boolean isSelected;

    /**
     * This constructor skips attribute reading, so the fields stay zero: a 0x0 image, no title, a
     * badge with no minimum size, and unchecked.
     */
    public HnHomeBottomNavigationMenuView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HnHomeBottomNavigationMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getStyledAttributes(context, attrs);
        init();
    }


    public HnHomeBottomNavigationMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        getStyledAttributes(context, attrs);
        init();
    }

    public int getImAndTvLinearLayoutHeight() {
        if (imAndTvLinearLayout != null) {
            return imAndTvLinearLayout.getHeight();
        }
        return 0;
    }

    private void getStyledAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Must run before init(), which sizes and fills the children from these fields. The
        // TypedArray is recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HnHomeBottomNavigationMenuView);
        this.menuImageDrawable = a.getResourceId(1, 0);
        this.menuImageSelectedDrawable = a.getResourceId(2, 0);
        // Defaults when absent: image 66 px, badge minimum 30 px, text size 0 (keeps the TextView
        // default), colors 0 (unset).
        this.menuImageWidthAndHeight = a.getDimension(3, 66f);

        this.menuTextTitle = a.getString(8);
        this.menuTextColor = a.getColor(6, 0);
        this.menuTextCheckedColor = a.getColor(5, 0);
        this.menuTextSize = a.getDimension(7, 0f);

        this.menuBadgeViewMinWidthAndHeight = a.getDimension(0, 30f);

        this.isSelected = a.getBoolean(4, false);
        a.recycle();
    }


    private void init() {
        LayoutParams linParams;
        // For example, a display 1080 px wide gives 216 px per tab, whatever the number of tabs.
        int w = HnHomeBottomNavigationMenuView.getLcdWidth(context) / 5;
        FrameLayout frameLayout = new FrameLayout(context);
        linParams = new LayoutParams(w, LayoutParams.MATCH_PARENT);
        linParams.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(linParams);

        // 添加Item
        this.addMenuItemChild(frameLayout);

        // All children exist before selectedStyle runs, so its null checks pass here.
        this.addView(frameLayout);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HnHomeBottomNavigationMenuView.this.onNavigationItemSelectedListener != null) {
                    HnHomeBottomNavigationMenuView.this.onNavigationItemSelectedListener.onNavigationItemSelected(HnHomeBottomNavigationMenuView.this);
                }
            }
        });
        // Applies the initial look from the isSelected attribute.
        selectedStyle();
    }

    private void addMenuItemChild(FrameLayout container) {
        LayoutParams linParams;
        this.imAndTvLinearLayout = new LinearLayout(context);
        linParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linParams.gravity = Gravity.CENTER;
        imAndTvLinearLayout.setLayoutParams(linParams);
        imAndTvLinearLayout.setGravity(Gravity.CENTER);
        imAndTvLinearLayout.setOrientation(LinearLayout.VERTICAL);

        this.menuImageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) this.menuImageWidthAndHeight, (int) this.menuImageWidthAndHeight);
        menuImageView.setLayoutParams(imageParams);
        imAndTvLinearLayout.addView(this.menuImageView);

        this.menuTextView = new TextView(context);
        // Saves the default color so the unchecked state can restore it after the checked color
        // was applied.
        if (this.menuTextColor == 0) {
            this.menuTextColor = this.menuTextView.getCurrentTextColor();
        }
        LinearLayout.LayoutParams menuTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 8 is raw pixels, not dp.
        menuTextParams.topMargin = 8;
        this.menuTextView.setLayoutParams(menuTextParams);
        if (this.menuTextTitle != null) {
            this.menuTextView.setText(this.menuTextTitle);
        }
        // getDimension already returned pixels, so COMPLEX_UNIT_PX keeps the size unscaled. 0
        // keeps the default size.
        if (this.menuTextSize > 0) {
            this.menuTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.menuTextSize);
        }
        imAndTvLinearLayout.addView(menuTextView);
        container.addView(imAndTvLinearLayout);

        //小红点
        menuBadgeView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        // With horizontal centering in a FrameLayout, a right margin of -20 shifts the badge 20 px
        // right of center. Being added after the icon layout, it draws on top.
        textParams.rightMargin = -20;
        menuBadgeView.setLayoutParams(textParams);
        menuBadgeView.setGravity(Gravity.CENTER);
        menuBadgeView.setMinWidth((int) this.menuBadgeViewMinWidthAndHeight);
        menuBadgeView.setMinHeight((int) this.menuBadgeViewMinWidthAndHeight);
        menuBadgeView.setMaxLines(1);
        // This size is in sp.
        menuBadgeView.setTextSize(10);
        menuBadgeView.setTextColor(Color.WHITE);
        menuBadgeView.setBackground(ContextCompat.getDrawable(context, R.drawable.badge_red_frame_white));
        // Stays hidden until setBadgeText gets a positive number.
        menuBadgeView.setVisibility(GONE);
        container.addView(menuBadgeView);
    }

    /**
     * 选中状态使用动画，非选中状态使用静态图片。
     */
    private void selectedStyle() {
        if (isSelected) {
            if (this.menuTextCheckedColor != 0 && this.menuTextView != null) {
                this.menuTextView.setTextColor(this.menuTextCheckedColor);
            }
            if (this.menuImageView != null && this.menuImageSelectedDrawable != 0) {
                // The GIF skips the disk cache and is set to play once in onResourceReady.
                // Returning false from both callbacks lets Glide still handle the result itself.
                Glide.with(this)
                        .asGif()
                        .load(this.menuImageSelectedDrawable)
                        .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                //  GIF 播放一次
                                resource.setLoopCount(1);
                                return false;
                            }
                        })
                        .into(this.menuImageView);
            }
        } else {
            // The normal color is restored only when a checked color exists, because only then is
            // the text color ever changed.
            if (this.menuTextCheckedColor != 0 && this.menuTextView != null) {
                this.menuTextView.setTextColor(this.menuTextColor);
            }
            if (this.menuImageView != null && this.menuImageDrawable != 0) {
                // The static image replaces whatever Glide had shown while checked.
                this.menuImageView.setImageResource(this.menuImageDrawable);
            }
        }
    }

    public TextView getMenuBadgeView() {
        return menuBadgeView;
    }


    public TextView getMenuTextView() {
        return menuTextView;
    }

    public ImageView getMenuImageView() {
        return menuImageView;
    }

    /**
     * Overrides View.isSelected to report this tab's checked flag. HnHomeBottomNavigation relies
     * on it to find tabs to uncheck.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Restyles only on a real change, so re-checking the checked tab does not replay its GIF.
     */
    public void setChecked(boolean checked) {
        if (isSelected != checked) {
            isSelected = checked;
            selectedStyle();
        }
    }

    /**
     * For example, 5 shows "5" and 150 shows "99+". A value of 0 or below gives an empty string,
     * which clears and hides the badge.
     */
    public void setBadgeText(int number) {
        StringBuilder sb = new StringBuilder();
        if (number > 0) {
            sb.append(Math.min(number, 99));
            if (number > 99) {
                sb.append("+");
            }
        }
        String str = sb.toString();

        if (menuBadgeView != null) {
            if (!StringUtils.isEmpty(str)) {
                menuBadgeView.setVisibility(View.VISIBLE);
                menuBadgeView.setText(str);
            } else {
                menuBadgeView.setText("");
                menuBadgeView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnNavigationItemSelectedListener(HnHomeBottomNavigation.OnNavigationItemSelectedListener onNavigationItemSelectedListener) {
        this.onNavigationItemSelectedListener = onNavigationItemSelectedListener;
    }


    /**
     * From API 17 real metrics are used, which include system decoration areas; older versions use
     * getMetrics. Any Context works as the argument.
     */
    public static int getLcdWidth(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }


}
