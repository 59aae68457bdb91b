/*
 * Lets the signed-in user fill in an identity: preferred categories, years in business, team size
 * and managed region are written into viewModel.infoBean, and the name input gets an emoji filter
 * and a length filter of 50. initViews creates the three grid adapters, initData loads user info,
 * applies the identity from the extras and fills the grids, and onAfterCreate attaches click
 * handlers, so the adapters must exist before onAfterCreate runs. Saving requires at least one
 * category. When state 1001 arrives, the user is stored in HnUserInfoManager, a Payload with code
 * 10000 is posted and the screen closes.
 */
package com.meldetra.huinongbao.user.mvvm_user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.input.EmojiInputFilter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.databinding.UserIdentityDetailBinding;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.InfoCategoryListBean;
import com.meldetra.huinongbao.mvvm.adapter.BaseAdapterDataBinding;
import com.meldetra.huinongbao.mvvm.base.BaseMvvmAct;
import com.meldetra.huinongbao.mvvm.bean.CommonVo;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户身份详情页
 */
public class UserIdentityDetailAct extends BaseMvvmAct<UserIdentityDetailBinding, UserInfoEditViewModel> {

    /**
     * Intent extra keys read in initData: identity id, identity name, tip text and the
     * other-identity flag.
     */
    public static final String IDENTITY_ID = "identity_id";
    public static final String IDENTITY_NAME = "identity_name";
    public static final String IDENTITY_TIPS = "identity_tips";
    public static final String IS_OTHER = "isOther";

    /**
     * Grids for categories, years and team size; they are created in initViews and used by
     * onAfterCreate and initData.
     */
    BaseAdapterDataBinding typeAdapter, yearAdapter, memberAdapter;

    private final int REQUEST_ADD_CATEGORY = 2777;
    private final int REQUEST_SELECT = 2888;

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        registerEventBus();

        // 添加或移除品类
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoCategoryListBean data = (InfoCategoryListBean) adapter.getItem(position);

            // Id -1024 marks the add tile that initData appends.
            if (data.categoryId == -1024) {
                // The add tile is counted, so 9 categories plus the tile make 10 and block another
                // add.
                if (adapter.getData().size() >= 10) {
                    showToast("最多添加9个品类");
                    return;
                }
                startActivityForResult(CategorysActivity.buildIntent(this, 118, 0), REQUEST_SELECT);
            } else {
                // Category tiles come first, in the same order as infoBean's list, so one index
                // removes from both.
                typeAdapter.removeAt(position);
                viewModel.infoBean.getHnUserInfoCategoryList().remove(position);
            }
        });

        yearAdapter.setOnItemClickListener((adapter, view, position) -> {
            // selectItem leaves exactly one choice selected; notifyDataSetChanged redraws every
            // tile so the previous highlight clears.
            CommonVo commonVo = selectItem(adapter, position);
            viewModel.infoBean.setManageYear(commonVo.getContent());
            yearAdapter.notifyDataSetChanged();
        });

        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonVo commonVo = selectItem(adapter, position);
            viewModel.infoBean.setMember(commonVo.getContent());
            memberAdapter.notifyDataSetChanged();
        });

        binding.nameInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(50)});
    }

    @Override
    public void onRefreshStateChanged(int state) {
        super.onRefreshStateChanged(state);
        // With state 1001 the edited infoBean becomes the current user's info, Payload 10000 makes
        // UserBusinessCardAct reload, and then this screen closes.
        if (state == 1001) {
            viewModel.userBean.getValue().setHnUserInfo(viewModel.infoBean);
            HnUserInfoManager.setCurrentUser(viewModel.userBean.getValue());
            EventBusHelper.post(new Payload(10000));
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setActivity(this);
        // Called before the extras below overwrite the identity fields of infoBean.
        viewModel.loadUserInfo();
        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            // Missing keys fall back to Bundle defaults: false, 0 and null.
            viewModel.setOtherIdentityFlag(bundle.getBoolean(IS_OTHER));
            viewModel.infoBean.setIdentityId(bundle.getInt(IDENTITY_ID));
            viewModel.infoBean.setIdentityName(bundle.getString(IDENTITY_NAME));
            viewModel.messageText.setValue(bundle.getString(IDENTITY_TIPS) + "（选择越真实，推荐越精准）");
        }

        // The adapter gets its own list with the add tile appended, so infoBean's category list
        // never holds the tile.
        List<InfoCategoryListBean> selectDataBeans = new ArrayList<>();
        selectDataBeans.addAll(viewModel.infoBean.getHnUserInfoCategoryList());
        InfoCategoryListBean addBean = new InfoCategoryListBean();
        addBean.categoryId = -1024;
        addBean.categoryName = "选择品类";
        selectDataBeans.add(addBean);
        typeAdapter.setList(selectDataBeans);
        // Year and team-size choices come from string arrays, and the stored value is passed to
        // buildCommonVos along with them.
        yearAdapter.setList(viewModel.buildCommonVos(getResources().getStringArray(R.array.user_manager_year), viewModel.infoBean.getManageYear()));
        memberAdapter.setList(viewModel.buildCommonVos(getResources().getStringArray(R.array.user_manager_member), viewModel.infoBean.getMember()));
    }

    @Override
    public void initViews() {
        super.initViews();

        typeAdapter = new BaseAdapterDataBinding<>(R.layout.item_user_type, 1);
        // Each of the three grids has three columns.
        binding.backImageList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.backImageList.setAdapter(typeAdapter);

        yearAdapter = new BaseAdapterDataBinding<>(R.layout.item_user_type_choices, 1);
        binding.otherImageList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.otherImageList.setAdapter(yearAdapter);

        memberAdapter = new BaseAdapterDataBinding<>(R.layout.item_user_type_choices, 1);
        binding.frontImageList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.frontImageList.setAdapter(memberAdapter);

        // 调整布局
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.sectionTwo.getLayoutParams();
        params.topMargin = -UiUtil.getStatusBarHeight();
        binding.sectionTwo.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, even when they are RESULT_OK.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Indexes 0 to 5 hold province id and name, city id and name, and area id and
                // name. An empty id becomes 0, and a non-numeric one makes Long.valueOf throw
                // NumberFormatException.
                case 10088:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        List<String> addressInfo = bundle.getStringArrayList("multiAddres");
                        if (addressInfo != null && addressInfo.size() > 0) {
                            viewModel.infoBean.setManageProvinceId(TextUtils.isEmpty(addressInfo.get(0)) ? 0 : Long.valueOf(addressInfo.get(0)));
                            if (addressInfo.size() > 1) {
                                viewModel.infoBean.setManageProvinceName(addressInfo.get(1));
                            }

                            if (addressInfo.size() > 2) {
                                viewModel.infoBean.setManageCityId(TextUtils.isEmpty(addressInfo.get(2)) ? 0 : Long.valueOf(addressInfo.get(2)));
                            }

                            if (addressInfo.size() > 3) {
                                viewModel.infoBean.setManageCityName(addressInfo.get(3));
                            }

                            // The area is cleared first, so a list of only 4 entries, which stops
                            // at the city, leaves no old area behind.
                            viewModel.infoBean.setManageAreaId(0L);
                            viewModel.infoBean.setManageAreaName("");
                            if (addressInfo.size() > 4) {
                                viewModel.infoBean.setManageAreaId(TextUtils.isEmpty(addressInfo.get(4)) ? 0 : Long.valueOf(addressInfo.get(4)));
                            }
                            if (addressInfo.size() > 5) {
                                viewModel.infoBean.setManageAreaName(addressInfo.get(5));
                            }
                        }
                    }
                    // Republishes infoBean through userInfo even when no address list came back.
                    viewModel.userInfo.setValue(viewModel.infoBean);
                    break;
                case REQUEST_SELECT:
                    CategoryDTO cateDto = (CategoryDTO) data.getSerializableExtra("cateDto");
                    addCategory(cateDto);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(CategoryDTO categoryDTO) {
        addCategory(categoryDTO);
    }

    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // At least one category is required before saving; the save outcome arrives in
                // onRefreshStateChanged.
                if (CollectionUtils.isEmpty(viewModel.infoBean.getHnUserInfoCategoryList())) {
                    showToast("请选择品类信息");
                    return;
                }
                viewModel.saveUserInfo();
                break;
            case R.id.viewAddress:
                new ForwardAddSelecter().selectPersonalArea(this, 3, 2, false);
                break;
        }
    }

    @Override
    public Class getViewModelClass() {
        return UserInfoEditViewModel.class;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_identity_detail;
    }

    @Override
    public void initToolbarConfig() {
        super.initToolbarConfig();
        setToolbarTitle("您的真实身份是？");
    }

    private CommonVo selectItem(BaseQuickAdapter<?, ?> adapter, int position) {
        // Clears every choice before selecting the tapped one, which gives single selection within
        // a grid.
        for (Object data : adapter.getData()) {
            CommonVo commonVo = (CommonVo) data;
            commonVo.setSelect(false);
        }

        CommonVo commonVo = (CommonVo) adapter.getItem(position);
        commonVo.setSelect(true);
        return commonVo;
    }

    private void addCategory(CategoryDTO categoryDTO) {
        if (categoryDTO == null) {
            return;
        }

        // Loops over a copy so that removing a tile does not shift the list being read.
        List<InfoCategoryListBean> selectDataBeans = new ArrayList<>(typeAdapter.getData());
        for (int i = 0; i < selectDataBeans.size(); i++) {
            // A category already chosen is removed from both lists and added again below, so
            // re-adding moves it to the end: [A, B, add] plus A becomes [B, A, add].
            if (selectDataBeans.get(i).categoryId == categoryDTO.getId()) {
                typeAdapter.removeAt(i);
                viewModel.infoBean.getHnUserInfoCategoryList().remove(i);
                break;
            }
        }

        InfoCategoryListBean bean = new InfoCategoryListBean();
        bean.categoryId = categoryDTO.getId();
        bean.categoryName = categoryDTO.getName();
        // Inserted at size minus one, just ahead of the add tile: [A, B, add] plus C gives [A, B,
        // C, add].
        typeAdapter.addData(typeAdapter.getData().size() - 1, bean);
        viewModel.infoBean.getHnUserInfoCategoryList().add(bean);
    }
}
