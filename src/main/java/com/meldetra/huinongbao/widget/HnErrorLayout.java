/*
 * Shows an empty or error state made of an image, a message line and up to three buttons: a centre
 * button, or a left and right pair. Its look comes either from XML attributes read once in the
 * constructor or from a setDataHnErrorLayout call. In both paths each text view and button is
 * shown only when StringUtils.isEmpty reports its text as not empty, and is hidden otherwise.
 * Button clicks go to whichever listener is stored at click time, so listeners set or replaced
 * later still take effect. The nested enum pairs each preset error kind with its image.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.StringUtils;

public class HnErrorLayout extends FrameLayout{

    /**
     * Set in init and used later by initStyle and setDataHnErrorLayout to read attributes and load
     * drawables.
     */
    private Context context;

    // 错误图片集合
    public enum ErrorLayoutTypeEnum {
        // 网络
        ERROR_TYPE_NO_NETWORK(R.drawable.error_network),
        // 没有数据
        ERROR_TYPE_NO_DATA(R.drawable.error_no_data),
        // 没有搜索结果
        ERROR_TYPE_NO_SEARCH(R.drawable.error_search),
        // 暂无订单
        ERROR_TYPE_NO_ORDER(R.drawable.error_order),
        // 暂无信息
        ERROR_TYPE_NO_INFO(R.drawable.error_no_info),
        // 暂无优惠券
        ERROR_TYPE_NO_COUPON(R.drawable.error_no_coupon),
        // 暂无物流信息
        ERROR_TYPE_NO_LOGISTICS(R.drawable.error_no_logistics);

        /**
         * Drawable resource loaded by the full setDataHnErrorLayout overload for the chosen type.
         */
        private int drawableId;

        ErrorLayoutTypeEnum(int drawableId) {
            this.drawableId = drawableId;
        }

        public int getDrawableId() {
            return drawableId;
        }
    }

    private ImageView imHnErrorImage;
    private TextView tvContent;
    private Button btnCentre, btnLeft, btnRight;

    /**
     * Read only when a button is clicked; a null listener makes that click do nothing.
     */
    private OnClickCentreButtonListener onClickCentreButtonListener;
    private OnClickFor2ButtonListener onClickFor2ButtonListener;

    public HnErrorLayout(Context context) {
        this(context, null);
    }

    public HnErrorLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HnErrorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because it sets context and looks up the child views that initStyle
        // then fills in.
        init(context);
        initStyle(attrs);
    }

    private void init(Context context){
        this.context = context;

        // Attaching to this layout makes the inflated views its children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.hn_error_layout, this, true);

        imHnErrorImage = (ImageView)findViewById(R.id.im_hnErrorImage);
        tvContent = (TextView)findViewById(R.id.tvContent);
        btnCentre = (Button)findViewById(R.id.btn_centre);
        btnLeft = (Button)findViewById(R.id.btn_left);
        btnRight = (Button)findViewById(R.id.btn_right);

        // Each click handler reads the current listener field instead of capturing one, so a later
        // setter or setDataHnErrorLayout call changes what a click does.
        btnCentre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickCentreButtonListener != null){
                    onClickCentreButtonListener.onClickCentreButton(view);
                }
            }
        });

        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickFor2ButtonListener != null){
                    onClickFor2ButtonListener.onClickLeftButton(view);
                }
            }
        });

        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickFor2ButtonListener != null){
                    onClickFor2ButtonListener.onClickRightButton(view);
                }
            }
        });
    }

    private void initStyle(AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HnErrorLayout);
        // Attributes are read by fixed position in the HnErrorLayout styleable array, so these
        // indices must keep matching that array's order. A value of -1 at position 5 means no
        // preset type was given.
        int errorLayoutType = typedArray.getInt(5, -1);
        int drawableId = -1;
        String content = "", centreText = "", leftText = "", rightText = "";
        if(errorLayoutType >= 0){
            // Preset values 0 to 6 pick the images of the enum constants in declaration order.
            // Only 0 also sets centre text, and left and right text stay empty in every preset. A
            // value above 6 matches no case, so drawableId stays -1 and content stays empty: the
            // image is left as inflated and the text and buttons are hidden. For example, value 2
            // shows the search image and its message with all three buttons hidden.
            switch (errorLayoutType){
                case 0:
                    // 网络
                    drawableId = R.drawable.error_network;
                    content = "您的网络不稳定";
                    centreText = "刷新试试";
                    break;
                case 1:
                    // 没有数据
                    drawableId = R.drawable.error_no_data;
                    content = "暂无数据";
                    break;
                case 2:
                    // 没有搜索结果
                    drawableId = R.drawable.error_search;
                    content = "抱歉，没有找到您要的内容";
                    break;
                case 3:
                    // 暂无订单
                    drawableId = R.drawable.error_order;
                    content = "暂无订单";
                    break;
                case 4:
                    // 暂无信息
                    drawableId = R.drawable.error_no_info;
                    content = "暂无信息";
                    break;
                case 5:
                    // 暂无优惠券
                    drawableId = R.drawable.error_no_coupon;
                    content = "暂无优惠券";
                    break;
                case 6:
                    // 暂无物流信息
                    drawableId = R.drawable.error_no_logistics;
                    content = "暂无物流信息";
                    break;
            }
        }else{
            // Without a preset, the image, the message and each button's text come from their own
            // attributes, so a layout can show any mix of buttons.
            drawableId = typedArray.getResourceId(4, -1);
            content = typedArray.getString(3);
            centreText = typedArray.getString(0);
            leftText = typedArray.getString(1);
            rightText = typedArray.getString(2);

        }

        // A value of -1 means no image was given, so the image view is left as inflated.
        if (drawableId != -1) {
            imHnErrorImage.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        }

        if(!StringUtils.isEmpty(content)){
            tvContent.setText(content);
            tvContent.setVisibility(VISIBLE);
        }else{
            tvContent.setVisibility(GONE);
        }

        // 按钮显示的个数不同
        if(!StringUtils.isEmpty(centreText)){
            btnCentre.setText(centreText);
            btnCentre.setVisibility(VISIBLE);
        }else{
            btnCentre.setVisibility(GONE);
        }

        if(!StringUtils.isEmpty(leftText)){
            btnLeft.setText(leftText);
            btnLeft.setVisibility(VISIBLE);
        }else{
            btnLeft.setVisibility(GONE);
        }

        if(!StringUtils.isEmpty(rightText)){
            btnRight.setText(rightText);
            btnRight.setVisibility(VISIBLE);
        }else{
            btnRight.setVisibility(GONE);
        }

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * 显示当前页面的图片, 不显示按钮
     * @param type 显示的图片类型
     * @param content 提示内容, 可以为空
     * @param reference 未使用
     */
    public void setDataHnErrorLayout(ErrorLayoutTypeEnum type, String content, String reference){
        // Passing null for every button text hides all three buttons. The full overload also
        // stores null for both listeners, removing any set earlier.
        setDataHnErrorLayout(type, content, reference, null, null, null,
                null, null);
    }

    /**
     * 显示当前页面的图片和左右两个按钮
     * @param type 显示的图片类型
     * @param content 提示内容, 可以为空
     * @param reference 未使用
     * @param leftText 左边按钮text
     * @param rightText 右边按钮text
     * @param onClickFor2ButtonListener 2个按钮的监听器
     */
    public void setDataHnErrorLayout(ErrorLayoutTypeEnum type, String content,
                String reference, String leftText, String rightText, OnClickFor2ButtonListener onClickFor2ButtonListener){
            // The centre button is hidden and the centre listener cleared; only the pair listener
            // given here stays stored.
            setDataHnErrorLayout(type, content, reference, null, leftText, rightText,
                    null, onClickFor2ButtonListener);
    }

    /**
     * 显示当前页面的图片和中间按钮, 使用已设置的中间按钮监听器
     * @param type 显示的图片类型
     * @param content 提示内容, 可以为空
     * @param reference 未使用
     * @param text 中间按钮中的text
     */
    public void setDataHnErrorLayout(ErrorLayoutTypeEnum type, String content,
          String reference, String text){
        // Passes the currently stored centre listener back so the full overload keeps it, while
        // the pair listener is cleared.
        setDataHnErrorLayout(type, content, reference, text, null, null,
                onClickCentreButtonListener, null);
    }

    /**
     * 显示当前页面的图片和中间按钮
     * @param type 显示的图片类型
     * @param content 提示内容, 可以为空
     * @param reference 未使用
     * @param text 中间按钮中的text
     * @param onClickCentreButtonListener 单按钮的点击监听器
     */
    public void setDataHnErrorLayout(ErrorLayoutTypeEnum type, String content,
          String reference, String text, OnClickCentreButtonListener onClickCentreButtonListener){
        // Same as the four-argument form, but replaces the centre listener with the given one,
        // null included.
        setDataHnErrorLayout(type, content, reference, text, null, null,
                onClickCentreButtonListener, null);
    }

    /**
     * 显示当前页面的图片, 文字不为空的按钮才显示
     * @param type 显示的图片类型
     * @param content 提示内容, 可以为空
     * @param referenceForCentre 未使用
     * @param centreText 中间按钮中的text
     * @param leftButton 左边按钮text
     * @param rightButton 右边按钮text
     * @param onClickCentreButtonListener 单按钮的点击监听器
     * @param onClickFor2ButtonListener 2个按钮的监听器
     */
    public void setDataHnErrorLayout(ErrorLayoutTypeEnum type, String content, String referenceForCentre,
                          String centreText, String leftButton, String rightButton,
                             OnClickCentreButtonListener onClickCentreButtonListener,
                             OnClickFor2ButtonListener onClickFor2ButtonListener){

        // Both fields are overwritten on every call, so a null argument removes a listener set
        // earlier.
        this.onClickCentreButtonListener = onClickCentreButtonListener;
        this.onClickFor2ButtonListener = onClickFor2ButtonListener;

        // type is used without a check, so a null type throws NullPointerException.
        imHnErrorImage.setImageDrawable(ContextCompat.getDrawable(context, type.getDrawableId()));

        if(!StringUtils.isEmpty(content)){
            tvContent.setText(content);
            tvContent.setVisibility(VISIBLE);
        }else{
            tvContent.setVisibility(GONE);
        }

        // Each button is decided by its own text alone; for example, centre text with no left or
        // right text shows only the centre button.
        if(!StringUtils.isEmpty(centreText)){
            btnCentre.setText(centreText);
            btnCentre.setVisibility(VISIBLE);
        }else {
            btnCentre.setVisibility(GONE);
        }

        if(!StringUtils.isEmpty(leftButton)){
            btnLeft.setText(leftButton);
            btnLeft.setVisibility(VISIBLE);
        }else{
            btnLeft.setVisibility(GONE);
        }

        if(!StringUtils.isEmpty(rightButton)){
            btnRight.setText(rightButton);
            btnRight.setVisibility(VISIBLE);
        }else{
            btnRight.setVisibility(GONE);
        }
    }

    /**
     * 隐藏控件, 按钮状态和控件监听器依旧不变
     */
    public void hideHnErrorLayout(){
        // Changes only this view's visibility; showHnErrorLayout brings back the same content.
        setVisibility(GONE);
    }

    /**
     * 显示控件, 按钮状态和控件监听器依旧不变
     */
    public void showHnErrorLayout(){
        setVisibility(VISIBLE);
    }

    /**
     * 中间控件的回调接口
     */
    public interface OnClickCentreButtonListener{
        void onClickCentreButton(View view);
    }

    /**
     * 设置中间控件的回调接口
     */
    public void setOnClickCentreButtonListener(OnClickCentreButtonListener onClickCentreButtonListener) {
        // Any later setDataHnErrorLayout call overwrites this, except the four-argument text
        // overload, which passes the stored listener through.
        this.onClickCentreButtonListener = onClickCentreButtonListener;
    }

    /**
     * 可以获取中间控件的回调接口
     */
    public OnClickCentreButtonListener getOnClickCentreButtonListener(){
        return onClickCentreButtonListener;
    }

    /**
     * 两个控件的回调接口
     */
    public interface OnClickFor2ButtonListener{
        void onClickLeftButton(View view);
        void onClickRightButton(View view);
    }

    /**
     * 设置两个控件的回调接口
     */
    public void setOnClickFor2ButtonListener(OnClickFor2ButtonListener onClickFor2ButtonListener) {
        // Overwritten by every setDataHnErrorLayout call, which stores null here unless a pair
        // listener is passed.
        this.onClickFor2ButtonListener = onClickFor2ButtonListener;
    }

    /**
     * 可以获取两个控件的回调接口
     */
    public OnClickFor2ButtonListener getOnClickFor2ButtonListener(){
        return onClickFor2ButtonListener;
    }
}
