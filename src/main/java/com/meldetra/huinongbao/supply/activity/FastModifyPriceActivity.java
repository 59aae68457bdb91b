/*
 * Lets a seller quickly edit the prices of one supply's specs. The supply id from the launching
 * intent drives a request that fills the adapter. The user then edits, toggles or deletes rows,
 * and the save button validates before posting the adapter's whole list back. The adapter's data
 * list is the shared state: validation reads it and sets warning flags on its beans, row clicks
 * change it in place, and submission sends it as it stands. A large rise of the root view's bottom
 * edge is taken as the soft keyboard closing, and a touch down outside the focused view also hides
 * the keyboard.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.supply.adapter.FastModifyPriceAdapter;
import com.meldetra.huinongbao.supply.bean.FastModifyPriceBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FastModifyPriceActivity extends BaseActivity {
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.ll_button)
    RelativeLayout llButton;
    @BindView(R.id.rv_recyclerview)
    RecyclerView rvRecyclerview;

    private FastModifyPriceAdapter adapter;
    private String supplyId;
    private ButtonDialog dialog;
    /**
     * Field whose focusability is turned off when the keyboard closes; it is acted on only when it
     * is not null.
     */
    private EditText focusEditText;
    /**
     * Minimum change of the root view's bottom counted as a keyboard show or hide. initView sets
     * it to one third of DensityUtils.screenHeight, for example 640 when that height is 1920.
     */
    private int keyboardThreshold = 0;

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_modify_price);
        ButterKnife.bind(this);
        initHnToolbar();
        initView();
    }

    private void initView() {
        // Read as a String because start stores the id with String.valueOf; the same value goes
        // unchanged to both the load request and the update request.
        supplyId = getIntent().getStringExtra("supplyId");
        keyboardThreshold = DensityUtils.screenHeight / 3;
        // 软键盘关闭监听
        findViewById(R.id.ll_parent).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Both bottoms must be non-zero so the first layout pass, where oldBottom is 0, is
                // not taken for a keyboard event. A rise of the bottom edge by more than the
                // threshold, such as 1200 to 1900 against 640, counts as the keyboard going away.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
                    // 键盘关闭监听
                    Logger.debug(TAG, "监听到软件盘关闭");
                    UiUtil.hideKeyboard(FastModifyPriceActivity.this);
                    if (focusEditText != null) {
                        disableFocus(focusEditText);
                    }
                }
            }
        });

        initAdapter();
        loadData(supplyId);
    }

    /**
     * Returns true only when every spec passes the check for its type and at least one spec stays
     * enabled. It stops at the first failing spec, whose check has already shown a toast.
     */
    private boolean validateSpecs() {
        boolean isValidate = false;
        List<FastModifyPriceBean.SpecsBean> specs = adapter.getData();
        for (FastModifyPriceBean.SpecsBean spec : specs) {
            boolean currentOk;
            // Type 1 holds tiered quantity prices, type 2 a piece price with a suggested price,
            // and type 3 a price range; any other type is accepted without checks.
            if (spec.getType() == 1) {
                currentOk = validateStepPrices(spec);
            } else if (spec.getType() == 2) {
                currentOk = validatePiecePrice(spec);
            } else if (spec.getType() == 3) {
                currentOk = validateAgentPrice(spec);
            } else {
                currentOk = true;
            }
            isValidate = currentOk;
            if (!isValidate) {
                // Redraws the list so the warning flag just set on the failing bean can show in
                // its row.
                adapter.notifyDataSetChanged();
                return isValidate;
            }
        }
        int contItem = 0;
        List<FastModifyPriceBean.SpecsBean> specItem = adapter.getData();
        for (FastModifyPriceBean.SpecsBean price : specItem) {
            // Counts disabled specs; the row switch toggles enabled between 1 and 0.
            if (price.getEnabled() == 0) {
                contItem++;
            }
        }
        // When every spec is disabled, saving takes the supply offline, so the user must confirm
        // in a dialog. Its confirm button calls submitPrices directly, outside this method's
        // return value.
        if (contItem == adapter.getDataSize()) {
            // 提示用户
            showOfflineConfirm();
            return false;
        }
        return isValidate;
    }

    /**
     * The dialog is kept in a field so the listener callbacks can dismiss it. Cancel and the left
     * button only close it; the right button closes it and submits.
     */
    private void showOfflineConfirm() {
        dialog = ButtonDialog.createTwoButtonFull(FastModifyPriceActivity.this, "提示",
                "规格全部下架后，该供应也会下架，确定保存设置吗？", "取消", "确定",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickLeftButton() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightButton() {
                        dialog.dismiss();
                        submitPrices(supplyId);
                    }
                });
        dialog.show();
    }

    /**
     * Each tier needs a positive minimum quantity and a positive price, minimums must strictly
     * rise, and prices must not rise from one tier to the next. For example, 10 at 5.00 then 50 at
     * 4.50 passes, but 50 at 5.50 fails. A null or empty tier list fails without a toast.
     */
    private boolean validateStepPrices(FastModifyPriceBean.SpecsBean spec) {
        List<FastModifyPriceBean.SpecsBean.PricesBean> list = spec.getPrices();
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            FastModifyPriceBean.SpecsBean.PricesBean current = list.get(i);
            if (current.getMinimum() <= 0) {
                ToastUtils.show(this, "请输入起批量");
                current.setWarning(true);
                return false;
            }
            if (current.getPrice() == null || parsePrice(current.getPrice()) <= 0) {
                ToastUtils.show(this, "请输入价格");
                current.setWarning(true);
                return false;
            }
            // The order checks run only from the second tier on and, unlike the empty-field checks
            // above, set no warning flag.
            if (i >= 1) {
                if (current.getMinimum() <= list.get(i - 1).getMinimum()) {
                    ToastUtils.show(this, "起批量须高于前一起批量");
                    return false;
                }
                if (parsePrice(current.getPrice()) > parsePrice(list.get(i - 1).getPrice())) {
                    ToastUtils.show(this, "输入价格必须小于" + current.getMaxPrice());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A missing piece price bean fails without a toast. Otherwise the price and the suggested
     * price must both be positive and the suggested price strictly greater, so 8.00 against 8.00
     * fails.
     */
    private boolean validatePiecePrice(FastModifyPriceBean.SpecsBean spec) {
        FastModifyPriceBean.SpecsBean.PiecePriceBean piecePrice = spec.getPiecePrice();
        if (piecePrice == null) {
            return false;
        }

        if (piecePrice.getPrice() == null || parsePrice(piecePrice.getPrice()) <= 0) {
            ToastUtils.show(this, "请输入拿货价");
            piecePrice.setWarning(true);
            return false;
        }
        if (piecePrice.getSuggestPrice() == null || parsePrice(piecePrice.getSuggestPrice()) <= 0) {
            ToastUtils.show(this, "请输入建议零售价");
            piecePrice.setWarning(true);
            return false;
        }
        if (parsePrice(piecePrice.getSuggestPrice()) <= parsePrice(piecePrice.getPrice())) {
            ToastUtils.show(this, "建议零售价要大于拿货价");
            return false;
        }
        return true;
    }

    /**
     * Both bounds must be positive and the maximum strictly above the minimum, compared after
     * rounding to two decimals. A missing bean fails without a toast.
     */
    private boolean validateAgentPrice(FastModifyPriceBean.SpecsBean spec) {
        FastModifyPriceBean.SpecsBean.AgentPriceBean agentPriceBean = spec.getAgentPrice();
        if (agentPriceBean == null) {
            return false;
        }
        if (agentPriceBean.getMinPrice() == null || parsePrice(agentPriceBean.getMinPrice()) <= 0) {
            ToastUtils.show(this, "请输入最小价格");
            agentPriceBean.setWarning(true);
            return false;
        }
        if (agentPriceBean.getMaxPrice() == null || parsePrice(agentPriceBean.getMaxPrice()) <= 0) {
            ToastUtils.show(this, "请输入最高价格");
            agentPriceBean.setWarning(true);
            return false;
        }
        if (parsePrice(agentPriceBean.getMaxPrice()) <= parsePrice(agentPriceBean.getMinPrice())) {
            ToastUtils.show(this, "最高价格要大于最低价格");
            return false;
        }
        return true;
    }


    private void initAdapter() {
        rvRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FastModifyPriceAdapter(this);
        rvRecyclerview.setAdapter(adapter);

        // Row clicks change the adapter's beans in place, so a later submit sends the toggled
        // states and leaves out deleted rows.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_spot_start:
                    boolean isCheck = adapter1.getItem(position).getEnabled() == 1;
                    // Any enabled value other than 1 becomes 1, and 1 becomes 0.
                    adapter1.getItem(position).setEnabled(isCheck ? 0 : 1);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.ll_spot_delete:
                    // Removes the row from the adapter's own list; the full redraw then keeps the
                    // remaining positions in step with the data.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                    break;
            }

        });
    }

    private void submit() {
        boolean validateSpecs = validateSpecs();
        if (validateSpecs) {
            submitPrices(supplyId);
        }
    }

    /**
     * Rounds a price string to two decimals. Formatting with Locale.US gives a dot as the decimal
     * separator, which Double.valueOf can read back; "3.456" becomes 3.46. Null or empty input
     * yields 0, which the validators treat as missing, and a non-numeric string makes
     * Double.valueOf throw NumberFormatException.
     */
    private double parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }

        return Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(price)));
    }


    public void loadData(String supplyId) {
        showLoading(true);
        SupplyGatewayEncryptionApiService service = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);
        Observable<BaseHttpResult<FastModifyPriceBean>> call = service.getFastModifyPriceBefore(supplyId);
        call.compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<FastModifyPriceBean>("fastModifyPriceInit") {
            @Override
            public void onSuccess(FastModifyPriceBean fastModifyPriceBean) {
                hideLoading();
                // A null bean or an empty spec list leaves the adapter as it was, with no message
                // shown.
                if (fastModifyPriceBean == null || fastModifyPriceBean.getSpecs() == null || fastModifyPriceBean.getSpecs().size() <= 0) {
                    return;
                }
                List<FastModifyPriceBean.SpecsBean> specs = fastModifyPriceBean.getSpecs();
                adapter.setNewData(specs);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The base observer's failure handling runs first, then the loading indicator
                // shown above is hidden.
                super.onFail(errCode, errMsg);
                hideLoading();
            }
        });

    }

    public void submitPrices(String supplyId) {
        // Nothing is posted when the list is empty. This guard also covers the dialog path, which
        // does not return through validation.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }

        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        params.put("supplyId", supplyId);
        // The live adapter list is sent as the specs value, with each bean's current prices and
        // enabled flag.
        params.put("specs", adapter.getData());

        SupplyGatewayEncryptionApiService service = RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class);
        Observable<BaseHttpResult<Object>> call = service.updateSupplyPrice(params);

        call.compose(RxSchedulers.requestTransformer()).subscribe(new BaseHttpObserver<Object>("fastModifyPriceInit") {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                ToastUtils.show(FastModifyPriceActivity.this, "改价成功！");
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                super.onFail(errCode, errMsg);
                hideLoading();
            }
        });
    }

    @OnClick(R.id.tv_button)
    public void save() {
        submit();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides as soon as a touch starts outside the
        // focused view; the event is still passed on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //隐藏键盘
            if (UiUtil.isTouchOutsideView(getCurrentFocus(), ev)) {
                UiUtil.hideKeyboard(this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "快捷改价";
        super.initHnToolbar();
    }

    private void disableFocus(EditText currentFocus) {
        currentFocus.setFocusable(false);
    }

    /**
     * The id is stored as a String because initView reads it with getStringExtra, which would not
     * return a Long extra.
     */
    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, FastModifyPriceActivity.class);
        intent.putExtra("supplyId", String.valueOf(id));
        context.startActivity(intent);
    }
}
