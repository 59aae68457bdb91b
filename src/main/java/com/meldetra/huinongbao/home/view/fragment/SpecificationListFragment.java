/*
 * Lists the specification groups of a breed, passed in as a serialized
 * BreedAndSpecificationResponseDTO through newInstance, with SpecificationsAdapter showing each
 * group's details as checkable items. Confirm copies every checked detail into a new list, hands
 * it to the host activity through ChoseBreedAndSpecificationListener and hides the host's
 * ll_supply_dynamic_layout. Clear unchecks everything, sends null and hides the same layout. The
 * adapter's list is the shared state that both actions walk, and onAttach only lets the fragment
 * attach to a host that implements the listener.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.view.adapter.SpecificationsAdapter;
import com.meldetra.huinongbao.home.contract.ChoseBreedAndSpecificationListener;
import com.meldetra.huinongbao.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 子类商品的规格列表fragment
 */
public class SpecificationListFragment extends BaseFragment {
    /**
     * Holds the group list whose per-detail checked flags clearCheckedStatus resets and clickBtnOk
     * reads.
     */
    private SpecificationsAdapter adapter;
    private ListView listView;
    private TextView tvConfirmChose, tvClearChose;
    /**
     * Host activity, set in onAttach and cleared in onDetach; the confirm and clear actions use it
     * to find the host's dynamic layout.
     */
    private FragmentActivity activity;
    public final static String KEY_BREED_DTO = "BREED_DTO";
    /**
     * Stays an empty list when there are no arguments or no DTO; otherwise getArgs replaces it
     * with the DTO's own specification list.
     */
    private List<SpecificationDTO> specificationDTOs = new ArrayList<>();
    /**
     * Host activity cast to the callback type in onAttach; it receives the confirmed selection, or
     * null after a clear.
     */
    private ChoseBreedAndSpecificationListener listener;

    /**
     * 获取传递的参数
     */
    private void getArgs() {
        // Called at the start of onCreateView, so the adapter built in init gets the list from the
        // arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            BreedAndSpecificationResponseDTO json
                    = (BreedAndSpecificationResponseDTO) bundle.getSerializable(KEY_BREED_DTO);
            if (null != json) {
                specificationDTOs = json.getSpecifications();
            }
        }
    }

    @Override
    public void findViews() {
        listView = rootView.findViewById(R.id.listview);
        tvConfirmChose = rootView.findViewById(R.id.tv_confirm_specichose);
        tvClearChose = rootView.findViewById(R.id.tv_clear_specichose);
    }

    @Override
    public void init() {
        // Built with the host activity as its context, which onAttach has set by the time the view
        // is created.
        adapter = new SpecificationsAdapter(activity, specificationDTOs);
        listView.setAdapter(adapter);

        tvConfirmChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              clickBtnOk();
            }
        });
        tvClearChose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCheckedStatus();
            }
        });
    }

    /**
     * 清空已选的规格,设置全部为fasle
     */
    public void clearCheckedStatus(){
        // Walks every group, skipping null groups and groups with no details, and sets each
        // checked detail to false. With an empty adapter list nothing happens at all: there is no
        // refresh, no callback, and the layout stays visible.
        List<SpecificationDTO> listData = adapter.getListData();
        if (listData != null && listData.size() > 0) {

            for (int i = 0; i < listData.size(); i++) {
                SpecificationDTO specificationDTO = listData.get(i);
                if ((null != specificationDTO) && (specificationDTO.getDetails() != null)
                        && (specificationDTO.getDetails().size() > 0)) {
                    List<SpecificationDetailDTO> details = specificationDTO.getDetails();
                    for (int j = 0; j < details.size(); j++) {
                        SpecificationDetailDTO specificationDetailDTO = details.get(j);
                        if(specificationDetailDTO.isChecked()){
                            details.get(j).setChecked(false);
                        }
                    }
                }
            }
            // Redraws the cleared checkboxes, tells the host that no specification is chosen by
            // passing null, then hides the host's panel.
            adapter.notifyDataSetChanged();
            listener.getSpecification(null);
            activity.findViewById(R.id.ll_supply_dynamic_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 已选确认
     */
    public  void clickBtnOk(){
        //回调刷布局，选中的规格集合
        ArrayList<SpecificationDetailDTO> checkList = new ArrayList<SpecificationDetailDTO>();
        // Collects the checked details in group order and then detail order. For example, groups
        // [A checked, B] and [C checked] give [A', C'], where each is a new object, so the host
        // gets copies rather than the adapter's items.
        List<SpecificationDTO> listData = adapter.getListData();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                SpecificationDTO specificationDTO = listData.get(i);
                if ((null != specificationDTO) && (specificationDTO.getDetails() != null)
                        && (specificationDTO.getDetails().size() > 0)) {
                    List<SpecificationDetailDTO> details = specificationDTO.getDetails();
                    for (int j = 0; j < details.size(); j++) {
                        SpecificationDetailDTO specificationDetailDTO = details.get(j);
                        if (specificationDetailDTO.isChecked()) {
                            // The copy carries the source detail's id in its fieldId, plus field
                            // and specificId; other properties are left at their defaults.
                            SpecificationDetailDTO checkedDetail = new SpecificationDetailDTO();
                            checkedDetail.setFieldId(specificationDetailDTO.getId());
                            checkedDetail.setField(specificationDetailDTO.getField());
                            checkedDetail.setSpecificId(specificationDetailDTO.getSpecificId());
                            checkList.add(checkedDetail);
                        }
                    }
                }
            }
            // Called only when at least one detail is checked. The host then gets a non-empty
            // list, not null.
            if (checkList.size() > 0) {
                listener.getSpecification(checkList);
                activity.findViewById(R.id.ll_supply_dynamic_layout).setVisibility(View.GONE);
            }
        }
        // Shows the toast whenever nothing was collected, including when the adapter list is
        // empty.
        if(checkList.size()<=0){
            UiUtil.showToast("请选择规格");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is stored only when the context is a FragmentActivity; the listener check
        // below is separate and stricter.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        // A host that does not implement the callback fails fast with a RuntimeException at attach
        // time, not later on a button tap.
        if (!(context instanceof ChoseBreedAndSpecificationListener)) {
            throw new RuntimeException("u must implements ChoseBreedAndSpecificationListener");
        }
        listener = (ChoseBreedAndSpecificationListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArgs();
        // Inflated against the container without attaching it, so layout params resolve while the
        // fragment manager adds the view.
        rootView = inflater.inflate(R.layout.specification_fragment_layout, container, false);
        findViews();
        init();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference after detach; the confirm and clear actions depend on it and
        // only work while the fragment is attached.
        activity = null;
    }

    /**
     * Stores the DTO in the arguments, which Android keeps when it recreates the fragment, so
     * getArgs can read it back then too.
     */
    public static BaseFragment newInstance(BreedAndSpecificationResponseDTO json) {
        SpecificationListFragment fragment = new SpecificationListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BREED_DTO, json);
        fragment.setArguments(args);
        return fragment;
    }
}
