/*
 * A compound form row that inflates a layout holding a title, a description, an editable value
 * field, a red dot and a right arrow, and attaches that layout to itself. The constructor inflates
 * the views first and then applies the XML attributes through the same public setters that callers
 * use later. Every setter and getter checks its view for null, and a null text argument leaves the
 * current text unchanged. Editing can be switched on and off repeatedly, because the value field's
 * key listener is kept in a field while editing is off.
 */
package com.meldetra.huinongbao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;

public class SuperLineTextLayout extends LinearLayout {

    Context context;
    LinearLayout llLitleLayout; //左侧标题栏（需显示红点 * ）
    TextView tvTitle; //左侧标题
    TextView tvDescribe; //标题旁的描述
    EditText tvValue; //右侧值
    View viewRedDot;
    ImageView imRight;//右侧向右的箭头
    /**
     * Holds the key listener taken from the value field when editing is turned off, so that
     * setIsEdit(true) can put it back.
     */
    private KeyListener savedKeyListener;

    public SuperLineTextLayout(Context context) {
        this(context, null);
    }

    public SuperLineTextLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperLineTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This must run before initStyle, because initStyle reads the context field and the
        // setters it calls need the inflated views.
        inintView(context);
        initStyle(attrs);
    }

    private void inintView(Context context){
        this.context = context;

        // The layout is inflated with attachToRoot false, so it is not shown until the addView
        // call below adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_super_line_text_layout,this,false);

        llLitleLayout = view.findViewById(R.id.ll_titleLayout);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDescribe = view.findViewById(R.id.tv_describe);
        tvValue = view.findViewById(R.id.tv_value);
        viewRedDot = view.findViewById(R.id.view_redDot);
        imRight = view.findViewById(R.id.im_right);

        addView(view);
    }

    private void initStyle(AttributeSet attrs){
        // When attrs is null, every read below returns null or its false default. The numeric
        // indices must match the positions of the attributes in R.styleable.SuperLineTextLayout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperLineTextLayout);
        /** 标题旁的描述 */
        String describeText = typedArray.getString(0);
        /** 标题 */
        String titleText = typedArray.getString(6);
        /** 右侧值 */
        String valueText = typedArray.getString(7);
        /** 右侧默认值 */
        String valueHintText = typedArray.getString(8);
        /** 是否可编辑 */
        boolean isEdit = typedArray.getBoolean(1,false);
        /** 是否显示描述内容 */
        boolean isShowDescribeText = typedArray.getBoolean(2,false);
        /** 是否显示右侧向右的箭头 */
        boolean isShowImRight = typedArray.getBoolean(3,false);
        /** 是否显示标题前红点 */
        boolean isShowRedDot = typedArray.getBoolean(4,false);
        /** 是否显示标题 * */
        boolean isShowTips = typedArray.getBoolean(5,false);
        // All values are read before this point, since the TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();

        //设置内容
        setTitleText(titleText);
        setDescribeText(describeText);
        setValueText(valueText);
        setValueHintText(valueHintText);
        // Without the attribute, isEdit is false, so the value field starts read-only and its
        // original listener is stored in savedKeyListener.
        setIsEdit(isEdit);
        setIsShowTips(isShowTips);
        setIsShowRedDot(isShowRedDot);
        setIsShowImRight(isShowImRight);
        setIsShowDescribeText(isShowDescribeText);
    }

    //获取右侧编辑框内的值
    public String getEditTextValue(){
        if(tvValue == null){
            return "";
        }
        return tvValue.getText().toString();
    }

    public EditText getEditTextView(){
        return tvValue;
    }

    //标题左侧红点是否显示
    public boolean getRedDotIsShow(){
        if(viewRedDot == null){
            return false;
        }
        return viewRedDot.getVisibility() == VISIBLE;
    }

    //获取右侧项默认内容
    public String getValueHintText(){
        // A field with no hint returns "" instead of null.
        if(tvValue == null || tvValue.getHint() == null){
            return "";
        }
        return tvValue.getHint().toString();
    }

    //设置标题旁的描述内容
    public void setDescribeText(String text){
        if(tvDescribe != null && text!= null){
            tvDescribe.setText(text);
        }
    }

    //设置右侧文字输入类型
    public void setInputType(int inputType){
        if(tvValue == null){
            return;
        }
        tvValue.setInputType(inputType);
    }

    //设置右侧输入框是否可以编辑
    public void setIsEdit(boolean isEdit){
        if(tvValue == null){
            return;
        }
        tvValue.setFocusable(isEdit);
        tvValue.setFocusableInTouchMode(isEdit);
        if(isEdit){
            // A listener is restored only if one was saved earlier. A second disable call does not
            // overwrite the saved listener, because the field's listener is already null by then.
            if(tvValue.getKeyListener() == null && savedKeyListener != null){
                tvValue.setKeyListener(savedKeyListener);
            }
            // Enabling also moves focus to the field, and this happens during construction too
            // when isEdit is true.
            tvValue.requestFocus();
        }else{
            if(tvValue.getKeyListener() != null){
                savedKeyListener = tvValue.getKeyListener();
            }
            // Both the movement method and the key listener are cleared so that the field no
            // longer accepts typed input.
            tvValue.setMovementMethod(null);
            tvValue.setKeyListener(null);
        }
    }

    //设置标题旁的描述是否显示
    public void setIsShowDescribeText(boolean isShow){
        if(tvDescribe == null){
            return ;
        }
        // GONE, unlike INVISIBLE, also removes the space the view takes in the row.
        tvDescribe.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setIsShowImRight(boolean isShow){
        if(imRight == null){
            return ;
        }
        imRight.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setIsShowRedDot(boolean isShow){
        if(viewRedDot == null){
            return ;
        }
        viewRedDot.setVisibility(isShow ? VISIBLE : GONE);
    }

    //显不显示标题前的 * 号
    public void setIsShowTips(boolean isShow){
        if(tvTitle == null){
            return ;
        }
        if(isShow){
            Drawable drawable = getResources().getDrawable(R.drawable.icon_star);
            // setCompoundDrawables draws the drawable at its current bounds, which start empty, so
            // the star needs an explicit 20 by 20 pixel size to show.
            drawable.setBounds(0,0,20,20);
            tvTitle.setCompoundDrawables(drawable,null,null,null);
        }else {
            tvTitle.setCompoundDrawables(null,null,null,null);
        }
    }

    //设置左侧标题
    public void setTitleText(String text){
        if(tvTitle != null && text!= null){
            tvTitle.setText(text);
        }
    }

    //设置右侧项的默认内容
    public void setValueHintText(String text){
        if(tvValue != null && text!= null){
            tvValue.setHint(text);
        }
    }

    //设置右侧的内容
    public void setValueText(String text){
        // A null argument is ignored, so pass "" to clear the value.
        if(tvValue != null && text!= null){
            tvValue.setText(text);
        }
    }


}
