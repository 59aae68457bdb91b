/*
 * Shows the identity choices for the logged-in user in a list with a header bound to
 * IdentityListViewModel. Tapping an entry with no sub-items opens UserIdentityDetailAct with its
 * id and name. Tapping an entry with sub-items builds a bottom selection list instead, where the
 * user's current identity is green and picking one opens the same detail screen. The activity
 * registers for EventBus before creation and finishes itself when a payload with code 10000
 * arrives.
 */
package com.meldetra.huinongbao.user.mvvm_user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.databinding.CommonRecyclerViewBinding;
import com.meldetra.huinongbao.databinding.UserIdentityHeadBinding;
import com.meldetra.huinongbao.mvvm.adapter.BaseAdapterDataBinding;
import com.meldetra.huinongbao.mvvm.base.BaseListMvvmAct;
import com.meldetra.huinongbao.mvvm.bean.SelectDataBean;
import com.meldetra.huinongbao.mvvm.dialog.SelectBottomListDialog;
import com.meldetra.huinongbao.mvvm.utils.CollectionUtils;
import com.meldetra.huinongbao.user.mvvm_user.dto.UserIdentityListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户身份列表
 */
public class UserIdentityListAct extends BaseListMvvmAct<CommonRecyclerViewBinding, IdentityListViewModel> implements OnItemClickListener {

    /**
     * Bound to the view model, so the header layout can read its LiveData.
     */
    UserIdentityHeadBinding headerBinding;
    BaseAdapterDataBinding identityAdapter;

    @Override
    protected void onBeforeCreate() {
        super.onBeforeCreate();
        // Registers before creation so onEvent can receive payloads for the whole life of the
        // screen.
        registerEventBus();
    }

    @Override
    public void onAdapterReady() {
        super.onAdapterReady();
        // identityAdapter is assigned only in createAdapter, so that must have run before this header is
        // added. The parent is passed with attachToRoot false so layout params resolve without
        // attaching the view twice.
        View headView = getLayoutInflater().inflate(R.layout.head_user_identity_list, (ViewGroup) binding.recyclerView.getParent(), false);
        headerBinding = DataBindingUtil.bind(headView);
        // A lifecycle owner is needed for LiveData expressions in the header binding to update.
        headerBinding.setLifecycleOwner(this);
        headerBinding.setViewModel(viewModel);
        identityAdapter.addHeaderView(headView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The null check makes repeated calls return the same adapter, so the header added in
        // onAdapterReady stays on the adapter in use.
        if (identityAdapter == null) {
            identityAdapter = new BaseAdapterDataBinding<>(R.layout.item_user_identity, 1);
            identityAdapter.setOnItemClickListener(this::onItemClick);
        }
        return identityAdapter;
    }

    @Override
    public HnSwipeRefreshLayout createRefreshLayout() {
        return null;
    }

    @Override
    public RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycler_view;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * 用户身份被点击
     */

    public void onIdentitySelected(List<UserIdentityListBean.ListBean> items, UserIdentityListBean bean) {
        Bundle bundle = new Bundle();
        //是否其它身份
        bundle.putBoolean("isOther", bean.getId() == 7);
        // The bundle is shared by both branches, so isOther and tips always accompany the id and
        // name.
        bundle.putString("identity_tips", bean.getTips());
        if (CollectionUtils.isEmpty(items)) {
            // An entry without sub-items is itself the chosen identity.
            bundle.putInt("identity_id", bean.getId());
            bundle.putString("identity_name", bean.getName());
            openActivity(UserIdentityDetailAct.class, bundle);

        } else {
            ArrayList<SelectDataBean> dataList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                int color = R.color.textColor_Black1;
                // This relies on userBean being set, which loadIdentityList does before requesting
                // the list. A user without HnUserInfo simply gets no green entry.
                if (viewModel.userBean.getValue().getHnUserInfo() != null && TextUtils.equals(viewModel.userBean.getValue().getHnUserInfo().getIdentityName(), items.get(i).getName())) {
                    color = R.color.colorGreen;
                }
                // The value is the item's index as a string, for example "0" for the first
                // sub-item.
                dataList.add(new SelectDataBean(items.get(i).getName(), color, String.valueOf(i)));
            }

            SelectBottomListDialog dialog = new SelectBottomListDialog(this, dataList);
            dialog.setTitle("您的真实身份");
            dialog.setOnItemSelectListener((index, selectData) -> {
                // The selected index points back into items, so the chosen sub-identity's id and
                // name replace those of the tapped parent.
                bundle.putInt("identity_id", items.get(index).getId());
                bundle.putString("identity_name", items.get(index).getName());
                openActivity(UserIdentityDetailAct.class, bundle);
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        // Code 10000 closes this screen.
        if (payload.getCode() == 10000) {
            finish();
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

        // The cast assumes every adapter item is a UserIdentityListBean.
        UserIdentityListBean bean = (UserIdentityListBean) adapter.getItem(position);
        onIdentitySelected(bean.getList(), bean);
    }

    @Override
    public Class getViewModelClass() {
        return IdentityListViewModel.class;
    }

    @Override
    public void initToolbarConfig() {
        super.initToolbarConfig();
        setToolbarTitle("您的真实身份是？");
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Matches hasMoreData being false in the view model: the list is one page.
        return false;
    }
}
