/*
 * Shows a user's business card as a list of rows and, only when the card belongs to the signed-in
 * user, lets each row be edited. initToolbarConfig decides whose card it is, and onItemClick
 * remembers the tapped row and opens another screen, a list dialog or the category picker. Edits
 * are saved through viewModel.saveUserInfo; when state 1001 comes back, onRefreshStateChanged
 * writes the new text into the remembered row and stores the updated user in HnUserInfoManager.
 * Category picks arrive either as an activity result or as an EventBus CategoryDTO, and a Payload
 * with code 10000 reloads the card.
 */
package com.meldetra.huinongbao.user.mvvm_user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.observer.ApiException;
import com.meldetra.huinongbao.databinding.UserBusinessCardBinding;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.activity.PersonalBusinessPlaceActivity;
import com.meldetra.huinongbao.mine.model.bean.InfoCategoryListBean;
import com.meldetra.huinongbao.mvvm.adapter.BaseAdapterDataBinding;
import com.meldetra.huinongbao.mvvm.base.BaseListMvvmAct;
import com.meldetra.huinongbao.mvvm.bean.SelectDataBean;
import com.meldetra.huinongbao.mvvm.dialog.SelectBottomGridDialog;
import com.meldetra.huinongbao.mvvm.dialog.SelectBottomListDialog;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.user.mvvm_user.vo.UserBusinessCardVo;
import com.meldetra.huinongbao.utils.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户的名片
 */
public class UserBusinessCardAct extends BaseListMvvmAct<UserBusinessCardBinding, BusinessCardViewModel> implements OnItemClickListener {

    /**
     * Adapter position of the last row tapped in onItemClick; updateItemContent and
     * onRefreshStateChanged write into this row, so it must still point at the edited row when the
     * save result comes back.
     */
    private int clickedPosition;// 当前选中修改的item
    private BaseAdapterDataBinding cardAdapter;
    /**
     * Text picked in the year or team-size list dialog, held until state 1001 arrives and then
     * shown in the row.
     */
    private String selectedText;

    private final int REQUEST_ADDRESS = 2777;
    private final int REQUEST_CATEGORY = 2888;

    /**
     * Tiles of the category dialog: one per saved category, followed by a single add tile.
     */
    private ArrayList<SelectDataBean> selectData;
    private SelectBottomGridDialog categoryDialog;
    /**
     * Working copy of the user's categories, filled in the same order as the category tiles so one
     * index removes from both; it is written back to userInfo only when the dialog's save button
     * is pressed.
     */
    private List<InfoCategoryListBean> categoryList;

    @Override
    protected void onBeforeCreate() {
        super.onBeforeCreate();
        // Registered before creation so the @Subscribe methods below receive posted events.
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_business_card;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void initToolbarConfig() {
        super.initToolbarConfig();
        // The card belongs to the hnUserId extra; if that extra is missing or empty, the signed-in
        // user's own card is shown.
        viewModel.shopUserId = getIntent().getStringExtra("hnUserId");
        if (TextUtils.isEmpty(viewModel.shopUserId)) {
            viewModel.shopUserId = HnUserInfoManager.getUserId();
        }
        // Only the own card is editable: self gates onItemClick and is handed to the adapter in
        // initData.
        if (TextUtils.equals(HnUserInfoManager.getUserId(), viewModel.shopUserId)) {
            viewModel.self = true;
            setToolbarTitle("我的名片");
        } else {
            setToolbarTitle("TA的名片");
        }
    }

    @Override
    public Class getViewModelClass() {
        return BusinessCardViewModel.class;
    }

    @Override
    public HnSwipeRefreshLayout createRefreshLayout() {
        // 不需要刷新
        return null;
    }

    @Override
    public RecyclerView createRecyclerView() {
        return binding.cardList;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Created only once, even if this is called again. initData uses cardAdapter, so this must
        // have run before initData.
        if (cardAdapter == null) {
            cardAdapter = new BaseAdapterDataBinding<>(R.layout.item_user_business_card, 1);
            cardAdapter.setOnItemClickListener(this);
        }
        return cardAdapter;
    }

    @Override
    public int getDefaultEmptyLayoutId() {
        return -1;
    }

    protected int getPageSize() {
        return -1;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onRefreshStateChanged(int state) {
        super.onRefreshStateChanged(state);
        // Branches on the position stored by onItemClick: positions 2 and 3 take the text picked
        // in the list dialog, while position 1 closes the category dialog and takes the category
        // text rebuilt from userInfo.
        if (state == 1001) {
            if (clickedPosition == 2 || clickedPosition == 3) {
                updateItemContent(selectedText);
            } else if (clickedPosition == 1) {
                if (categoryDialog != null) {
                    categoryDialog.dismiss();
                }
                updateItemContent(viewModel.userInfo.getUserCategoryText());
            }
            // Republishes the row list and stores userInfo inside the current user, so later reads
            // of HnUserInfoManager see the edit; this requires userBean to already hold a value.
            viewModel.businessCards.setValue(viewModel.dataList);

            viewModel.userBean.getValue().setHnUserInfo(viewModel.userInfo);
            HnUserInfoManager.setCurrentUser(viewModel.userBean.getValue());
        }
    }

    @Override
    public void onToastMessage(int toastId, ApiException apiException) {
        super.onToastMessage(toastId, apiException);
        // Toast id 1001 reloads the card so the rows show the server's values again.
        if (toastId == 1001) {
            viewModel.refresh();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Gives the adapter the self flag as an extra binding with id 2.
        cardAdapter.addExtraBinding(2, viewModel.self);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, even when it is RESULT_OK.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CATEGORY:
                    CategoryDTO cateDto = (CategoryDTO) data.getSerializableExtra("cateDto");
                    addCategory(cateDto);
                    break;
                case REQUEST_ADDRESS:
                    // The address is not read from the result Intent; the current user is reloaded
                    // from HnUserInfoManager, and the row shows main address and address joined
                    // with no separator. For example, "Province City" plus "Street 1" shows as
                    // "Province CityStreet 1".
                    viewModel.userBean.setValue(HnUserInfoManager.getCurrentUser());
                    viewModel.userInfo = viewModel.userBean.getValue().getHnUserInfo();
                    updateItemContent(viewModel.userInfo.getMainAddress() + viewModel.userInfo.getAddress());
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        // UserIdentityDetailAct posts code 10000 after its save, so an identity change reloads
        // this card.
        if (payload.getCode() == 10000) {
            viewModel.refresh();
        }
    }

    /**
     * 显示选择类别 dialog
     */
    public void showCategoryPicker() {
        // Without loaded user info there are no categories to edit, so only a toast is shown.
        if (viewModel.userInfo == null) {
            showToast("暂未获取到该信息");
            return;
        }

        // Both lists are rebuilt on every open, so unsaved removals or additions from an earlier
        // dialog are dropped.
        selectData = new ArrayList<>();
        categoryList = new ArrayList<>();
        List<InfoCategoryListBean> categories = viewModel.userInfo.getHnUserInfoCategoryList();
        categoryList.addAll(categories);
        if (CollectionUtils.isNotEmpty(categories)) {
            for (int i = 0; i < categories.size(); i++) {
                // Each saved category becomes a green removable tile tagged with its id as text;
                // addCategory matches on this tag.
                SelectDataBean bean = new SelectDataBean(categories.get(i).categoryName, R.color.colorGreen, String.valueOf(categories.get(i).categoryId), true);
                selectData.add(bean);
            }
        }

        // The add tile is placed last with tag ADD, and addCategory inserts new tiles just before
        // it.
        SelectDataBean bean = new SelectDataBean("选择品类", R.color.textColor_Black1, "ADD", false);
        selectData.add(bean);

        categoryDialog = new SelectBottomGridDialog(this, selectData);
        categoryDialog.setTitle("类目偏好");
        categoryDialog.setOnItemSelectListener((position, tag, content) -> {
            if (tag == "ADD") {
                // selectData counts the add tile, so 9 categories give a size of 10 and block
                // another add, which caps the list at nine.
                if (selectData.size() >= 10) {
                    showToast("最多添加9个品类");
                    return;
                }

                // The picked category comes back through onActivityResult or the CategoryDTO
                // event, and both paths lead to addCategory.
                Intent intent = CategorysActivity.buildIntent(this, 118, 0);
                startActivityForResult(intent, REQUEST_CATEGORY);
            } else {
                // Tapping a category tile removes it, and the same index is removed from
                // categoryList because both lists were filled in the same order.
                categoryDialog.getAdapter().removeAt(position);
                categoryList.remove(position);
            }
        });
        categoryDialog.setSaveListener(v -> {
            // Only here do the dialog's edits reach userInfo; the save outcome is then handled in
            // onRefreshStateChanged.
            viewModel.userInfo.setHnUserInfoCategoryList(categoryList);
            viewModel.saveUserInfo(2);
        });
    }

    public void showSelectListDialog(ArrayList<SelectDataBean> data, String title, int type, int position) {
        SelectBottomListDialog dialog = new SelectBottomListDialog(this, data);
        dialog.setTitle(title);
        dialog.setOnItemSelectListener((index, tag) -> {
            // Kept for onRefreshStateChanged, which writes it into row 2 or 3 when state 1001
            // arrives.
            selectedText = data.get(index).getItemName();
            // 0 - 管理时间，1 - 人员规模
            if (type == 0) {
                viewModel.userInfo.setManageYear(selectedText);
            } else if (type == 1) {
                viewModel.userInfo.setMember(selectedText);
            }
            viewModel.saveUserInfo(type);
        });
    }

    public void updateItemContent(String content) {
        // Changes only the row object at clickedPosition, marks it finished and redraws that
        // single row.
        UserBusinessCardVo item = (UserBusinessCardVo) cardAdapter.getItem(clickedPosition);
        item.setContent(content);
        item.setFinish(true);
        cardAdapter.notifyItemChanged(clickedPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategorySelected(CategoryDTO categoryDTO) {
        // EventBus path for a chosen category, handled the same way as the REQUEST_CATEGORY
        // result.
        addCategory(categoryDTO);
    }

    /**
     * 添加品类
     */
    private void addCategory(CategoryDTO categoryDTO) {
        // Requires the dialog built by showCategoryPicker, because its adapter is read below.
        if (categoryDTO == null) {
            return;
        }

        // Loops over a copy of the tiles so a removal does not disturb the loop. A category id
        // that is already present is removed from both lists and added again below, so picking it
        // again moves it to the end instead of duplicating it.
        List<SelectDataBean> selectDataBeans = new ArrayList<>(categoryDialog.getAdapter().getData());
        for (int i = 0; i < selectDataBeans.size(); i++) {
            if (selectDataBeans.get(i).getTag().equals(String.valueOf(categoryDTO.getId()))) {
                categoryDialog.getAdapter().removeAt(i);
                categoryList.remove(i);
                break;
            }
        }

        InfoCategoryListBean infoCategoryListBean = new InfoCategoryListBean();
        infoCategoryListBean.categoryId = categoryDTO.getId();
        infoCategoryListBean.categoryName = categoryDTO.getName();
        categoryList.add(infoCategoryListBean);

        // Inserts before the add tile: with 3 categories selectData holds 4 tiles, so position 3
        // lands just ahead of the add tile.
        int position = selectData.size() - 1;
        SelectDataBean selectDataBean = new SelectDataBean(categoryDTO.getName(), R.color.colorGreen, String.valueOf(categoryDTO.getId()), true);
        categoryDialog.getAdapter().addData(position, selectDataBean);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // On another user's card, taps do nothing.
        if (!viewModel.self) {
            return;
        }
        UserBusinessCardVo userInfoVo = (UserBusinessCardVo) adapter.getItem(position);
        // Stored before any dialog opens, so the later save result lands in this row.
        clickedPosition = position;
        // Branches on the row's id, not its position: ids 0 and 4 open other screens, and ids 1 to
        // 3 open pickers.
        switch (userInfoVo.getId()) {
            case 0:// 身份
                openActivity(UserIdentityListAct.class);
                break;
            case 4:// 地址

                UiUtil.startActivityForResult(this, PersonalBusinessPlaceActivity.class, REQUEST_ADDRESS);
                break;
            case 1:// 类目偏好
                showCategoryPicker();
                break;
            case 2:// 年份
                // The option array and the current value go to buildSelectData; type 0 tells
                // showSelectListDialog that the pick is a year.
                showSelectListDialog(viewModel.buildSelectData(getResources().getStringArray(R.array.user_manager_year), viewModel.userInfo.getManageYear()),
                        getResources().getString(R.string.text_user_manager_year), 0, position);
                break;
            case 3:// 人员规模
                showSelectListDialog(viewModel.buildSelectData(getResources().getStringArray(R.array.user_manager_member), viewModel.userInfo.getMember()),
                        getResources().getString(R.string.text_user_team_num), 1, position);
                break;
        }
    }
}
