/*
 * Lets the user tick specification values for a category and returns them to the caller. onCreate
 * inflates the layout, findViews sets up the list and confirm button, and init reads the
 * "specification" and "breed" extras. The list adapter is filled only when specification data is
 * present. Confirming gathers each checked detail into a new SpecificationDetailDTO. Back, the
 * back key and an empty selection all return without specifications. setResult puts the category
 * data on the intent and sets RESULT_OK only when that data was loaded, and it finishes the
 * activity in every case.
 */
package com.meldetra.huinongbao.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.view.adapter.SpecificationsAdapter;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择规格
 */
public class SelectSpecificationsActivity extends BaseActivity {

    private TextView okBtn;
    /**
     * Replaced by the received list in init; the empty default remains when no specification data
     * arrives.
     */
    private List<SpecificationDTO> specificationDTOs = new ArrayList<>();
    /**
     * Null when the "specification" extra is missing, in which case setResult finishes without
     * setting a result.
     */
    private BreedAndSpecificationResponseDTO dto;
    private SpecificationsAdapter adapter;
    private ListView listView;
    private BreedDTO breed;

    @Override
    public void back(View v) {
        // Overrides the base back action so that leaving returns the breed with no specifications.
        setResult(breed, null);
    }

    public void clickBtnOk(){
        ArrayList<SpecificationDetailDTO> specificationDetailDTOs = new ArrayList<>();
        // adapter is null when init found no specification data, so the list is null and nothing
        // is collected.
        List<SpecificationDTO> list = adapter != null ? adapter.getListData() : null;
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                SpecificationDTO specificationDTO = list.get(i);
                if(specificationDTO != null && specificationDTO.getDetails() != null
                        && specificationDTO.getDetails().size() > 0){
                    List<SpecificationDetailDTO> specificationDetailDTOList = specificationDTO.getDetails();
                    for (int j = 0; j < specificationDetailDTOList.size(); j++) {
                        if (specificationDetailDTOList.get(j).isChecked()){
                            // Each checked detail is copied into a new object with its id, field
                            // value and specific id, plus the parent's name. For example, a
                            // checked value under "Size" carries specificName "Size".
                            SpecificationDetailDTO specificationDetailDTO = new SpecificationDetailDTO();
                            specificationDetailDTO.setFieldId(specificationDetailDTOList.get(j).getId());
                            specificationDetailDTO.setFieldValue(specificationDetailDTOList.get(j).getField());
                            specificationDetailDTO.setSpecificName(StringUtils.toSafeString((Object) specificationDTO.getSpecificName()));
                            specificationDetailDTO.setSpecificId(specificationDetailDTOList.get(j).getSpecificId());
                            specificationDetailDTOs.add(specificationDetailDTO);
                        }
                    }
                }
            }
        }
        // Having no checked detail is reported the same way as backing out, with no
        // "specifications" extra.
        if (specificationDetailDTOs.size() <= 0){
            setResult(breed,null);
        }else{
            setResult(breed,specificationDetailDTOs);
        }
    }

    public void findViews() {
        listView = (ListView) findViewById(R.id.listview);

        // The forward control is hidden and the "complete" view is reused as the confirm button.
        findViewById(R.id.forward).setVisibility(View.GONE);
        okBtn = (TextView) findViewById(R.id.complete);
        okBtn.setVisibility(View.VISIBLE);
        okBtn.setText("确定");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtnOk();
            }
        });
    }

    public void init() {
        if (getIntent().hasExtra("specification")){
            dto = (BreedAndSpecificationResponseDTO) getIntent().getSerializableExtra("specification");
            if (dto !=null && dto.getSpecifications()!=null){
                specificationDTOs = dto.getSpecifications();
                adapter = new SpecificationsAdapter(this,specificationDTOs);
                listView.setAdapter(adapter);
                setTitle("选择"+ dto.getCateName() +"规格");
            }
        }
        // breed is read independently of the specification data and is passed back unchanged.
        if (getIntent().hasExtra("breed")){
            breed = (BreedDTO) getIntent().getSerializableExtra("breed");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_specifications);
        findViews();
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The action check limits this to the key-down event. The method then returns false even
        // though setResult has already finished the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(breed,null);
        }
        return false;
    }
    /**
     * 回传选择结果
     */
    public void setResult(BreedDTO breedDTO, ArrayList<SpecificationDetailDTO> specificationDetailDTOs) {
        if (dto != null) {
            // The launching intent itself is reused as the result, so its original extras go back
            // to the caller too.
            Intent intent = getIntent();
            intent.putExtra("cateName", dto.getCateName());
            intent.putExtra("cateId", dto.getCateId());
            intent.putExtra("allSpecification",dto);
            if (breedDTO !=null){
                intent.putExtra("breed",breedDTO);
            }
            if (specificationDetailDTOs != null) {
                intent.putExtra("specifications", specificationDetailDTOs);
            }
            // RESULT_OK is set only on this path; when dto is null, the caller receives the
            // platform's default cancelled result.
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
