/*
 * Builds a horizontal strip of order action buttons from OrderBottomButtomEntity descriptions.
 * Once the list reaches maxDisplaySize, the strip shows one fewer button and moves the rest into a
 * pop-up list opened from a 'more' icon. SetView splits the list, adds the icon and the visible
 * buttons, and keeps the overflow in popBtnLIst, which showBottomMorePop loads into a fresh
 * MoreMenuListAdapter each time it opens. Strip buttons and pop-up rows both send clicks to one
 * shared handler, which closes the pop-up and calls the OnItemButtonClickListener with the view,
 * the object from setObjectData and the entity's type string.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.LogUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderBottomButtonList extends LinearLayout {


    /**
     * Default split point: with four or more entries, three are shown on the strip and the rest go
     * to the pop-up.
     */
    private final int MAX_DISPLAY_SIZE = 4;
    private int maxDisplaySize = MAX_DISPLAY_SIZE;

    private Context context;

    //  底部显示栏 能放下的 Button
    private List<OrderBottomButtomEntity> btnLIst;
    //  底部显示栏 放不下的 直接在 popwindow 中显示
    private List<OrderBottomButtomEntity> popBtnLIst;

    private OnItemButtonClickListener onItemButtonClickListener;
    private Object ObjectData;
    private PopupWindow mMorePopupWindow;
    private View MorePopContentView;
    private ListView morelistView;
    private MoreMenuListAdapter morelistViewAdapter;
    /**
     * Text that a clicked strip TextView is compared against; a match opens the pop-up as well as
     * firing the item callbacks.
     */
    private String moreText = "更多";

    public OrderBottomButtonList(Context context) {
        super(context);
        this.context = context;
    }

    public OrderBottomButtonList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderBottomButtonList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Turns a layout dimension into a measure spec: WRAP_CONTENT gives UNSPECIFIED mode and any
     * other value gives EXACTLY, with the size read back out of the value by getSize.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Rebuilds the strip from scratch, and a null or empty list hides the whole view. Both
     * branches can change the caller's list in place, by cutting it down or reversing it, so it
     * must be modifiable and its contents differ after the call.
     */
    public void SetView(List<OrderBottomButtomEntity> btnLIst) {
        removeAllViews();

        if (btnLIst == null || btnLIst.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            // Replaces whatever layout params the parent gave this view with full-width,
            // wrap-content ones on each call.
            setLayoutParams(params);

            setPadding(UiUtil.dpToPx(5), UiUtil.dpToPx(4), UiUtil.dpToPx(12), UiUtil.dpToPx(5));
            setGravity(Gravity.RIGHT);
            setBackgroundResource(R.color.white);
            setOrientation(HORIZONTAL);

            //  如何大数组 长度大于等于 就需要切成两份
            int tempSize = maxDisplaySize;
            // Example with the default of 4 and five entries A to E: the strip gets a copy of A,
            // B, C (--tempSize makes the end index 3), and the caller's list is cut down to D, E
            // and kept as popBtnLIst. With exactly four entries only D overflows; with three, none
            // do and no icon is added.
            if (btnLIst.size() >= tempSize) {
                this.btnLIst = new ArrayList<>(btnLIst.subList(0, --tempSize));

                LinearLayout morelayout = new LinearLayout(context);

                ImageView iv_map = new ImageView(context);
                iv_map.setImageResource(R.drawable.title_more);
                iv_map.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomMorePop(v);
                    }
                });
                morelayout.addView(iv_map);

                LinearLayout.LayoutParams morelayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the icon's wrapper take all spare width, so the icon sits at the
                // left edge while the buttons added after it stay packed to the right.
                morelayoutParams.weight = 1.0F;
                morelayoutParams.leftMargin = UiUtil.dpToPx(10);
                morelayoutParams.gravity = Gravity.CENTER_VERTICAL;
                morelayout.setLayoutParams(morelayoutParams);

                addView(morelayout);

                // Removes the same leading entries from the caller's list, leaving only the
                // overflow; this throws on an unmodifiable list.
                btnLIst.subList(0, maxDisplaySize - 1).clear();
                this.popBtnLIst = btnLIst;
            } else {
                this.btnLIst = btnLIst;
            }

            if (this.btnLIst != null && this.btnLIst.size() > 0) {
                for (OrderBottomButtomEntity t : this.btnLIst) {
                    LogUtil.info("获取显示的内容 btnLIst : " + t.buttomText);
                }
            }

            if (this.popBtnLIst != null && this.popBtnLIst.size() > 0) {
                for (OrderBottomButtomEntity t : this.popBtnLIst) {
                    LogUtil.info("获取显示不下的内容 popBtnLIst : " + t.buttomText);
                }
            }

            /* 显示可展示的 */
            Collections.reverse(this.btnLIst);
            // The list was reversed just above because each addView appends to the right: for A,
            // B, C the strip reads C B A, so A, the first entry, ends up rightmost. In the unsplit
            // branch the reversal is done on the caller's own list.
            for (int i = 0; i < this.btnLIst.size(); i++) {
                OrderBottomButtomEntity temp = this.btnLIst.get(i);
                TextView tv = temp.createrTextView(context, onClickListener);
                addView(tv);
            }
        }
    }

    /**
     * Read only by the next SetView call, so buttons already shown are not re-split. The value
     * must be at least 1, since SetView uses it minus one as a subList end; a value of 1 puts
     * every entry in the pop-up.
     */
    public void setMaxDisplaySize(int maxDisplaySize) {
        this.maxDisplaySize = maxDisplaySize;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }


    /**
     * Shared by strip buttons and, through the pop-up adapter, by pop-up rows. It first closes an
     * open pop-up, then calls onClick(v) always, onClick(v, data) only when setObjectData gave a
     * non-null object, and onClick(String, data) only when the view carries a String tag, which is
     * the entity's btnTypeStr rather than its text.
     */
    NoRepeatClickListener onClickListener = new NoRepeatClickListener() {
        @Override
        protected void onNoRepeatClick(View v) {
            if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
                mMorePopupWindow.dismiss();
            }

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                if (tv.getText().toString().equals(moreText)) {
                    showBottomMorePop(v);
                }
            }

            if (onItemButtonClickListener != null) {
                onItemButtonClickListener.onClick(v);
                if (ObjectData != null) {
                    onItemButtonClickListener.onClick(v, ObjectData);
                }

                // Entities built without btnTypeStr store a null tag, so this third callback is
                // skipped for them.
                Object tag = v.getTag(R.id.list_tag1);
                if (tag instanceof String) {
                    onItemButtonClickListener.onClick(StringUtils.toText(tag), ObjectData);
                }
            }


        }
    };

    /**
     * 获取Button
     */
    public OrderBottomButtomEntity createrEntity(String buttomText) {
        // The createrEntity overloads only forward to the matching entity constructor; their int
        // colour and background arguments are resource ids.
        return new OrderBottomButtomEntity(buttomText);
    }

    /**
     * 获取Button
     */
    public OrderBottomButtomEntity createrEntity(String buttomText, String btnTypeStr) {
        return new OrderBottomButtomEntity(buttomText, btnTypeStr);
    }

    /**
     * 获取Button
     */
    public OrderBottomButtomEntity createrEntity(String buttomText, Drawable buttonBackGroundDrawable, int buttomColor) {
        return new OrderBottomButtomEntity(buttomText, buttonBackGroundDrawable, buttomColor);
    }

    /**
     * 创建 Button
     */
    public OrderBottomButtomEntity createrEntity(String buttomText, int buttomBackground) {
        return new OrderBottomButtomEntity(buttomText, buttomBackground);
    }

    /**
     * 创建 Button
     */
    public OrderBottomButtomEntity createrEntity(String buttomText, String btnTypeStr, int buttomBackground, int buttomColor) {
        return new OrderBottomButtomEntity(buttomText, btnTypeStr, buttomBackground, buttomColor);
    }


    /**
     * 创建 Button
     */
    public OrderBottomButtomEntity createrEntity(String buttomText, int buttomBackground, int buttomColor) {
        return new OrderBottomButtomEntity(buttomText, buttomBackground, buttomColor);
    }


    public static class OrderBottomButtomEntity {

        /**
         * Defaults for constructors that pass no background or colour; buttomColor is a colour
         * resource id resolved in createrTextView, not an ARGB value.
         */
        private int buttomBackground = R.drawable.gray_btn_radius_border;
        /**
         * 文字颜色
         */
        private int buttomColor = R.color.black_222222;
        private String buttomText;
        private String btnTypeStr;
        private Drawable buttonBackGroundDrawable;
        /**
         * One LayoutParams object per entity, 27dp high with a 10dp left margin, passed unchanged
         * to every TextView this entity creates.
         */
        private LinearLayout.LayoutParams textLayoutParams;

        public OrderBottomButtomEntity(String buttomText) {
            this.buttomText = buttomText;
            initView();
        }

        public OrderBottomButtomEntity(String buttomText, String btnTypeStr) {
            this.buttomText = buttomText;
            this.btnTypeStr = btnTypeStr;
            initView();
        }


        public OrderBottomButtomEntity(String buttomText, Drawable buttonBackGroundDrawable, int buttomColor) {
            this.buttomText = buttomText;
            this.buttonBackGroundDrawable = buttonBackGroundDrawable;
            this.buttomColor = buttomColor;
            initView();
        }

        public OrderBottomButtomEntity(String buttomText, int buttomBackground) {
            this.buttomText = buttomText;
            this.buttomBackground = buttomBackground;
            initView();
        }

        public OrderBottomButtomEntity(String buttomText, int buttomBackground, int buttomColor) {
            this.buttomText = buttomText;
            this.buttomBackground = buttomBackground;
            this.buttomColor = buttomColor;
            initView();
        }

        public OrderBottomButtomEntity(String buttomText, String btnTypeStr, int buttomBackground, int buttomColor) {
            this.buttomText = buttomText;
            this.buttomBackground = buttomBackground;
            this.buttomColor = buttomColor;
            this.btnTypeStr = btnTypeStr;
            initView();
        }

        private void initView() {
            textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dpToPx(27));
            textLayoutParams.leftMargin = UiUtil.dpToPx(10);
        }

        /**
         * Builds one strip button; a Drawable background, when given, wins over the background
         * resource id.
         */
        private TextView createrTextView(Context cn, View.OnClickListener onItemClickListener) {
            TextView tv = new TextView(cn);

            tv.setLayoutParams(textLayoutParams);
            tv.setPadding(UiUtil.dpToPx(11), 0, UiUtil.dpToPx(11), 0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            tv.setOnClickListener(onItemClickListener);
            tv.setTag(R.id.list_tag1, btnTypeStr);
            tv.setText(buttomText);
            tv.setTextColor(cn.getResources().getColor(buttomColor));

            if (buttonBackGroundDrawable != null) {
                tv.setBackground(buttonBackGroundDrawable);
            } else {
                tv.setBackgroundResource(buttomBackground);
            }
            return tv;
        }

        public String getButtomText() {
            return buttomText;
        }

        public LinearLayout.LayoutParams getTextLayoutParams() {
            return textLayoutParams;
        }

        /**
         * Arguments are in dp except MATCH_PARENT and WRAP_CONTENT, which pass through unchanged:
         * (80, WRAP_CONTENT) gives an 80dp width in pixels and a wrap-content height. Because the
         * params object is shared, views already created from this entity pick up the change on
         * their next layout.
         */
        public void setWidthAndHeight(int width, int height) {
            textLayoutParams.width = (width != ViewGroup.LayoutParams.MATCH_PARENT && width != ViewGroup.LayoutParams.WRAP_CONTENT)
                    ? UiUtil.dpToPx(width) : width;
            textLayoutParams.height = (height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT)
                    ? UiUtil.dpToPx(height) : height;
        }

        public String getBtnTypeStr() {
            return btnTypeStr;
        }
    }

    /**
     * The object handed back in two of the click callbacks; when it is null, the (View, Object)
     * callback is skipped but the String one still fires with null.
     */
    public void setObjectData(Object objectData) {
        this.ObjectData = objectData;
    }

    public interface OnItemButtonClickListener {
        void onClick(String buttonText, Object Object);

        void onClick(View v);

        void onClick(View v, Object Object);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    /**
     * 显示底部弹框
     *
     * @param parentView
     */
    public void showBottomMorePop(View parentView) {

        // The content view and its ListView are inflated once and reused, while the adapter is
        // rebuilt on every call so it picks up the current popBtnLIst.
        if (MorePopContentView == null) {
            MorePopContentView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_more_layout, null);
            morelistView = (ListView) MorePopContentView.findViewById(R.id.lv_moreList);
        }
        morelistViewAdapter = new MoreMenuListAdapter(new MoreMenuListAdapter.MenuClickListener() {
            @Override
            public void menuClick(View v) {
                mMorePopupWindow.dismiss();
                // Rows go through the same handler as strip buttons, so they fire the same item
                // callbacks; the pop-up is dismissed here first, so the handler's own dismiss
                // check then finds it closed.
                onClickListener.onClick(v);
            }
        });

        morelistView.setAdapter(morelistViewAdapter);
        morelistViewAdapter.setNewData(popBtnLIst);
        // 40dp per row plus 10dp, so two overflow entries give 90dp.
        int popupHeight = morelistViewAdapter.getCount() * UiUtil.dpToPx(40) + UiUtil.dpToPx(10);


        // The window is created once, 95dp wide; the view passed to the constructor is swapped for
        // the menu view right after, and later calls only change its height.
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new PopupWindow(parentView, UiUtil.dpToPx(95), popupHeight);

            mMorePopupWindow.setContentView(MorePopContentView);
            mMorePopupWindow.setBackgroundDrawable(null);
            mMorePopupWindow.setFocusable(true);
            mMorePopupWindow.setOutsideTouchable(true);
        } else {
            mMorePopupWindow.setHeight(popupHeight);
        }


        int offset = (mMorePopupWindow.getWidth() - parentView.getMeasuredWidth()) / 2;
        // measure(0, 0) uses UNSPECIFIED specs; the result only feeds the log line, and
        // positioning uses popupHeight instead.
        MorePopContentView.measure(0, 0);
        int measuredPopupHeight = MorePopContentView.getMeasuredHeight();
        int popupWidth = MorePopContentView.getMeasuredWidth();

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        LogUtil.debug("OrderBottomButtonList", "parentView 的Y ：" + location[1] + " -》 popupHeight ：" + measuredPopupHeight);

        //  在 父控件 上面
        int y = location[1] - popupHeight;
        // With NO_GRAVITY the coordinates are absolute on screen: x is 9dp from the left edge, and
        // y is the anchor's top minus popupHeight so the pop-up's bottom meets the anchor's top.
        // For example, an anchor at 1800px with a 270px pop-up gives a y of 1530.
        int x = UiUtil.dpToPx(9);

        mMorePopupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x, y);
    }

    public static class MoreMenuListAdapter extends HnBaseAdapter<OrderBottomButtomEntity> {

        private MenuClickListener menuClickListener;

        public MoreMenuListAdapter(MenuClickListener menuClickListener) {
            super(R.layout.pop_bottom_more_item_layout);
            this.menuClickListener = menuClickListener;
        }

        @Override
        public void convert(VH holder, OrderBottomButtomEntity orderBottomButtomEntity, int i) {
            if (orderBottomButtomEntity == null) {
                return;
            }

            // Rows copy the entity's btnTypeStr into the same tag key as strip buttons, so the
            // shared handler treats both alike.
            TextView tv = (TextView) holder.getView(R.id.btn_text);

            tv.setText(StringUtils.toText((Object) orderBottomButtomEntity.getButtomText()));
            tv.setTag(R.id.list_tag1, orderBottomButtomEntity.getBtnTypeStr());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuClickListener != null) {
                        menuClickListener.menuClick(v);
                    }
                }
            });

        }


        public interface MenuClickListener {
            public void menuClick(View v);
        }
    }


}
