/*
 * A description editor with an emoji-filtered input limited to 500 characters, a live character
 * count, and a button that fetches a category example into a bottom sheet. Each edit updates
 * supplyDesc at once. A 50 ms debounced stream refreshes the count and notifies the external
 * TextChangeListener. The example button needs a positive cateId set first, while breedId is
 * optional. While the text can scroll, touches on the input keep the parent from intercepting, and
 * detaching from the window cancels a pending example request by its tag.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.EditTextObservables;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述编辑框
 */
public class SupplyAdvancedDescEditLayout extends FrameLayout implements View.OnTouchListener {
    /**
     * 输入编辑框
     */
    private HnMarkColorEditText descInput;
    /**
     * 字数统计
     */
    private TextView countText;
    /**
     * 标签容器父控件,可以用来滚动控制
     */
    private RelativeLayout editContainer;
    private Context context;

    /**
     * Zero means unset. The example button refuses to request while cateId is 0 or less, and
     * requestExample sends breedId only when it is positive.
     */
    private long breedId = 0;
    private long cateId = 0;
    /**
     * 是否可编辑状态 （编辑，查看）
     */
    private boolean editable = true;

    /**
     * 逻辑提供listener的地方
     */
    private SupplyDescEditLayout.TextChangeListener textChangeListener;
    /**
     * 知识库描述
     */
    private String supplyDesc = "";
    private TextView labelText;
    private TextView descLabelButton;
    private TextView exampleLabel;
    private int descType;

    public SupplyAdvancedDescEditLayout(@NonNull Context context) {
        this(context, null);
    }

    public SupplyAdvancedDescEditLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplyAdvancedDescEditLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    public long getBreedId() {
        return breedId;
    }

    public long getCateId() {
        return cateId;
    }

    public HnMarkColorEditText getEdtInput() {
        return descInput;
    }

    public String getHint() {
        return descInput.getHint().toString();
    }

    public String getSupplyDescString() {
        return supplyDesc;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Uses the same tag as the request in requestExample, so a pending example request is
        // cancelled when this view leaves the window.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CATEGORY_QUERY_ATTR_INFO.tagName);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the text can scroll, the parent is told not to intercept for the rest of the
        // gesture, so drags scroll the input rather than the parent. ACTION_UP releases this.
        // Returning false keeps the EditText's own touch handling.
        if (isScrollable(descInput)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    public void setBreedId(long breedId) {
        this.breedId = breedId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }

    public void setEdit(boolean edit) {
        this.editable = edit;
    }

    public void setHint(String hint) {
        descInput.setHint(StringUtils.convertToString((Object)hint));
    }

    public void setOnTextChangeListener(SupplyDescEditLayout.TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private void showExampleDialog(String example) {
        // A one-element holder gives the anonymous close and copy listeners below a reference to
        // the dialog.
        final BottomSheetDialog[] bottomSheetDialog = new BottomSheetDialog[1];
        bottomSheetDialog[0] = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_text_layout, null);
        bottomSheetDialog[0].setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        TextView content = view.findViewById(R.id.content_info);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView titleRight = view.findViewById(R.id.title_right);

        content.setText(example);
        View title = view.findViewById(R.id.title_view);
        TextView titleTV = view.findViewById(R.id.title_tv);
        View mClose = view.findViewById(R.id.close_iv);

        title.setVisibility(View.VISIBLE);
        titleTV.setText("查看实例");
        titleRight.setText("复制");

        bottomSheetDialog[0].show();
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog[0] != null) {
                    bottomSheetDialog[0].dismiss();
                }
            }
        });

        // Copies the example. When it is empty, nothing is copied and the dialog stays open.
        titleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(example)) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("", example);
                    cm.setPrimaryClip(mClipData);
                    UiUtil.showToast("已复制到剪切板");
                    if (bottomSheetDialog[0] != null) {
                        bottomSheetDialog[0].dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sets the field and the input together. The afterTextChanged watcher then writes the shown
     * text back into supplyDesc.
     */
    public void setSupplyDesc(String desc) {
        this.supplyDesc = desc;
        descInput.setText(StringUtils.convertToString((Object)this.supplyDesc));
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_supply_advanced_desc_edit, this, false);
        addView(view);
        descInput = view.findViewById(R.id.edt_desc_input);
        // The 500 here must match the /500 that updateCount displays.
        descInput.setFilters(new InputFilter[]{
                new EmojiInputFilter(), new LengthFilter(500)
        });
        descInput.setOnTouchListener(this);
        descLabelButton = view.findViewById(R.id.product_desc_label_bt);
        countText = view.findViewById(R.id.tv_cnt);
        labelText = view.findViewById(R.id.tv_item_product_desc_label);
        editContainer = view.findViewById(R.id.rl_edit);
        descLabelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A category must be chosen first. breedId may still be 0, and then the request
                // omits it.
                if (cateId <= 0) {
                    UiUtil.showToast("请先选择货品分类");
                    return;
                }
                requestExample(cateId, breedId);
            }
        });
        descInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change with no delay, so getSupplyDescString is current even
                // before the debounced callback fires.
                supplyDesc = s.toString();
            }
        });
        //监听输入变化
        EditTextObservables.observeTextChangesDebounced(descInput, 50)
                .subscribe(s -> {
                    updateCount(s.length());
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange(s);
                    }
                });
    }

    /**
     * 录入当前字数
     */
    private void updateCount(int inputLengthCount) {
        countText.setText(inputLengthCount + "/500");
    }

    public void addPattern(String pattern) {
        descInput.addPattern(pattern);
    }

    public void resetInput() {
        descInput.applyMarks();
    }

    /**
     * 判断文字是否能滚动
     */
    private boolean isScrollable(EditText edt) {

        // height is how far the text extends past the visible area: the layout height minus the
        // view height without its compound padding. A layout 800 px tall in a 300 px area gives
        // 500, so offset 0 counts as scrollable because 0 < 499. Text shorter than the area gives
        // a negative height, so offset 0 returns false.
        int offset = edt.getScrollY();
        int height = edt.getLayout().getHeight() - (edt.getHeight() - edt.getCompoundPaddingTop() -
                edt
                        .getCompoundPaddingBottom());
        if (height == 0) {
            return false;
        }
        return offset > 0 || offset < height - 1;
    }

    public void requestExample(Long cateId, Long breedId) {
        // A null or non-positive cateId returns without sending a request. breedId is added only
        // when positive, and typeId is sent as the string 10 on every request.
        if (cateId == null || cateId <= 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cateId", cateId);
        if (breedId != null && breedId > 0) {
            map.put("breedId", breedId);
        }
        map.put("typeId", "10");
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getAttributeByTypeCateBreed(map).compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.CATEGORY_QUERY_ATTR_INFO.tagName) {
                    @Override
                    public void onSuccess(String model) {
                        // An empty reply shows the same no-example toast as an empty desc field
                        // and stops there.
                        if (context != null) {
                            if (StringUtils.isEmpty(model)) {
                                UiUtil.showToast("当前类目暂没有示例说明");
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(model);
                                // Leaves supplyDesc (the input) as it is. A missing "desc" yields
                                // an empty string and the toast. Malformed JSON is only logged.
                                String example = object.optString("desc");
                                if (!StringUtils.isEmpty(example)) {
                                    showExampleDialog(example);
                                } else {
                                    UiUtil.showToast("当前类目暂没有示例说明");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Only the base class's failure handling runs; no toast or dialog is added
                        // here.
                        super.onFail(errorCode, errorMsg);
                    }
                });
    }

    public interface ExampleTextListener {
        void onExampleSelected(String example);
    }
}
