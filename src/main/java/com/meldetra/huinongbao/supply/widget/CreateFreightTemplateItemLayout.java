/*
 * Edits one freight-pricing group of a freight template: first weight and price, step weight and
 * price, an optional free-shipping threshold by price or by weight, and the regions the group
 * covers. bindData must run first; it stores the shared list of all groups and the bean for this
 * group, then fills the inputs. After that, text watchers and click listeners write each edit
 * straight back into that bean. Region picking leaves through an activity tagged with a timestamp
 * and comes back as an EventBus event matched on that timestamp, after which a FlagBox reports
 * whether every region is covered. The calculate button posts the group's values and a quantity to
 * a freight endpoint and shows the returned fee.
 */
package com.meldetra.huinongbao.supply.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FreightRegions;
import com.meldetra.huinongbao.event.FlagBox;
import com.meldetra.huinongbao.supply.util.AreaFormatter;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.AreaBean;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.logistics.model.http.FreightGatewayEncryptionApiService;
import com.meldetra.huinongbao.logistics.region.RegionUtils;
import com.meldetra.huinongbao.supply.bean.FreightCalBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The bean passed to bindData is edited in place, so the caller sees every change without a
 * separate save step; the caller also keeps ownership of the lists handed in through bindData,
 * setAdd and setNegotiateRegions.
 */
public class CreateFreightTemplateItemLayout extends FrameLayout {
    private EditText maxPriceEdit;
    private EditText maxWeightEdit;
    private EditText stepWeightEdit;
    private EditText stepPriceEdit;
    private EditText numEdit;
    private TextView weightText;
    private TextView addressText;
    private TextView totalPriceText;
    private TextView uniteText;
    private TextView titleUnitText;
    private HnUIRoundButton yesButton;
    private HnUIRoundButton noButton;
    private CheckedTextView defaultWeightCheck;
    private CheckedTextView defaultPriceCheck;
    private EditText yesWeightEdit;
    private EditText yesPriceEdit;
    private HnUIRoundLinearLayout container;
    /**
     * Regions held by other groups plus the extra lists, rebuilt by each openAreaSelector call;
     * isAllRegionsCovered compares group sizes against its size, so it stays null until the picker
     * has been opened once.
     */
    ArrayList<FreightDetailBean.DetailsBean.RegionsBean> pendingRegions;
    private DeleteListener deleteListener;
    /**
     * Null until bindData runs; the watchers and the checkbox listeners test for null, but the
     * "no" button, calculate and bindData itself call it directly, so they need bindData to have
     * run first.
     */
    private FreightDetailBean.DetailsBean currentDetail;
    /**
     * Sent as the "unit" request parameter by requestFreight; set by bindData or setUnite.
     */
    private String unit;
    private View selectPriceLayout;
    private View selectWeightLayout;
    /**
     * Stored by bindData; bindData uses its own parameter to hide the address and delete controls
     * and to mark the bean's type.
     */
    private boolean readOnly = false;

    public CreateFreightTemplateItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public CreateFreightTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each public constructor ends in initView, so the child layout is inflated exactly once per
     * instance whichever constructor the inflater picks.
     */
    public CreateFreightTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Four-argument FrameLayout constructor, only present from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CreateFreightTemplateItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with attachToRoot false and adds the result with addView at the end, so every
     * lookup here goes through mView rather than this view.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.layout_create_freight_template_item, this, false);

        container = mView.findViewById(R.id.ll_container);
        totalPriceText = mView.findViewById(R.id.tv_total);
        defaultPriceCheck = mView.findViewById(R.id.ctv_set_default);
        yesWeightEdit = mView.findViewById(R.id.edt_yes_weight);
        // The free-weight input starts disabled; only ticking the weight checkbox (or bindData
        // restoring attainType 2) enables it.
        yesWeightEdit.setEnabled(false);
        yesPriceEdit = mView.findViewById(R.id.edt_yes_price);

        defaultWeightCheck = mView.findViewById(R.id.ctv_weight_default);
        maxWeightEdit = mView.findViewById(R.id.edt_max);
        maxPriceEdit = mView.findViewById(R.id.edt_max_price);
        stepWeightEdit = mView.findViewById(R.id.edt_step);
        stepPriceEdit = mView.findViewById(R.id.edt_step_price);
        numEdit = mView.findViewById(R.id.edt_num);
        weightText = mView.findViewById(R.id.weight_tv);
        titleUnitText = mView.findViewById(R.id.title_unit_tv);
        addressText = mView.findViewById(R.id.tv_address);

        uniteText = mView.findViewById(R.id.tv_unite);
        yesButton = mView.findViewById(R.id.btn_yes);
        noButton = mView.findViewById(R.id.btn_no);
        selectWeightLayout = mView.findViewById(R.id.select_weight_ll);
        selectPriceLayout = mView.findViewById(R.id.select_price_ll);
        // Watchers are attached before bindData can run, so the setText calls in bindData also
        // pass through them and write the values back into the bean, capped to their limits.
        maxWeightEdit.addTextChangedListener(firstWeightWatcher);
        maxPriceEdit.addTextChangedListener(firstMoneyWatcher);
        stepWeightEdit.addTextChangedListener(stepWeightWatcher);
        stepPriceEdit.addTextChangedListener(stepMoneyWatcher);

        yesWeightEdit.addTextChangedListener(attainWeightWatcher);
        yesPriceEdit.addTextChangedListener(attainPriceWatcher);

        // "Yes" reveals both threshold rows and marks the bean; if the price box was already
        // ticked, attainType goes back to 1 so the stored type matches the visible choice.
        yesButton.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                selectPriceLayout.setVisibility(VISIBLE);
                selectWeightLayout.setVisibility(VISIBLE);
                if (currentDetail != null) {
                    currentDetail.setSelectYes(true);
                }

                if (defaultPriceCheck.isChecked() && currentDetail != null) {
                    currentDetail.setAttainType(1);
                }

                // The chosen button gets green text and a 1-unit green stroke, and the other turns
                // gray; bindData repeats the same styling when it restores state.
                yesButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green_title_color));
                yesButton.setStroke(
                        1,
                        androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.green_title_color));

                noButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_gray_646464));
                noButton.setStroke(
                        1,
                        androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_gray_646464));
            }
        });
        // "No" resets the whole threshold: both rows hidden, both inputs disabled and emptied,
        // both boxes cleared, and the bean set to attainType 0 with an empty attainValue.
        noButton.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                selectPriceLayout.setVisibility(GONE);
                selectWeightLayout.setVisibility(GONE);
                yesPriceEdit.setEnabled(false);
                yesWeightEdit.setEnabled(false);
                yesPriceEdit.setText("");
                yesWeightEdit.setText("");
                defaultPriceCheck.setChecked(false);
                defaultWeightCheck.setChecked(false);
                // Not null-guarded, unlike the other listeners, so clicking before bindData would
                // throw.
                currentDetail.setSelectYes(false);
                currentDetail.setAttainType(0);
                currentDetail.setAttainValue("");

                noButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),
                        R.color.green_title_color));
                noButton.setStroke(
                        1,
                        androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.green_title_color));

                yesButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(),
                        R.color.color_gray_646464));
                yesButton.setStroke(
                        1,
                        androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_gray_646464));
            }
        });

        mView.findViewById(R.id.add_address).setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                openAreaSelector();
            }
        });
        mView.findViewById(R.id.btn_delete).setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View view) {
                notifyDelete();
            }
        });
        // Uses a plain click listener, so rapid taps can each start calculate and a network
        // request.
        mView.findViewById(R.id.btn_cal).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                calculate();
            }
        });
        // CheckedTextView does not toggle on click by itself, so this listener flips the state by
        // hand and also keeps the two boxes mutually exclusive: attainType 2 for weight, 1 for
        // price, 0 for none.
        defaultWeightCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: price ticked, then weight clicked: the price box and its text are
                // cleared here, and the else branch below ticks weight and sets attainType 2.
                if (defaultPriceCheck.isChecked()) {//判断另一个是否被选
                    defaultPriceCheck.setChecked(false);
                    yesPriceEdit.setEnabled(false);
                    yesPriceEdit.setText("");
                    if (currentDetail != null) {
                        currentDetail.setAttainValue("");
                    }
                }
                //另一个处理好了
                if (defaultWeightCheck.isChecked()) {
                    defaultWeightCheck.setChecked(false);
                    yesWeightEdit.setEnabled(false);
                    yesWeightEdit.setText("");
                    if (currentDetail != null) {
                        currentDetail.setAttainType(0);
                        currentDetail.setAttainValue("");

                    }
                } else {
                    defaultWeightCheck.setChecked(true);
                    yesWeightEdit.setEnabled(true);
                    if (currentDetail != null) {
                        currentDetail.setAttainType(2);
                    }
                }
            }
        });
        // Mirror of the weight listener: it clears the weight box first, then toggles price,
        // setting attainType 1 when ticked and 0 when unticked.
        defaultPriceCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultWeightCheck.isChecked()) {
                    defaultWeightCheck.setChecked(false);
                    yesWeightEdit.setEnabled(false);
                    yesWeightEdit.setText("");
                    if (currentDetail != null) {
                        currentDetail.setAttainValue("");
                    }
                }

                if (defaultPriceCheck.isChecked()) {
                    defaultPriceCheck.setChecked(false);
                    yesPriceEdit.setEnabled(false);
                    yesPriceEdit.setText("");
                    if (currentDetail != null) {
                        currentDetail.setAttainType(0);
                        currentDetail.setAttainValue("");

                    }
                } else {
                    defaultPriceCheck.setChecked(true);
                    yesPriceEdit.setEnabled(true);
                    if (currentDetail != null) {
                        currentDetail.setAttainType(1);
                    }
                }
            }
        });
        addView(mView);
    }

    /**
     * Reports whether the editable groups together cover every region. Groups of type 1
     * (read-only, as marked by bindData) are skipped. A group with regionRange 1 counts as full
     * coverage. Any other group counts only when its region count equals the pendingRegions size
     * and no region with children differs from RegionUtils' city count. Example: pendingRegions
     * size 3 and a group with 3 regions, one holding 5 children where the city count is 7: the
     * method returns false at once.
     */
    private boolean isAllRegionsCovered() {
        boolean result = false;
        if (allDetails != null) {
            // Called here for its side effect of refreshing the address label, because
            // onAreaSelected has just replaced the regions.
            refreshAddressText();
            for (FreightDetailBean.DetailsBean bean : allDetails) {
                if (bean.getType() == 1) {
                    continue;
                }
                if (bean.getRegionRange() == 1) {//省份设置分组为1，就代表全国
                    result = true;
                } else {
                    // With pendingRegions still null this compares against an empty list, so only
                    // a group with zero regions gets past this check.
                    if (getnuseProvinces().size() != bean.getRegionsSize()) {
                        continue;
                    }
                    if (bean.getRegions() != null) {
                        boolean isInClude = false;
                        for (FreightDetailBean.DetailsBean.RegionsBean b : bean.getRegions()) {//内层循环是各分组已经设置的地区列表
                            if (b.getChildren() != null) {//二级不为空
                                long count = RegionUtils.INSTANCE.getCityCount(b.getAreaId());
                                if (count != b.getChildrenSize()) {//三级中只要有一个与二级的子项大小不相等 就退出循环
                                    isInClude = true;
                                    result=false;
                                    break;
                                }
                            }
                        }
                        // The first partial province ends the whole scan with false, even if a
                        // later group would have matched.
                        if (isInClude) {
                            return result;//直接返回false
                        }
                        result = true;//都一样
                    }
                }
            }
        }
        return result;
    }

    /**
     * Never returns null, so callers can call size() without a check.
     */
    private ArrayList<FreightDetailBean.DetailsBean.RegionsBean> getnuseProvinces() {
        return pendingRegions == null ? new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>() : pendingRegions;
    }

    private void setTotalPrice(float v) {
        totalPriceText.setText(String.format("", v));
    }

    /**
     * Every attached instance receives every FreightRegions event; only the one whose selectTime
     * equals the event's supplyId acts. A selectTime of 0 means this view never opened the picker.
     */
    @Subscribe
    public void onAreaSelected(FreightRegions areaSelectedEvent) {
        if (selectTime == 0 || currentDetail == null || selectTime != areaSelectedEvent.supplyId)
            return;
        // Copies the incoming list so the event's own list is not stored in the bean; a null list
        // becomes an empty region set.
        ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions = new ArrayList<>();
        if (areaSelectedEvent.regions != null)
            regions.addAll(areaSelectedEvent.regions);
        currentDetail.setRegions(regions);
        currentDetail.setRegionRange(areaSelectedEvent.supplyType);
        boolean covered = isAllRegionsCovered();

        // FlagBox carries true when coverage is still incomplete.
        EventBusHelper.post(new FlagBox(!covered));
    }

    /**
     * EventBus registration follows window attachment, so a picker result that arrives while this
     * view is detached is lost.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    private ArrayList<FreightDetailBean.DetailsBean.RegionsBean> addRegions;

    /**
     * Extra regions treated as taken; openAreaSelector merges them into the list handed to the
     * picker.
     */
    public void setAdd(ArrayList<FreightDetailBean.DetailsBean.RegionsBean> added) {
        addRegions = added;
    }

    /**
     * Also merged into the taken set by openAreaSelector.
     */
    ArrayList<FreightDetailBean.DetailsBean.RegionsBean> negotiateRegions;//已经协商过的运费地区

    public void setNegotiateRegions(ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions) {
        this.negotiateRegions = regions;
    }

    /**
     * Fired by the delete button; the view does not remove itself, so the listener must do that.
     */
    public interface DeleteListener {
        void onDelete();
    }

    public void setOnDeleteListner(DeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Updates only the field used by requestFreight; unlike bindData it does not relabel any
     * TextView.
     */
    public void setUnite(String unite) {
        unit = unite;
    }

    /**
     * Stops with a toast on an empty quantity and does nothing unless the bean's canCal allows it;
     * otherwise it may skip the request when the free-weight threshold is met.
     */
    private void calculate() {
        if (numEdit.getText().toString().trim().isEmpty()) {
            UiUtil.showToast("");
            return;
        }
        if (currentDetail.canCal()) {
            // Both the checkbox state and attainType 2 must agree before the threshold shortcut is
            // tried.
            if (defaultWeightCheck.isChecked() && currentDetail.getAttainType() == 2) {//如果指定了包邮重量，并且输入的数量不小于包邮重量，就不再请求运费
                try {
                    String freeWeightText = yesWeightEdit.getText().toString();
                    String num = numEdit.getText().toString();
                    // Integer parsing only: example with free weight "50", quantity "60" gives 60
                    // >= 50, so no request is made; quantity "12.5" or an empty threshold throws,
                    // the catch logs it, and the request below still runs.
                    Integer freeWeight = Integer.valueOf(freeWeightText);
                    Integer quantity = Integer.valueOf(num);
                    if (quantity >= freeWeight) {
                        totalPriceText.setText("");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestFreight(currentDetail, numEdit.getText().toString(), totalPriceText);
            } else {
                requestFreight(currentDetail, numEdit.getText().toString(), totalPriceText);
            }
        }
    }

    private void notifyDelete() {
        if (deleteListener != null) deleteListener.onDelete();
    }


    /**
     * Hides the loader only if the host is a BaseActivity that is not finishing.
     */
    private void dismissLoading() {
        if (getContext() instanceof BaseActivity && !((BaseActivity) getContext()).isFinishing())
            ((BaseActivity) getContext()).hideLoading();
    }


    /**
     * Caps first weight at 99999: the setText call re-enters this watcher with "99999", which then
     * takes the else branch and stores it. Example: typing 123456 leaves 99999 in both the field
     * and the bean.
     */
    private TextWatcher firstWeightWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            double weight = StringUtils.toDouble(arg0.toString());
            if (weight > 99999) {
                maxWeightEdit.setText(String.valueOf(99999));
                // Setting text resets the cursor, so it is moved to the end to let typing continue
                // naturally.
                maxWeightEdit.setSelection(maxWeightEdit.getText().toString().length());
            } else {
                if (currentDetail != null)
                    currentDetail.setFirstHeavy(arg0.toString().trim());
            }

        }
    };
    /**
     * Same 99999 cap and re-entry as the first-weight watcher, but stores continuedHeavy.
     */
    private TextWatcher stepWeightWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            double weight = StringUtils.toDouble(arg0.toString());
            if (weight > 99999) {
                stepWeightEdit.setText(String.valueOf(99999));
                stepWeightEdit.setSelection(stepWeightEdit.getText().toString().length());
            } else {
                if (currentDetail != null) {
                    currentDetail.setContinuedHeavy(arg0.toString().trim());
                }
            }

        }
    };
    /**
     * Writes only while the price box is ticked, so clearing the text from a listener after
     * unticking never reaches the bean through here.
     */
    private TextWatcher attainPriceWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

            if (currentDetail != null && defaultPriceCheck.isChecked()) {
                currentDetail.setAttainValue(arg0.toString().trim());
            }
        }
    };
    /**
     * Weight counterpart: writes attainValue only while the weight box is ticked.
     */
    private TextWatcher attainWeightWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            if (currentDetail != null && defaultWeightCheck.isChecked()) {
                currentDetail.setAttainValue(arg0.toString().trim());
            }
        }
    };

    /**
     * Converts 10 dp to pixels and gives the container a background with the first four radius
     * entries set to that value and the last four set to zero.
     */
    private void applyRoundBackground() {
        float roundRadius = UiUtil.dpToPx(10.0F);
        float[] roundCorner = new float[]{roundRadius, roundRadius, roundRadius, roundRadius, 0, 0, 0, 0};
        RoundButtonStyle roundButtonStyle =
                RoundButtonStyle.createWithRadii(getContext(), roundCorner, 0, "", "");
        ViewUtils.setBackgroundDrawableCompat(container, roundButtonStyle);
    }

    /**
     * Step-price input, limited to 2 decimal digits. onTextChanged trims the text as it arrives;
     * afterTextChanged validates, formats and then stores. When validateInput rewrites the field
     * it returns false and storing is skipped, because the rewrite triggers a fresh pass that
     * stores the corrected text.
     */
    private TextWatcher stepMoneyWatcher = new TextWatcher() {
        int maxDigits = 2;//限定位数

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //读取edittext内容
            EditText editText = stepPriceEdit;
            formatSequence(s, maxDigits, editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            EditText editText = stepPriceEdit;
            if (!validateInput(editable.toString(), 0, editText)) return;
            formatEditable(editable, editText);
            if (currentDetail != null) {
                currentDetail.setContinuedHeavyMoney(editable.toString().replace("", "").trim());
            }
        }
    };
    /**
     * Same pipeline as the step-price watcher, but stores firstHeavyMoney.
     */
    private TextWatcher firstMoneyWatcher = new TextWatcher() {
        int maxDigits = 2;//限定位数

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //读取edittext内容
            EditText editText = maxPriceEdit;
            formatSequence(s, maxDigits, editText);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            EditText editText = maxPriceEdit;
            if (!validateInput(editable.toString(), 0, editText)) return;
            formatEditable(editable, editText);
            if (currentDetail != null) {
                currentDetail.setFirstHeavyMoney(editable.toString().replace("", "").trim());
            }


        }
    };

    /**
     * Returns false whenever it has rewritten the field, telling the caller to stop this pass.
     * Callers pass 0, so the body always runs. Parsing comes first, so text that fails to parse
     * only logs and returns true without the later prefix checks.
     */
    private boolean validateInput(String s, int maxDigits, EditText editText) {
        if (maxDigits >= 0) {
            try {
                String string = s.replace("", "");

                double m = Double.parseDouble(string);
                // Example: 123456 exceeds 99999.99, so the field becomes "99999.99" and the
                // re-entered watcher stores that value.
                double limit = 99999.99;
                if (m > limit) {
                    editText.setText(String.valueOf(limit));
                    return false;
                }

                if (s.startsWith("")) {
                    String substring = s.toString().replaceFirst("", "");
                    if (substring.startsWith("") && substring.length() > 1) {
                        substring = substring.substring(1);
                    }
                    editText.setText(substring);
                    editText.setSelection(editText.getText().toString().length());
                    return false;
                }
                if (!s.startsWith("") && (s.startsWith("")) && s.length() > 2) {
                    editText.setText(s.toString().replace("", ""));
                    editText.setSelection(editText.getText().toString().length());
                    return false;
                }


            } catch (NumberFormatException ex) {
                Logger.error("ontextchanged", "" + ex.toString());
            }
        }
        return true;
    }

    /**
     * Acts only on non-empty text; rewriting branches move the cursor to the end because setText
     * resets it.
     */
    private void formatEditable(Editable editable, EditText editText) {
        String temp = editable.toString();
        if (temp.length() > 0) {
            if ("".equals(temp)) {
                editText.setText("");
            } else {
                if (temp.startsWith("")) {
                    String substring = temp.substring(1);
                } else {
                    editText.setText("" + temp.replace("", ""));
                    editText.setSelection(editText.getText().length());
                }
            }
        }
    }

    /**
     * 按规则修正输入框内容，修正后同步写回输入框
     *
     * @param s
     * @param maxDigits
     */

    private void formatSequence(CharSequence s, int maxDigits, EditText editText) {
        //截断超出限定位数的部分
        if (s.toString().contains("")) {
            // Counts the characters after the marker's index; example with maxDigits 2, marker at
            // index 3 and length 7: 7 - 1 - 3 = 3 > 2, so the text is cut to indexOf + 3 = 6
            // characters.
            if (((s.length() - 1) - s.toString().indexOf("")) > maxDigits) {
                String temp = s.toString();
                s = temp.subSequence(0, (temp.indexOf("") + maxDigits + 1));
                editText.setText(s);
                editText.setSelection(s.length());
            }

        }
        //补全前缀
        if (s.toString().trim().substring(0).equals("")) {
            s = "" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        //第二个字符不符合时只保留第一个字符
        if (s.toString().startsWith("")) {
            if (s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals("")) {
                    s = s.subSequence(0, 1);
                    editText.setText(s);
                    editText.setSelection(1);
                }
            }
        }
    }

    /**
     * Shows a fixed label when regionRange is 1; otherwise it joins the area names, each followed
     * by a separator, and drops the final character of the result. It queries the area database
     * once for each region that has children.
     */
    private void refreshAddressText() {
        if (currentDetail != null) {
            ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions = currentDetail.getRegions();
            if (currentDetail.getRegionRange() == 1) {
                addressText.setText("");

            } else {
                StringBuilder names = new StringBuilder();
                String namesText = "";
                if (regions != null && regions.size() > 0) {
                    for (FreightDetailBean.DetailsBean.RegionsBean regionsBean : regions) {
                        //一级中没有二级的
                        if (regionsBean.getChildren() == null) {
                            String childs = regionsBean.getAreaName();
                            names.append(childs);
                            names.append("");
                            continue;
                        }
                        ArrayList<AreaBean> citys = DaoUtils.getAreaDbManager().getCitys("" + regionsBean.getAreaId());
                        // Both branches append the same name and separator, so the city-count
                        // comparison does not change the label text.
                        if (citys == null || regionsBean.getChildren() == null || citys.size() != regionsBean.getChildren().size()) {//如果citys为空或者citys的大小和regionbean中二级的子项大小不相同
                            String childs = regionsBean.getAreaName();
                            names.append(childs);
                            names.append("");
                        } else {
                            //citys的大小和二级的子项大小相同
                            String childs = regionsBean.getAreaName();
                            names.append(childs);
                            names.append("");
                        }
                    }
                    namesText = names.toString();
                    // Runs only when at least one region was appended, so the joined text is never
                    // empty here.
                    addressText.setText(namesText.substring(0, namesText.length() - 1));
                } else {
                    addressText.setText("");
                }
            }
        }
    }

    /**
     * Only a BaseActivity host can show the loader; other contexts get no indicator.
     */
    private void showLoading() {
        if (getContext() instanceof BaseActivity)
            ((BaseActivity) getContext()).showLoading(false, true);
    }

    /**
     * Launch timestamp of the picker opened by this view; it is passed along as an extra and
     * echoed back as the event's supplyId.
     */
    private long selectTime;

    /**
     * Builds the regions the picker must treat as taken: those of other groups from allDetails,
     * plus addRegions, this session's chosenRegions and negotiated regions, merged and sorted. The
     * list is kept as pendingRegions for the later coverage check, and the activity is started
     * with the current regions, the taken list, the range and a fresh timestamp.
     */
    private void openAreaSelector() {

        if (currentDetail != null) {
            ArrayList<FreightDetailBean.DetailsBean.RegionsBean> usedRegions = AreaFormatter.collectUsedRegions(allDetails, currentDetail);
            //已经选的地址
            usedRegions = AreaFormatter.mergeRegions(usedRegions, addRegions);
            //这次选过的
            usedRegions = AreaFormatter.mergeRegions(usedRegions, chosenRegions);
            //协商过的
            usedRegions = AreaFormatter.mergeRegions(usedRegions, negotiateRegions);
            AreaFormatter.sortRegions(usedRegions);
            pendingRegions = usedRegions;
            selectTime = System.currentTimeMillis();
            getContext().startActivity(MultiselectAreaActivity.createIntent(getContext(), "set", currentDetail.getRegions(), usedRegions, currentDetail.getRegionRange(), selectTime));
        }
    }

    /**
     * The caller's list of all groups; isAllRegionsCovered and openAreaSelector read it, and this
     * view never replaces it.
     */
    private List<FreightDetailBean.DetailsBean> allDetails;
    private ArrayList<FreightDetailBean.DetailsBean.RegionsBean> chosenRegions;

    /**
     * Linear scan by areaId that returns on the first match; an empty list gives false.
     */
    private boolean containsRegion(FreightDetailBean.DetailsBean.RegionsBean bean, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regionsBeans) {
        for (FreightDetailBean.DetailsBean.RegionsBean regionsBean : regionsBeans) {
            if (regionsBean.getAreaId() == bean.getAreaId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds one group for display and editing. The freightDetailBean argument must be non-null,
     * because its setType and getters are called without a check.
     */
    public void bindData(List<FreightDetailBean.DetailsBean> details, FreightDetailBean.DetailsBean freightDetailBean, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> chosenRegions, boolean readOnly, String unite) {
        allDetails = details;
        this.chosenRegions = chosenRegions;

        unit = unite;
        this.readOnly = readOnly;//是否只读

        // The unit string drives several labels; safeString is used for most, but tv_max_unit
        // concatenates the raw value.
        uniteText.setText(StringUtils.safeString(unite));
        weightText.setText(StringUtils.safeString(unite) + "");
        if (StringUtils.safeString(unite).contains("")) {
            defaultWeightCheck
                    .setText("");
            titleUnitText.setText("");
        } else {
            defaultWeightCheck.setText("");
            titleUnitText.setText("");

        }
        // Assigned before the setText calls below so the watchers they trigger write into this
        // bean rather than a previous one.
        currentDetail = freightDetailBean;

        ((TextView) findViewById(R.id.tv_max_unit)).setText(unite + "");
        ((TextView) findViewById(R.id.tv_unit)).setText(StringUtils.safeString(unite));
        View addressLayout = findViewById(R.id.add_address);
        HnUIRoundLinearLayout layoutDelete = findViewById(R.id.ll_delete_container);
        // Read-only groups hide the add-address and delete controls, so their regions cannot be
        // changed from here.
        if (readOnly) {
            addressLayout.setVisibility(GONE);
            layoutDelete.setVisibility(GONE);
        } else {
            addressLayout.setVisibility(VISIBLE);
            layoutDelete.setVisibility(VISIBLE);
        }
        float roundRadius = UiUtil.dpToPx(10.0F);
        float[] roundCorner = new float[]{0, 0, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius};
        RoundButtonStyle defaultStyle = RoundButtonStyle.create(getContext(), 0, 0, "", "");//默认的
        RoundButtonStyle roundButtonStyle =
                RoundButtonStyle.createWithRadii(getContext(), roundCorner, 0, "", "");
        HnUIRoundLinearLayout layoutInfo = findViewById(R.id.ll_example);
        ViewUtils.setBackgroundDrawableCompat(layoutInfo, readOnly ? roundButtonStyle : defaultStyle);
        ViewUtils.setBackgroundDrawableCompat(layoutDelete, RoundButtonStyle.createWithRadii(getContext(), roundCorner, 0, "", ""));
        applyRoundBackground();
        // Type 1 marks read-only groups, and isAllRegionsCovered skips them; editable groups get
        // type 2.
        if (readOnly) {
            currentDetail.setType(1);
        } else {
            currentDetail.setType(2);
        }
        // These setText calls fire the watchers, so stored values above the caps are trimmed and
        // written back into the bean.
        maxWeightEdit.setText(currentDetail.getFirstHeavy());
        maxPriceEdit.setText(currentDetail.getFirstHeavyMoney());
        stepWeightEdit.setText(currentDetail.getContinuedHeavy());
        stepPriceEdit.setText(currentDetail.getContinuedHeavyMoney());
        // A non-zero attainType reopens the threshold UI: 1 restores the price box and value, 2
        // restores the weight box and value.
        if (currentDetail.getAttainType() != 0) {
            selectPriceLayout.setVisibility(VISIBLE);
            selectWeightLayout.setVisibility(VISIBLE);
            currentDetail.setSelectYes(true);
            yesButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green_title_color));
            yesButton.setStroke(1, androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.green_title_color));
            noButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_gray_646464));
            noButton.setStroke(1, androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_gray_646464));
            if (currentDetail.getAttainType() == 1) {
                defaultPriceCheck.setChecked(true);
                defaultWeightCheck.setChecked(false);
                yesPriceEdit.setEnabled(true);
                yesWeightEdit.setEnabled(false);
                yesWeightEdit.setText("");
                yesPriceEdit.setText(StringUtils.safeString(currentDetail.getAttainValue()));
            } else if (currentDetail.getAttainType() == 2) {
                defaultWeightCheck.setChecked(true);
                defaultPriceCheck.setChecked(false);
                yesWeightEdit.setEnabled(true);
                yesPriceEdit.setEnabled(false);
                yesPriceEdit.setText("");
                yesWeightEdit.setText(StringUtils.safeString(currentDetail.getAttainValue()));

            }
        } else {
            selectPriceLayout.setVisibility(GONE);
            selectWeightLayout.setVisibility(GONE);
            yesPriceEdit.setText("");
            yesWeightEdit.setText("");
            currentDetail.setSelectYes(false);
            defaultWeightCheck.setChecked(false);
            noButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_gray_646464));
            noButton.setStroke(1, androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_gray_646464));
            yesButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_gray_646464));
            yesButton.setStroke(1, androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.color_gray_646464));
        }

        // The quantity and result are per-session values and are cleared on every bind.
        numEdit.setText("");
        totalPriceText.setText("");
        refreshAddressText();
    }

    //请求计算运费，结果显示在totalText中
    private void requestFreight(FreightDetailBean.DetailsBean bean, String num, final TextView totalText) {
        // Posts the bean's first and step values as stored strings, the quantity converted by
        // toNumber, the unit and a constant value of 1. On success the fee is shown only if the
        // host is a live BaseActivity and the result is non-null; in other cases the loader is not
        // hidden here. On failure the loader is dismissed after the base handling.
        showLoading();
        Map params = new HashMap<>();
        params.put("num", StringUtils.toNumber(num));
        params.put("continuedHeavy", bean.getContinuedHeavy());
        params.put("continuedHeavyMoney", bean.getContinuedHeavyMoney());
        params.put("firstHeavy", bean.getFirstHeavy());
        params.put("firstHeavyMoney", bean.getFirstHeavyMoney());
        params.put("unit", unit);
        params.put("value", 1);
        RequestManager.getInstance().createRequestService(FreightGatewayEncryptionApiService.class).calculateFreight(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseHttpObserver<FreightCalBean>("" + System.currentTimeMillis()) {
                    @Override
                    public void onSuccess(FreightCalBean result) {
                        if (CreateFreightTemplateItemLayout.this.getContext() instanceof BaseActivity
                                && !((BaseActivity) CreateFreightTemplateItemLayout.this.getContext()).isFinishing()
                                && result != null) {
                            ((BaseActivity) CreateFreightTemplateItemLayout.this.getContext()).hideLoading();
                            totalText.setText(result.freight + "");
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        CreateFreightTemplateItemLayout.this.dismissLoading();
                    }
                });
    }

}
