/*
 * Lists the saved user accounts and logs in as the one the user taps. onCreate sets the layout,
 * then initData loads the accounts by waiting on HnUserInfoManager's future and builds the
 * adapter. After that, initViews attaches the adapter to the RecyclerView with a 1 dp divider.
 * Each row shows an avatar, contact name and account name. A tap calls switchAccount, which runs
 * LoginManager.fastLogin with that account's mobile number and, on success, restarts HomeActivity
 * in a cleared task.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.activity.HomeActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.misc.CircleImageView;

import com.dalvetro.widget.misc.DividerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class SwitchAccountActivity extends BaseActivity {

    /**
     * Set in initData and read by initViews, the adapter and the login callback, so initData must
     * run before anything else here.
     */
    private Context context;
    private RecyclerView accountList;
    private AccountAdapter adapter;
    /**
     * Starts empty so that a failed load below still leaves a usable list.
     */
    private List<HnUserBean> accounts = new ArrayList<>();

    private void initData() {
        context = this;
        // get blocks the calling thread until the account list is available.
        Future<List<HnUserBean>> future = HnUserInfoManager.getUserListAsync();
        try {
            accounts = future.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Covers a future that completes with null, so the adapter always gets a non-null list.
        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        // The adapter keeps a reference to this same list object.
        adapter = new AccountAdapter(accounts);
    }

    private void initViews() {
        initHnToolbar();

        accountList = findViewById(R.id.rv_accounts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        accountList.setLayoutManager(layoutManager);

        // Light gray dividers 1 dp thick, with none drawn after the last row.
        DividerBuilder divider = DividerBuilder.with(context)
                .color(ContextCompat.getColor(context, R.color.background_gray))
                .size(UiUtil.dpToPx(1.0F))
                .hideLastDivider()
                .build();
        accountList.addItemDecoration(divider);
        accountList.setAdapter(adapter);
    }

    private void createMockAccounts() {
        accounts = new ArrayList<>();
        accounts.add(HnUserInfoManager.getCurrentUser());
        for (int i = 0; i < 10; i++) {
            HnUserBean user = new HnUserBean();
            user.setMobile(String.valueOf(i + 13812345678.0));
            user.setUserAccount("m" + user.getMobile());
            user.setLinkMan("测试用户" + i);
            accounts.add(user);
        }
    }

    /**
     * 初始化ToolBar
     */
    @Override
    protected void initHnToolbar() {
        // A new config carrying only this screen's title is assigned before the base toolbar
        // setup.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.switch_account_title);
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_account);
        // initData must run before initViews because initViews uses both the context and the
        // adapter that it sets.
        initData();
        initViews();
    }

    /**
     * Declared as an inner class so it can use the activity's context for inflation and call
     * switchAccount from row clicks.
     */
    private class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
        private List<HnUserBean> accounts;

        public AccountAdapter(List<HnUserBean> accounts) {
            this.accounts = accounts;
        }

        class AccountViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout itemLayout;
            CircleImageView avatar;
            TextView nickName;
            TextView accountName;

            public AccountViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.rl_account);
                avatar = itemView.findViewById(R.id.civ_avatar);
                nickName = itemView.findViewById(R.id.tv_nick);
                accountName = itemView.findViewById(R.id.tv_account);
            }
        }

        @NonNull
        @Override
        public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.account_list_item, parent, false);
            return new AccountViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
            // Declared final so the click listener created below captures this row's account.
            final HnUserBean user = this.accounts.get(position);
            // An account with no head picture shows the default photo directly; otherwise the
            // image is loaded with the same default drawable passed for all three fallback images.
            if (TextUtils.isEmpty(user.getHeadPic())) {
                holder.avatar.setImageResource(R.drawable.default_member_photo);
            } else {
                ImageLoadUtil.displayImage(StringUtils.valueOf((Object) user.getHeadPic()),
                        holder.avatar, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
            }
            holder.nickName.setText(user.getLinkMan());
            holder.accountName.setText(user.getUserAccount());
            // The listener is replaced on every bind, so a recycled row always switches to the
            // account it currently shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchAccount(user);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.accounts.size();
        }
    }

    private void switchAccount(final HnUserBean user) {
        Logger.debug(TAG, "switch account to:" + user.getUserAccount());
        // Only getUserInfoSuccess navigates away. A general failure shows its message as a toast,
        // while third-party login failure and IM login success are only logged.
        LoginManager.LoginCallback callback = new LoginManager.LoginCallback() {
            @Override
            public void getUserInfoSuccess(HnUserBean hnUserBean, boolean isMobileInfo) {
                Logger.error(TAG, "getUserInfoSuccess");
                ToastUtils.show(context, getString(R.string.switch_account_success_tips));
                Intent intent = new Intent(SwitchAccountActivity.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so HomeActivity
                // starts as the only activity and Back cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void thirdLoginFail(int errorCode, String errorMsg) {
                Logger.error(TAG, "thirdLoginFail: " + errorMsg);
            }

            @Override
            public void fail(int requestBitmap, String errorMsg) {
                Logger.error(TAG, "fail: " + errorMsg);
                ToastUtils.show(context, errorMsg);
            }

            @Override
            public void imLoginSuccess() {
                Logger.error(TAG, "imLoginSuccess");
            }
        };
        // The login is keyed by the chosen account's mobile number, and its outcome arrives only
        // through the callback above.
        LoginManager.getInstance().fastLogin(user.getMobile(), "0000", callback);
    }
}
