/*
 * Shows a bottom-anchored dialog where the user picks values for each specification, then builds a
 * spec name from the picks and hands it off over the event bus. onCreate fills a
 * ProductPropertyAdapter with one row per specification. The confirm button stays enabled only
 * while the adapter reports every required choice made. Confirming joins the checked details'
 * names and fields into one string and posts a SpecSelectEvent together with the price response.
 * The receiver answers through a callback: success notifies SpecNameCallback and closes the
 * dialog, and failure shows a duplicate-spec toast.
 */
package com.meldetra.huinongbao.supply.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.SpecSelectEvent;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.supply.adapter.ProductPropertyAdapter;
import com.meldetra.huinongbao.supply.bean.ProductPropertyBean;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecNameDialog extends Dialog implements ProductPropertyAdapter.SelectionValidityListener {
    RecyclerView recyclerView;
    TextView confirmButton;

    SpecNameCallback listener;
    ArrayList<SpecificationDTO> specifications;
    SupplySpecPriceResponseDto priceResponse;
    /**
     * Created with the dialog and used by onCreate, the validity callback and saveSpec, so
     * saveSpec reads the items the user checked in this list.
     */
    private ProductPropertyAdapter specAdapter = new ProductPropertyAdapter();

    public interface SpecNameCallback {
        void onSpecSelected(String specNames);
    }

    public SpecNameDialog(@NonNull Context context,
                          SupplySpecPriceResponseDto priceResponse,
                          ArrayList<SpecificationDTO> specifications,
                          SpecNameCallback listener) {
        super(context, R.style.WidgetBottomDialog);
        this.specifications = specifications;
        this.listener = listener;
        this.priceResponse = priceResponse;
    }

    /**
     * Keeps the details whose non-null specificId matches the spec's; null details give an empty
     * list. While the spec's name is empty, each match copies its name and required flag onto the
     * passed spec, changing it in place; once a non-empty name is set, later matches leave it
     * alone.
     */
    private ArrayList<SpecificationDetailDTO> matchDetails(SpecificationDTO spec, ArrayList<SpecificationDetailDTO> details) {
        ArrayList<SpecificationDetailDTO> matches = new ArrayList<>();
        if (details != null) {
            for (SpecificationDetailDTO detail : details) {
                if (detail.getSpecificId() != null && spec.getSpecificId() == detail.getSpecificId()) {
                    if (TextUtils.isEmpty(spec.getSpecificName())) {
                        spec.setSpecificName(detail.getSpecificName());
                        spec.setIsRequire(detail.getIsRequire());
                    }
                    matches.add(detail);
                }
            }
        }
        return matches;
    }

    private void saveSpec() {
        ArrayList<SpecificationDetailDTO> checkedSpecifications = specAdapter.getCheckedSpecifications();
        // With nothing checked, no event is posted and the dialog stays open.
        if (checkedSpecifications.isEmpty()) {
            UiUtil.showToast("请选择规格");
            return;
        }
        // Names and fields are joined with no separator: a detail named "Size" with field "L"
        // followed by "Color" with "Red" gives "SizeLColorRed". The same string is used for the
        // duplicate check and the callback.
        StringBuilder specNameBuilder = new StringBuilder();
        for (SpecificationDetailDTO spec : checkedSpecifications) {
            specNameBuilder.append(StringUtils.safeString((Object) spec.getSpecificName()));
            specNameBuilder.append(StringUtils.safeString((Object) spec.getField()));
        }
        String specName = specNameBuilder.toString();
        // Whether and when the callback runs depends on the event's subscriber. The dialog closes
        // only on success, so a duplicate leaves it open for another choice.
        EventBusHelper.post(new SpecSelectEvent(specName, new SpecSelectEvent.Callback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    if (listener != null) {
                        listener.onSpecSelected(specName);
                    }
                    dismiss();
                } else {
                    UiUtil.showToast("该规格[" + specName + "]已经存在！");
                }
            }
        }, priceResponse));
    }



    private List<ProductPropertyBean> buildProperties() {
        List<ProductPropertyBean> properties = new ArrayList<>();
        if (specifications != null) {
            for (SpecificationDTO spec : specifications) {
                // The second constructor argument is always null; a null specification list yields
                // an empty adapter.
                properties.add(new ProductPropertyBean(spec, null));
            }
        }
        return properties;
    }

    @Override
    public void onValidityChanged(boolean allSelected) {
        // Relies on confirmButton having been assigned in onCreate.
        confirmButton.setEnabled(allSelected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_spec_name_choose);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the window full-width and content-high at the bottom of the screen; the attributes
        // only take effect once written back with setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        confirmButton = (TextView) findViewById(R.id.tv_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(specAdapter);
        // The validity listener is set before setNewData so any callback raised while the rows
        // load reaches this dialog. The button state is then read directly, so it is correct even
        // if no callback fires.
        specAdapter.setValidityListener(this);
        List<ProductPropertyBean> properties = buildProperties();
        specAdapter.setNewData(properties);
        confirmButton.setEnabled(specAdapter.areAllRequiredSelected());
    }

    public void onConfirmClick() {
        saveSpec();
    }
}
