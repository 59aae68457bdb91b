/*
 * Searches for a user to forward to. The search button or the keyboard's search key posts the
 * keyword to the server. The reply is turned into one flat list of title, user and more rows for
 * up to three groups: my attentions, who follows me, and call records. Tapping a user row returns
 * that user's id, with the hnwKey prefix removed, as RESULT_OK. A group's more control opens the
 * full attention or call list with the same keyword, and any successful result from that screen is
 * passed straight back to the caller. rows is shared with the adapter. The request tag is
 * cancelled in onDestroy.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.adapter2.ForwardingSearchAdapter;
import com.meldetra.huinongbao.chat.model.bean.AttentionUserBean;
import com.meldetra.huinongbao.chat.model.bean.CallRecordBean;
import com.meldetra.huinongbao.chat.model.bean.ForwardingSearchUserBean;
import com.meldetra.huinongbao.chat.model.bean.ForwardingSearchUserBean.ForwardingUserBean;
import com.meldetra.huinongbao.chat.model.bean.IMPagingBaseBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转发时搜索联系人：我的关注、关注我的、通话记录三组结果，选中的用户id作为结果返回。
 */
public class IMForwardingSearchUserActivity extends BaseActivity {
    /**
     * The titles also act as keys: the child-click handler compares a row's title against them to
     * decide which full list to open.
     */
    private static final String TITLE_MY_ATTENTION = "我的关注";
    private static final String TITLE_ATTENTION_ME = "关注我的";
    private static final String TITLE_CALLS = "通话记录";

    /**
     * These views are bound by ButterKnife.bind in onCreate.
     */
    ImageView ivBack;
    EditText editSearch;
    TextView tvSearch;
    RelativeLayout rlSearch;
    RecyclerView recyclerView;
    ImageView noDataIcon;
    TextView noDataTipOne;
    TextView noDataTipTwo;
    TextView btnNoData;
    LinearLayout layNoData;

    /**
     * The adapter's backing list; a successful search clears it, refills it, and passes it to
     * setNewData again.
     */
    private final List<ForwardingUserBean> rows = new ArrayList<>();
    private ForwardingSearchAdapter adapter;
    /**
     * The last submitted keyword; it is copied into each user row and handed on to the more
     * screens.
     */
    private String keyword = "";

    public static Intent buildIntent(Context context) {
        return new Intent(context, IMForwardingSearchUserActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_forwarding_search_user);
        ButterKnife.bind(this);
        // The no-data panel's icon and texts are set once here; later only its visibility changes,
        // and its button stays hidden.
        noDataIcon.setImageResource(R.drawable.error_search);
        noDataTipOne.setText(getString(R.string.im_search_no_data));
        noDataTipTwo.setText(getString(R.string.im_search_no_data_sub_tips));
        btnNoData.setVisibility(View.GONE);
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onViewClicked();
                return true;
            }
            return false;
        });
        adapter = new ForwardingSearchAdapter(rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            ForwardingUserBean bean = adapter.getItem(position);
            // Only user rows respond to item clicks; title and more rows are skipped.
            if (bean != null && bean.getItemType() == ForwardingUserBean.ITEM_USER) {
                Intent intent = new Intent();
                // A null id becomes empty, and the hnwKey prefix is removed before the id goes
                // back to the caller.
                intent.putExtra(IMForwardingToActivity.FORWARDING_USER_ID, StringUtils.toNonNullString(bean.getUserId()).replace(ServerUrls.hnwKey, ""));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            ForwardingUserBean bean = adapter.getItem(position);
            if (bean == null) {
                return;
            }
            Intent intent;
            // A row titled TITLE_CALLS opens call records with every call type. Any other title
            // opens an attention list, which uses FOLLOW_ME only for TITLE_ATTENTION_ME and
            // MY_ATTENTION for all others.
            if (TITLE_CALLS.equals(bean.getTitle())) {
                intent = CallRecordsActivity.buildIntent(this, CallRecordsActivity.CallType.ALL_CALLS, false, true, keyword);
            } else {
                intent = MyAttentionListActivity.createIntent(this, TITLE_ATTENTION_ME.equals(bean.getTitle())
                        ? MyAttentionListActivity.ListType.FOLLOW_ME : MyAttentionListActivity.ListType.MY_ATTENTION, false, true, keyword);
            }
            // Uses the same request code that onActivityResult checks, so a pick made on the more
            // screen comes back here.
            startActivityForResult(intent, IMForwardingToActivity.REQUEST_CODE);
        });
    }

    public void onBack() {
        finish();
    }

    public void onViewClicked() {
        // The trimmed text is stored in keyword before the empty check, so a blank attempt also
        // overwrites keyword.
        keyword = editSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils.show(this, getString(R.string.im_search_edit_hint));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // Both callbacks hide the loading indicator.
        showLoading(true);
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .searchForwardingUser(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<ForwardingSearchUserBean>(AppConstants.RequestTag.IM_SEARCH.tagName + TAG) {
                    @Override
                    public void onSuccess(ForwardingSearchUserBean bean) {
                        hideLoading();
                        // Rows are cleared only on success; a failure keeps the old results on
                        // screen and shows the server message as a toast.
                        rows.clear();
                        if (bean != null) {
                            // Groups are added in this order: my attentions, followers, call
                            // records. A group with nothing in it adds no rows, not even its
                            // title.
                            addAttentions(TITLE_MY_ATTENTION, bean.getAttentions());
                            addAttentions(TITLE_ATTENTION_ME, bean.getFollows());
                            addCalls(bean.getCall400s());
                        }
                        adapter.setNewData(rows);
                        // The empty panel shows when all three groups were empty or the body was
                        // null.
                        layNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        hideLoading();
                        ToastUtils.show(IMForwardingSearchUserActivity.this, errorMsg);
                    }
                });
    }

    /**
     * For a non-empty page this adds a title row, one row per user, then a more row; for example,
     * two users give four rows. The display name prefers the remark name over the link man, and
     * the id comes from the followed user.
     */
    private void addAttentions(String title, IMPagingBaseBean<AttentionUserBean> page) {
        if (page == null || page.getDatas() == null || page.getDatas().isEmpty()) {
            return;
        }
        rows.add(new ForwardingUserBean(title, ForwardingUserBean.ITEM_TITLE));
        for (AttentionUserBean user : page.getDatas()) {
            String name = StringUtils.isEmpty(user.getRemarksName()) ? user.getLinkMan() : user.getRemarksName();
            rows.add(userRow(String.valueOf(user.getFollowUserId()), name, user.getShopLogo()));
        }
        rows.add(new ForwardingUserBean(title, ForwardingUserBean.ITEM_MORE));
    }

    /**
     * Builds the same title, users, more layout from call records, using each record's user id,
     * name and head picture.
     */
    private void addCalls(List<CallRecordBean> calls) {
        if (calls == null || calls.isEmpty()) {
            return;
        }
        rows.add(new ForwardingUserBean(TITLE_CALLS, ForwardingUserBean.ITEM_TITLE));
        for (CallRecordBean call : calls) {
            rows.add(userRow(call.getUserId(), call.getUserName(), call.getHeadPic()));
        }
        rows.add(new ForwardingUserBean(TITLE_CALLS, ForwardingUserBean.ITEM_MORE));
    }

    /**
     * User rows carry no title and keep the keyword that was current when the row was built.
     */
    private ForwardingUserBean userRow(String userId, String userName, String userPic) {
        ForwardingUserBean row = new ForwardingUserBean(null, ForwardingUserBean.ITEM_USER);
        row.setUserId(userId);
        row.setUserName(userName);
        row.setUserPic(userPic);
        row.setSearchKey(keyword);
        return row;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data from the more screens ends this screen, passing that intent
        // on unchanged.
        if (requestCode == IMForwardingToActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels using the same tag the search observer was built with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_SEARCH.tagName + TAG);
    }
}
