/*
 * Lets the user pick one value per specification group of a category and passes the picks on to
 * the publishing flow. init reads the intent; if the groups arrive without detail lists, getSps
 * fetches them and builds the list in its callback, otherwise initListView runs at once and sets
 * up the adapter, toolbar and button state. A click on a custom entry in supply mode opens
 * AddSpecificationsActivity, whose result is merged back at the stored position. The ok button
 * collects the checked details and, in purchase mode, posts them as a PublishGoodsEvent. Back
 * returns the category data through setResult.
 */
package com.meldetra.huinongbao.common.activity;

import static com.meldetra.huinongbao.AppConstants.RequestTag.CATEGORY_QUERY_SP;
import static com.meldetra.huinongbao.AppConstants.RequestTag.CHECK_BLACK_WORDS;
import static com.meldetra.huinongbao.AppConstants.RequestTag.CHECK_SPECIFICATIONS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PublishGoodsEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.model.http.CommonNewApiService;
import com.meldetra.huinongbao.common.view.adapter.ChooseSpecAdapter;
import com.meldetra.huinongbao.home.model.http.PublishMgr;
import com.meldetra.huinongbao.sale.activity.PublishPurchaseOrdersActivity;
import com.meldetra.huinongbao.utils.InputSanitizer;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.listview.FillListView;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择规格页面
 */
public class ChooseSpecActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code that ties the AddSpecificationsActivity launch to its result in
     * onActivityResult.
     */
    private static final int JUMP_TO_ADD_SPEC_CODE = 1001;

    private CheckedTextView okBtn;
    private FillListView listView;
    private HnMarkColorEditText edtRemarkId;
    private BreedAndSpecificationResponseDTO dto;
    private ChooseSpecAdapter adapter;
    private ArrayList<PublishSellPriceUnitBean> mUnits;
    private int publishType = -1;

    /**
     * Details chosen earlier, taken from the specification extra and given to PublishMgr together
     * with the groups when the list is built.
     */
    private ArrayList<SpecificationDetailDTO> mSelectSpecification;

    private BreedDTO breed;

    private List<SpecificationDTO> specificationDTOs = new ArrayList<>();

    /**
     * Detail behind the last clicked row, read from the row's view tag; onActivityResult replaces
     * it with the edited copy.
     */
    private SpecificationDetailDTO mEeditDetail;

    /**
     * Group position and detail index of the last click; both must still point at the edited
     * detail when the add-spec result comes back.
     */
    private int position, detailIndex;

    private boolean isOnlyChooseSpec = false;// 是否单独选择规格

    private boolean isEdit = false;// 是否编辑

    /**
     * Launch mode, compared with CategorySearchActivity.PUBLISH_SUPPLY and PUBLISH_PURCHASE; it
     * decides validation, the remark field and what the ok button does.
     */
    private int from = 0;

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press sends the breed back without a spec list; false is returned for every key
        // and the superclass handler is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(breed, null);
        }
        return false;
    }

    /**
     * Reuses the launching Intent as the result, so the caller also gets back the extras it sent;
     * breed and specifications are added only when non-null. With no category data, no result is
     * set, but the activity still finishes.
     */
    public void setResult(BreedDTO dto, ArrayList<SpecificationDetailDTO> list) {
        if (this.dto != null) {
            Intent i = getIntent();
            i.putExtra("cateName", this.dto.getCateName());
            i.putExtra("cateId", this.dto.getCateId());
            i.putExtra("allSpecification", this.dto);
            if (dto != null) {// 设置品种
                i.putExtra("breed", dto);
            }
            if (list != null) {
                i.putExtra("specifications", list);
            }
            setResult(Activity.RESULT_OK, i);
        }
        finish();
    }

    public void init() {
        // intent参数
        Intent i = getIntent();
        // from is read first because initListView, which may run inside this method, passes it to
        // the adapter, and checkSelect reads it.
        if (i.hasExtra("from")) {
            from = getIntent().getIntExtra("from", 0);
        }
        if (i.hasExtra("specification")) {
            mSelectSpecification = (ArrayList<SpecificationDetailDTO>) i.getSerializableExtra("specification");
        }

        if (i.hasExtra("breeds_specification")) {
            dto = (BreedAndSpecificationResponseDTO) i.getSerializableExtra("breeds_specification");
            if (dto != null) {
                // getSps returns true when it has started a network load whose callback builds the
                // list itself, so the list is not built twice.
                if (!getSps()) {
                    initListView();
                }
            }
        }
        if (i.hasExtra("breed")) {
            breed = (BreedDTO) i.getSerializableExtra("breed");
        }
        if (i.hasExtra("only_choose_spec")) {
            isOnlyChooseSpec = i.getBooleanExtra("only_choose_spec", false);
        }
        isEdit = i.getBooleanExtra("isEdit", false);
        publishType = i.getIntExtra("publishType", -1);
        // In purchase mode the explanation extra, when present, replaces the remark in the
        // category data (null becomes empty) before it is shown in the edit box.
        if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
            findViewById(R.id.spec_desc).setVisibility(View.VISIBLE);
            if (dto != null) {
                if (i.hasExtra("explanation")) {
                    dto.setRemark(StringUtils.nullToEmpty(i.getStringExtra("explanation")));
                }
                // 留言设置到页面上
                edtRemarkId.setText(TextUtils.isEmpty(dto.getRemark()) ? "" : dto.getRemark());
            }
        }
    }

    private boolean getSps() {
        boolean isGetSps = false;
        if (dto != null) {
            List<SpecificationDTO> spdtos = dto.getSpecifications();
            // 品种存在切值品种规格不存在的情况. 调接口加载
            if (spdtos != null && spdtos.size() > 0 && spdtos.get(0).getDetails() == null) {
                isGetSps = true;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("cateId", String.valueOf(dto.getCateId()));
                showLoading(true);
                RequestManager.getInstance().createRequestService(CommonNewApiService.class)
                        .categoryQuerySp(params).compose(RxSchedulers.requestTransformer())
                        .subscribe(new BaseHttpObserver<BreedAndSpecificationResponseDTO>(CATEGORY_QUERY_SP.tagName) {
                    @Override
                    public void onSuccess(
                            BreedAndSpecificationResponseDTO breedsSpecificationDto) {
                        hideLoading();
                        // A null response keeps the old groups, and the list is still built from
                        // them.
                        if (breedsSpecificationDto != null) {
                            dto.setSpecifications(breedsSpecificationDto.getSpecifications());
                        }

                        initListView();
                    }

                    @Override
                    public void onFail(int errCode, String message) {
                        super.onFail(errCode, message);
                        // On failure only the loading view is removed; initListView is not called,
                        // so no adapter or toolbar is set up.
                        hideLoading();
                    }
                });
            }
        }
        return isGetSps;
    }

    private void initListView() {
        specificationDTOs = dto.getSpecifications();
        PublishMgr.instance().converListAddCustomTag(specificationDTOs, mSelectSpecification);
        // An empty or null list hides the list view, but an adapter is still created, so
        // checkSelect and clickBtnOk always have one to read.
        if (specificationDTOs != null && specificationDTOs.size() > 0) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
        adapter = new ChooseSpecAdapter(this, specificationDTOs, from);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // The toolbar is configured only here, and its back arrow returns the result the same way
        // as the hardware back key.
        initBar();
        checkSelect();

    }

    private void initBar() {
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = "品质要求";
        config.backClicklistener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setResult(breed, null);
            }
        };
        ToolbarHelper.initHnToolbar(this, config);
    }

    private void checkSelect() {
        // In supply mode the ok button looks enabled only when PublishMgr finds the selection
        // complete; other modes always show it enabled. The state is only visual, since the click
        // listener calls clickBtnOk either way.
        boolean hasSpecSelectOk = PublishMgr.instance().hasSpecSelectOk(adapter.getListData());
        // 选好留言默认可点
        if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
            okBtn.setChecked(hasSpecSelectOk);
        } else {
            okBtn.setChecked(true);
        }
    }

    // 点击添加规格，跳转到添加规格Activity
    private void jumpToAddSpecificationsActivity() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            UiUtil.showToast(R.string.network_not_connected);
            return;
        }
        String specificName = null;
        // position comes from the last item click; the bounds check skips the lookup if the list
        // no longer reaches it, leaving specificName null.
        if (specificationDTOs != null && specificationDTOs.size() > position) {
            SpecificationDTO dto = specificationDTOs.get(position);
            if (dto != null) {
                specificName = StringUtils.toStringOrNull(dto.getSpecificName());
                // The edited detail takes its specificId from the group's first detail, so the
                // group needs at least one detail here.
                mEeditDetail.setSpecificId(dto.getDetails().get(0).getSpecificId());
            }
        }
        Intent intent = AddSpecificationsActivity.buildIntent(this, specificName, mEeditDetail,
                mUnits);
        startActivityForResult(intent, JUMP_TO_ADD_SPEC_CODE);
    }

    @Override
    public void finish() {
        // The keyboard is hidden before every path that ends in finish.
        hideKeyboard();
        super.finish();
    }

    public void findViews() {
        listView = (FillListView) findViewById(R.id.listview);
        edtRemarkId = (HnMarkColorEditText) findViewById(R.id.edt_remark_id);
        okBtn = (CheckedTextView) findViewById(R.id.tv_ok);
        okBtn.setChecked(false);
        okBtn.setText("选好了");

        InputSanitizer.keepSelectionOnInvalid(edtRemarkId);

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickBtnOk();
            }
        });
    }

    public void clickBtnOk() {
        String remark = edtRemarkId.getText().toString().trim();
        ArrayList<SpecificationDetailDTO> postList = new ArrayList<SpecificationDetailDTO>();
        List<SpecificationDTO> dtos = null;
        if (adapter != null) {
            dtos = adapter.getListData();
            if (dtos != null && dtos.size() > 0) {
                for (int j = 0; j < dtos.size(); j++) {
                    SpecificationDTO dto = dtos.get(j);
                    if (dto != null && dto.getDetails() != null && dto.getDetails().size() > 0) {
                        boolean isChecked = false;
                        List<SpecificationDetailDTO> details = dto.getDetails();
                        boolean isRequire = false;
                        // The required flag is read in supply and purchase modes, but only supply
                        // mode enforces it below.
                        if (from == CategorySearchActivity.PUBLISH_SUPPLY || from == CategorySearchActivity.PUBLISH_PURCHASE) {
                            isRequire = dto.isRequire();
                        }
                        // At most one entry is posted per group: the first usable checked detail
                        // wins and the loop breaks. A custom detail, with id null or 0, counts
                        // only when its field text is non-empty. Example: details [custom,
                        // checked, empty field] and [id 5, checked] skip the first and post the
                        // second.
                        for (int i = 0; i < details.size(); i++) {
                            SpecificationDetailDTO detail = details.get(i);
                            if (detail.getId() == null || detail.getId() == 0) {
                                if (detail.isChecked()
                                        && !TextUtils.isEmpty(detail.getField())) {
                                    addSelectSpec(postList, dto, detail);
                                    isChecked = true;
                                    break;
                                }
                            } else {
                                if (detail.isChecked()) {
                                    addSelectSpec(postList, dto, detail);
                                    isChecked = true;
                                    break;
                                }
                            }
                        }
                        // 只考虑必选的情况，非必选的不考虑
                        if (from == CategorySearchActivity.PUBLISH_SUPPLY && isRequire && !isChecked) {
                            UiUtil.showToast("请选择" + StringUtils.nullToEmpty(dto.getSpecificName()));
                            return;
                        }
                    }
                }
            }
        }

        // Only purchase mode goes on to store the trimmed remark in the category data and publish
        // the list.
        if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
        } else if (from == CategorySearchActivity.PUBLISH_PURCHASE) {
            dto.setRemark(remark);
            purchasePublish(postList);
        }
    }

    /**
     * Copies only the fields the publish step needs into a new detail: the detail id becomes
     * fieldId, its text becomes fieldValue, and the require flag comes from the group, not the
     * detail.
     */
    private void addSelectSpec(ArrayList<SpecificationDetailDTO> postList, SpecificationDTO dto, SpecificationDetailDTO detail) {
        SpecificationDetailDTO selectDTO = new SpecificationDetailDTO();
        selectDTO.setFieldId(detail.getId());
        selectDTO.setFieldValue(detail.getField());
        selectDTO.setSpecificId(detail.getSpecificId());
        // 必选,非必选
        selectDTO.setIsRequire(dto.getIsRequire());
        // 自定义填写的value
        selectDTO.setDefinedValue(detail.getDefinedValue());
        // 单位
        selectDTO.setUnitName(detail.getUnitName());
        postList.add(selectDTO);

    }

    // 采购发布处理
    private void purchasePublish(ArrayList<SpecificationDetailDTO> list) {
        // When only the spec is being chosen, the picks go straight back as an event with
        // chooseCate false.
        if (isOnlyChooseSpec) {
            PublishSupplyGoodsDTO publishGoods = new PublishSupplyGoodsDTO();
            if (dto != null) {
                publishGoods.setBreedSpec(dto);
            }
            if (breed != null) {
                publishGoods.setBreed(breed);
            }
            publishGoods.setSpecList(list);
            publishGoods.setChooseCate(false);
            EventBusHelper.post(new PublishGoodsEvent(publishGoods));
            finish();
        } else {
            // Otherwise the three category screens are finished first, and the event, with
            // chooseCate true, is posted only when the activity reported as previous is the
            // purchase publishing screen; this screen finishes either way.
            ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
            ActivityStackManager.getInstance().finishActivity(SupplyBreedListActivity.class);
            ActivityStackManager.getInstance().finishActivity(CategorysActivity.class);
            Activity activity = ActivityStackManager.getInstance().getPreviousActivity();
            if (activity instanceof PublishPurchaseOrdersActivity) {
                PublishSupplyGoodsDTO publishGoods = new PublishSupplyGoodsDTO();
                if (dto != null) {
                    publishGoods.setBreedSpec(dto);
                }
                if (breed != null) {
                    publishGoods.setBreed(breed);
                }
                publishGoods.setSpecList(list);
                publishGoods.setChooseCate(true);
                EventBusHelper.post(new PublishGoodsEvent(publishGoods));
            }
        }
        finish();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter stores the detail and its unit list on each row view; if this row has no
        // unit tag, the units from an earlier click are kept.
        mEeditDetail = (SpecificationDetailDTO) view.getTag(R.id.list_tag2);
        if (view.getTag(R.id.list_tag3) != null) {
            mUnits = (ArrayList<PublishSellPriceUnitBean>) view.getTag(R.id.list_tag3);
        }
        if (mEeditDetail == null)
            return;
        this.position = position;
        // The id argument is taken as the detail's index within its group and is stored for
        // updateEeditDetail when the edit result returns.
        detailIndex = (int) id;
        Long nTag = mEeditDetail.getId();
        // A detail without an id is a custom entry: it opens the editor only in supply mode and is
        // otherwise ignored, while a regular detail only refreshes the ok button.
        if (nTag == null || nTag == 0) {
            if (from == CategorySearchActivity.PUBLISH_SUPPLY) {
                jumpToAddSpecificationsActivity();
            }
        } else {
            checkSelect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 返回
            Bundle bundle = null;
            switch (requestCode) {
                case JUMP_TO_ADD_SPEC_CODE:

                    bundle = data.getExtras();
                    if (bundle != null) {
                        mEeditDetail = (SpecificationDetailDTO) bundle
                                .getSerializable("EDIT_SPEC_DETAIL");
                        // The returned detail is written back at the position and index recorded
                        // by the click that opened the editor; the list and the ok button are then
                        // refreshed.
                        PublishMgr.instance().updateEeditDetail(specificationDTOs,
                                mEeditDetail, position, detailIndex);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        checkSelect();
                    }
                    break;
                default:
                    break;
            }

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
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any request still pending under these tags, including the category spec query
        // started by getSps.
        RequestManager.getInstance().cancelRequest(CATEGORY_QUERY_SP.tagName);
        RequestManager.getInstance().cancelRequest(CHECK_BLACK_WORDS.tagName);
        RequestManager.getInstance().cancelRequest(CHECK_SPECIFICATIONS.tagName);
    }

}
